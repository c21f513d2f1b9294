package com.telrerel.yxg.orders;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.account.viewmodel.SmsAuthViewModel;
import com.telrerel.yxg.login.LoginViewModel;
import com.telrerel.yxg.server.StubHosts;
import com.telrerel.yxg.server.StubServer;
import com.telrerel.yxg.user.AppConfigStore;
import com.telrerel.yxg.user.AppInitializer;
import com.telrerel.yxg.user.UserConfig;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app for the order tests: the replacement server runs, the privacy terms are accepted (the app's
 * init runs), and a new user signs in with an SMS code and picks a study hall, as after a first start.
 */
final class OrdersApp {

    private static boolean initialised;
    private static int users;

    private OrdersApp() {
    }

    static void signedIn() throws Exception {
        StubServer server = StubServer.start();
        StubHosts.apply(server);
        if (!initialised) {
            AppConfigStore.setUserAgreed(true);
            AppInitializer.init2(RuntimeEnvironment.getApplication());
            initialised = true;
        }
        String mobile = String.format("137%08d", (System.nanoTime() / 1000 + ++users) % 100000000L);
        SmsAuthViewModel sms = new SmsAuthViewModel();
        sms.requestSigninSms(mobile);
        waitFor(() -> sms.getSmsToken2() != null);
        new LoginViewModel().loginWithSms(mobile, server.smsCode(mobile), sms.getSmsToken2());
        waitFor(() -> UserConfig.getInstance().isLoggedIn());
        // the study-hall page the login opens is left as it is: the order pages do not depend on a hall
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /** Runs the main looper until the condition holds (the server answers on background threads). */
    static void waitFor(BooleanSupplier condition) {
        long end = System.nanoTime() + 15_000_000_000L;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting", System.nanoTime() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            // the app delivers answers 100 ms after they arrive (ResponseObserver): let that time pass
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> Class<T> classOf(Intent intent) {
        try {
            return (Class<T>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The activity the given one started last, built and shown. */
    static <T extends Activity> T next(Activity from, Class<T> expected) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from, intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    private static long lastClick;

    /** A tap, more than a second after the last one (TwoClickUtil drops taps closer on the wall clock). */
    static void click(View v) {
        long wait = lastClick + 1100 - System.currentTimeMillis();
        try {
            Thread.sleep(Math.max(0, wait));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        lastClick = System.currentTimeMillis();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        assertTrue("not clickable: " + v, v.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(View edit, String text) {
        ((TextView) edit).setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View inDialog(int id) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", d);
        return d.findViewById(id);
    }

    static String toast() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Row i of the list, laid out so its rows exist. */
    static View row(RecyclerView list, int i) {
        layout(list);
        View v = list.getLayoutManager().findViewByPosition(i);
        assertNotNull("no row " + i, v);
        return v;
    }

    /** The shown list under the activity's views whose rows show the text, or null. */
    static RecyclerView list(Activity a, String text) {
        return search(a.getWindow().getDecorView(), text);
    }

    private static RecyclerView search(View v, String text) {
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null && ((RecyclerView) v).getAdapter().getItemCount() > 0
                && texts(layout(v)).contains(text)) {
            return (RecyclerView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            RecyclerView r = search(((ViewGroup) v).getChildAt(i), text);
            if (r != null) return r;
        }
        return null;
    }

    private static View layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
        return v;
    }

    /** All text shown under a view, joined by "|". */
    static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    static String texts(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            sb.append(((TextView) v).getText()).append('|');
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            collect(((ViewGroup) v).getChildAt(i), sb);
        }
    }
}
