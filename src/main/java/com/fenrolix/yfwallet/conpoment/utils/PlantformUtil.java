/*
 * Returns the fixed value 19 for every context and never reads the argument.
 */
package com.fenrolix.yfwallet.conpoment.utils;

import android.content.Context;

/**
 * 识别电子钱包安装平台类别工具类
 *
 */
public class PlantformUtil {

    public static int getPlantformId(Context context) {
        return 19;
    }
}
