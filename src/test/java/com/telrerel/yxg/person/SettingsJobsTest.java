package com.telrerel.yxg.person;

import android.view.View;
import android.widget.TextView;


import com.telrerel.yxg.R;
import com.telrerel.yxg.databinding.ActivityConfirmPhoneBinding;
import com.telrerel.yxg.databinding.ActivitySettingBinding;
import com.telrerel.yxg.databinding.BaseUpdatePwdBinding;
import com.telrerel.yxg.databinding.NotifySettingBinding;
import com.telrerel.yxg.databinding.ServerConfigBaseBinding;
import com.telrerel.yxg.server.StubServer;
import com.telrerel.yxg.user.AppConfigStore;
import com.telrerel.yxg.user.UrlConfig;
import com.telrerel.yxg.view.activities.person.AboutUsActivity;
import com.telrerel.yxg.view.activities.person.ConfirmPhoneActivity;
import com.telrerel.yxg.view.activities.person.DomainSwitchActivity;
import com.telrerel.yxg.view.activities.person.NotifySettingActivity;
import com.telrerel.yxg.MainActivity;
import com.telrerel.yxg.view.activities.person.SettingActivity;
import com.telrerel.yxg.view.activities.person.UpdataLoginPwdActivity;
import com.telrerel.yxg.view.activities.person.WebSettingActivity;
import com.telrerel.yxg.view.fragment.home.MyFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.telrerel.yxg.person.PersonApp.binding;
import static com.telrerel.yxg.person.PersonApp.click;
import static com.telrerel.yxg.person.PersonApp.next;
import static com.telrerel.yxg.person.PersonApp.texts;
import static com.telrerel.yxg.person.PersonApp.toast;
import static com.telrerel.yxg.person.PersonApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Jobs N1-N8 of the settings, from the "我的" tab of the main screen of a freshly signed-in user.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SettingsJobsTest {

    private MainActivity centre;
    private MyFragment my;
    private String mobile;

    @Before
    public void setUp() throws Exception {
        centre = PersonApp.mainScreen().get();
        mobile = PersonApp.mobile;
        my = PersonApp.my(centre);
    }

    /** The settings screen as the My page's settings row opens it. */
    private SettingActivity settings() {
        my.clickSetting(my.getView());
        return next(centre, SettingActivity.class);
    }

    /** Clicks the settings row whose label is the text. */
    private static void row(SettingActivity s, String label) {
        View[] found = new View[1];
        find(s.getWindow().getDecorView(), label, found);
        assertTrue("no row " + label, found[0] != null);
        click((View) found[0].getParent());
    }

    private static void find(View v, String text, View[] out) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) out[0] = v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) find(((android.view.ViewGroup) v).getChildAt(i), text, out);
        }
    }

    @Test
    public void n1_settingsHubShowsTheAccountState() {
        SettingActivity s = settings();
        ActivitySettingBinding b = binding(s);
        assertEquals(s.getString(R.string.str_person_center_wx_no_bind_tip), b.wxBindText.getText().toString());
        row(s, "关于我们");
        next(s, AboutUsActivity.class);
    }

    @Test
    public void n2_changeLoginPasswordWithAnSmsCode() {
        SettingActivity s = settings();
        row(s, "修改登录密码");
        ConfirmPhoneActivity confirm = next(s, ConfirmPhoneActivity.class);
        ActivityConfirmPhoneBinding c = binding(confirm);
        click(c.btnSendSms);
        waitFor(() -> StubServer.get().smsCode(mobile) != null && c.btnSendSms.getText().toString().endsWith(confirm.getString(R.string.str_sceond_en)));
        c.etConfirmSms.setText(StubServer.get().smsCode(mobile));
        click(c.btnNextStep);
        UpdataLoginPwdActivity pwd = next(confirm, UpdataLoginPwdActivity.class);
        BaseUpdatePwdBinding p = binding(pwd);
        p.newPwdInput.setText("abc12345");
        p.confirmPwdInput.setText("abc12345");
        click(p.submitButton);
        waitFor(() -> "设置密码成功".equals(toast()));
    }

    @Test
    public void n3_notificationSwitchesAreStored() {
        SettingActivity s = settings();
        row(s, "消息通知");
        NotifySettingActivity n = next(s, NotifySettingActivity.class);
        NotifySettingBinding b = binding(n);
        boolean live = AppConfigStore.isLiveNotify();
        click(b.liveNotifySwitch);
        assertEquals(!live, AppConfigStore.isLiveNotify());
        assertEquals(!live, b.liveNotifySwitch.isChecked());
    }

    @Test
    public void n4_proxySettingsAreSavedWhenTheProxyBuildShowsThem() {
        AppConfigStore.usingProxy = true;
        try {
            SettingActivity s = settings();
            row(s, "网页代理设置");
            WebSettingActivity w = next(s, WebSettingActivity.class);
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
    public void n5_domainSwitchSavesTheBaseUrls() {
        my.clickDomainSwitch(my.getView());
        DomainSwitchActivity d = next(centre, DomainSwitchActivity.class);
        TextView api = d.findViewById(R.id.api_url_input);
        assertEquals(UrlConfig.getApiUrl(), api.getText().toString());
        TextView crm = d.findViewById(R.id.crm_url_input);
        String crmUrl = StubServer.get().httpUrl() + "/crm-test";
        crm.setText(crmUrl);
        click(d.findViewById(R.id.save_button));
        assertEquals(crmUrl, UrlConfig.getCrmUrl());
        assertTrue(d.isFinishing());
        UrlConfig.setCrmUrl(StubServer.get().httpUrl());
    }

    @Test
    public void n6_aboutShowsTheVersion() {
        SettingActivity s = settings();
        row(s, "关于我们");
        AboutUsActivity a = next(s, AboutUsActivity.class);
        assertTrue(texts(a.getWindow().getDecorView()).contains("V1.20.19"));
    }

    @Test
    public void n8_upgradeCheckSaysTheAppIsCurrent() {
        SettingActivity s = settings();
        row(s, "检查更新");
        waitFor(() -> "已是最新版本".equals(toast()));
    }
}
