package com.telrerel.yxg.trade;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.util.storage.MmkvStore;
import com.telrerel.yxg.MainActivity;
import com.telrerel.yxg.account.viewmodel.SmsAuthViewModel;
import com.telrerel.yxg.login.LoginViewModel;
import com.telrerel.yxg.user.UserConfig;
import com.telrerel.yxg.view.activities.login.LoginActivity;
import com.telrerel.yxg.view.activities.person.SelectXueGuanActivity;
import com.telrerel.yxg.view.fragment.home.MarketFragment;
import com.telrerel.yxg.view.trade.activity.TAllActivity;
import com.telrerel.yxg.view.trade.fragment.TradeMainFragment;
import com.telrerel.yxg.view.trade.fragment.TradeNotLoginFragment;

import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.server.StubHosts;
import com.telrerel.yxg.server.StubServer;
import com.telrerel.yxg.user.AppConfigStore;
import com.telrerel.yxg.user.AppInitializer;
import com.telrerel.yxg.view.trade.activity.RiskDisclosureActivity;
import com.telrerel.yxg.view.trade.activity.TradeLoginActivity;
import com.telrerel.yxg.view.trade.fa2.VerificationActivity;
import com.telrerel.yxg.view.trade.manager.AccountCache;

import com.tencent.mmkv.MMKV;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app for the trade tests: the replacement server runs, the privacy agreement is accepted (the
 * app's init runs), and the user signs in to the broker through the trade login screen, the 2FA device
 * binding and the risk disclosure, as the app leads them.
 */
final class TradeApp {

    private static boolean initialised;

    private TradeApp() {
    }

    /** The replacement server, the app's host settings pointing at it. */
    static StubServer server() {
        StubServer server;
        try {
            server = StubServer.start();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        StubHosts.apply(server);
        return server;
    }

    static StubServer start() {
        StubServer server = server();
        if (!initialised) {
            AppConfigStore.setUserAgreed(true);
            AppInitializer.init2(RuntimeEnvironment.getApplication());
            initialised = true;
        }
        return server;
    }

    /** Signs in to the broker account from the trade login screen the intent opens; returns the screen. */
    static TradeLoginActivity login(Intent intent, String account, String password) {
        TradeLoginActivity login = Robolectric.buildActivity(TradeLoginActivity.class, intent).setup().get();
        type(login.findViewById(R.id.et_account_id), account);
        type(login.findViewById(R.id.et_password_id), password);
        click(login.findViewById(R.id.btn_submit_id));
        return login;
    }

    /** The login screen as TradeLoginActivity.start(context) opens it. */
    static TradeLoginActivity login(String account, String password) {
        return login(new Intent(RuntimeEnvironment.getApplication(), TradeLoginActivity.class), account, password);
    }

    /** The login of the seeded account up to the risk disclosure it leads to (2FA device binding first when asked). */
    static RiskDisclosureActivity risk(Intent intent, String password) {
        StubServer server = StubServer.get();
        TradeLoginActivity login = login(intent, StubServer.DEMO_BROKER_ACCOUNT, password);
        waitFor(() -> started(login) != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        if (VerificationActivity.class.getName().equals(next.getComponent().getClassName())) {
            VerificationActivity verify = Robolectric.buildActivity(VerificationActivity.class, next).setup().get();
            click(verify.findViewById(R.id.trade_2fa_verify_send_code_id));
            waitFor(() -> server.tradeVerificationCode() != null);
            type(verify.findViewById(R.id.trade_2fa_verify_input_auth_code_id), server.tradeVerificationCode());
            click(verify.findViewById(R.id.trade_2fa_verify_submit_id));
            waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            confirmDialog();
            waitFor(() -> started(login) != null);
            next = shadowOf(login).getNextStartedActivity();
        }
        assertEquals(RiskDisclosureActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(RiskDisclosureActivity.class, next).setup().get();
    }

    /** The whole login of the seeded account, the risk disclosure agreed. */
    static void loginDemo(Intent intent, String password) {
        click(risk(intent, password).findViewById(R.id.btn_submit_id));
        assertTrue(AccountCache.isTradeFlag());
    }

    static void loginDemo() {
        loginDemo(new Intent(RuntimeEnvironment.getApplication(), TradeLoginActivity.class), StubServer.DEMO_BROKER_PASSWORD);
    }

    /**
     * From the launcher: the login page over the main screen, a new user signed in by SMS code who picks
     * the first study hall, then the market tab and its 交易 switch. Returns the market page.
     */
    static MarketFragment tradeTab() {
        Application app = RuntimeEnvironment.getApplication();
        MmkvStore.getInstance();
        MMKV kv = MMKV.mmkvWithID("", MMKV.MULTI_PROCESS_MODE);
        kv.removeValuesForKeys(kv.allKeys());
        // the login gate ignores a call within 2 s of the last one
        ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(3));
        MainActivity main = (MainActivity) Robolectric.buildActivity(MainActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        Robolectric.buildActivity(LoginActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_agree));
        String mobile = String.format("136%08d", System.nanoTime() / 1000 % 100000000L);
        SmsAuthViewModel sms = new SmsAuthViewModel();
        sms.requestSigninSms(mobile);
        waitFor(() -> sms.getSmsToken2() != null);
        new LoginViewModel().loginWithSms(mobile, StubServer.get().smsCode(mobile), sms.getSmsToken2());
        waitFor(() -> UserConfig.getInstance().isLoggedIn());
        Intent intent;
        do {
            intent = shadowOf(app).getNextStartedActivity();
        } while (!SelectXueGuanActivity.class.getName().equals(intent.getComponent().getClassName()));
        SelectXueGuanActivity hall = Robolectric.buildActivity(SelectXueGuanActivity.class, intent).setup().get();
        RecyclerView halls = hall.findViewById(R.id.recycler_view);
        waitFor(() -> halls.getAdapter() != null && halls.getAdapter().getItemCount() > 0);
        click(laidOut(halls).getChildAt(0));
        waitFor(hall::isFinishing);
        click(((ViewGroup) main.findViewById(R.id.nav_view)).getChildAt(1));
        MarketFragment market = child(main.getSupportFragmentManager(), MarketFragment.class);
        click(market.getView().findViewById(R.id.trade_tab));
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the pages opened on the way (login, study hall) are done with
        }
        return market;
    }

    /** Market › 交易, a broker picked, the seeded broker account signed in: the trade home the market page then shows. */
    static TradeMainFragment home() {
        MarketFragment market = tradeTab();
        TradeNotLoginFragment brokers = child(market.getChildFragmentManager(), TradeNotLoginFragment.class);
        RecyclerView vendors = brokers.getView().findViewById(R.id.recycler_view);
        waitFor(() -> vendors.getAdapter() != null && vendors.getAdapter().getItemCount() > 0);
        click(laidOut(vendors).getChildAt(0).findViewById(R.id.vendor_choose_root));
        loginDemo(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(), StubServer.DEMO_BROKER_PASSWORD);
        waitFor(() -> child(market.getChildFragmentManager(), TradeMainFragment.class) != null);
        TradeMainFragment home = child(market.getChildFragmentManager(), TradeMainFragment.class);
        assertTrue(home.isVisible());
        return home;
    }

    /** The all-functions hub from the trade home's 全部 entry. */
    static TAllActivity hub() {
        TradeMainFragment home = home();
        click(home.getView().findViewById(R.id.tv_trade_all));
        return next(home.getActivity(), TAllActivity.class);
    }

    static <T extends Fragment> T child(FragmentManager fm, Class<T> cls) {
        for (Fragment f : fm.getFragments()) {
            if (cls.isInstance(f)) return cls.cast(f);
        }
        return null;
    }

    static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static Intent started(Activity a) {
        idle();
        return shadowOf(a).peekNextStartedActivity();
    }

    /** Presses the positive button of the dialog on top. */
    static void confirmDialog() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Runs the main looper until the condition holds (requests answer on background threads). */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main looper, letting its clock move on by 50 ms so short delayed posts (the network callbacks) run. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
    }

    static void type(View edit, String text) {
        ((EditText) edit).setText(text);
        idle();
    }

    static void click(View v) {
        assertTrue("not clickable: " + v, v.performClick());
        idle();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The activity the given one started last, built and shown. */
    static <T extends Activity> T next(Activity from, Class<T> expected) {
        idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("no activity started", intent != null);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }
}
