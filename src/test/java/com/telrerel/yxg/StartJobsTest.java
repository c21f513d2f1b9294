package com.telrerel.yxg;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

import com.telrerel.lib_common.ui.navigator.AppBottomBar;
import com.telrerel.yxg.prod.wxapi.WXEntryActivity;
import com.telrerel.yxg.config.BuildInfo;
import com.telrerel.yxg.db.stock.StockDbManager;
import com.telrerel.yxg.user.AppConfigStore;
import com.telrerel.yxg.user.FeaturePermissions;
import com.telrerel.yxg.user.UrlConfig;
import com.telrerel.yxg.user.UserConfig;
import com.telrerel.yxg.view.activities.find.MarketActivity;
import com.telrerel.yxg.view.activities.login.LoginActivity;
import com.telrerel.yxg.view.activities.person.SelectXueGuanActivity;
import com.telrerel.yxg.view.activities.scheme.NewSchemeActivity;
import com.telrerel.yxg.view.detail.JumpRouter;
import com.telrerel.yxg.view.dialog.AgreementDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static com.telrerel.yxg.MainApp.click;
import static com.telrerel.yxg.MainApp.fresh;
import static com.telrerel.yxg.MainApp.launch;
import static com.telrerel.yxg.MainApp.next;
import static com.telrerel.yxg.MainApp.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start, consent, the login gate, the study hall and the main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    /** A first run shows the consent on the login page over the main screen; agreeing runs the init. */
    @Test
    public void firstRunConsentRunsInit() throws Exception {
        fresh();
        Activity main = launch();
        assertTrue(main instanceof MainActivity);
        next(LoginActivity.class);
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent instanceof AgreementDialog && consent.isShowing());
        long agreedAt = System.currentTimeMillis();
        click(consent.findViewById(R.id.tv_agree));
        assertFalse(consent.isShowing());
        assertTrue(AppConfigStore.isUserAgreed());
        // AppInitializer.init2 started the app's tasks: StockDbInitTask fills the local stock table from the server's mapping
        MainApp.waitFor("stock table synced", () -> StockDbManager.getMaxSyncTime() >= agreedAt
                && StockDbManager.getStockBySymbol("600519.SH") != null);
    }

    /** Refusing asks once more, and nothing is stored until the user agrees there. */
    @Test
    public void refusingAsksAgain() throws Exception {
        fresh();
        launch();
        next(LoginActivity.class);
        Dialog consent = ShadowDialog.getLatestDialog();
        click(consent.findViewById(R.id.tv_cancel));
        Dialog again = ShadowDialog.getLatestDialog();
        assertFalse(consent.isShowing());
        assertTrue(texts(again.getWindow().getDecorView()).contains("不同意则无法使用App"));
        // the message, then 不同意 and 同意并继续 side by side under it
        int[] message = new int[2], no = new int[2], yes = new int[2];
        again.findViewById(R.id.title_tv).getLocationInWindow(message);
        again.findViewById(R.id.cancel_tv).getLocationInWindow(no);
        again.findViewById(R.id.confirm_tv).getLocationInWindow(yes);
        assertTrue(no[1] == yes[1] && no[0] < yes[0] && no[1] >= message[1] + again.findViewById(R.id.title_tv).getHeight());
        assertFalse(AppConfigStore.isUserAgreed());
        click(again.findViewById(R.id.confirm_tv)); // "同意并继续"
        assertTrue(AppConfigStore.isUserAgreed());
    }

    /** Login over the main screen, then the study hall, then the tabs; the next start shows the splash. */
    @Test
    public void loginHallAndMainTabs() throws Exception {
        MainActivity main = MainApp.mainScreen();
        assertFalse(main.isFinishing());
        assertEquals("价值投资学馆", UserConfig.getInstance().getXueGuanInfo().getName());
        AppBottomBar bar = main.findViewById(R.id.nav_view);
        // the hall grants market features, so the market tab shows
        assertEquals("首页|市场|话题圈|馆藏|发现|我的|", texts(bar));
        assertFalse(main.getSupportFragmentManager().findFragmentByTag("main/tabs/home").isHidden());
        bar.selectTab(5);
        assertFalse(main.getSupportFragmentManager().findFragmentByTag("main/tabs/my").isHidden());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("main/tabs/home").isHidden());
        // the topic-circle badge shows a count and hides for none
        main.changeMessageCount(3);
        assertEquals("3", ((android.widget.TextView) main.findViewById(R.id.tv_message_count)).getText().toString());
        main.changeMessageCount(null);
        assertEquals(android.view.View.GONE, main.findViewById(R.id.tv_message_count).getVisibility());
        // a hall without market features hides the market tab when its features load
        FeaturePermissions.clearFeatures();
        UserConfig.getInstance().saveXueGuanInfo(UserConfig.getInstance().getXueGuanInfo());
        MainApp.idle();
        assertEquals("首页|话题圈|馆藏|发现|我的|", texts(bar));
        // logged in, the next start goes through the splash / hall check instead of the login page
        launch();
        SelectXueGuanActivity splash = next(SelectXueGuanActivity.class);
        MainApp.waitFor("splash done", splash::isFinishing);
    }

    /** A yxg-prod:// link from a page reaches NewSchemeActivity, which opens its screen. */
    @Test
    public void deepLinkOpensItsScreen() throws Exception {
        MainActivity main = MainApp.mainScreen();
        JumpRouter.openScheme(main, "yxg-prod://market");
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NewSchemeActivity.class.getName(),
                main.getPackageManager().resolveActivity(view, 0).activityInfo.name);
        Robolectric.buildActivity(NewSchemeActivity.class, view).setup();
        MainApp.idle();
        assertEquals(MarketActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    /** Before login a link only starts the app (the main screen, which asks for login). */
    @Test
    public void deepLinkBeforeLoginStartsTheApp() throws Exception {
        fresh();
        Activity link = Robolectric.buildActivity(NewSchemeActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("yxg-prod://market"))).setup().get();
        assertTrue(link.isFinishing());
        next(MainActivity.class);
    }

    /** The hosts that were constants read the app's settings: the server switch and the quote host lists. */
    @Test
    public void hostsFollowTheAppsSettings() throws Exception {
        fresh();
        String http = com.telrerel.yxg.server.StubServer.get().httpUrl();
        assertEquals(http, BuildInfo.get2faUrl());
        assertEquals(http, BuildInfo.getTradeUrl2());
        assertEquals(http + "/api/v2/rsl/account/token", BuildInfo.getRuiFengUrl());
        assertEquals(http, BuildInfo.getMarketHttptUrl());
        assertEquals(com.telrerel.yxg.server.StubServer.get().wsUrl(), BuildInfo.getAMarketSocketUrl());
        UrlConfig.setServerUrl("http://switched.test:6002");
        assertEquals("http://switched.test:6002", BuildInfo.get2faUrl());
    }

    /** The WeChat entry activity (generated from WXEntryBaseActivity) returns to the main screen on a request. */
    @Test
    public void weChatRequestReturnsToMain() throws Exception {
        MainApp.agreed();
        WXEntryActivity wx = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        wx.onReq(new com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX.Req());
        assertTrue(wx.isFinishing());
        next(MainActivity.class);
    }
}
