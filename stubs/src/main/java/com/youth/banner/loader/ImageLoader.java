// Replaces the image loader contract of the banner library (com.youth.banner), which no registry
// serves: the app's loader shows one image path in an ImageView.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
