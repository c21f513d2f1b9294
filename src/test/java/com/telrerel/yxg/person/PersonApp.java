package com.telrerel.yxg.person;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.ui.navigator.AppBottomBar;
import com.telrerel.lib_common.util.storage.MmkvStore;
import com.telrerel.yxg.MainActivity;
import com.telrerel.yxg.R;
import com.telrerel.yxg.account.viewmodel.SmsAuthViewModel;
import com.telrerel.yxg.login.LoginViewModel;
import com.telrerel.yxg.server.StubHosts;
import com.telrerel.yxg.server.StubServer;
import com.telrerel.yxg.user.AppConfigStore;
import com.telrerel.yxg.user.AppInitializer;
import com.telrerel.yxg.user.UserConfig;
import com.telrerel.yxg.view.fragment.home.MyFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app as a user has it for the person-centre tests: the replacement server runs, the launcher
 * starts (the privacy terms agreed before), and a fresh user signs in with an SMS code and goes
 * through the study-hall selection the app starts after login.
 */
final class PersonApp {

    private static final AtomicInteger USERS = new AtomicInteger();
    /** The mobile of the user signed in last. */
    static String mobile;
    private static boolean initialised;

    private PersonApp() {
    }

    /**
     * A user who agreed to the privacy terms before (so the Application ran its init) signs in with an
     * SMS code, then starts the app from its launcher and picks the first study hall the app offers;
     * then the "我的" tab is opened. Returns the main screen.
     */
    static ActivityController<MainActivity> mainScreen() throws Exception {
        MmkvStore.getInstance().clearAll();
        // the login gate ignores a call within 2 s of the last one
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3));
        Application app = RuntimeEnvironment.getApplication();
        AppConfigStore.setUserAgreed(true);
        if (!initialised) {
            // what YxgApplication.onCreate does once the terms are agreed
            AppInitializer.init2(app);
            initialised = true;
        }
        StubHosts.apply(StubServer.start());
        mobile = String.format("139%08d", (System.nanoTime() / 1000 + USERS.incrementAndGet()) % 100000000L);
        SmsAuthViewModel sms = new SmsAuthViewModel();
        sms.requestSigninSms(mobile);
        waitFor(() -> sms.getSmsToken2() != null);
        new LoginViewModel().loginWithSms(mobile, StubServer.get().smsCode(mobile), sms.getSmsToken2());
        waitFor(() -> UserConfig.getInstance().isLoggedIn());
        shadowOf(app).clearNextStartedActivities();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<MainActivity> main = Robolectric.buildActivity(PersonApp.<MainActivity>classOf(launch), launch).setup();
        Intent select = shadowOf(app).getNextStartedActivity();
        Activity hall = Robolectric.buildActivity(classOf(select), select).setup().get();
        // the hall page closes once a hall is chosen and its features are loaded
        waitFor(() -> hall.isFinishing() || shownList(hall) != null);
        if (!hall.isFinishing()) {
            clickItem(shownList(hall), 0);
            waitFor(hall::isFinishing);
        }
        AppBottomBar bar = main.get().findViewById(R.id.nav_view);
        click(bar.getChildAt(bar.getChildCount() - 1));
        return main;
    }

    /** The "我的" page of the main screen. */
    static MyFragment my(MainActivity main) {
        return (MyFragment) main.getSupportFragmentManager().findFragmentByTag("main/tabs/my");
    }

    private static RecyclerView shownList(Activity a) {
        RecyclerView list = a.findViewById(R.id.recycler_view);
        return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0 ? list : null;
    }

    /**
     * Runs the main looper until the condition holds (requests answer on background threads; their
     * results reach the callbacks 100 ms later on the main thread).
     */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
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

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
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
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("no activity started", intent != null);
        assertTrue("started " + intent.getComponent().getClassName(), expected.getName().equals(intent.getComponent().getClassName()));
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    static void click(View v) {
        assertTrue("not clickable: " + v, v.performClick());
        idle();
    }

    static void clickItem(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View item = list.getLayoutManager().findViewByPosition(position);
        assertTrue("no item " + position, item != null);
        item.performClick();
        idle();
    }

    /** The list under the view whose rows show the text, laid out (waits until it shows). */
    static RecyclerView findList(View root, String text) {
        RecyclerView[] found = new RecyclerView[1];
        waitFor(() -> {
            found[0] = search(root, text);
            return found[0] != null;
        });
        return found[0];
    }

    private static RecyclerView search(View v, String text) {
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null && texts(laidOut((RecyclerView) v)).contains(text)) {
            return (RecyclerView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = search(((ViewGroup) v).getChildAt(i), text);
                if (r != null) return r;
            }
        }
        return null;
    }

    /** Lays the list out so its rows exist as views. */
    static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** The data binding of an activity's content view. */
    static <B extends ViewDataBinding> B binding(Activity a) {
        return DataBindingUtil.getBinding(((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0));
    }

    static <B extends ViewDataBinding> B binding(Fragment f) {
        return DataBindingUtil.getBinding(f.getView());
    }

    static String toast() {
        idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /** All text shown under a view, joined by "|". */
    static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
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
