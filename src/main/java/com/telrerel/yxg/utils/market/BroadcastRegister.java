/*
 * Wraps one BroadcastReceiver per registration and forwards each broadcast matching the given
 * actions to a Callback, through either LocalBroadcastManager or the system. The receiver is
 * registered on the application context when there is one, so it outlives the activity that asked.
 * It must be removed with the matching call: unregisterLocal after registerLocal, unregister after
 * register.
 */
package com.telrerel.yxg.utils.market;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * 按 action 注册广播接收（应用内广播或系统广播），回调交给 Callback；保存注册用的上下文，便于注销。
 */
public class BroadcastRegister {

    public interface Callback {
        void onReceive(Context context, Intent intent);
    }

    private final Context context;
    private final BroadcastReceiver receiver;

    private BroadcastRegister(Context context, final Callback callback) {
        // Registration and removal both use this context; using the application context means the
        // registration does not hold the activity.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                // With a null callback, broadcasts are still received but ignored.
                if (callback != null) callback.onReceive(c, intent);
            }
        };
    }

    private static IntentFilter filter(String... actions) {
        IntentFilter filter = new IntentFilter();
        for (String action : actions) filter.addAction(action);
        return filter;
    }

    /** 注册应用内广播 */
    public static BroadcastRegister registerLocal(Context context, Callback callback, String... actions) {
        BroadcastRegister register = new BroadcastRegister(context, callback);
        LocalBroadcastManager.getInstance(register.context).registerReceiver(register.receiver, filter(actions));
        return register;
    }

    /** 注册系统广播 */
    public static BroadcastRegister register(Context context, Callback callback, String... actions) {
        BroadcastRegister register = new BroadcastRegister(context, callback);
        register.context.registerReceiver(register.receiver, filter(actions));
        return register;
    }

    public void unregisterLocal() {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
    }

    public void unregister() {
        // The system throws IllegalArgumentException for a receiver it does not hold, so a second
        // call, or one before register, returns quietly.
        try {
            context.unregisterReceiver(receiver);
        } catch (IllegalArgumentException ignored) {
            // 未注册或已注销
        }
    }
}
