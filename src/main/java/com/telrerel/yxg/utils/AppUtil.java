/*
 * Unrelated static helpers that share no state. Most of them guard against null input and then
 * delegate to an Android or library API. The version comparison is the one with logic of its own:
 * it splits on dots and compares the segments one by one as integers.
 */
package com.telrerel.yxg.utils;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telrerel.yxg.callback.RefreshCallback;
import com.telrerel.yxg.callback.StepResultCallback;
import com.telrerel.yxg.utils.market.IndexManager;
import com.telrerel.yxg.module.bean.Group;

import java.util.List;
import java.util.UUID;

/**
 * App 级的小工具：应用内广播、前后台判断、版本比较、列表滑到底、简单动画。
 */
public class AppUtil {

    /**
     * 发送应用内广播
     */
    public static void sendLocalBroadcast(Context context, Intent intent) {
        // Null input is ignored rather than failing; LocalBroadcastManager delivers only to
        // receivers registered in this process.
        if (context == null || intent == null) {
            return;
        }
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static void sendLocalBroadcast(Context context, String action) {
        sendLocalBroadcast(context, new Intent(action));
    }

    /**
     * 本 App 是否在前台
     */
    public static boolean isAppOnForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // A missing service or process list counts as not in the foreground.
        if (am == null) {
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        String packageName = context.getPackageName();
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            // Only the process named after the package is checked; processes with other names are
            // ignored.
            if (process.processName.equals(packageName)
                    && process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    /**
     * 列表是否已滑到底部
     */
    public static boolean isSlideToBottom(RecyclerView recyclerView) {
        // extent is the visible height, offset the distance scrolled and range the total content
        // height. For example, 800 + 1200 >= 2000 means the end is on screen. A list shorter than
        // the view also counts as at the bottom.
        return recyclerView != null
                && recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset()
                >= recyclerView.computeVerticalScrollRange();
    }

    /**
     * 比较形如 1.20.19 的版本号：v1 大于 v2 为正，相等为 0，小于为负；缺的段按 0 算。
     */
    public static int compareVersion(String v1, String v2) {
        // TextUtils.equals also treats two nulls as equal.
        if (TextUtils.equals(v1, v2)) {
            return 0;
        }
        // A null version counts as having no segments, so every segment reads as 0: null against
        // "0.0" gives 0.
        String[] a = v1 == null ? new String[0] : v1.split("\\.");
        String[] b = v2 == null ? new String[0] : v2.split("\\.");
        int n = Math.max(a.length, b.length);
        for (int i = 0; i < n; i++) {
            // Segments compare as integers, so "1.20.19" beats "1.3" (20 > 3), and "1.2" equals
            // "1.2.0" because the missing third segment reads as 0.
            int x = i < a.length ? parseInt(a[i]) : 0;
            int y = i < b.length ? parseInt(b[i]) : 0;
            if (x != y) {
                return x > y ? 1 : -1;
            }
        }
        return 0;
    }

    private static int parseInt(String s) {
        try {
            // A non-numeric segment such as "1a" counts as 0 instead of throwing.
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 设备标识：ANDROID_ID，取不到时用随机 UUID
     */
    public static String getUUID(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // The fallback is not stored, so each call on a device without an ANDROID_ID returns a
        // different 32-character hex id.
        return TextUtils.isEmpty(id) ? UUID.randomUUID().toString().replace("-", "") : id;
    }

    /**
     * 把 view 的宽度从 from 渐变到 to
     */
    public static void startAnimationByWidth(final View view, int from, int to, long duration, Animator.AnimatorListener listener) {
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(duration);
        animator.addUpdateListener(animation -> {
            // Each frame rewrites the width in the layout params, which triggers a relayout; the
            // view must already have layout params.
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            lp.width = (int) animation.getAnimatedValue();
            view.setLayoutParams(lp);
        });
        if (listener != null) {
            animator.addListener(listener);
        }
        animator.start();
    }

    /**
     * 透明度从 from 渐变到 to
     */
    public static void startAnimationForView(View view, float from, float to, long duration, Animation.AnimationListener listener) {
        AlphaAnimation animation = new AlphaAnimation(from, to);
        animation.setDuration(duration);
        // Keeps the end alpha after the animation finishes; without it the view jumps back to its
        // original alpha.
        animation.setFillAfter(true);
        animation.setAnimationListener(listener);
        view.startAnimation(animation);
    }

    /**
     * 写指标文件
     */
    public static void writeIndexFile(Context context, Group group, StepResultCallback callback) {
        IndexManager.getManager().putGroup(context, group, callback);
    }

    /**
     * 延时行情的提示：当前看到的是延时行情
     */
    public static void showSubscribeDialog(Activity activity, View view) {
        // Showing a dialog on a finishing Activity fails with a window token error, so it is
        // skipped.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("延时行情")
                .setMessage("当前为延时行情，实时行情需要订阅")
                .setPositiveButton("知道了", null)
                .show();
    }

    /**
     * 下拉刷新时交给 callback
     */
    public static void getRefreshView(Activity activity, SmartRefreshLayout refreshLayout, Handler handler, RefreshCallback callback) {
        if (refreshLayout == null) {
            return;
        }
        // The refresh gesture only forwards to the callback; ending the refresh animation is left
        // to the callback.
        refreshLayout.setOnRefreshListener(layout -> {
            if (callback != null) {
                callback.onRefresh(refreshLayout);
            }
        });
    }
}
