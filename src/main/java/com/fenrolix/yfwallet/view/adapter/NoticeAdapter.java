/*
 * Feeds a list of NoticeDTO items to a vertical scrolling banner, inflating one item layout per
 * row and filling its text view with the notice title.
 */
package com.fenrolix.yfwallet.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.fenrolix.yfwallet.R;
import com.fenrolix.yfwallet.conpoment.utils.StringUtil;
import com.fenrolix.yfwallet.entity.NoticeDTO;
import com.taobao.library.BaseBannerAdapter;
import com.taobao.library.VerticalBannerView;

import java.util.List;

/**
 * 首页公告adapter
 */
public class NoticeAdapter extends BaseBannerAdapter<NoticeDTO> {

    public NoticeAdapter(List<NoticeDTO> data) {
        super(data);
    }

    @Override
    public View getView(VerticalBannerView parent) {
        // Inflates with no parent, so layout attributes on the item layout's root are not turned
        // into LayoutParams here.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notice, null);
    }

    /**
     * The title goes through StringUtil.replaceNull before it is shown.
     */
    @Override
    public void setItem(View view, NoticeDTO data) {
        ((TextView) view.findViewById(R.id.tv_notice)).setText(StringUtil.replaceNull(data.getTitle()));
    }
}
