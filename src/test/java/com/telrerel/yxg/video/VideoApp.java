package com.telrerel.yxg.video;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.MainApp;
import com.telrerel.yxg.account.viewmodel.SmsAuthViewModel;
import com.telrerel.yxg.course.GeneralDetailsController;
import com.telrerel.yxg.login.LoginViewModel;
import com.telrerel.yxg.module.bean.GeneralDetailsBean;
import com.telrerel.yxg.server.StubHosts;
import com.telrerel.yxg.server.StubServer;
import com.telrerel.yxg.user.AppConfigStore;
import com.telrerel.yxg.user.AppInitializer;
import com.telrerel.yxg.user.UserConfig;
import com.telrerel.yxg.view.activities.person.SelectXueGuanActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app for the video, live and teacher tests: the replacement server runs, the privacy agreement is
 * accepted (the app's init runs), and a new user signs in with an SMS code and picks a study hall.
 */
final class VideoApp {

    private static final AtomicInteger USERS = new AtomicInteger();
    private static boolean initialised;

    private VideoApp() {
    }

    static StubServer start() throws Exception {
        StubServer server = StubServer.start();
        StubHosts.apply(server);
        if (!initialised) {
            AppConfigStore.setUserAgreed(true);
            AppInitializer.init2(RuntimeEnvironment.getApplication());
            initialised = true;
        }
        return server;
    }

    static void login() {
        String mobile = String.format("136%08d", (System.nanoTime() / 1000 + USERS.incrementAndGet()) % 100000000L);
        SmsAuthViewModel sms = new SmsAuthViewModel();
        sms.requestSigninSms(mobile);
        waitFor(() -> sms.getSmsToken2() != null);
        new LoginViewModel().loginWithSms(mobile, StubServer.get().smsCode(mobile), sms.getSmsToken2());
        // the last test's user may still be signed in: wait for this one
        waitFor(() -> UserConfig.getInstance().isLoggedIn() && mobile.equals(UserConfig.getInstance().getUser().getMobile()));
        Intent select = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (select == null) {
            if (UserConfig.getInstance().getXueGuanInfo() != null) {
                return; // the hall was chosen before in this run
            }
            select = new Intent(RuntimeEnvironment.getApplication(), SelectXueGuanActivity.class);
        }
        Activity hall = Robolectric.buildActivity(MainApp.classOf(select), select).setup().get();
        waitFor(() -> hall.isFinishing() || shown(hall.findViewById(com.telrerel.yxg.R.id.recycler_view)));
        if (!hall.isFinishing()) {
            RecyclerView list = laidOut(hall.findViewById(com.telrerel.yxg.R.id.recycler_view));
            list.getLayoutManager().findViewByPosition(0).performClick();
            waitFor(hall::isFinishing);
        }
    }

    /** A content item's detail as the app loads it (GeneralDetailsController, articles/article/{id}). */
    static GeneralDetailsBean detail(String category, String id) {
        AtomicReference<GeneralDetailsBean> bean = new AtomicReference<>();
        new GeneralDetailsController(bean::set).loadGeneralDetails(UserConfig.getInstance().getXueGuanCode(), category, "", id);
        waitFor(() -> bean.get() != null);
        return bean.get();
    }

    private static boolean shown(RecyclerView list) {
        return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
    }

    /** Runs the main looper until the condition holds (requests answer on background threads). */
    static void waitFor(BooleanSupplier condition) {
        MainApp.waitFor("condition", condition);
    }

    /** Opens the screen the way its callers start it: an intent naming the class. */
    static <T extends Activity> T open(Class<T> cls) {
        return Robolectric.buildActivity(cls, new Intent(RuntimeEnvironment.getApplication(), cls)).setup().get();
    }

    /** The activity the given one started last, built and shown. */
    static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("no activity started", intent != null);
        assertTrue("started " + intent.getComponent().getClassName(), expected.getName().equals(intent.getComponent().getClassName()));
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** The name of the activity the given one started last, or null. */
    static String started(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent == null || intent.getComponent() == null ? null : intent.getComponent().getClassName();
    }

    static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** The row of the list that shows the text, scrolled to and laid out. */
    static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            View v = laidOut(list).getLayoutManager().findViewByPosition(i);
            if (v != null && texts(v).contains(text)) {
                return v;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    static String toast() {
        MainApp.idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /** All text shown under a view (lists laid out first), joined by "|". */
    static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof RecyclerView) {
            laidOut((RecyclerView) v);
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
