// Stand-in for the TakePhoto camera library (com.jph.takephoto), which no registry serves; the device
// camera is not rebuilt: the fragment that asks for permissions and the camera.
package com.jph.takephoto.model;

import android.support.v4.app.Fragment;

public class TContextWrap {

    private final Fragment mFragment;

    private TContextWrap(Fragment fragment) {
        mFragment = fragment;
    }

    public static TContextWrap of(Fragment fragment) {
        return new TContextWrap(fragment);
    }

    public Fragment getFragment() {
        return mFragment;
    }
}
