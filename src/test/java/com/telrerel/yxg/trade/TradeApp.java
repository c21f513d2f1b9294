package com.telrerel.yxg.trade;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.server.StubHosts;
import com.telrerel.yxg.server.StubServer;
import com.telrerel.yxg.user.AppConfigStore;
import com.telrerel.yxg.user.AppInitializer;
import com.telrerel.yxg.view.trade.activity.RiskDisclosureActivity;
import com.telrerel.yxg.view.trade.activity.TradeLoginActivity;
import com.telrerel.yxg.view.trade.fa2.VerificationActivity;
import com.telrerel.yxg.view.trade.manager.AccountCache;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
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

    static StubServer start() {
        Application app = RuntimeEnvironment.getApplication();
        StubServer server;
        try {
            server = StubServer.start();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        StubHosts.apply(server);
        if (!initialised) {
            AppConfigStore.setUserAgreed(true);
            AppInitializer.init2(app);
            initialised = true;
        }
        return server;
    }

    /** Signs in to the broker account from the trade login screen; returns the login screen. */
    static TradeLoginActivity login(String account, String password) {
        TradeLoginActivity login = Robolectric.buildActivity(TradeLoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TradeLoginActivity.class)).setup().get();
        type(login.findViewById(R.id.et_account_id), account);
        type(login.findViewById(R.id.et_password_id), password);
        click(login.findViewById(R.id.btn_submit_id));
        return login;
    }

    /** The whole login of the seeded account: 2FA device binding when asked, then the risk disclosure. */
    static void loginDemo() {
        loginDemo(StubServer.DEMO_BROKER_PASSWORD);
    }

    static void loginDemo(String password) {
        StubServer server = StubServer.get();
        TradeLoginActivity login = login(StubServer.DEMO_BROKER_ACCOUNT, password);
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
        Activity risk = Robolectric.buildActivity(RiskDisclosureActivity.class, next).setup().get();
        click(risk.findViewById(R.id.btn_submit_id));
        assertTrue(AccountCache.isTradeFlag());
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
