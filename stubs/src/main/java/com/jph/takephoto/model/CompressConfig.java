// Stand-in for the TakePhoto camera library (com.jph.takephoto), which no registry serves; the device
// camera is not rebuilt: the byte size a taken photo is compressed down to.
package com.jph.takephoto.model;

public class CompressConfig {

    public final int maxSize;

    public CompressConfig(int maxSize) {
        this.maxSize = maxSize;
    }
}
