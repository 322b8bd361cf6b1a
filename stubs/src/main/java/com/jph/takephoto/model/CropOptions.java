// Stand-in for the TakePhoto camera library (com.jph.takephoto), which no registry serves; the device
// camera is not rebuilt: the aspect a taken photo is cropped to.
package com.jph.takephoto.model;

public class CropOptions {

    public final int aspectX;
    public final int aspectY;

    public CropOptions(int aspectX, int aspectY) {
        this.aspectX = aspectX;
        this.aspectY = aspectY;
    }
}
