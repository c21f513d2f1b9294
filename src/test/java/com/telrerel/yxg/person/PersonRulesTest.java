/*
 * Robolectric tests that drive the person-centre screens and check what each one refuses or keeps.
 * Each test starts from PersonApp.mainScreen and then builds single activities or adapters
 * directly. Shared helpers from MainApp and PersonApp type, click, poll with waitFor until a
 * condition holds, and read toasts, dialogs and the text of a view tree. The stub server supplies
 * SMS codes and answers. Tests that change process-wide state, such as the trusted domain list and
 * the camera.image system property, put it back in finally blocks so later tests see the old
 * values.
 */
package com.telrerel.yxg.person;

import android.graphics.Bitmap;
import android.widget.TextView;

import com.telrerel.lib_common.ui.scan.QrCodeEncoder;
import com.telrerel.lib_common.view.activity.ScanCodeActivity;
import com.obtato.zytg.view.fragment.person.collection.CollectionCourseFragment;
import com.obtato.zytg.view.fragment.person.collection.CollectionProgrammeFragment;
import com.obtato.zytg.view.fragment.person.collection.CollectionTipsFragment;
import com.telrerel.yxg.MainApp;
import com.telrerel.yxg.R;
import com.telrerel.yxg.databinding.ActivityChangeNameBinding;
import com.telrerel.yxg.databinding.BaseUpdatePwdBinding;
import com.telrerel.yxg.model.reply.CommentViewModel;
import com.telrerel.yxg.module.bean.CollectionArticleBean;
import com.telrerel.yxg.module.bean.MedalListRespBean;
import com.telrerel.yxg.server.StubServer;
import com.telrerel.yxg.user.AppConfigStore;
import com.telrerel.yxg.user.UserConfig;
import com.telrerel.yxg.view.adapter.collection.CollectionArticleAdapter;
import com.telrerel.yxg.view.adapter.person.MedalAdapter2;
import com.telrerel.yxg.view.activities.person.ChangeNameActivity;
import com.telrerel.yxg.view.activities.person.DestroyAccountConfirmActivity;
import com.telrerel.yxg.view.activities.person.MyCollectionActivity;
import com.telrerel.yxg.view.activities.person.QrCodeResultActivity;
import com.telrerel.yxg.view.activities.person.UpdataLoginPwdActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static com.telrerel.yxg.person.PersonApp.binding;
import static com.telrerel.yxg.MainApp.click;
import static com.telrerel.yxg.MainApp.texts;
import static com.telrerel.yxg.person.PersonApp.toast;
import static com.telrerel.yxg.MainApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Rules and refusals of the person centre: nickname limits, collection tabs, scanning what is no
 * login link, and the password form's checks.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PersonRulesTest {

    /**
     * Runs before every test, so each case starts from the same main screen and signed-in user
     * state.
     */
    @Before
    public void setUp() throws Exception {
        PersonApp.mainScreen();
    }

    /**
     * Opens the rename screen through its full lifecycle and waits until its limit line is filled
     * in before touching the form. With a null name it only opens the screen, so the caller can
     * inspect a locked form without submitting. The screen is returned so callers can test
     * isFinishing.
     */
    private static ChangeNameActivity rename(String name) {
        ChangeNameActivity screen = Robolectric.buildActivity(ChangeNameActivity.class).setup().get();
        TextView tips = screen.findViewById(R.id.tv_tips);
        // The tips text is not set when setup returns, so the test polls until it is non-empty
        // before typing or checking the limit.
        waitFor("limit", () -> tips.getText().length() > 0);
        if (name != null) {
            ActivityChangeNameBinding b = binding(screen);
            b.etName.setText(name);
            click(b.btnSubmit);
        }
        return screen;
    }

    @Test
    public void aNicknameOutsideTheRulesGetsTheServersReasonInADialog() {
        // The name has 11 characters, above the 9 that the expected refusal text names as the
        // upper limit.
        ChangeNameActivity screen = rename("这个昵称实在是太长了吧");
        // dialogView is checked for null first because the refusal dialog exists only once the
        // server has answered.
        waitFor("refusal", () -> PersonApp.dialogView(R.id.content_tv) != null
                && texts(PersonApp.dialogView(R.id.content_tv)).contains("昵称限制2-9个字"));
        // A refused name leaves the rename screen open rather than finishing it.
        assertTrue(!screen.isFinishing());
    }

    @Test
    public void aWrongSmsCodeCancelsNoAccount() {
        // Opens the confirm page directly, with a cancel reason and empty feedback as extras,
        // instead of walking through the agreement and reason pages.
        android.content.Intent intent = new android.content.Intent(RuntimeEnvironment.getApplication(), DestroyAccountConfirmActivity.class)
                .putExtra("CANCEL_REASON", "其他").putExtra("FEEDBACK", "");
        ActivityController<DestroyAccountConfirmActivity> page = Robolectric.buildActivity(DestroyAccountConfirmActivity.class, intent).setup();
        DestroyAccountConfirmActivity confirm = page.get();
        TextView send = confirm.findViewById(R.id.send_sms_button);
        click(send);
        // The button text ending with the seconds suffix shows that the countdown is running,
        // which means the send request was answered.
        waitFor("sms countdown", () -> send.getText().toString().endsWith(confirm.getString(R.string.str_sceond_en)));
        // Reads the code the stub issued for this mobile, then types one certain to differ: 111111
        // if the real code is 000000, otherwise 000000.
        String code = StubServer.get().smsCode(PersonApp.mobile);
        ((TextView) confirm.findViewById(R.id.sms_code_edit)).setText(code.equals("000000") ? "111111" : "000000");
        click(confirm.findViewById(R.id.deregister_button));
        assertEquals("手机号或验证码错误", toast());
        // The refusal must leave the session in place, so the user is still logged in.
        assertTrue(UserConfig.getInstance().isLoggedIn());
        // Destroying the page ends its countdown, so it does not run past this test.
        page.destroy();
    }

    @Test
    public void afterThreeChangesTheNameCanNoLongerBeEdited() {
        // Three accepted renames in a row. Each screen finishing is taken as the sign that the
        // server accepted the name.
        for (String name : new String[]{"名字一", "名字二", "名字三"}) {
            ChangeNameActivity screen = rename(name);
            waitFor("renamed", screen::isFinishing);
        }
        // The fourth visit only opens the screen and reads the locked state that the server's
        // limit produces.
        ChangeNameActivity screen = rename(null);
        ActivityChangeNameBinding b = binding(screen);
        assertTrue(((TextView) screen.findViewById(R.id.tv_tips)).getText().toString().contains("天内已修改3次"));
        assertEquals(android.view.View.GONE, b.btnSubmit.getVisibility());
        // Besides the hidden submit button, the name field itself can no longer take focus.
        assertTrue(!b.etName.isFocusable());
    }

    @Test
    public void aCollectedArticleIsUnderItsOwnTabOnlyAndUncollectingRemovesIt() {
        // A fresh view model, with an always-on observer so its collection LiveData stays active
        // for the whole test.
        CommentViewModel comments = new CommentViewModel();
        comments.getCollectionLiveData().observeForever(c -> { });
        // collect toggles: this first call marks article a1 as collected, and the same call with
        // the same arguments later removes it.
        comments.collect("article", "article", "a1", null, null);
        waitFor("collected", () -> comments.getCollectionLiveData().getValue() != null);
        assertEquals(1, comments.getCollectionLiveData().getValue().getData().getIs_collection());
        MyCollectionActivity screen = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        // The collected article must appear in the list of the screen's first page.
        PersonApp.findList(screen.getWindow().getDecorView(), "如何阅读上市公司年报");
        // The pager holds every tab's page, so its text shows whether the other tab stayed empty.
        androidx.viewpager.widget.ViewPager pager = screen.findViewById(R.id.view_pager);
        // the 观点 tab has nothing collected
        waitFor("empty tab", () -> texts(pager).contains("暂无收藏"));

        // The second identical call uncollects, so is_collection must go from 1 back to 0.
        comments.collect("article", "article", "a1", null, null);
        waitFor("uncollected", () -> comments.getCollectionLiveData().getValue().getData().getIs_collection() == 0);
    }

    @Test
    public void theCollectionTabsKeepTheirTypesWhenTheScreenIsRebuilt() {
        CommentViewModel comments = new CommentViewModel();
        comments.getCollectionLiveData().observeForever(c -> { });
        comments.collect("article", "article", "a1", null, null);
        waitFor("collected", () -> comments.getCollectionLiveData().getValue() != null);
        // The controller is kept so the screen can be recreated the way the system does after a
        // rotation.
        ActivityController<MyCollectionActivity> page = Robolectric.buildActivity(MyCollectionActivity.class).setup();
        PersonApp.findList(page.get().getWindow().getDecorView(), "如何阅读上市公司年报");
        // the phone is turned: the system rebuilds the screen and the tabs it showed
        page.recreate();
        MyCollectionActivity screen = page.get();
        // After the rebuild the article must again be under its own tab, and the other tab must
        // still read as empty.
        PersonApp.findList(screen.getWindow().getDecorView(), "如何阅读上市公司年报");
        androidx.viewpager.widget.ViewPager pager = screen.findViewById(R.id.view_pager);
        waitFor("empty tab", () -> texts(pager).contains("暂无收藏"));
    }

    @Test
    public void theProgrammeTipsAndCourseCollectionPagesKeepTheirTypesWhenTheScreenIsRebuilt() {
        CommentViewModel comments = new CommentViewModel();
        comments.getCollectionLiveData().observeForever(c -> { });
        comments.collect("article", "article", "a1", null, null);
        waitFor("collected", () -> comments.getCollectionLiveData().getValue() != null);
        ActivityController<MyCollectionActivity> page = Robolectric.buildActivity(MyCollectionActivity.class).setup();
        MyCollectionActivity screen = page.get();
        // Three collection fragments are added under tags so they can be found again after the
        // rebuild. Tips gets the "twitter" type; programme and course get "article".
        screen.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new CollectionProgrammeFragment("article", screen), "programme")
                .add(android.R.id.content, new CollectionTipsFragment("twitter", screen), "tips")
                .add(android.R.id.content, new CollectionCourseFragment("article", screen), "course")
                .commitNow();
        // Recreation restores fragments by tag, so each one must come back with the type it was
        // created with.
        page.recreate();
        androidx.fragment.app.FragmentManager fragments = page.get().getSupportFragmentManager();
        // Programme and course, both of type "article", list the collected article; tips, of
        // another type, shows the empty text.
        PersonApp.findList(fragments.findFragmentByTag("programme").getView(), "如何阅读上市公司年报");
        waitFor("empty tips", () -> texts(fragments.findFragmentByTag("tips").getView()).contains("暂无收藏"));
        PersonApp.findList(fragments.findFragmentByTag("course").getView(), "如何阅读上市公司年报");
    }

    @Test
    public void aQrCodeThatIsNoLoginLinkShowsTheErrorAndOffersAnotherScan() throws Exception {
        // Encodes plain text, which is not a URL, as a QR image and stores it as a PNG in the
        // app's cache directory.
        File qr = new File(RuntimeEnvironment.getApplication().getCacheDir(), "text.png");
        try (FileOutputStream out = new FileOutputStream(qr)) {
            QrCodeEncoder.encode("只是一段文字", null).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A one-element array, so the callback lambda can hand back the scanned text.
        String[] seen = new String[1];
        // Registers the callback under the key that the scan intent names in its callback extra.
        com.telrerel.lib_common.util.registry.ObjectRegistry.getInstance().put("rules-scan", value -> seen[0] = (String) value);
        android.content.Intent intent = new android.content.Intent(RuntimeEnvironment.getApplication(), ScanCodeActivity.class)
                .putExtra(QrCodeEncoder.EXTRA_CALLBACK_KEY, "rules-scan");
        // Points the camera.image property at the PNG. It is cleared in finally even if the scan
        // fails, so later tests, such as the no-code scan below, do not pick it up.
        System.setProperty("camera.image", qr.getPath());
        try {
            ScanCodeActivity scan = Robolectric.buildActivity(ScanCodeActivity.class, intent).setup().get();
            // The scan screen finishing is the sign that it decoded the image.
            waitFor("scanned", scan::isFinishing);
        } finally {
            System.clearProperty("camera.image");
        }
        // The callback gets the raw decoded text, unchanged.
        assertEquals("只是一段文字", seen[0]);
        // The scanned text is handed to the result screen the way a scan result would be.
        android.content.Intent show = new android.content.Intent(RuntimeEnvironment.getApplication(), QrCodeResultActivity.class)
                .putExtra("QRCODE_RESULT_KEY", seen[0]).putExtra("SCAN_CALLBACK", "rules-scan");
        QrCodeResultActivity result = Robolectric.buildActivity(QrCodeResultActivity.class, show).setup().get();
        String shown = texts(result.getWindow().getDecorView());
        // Text that is no login link shows the URL error tip and offers a new scan.
        assertTrue(shown.contains(result.getString(R.string.str_qrcode_url_error_tips)));
        assertTrue(shown.contains(result.getString(R.string.str_qrcode_re_scan)));
    }

    @Test
    public void aScannedLoginLinkOfAnotherSiteOpensWithoutTheSession() {
        // Copies the trusted list so the finally block can restore it after clearing it.
        java.util.List<String> trusted = new java.util.ArrayList<>(AppConfigStore.savedIps);
        // the app's own start: no trusted domain list set
        AppConfigStore.savedIps.clear();
        try {
            // The session id the scanned page URL must carry when the link's host is accepted.
            String session = "&sessionId=" + UserConfig.getInstance().getSessionId();
            assertTrue(openedFromScan("https://m.advisor.example/qr/login?token=t1").contains(session));
            // A login link on another host opens without any sessionId parameter.
            assertTrue(!openedFromScan("https://login.other.example/qr/login?token=t1").contains("sessionId="));
        } finally {
            AppConfigStore.savedIps.addAll(trusted);
        }
    }

    /**
     * Opens the result screen for a scanned string and returns the web_url extra of the activity
     * it starts. If nothing is started, the null intent makes the test fail with an exception.
     */
    private String openedFromScan(String scanned) {
        android.content.Intent show = new android.content.Intent(RuntimeEnvironment.getApplication(), QrCodeResultActivity.class)
                .putExtra("QRCODE_RESULT_KEY", scanned).putExtra("SCAN_CALLBACK", "rules-scan");
        QrCodeResultActivity result = Robolectric.buildActivity(QrCodeResultActivity.class, show).setup().get();
        return org.robolectric.Shadows.shadowOf(result).getNextStartedActivity().getStringExtra("web_url");
    }

    @Test
    public void theCameraShowingNoCodeKeepsTheScanOpen() {
        // Built without extras and with no camera image set, so the scan finds no code.
        ScanCodeActivity scan = Robolectric.buildActivity(ScanCodeActivity.class).setup().get();
        // Lets pending work run first, so a scan that would close on its own has had the chance to
        // do so.
        MainApp.idle();
        assertTrue(!scan.isFinishing());
    }

    @Test
    public void aCouponAmountOfAtMostTenThousandIsShownInYuanAfterALargerOne() {
        TextView unit = new TextView(RuntimeEnvironment.getApplication());
        // 12345 is over ten thousand, so it is shown in 万: 12345 / 10000 = 1.2345, shown as
        // "1.23", with the unit view set to 万.
        assertEquals("1.23", com.telrerel.yxg.utils.NumberUtil.formatCouponNum(new java.math.BigDecimal("12345"), unit));
        assertEquals("万", unit.getText().toString());
        // The same unit view is reused, so 500 must both stay "500" and reset the unit to 元.
        assertEquals("500", com.telrerel.yxg.utils.NumberUtil.formatCouponNum(new java.math.BigDecimal("500"), unit));
        assertEquals("元", unit.getText().toString());
    }

    @Test
    public void aCollectedPdfWithoutSizeTimeOrCategoryShowsNoneOfTheArticleShownBefore() {
        android.app.Activity activity = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        // A real RecyclerView in a bare activity, so rows are bound through the adapter's own view
        // holders.
        androidx.recyclerview.widget.RecyclerView list = new androidx.recyclerview.widget.RecyclerView(activity);
        list.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(activity));
        CollectionArticleAdapter adapter = new CollectionArticleAdapter(activity);
        list.setAdapter(adapter);
        com.google.gson.Gson gson = new com.google.gson.Gson();
        // The first article has size, time and category, so its row shows all three.
        adapter.setArticles(new java.util.ArrayList<>(java.util.Collections.singletonList(gson.fromJson(
                "{\"media_type\":\"pdf\",\"title\":\"年报全文\",\"file_size\":\"2.3M\",\"add_time\":\"2024-03-01 08:30:00\",\"category_name\":\"研报\"}",
                CollectionArticleBean.class))));
        assertTrue(texts(PersonApp.laidOut(list)).contains("2.3M"));
        // the list is refreshed: its one row now is a pdf with a title only, bound into the same row
        adapter.setArticles(new java.util.ArrayList<>(java.util.Collections.singletonList(gson.fromJson(
                "{\"media_type\":\"pdf\",\"title\":\"季报摘要\"}", CollectionArticleBean.class))));
        String shown = texts(PersonApp.laidOut(list));
        assertTrue(shown, shown.contains("季报摘要"));
        // The shown text is also the assertion message, so a failure reports what the row actually
        // displayed.
        assertTrue(shown, !shown.contains("2.3M") && !shown.contains("2024-03-01") && !shown.contains("研报"));
    }

    @Test
    public void aSystemMedalWithoutNameOrConditionShowsNoneOfTheMedalShownBefore() {
        android.app.Activity activity = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        androidx.recyclerview.widget.RecyclerView list = new androidx.recyclerview.widget.RecyclerView(activity);
        list.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(activity));
        MedalAdapter2 adapter = new MedalAdapter2(activity);
        list.setAdapter(adapter);
        com.google.gson.Gson gson = new com.google.gson.Gson();
        // A medal with a name and a condition fills the first bound row.
        adapter.setMedals(java.util.Collections.singletonList(gson.fromJson(
                "{\"medalId\":1,\"medalName\":\"新人勋章\",\"medalCondition\":\"注册即可获得\"}", MedalListRespBean.class)));
        assertTrue(texts(PersonApp.laidOut(list)).contains("新人勋章"));
        // the group's one medal now has neither name nor condition, bound into the same row
        adapter.setMedals(java.util.Collections.singletonList(gson.fromJson("{\"medalId\":2}", MedalListRespBean.class)));
        String shown = texts(PersonApp.laidOut(list));
        assertTrue(shown, !shown.contains("新人勋章") && !shown.contains("注册即可获得"));
    }

    @Test
    public void thePasswordFormRefusesAShortOrMismatchedPassword() {
        // Two submits on one form: first a 3-character password with a matching confirmation, so
        // only the 6-character minimum can refuse it.
        UpdataLoginPwdActivity pwd = Robolectric.buildActivity(UpdataLoginPwdActivity.class).setup().get();
        BaseUpdatePwdBinding p = binding(pwd);
        p.newPwdInput.setText("abc");
        p.confirmPwdInput.setText("abc");
        click(p.submitButton);
        assertEquals("密码不能少于6位", toast());
        // Both entries are 8 characters and differ only in the last one, so only the match check
        // can refuse them.
        p.newPwdInput.setText("abc12345");
        p.confirmPwdInput.setText("abc12346");
        click(p.submitButton);
        assertEquals("两次输入密码不一致", toast());
    }
}
