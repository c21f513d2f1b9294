package com.telrerel.yxg.login;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.telrerel.yxg.MainActivity;
import com.telrerel.yxg.prod.wxapi.WXEntryActivity;
import com.telrerel.yxg.MainApp;
import com.telrerel.yxg.R;
import com.telrerel.yxg.account.viewmodel.SmsAuthViewModel;
import com.telrerel.yxg.server.StubServer;
import com.telrerel.yxg.user.UserConfig;
import com.telrerel.yxg.utils.dialog.TipsLoginDialog;
import com.telrerel.yxg.view.activities.login.LoginActivity;
import com.telrerel.yxg.view.activities.login.RegisterActivity;
import com.telrerel.yxg.view.activities.person.ConfirmPhoneActivity;
import com.telrerel.yxg.view.activities.person.SelectXueGuanActivity;
import com.telrerel.yxg.view.activities.person.UpdataLoginPwdActivity;
import com.telrerel.yxg.view.fragment.login.PwdLoginFragment;
import com.telrerel.yxg.view.fragment.login.SmsLoginFragment;

import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.telrerel.yxg.MainApp.click;
import static com.telrerel.yxg.MainApp.next;
import static com.telrerel.yxg.MainApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Jobs B1-B10: login, registration and logout from the login page the app's start shows. */
@RunWith(RobolectricTestRunner.class)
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

    /** The first view under v showing exactly this text. */
    private static View byText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = byText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void toast(String text) {
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Asks for an SMS code for this mobile with the button, then types the code the server sent. */
    private static void smsCode(View root, int send, int field, String mobile) {
        click(root.findViewById(send));
        waitFor("sms code", () -> StubServer.get().smsCode(mobile) != null);
        type(root, field, StubServer.get().smsCode(mobile));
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

    /** B1: password login; the agreement not ticked, the app asks first and logs in on "agree". */
    @Test
    public void b1_passwordLogin() throws Exception {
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

    /** B1 rules: an empty password and a wrong one show the app's messages and nobody is logged in. */
    @Test
    public void b1_emptyAndWrongPassword() throws Exception {
        MainApp.agreed();
        View pwd = page(MainApp.login, PwdLoginFragment.class);
        type(pwd, R.id.et_phone, StubServer.DEMO_MOBILE);
        click(pwd.findViewById(R.id.btn_login));
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        type(pwd, R.id.et_password, "wrong1234");
        ((CheckBox) pwd.findViewById(R.id.cb_agreement)).setChecked(true);
        click(pwd.findViewById(R.id.btn_login));
        toast("账号或密码错误");
        assertFalse(UserConfig.getInstance().isLoggedIn());
    }

    /** B2: SMS login with the code the server sent. */
    @Test
    public void b2_smsLogin() throws Exception {
        String mobile = newMobile();
        MainApp.agreed();
        smsLogin(MainApp.login, mobile);
        loggedIn(mobile);
    }

    /** B2 rule: a wrong SMS code shows the server's message. */
    @Test
    public void b2_wrongSmsCode() throws Exception {
        MainApp.agreed();
        smsLogin(MainApp.login, newMobile());
        View sms = page(MainApp.login, SmsLoginFragment.class);
        type(sms, R.id.et_sms_code, "000000");
        click(sms.findViewById(R.id.btn_login));
        toast("验证码错误");
        assertFalse(UserConfig.getInstance().isLoggedIn());
    }

    /** B3: one-tap login; the carrier stand-in never verifies, so the app says to use another way. */
    @Test
    public void b3_oneTapFallsBack() throws Exception {
        MainApp.agreed();
        click(MainApp.login.findViewById(R.id.btn_login_secVerify));
        assertEquals("一键登录失败，请使用其他方式登录", ShadowToast.getTextOfLatestToast());
        assertFalse(MainApp.login.isFinishing());
    }

    /** B4: WeChat login of a WeChat account without a phone: WeChat answers, the app binds a phone by SMS. */
    @Test
    public void b4_weChatLoginBindsPhone() throws Exception {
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

    /** B6 + B8: register with an SMS code; the new account takes the first hall and must set a password. */
    @Test
    public void b6_b8_registerThenSetPassword() throws Exception {
        String mobile = newMobile();
        MainApp.agreed();
        click(MainApp.login.findViewById(R.id.btn_register));
        RegisterActivity reg = next(RegisterActivity.class);
        View root = reg.getWindow().getDecorView();
        type(root, R.id.et_register_phone, mobile);
        smsCode(root, R.id.btn_register_send_sms, R.id.et_register_sms, mobile);
        ((CheckBox) root.findViewById(R.id.check_box)).setChecked(true);
        click(root.findViewById(R.id.btn_register));
        SelectXueGuanActivity hall = loggedIn(mobile);
        waitFor("hall chosen", () -> UserConfig.getInstance().getXueGuanInfo() != null);
        UpdataLoginPwdActivity set = next(UpdataLoginPwdActivity.class);
        type(set.getWindow().getDecorView(), R.id.et_persion_updata_pwd, "pass4321");
        type(set.getWindow().getDecorView(), R.id.et_persion_updata_confirm_pwd, "pass4321");
        click(set.findViewById(R.id.btn_persion_updata_pwd_submit));
        waitFor("password set", set::isFinishing);
        assertTrue(UserConfig.getInstance().getUser().getPasswd());
        assertNotNull(hall);
    }

    /** B7: forgot password: confirm the phone by SMS, set a new password, log in with it. */
    @Test
    public void b7_forgotPassword() throws Exception {
        String mobile = newMobile();
        MainApp.mainScreen(mobile); // an account without a password
        MainApp.agreed();
        View pwd = page(MainApp.login, PwdLoginFragment.class);
        click(pwd.findViewById(R.id.tv_forget_pwd));
        ConfirmPhoneActivity confirm = next(ConfirmPhoneActivity.class);
        View root = confirm.getWindow().getDecorView();
        type(root, R.id.et_confirm_phone, mobile);
        smsCode(root, R.id.btn_send_sms, R.id.et_confirm_sms, mobile);
        click(root.findViewById(R.id.btn_next_step));
        UpdataLoginPwdActivity set = next(UpdataLoginPwdActivity.class);
        type(set.getWindow().getDecorView(), R.id.et_persion_updata_pwd, "newpw123");
        type(set.getWindow().getDecorView(), R.id.et_persion_updata_confirm_pwd, "newpw123");
        click(set.findViewById(R.id.btn_persion_updata_pwd_submit));
        waitFor("password set", set::isFinishing);
        type(pwd, R.id.et_phone, mobile);
        type(pwd, R.id.et_password, "newpw123");
        ((CheckBox) pwd.findViewById(R.id.cb_agreement)).setChecked(true);
        click(pwd.findViewById(R.id.btn_login));
        loggedIn(mobile);
    }

    /** B9: an account in cancellation logs in; the app offers to undo it, and then it logs in normally. */
    @Test
    public void b9_undoCancellation() throws Exception {
        String mobile = newMobile();
        MainApp.mainScreen(mobile);
        SmsAuthViewModel sms = new SmsAuthViewModel();
        sms.requestBizSms(mobile);
        waitFor("sms", () -> sms.getSmsToken2() != null);
        sms.cancelAccount(mobile, "其他", "", StubServer.get().smsCode(mobile), sms.getSmsToken2());
        waitFor("cancel applied", () -> sms.getCancelLiveData().getValue() != null);
        MainApp.agreed();
        smsLogin(MainApp.login, mobile);
        waitFor("undo offered", () -> ShadowDialog.getLatestDialog().findViewById(R.id.yes) != null
                && "撤销注销".equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.yes)).getText().toString()));
        assertFalse(UserConfig.getInstance().isLoggedIn());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.yes));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.yes)); // 确认撤销
        toast("ok");
        smsLogin(MainApp.login, mobile);
        loggedIn(mobile);
    }

    /** B10: logout from the My tab: confirm, the session ends and the login page opens. */
    @Test
    public void b10_logout() throws Exception {
        MainActivity main = MainApp.mainScreen();
        click(((ViewGroup) main.findViewById(R.id.nav_view)).getChildAt(5));
        MainApp.idle();
        click(byText(main.getWindow().getDecorView(), "退出登录"));
        click(byText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        waitFor("logged out", () -> !UserConfig.getInstance().isLoggedIn());
        toast("退出登录成功");
        next(LoginActivity.class);
    }
}
