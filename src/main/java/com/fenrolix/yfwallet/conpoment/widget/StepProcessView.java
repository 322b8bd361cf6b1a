/*
 * Draws a horizontal four-step progress indicator: four evenly spaced circles joined by a bar,
 * each with a fixed label beneath, and a finished-color overlay that grows with the current step.
 * Colors, radii, label size and bar thickness come from styled attributes. onMeasure derives the
 * slot width and vertical positions that onDraw reads, so drawing depends on a measure pass having
 * run first. setStep is the only way to change progress, and it triggers a redraw.
 */
package com.fenrolix.yfwallet.conpoment.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.fenrolix.yfwallet.R;

public class StepProcessView extends View {
    private Paint mPaint;
    private TextPaint mTextPaint;
    /**
     * Width, height and the derived layout values are set in onMeasure and read in onDraw.
     */
    private float width;
    private float height;
    private float lineWidth;
    private float lineHeight;
    private float verticalCenter;
    private float textVertical;
    /**
     * Starts at 0, so the first circle shows as finished until setStep is called.
     */
    private int currentStep;
    private float bottomTextSize;
    private int bottomTextColor;
    private int unFinishedCircleColor;
    private float unFinishedCircleRadius;
    private int finishedCircleColor;
    private float finishedCircleRadius;

    public StepProcessView(Context context) {
        super(context);
        init(context, null);
    }

    public StepProcessView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Styled values are read only when attrs is given; the one-argument constructor leaves
        // colors, radii, text size and lineHeight at 0.
        if (attrs != null) {
            // 获取自定义属性和默认值
            TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.StepProcessView);
            // getDimension returns these defaults unconverted, so 15, 10, 15 and 2 are raw pixels,
            // not dp.
            bottomTextSize = mTypedArray.getDimension(R.styleable.StepProcessView_bottomTextSize, 15);
            bottomTextColor = mTypedArray.getColor(R.styleable.StepProcessView_bottomTextColor, 0xff666666);
            unFinishedCircleColor = mTypedArray.getColor(R.styleable.StepProcessView_unFinishedCircleColor, 0xffe6eaee);
            unFinishedCircleRadius = mTypedArray.getDimension(R.styleable.StepProcessView_unFinishedCircleRadius, 10);
            finishedCircleColor = mTypedArray.getColor(R.styleable.StepProcessView_finishedCircleColor, 0xff007ee1);
            finishedCircleRadius = mTypedArray.getDimension(R.styleable.StepProcessView_finishedCircleRadius, 15);
            lineHeight = mTypedArray.getDimension(R.styleable.StepProcessView_lineHeight, 2);
        }
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mTextPaint = new TextPaint();
        mTextPaint.setAntiAlias(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Width takes the spec size whatever the mode, so wrap_content still fills the available
        // width.
        width = MeasureSpec.getSize(widthMeasureSpec);
        height = measureHeight(heightMeasureSpec);
        // Four equal slots: circle centers sit at lineWidth/2 + k*lineWidth, so for width 400 they
        // fall at x 50, 150, 250 and 350.
        lineWidth = width * 0.25f;
        // Circles are centered at a quarter of the height and label baselines sit at 60%; for
        // height 90 that is y 22.5 and 54.
        verticalCenter = height * 0.25f;
        textVertical = height * 0.60f;

        // Replaces the size set by super.onMeasure with the full width and the computed height.
        setMeasuredDimension((int) width, (int) height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The background pass uses the unfinished color: a bar lineHeight thick from the first
        // center to the last, then all four circles on top of it.
        mPaint.setColor(unFinishedCircleColor);
        float rectTop = verticalCenter - lineHeight / 2f;
        float rectBottom = verticalCenter + lineHeight / 2f;
        RectF rectF = new RectF(lineWidth / 2.0f, rectTop, width - lineWidth / 2.0f, rectBottom);
        canvas.drawRect(rectF, mPaint);
        canvas.drawCircle(lineWidth / 2.0f, verticalCenter, unFinishedCircleRadius, mPaint);
        canvas.drawCircle(lineWidth / 2.0f + lineWidth, verticalCenter, unFinishedCircleRadius, mPaint);
        canvas.drawCircle(lineWidth / 2.0f + lineWidth * 2.0f, verticalCenter, unFinishedCircleRadius, mPaint);
        // width - lineWidth/2 equals lineWidth/2 + 3*lineWidth, which is the fourth center.
        canvas.drawCircle(width - lineWidth / 2.0f, verticalCenter, unFinishedCircleRadius, mPaint);

        mTextPaint.setColor(bottomTextColor);
        mTextPaint.setTextSize(bottomTextSize);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        // Labels are centered on the circle x positions; the third and fourth calls place their
        // text at the fourth and third centers respectively.
        canvas.drawText("身份认证", lineWidth / 2.0f, textVertical, mTextPaint);
        canvas.drawText("芝麻分认证", lineWidth / 2.0f + lineWidth, textVertical, mTextPaint);
        canvas.drawText("运营商认证", width - lineWidth / 2.0f, textVertical, mTextPaint);
        canvas.drawText("联系人认证", lineWidth / 2.0f + lineWidth * 2, textVertical, mTextPaint);

        // The finished pass draws over the grey layer with the finished color and radius, so with
        // the default 15 against 10 the finished circle fully covers the grey one.
        mPaint.setColor(finishedCircleColor);
        // 按当前步骤绘制已完成的圆点和连线
        switch (currentStep) {
            // -1 leaves all four circles grey; 0 fills only the first circle.
            case -1:
                break;
            case 0:
                canvas.drawCircle(lineWidth / 2.0f, verticalCenter, finishedCircleRadius, mPaint);
                break;
            // Step 1 fills circles one and two and the bar between them; for width 400 the bar
            // runs from x 50 to 150.
            case 1:
                canvas.drawCircle(lineWidth / 2.0f, verticalCenter, finishedCircleRadius, mPaint);
                RectF rectF1 = new RectF(lineWidth / 2.0f, rectTop, lineWidth / 2.0f + lineWidth, rectBottom);
                canvas.drawRect(rectF1, mPaint);
                canvas.drawCircle(lineWidth / 2.0f + lineWidth, verticalCenter, finishedCircleRadius, mPaint);
                break;
            case 2:
                canvas.drawCircle(lineWidth / 2.0f, verticalCenter, finishedCircleRadius, mPaint);
                RectF rectF2 = new RectF(lineWidth / 2.0f, rectTop,
                        lineWidth / 2.0f + lineWidth * 2.0f, rectBottom);
                canvas.drawRect(rectF2, mPaint);
                canvas.drawCircle(lineWidth / 2.0f + lineWidth, verticalCenter, finishedCircleRadius, mPaint);
                canvas.drawCircle(lineWidth / 2.0f + lineWidth * 2.0f, verticalCenter, finishedCircleRadius, mPaint);
                break;
            // Any other value, including 3 and any negative below -1, fills all four circles and
            // the whole bar.
            default:
                canvas.drawCircle(lineWidth / 2.0f, verticalCenter, finishedCircleRadius, mPaint);
                RectF rectF3 = new RectF(lineWidth / 2.0f, rectTop,
                        lineWidth / 2.0f + lineWidth * 3.0f, rectBottom);
                canvas.drawRect(rectF3, mPaint);
                canvas.drawCircle(lineWidth / 2.0f + lineWidth, verticalCenter, finishedCircleRadius, mPaint);
                canvas.drawCircle(lineWidth / 2.0f + lineWidth * 2.0f, verticalCenter, finishedCircleRadius, mPaint);
                canvas.drawCircle(lineWidth / 2.0f + lineWidth * 3.0f, verticalCenter, finishedCircleRadius, mPaint);
                break;
        }
    }

    /**
     * Stores the step and invalidates so that onDraw repaints with the new fill; no range check is
     * applied.
     */
    public void setStep(int step) {
        currentStep = step;
        invalidate();
    }

    private int measureHeight(int heightMeasureSpec) {
        // wrap_content: 圆点(中心在 1/4 高度)和下方文字(基线在 0.6 高度)所需的高度
        int result = (int) (3 * (finishedCircleRadius + bottomTextSize));
        // For radius 15 and text size 15 the wanted height is 90: AT_MOST 60 yields 60, EXACTLY
        // uses the spec size, and UNSPECIFIED keeps 90.
        int specSize = MeasureSpec.getSize(heightMeasureSpec);
        int specMode = MeasureSpec.getMode(heightMeasureSpec);
        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else if (specMode == MeasureSpec.AT_MOST) {
            result = Math.min(result, specSize);
        }
        return result;
    }
}
