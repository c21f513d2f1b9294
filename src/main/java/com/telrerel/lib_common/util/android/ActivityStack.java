/*
 * Tracks live activities in one static, insertion-ordered set, so callers can find the most
 * recently added one or finish groups of them. Activities are registered through push or
 * addActivity and unregistered through remove or removeActivity. The finish methods call finish()
 * on matching entries and drop them from the set. Methods that read or change the set lock on the
 * class object, directly or through the method they delegate to.
 */
package com.telrerel.lib_common.util.android;

import android.app.Activity;

import java.util.ArrayList;
import java.util.LinkedHashSet;

/**
 * activity堆栈管理类
 */
public class ActivityStack {
    /**
     * LinkedHashSet ignores duplicates, so re-adding an activity that is already present does not
     * move it to the end; getTopActivity depends on this order.
     */
    public static LinkedHashSet<Activity> activitySet = new LinkedHashSet<>();

    public static synchronized void addActivity(Activity activity) {
        activitySet.add(activity);
    }

    public static synchronized void removeActivity(Activity activity) {
        activitySet.remove(activity);
    }

    public static void push(Activity activity) {
        addActivity(activity);
    }

    public static void remove(Activity activity) {
        removeActivity(activity);
    }

    /**
     * 最后加入、尚未移除的 activity；栈为空时返回 null
     */
    public static synchronized Activity getTopActivity() {
        Activity top = null;
        // The set gives no direct access to its tail, so the loop walks to the last element; for
        // [A, B, C] it returns C.
        for (Activity activity : activitySet) {
            top = activity;
        }
        return top;
    }

    /**
     * 关闭并移除栈中所有该类的 activity
     */
    public static synchronized void finishActivity(Class<?> cls) {
        // Iterating over a copy lets the loop remove entries from the set without a
        // ConcurrentModificationException.
        for (Activity activity : new ArrayList<>(activitySet)) {
            // An exact class match, so instances of subclasses are left open.
            if (activity.getClass() == cls) {
                activity.finish();
                activitySet.remove(activity);
            }
        }
    }

    /**
     * 关闭并移除栈中除该类以外的所有 activity
     */
    public static synchronized void finishOthersExcept(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activitySet)) {
            if (activity.getClass() != cls) {
                activity.finish();
                activitySet.remove(activity);
            }
        }
    }

    public static void finishAll() {
        finishActivity();
    }

    public static synchronized void finishActivity() {
        for (Activity activity : activitySet) {
            if (activity != null) {
                activity.finish();
            }
        }
        // The set is cleared only after the loop, so the live set is not changed while it is being
        // iterated.
        activitySet.clear();
    }

    public static synchronized void appExit() {
        try {
            finishActivity();
            // The process ends right after the activities are finished; if finish() throws, the
            // empty catch also skips the exit.
            System.exit(0);
        } catch (Exception e) {
        }
    }

    public static void exitApp() {
        appExit();
    }


}
