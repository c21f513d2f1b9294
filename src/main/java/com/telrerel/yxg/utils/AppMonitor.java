/*
 * Turns Activity lifecycle callbacks into app-level foreground, background and all-screens-gone
 * events, and tracks the topmost Activity. The singleton registers itself with the Application on
 * the first get(). It then keeps two counters: started activities, whose moves between 0 and 1
 * mean foreground and background, and created activities, whose drop to 0 means every screen is
 * destroyed. Registered callbacks are notified in registration order.
 */
package com.telrerel.yxg.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.telrerel.lib_common.config.AppContextHolder;

import java.lang.ref.WeakReference;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 监听 App 前后台切换：有页面从不可见变为可见时为回到前台，最后一个可见页面不可见时为退到后台，
 * 最后一个页面销毁时为界面全部销毁。也记着当前最上层的页面。
 */
public class AppMonitor implements Application.ActivityLifecycleCallbacks {

    public interface Callback {
        void onAppForeground();

        void onAppBackground();

        void onAppUIDestroyed();
    }

    private static AppMonitor instance;

    /**
     * A copy-on-write list, so a callback may register or unregister during dispatch without
     * breaking the loop.
     */
    private final CopyOnWriteArrayList<Callback> callbacks = new CopyOnWriteArrayList<>();
    /**
     * Held weakly so a finished Activity can be garbage collected even if the reference is never
     * cleared.
     */
    private WeakReference<Activity> currentActivity = new WeakReference<>(null);
    /**
     * Counts only activities seen after the first get(), so get() has to run before the first
     * Activity starts for the counts to match.
     */
    private int startedCount;
    private int createdCount;

    /**
     * Registration happens inside the null check, so repeated calls never add duplicate lifecycle
     * callbacks.
     */
    public static synchronized AppMonitor get() {
        if (instance == null) {
            instance = new AppMonitor();
            AppContextHolder.getApplication().registerActivityLifecycleCallbacks(instance);
        }
        return instance;
    }

    private AppMonitor() {
    }

    public void register(Callback callback) {
        // Duplicate registrations are ignored, so a callback is notified once per event.
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void unRegister(Callback callback) {
        callbacks.remove(callback);
    }

    public Activity getCurrentActivity() {
        return currentActivity.get();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Set on creation as well, so the tracked Activity is available before its first resume.
        createdCount++;
        currentActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
        // Only the first started Activity counts as coming to the foreground; opening a second one
        // on top (count 1 to 2) notifies nobody.
        if (startedCount == 1) {
            for (Callback callback : callbacks) {
                callback.onAppForeground();
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedCount--;
        if (startedCount == 0) {
            for (Callback callback : callbacks) {
                callback.onAppBackground();
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        createdCount--;
        // Cleared only when the destroyed Activity is the tracked one, so destroying a background
        // Activity keeps the current reference.
        if (currentActivity.get() == activity) {
            currentActivity = new WeakReference<>(null);
        }
        if (createdCount == 0) {
            for (Callback callback : callbacks) {
                callback.onAppUIDestroyed();
            }
        }
    }
}
