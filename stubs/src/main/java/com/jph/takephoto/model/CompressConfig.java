// Stand-in for the TakePhoto camera library (com.jph.takephoto), which no registry serves; the device
// camera is not rebuilt: the compress option, accepted and not applied.
package com.jph.takephoto.model;

public class CompressConfig {

    public CompressConfig(int maxSize) {
    }
}
