// Replaces blankj utilcode 1.x Utils (no served version has the API the app calls):
// holds the application context that the other utilities use.
package com.blankj.utilcode.util;

import android.content.Context;

public final class Utils {
    private static Context context;

    public static void init(Context context) {
        Utils.context = context.getApplicationContext();
    }

    public static Context getContext() {
        // Gives null before init, where blankj's 1.x Utils throws.
        return context;
    }
}
