/*
 * Configures a TakePhoto instance for ID card shots: size compression, orientation correction and
 * a fixed crop shape. The two config methods change and return the same instance, so their calls
 * can be chained.
 */
package com.fenrolix.yfwallet.conpoment.utils;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.model.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TakePhotoOptions;

/**
 * 拍照参数配置
 */
public class TakePhotoUtil {

    //压缩到200KB以内
    public TakePhoto configCompress(TakePhoto takePhoto) {
        takePhoto.onEnableCompress(new CompressConfig(200 * 1024));
        return takePhoto;
    }

    //按拍摄方向纠正照片
    public TakePhoto configTakePhotoOption(TakePhoto takePhoto) {
        takePhoto.setTakePhotoOptions(new TakePhotoOptions(true));
        return takePhoto;
    }

    //身份证比例裁剪
    public CropOptions getCropOptions() {
        return new CropOptions(856, 540);
    }
}
