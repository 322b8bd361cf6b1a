/*
 * Sets up the utility library and the OkGo HTTP client once, when the application process starts.
 */
package com.fenrolix.yfwallet;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.lzy.okgo.OkGo;

public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        OkGo.getInstance().init(this);
    }
}
