package com.zenbevio.secure.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenbevio.secure.ui.res.Strings;
import com.zenbevio.secure.ui.res.ViewIds;

/**
 * 页面布局：标题栏（返回、图标、标题、加载中）和下面的内容，默认内容是网页
 */
public class PageLoader extends LinearLayout {

    public PageLoader(Context context) {
        // The default content is a WebView with the id WEB_VIEW.
        this(context, content(new WebView(context), ViewIds.WEB_VIEW));
    }

    public PageLoader(final Context context, View content) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        int padding = dp(12);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(0xff2f7ee0);
        bar.setPadding(padding, padding, padding, padding);

        TextView back = new TextView(context);
        back.setId(ViewIds.BACK);
        back.setText(Strings.BACK);
        back.setTextColor(Color.WHITE);
        // Back goes through the activity's onBackPressed, so BaseActivity hands it to the page.
        // The context must be an Activity for the cast.
        back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) context).onBackPressed();
            }
        });
        bar.addView(back);

        ImageView icon = new ImageView(context);
        icon.setId(ViewIds.ICON);
        // Stays hidden until BaseActivity.setIcon gets a non-null drawable.
        icon.setVisibility(GONE);
        bar.addView(icon, new LayoutParams(dp(24), dp(24)));

        TextView title = new TextView(context);
        title.setId(ViewIds.TITLE);
        title.setTextColor(Color.WHITE);
        title.setTextSize(18);
        title.setGravity(Gravity.CENTER);
        // Zero width with weight 1 gives the title all the space between the icon and the spinner.
        bar.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        ProgressBar loading = new ProgressBar(context);
        loading.setId(ViewIds.LOADING);
        loading.setVisibility(GONE);
        bar.addView(loading, new LayoutParams(dp(24), dp(24)));

        addView(bar, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Zero height with weight 1 gives the content everything below the bar.
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    protected static View content(View view, int id) {
        view.setId(id);
        return view;
    }

    private int dp(int value) {
        // The result is truncated. For example, 12 dp at density 2.75 gives 33 px.
        return (int) (value * getResources().getDisplayMetrics().density);
    }
}
