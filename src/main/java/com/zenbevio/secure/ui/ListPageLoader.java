/*
 * Builds a PageLoader around a new ListView, passing it the CARD_LIST id through PageLoader's
 * content helper.
 */
package com.zenbevio.secure.ui;

import android.content.Context;
import android.widget.ListView;

import com.zenbevio.secure.ui.res.ViewIds;

/**
 * 列表页面布局：标题栏和银行卡列表
 */
public class ListPageLoader extends PageLoader {

    public ListPageLoader(Context context) {
        super(context, content(new ListView(context), ViewIds.CARD_LIST));
    }
}
