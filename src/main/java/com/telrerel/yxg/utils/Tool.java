/*
 * Static helpers for screen metrics, the soft keyboard, clipboard, system intents, connectivity,
 * notifications, refresh layouts and device identifiers. Each helper is independent: it reads what
 * it needs from the Context or static state passed in and keeps nothing between calls. Helpers
 * that start other apps catch the failure and only log it.
 */
package com.telrerel.yxg.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telrerel.lib_common.config.AppContextHolder;
import com.telrerel.yxg.user.UserConfig;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

/**
 * 常用工具：屏幕尺寸、键盘、剪贴板、打电话、打开网页、网络与设备信息。
 */
public class Tool {

    /**
     * Reads the display metrics from the context's resources, in pixels.
     */
    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        // Looks up the framework's status_bar_height dimension by name and gives 0 when the
        // resource is missing.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * 用系统浏览器打开
     */
    public static void openWeb(Context context, String url) {
        // A null or empty URL returns without doing anything.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK lets this be called with an application or service context, not only an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开拨号界面
     */
    public static void callPhone(Context context, String phone) {
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        // ACTION_DIAL only fills in the dialler, so the user must still press call and no call
        // permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showKeyboard(View view) {
        if (view == null) {
            return;
        }
        // Focus is requested first because the input method shows only for the view that has
        // focus.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void showKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        if (view != null) {
            showKeyboard(view);
        } else {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                // With no focused view there is nothing to show the keyboard for, so the keyboard
                // is forced open for the window instead.
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            }
        }
    }

    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        if (view == null) {
            // Any view attached to the window gives the same window token, so the decor view
            // stands in when nothing has focus.
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 复制到剪贴板
     */
    public static void copyToClipboard(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            // The label "text" is a fixed description of the clip; only the text itself is pasted.
            cm.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }

    /**
     * 复制到剪贴板并提示“复制成功”
     */
    public static void copyToClipboards(Context context, String text) {
        copyToClipboard(context, text);
        // The toast is shown even when no clipboard service was found.
        Toast.makeText(context, "复制成功", Toast.LENGTH_SHORT).show();
    }

    @SuppressWarnings("deprecation")
    public static boolean IsHaveInternet(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        // Reports only that the active network is connected, not that the internet is reachable
        // over it.
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 清除本 App 的所有通知（退出登录时）
     */
    public static void clearNotification() {
        // Uses the application context from AppContextHolder, so no caller context is needed; it
        // returns quietly before that holder is set.
        Context context = AppContextHolder.getContext();
        if (context == null) {
            return;
        }
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) {
            // NotificationManager.cancelAll removes only this app's notifications.
            nm.cancelAll();
        }
    }

    /**
     * 结束下拉刷新或上拉加载的动画
     */
    public static void finishRefreshOrLoadMore(SmartRefreshLayout refreshLayout, boolean isRefresh) {
        if (refreshLayout == null) {
            return;
        }
        if (isRefresh) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadmore();
        }
    }

    /**
     * 新时代证券交易页地址的参数：来源和站点信息（op_station）
     */
    public static String getXSDParameters(Context context) {
        DataHandleUtils.getXsdParameters(context);
        // The result is the fixed source parameter followed by the user's last session key from
        // UserConfig.
        return "?source=yxg" + UserConfig.getInstance().lastSessionKey;
    }

    /**
     * 第一创业交易页地址的参数：来源
     */
    public static String getDYCYParameters(Context context) {
        return "?source=yxg";
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    @SuppressWarnings("deprecation")
    public static String getIMEI(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Any exception, such as a missing phone permission, gives an empty string instead of
            // being thrown.
            return tm == null ? "" : tm.getDeviceId();
        } catch (Exception e) {
            return "";
        }
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMSI(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Like getIMEI, a missing service or any exception gives an empty string.
            return tm == null ? "" : tm.getSubscriberId();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * wlan0 的 MAC 地址，取不到时为空串
     */
    public static String getMacAddress() {
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                // Only the interface named wlan0 is considered; if none exists the method falls
                // through to an empty string.
                if (!"wlan0".equalsIgnoreCase(nif.getName())) {
                    continue;
                }
                byte[] mac = nif.getHardwareAddress();
                if (mac == null) {
                    return "";
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    // Each byte becomes two upper-case hex digits plus a colon, and the trailing
                    // colon is removed below; e.g. bytes 0x0A and 0xFF give "0A:FF", since
                    // Formatter prints a negative byte as its unsigned value.
                    sb.append(String.format("%02X:", b));
                }
                if (sb.length() > 0) {
                    sb.deleteCharAt(sb.length() - 1);
                }
                return sb.toString();
            }
        } catch (Exception ignored) {
        }
        return "";
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 是否小米手机
     */
    public static boolean isXiMi() {
        // Compares Build.MANUFACTURER with the fixed maker name, ignoring case.
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
