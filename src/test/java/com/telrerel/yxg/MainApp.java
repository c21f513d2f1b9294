package com.telrerel.yxg;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.telrerel.lib_common.ui.navigator.AppBottomBar;

import com.telrerel.lib_common.util.net.NetStateChangeReceiver;
import com.telrerel.lib_common.util.storage.MmkvStore;
import com.telrerel.yxg.account.viewmodel.SmsAuthViewModel;
import com.telrerel.yxg.login.LoginViewModel;
import com.telrerel.yxg.user.UserConfig;
import com.telrerel.yxg.view.activities.login.LoginActivity;
import com.telrerel.yxg.view.activities.person.SelectXueGuanActivity;
import com.telrerel.yxg.server.StubHosts;
import com.telrerel.yxg.server.StubServer;
import com.tencent.mmkv.MMKV;

import phone.keystore.AndroidKeyStoreProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app as installed on a phone, for the start and main-screen tests: the replacement server runs and
 * the app's own host settings point at it; the launcher activity is the one the manifest names.
 */
public final class MainApp {

    /** The login page the last {@link #agreed()} showed. */
    public static LoginActivity login;

    private MainApp() {
    }

    /** A new install: nothing stored (no consent, no login), the hosts set to the replacement server. */
    public static StubServer fresh() throws Exception {
        MmkvStore.getInstance();
        for (String id : new String[]{"", "YXG_MMap"}) {
            MMKV kv = MMKV.mmkvWithID(id, MMKV.MULTI_PROCESS_MODE);
            kv.removeValuesForKeys(kv.allKeys());
        }
        AndroidKeyStoreProvider.install();
        // a new install is a new process: the receiver singleton must not count as registered with the last test's app
        Field registered = NetStateChangeReceiver.class.getDeclaredField("registered");
        registered.setAccessible(true);
        registered.setBoolean(NetStateChangeReceiver.getInstance(), false);
        // the login gate ignores a second call within 2 s of the last one (ClickFilter, on the wall clock)
        Thread.sleep(2100);
        StubServer server = StubServer.start();
        StubHosts.apply(server);
        return server;
    }

    /** A new install started once, the user agreeing to the privacy terms: the main screen under the login page. */
    public static MainActivity agreed() throws Exception {
        fresh();
        MainActivity main = (MainActivity) launch();
        login = next(LoginActivity.class);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_agree));
        return main;
    }

    /** Then a new user signs in with an SMS code and picks the first study hall: the main screen with its tabs. */
    public static MainActivity mainScreen() throws Exception {
        return mainScreen(String.format("139%08d", System.nanoTime() / 1000 % 100000000L));
    }

    public static MainActivity mainScreen(String mobile) throws Exception {
        MainActivity main = agreed();
        SmsAuthViewModel sms = new SmsAuthViewModel();
        sms.requestSigninSms(mobile);
        waitFor("sms", () -> sms.getSmsToken2() != null);
        new LoginViewModel().loginWithSms(mobile, StubServer.get().smsCode(mobile), sms.getSmsToken2());
        waitFor("login", () -> UserConfig.getInstance().isLoggedIn());
        SelectXueGuanActivity hall = next(SelectXueGuanActivity.class);
        RecyclerView list = hall.findViewById(R.id.recycler_view);
        waitFor("hall list", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        texts(list);
        click(list.getChildAt(0));
        waitFor("hall chosen", hall::isFinishing);
        return main;
    }

    /** Starts the manifest's launcher activity, as the phone's home screen does. */
    public static Activity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("no launcher", launch);
        return Robolectric.buildActivity(classOf(launch), launch).setup().get();
    }

    /** The activity the app started last (from any context), built and shown; it must be of this class. */
    public static <T extends Activity> T next(Class<T> expected) {
        idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    @SuppressWarnings("unchecked")
    public static <T extends Activity> Class<T> classOf(Intent intent) {
        try {
            return (Class<T>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (the server answers on background threads). */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // answers reach their callbacks 100 ms after they arrive (ResponseObserver): let the clock run
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** A user's tap: the view shows on the screen with a size (nobody can touch a 0 px view), then it is clicked. */
    public static void tap(View v) {
        texts(v);
        Rect shown = new Rect();
        assertTrue("not on the screen: " + v, v.isShown() && v.getGlobalVisibleRect(shown) && shown.width() > 0 && shown.height() > 0);
        click(v);
    }

    public static void click(View v) {
        assertTrue("not clickable: " + v, v.performClick());
        idle();
    }

    /** All text shown under a view, "|"-separated; lays the view out first so lists create their rows. */
    public static String texts(View v) {
        View root = v.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    /** Waits until the activity's window shows every one of the texts; a timeout tells what it showed. */
    public static void waitShown(Activity a, String... texts) {
        try {
            waitFor(String.join(", ", texts), () -> {
                String shown = texts(a.getWindow().getDecorView());
                for (String t : texts) if (!shown.contains(t)) return false;
                return true;
            });
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + " in: " + texts(a.getWindow().getDecorView()));
        }
    }

    /** The first shown view under v (none of its parents hidden) showing exactly this text. */
    public static View withText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = withText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** The row (or cell) under root that shows the text and holds a view of this id, e.g. its button. */
    public static View row(View root, String text, int id) {
        View v = withText(root, text);
        while (v.findViewById(id) == null) v = (View) v.getParent();
        return v;
    }

    /** Selects the main screen's tab (0 home .. 5 my, the hall grants the market tab); its page. */
    public static Fragment tab(MainActivity main, int index, String pageUrl) {
        ((AppBottomBar) main.findViewById(R.id.nav_view)).selectTab(index);
        MainApp.idle();
        return main.getSupportFragmentManager().findFragmentByTag(pageUrl);
    }

    /** Waits until the view shows this text (laying it out, so pagers and lists fill). */
    public static void shows(View v, String text) {
        try {
            waitFor(text, () -> texts(v).contains(text));
        } catch (AssertionError e) {
            throw new AssertionError("'" + text + "' not in " + texts(v));
        }
    }

    /** The page of this class in a tab's pager, selected. */
    public static View page(Fragment tab, int index, Class<? extends Fragment> type) {
        Fragment[] page = new Fragment[1];
        waitFor(type.getSimpleName(), () -> {
            texts(tab.getView());
            page[0] = tab.getChildFragmentManager().getFragments().stream().filter(f -> type.isInstance(f) && f.getView() != null)
                    .findFirst().orElse(null);
            return page[0] != null;
        });
        ((ViewPager) page[0].getView().getParent()).setCurrentItem(index);
        return page[0].getView();
    }

    /** The first list under v that fills. */
    public static RecyclerView list(View v) {
        RecyclerView[] list = new RecyclerView[1];
        waitFor("a list under " + v, () -> {
            texts(v); // lays out: pagers pick their page, which loads
            return (list[0] = filled(v)) != null;
        });
        return list[0];
    }

    private static RecyclerView filled(View v) {
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null && ((RecyclerView) v).getAdapter().getItemCount() > 0) {
            return (RecyclerView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            RecyclerView found = filled(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Waits until the view shows on the screen once the user has scrolled Home's header (which fills as answers come) away. */
    public static void onScreen(Fragment home, View v) {
        waitFor("on the screen: " + v, () -> {
            ((AppBarLayout) home.getView().findViewById(R.id.app_bar)).setExpanded(false, false);
            texts(v);
            return v.getGlobalVisibleRect(new Rect());
        });
    }

    /** The page's list with the rows it lays out itself on the screen (none when the pager has no height). */
    public static RecyclerView shownList(Fragment home, View page) {
        RecyclerView list = list(page);
        waitFor("rows", () -> texts(list) != null && list.getChildCount() > 0);
        onScreen(home, list.getChildAt(0));
        return list;
    }

    /** The view of this id in the row (or cell) that shows the text, e.g. its button. */
    public static View in(View list, String text, int id) {
        return MainApp.row(list, text, id).findViewById(id);
    }

    /** The class of the screen the app starts next. */
    public static String nextStarted() {
        ShadowApplication app = shadowOf((Application) RuntimeEnvironment.getApplication());
        waitFor("a screen opens", () -> app.peekNextStartedActivity() != null);
        return app.getNextStartedActivity().getComponent().getClassName();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            sb.append(((TextView) v).getText()).append('|');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }
}
