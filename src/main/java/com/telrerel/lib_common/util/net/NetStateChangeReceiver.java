/*
 * A single receiver turns system connectivity broadcasts into connected or disconnected callbacks
 * for registered listeners. register and unregister attach it to a Context dynamically, and a
 * boolean flag makes repeated calls no-ops. When onReceive sees CONNECTIVITY_ACTION,
 * notifyNetworkState reads NetworkUtils.isConnected() once and calls the matching method on each
 * listener. The listener list and the flag live on the one instance and are not synchronized.
 */
package com.telrerel.lib_common.util.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 网络状态变化监听器。
 */
public class NetStateChangeReceiver extends BroadcastReceiver {
    private List<NetStateListener> listeners = new ArrayList<>();
    /**
     * Stops a second registerReceiver call or a stray unregisterReceiver call. Android throws
     * IllegalArgumentException when a receiver that is not registered is unregistered.
     */
    private boolean registered;

    private static class InstanceHolder {
        private static final NetStateChangeReceiver INSTANCE = new NetStateChangeReceiver();
    }

    public static NetStateChangeReceiver getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Hands the broadcast to the analytics SDK's tracking helper before the intent is
        // examined.
        PushAutoTrackHelper.onBroadcastReceiver(NetStateChangeReceiver.this, context, intent);
        //系统的网络状态发生变化的广播 (联网与断网)
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            notifyNetworkState();
        }
    }

    /**
     * 注册网络状态监听
     */
    public void register(Context context) {
        if (!registered) {
            IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            context.registerReceiver(NetStateChangeReceiver.this, filter);
            registered = true;
        }
    }

    /**
     * 解注册
     */
    public void unregister(Context context) {
        if (registered) {
            context.unregisterReceiver(NetStateChangeReceiver.this);
            registered = false;
        }
    }

    /**
     * 判断是否已经注册网络状态监听
     */
    public boolean isRegistered(Context context, BroadcastReceiver receiver) {
        PackageManager pm = context.getPackageManager();
        Intent intent = new Intent(context, receiver.getClass());
        List<ResolveInfo> infos = pm.queryBroadcastReceivers(intent, 0);
        for (ResolveInfo info : infos) {
            if (info.activityInfo.name.equals(receiver.getClass().getName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 添加网络状态监听器。
     */
    public void addListener(NetStateListener listener) {
        if (listener == null) return;
        // Duplicates are detected with equals, so adding the same listener twice keeps one entry.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * 移除网络状态监听器。
     */
    public void removeListener(NetStateListener listener) {
        if (listener == null) return;
        if (listeners == null) return;
        listeners.remove(listener);
    }

    /**
     * 通知网络变化
     */
    private void notifyNetworkState() {
        // Connectivity is read once per broadcast, so every listener in one pass sees the same
        // state.
        boolean netWorkState = NetworkUtils.isConnected();
        // 如果有网
        if (netWorkState) {
            // The ArrayList iterator is fail-fast. A listener that adds or removes listeners from
            // inside its callback causes a ConcurrentModificationException.
            for (NetStateListener listener : listeners) {
                listener.onNetConnected();
            }
        } else {
            for (NetStateListener listener : listeners) {
                listener.onNetDisconnected();
            }
        }
    }

    /**
     * 网络状态监听者
     */
    public interface NetStateListener {
        void onNetConnected();

        void onNetDisconnected();
    }

}
