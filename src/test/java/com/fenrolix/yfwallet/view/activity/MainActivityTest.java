/*
 * Starts the home screen against the stub server and checks what its replies fill in: the banners,
 * the notice, tab switching between the home, authentication and mine fragments, and the first
 * back press. It also holds the waiting helpers other tests import. await polls a condition while
 * draining the Robolectric main looper. awaitReplies waits until OkGo's OkHttp dispatcher has no
 * call running or queued.
 */
package com.fenrolix.yfwallet.view.activity;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.fenrolix.yfwallet.R;
import com.lzy.okgo.OkGo;
import com.youth.banner.Banner;

import okhttp3.Dispatcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import stubs.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Runs the main looper until the server's replies have done what the test waits for (at most 5 s). */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 500 rounds of a 10 ms sleep give the 5 s limit; sleeping lets network threads
        // deliver replies, and the drain then runs their callbacks on the main thread.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails the test if the condition never held within the limit.
        assertTrue(done.getAsBoolean());
        // One more drain runs work queued by the reply that met the condition, so callers see its
        // full effect.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until every request sent so far has been answered and its reply handled on the main looper. */
    static void awaitReplies() throws InterruptedException {
        Dispatcher requests = OkGo.getInstance().getOkHttpClient().dispatcher();
        // Only calls made through OkGo's client are counted, and the count is also zero before
        // anything was queued, so the request must already be sent when this is called.
        await(() -> requests.runningCallsCount() + requests.queuedCallsCount() == 0);
    }

    @Test
    public void startShowsHomeWithBannersAndNoticesThenTabsAndBackHint() throws Exception {
        StubServer.start();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The Banner's first child is its ViewPager, whose adapter is set only once the banner
        // reply has been bound.
        ViewPager banners = (ViewPager) ((Banner) activity.findViewById(R.id.banner_pic)).getChildAt(0);
        await(() -> banners.getAdapter() != null && activity.findViewById(R.id.tv_notice) != null);
        // Two banner pages are expected from the stub server's reply.
        assertEquals(2, banners.getAdapter().getCount());
        assertTrue(((TextView) activity.findViewById(R.id.tv_notice)).getText().toString().startsWith("最高可借"));
        assertTrue(activity.mHomeFragment.isVisible());

        activity.findViewById(R.id.ll_authen).performClick();
        // The fragment switch may be committed later, so the test waits for visibility before
        // asserting.
        await(() -> activity.mAuthenFragment.isVisible());
        assertTrue(activity.mAuthenFragment.isVisible());
        assertFalse(activity.mHomeFragment.isVisible());

        activity.findViewById(R.id.ll_mine).performClick();
        await(() -> activity.mMineFragment.isVisible());
        assertTrue(activity.mMineFragment.isVisible());
        assertFalse(activity.mAuthenFragment.isVisible());
        // This test stores no session, so the Mine tab shows the not-logged-in label.
        assertEquals("未登录", ((TextView) activity.findViewById(R.id.tv_phone)).getText().toString());

        // The first back press only warns with a toast and keeps the activity open.
        activity.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
