package com.telrerel.lib_common.util.android;

import android.app.Activity;

import java.util.LinkedHashSet;

/**
 * activity堆栈管理类
 */
public class ActivityStack {
    /**
     * Insertion order is kept, and an activity added twice is held only once.
     */
    public static LinkedHashSet<Activity> activitySet = new LinkedHashSet<>();

    public static synchronized void addActivity(Activity activity) {
        activitySet.add(activity);
    }

    public static synchronized void removeActivity(Activity activity) {
        activitySet.remove(activity);
    }

    public static synchronized void finishActivity() {
        for (Activity activity : activitySet) {
            if (activity != null) {
                activity.finish();
            }
        }
        // Cleared after the loop, not inside it, since removing from the set while iterating it
        // would throw.
        activitySet.clear();
    }

    public static synchronized void appExit() {
        try {
            // The class lock is already held and is reentrant, so this call does not block.
            finishActivity();
            System.exit(0);
        } catch (Exception e) {
        }
    }


}
