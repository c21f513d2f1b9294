/*
 * Robolectric tests that walk from the My tab of the main screen into each settings job and check
 * what it stores or shows. setUp keeps the main activity, the signed-in mobile and the My
 * fragment, which the helpers use. settings() opens the settings screen and next() takes the
 * activity started from it. row() finds a label anywhere in the settings view tree and clicks its
 * parent row. Jobs that need the server read SMS codes from the stub server and wait for the
 * answering toast or dialog. Tests that change global switches or URLs set them back afterwards.
 */
package com.telrerel.yxg.person;

import android.view.View;
import android.widget.TextView;


import com.telrerel.lib_common.ui.navigator.AppBottomBar;
import com.telrerel.lib_common.util.file.FileUtils;
import com.telrerel.yxg.R;
import com.telrerel.yxg.databinding.ActivityConfirmPhoneBinding;
import com.telrerel.yxg.databinding.ActivitySettingBinding;
import com.telrerel.yxg.databinding.BaseUpdatePwdBinding;
import com.telrerel.yxg.databinding.CancellationAccountBinding;
import com.telrerel.yxg.databinding.NotifySettingBinding;
import com.telrerel.yxg.databinding.ServerConfigBaseBinding;
import com.telrerel.yxg.server.StubServer;
import com.telrerel.yxg.user.AppConfigStore;
import com.telrerel.yxg.user.UrlConfig;
import com.telrerel.yxg.user.UserConfig;
import com.telrerel.yxg.view.activities.person.AboutUsActivity;
import com.telrerel.yxg.view.activities.person.CancellationAccountActivity;
import com.telrerel.yxg.view.activities.person.DestroyAccountActivity;
import com.telrerel.yxg.view.activities.person.DestroyAccountConfirmActivity;
import com.telrerel.yxg.view.activities.person.ConfirmPhoneActivity;
import com.telrerel.yxg.view.activities.person.DomainSwitchActivity;
import com.telrerel.yxg.view.activities.person.NotifySettingActivity;
import com.telrerel.yxg.MainActivity;
import com.telrerel.yxg.view.activities.person.SettingActivity;
import com.telrerel.yxg.view.activities.person.UpdataLoginPwdActivity;
import com.telrerel.yxg.view.activities.person.WebSettingActivity;
import com.telrerel.yxg.view.fragment.home.MyFragment;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import static com.telrerel.yxg.person.PersonApp.binding;
import static com.telrerel.yxg.MainApp.click;
import static com.telrerel.yxg.MainApp.next;
import static com.telrerel.yxg.MainApp.texts;
import static com.telrerel.yxg.person.PersonApp.toast;
import static com.telrerel.yxg.MainApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs of the settings, from the "我的" tab of the main screen of a freshly signed-in user.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SettingsJobsTest {

    /**
     * The main activity from setUp; its bottom bar is used to leave the My tab and come back.
     */
    private MainActivity centre;
    private MyFragment my;
    /**
     * The signed-in mobile, used to look up the SMS codes the stub server issued.
     */
    private String mobile;

    @Before
    public void setUp() throws Exception {
        centre = PersonApp.mainScreen();
        mobile = PersonApp.mobile;
        my = PersonApp.my(centre);
    }

    /** The settings screen as the My page's settings row opens it. */
    private SettingActivity settings() {
        // Calls the fragment's click handler directly, passing its root view, instead of locating
        // the row on screen.
        my.clickSetting(my.getView());
        return next(SettingActivity.class);
    }

    /** Clicks the settings row whose label is the text. */
    private static void row(SettingActivity s, String label) {
        // A one-element array, so the recursive search can return what it found.
        View[] found = new View[1];
        find(s.getWindow().getDecorView(), label, found);
        assertTrue("no row " + label, found[0] != null);
        // Clicks the label's parent, the whole row, not the text view itself.
        click((View) found[0].getParent());
    }

    /**
     * Depth-first walk over the whole tree. Every match overwrites out, so the last match in
     * traversal order wins. contentEquals compares the characters, so styled text still matches.
     */
    private static void find(View v, String text, View[] out) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) out[0] = v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) find(((android.view.ViewGroup) v).getChildAt(i), text, out);
        }
    }

    /** The cache size a screen shows: one size, at least the 300 KB the test put in the pdf, picture and web folders. */
    private static void showsCacheSize(TextView v) {
        String size = v.getText().toString();
        // For example "307.20KB" passes; "0.30MB" or "307.2KB" fails the pattern, and "299.99KB"
        // fails the 300 minimum.
        assertTrue(size, size.matches("\\d+\\.\\d\\dKB") && Double.parseDouble(size.replace("KB", "")) >= 300);
    }

    @Test
    public void settingsHubShowsTheAccountState() throws Exception {
        // files the app keeps: 100 KB in each of its pdf, picture and web folders
        for (String dir : new String[]{FileUtils.PDF_DIR, FileUtils.PICTURE_DIR, FileUtils.WEB_DIR}) {
            new File(dir).mkdirs();
            // 100 * 1024 = 102400 zero bytes per folder, 300 KB across the three.
            Files.write(new File(dir, "n1.bin").toPath(), new byte[100 * 1024]);
        }
        // back on the My tab, it counts the cache again
        AppBottomBar bar = centre.findViewById(R.id.nav_view);
        // Switching to the first tab and back to the last one, the My tab, makes it count the
        // cache again.
        click(bar.getChildAt(0));
        click(bar.getChildAt(bar.getChildCount() - 1));
        showsCacheSize(my.getView().findViewById(R.id.tv_cache_size));
        SettingActivity s = settings();
        ActivitySettingBinding b = binding(s);
        showsCacheSize(b.cacheSizeText);
        // A fresh user has no WeChat binding, so the row shows the not-bound tip.
        assertEquals(s.getString(R.string.str_person_center_wx_no_bind_tip), b.wxBindText.getText().toString());
        row(s, "关于我们");
        next(AboutUsActivity.class);
    }

    @Test
    public void changeLoginPasswordWithAnSmsCode() {
        SettingActivity s = settings();
        row(s, "修改登录密码");
        ConfirmPhoneActivity confirm = next(ConfirmPhoneActivity.class);
        ActivityConfirmPhoneBinding c = binding(confirm);
        click(c.btnSendSms);
        // Waits both for the code to exist on the server and for the countdown to run, before the
        // code is typed.
        waitFor("sms countdown", () -> StubServer.get().smsCode(mobile) != null && c.btnSendSms.getText().toString().endsWith(confirm.getString(R.string.str_sceond_en)));
        c.etConfirmSms.setText(StubServer.get().smsCode(mobile));
        click(c.btnNextStep);
        UpdataLoginPwdActivity pwd = next(UpdataLoginPwdActivity.class);
        BaseUpdatePwdBinding p = binding(pwd);
        p.newPwdInput.setText("abc12345");
        p.confirmPwdInput.setText("abc12345");
        click(p.submitButton);
        waitFor("password set", () -> "设置密码成功".equals(toast()));
    }

    @Test
    public void notificationSwitchesAreStored() {
        SettingActivity s = settings();
        row(s, "消息通知");
        NotifySettingActivity n = next(NotifySettingActivity.class);
        NotifySettingBinding b = binding(n);
        // Reads the stored value first, so the test holds whichever way the switch started.
        boolean live = AppConfigStore.isLiveNotify();
        click(b.liveNotifySwitch);
        // One click must flip both the stored flag and the switch on screen.
        assertEquals(!live, AppConfigStore.isLiveNotify());
        assertEquals(!live, b.liveNotifySwitch.isChecked());
    }

    @Test
    public void proxySettingsAreSavedWhenTheProxyBuildShowsThem() {
        // Sets the proxy build flag on so the proxy row exists; finally turns it off again for the
        // other tests.
        AppConfigStore.usingProxy = true;
        try {
            SettingActivity s = settings();
            row(s, "网页代理设置");
            WebSettingActivity w = next(WebSettingActivity.class);
            ServerConfigBaseBinding b = binding(w);
            b.ipInput.setText("127.0.0.1");
            b.proxyInput.setText("8888");
            click(b.saveButton);
            assertEquals("127.0.0.1", AppConfigStore.getWebProxy().getIp());
            assertEquals("8888", AppConfigStore.getWebProxy().getProxy());
        } finally {
            AppConfigStore.usingProxy = false;
        }
    }

    @Test
    public void domainSwitchSavesTheBaseUrls() {
        // The domain switch is opened from the My fragment, not from settings.
        my.clickDomainSwitch(my.getView());
        DomainSwitchActivity d = next(DomainSwitchActivity.class);
        TextView api = d.findViewById(R.id.api_url_input);
        // The screen starts out showing the current API base URL.
        assertEquals(UrlConfig.getApiUrl(), api.getText().toString());
        TextView crm = d.findViewById(R.id.crm_url_input);
        String crmUrl = StubServer.get().httpUrl() + "/crm-test";
        crm.setText(crmUrl);
        click(d.findViewById(R.id.save_button));
        assertEquals(crmUrl, UrlConfig.getCrmUrl());
        // Saving also closes the screen.
        assertTrue(d.isFinishing());
        // Points the CRM URL back at the stub server for the tests that follow.
        UrlConfig.setCrmUrl(StubServer.get().httpUrl());
    }

    @Test
    public void aboutShowsTheVersion() {
        SettingActivity s = settings();
        row(s, "关于我们");
        AboutUsActivity a = next(AboutUsActivity.class);
        assertTrue(texts(a.getWindow().getDecorView()).contains("V1.20.19"));
    }

    @Test
    public void deleteAccountWithReasonAndSmsCode() {
        SettingActivity s = settings();
        row(s, "注销账户");
        CancellationAccountActivity agree = next(CancellationAccountActivity.class);
        CancellationAccountBinding b = binding(agree);
        // Next stays disabled until the agreement row is clicked.
        assertFalse(b.nextButton.isEnabled());
        click(b.agreementRow);
        click(b.nextButton);
        DestroyAccountActivity reason = next(DestroyAccountActivity.class);
        // Picks the first cancel reason in the list before submitting.
        PersonApp.clickItem(reason.findViewById(R.id.rv_content), 0);
        click(reason.findViewById(R.id.btn_submit));
        // built here to be destroyed at the end: that stops the page's 120 s SMS countdown
        ActivityController<DestroyAccountConfirmActivity> page = Robolectric.buildActivity(DestroyAccountConfirmActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        DestroyAccountConfirmActivity confirm = page.get();
        TextView send = confirm.findViewById(R.id.send_sms_button);
        click(send);
        // the page has the server's answer (its SMS token) once its countdown runs, not when the server sent the code
        waitFor("sms countdown", () -> send.getText().toString().endsWith(confirm.getString(R.string.str_sceond_en)));
        ((TextView) confirm.findViewById(R.id.sms_code_edit)).setText(StubServer.get().smsCode(mobile));
        click(confirm.findViewById(R.id.deregister_button));
        // The submitted request is answered with a dialog; its yes button has to be pressed to
        // sign out.
        waitFor("cancel answer", () -> PersonApp.dialogView(R.id.message) != null
                && texts(PersonApp.dialogView(R.id.message)).contains("注销申请已提交"));
        click(PersonApp.dialogView(R.id.yes));
        // Confirming signs the user out and closes the confirm page.
        waitFor("signed out", () -> !UserConfig.getInstance().isLoggedIn() && confirm.isFinishing());
        page.destroy();
    }

    @Test
    public void upgradeCheckSaysTheAppIsCurrent() {
        SettingActivity s = settings();
        row(s, "检查更新");
        // The stub server answers the upgrade check with no newer version, so the toast says the
        // app is current.
        waitFor("upgrade answer", () -> "已是最新版本".equals(toast()));
    }
}
