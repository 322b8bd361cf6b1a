/* Stand-in for the X5 SDK entry (no registry serves the X5 SDK): there is no X5 core here, so it reports the system core. */
package com.tencent.smtt.sdk;

import android.content.Context;

public class QbSdk {

    public interface PreInitCallback {
        void onCoreInitFinished();

        /** @param isX5Core true when the X5 core was loaded, false when the system core is used */
        void onViewInitFinished(boolean isX5Core);
    }

    public static void initX5Environment(Context context, PreInitCallback callback) {
        if (callback != null) {
            // Both run before this returns; X5 calls back later.
            callback.onCoreInitFinished();
            callback.onViewInitFinished(false);
        }
    }
}
