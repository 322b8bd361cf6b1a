/*
 * Dismisses only a non-null dialog that is still showing, so null or closed dialogs are ignored.
 */
package com.zenbevio.secure.util;

import android.app.Dialog;

/**
 * 对话框工具
 */
public class DialogUtil {
    public static void dismiss(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
