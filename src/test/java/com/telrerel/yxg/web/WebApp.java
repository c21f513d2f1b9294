package com.telrerel.yxg.web;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;

import com.telrerel.yxg.MainActivity;
import com.telrerel.yxg.MainApp;
import com.telrerel.yxg.R;
import com.telrerel.yxg.flutter.DefaultFlutterActivity;
import com.telrerel.yxg.user.FeaturePermissions;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicReference;

import io.flutter.embedding.android.FlutterFragment;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import static com.telrerel.yxg.MainApp.waitFor;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The web and Flutter tests' user: a new one signs in from the app's start ({@link MainApp#mainScreen()})
 * and its study hall's features load; the screens the sign-in opened are left aside.
 */
final class WebApp {

    private WebApp() {
    }

    static MainActivity signedIn() throws Exception {
        MainActivity main = MainApp.mainScreen();
        waitFor("hall features", FeaturePermissions::hasFxMarketFeatures);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return main;
    }

    /** The intent the app started last (not built). */
    static Intent started() {
        MainApp.idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        return intent;
    }

    /** The last shown dialog of this type, or null (the main screen behind may show its own notices meanwhile). */
    static <T extends Dialog> T dialog(Class<T> type) {
        return ShadowDialog.getShownDialogs().stream().filter(type::isInstance).map(type::cast).reduce((a, b) -> b).orElse(null);
    }

    static WebView webView(WebActivity web) {
        return web.findViewById(R.id.web_view);
    }

    /** The page's JS bridge, as its scripts reach it. */
    static WebJsBridge bridge(WebActivity web) {
        return (WebJsBridge) shadowOf(webView(web)).getJavascriptInterface("hzhf_android");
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
        waitFor("reply to " + method, () -> !await || reply.get() != null);
        Object r = reply.get();
        return r instanceof MethodChannel.Success ? ((MethodChannel.Success) r).result : r;
    }
}
