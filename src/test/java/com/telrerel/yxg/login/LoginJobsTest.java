package com.telrerel.yxg.login;

import android.app.Dialog;
import android.os.Looper;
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
import com.telrerel.yxg.view.fragment.home.MyFragment;
import com.telrerel.yxg.view.fragment.login.PwdLoginFragment;
import com.telrerel.yxg.view.fragment.login.SmsLoginFragment;

import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.time.Duration;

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
import static org.robolectric.Shadows.shadowOf;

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
        // the page keeps the server's token from the answer, which its callback gets 100 ms later
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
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

    /** B1 rules: an empty password or a short one shows the app's message and nothing is sent. */
    @Test
    public void b1_emptyAndShortPassword() throws Exception {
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

}
