/*
 * Drives the four authentication steps end to end under Robolectric. Each test registers and logs
 * in a phone against the backend that StubServer.start serves, and moves that user's
 * authentication forward on the server with BorrowTest.authenticate. It then opens MainActivity
 * and follows the authentication button into the step activity. The private helpers click views,
 * turn picker wheels, press dialog buttons by label and drain the started-activity queue, so each
 * test reads as a user path with asserted toasts and the next Intent. Crawler steps open
 * CrawlerCloudActivity and end it either by its back button or by calling a method on the
 * WebView's "bqssdk" JavaScript interface.
 */
package com.fenrolix.yfwallet.view.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.fenrolix.yfwallet.R;
import com.lorrevik.crawler.cloud.sdk.CrawlerCloudActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubs.server.StubServer;
import stubs.server.YfqbBackend;

import static com.fenrolix.yfwallet.view.activity.BorrowTest.authenticate;
import static com.fenrolix.yfwallet.view.activity.BorrowTest.register;
import static com.fenrolix.yfwallet.view.activity.LoanRecordTest.text;
import static com.fenrolix.yfwallet.view.activity.MainActivityTest.await;
import static com.fenrolix.yfwallet.view.activity.MainActivityTest.awaitReplies;
import static com.fenrolix.yfwallet.view.activity.SettingActivityTest.idle;
import static com.fenrolix.yfwallet.view.activity.SettingActivityTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AuthenticationTest {

    /**
     * Walks the two real-name fragments. Submitting is refused with one toast per missing item, in
     * order: face check, job, education, address, detail address. Cancelling the face dialog marks
     * the check failed, and a second attempt with name and ID succeeds.
     */
    @Test
    public void realNameChecksEachItemThenSubmitsAndOpensZhima() throws Exception {
        // With no step done on the server, the authentication button opens the real-name activity,
        // which open then builds from the started Intent.
        BaseAuthenActivity authen = (BaseAuthenActivity) open(authenButton(home("13966000101", 0)));
        // Both fragments are looked up by tag right after opening, so the test expects the second
        // fragment's view to exist before the first submit shows it.
        View one = authen.getSupportFragmentManager().findFragmentByTag("one").getView();
        View two = authen.getSupportFragmentManager().findFragmentByTag("two").getView();
        TextView start = (TextView) one.findViewById(R.id.btn_authenstart);
        // tap idles the looper and then requires this exact latest toast.
        tap(one, R.id.btn, "请先完成人脸识别认证!");
        start.performClick();
        // Cancelling must turn the start button to the failed text; the next click reopens the
        // dialog.
        press(ShadowDialog.getLatestDialog(), "取消");
        assertEquals("认证失败", start.getText().toString());
        start.performClick();
        // The dialog's EditTexts come in view-tree order, so index 0 is the name and index 1 the
        // ID number.
        List<EditText> fields = views(ShadowDialog.getLatestDialog().getWindow().getDecorView(), EditText.class);
        fields.get(0).setText("张三");
        fields.get(1).setText("110101199001011234");
        press(ShadowDialog.getLatestDialog(), "确定");
        assertEquals("认证完成", start.getText().toString());

        tap(one, R.id.btn, "请选择工作类型!");
        // Wheel position 1 for job and 2 for education produce the labels asserted below.
        pick(one, R.id.ll_job, 1);
        tap(one, R.id.btn, "请选择学历!");
        pick(one, R.id.ll_education, 2);
        tap(one, R.id.btn, "请选择现居地址!");
        // The address picker needs area data that the activity loads in the background, so the
        // test waits for getAreaMap before opening it.
        await(() -> authen.getAreaMap() != null);
        pick(one, R.id.ll_address, 0);
        tap(one, R.id.btn, "请填写详细地址!");
        // The three picked values are checked together in one string, with the address taken from
        // wheel position 0.
        assertEquals("自由职业 本科 北京市北京市东城区", text(one, R.id.tv_job) + " " + text(one, R.id.tv_education) + " " + text(one, R.id.tv_nowAddr));
        ((EditText) one.findViewById(R.id.edt_detailaddr)).setText("一号");
        one.findViewById(R.id.btn).performClick();
        idle();
        // A complete form moves on to the second fragment, which repeats the name and ID entered
        // in the dialog.
        assertTrue(two.isShown());
        assertEquals("张三 110101199001011234", text(two, R.id.tv_name) + " " + text(two, R.id.tv_idno));
        // Back from the second fragment must return to the first instead of closing the activity.
        authen.onBackPressed();
        idle();
        assertTrue(one.isShown() && !two.isShown());

        // Submitting again shows the second fragment without entering anything twice.
        one.findViewById(R.id.btn).performClick();
        idle();
        awaitReplies(); // the recognition photos are downloaded
        two.findViewById(R.id.btn).performClick();
        // Confirming finishes the activity, starts the zhima step, stores name and ID in SPUtils
        // and uploads the three photos.
        await(authen::isFinishing);
        assertEquals(ZhimaCreditAuthenActivity.class.getName(), next().getComponent().getClassName());
        assertEquals("张三110101199001011234", SPUtils.getInstance().getString("user_name") + SPUtils.getInstance().getString("user_idcard"));
        // The backend keeps each photo for this phone as a hex string.
        for (String photo : new String[]{"idCardForeImg", "idCardBackImg", "livePhotoImg"}) {
            assertTrue(photo, YfqbBackend.photosOf("13966000101").get(photo).startsWith("89504E47")); // the PNG, hex
        }
    }

    /**
     * The zhima step opens the crawler with service 4 (the Alipay login) and then service 2 (the
     * Taobao login). A crawl left by back, with no report, shows the retry toast, and the next tap
     * asks for service 4 again. Once both report loginFinish, step two appears and its button
     * opens the contacts step.
     */
    @Test
    public void zhimaLogsInToAlipayThenTaobaoAndStartsOverOnFailure() throws Exception {
        Activity zhima = open(authenButton(home("13966000102", 1)));
        tapThenCrawl(zhima, 4, "loginFinish");
        assertEquals("您的支付宝认证已完成,请进行下一步认证!", ShadowToast.getTextOfLatestToast());
        tapThenCrawl(zhima, 2, null);
        assertEquals("请重新认证!", ShadowToast.getTextOfLatestToast());
        tapThenCrawl(zhima, 4, "loginFinish");
        tapThenCrawl(zhima, 2, "loginFinish");
        // idleFor moves the paused main looper four seconds forward, so the delayed work after the
        // second login runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        await(() -> zhima.findViewById(R.id.ll_steptwo).isShown());
        assertEquals("完成授权,下一步", text(zhima.getWindow().getDecorView(), R.id.btn));
        zhima.findViewById(R.id.btn).performClick();
        assertEquals(ContactAuthenActivity.class.getName(), next().getComponent().getClassName());
    }

    /**
     * The user has no real-name step on the server. After both crawls report, the server's refusal
     * shows as a toast, and the next tap opens service 4 again; that crawl is left by back.
     */
    @Test
    public void zhimaRefusedByTheServerStartsOverAtAlipay() throws Exception {
        register("13966000108", "abc123");
        logIn("13966000108");
        // The step is built directly, without passing through MainActivity.
        Activity zhima = Robolectric.buildActivity(ZhimaCreditAuthenActivity.class).setup().get();
        tapThenCrawl(zhima, 4, "loginFinish");
        tapThenCrawl(zhima, 2, "loginFinish");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        await(() -> "请先完成实名认证".equals(ShadowToast.getTextOfLatestToast()));
        tapThenCrawl(zhima, 4, null);
    }

    /**
     * At step 2 the contacts form is checked in this order: relation, name, phone format, distinct
     * phones. A valid submit finishes the activity, starts the operator step and sets user_status
     * to 3.
     */
    @Test
    public void contactsFormIsCheckedThenSentAndOperatorOpens() throws Exception {
        Activity contact = open(authenButton(home("13966000103", 2)));
        View root = contact.getWindow().getDecorView();
        tap(root, R.id.btn, "请选择联系人关系!");
        pick(root, R.id.tv_emerge_relation, 1);
        pick(root, R.id.tv_other_relation, 0);
        tap(root, R.id.btn, "请输入联系人姓名!");
        // Each row holds the four inputs in fill's order plus the toast they must cause: a
        // seven-digit phone is malformed, and two equal phones are refused.
        String[][] inputs = {{"李四", "1390000", "王五", "13966000105", "请输入正确的联系人手机号!"},
                {"李四", "13966000105", "王五", "13966000105", "两个联系人手机号不能相同!"}};
        for (String[] input : inputs) {
            fill(contact, input);
            tap(root, R.id.btn, input[4]);
        }
        // The relations chosen at wheel positions 1 and 0 above must show as these labels.
        assertEquals("配偶 同事", text(root, R.id.tv_emerge_relation) + " " + text(root, R.id.tv_other_relation));
        fill(contact, "李四", "13966000104", "王五", "13966000105");
        contact.findViewById(R.id.btn).performClick();
        await(contact::isFinishing);
        assertEquals(OperatorAuthenActivity_BaiQiShi.class.getName(), next().getComponent().getClassName());
        assertEquals(3, SPUtils.getInstance().getInt("user_status"));
    }

    /**
     * With three steps done, the operator crawl uses service 3 and reports mnoLoginFinish. The
     * finish page closes itself within two seconds and starts MainActivity, which shows the
     * finished panel, status 4 and a 3000 quota.
     */
    @Test
    public void operatorFinishReturnsHomeWithStatusFinishedAndQuota() throws Exception {
        Activity operator = open(authenButton(home("13966000106", 3)));
        tapThenCrawl(operator, 3, "mnoLoginFinish");
        await(operator::isFinishing);
        Activity finish = open(next());
        assertEquals(AuthenFinishActivity.class, finish.getClass());
        // Two seconds of looper time must be enough for AuthenFinishActivity to finish itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(finish.isFinishing());
        MainActivity main = (MainActivity) open(next());
        await(() -> main.findViewById(R.id.include_finish).getVisibility() == View.VISIBLE);
        assertEquals(4, SPUtils.getInstance().getInt("user_status"));
        assertEquals("3000元 3000", text(main.getWindow().getDecorView(), R.id.tv_borrow_money) + " " + text(main.getWindow().getDecorView(), R.id.tv_quota));
    }

    /**
     * A guest's authentication button leads to LoginActivity. For a user at step 2, the tabs read
     * done, done, not done, not done, and both buttons route to contacts. After the server records
     * step 2, a fresh login and a new MainActivity route to the operator step.
     */
    @Test
    public void tabsShowStepsAndRouteByTheStatusTheServerGives() throws Exception {
        StubServer.start();
        MainActivity guest = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(LoginActivity.class.getName(), authenButton(guest).getComponent().getClassName());

        MainActivity main = home("13966000107", 2);
        View root = main.getWindow().getDecorView();
        assertEquals("已完成 已完成 未完成 未完成", text(root, R.id.tv_baseauthen) + " " + text(root, R.id.tv_zhimaauthen)
                + " " + text(root, R.id.tv_contact) + " " + text(root, R.id.tv_operateauthen));
        assertEquals(ContactAuthenActivity.class.getName(), authenButton(main).getComponent().getClassName());
        main.findViewById(R.id.ll_borrow).performClick();
        idle();
        // Borrowing before authentication is refused with a toast and starts the contacts step.
        main.findViewById(R.id.btn_borrow_now).performClick();
        assertEquals("请先完成认证!", ShadowToast.getTextOfLatestToast());
        assertEquals(ContactAuthenActivity.class.getName(), next().getComponent().getClassName());

        // Step index 2 is the contacts step on the server; logging in again then stores
        // user_status 3 in SPUtils.
        authenticate(SPUtils.getInstance().getString("user_id"), 2);
        logIn("13966000107");
        assertEquals(3, SPUtils.getInstance().getInt("user_status"));
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> text(again.getWindow().getDecorView(), R.id.tv_contact).equals("已完成"));
        assertEquals("未完成", text(again.getWindow().getDecorView(), R.id.tv_operateauthen));
        assertEquals(OperatorAuthenActivity_BaiQiShi.class.getName(), authenButton(again).getComponent().getClassName());
    }

    /** Registers the phone, logs in, takes its authentication on the server to the step, opens home once the quota came. */
    private static MainActivity home(String phone, int step) throws Exception {
        register(phone, "abc123");
        logIn(phone);
        // One server step per index, in order from 0, so step 0 leaves the user unauthenticated
        // and step 3 leaves only the operator step.
        for (int i = 0; i < step; i++) {
            authenticate(SPUtils.getInstance().getString("user_id"), i);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waiting for the real-name tab label to get any text lets the status reply reach the page
        // before the caller clicks.
        await(() -> text(main.getWindow().getDecorView(), R.id.tv_baseauthen).length() > 0);
        return main;
    }

    /**
     * Logs in through LoginActivity with the password every test registers with. It waits until
     * the activity finishes, so SPUtils holds the user_id that callers read next.
     */
    private static void logIn(String phone) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edt_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.edt_pwd)).setText("abc123");
        login.findViewById(R.id.btn).performClick();
        await(login::isFinishing);
    }

    /** Opens the authentication tab and taps its button: the step it opens. */
    private static Intent authenButton(MainActivity main) {
        // Switching to the authentication tab first puts btn_authen on screen.
        main.findViewById(R.id.ll_authen).performClick();
        idle();
        main.findViewById(R.id.btn_authen).performClick();
        return next();
    }

    /** Taps the step's button, which opens the crawler; the page then reports, or the user leaves it (report null). */
    private static void tapThenCrawl(Activity step, int serviceId, String report) throws Exception {
        step.findViewById(R.id.btn).performClick();
        Intent intent = next();
        // The serviceId extra names the crawl the step asked for; getIntExtra returns 0 when the
        // extra is absent.
        assertEquals(serviceId, intent.getIntExtra("serviceId", 0));
        CrawlerCloudActivity crawler = Robolectric.buildActivity(CrawlerCloudActivity.class, intent).setup().get();
        View root = crawler.getWindow().getDecorView();
        // Waits until the crawler has added its WebView and loaded a URL before the bridge is
        // looked up.
        await(() -> !views(root, WebView.class).isEmpty() && shadowOf(views(root, WebView.class).get(0)).getLastLoadedUrl() != null);
        if (report == null) {
            crawler.findViewById(com.lorrevik.crawler.cloud.sdk.R.id.bqs_iv_back).performClick();
        } else {
            // The report is invoked by reflection as a no-argument method of the object registered
            // under "bqssdk", as page script would call it.
            Object bridge = shadowOf(views(root, WebView.class).get(0)).getJavascriptInterface("bqssdk");
            Method method = bridge.getClass().getMethod(report);
            // setAccessible lets the reflective call go through even when the bridge class itself
            // is not public.
            method.setAccessible(true);
            method.invoke(bridge);
        }
        idle();
        // Both the report path and the back path must end the crawler activity.
        assertTrue(crawler.isFinishing());
    }

    /**
     * A toast left from earlier with the same text would also pass, because only the latest
     * toast's text is compared.
     */
    private static void tap(View root, int id, String toast) {
        root.findViewById(id).performClick();
        idle();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /** Opens the picker behind the view, turns its first wheel to the position and confirms. */
    private static void pick(View root, int id, int position) {
        root.findViewById(id).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // Only the first NumberPicker is set; any other wheels keep their current values.
        views(picker.getWindow().getDecorView(), NumberPicker.class).get(0).setValue(position);
        press(picker, "确定");
    }

    /**
     * Texts go to the four contact fields in a fixed order. Extra texts, such as the expected
     * toast in a test row, are ignored, and fewer than four throw.
     */
    private static void fill(Activity contact, String... texts) {
        int[] ids = {R.id.edt_emerge_name, R.id.edt_emerge_phone, R.id.edt_other_name, R.id.edt_other_phone};
        for (int i = 0; i < ids.length; i++) {
            ((EditText) contact.findViewById(ids[i])).setText(texts[i]);
        }
    }

    /**
     * Presses the first clickable TextView, Buttons included, whose text equals the label,
     * searching the dialog depth first. With no match the test fails.
     */
    private static void press(Dialog dialog, String button) {
        for (TextView view : views(dialog.getWindow().getDecorView(), TextView.class)) {
            if (button.contentEquals(view.getText()) && view.isClickable()) {
                view.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no button " + button);
    }

    /**
     * Collects root and every descendant that is an instance of type, in depth-first pre-order, so
     * list order follows the view tree.
     */
    private static <T extends View> List<T> views(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            found.addAll(views(((ViewGroup) root).getChildAt(i), type));
        }
        return found;
    }

    /** The activity started last (idling first, which also lets ButterKnife take the next click). */
    private static Intent next() {
        // Drains the application's queue of started activities and keeps only the last one;
        // earlier starts are dropped, and null comes back when nothing was started.
        idle();
        Intent last = null;
        for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            last = intent;
        }
        return last;
    }

}
