package com.telrerel.yxg.person;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.ui.navigator.AppBottomBar;
import com.telrerel.yxg.MainActivity;
import com.telrerel.yxg.MainApp;
import com.telrerel.yxg.R;
import com.telrerel.yxg.view.fragment.home.MyFragment;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import static com.telrerel.yxg.MainApp.idle;
import static com.telrerel.yxg.MainApp.texts;
import static com.telrerel.yxg.MainApp.waitFor;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The person-centre tests' user: a new one signs in from the app's start ({@link MainApp#mainScreen(String)})
 * and opens the "我的" tab of the main screen.
 */
final class PersonApp {

    private static final AtomicInteger USERS = new AtomicInteger();
    /** The mobile of the user signed in last. */
    static String mobile;

    private PersonApp() {
    }

    /** The main screen of a new user, on its "我的" tab; nothing is left in the started-activity queue. */
    static MainActivity mainScreen() throws Exception {
        mobile = String.format("139%08d", (System.nanoTime() / 1000 + USERS.incrementAndGet()) % 100000000L);
        MainActivity main = MainApp.mainScreen(mobile);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        AppBottomBar bar = main.findViewById(R.id.nav_view);
        MainApp.click(bar.getChildAt(bar.getChildCount() - 1));
        return main;
    }

    /** The "我的" page of the main screen. */
    static MyFragment my(MainActivity main) {
        return (MyFragment) main.getSupportFragmentManager().findFragmentByTag("main/tabs/my");
    }

    static void clickItem(RecyclerView list, int position) {
        View item = laidOut(list).getLayoutManager().findViewByPosition(position);
        assertTrue("no item " + position, item != null);
        item.performClick();
        idle();
    }

    /** The list under the view whose rows show the text, laid out (waits until it shows). */
    static RecyclerView findList(View root, String text) {
        RecyclerView[] found = new RecyclerView[1];
        waitFor(text, () -> {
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

    /**
     * The view of this id in the newest showing dialog that has one, or null (the home page may show
     * its own dialogs at the same time, so the latest dialog need not be the one looked for).
     */
    static View dialogView(int id) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            View v = shown.get(i).isShowing() ? shown.get(i).findViewById(id) : null;
            if (v != null) return v;
        }
        return null;
    }

    static String toast() {
        idle();
        return ShadowToast.getTextOfLatestToast();
    }
}
