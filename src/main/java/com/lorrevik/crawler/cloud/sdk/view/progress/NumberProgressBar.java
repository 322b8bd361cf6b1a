/*
 * Draws a horizontal progress bar as three pieces on one center line: a thick colored bar for the
 * reached part, then the percentage text, then a thinner grey bar for the rest. The setters store
 * a value and call invalidate, and onDraw recomputes every position from the current size.
 */
package com.lorrevik.crawler.cloud.sdk.view.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 带百分比数字的进度条：已完成部分、数字、未完成部分
 */
public class NumberProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private int reachedBarColor = Color.rgb(66, 145, 241);
    private int progress;

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        paint.setTextSize(10 * density);
    }

    public void setReachedBarColor(int color) {
        reachedBarColor = color;
        invalidate();
    }

    public void setProgress(int progress) {
        // Values outside 0 to 100 are ignored and the last valid progress stays.
        if (progress >= 0 && progress <= 100) {
            this.progress = progress;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String text = progress + "%";
        float textWidth = paint.measureText(text);
        float gap = 3 * density;
        float centerY = getHeight() / 2f;
        // The text and a gap on each side are taken out of the width first, so at 100 the text
        // ends at the right edge; for example, width 300, text 30 and gap 6 at 50 give
        // (300-30-12)*50/100 = 129.
        float reachedEnd = (getWidth() - textWidth - 2 * gap) * progress / 100f;
        paint.setColor(reachedBarColor);
        canvas.drawRect(0, centerY - density, reachedEnd, centerY + density, paint);
        // Subtracting half of descent plus ascent centers the glyphs on centerY instead of putting
        // the baseline there.
        canvas.drawText(text, reachedEnd + gap, centerY - (paint.descent() + paint.ascent()) / 2, paint);
        paint.setColor(Color.rgb(204, 204, 204));
        canvas.drawRect(reachedEnd + textWidth + 2 * gap, centerY - density / 2, getWidth(), centerY + density / 2, paint);
    }
}
