// Stand-in for the TakePhoto camera library (com.jph.takephoto), which no registry serves; the device
// camera is not rebuilt: the crop option, accepted and not applied.
package com.jph.takephoto.model;

public class CropOptions {

    public CropOptions(int aspectX, int aspectY) {
    }
}
