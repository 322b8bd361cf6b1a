// Replaces RotateLoading (com.victor.loading.rotate), which no registry serves: a busy indicator
// of two arcs turning round while started.
package com.victor.loading.rotate;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class RotateLoading extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private boolean mStarted;
    private int mAngle;

    public RotateLoading(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Colour is fixed and stroke width is a tenth of the smaller side; the library's XML
        // attributes for these are not read.
        mPaint.setColor(0xff007ee1);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void start() {
        mStarted = true;
        setVisibility(VISIBLE);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!mStarted) {
            return;
        }
        float width = Math.min(getWidth(), getHeight()) / 10f;
        mPaint.setStrokeWidth(width);
        mOval.set(width, width, getWidth() - width, getHeight() - width);
        canvas.drawArc(mOval, mAngle, 90, false, mPaint);
        canvas.drawArc(mOval, mAngle + 180, 90, false, mPaint);
        mAngle = (mAngle + 10) % 360;
        postInvalidateDelayed(16);
    }
}
