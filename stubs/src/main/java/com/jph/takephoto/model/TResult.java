// Stand-in for the TakePhoto camera library (com.jph.takephoto), which no registry serves; the device
// camera is not rebuilt: the outcome of a take (the app reads nothing from it).
package com.jph.takephoto.model;

public class TResult {
}
