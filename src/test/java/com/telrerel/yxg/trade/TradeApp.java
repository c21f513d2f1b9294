package com.telrerel.yxg.trade;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.MainActivity;
import com.telrerel.yxg.MainApp;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.server.StubServer;
import com.telrerel.yxg.view.fragment.home.MarketFragment;
import com.telrerel.yxg.view.trade.activity.RiskDisclosureActivity;
import com.telrerel.yxg.view.trade.activity.TAllActivity;
import com.telrerel.yxg.view.trade.activity.TradeLoginActivity;
import com.telrerel.yxg.view.trade.fa2.VerificationActivity;
import com.telrerel.yxg.view.trade.fragment.TradeMainFragment;
import com.telrerel.yxg.view.trade.fragment.TradeNotLoginFragment;
import com.telrerel.yxg.view.trade.manager.AccountCache;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.telrerel.yxg.MainApp.click;
import static com.telrerel.yxg.MainApp.next;
import static com.telrerel.yxg.MainApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The trade tests' way into the app: from the main screen the market tab and its 交易 switch, a broker
 * picked, the seeded broker account signed in through the trade login, the 2FA device binding and the
 * risk disclosure, as the app leads them.
 */
final class TradeApp {

    private TradeApp() {
    }

    /** Market › 交易 on the main screen (a new user signed in, a study hall picked). Returns the market page. */
    static MarketFragment tradeTab() throws Exception {
        MainActivity main = MainApp.mainScreen();
        phone();
        click(((ViewGroup) main.findViewById(R.id.nav_view)).getChildAt(1));
        MarketFragment market = (MarketFragment) main.getSupportFragmentManager().findFragmentByTag("main/tabs/market");
        click(market.getView().findViewById(R.id.trade_tab));
        return market;
    }

    /** The phone of a run (its ANDROID_ID names it to the 2FA binding: bound at its first broker login). */
    private static final String PHONE = Long.toHexString(System.nanoTime());

    /** The run's phone in a new process: no trade session. */
    static void phone() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, PHONE);
        AccountCache.clearAccount();
    }

    /** The broker list the trade switch shows before trade login. */
    static TradeNotLoginFragment brokers() throws Exception {
        return child(tradeTab().getChildFragmentManager(), TradeNotLoginFragment.class);
    }

    /** The trade login screen the first broker of the list opens. */
    static Intent loginIntent(TradeNotLoginFragment brokers) {
        click(row(brokers.getView().findViewById(R.id.recycler_view), 0).findViewById(R.id.vendor_choose_root));
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Signs in to the broker account from the trade login screen the intent opens; returns the screen. */
    static TradeLoginActivity login(Intent intent, String account, String password) {
        TradeLoginActivity login = Robolectric.buildActivity(TradeLoginActivity.class, intent).setup().get();
        type(login.findViewById(R.id.et_account_id), account);
        type(login.findViewById(R.id.et_password_id), password);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the screens opened before the login are done with
        }
        click(login.findViewById(R.id.btn_submit_id));
        return login;
    }

    /** The login of the seeded account up to the risk disclosure it leads to (2FA device binding first when asked). */
    static RiskDisclosureActivity risk(Intent intent, String password) {
        StubServer server = StubServer.get();
        login(intent, StubServer.DEMO_BROKER_ACCOUNT, password);
        waitFor("after login", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        if (VerificationActivity.class.getName().equals(next.getComponent().getClassName())) {
            VerificationActivity verify = next(VerificationActivity.class);
            click(verify.findViewById(R.id.trade_2fa_verify_send_code_id));
            waitFor("2fa code", () -> server.tradeVerificationCode() != null);
            type(verify.findViewById(R.id.trade_2fa_verify_input_auth_code_id), server.tradeVerificationCode());
            click(verify.findViewById(R.id.trade_2fa_verify_submit_id));
            waitFor("2fa bound", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            confirmDialog();
            waitFor("after 2fa", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        }
        return next(RiskDisclosureActivity.class);
    }

    /** The whole login of the seeded account, the risk disclosure agreed. */
    static void loginDemo(Intent intent, String password) {
        click(risk(intent, password).findViewById(R.id.btn_submit_id));
        assertTrue(AccountCache.isTradeFlag());
    }

    /** Market › 交易, the first broker picked, the seeded broker account signed in: the trade home the market page then shows. */
    static TradeMainFragment home() throws Exception {
        MarketFragment market = tradeTab();
        loginDemo(loginIntent(child(market.getChildFragmentManager(), TradeNotLoginFragment.class)), StubServer.DEMO_BROKER_PASSWORD);
        waitFor("trade home", () -> child(market.getChildFragmentManager(), TradeMainFragment.class) != null);
        TradeMainFragment home = child(market.getChildFragmentManager(), TradeMainFragment.class);
        assertTrue(home.isVisible());
        return home;
    }

    /** The all-functions hub from the trade home's 全部 entry. */
    static TAllActivity hub() throws Exception {
        click(home().getView().findViewById(R.id.tv_trade_all));
        return next(TAllActivity.class);
    }

    static <T extends Fragment> T child(FragmentManager fm, Class<T> cls) {
        for (Fragment f : fm.getFragments()) {
            if (cls.isInstance(f)) return cls.cast(f);
        }
        return null;
    }

    /** The row of a list at this position, once the list has it, laid out. */
    static View row(RecyclerView list, int position) {
        waitFor("row " + position, () -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** Presses the confirm button of the dialog on top (the app's CommonAlertDialog view, else the positive button). */
    static void confirmDialog() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        View confirm = dialog.findViewById(R.id.confirm);
        click(confirm != null ? confirm : dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    static void type(View edit, String text) {
        ((EditText) edit).setText(text);
        MainApp.idle();
    }

    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits for a toast with this text in it; on timeout names the latest one. */
    static void waitToast(String text) {
        try {
            waitFor(text, () -> toast() != null && toast().contains(text));
        } catch (AssertionError e) {
            throw new AssertionError("no toast " + text + "; " + ShadowToast.shownToastCount() + " shown, latest: " + toast(), e);
        }
    }
}
