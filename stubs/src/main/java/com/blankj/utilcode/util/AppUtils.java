// Replaces blankj utilcode AppUtils (no served version has the API the app calls).
package com.blankj.utilcode.util;

import android.content.Context;
import android.content.pm.PackageManager;

public final class AppUtils {

    public static String getAppVersionName() {
        Context context = Utils.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
