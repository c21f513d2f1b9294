package com.telrerel.yxg.detail;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.telrerel.lib_common.ui.navigator.AppBottomBar;
import com.telrerel.yxg.MainActivity;
import com.telrerel.yxg.MainApp;
import com.telrerel.yxg.prod.R;

import static org.junit.Assert.assertTrue;


/** The stock-detail jobs' way in: the main screen's market tab, its quotation boards; finding texts and fragments. */
final class DetailApp {

    private DetailApp() {
    }

    /** On the main screen: the market tab, its quotation (行情) page, then this board's tab. */
    static void board(MainActivity main, String board) {
        ((AppBottomBar) main.findViewById(R.id.nav_view)).selectTab(1);
        MainApp.click(main.findViewById(R.id.market_tab));
        tap(main, board);
    }

    /** Lays v itself out at phone size (a list inside a pager gets no height when the window is laid out here); v. */
    private static View laidOut(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
        return v;
    }

    /** Taps the row around the text in this list, once the list (laid out itself) shows it. */
    static void tapIn(View list, String text) {
        MainApp.waitFor(text, () -> text(laidOut(list), text) != null);
        clickRow(text(list, text));
    }

    /** Clicks the nearest clickable view around v; in a list view, v's row. */
    private static void clickRow(View v) {
        while (!v.isClickable()) {
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int at = list.getPositionForView(v);
                assertTrue(list.performItemClick(v, at, list.getItemIdAtPosition(at)));
                MainApp.idle();
                return;
            }
            v = (View) v.getParent();
        }
        MainApp.click(v);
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
        try {
            MainApp.waitFor(text, () -> MainApp.texts(root).contains(text));
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + ", shown: " + MainApp.texts(root));
        }
        return text(root, text);
    }

    static void tap(Activity a, String text) {
        tap(a.getWindow().getDecorView(), text);
    }

    /** Taps the row (the nearest clickable view) around the text (shown exactly, else within a longer text). */
    static void tap(View root, String text) {
        View v = waitText(root, text);
        if (text(root, text, true) != null) v = text(root, text, true);
        clickRow(v);
    }

    /** The fragment of this class anywhere in the activity, once added. */
    static <T extends Fragment> T fragment(FragmentActivity a, Class<T> type) {
        Fragment[] found = new Fragment[1];
        MainApp.waitFor(type.getSimpleName(), () -> (found[0] = find(a.getSupportFragmentManager(), type)) != null);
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
