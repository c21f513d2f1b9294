/*
 * Singleton that attaches the shared network-state receiver to the application and detaches it
 * again.
 */
package com.telrerel.yxg.receiver;

import android.content.Context;

import com.telrerel.lib_common.util.net.NetStateChangeReceiver;

/**
 * 全局广播的注册：App 启动时注册，退出登录清理时解注册。目前只有网络状态变化。
 */
public class ReceiverManager {

    private static final ReceiverManager INSTANCE = new ReceiverManager();

    public static ReceiverManager getInstance() {
        return INSTANCE;
    }

    private ReceiverManager() {
    }

    public void register(Context context) {
        // The application context keeps the registration independent of any one Activity's
        // lifetime, and unregister passes the same kind of context.
        NetStateChangeReceiver.getInstance().register(context.getApplicationContext());
    }

    public void unregister(Context context) {
        NetStateChangeReceiver.getInstance().unregister(context.getApplicationContext());
    }
}
