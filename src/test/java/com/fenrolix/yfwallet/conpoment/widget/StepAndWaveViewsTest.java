/*
 * Checks that the step view and two wave views measure to a positive height under an at-most
 * height, that the waves draw something other than one given color at the bottom, and that their
 * animation stops once detached. The wave views are anonymous subclasses whose invalidate only
 * counts calls into frames, so redraw requests can be observed without drawing.
 */
package com.fenrolix.yfwallet.conpoment.widget;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StepAndWaveViewsTest {

    /**
     * Width exactly 400 and height at most 400, so the views pick their own height.
     */
    private static final int WIDTH = View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY);
    private static final int WRAP = View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST);

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * One invalidate counter per wave view, in the same order as waves.
     */
    private final int[] frames = {0, 0};
    private final View[] waves = {new WaveBackgroundView(activity) {
        @Override
        public void invalidate() {
            frames[0]++;
        }
    }, new WaveBackgroundView2(activity) {
        @Override
        public void invalidate() {
            frames[1]++;
        }
    }};

    @Test
    public void wrapContentShowsTheStepsAndTheWavesAtTheBottom() {
        StepProcessView steps = new StepProcessView(activity, Robolectric.buildAttributeSet().build());
        steps.measure(WIDTH, WRAP);
        assertTrue(steps.getMeasuredHeight() > 0);
        for (View wave : waves) {
            wave.measure(WIDTH, WRAP);
            wave.layout(0, 0, 400, wave.getMeasuredHeight());
            Bitmap bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
            wave.draw(new Canvas(bitmap));
            // The bottom-center pixel, in the last row of the 400-pixel bitmap, must differ from
            // this color.
            assertNotEquals(0xff007ee1, bitmap.getPixel(200, 399));
        }
    }

    @Test
    public void wavesStopWhenDetached() {
        ShadowChoreographer.setPaused(true);
        for (int i = 0; i < waves.length; i++) {
            activity.setContentView(waves[i]);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // After 100 ms attached, at least one invalidate must have happened.
            assertTrue(frames[i] > 0);
            ((ViewGroup) waves[i].getParent()).removeView(waves[i]);
            // The counter is reset after the view is removed, so another 100 ms must then bring no
            // invalidate.
            frames[i] = 0;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            assertEquals(0, frames[i]);
        }
    }
}
