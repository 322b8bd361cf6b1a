// Stand-in for the TakePhoto camera library (com.jph.takephoto), which no registry serves; the device
// camera is not rebuilt: the taken photo's file.
package com.jph.takephoto.model;

import android.net.Uri;

public class TResult {

    public final Uri image;

    public TResult(Uri image) {
        this.image = image;
    }
}
