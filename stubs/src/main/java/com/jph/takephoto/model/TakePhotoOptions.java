// Stand-in for the TakePhoto camera library (com.jph.takephoto), which no registry serves; the device
// camera is not rebuilt: whether a taken photo is turned upright by its EXIF orientation.
package com.jph.takephoto.model;

public class TakePhotoOptions {

    public final boolean correctImage;

    public TakePhotoOptions(boolean correctImage) {
        this.correctImage = correctImage;
    }
}
