package com.telrerel.yxg.web;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.R;
import com.telrerel.yxg.account.viewmodel.SmsAuthViewModel;
import com.telrerel.yxg.flutter.DefaultFlutterActivity;
import com.telrerel.yxg.login.LoginViewModel;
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
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import io.flutter.embedding.android.FlutterFragment;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app as a signed-in user has it for the web and Flutter tests: the replacement server runs, the
 * privacy agreement is accepted (the app's init runs) and a new user signs in by SMS code.
 */
final class WebApp {

    private static boolean initialised;

    private WebApp() {
    }

    static void signedIn() throws Exception {
        StubHosts.apply(StubServer.start());
        if (!initialised) {
            AppConfigStore.setUserAgreed(true);
            AppInitializer.init2(RuntimeEnvironment.getApplication());
            initialised = true;
        }
        if (UserConfig.getInstance().isLoggedIn() && FeaturePermissions.hasFxMarketFeatures()) {
            return;
        }
        String mobile = String.format("136%08d", System.nanoTime() / 1000 % 100000000L);
        SmsAuthViewModel sms = new SmsAuthViewModel();
        sms.requestSigninSms(mobile);
        waitFor(() -> sms.getSmsToken2() != null);
        new LoginViewModel().loginWithSms(mobile, StubServer.get().smsCode(mobile), sms.getSmsToken2());
        waitFor(() -> UserConfig.getInstance().isLoggedIn());
        // the login opens the study-hall page; picking a hall loads the user's features
        RecyclerView halls = next(SelectXueGuanActivity.class).findViewById(R.id.recycler_view);
        waitFor(() -> halls.getAdapter() != null && halls.getChildCount() > 0);
        assertTrue(halls.getChildAt(0).performClick());
        waitFor(FeaturePermissions::hasFxMarketFeatures);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the main screen the hall opens is not part of these jobs
        }
    }

    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // the app's network layer delivers results 100 ms after the response (a delayed post)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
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

    /** The activity the app asked to start last, built and shown; it must be of this class. */
    static <T extends Activity> T next(Class<T> expected) {
        Intent intent = started();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    static Intent started() {
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        return intent;
    }

    static WebView webView(WebActivity web) {
        return web.findViewById(R.id.web_view);
    }

    /** Sends a method call on the page's common channel as its Dart side does; the handler's reply (or null). */
    static Object call(DefaultFlutterActivity page, String method, Object arguments) {
        return call(page, method, arguments, false);
    }

    /** The same, waiting for the reply that comes back later (e.g. after a request). */
    static Object call(DefaultFlutterActivity page, String method, Object arguments, boolean await) {
        FlutterFragment fragment = (FlutterFragment) page.getSupportFragmentManager().getFragments().get(0);
        AtomicReference<Object> reply = new AtomicReference<>();
        fragment.getFlutterEngine().getDartExecutor().send("CommonChannel", new MethodCall(method, arguments), reply::set);
        waitFor(() -> !await || reply.get() != null);
        Object r = reply.get();
        return r instanceof MethodChannel.Success ? ((MethodChannel.Success) r).result : r;
    }
}
