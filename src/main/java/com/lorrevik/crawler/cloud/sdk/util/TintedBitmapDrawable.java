/*
 * Bitmap drawable that tints its pixels by multiplying each color channel by the tint and uses the
 * tint's alpha as the paint alpha. The filter is built lazily in draw, and setTint clears it so
 * the next draw rebuilds it.
 */
package com.lorrevik.crawler.cloud.sdk.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;

public final class TintedBitmapDrawable extends BitmapDrawable {
    private int tintColor;
    private int tintAlpha;

    public TintedBitmapDrawable(Resources res, Bitmap bitmap, int tintColor) {
        super(res, bitmap);
        this.tintColor = tintColor;
        this.tintAlpha = Color.alpha(tintColor);
    }

    @Override
    public void setTint(int tintColor) {
        this.tintColor = tintColor;
        this.tintAlpha = Color.alpha(tintColor);
        getPaint().setColorFilter(null);
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Paint paint = getPaint();
        if (paint.getColorFilter() == null) {
            // LightingColorFilter multiplies RGB by the tint and ignores alpha, so alpha is set
            // separately; a tint of 0x80FF0000 keeps red, zeroes green and blue, and draws at
            // alpha 128.
            paint.setColorFilter(new LightingColorFilter(tintColor, 0));
            paint.setAlpha(tintAlpha);
        }
        super.draw(canvas);
    }
}
