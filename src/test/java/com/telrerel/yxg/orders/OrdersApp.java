package com.telrerel.yxg.orders;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.MainApp;
import com.telrerel.yxg.prod.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static com.telrerel.yxg.MainApp.idle;
import static com.telrerel.yxg.MainApp.texts;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The order tests' user: a new one signs in from the app's start ({@link MainApp#mainScreen()}); the
 * screens the sign-in opened are left aside.
 */
final class OrdersApp {

    private OrdersApp() {
    }

    static void signedIn() throws Exception {
        MainApp.mainScreen();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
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
        MainApp.click(v);
    }

    static void type(View edit, String text) {
        ((TextView) edit).setText(text);
        idle();
    }

    static View inDialog(int id) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", d);
        return d.findViewById(id);
    }

    static String toast() {
        idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /** All text the activity shows. */
    static String shown(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    /** Row i of the list, laid out so its rows exist. */
    static View row(RecyclerView list, int i) {
        texts(list);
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
                && texts(v).contains(text)) {
            return (RecyclerView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            RecyclerView r = search(((ViewGroup) v).getChildAt(i), text);
            if (r != null) return r;
        }
        return null;
    }

    /**
     * WeChat's answer to a payment, as WeChat sends it back over the SDK's own channel to the app's pay
     * entry activity ({package}.wxapi.WXPayEntryActivity); that activity, built and shown.
     */
    static WXPayEntryActivity weChatPayResult(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = args.targetPkgName + ".wxapi.WXPayEntryActivity";
        args.content = "weixin://pay/result";
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        args.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        assertTrue(MMessageActV2.send(RuntimeEnvironment.getApplication(), args));
        return MainApp.next(WXPayEntryActivity.class);
    }
}
