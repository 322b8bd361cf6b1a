// Replaces blankj utilcode BarUtils (the served 1.30 lacks setStatusBarAlpha).
package com.blankj.utilcode.util;

import android.app.Activity;
import android.graphics.Color;
import android.view.WindowManager;

public final class BarUtils {

    public static void setStatusBarAlpha(Activity activity, int alpha) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // The library also makes the bar transparent and lays content under it; this only tints
        // the bar.
        activity.getWindow().setStatusBarColor(Color.argb(alpha, 0, 0, 0));
    }
}
