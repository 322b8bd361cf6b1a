/*
 * Paints an opaque blue background with two faint white sine-wave bands that fill down to the
 * bottom edge and scroll horizontally. Two infinite linear ValueAnimators are started during
 * construction. On every frame they write their animated fractions into mFraction1 and mFraction2
 * and invalidate. onDraw then rebuilds both paths from those fractions and from the width and
 * height captured in onMeasure. Attaching restarts the animators if they were cancelled, detaching
 * cancels them, and visibility changes pause or resume them.
 */
package com.fenrolix.yfwallet.conpoment.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class WaveBackgroundView extends View {
    /**
     * Reused between frames; calcuPath resets and refills both paths on each draw.
     */
    private Path              mPath1;
    private Path              mPath2;
    private Paint             mPaint;
    private float             width;
    private float             height;
    private float             mFraction1;//动画进度
    /**
     * mFraction2 comes from animator1 and drives the second wave; each fraction is scaled by 2π
     * into that wave's phase.
     */
    private float             mFraction2;
    private int               times;
    private ValueAnimator     animator;
    private ValueAnimator     animator1;

    public WaveBackgroundView(Context context) {
        super(context);
        init(null);
    }

    public WaveBackgroundView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }


    private void init(AttributeSet attrs) {
        mPaint = new Paint();
        // 设置成抗锯齿模式
        mPaint.setAntiAlias(true);
        // 实例化路径
        mPath1 = new Path();
        mPath2 = new Path();
        startAnim();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = MeasureSpec.getSize(widthMeasureSpec);
        // Drawing uses this height, while the measured size stays as super.onMeasure set it.
        height = measureHeight(heightMeasureSpec);
    }

    private int measureHeight(int heightMeasureSpec) {
        // UNSPECIFIED leaves 0, which puts both waves and their bottom edge at y 0.
        int result = 0;
        int specSize = MeasureSpec.getSize(heightMeasureSpec);
        int specMode = MeasureSpec.getMode(heightMeasureSpec);
        if(specMode == MeasureSpec.EXACTLY || specMode == MeasureSpec.AT_MOST) {
            //wrap_content 时 super.onMeasure 也已按 specSize 测量, 波浪按同一高度绘制
            result = specSize;
        }
        return result;
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        // resume only acts on a paused animator, so running animators are unaffected.
        if (visibility == View.VISIBLE) {
            animator.resume();
            animator1.resume();
        } else {
            // Only running animators are paused; cancelled ones are left alone.
            if (animator != null && animator.isRunning()) {
                animator.pause();
            }
            if (animator1 != null && animator1.isRunning()) {
                animator1.pause();
            }
        }
        super.onVisibilityChanged(changedView, visibility);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Paths are rebuilt from the latest fractions on every frame.
        calcuPath();

        // The opaque fill repaints the whole view, hiding the previous frame.
        canvas.drawColor(0xff007ee1);

        mPaint.setColor(0xffffffff);
        // setColor resets alpha to 255, so alpha must be set after it; 10 of 255 is about 4%
        // opacity, and where the two bands overlap the white builds up.
        mPaint.setAlpha(10);
        // 根据路径画出来
        canvas.drawPath(mPath1, mPaint);
        canvas.drawPath(mPath2, mPaint);
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // isStarted stays true from construction until onDetachedFromWindow cancels, so only a
        // reattach after a detach restarts the pair; checking animator alone works because both
        // are cancelled together.
        if (!animator.isStarted()) {
            animator.start();
            animator1.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling stops the update listeners, so no further invalidate calls reach a detached
        // view.
        animator.cancel();
        animator1.cancel();
        super.onDetachedFromWindow();
    }

    private void startAnim() {
        // The int values are never read; only the animated fraction is used, which runs 0 to 1
        // over 7000 ms. A repeat count of -1 is ValueAnimator.INFINITE.
        animator = ValueAnimator.ofInt(0, 1);
        animator.setDuration(7000);
        animator.setRepeatCount(-1);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mFraction1 = animation.getAnimatedFraction();
                invalidate();
            }
        });

        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                times += 1;
                ValueAnimator animator1;
                if (times % 2 == 0) {
                    animator1 = ValueAnimator.ofInt(0, 1);
                } else {
                    animator1 = ValueAnimator.ofInt(1, 0);
                }
                animator.start();
            }
        });
        animator.start();


        // The second wave cycles every 4000 ms against 7000 ms for the first, so the two bands
        // drift relative to each other.
        animator1 = ValueAnimator.ofInt(0, 1);
        animator1.setDuration(4000);
        animator1.setRepeatCount(-1);
        animator1.setInterpolator(new LinearInterpolator());
        animator1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mFraction2 = animation.getAnimatedFraction();
                invalidate();
            }
        });

        animator1.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                times += 1;
                ValueAnimator animator1;
                if (times % 2 == 0) {
                    animator1 = ValueAnimator.ofInt(0, 1);
                } else {
                    animator1 = ValueAnimator.ofInt(1, 0);
                }
                WaveBackgroundView.this.animator1.start();
            }
        });
        animator1.start();
    }


    private void calcuPath() {
        // 需要注意周期=2*Math.PI/ω ω变大，相应的周期减小。形态上就是密集。
        // 但是坐标要动起来，就是多计算一个点的移动的偏移量。
        // 所以透过360分之x角度，得到sin值=y坐标*系数。注意mFraction*2*Math.PI一定要乘以2
        // 否则就不是一个完整的正弦函数。

        mPath1.reset();
        mPath2.reset();
        // Each band starts at the left edge on its baseline: 70% of the height for the first wave
        // and 75% for the second.
        mPath1.moveTo(0 , height * 0.7f);
        mPath2.moveTo(0, height * 0.75f);
        // One vertex per pixel column from 0 to width-1. The term 3π·i/width spans 1.5 periods
        // across the view, and the amplitude is width/18, which is 20 px for width 360.
        for(int i = 0; i < width ; i++){
            // 随着x坐标改变这里计算的结果也在变化
            float y = (float) Math.sin(3 * Math.PI * i / width + mFraction1 * Math.PI * 2 ) * width / 18.0f;
            mPath1.lineTo(i,  height * 0.7f + y);
        }
        // In the second wave, 2.2π gives 1.1 periods across the view and the amplitude is
        // width/25, which is 14.4 px for width 360.
        for(int i = 0; i < width ; i++){
            // 随着x坐标改变这里计算的结果也在变化
            float y2 = (float) Math.sin(2.2f * Math.PI * i / width + mFraction2 * Math.PI * 2 ) * width / 25.0f;
            mPath2.lineTo(i,  height * 0.75f + y2);
        }
        // Going down the right edge, along the bottom and closing back at the left turns each wave
        // line into a band filled down to the bottom.
        mPath1.lineTo(width , height);
        mPath1.lineTo(0 , height);
        mPath1.close(); // 形成封闭
        mPath2.lineTo(width , height);
        mPath2.lineTo(0 , height);
        mPath2.close();
    }
}
