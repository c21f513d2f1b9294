package com.telrerel.yxg.detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.account.viewmodel.SmsAuthViewModel;
import com.telrerel.yxg.login.LoginViewModel;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.server.StubHosts;
import com.telrerel.yxg.server.StubServer;
import com.telrerel.yxg.user.AppConfigStore;
import com.telrerel.yxg.user.AppInitializer;
import com.telrerel.yxg.user.FeaturePermissions;
import com.telrerel.yxg.user.UserConfig;
import com.telrerel.yxg.view.activities.person.SelectXueGuanActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app for the stock-detail jobs: the replacement server, the privacy terms accepted (the app's init runs),
 * a user signed in by SMS code who picked a study hall, so the hall's market features are on.
 */
final class DetailApp {

    private static boolean initialised;

    private DetailApp() {
    }

    static void signedIn() throws Exception {
        StubServer server = StubServer.start();
        StubHosts.apply(server);
        if (!initialised) {
            AppConfigStore.setUserAgreed(true);
            AppInitializer.init2(RuntimeEnvironment.getApplication());
            initialised = true;
        }
        if (FeaturePermissions.hasFxMarketFeatures()) return;
        String mobile = String.format("136%08d", System.nanoTime() / 1000 % 100000000L);
        SmsAuthViewModel sms = new SmsAuthViewModel();
        sms.requestSigninSms(mobile);
        waitFor("sms", () -> sms.getSmsToken2() != null);
        new LoginViewModel().loginWithSms(mobile, server.smsCode(mobile), sms.getSmsToken2());
        waitFor("login", () -> UserConfig.getInstance().isLoggedIn());
        // the study-hall page the login opens: the user picks the first hall, which turns its features on
        SelectXueGuanActivity hall = next(SelectXueGuanActivity.class);
        RecyclerView halls = hall.findViewById(R.id.recycler_view);
        waitFor("halls", () -> shown(halls) && halls.getChildCount() > 0);
        assertTrue(halls.getChildAt(0).performClick());
        waitFor("hall features", FeaturePermissions::hasFxMarketFeatures);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the main screen the hall opens is not part of these jobs
        }
    }

    /** The activity the app asked to start last, built and shown. */
    static <T extends Activity> T next(Class<T> expected) {
        idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Lets 50 ms of the main looper pass (the app delivers answers 100 ms after they arrive). */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle();
        }
    }

    /** Lays the window of v out at phone size (lists then create their rows); true. */
    static boolean shown(View v) {
        View root = v.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return true;
    }

    /** The first shown text view under v with this text, or null. */
    static TextView text(View v, String text) {
        return text(v, text, false);
    }

    private static TextView text(View v, String text, boolean exact) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && (exact ? text.contentEquals(((TextView) v).getText())
                : ((TextView) v).getText().toString().contains(text))) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = text(((ViewGroup) v).getChildAt(i), text, exact);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Waits until the window shows the text. */
    static TextView waitText(Activity a, String text) {
        return waitText(a.getWindow().getDecorView(), text);
    }

    static TextView waitText(View root, String text) {
        waitFor(text, () -> shown(root) && text(root, text) != null);
        return text(root, text);
    }

    static void tap(Activity a, String text) {
        tap(a.getWindow().getDecorView(), text);
    }

    /** Taps the row (the nearest clickable view) around the text (shown exactly, else within a longer text). */
    static void tap(View root, String text) {
        View v = waitText(root, text);
        if (text(root, text, true) != null) v = text(root, text, true);
        while (!v.isClickable()) v = (View) v.getParent();
        assertTrue(v.performClick());
        idle();
    }

    /** The fragment of this class anywhere in the activity, once added. */
    static <T extends Fragment> T fragment(FragmentActivity a, Class<T> type) {
        Fragment[] found = new Fragment[1];
        waitFor(type.getSimpleName(), () -> (found[0] = find(a.getSupportFragmentManager(), type)) != null);
        return type.cast(found[0]);
    }

    private static Fragment find(FragmentManager fm, Class<?> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) return f;
            Fragment in = f.isAdded() ? find(f.getChildFragmentManager(), type) : null;
            if (in != null) return in;
        }
        return null;
    }
}
