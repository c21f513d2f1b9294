package com.telrerel.yxg.login;

import android.app.Dialog;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.telrerel.yxg.MainActivity;
import com.telrerel.yxg.prod.wxapi.WXEntryActivity;
import com.telrerel.yxg.MainApp;
import com.telrerel.yxg.R;
import com.telrerel.yxg.account.viewmodel.SmsAuthViewModel;
import com.telrerel.yxg.account.viewmodel.UserCenterViewModel;
import com.telrerel.yxg.module.form.ChangePasswordMobForm;
import com.telrerel.yxg.utils.download.Md5Util;
import com.telrerel.yxg.server.StubServer;
import com.telrerel.yxg.user.UserConfig;
import com.telrerel.yxg.utils.KeyStoreUtils;
import com.telrerel.yxg.utils.dialog.BiometridLoginDialog;
import com.telrerel.yxg.utils.dialog.TipsLoginDialog;
import com.telrerel.yxg.view.dialog.BiometricPrivacyDialog;
import com.telrerel.yxg.view.dialog.CancelAccountDialog;
import com.telrerel.yxg.view.dialog.SlideUnlockDialog;
import com.telrerel.yxg.db.biomitric.BiometricDbManager;
import com.telrerel.yxg.view.activities.login.BiometricActivity;
import com.telrerel.yxg.view.activities.login.LoginActivity;
import com.telrerel.yxg.view.activities.login.RegisterActivity;
import com.telrerel.yxg.view.activities.person.ConfirmPhoneActivity;
import com.telrerel.yxg.view.activities.person.SelectXueGuanActivity;
import com.telrerel.yxg.view.activities.person.SettingActivity;
import com.telrerel.yxg.view.activities.person.UpdataLoginPwdActivity;
import com.telrerel.yxg.view.fragment.login.PwdLoginFragment;
import com.telrerel.yxg.view.fragment.login.SmsLoginFragment;

import com.tencent.mm.opensdk.modelmsg.SendAuth;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.telrerel.yxg.MainApp.click;
import static com.telrerel.yxg.MainApp.next;
import static com.telrerel.yxg.MainApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Login, registration and logout from the login page the app's start shows. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class LoginJobsTest {

    private static String newMobile() {
        return String.format("137%08d", System.nanoTime() / 1000 % 100000000L);
    }

    /** The login page's tab of this class (the pager creates both). */
    private static View page(LoginActivity login, Class<? extends Fragment> tab) {
        MainApp.texts(login.getWindow().getDecorView());
        for (Fragment f : login.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + tab.getSimpleName());
    }

    private static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    private static void toast(String text) {
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Asks for an SMS code for this mobile with the button, then types the code the server sent. */
    private static void smsCode(View root, int send, int field, String mobile) {
        View button = root.findViewById(send);
        click(button);
        // the page keeps the server's token from its answer when it starts the resend countdown
        waitFor("sms code", () -> !button.isClickable());
        type(root, field, StubServer.get().smsCode(mobile));
    }

    /** Drags the slide check's slider to its end. */
    private static void slide(Dialog slide) {
        View slider = slide.findViewById(R.id.slide_unlock_view);
        MainApp.texts(slider);
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 5, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, slider.getWidth() * 2, 5, 0));
    }

    /** The SMS tab: mobile, code from the server, agreement ticked, login. */
    private static void smsLogin(LoginActivity login, String mobile) {
        ((ViewPager) login.findViewById(R.id.view_pager)).setCurrentItem(1);
        View sms = page(login, SmsLoginFragment.class);
        type(sms, R.id.et_phone, mobile);
        smsCode(sms, R.id.tv_send_sms, R.id.et_sms_code, mobile);
        ((CheckBox) sms.findViewById(R.id.cb_agreement)).setChecked(true);
        click(sms.findViewById(R.id.btn_login));
    }

    private static SelectXueGuanActivity loggedIn(String mobile) {
        waitFor("login", () -> UserConfig.getInstance().isLoggedIn());
        assertEquals(mobile, UserConfig.getInstance().getUser().getMobile());
        return next(SelectXueGuanActivity.class);
    }

    /** Password login; the agreement not ticked, the app asks first and logs in on "agree". */
    @Test
    public void passwordLogin() throws Exception {
        MainApp.agreed();
        View pwd = page(MainApp.login, PwdLoginFragment.class);
        type(pwd, R.id.et_phone, StubServer.DEMO_MOBILE);
        type(pwd, R.id.et_password, StubServer.DEMO_PASSWORD);
        click(pwd.findViewById(R.id.btn_login));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask instanceof TipsLoginDialog);
        click(ask.findViewById(R.id.yes));
        loggedIn(StubServer.DEMO_MOBILE);
        assertTrue(((CheckBox) pwd.findViewById(R.id.cb_agreement)).isChecked());
    }

    /** With a wrong password: refused; each next try comes after the slide check, and the fifth wrong one locks the phone out. */
    @Test
    public void wrongPasswordThenLockedOut() throws Exception {
        MainApp.agreed();
        View pwd = page(MainApp.login, PwdLoginFragment.class);
        type(pwd, R.id.et_phone, newMobile());
        type(pwd, R.id.et_password, "wrong123");
        ((CheckBox) pwd.findViewById(R.id.cb_agreement)).setChecked(true);
        for (int i = 1; i <= 5; i++) {
            int toasts = ShadowToast.shownToastCount();
            click(pwd.findViewById(R.id.btn_login));
            if (i > 1) {
                assertTrue(ShadowDialog.getLatestDialog() instanceof SlideUnlockDialog);
                slide(ShadowDialog.getLatestDialog());
            }
            if (i < 5) {
                waitFor("refused", () -> ShadowToast.shownToastCount() > toasts);
                assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
            }
        }
        waitFor("locked out", () -> ShadowDialog.getLatestDialog() instanceof CancelAccountDialog);
        assertTrue(MainApp.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("请在 5 分钟后重试"));
    }

    /** After a wrong password: with the agreement unticked, the slide check is followed by the agreement question, not a login. */
    @Test
    public void slideCheckAsksAgreementFirst() throws Exception {
        MainApp.agreed();
        View pwd = page(MainApp.login, PwdLoginFragment.class);
        type(pwd, R.id.et_phone, StubServer.DEMO_MOBILE);
        type(pwd, R.id.et_password, "wrong123");
        ((CheckBox) pwd.findViewById(R.id.cb_agreement)).setChecked(true);
        click(pwd.findViewById(R.id.btn_login));
        toast("账号或密码错误");
        type(pwd, R.id.et_password, StubServer.DEMO_PASSWORD);
        ((CheckBox) pwd.findViewById(R.id.cb_agreement)).setChecked(false);
        click(pwd.findViewById(R.id.btn_login));
        slide(ShadowDialog.getLatestDialog());
        waitFor("agreement asked", () -> ShadowDialog.getLatestDialog() instanceof TipsLoginDialog);
        assertFalse(UserConfig.getInstance().isLoggedIn());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.yes));
        loggedIn(StubServer.DEMO_MOBILE);
    }

    /** An empty password or a short one shows the app's message and nothing is sent. */
    @Test
    public void emptyAndShortPassword() throws Exception {
        MainApp.agreed();
        View pwd = page(MainApp.login, PwdLoginFragment.class);
        type(pwd, R.id.et_phone, StubServer.DEMO_MOBILE);
        click(pwd.findViewById(R.id.btn_login));
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        type(pwd, R.id.et_password, "abc12");
        click(pwd.findViewById(R.id.btn_login));
        assertEquals("密码不能少于6位", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof TipsLoginDialog).count());
    }

    /** WeChat login of a WeChat account without a phone: WeChat answers, the app binds a phone by SMS. */
    @Test
    public void weChatLoginBindsPhone() throws Exception {
        String mobile = newMobile();
        MainApp.agreed();
        ((CheckBox) page(MainApp.login, PwdLoginFragment.class).findViewById(R.id.cb_agreement)).setChecked(true);
        click(MainApp.login.findViewById(R.id.btn_login_wx));
        assertEquals("您还未安装微信", ShadowToast.getTextOfLatestToast());
        // WeChat's answer to the authorization request comes back through the entry activity
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "wx-" + mobile;
        WXEntryActivity wx = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        wx.onResp(resp);
        waitFor("no phone yet", wx::isFinishing);
        ConfirmPhoneActivity bind = next(ConfirmPhoneActivity.class);
        View root = bind.getWindow().getDecorView();
        type(root, R.id.et_confirm_phone, mobile);
        smsCode(root, R.id.btn_send_sms, R.id.et_confirm_sms, mobile);
        click(root.findViewById(R.id.btn_next_step));
        loggedIn(mobile);
    }

    /** SMS login; a wrong code shows the server's message, and a new code is then sent only behind the slide check. */
    @Test
    public void smsLoginAfterWrongCode() throws Exception {
        String mobile = newMobile();
        MainApp.agreed();
        ((ViewPager) MainApp.login.findViewById(R.id.view_pager)).setCurrentItem(1);
        View sms = page(MainApp.login, SmsLoginFragment.class);
        type(sms, R.id.et_phone, mobile);
        smsCode(sms, R.id.tv_send_sms, R.id.et_sms_code, mobile);
        String first = StubServer.get().smsCode(mobile);
        type(sms, R.id.et_sms_code, first.equals("000000") ? "111111" : "000000");
        ((CheckBox) sms.findViewById(R.id.cb_agreement)).setChecked(true);
        click(sms.findViewById(R.id.btn_login));
        toast("验证码错误");
        click(sms.findViewById(R.id.tv_send_sms));
        Dialog slide = ShadowDialog.getLatestDialog();
        assertTrue(slide instanceof SlideUnlockDialog);
        slide(slide);
        waitFor("new code", () -> !first.equals(StubServer.get().smsCode(mobile)));
        long answered = System.currentTimeMillis() + 1000;
        waitFor("the page gets the answer", () -> System.currentTimeMillis() > answered);
        type(sms, R.id.et_sms_code, StubServer.get().smsCode(mobile));
        click(sms.findViewById(R.id.btn_login));
        loggedIn(mobile);
    }

    /** One-tap login: no carrier gateway answers here, so the app says so and keeps its own login page. */
    @Test
    public void oneTapFallsBackToLoginPage() throws Exception {
        MainApp.agreed();
        Thread.sleep(2100); // the one-tap button ignores a tap within 2 s of the login gate's
        click(MainApp.login.findViewById(R.id.btn_login_secVerify));
        toast("一键登录失败，请使用其他方式登录");
        assertFalse(MainApp.login.isFinishing());
        assertFalse(UserConfig.getInstance().isLoggedIn());
    }

    /** Register from the login page: phone, SMS code, agreement, then logged in and on to the study hall; a registered phone is refused. */
    @Test
    public void register() throws Exception {
        String mobile = newMobile();
        MainApp.agreed();
        click(MainApp.login.findViewById(R.id.btn_register));
        RegisterActivity reg = next(RegisterActivity.class);
        View root = reg.getWindow().getDecorView();
        // a phone already registered (the seeded account) is refused, and the user is told
        type(root, R.id.et_register_phone, "13800138000");
        click(root.findViewById(R.id.btn_register_send_sms));
        toast("该手机号已注册");
        type(root, R.id.et_register_phone, mobile);
        smsCode(root, R.id.btn_register_send_sms, R.id.et_register_sms, mobile);
        ((CheckBox) root.findViewById(R.id.check_box)).setChecked(true);
        click(root.findViewById(R.id.btn_register));
        loggedIn(mobile);
    }

    /** Forgot password: the SMS code proves the phone, the new password is set, and it logs in. */
    @Test
    public void forgotPassword() throws Exception {
        String mobile = newMobile();
        MainApp.mainScreen(mobile);
        MainApp.agreed();
        View pwd = page(MainApp.login, PwdLoginFragment.class);
        click(pwd.findViewById(R.id.tv_forget_pwd));
        ConfirmPhoneActivity confirm = next(ConfirmPhoneActivity.class);
        View root = confirm.getWindow().getDecorView();
        type(root, R.id.et_confirm_phone, mobile);
        smsCode(root, R.id.btn_send_sms, R.id.et_confirm_sms, mobile);
        click(root.findViewById(R.id.btn_next_step));
        UpdataLoginPwdActivity set = next(UpdataLoginPwdActivity.class);
        View form = set.getWindow().getDecorView();
        type(form, R.id.et_persion_updata_pwd, "new123456");
        type(form, R.id.et_persion_updata_confirm_pwd, "new123456");
        click(form.findViewById(R.id.btn_persion_updata_pwd_submit));
        waitFor("password set", set::isFinishing);
        // a password sent for the phone with neither its SMS token nor a session is refused
        ChangePasswordMobForm forged = new ChangePasswordMobForm();
        forged.setMobile(mobile);
        forged.setPasswd(Md5Util.generateCode("hacked123"));
        new UserCenterViewModel().changePasswordByMobile(forged);
        toast("验证码错误");
        type(pwd, R.id.et_phone, mobile);
        type(pwd, R.id.et_password, "new123456");
        ((CheckBox) pwd.findViewById(R.id.cb_agreement)).setChecked(true);
        click(pwd.findViewById(R.id.btn_login));
        loggedIn(mobile);
    }

    /** A row further down the My tab: the user scrolls down to it, then taps it. */
    private static void scrolledAndTapped(View row) {
        MainApp.texts(row);
        row.requestRectangleOnScreen(new Rect(0, 0, row.getWidth(), row.getHeight()), true);
        MainApp.tap(row);
    }

    /** The My tab's logout, confirmed. */
    private static void logout(MainActivity main) throws InterruptedException {
        Thread.sleep(2100); // the login gate ignores a call within 2 s of the last one (the start's)
        scrolledAndTapped(MainApp.withText(MainApp.tab(main, 5, "main/tabs/my").getView(), "退出登录"));
        MainApp.tap(MainApp.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        waitFor("logged out", () -> !UserConfig.getInstance().isLoggedIn());
    }

    /** Logout from the My tab: the server session ends, the app forgets the user and shows the login page. */
    @Test
    public void logoutFromTheMyTab() throws Exception {
        logout(MainApp.mainScreen());
        next(LoginActivity.class);
    }

    /** Signed in, the study hall not chosen yet: the My tab shows the user. */
    @Test
    public void theMyTabBeforeAStudyHallIsChosenShowsTheUser() throws Exception {
        String mobile = newMobile();
        MainActivity main = MainApp.agreed();
        smsLogin(MainApp.login, mobile);
        loggedIn(mobile);
        assertTrue(MainApp.texts(MainApp.tab(main, 5, "main/tabs/my").getView()).contains(mobile.substring(0, 3) + "****"));
    }

    /** The phone's fingerprint prompt shows and passes. */
    private static void promptPassed() {
        waitFor("prompt", () -> ShadowBiometricPrompt.getCurrentPrompt() != null);
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
    }

    /** The biometric page's login: the agreement not ticked, its dialog's 同意 ticks it; the prompt passes, the app signs. */
    private static void biometricLogin(View page) {
        MainApp.tap(page.findViewById(R.id.tv_biometric_login));
        assertTrue(ShadowDialog.getLatestDialog() instanceof BiometridLoginDialog);
        MainApp.tap(ShadowDialog.getLatestDialog().findViewById(R.id.yes));
        promptPassed();
    }

    /**
     * 我的 › 设置 › 指纹/面容登录 on (prompt passed) binds the phone's key; after logout the biometric page signs the
     * user in with it. A key the server does not hold (opened since on another phone) is refused: the app asks to open it again.
     */
    @Test
    public void biometricLoginAfterLogout() throws Exception {
        String mobile = newMobile();
        MainActivity main = MainApp.mainScreen(mobile);
        // the home page's guide to open it, after a sign-in by SMS: not now
        waitFor("guide", () -> ShadowDialog.getLatestDialog() instanceof BiometricPrivacyDialog);
        MainApp.tap(ShadowDialog.getLatestDialog().findViewById(R.id.no));
        scrolledAndTapped((View) MainApp.withText(MainApp.tab(main, 5, "main/tabs/my").getView(), "设置").getParent());
        SettingActivity settings = next(SettingActivity.class);
        Switch on = settings.findViewById(R.id.biometric_switch);
        MainApp.tap(on);
        MainApp.tap(ShadowDialog.getLatestDialog().findViewById(R.id.yes));
        promptPassed();
        waitFor("switch on", on::isChecked);
        settings.onBackPressed();
        try {
            logout(main);
            View page = next(BiometricActivity.class).getWindow().getDecorView();
            assertTrue(MainApp.texts(page).contains(mobile.substring(0, 3) + "****" + mobile.substring(7)));
            biometricLogin(page);
            SelectXueGuanActivity hall = loggedIn(mobile);
            MainApp.tap(MainApp.list(hall.getWindow().getDecorView()).getChildAt(0));
            waitFor("main screen", hall::isFinishing);
            logout(main);
            // the phone's key now one the server does not hold (the user has opened it on another phone since)
            String userId = BiometricDbManager.getBiometricDb(mobile).getUserId();
            KeyStoreUtils.generateAndStoreKey();
            BiometricDbManager.saveBiometricDb(mobile, userId, UserConfig.getTempValue());
            biometricLogin(next(BiometricActivity.class).getWindow().getDecorView());
            waitFor("refused", () -> MainApp.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("生物识别已失效，请重新开启"));
            assertFalse(UserConfig.getInstance().isLoggedIn());
        } finally {
            BiometricDbManager.deleteBiometricDb(mobile);
        }
    }

    /** After the staff reset the password, the next login opens the password page from the study hall; the new one is stored. */
    @Test
    public void forcedPasswordChange() throws Exception {
        String mobile = newMobile();
        MainApp.mainScreen(mobile);
        StubServer.get().resetPassword(mobile);
        MainApp.agreed();
        smsLogin(MainApp.login, mobile);
        loggedIn(mobile);
        waitFor("password page", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        UpdataLoginPwdActivity set = next(UpdataLoginPwdActivity.class);
        View form = set.getWindow().getDecorView();
        type(form, R.id.et_persion_updata_pwd, "new654321");
        type(form, R.id.et_persion_updata_confirm_pwd, "new654321");
        click(form.findViewById(R.id.btn_persion_updata_pwd_submit));
        toast("设置密码成功");
        waitFor("done", set::isFinishing);
        assertTrue(UserConfig.getInstance().getUser().getPasswd());
    }

    /** A user who applied to cancel the account logs in: the app offers to undo it and the server undoes it. */
    @Test
    public void undoAccountCancellation() throws Exception {
        String mobile = newMobile();
        MainApp.mainScreen(mobile);
        SmsAuthViewModel vm = new SmsAuthViewModel();
        vm.getCancelLiveData();
        vm.requestBizSms(mobile);
        waitFor("sms", () -> vm.getSmsToken2() != null);
        vm.cancelAccount(mobile, "其他", "", StubServer.get().smsCode(mobile), vm.getSmsToken2());
        waitFor("cancel applied", () -> vm.getCancelLiveData().getValue() != null);
        MainApp.agreed();
        smsLogin(MainApp.login, mobile);
        waitFor("undo offered", () -> ShadowDialog.getLatestDialog() instanceof CancelAccountDialog);
        String offer = MainApp.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(offer, offer.contains("您的账号已申请注销，将于") && offer.contains("撤销注销后可继续使用"));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.yes)); // 撤销注销
        click(ShadowDialog.getLatestDialog().findViewById(R.id.yes)); // 确认撤销
        toast("ok");
        assertFalse(UserConfig.getInstance().isLoggedIn());
        click(page(MainApp.login, SmsLoginFragment.class).findViewById(R.id.btn_login));
        loggedIn(mobile);
    }
}
