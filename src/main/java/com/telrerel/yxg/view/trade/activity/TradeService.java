/*
 * Keeps a trading session alive by sending the fund-info request every ten seconds on a background
 * thread. onCreate starts the thread, and onDestroy interrupts it and sets its stop flag. The loop
 * also ends by itself once AccountCache no longer reports the trade flag. The service cannot be
 * bound, and the system does not recreate it after killing it.
 */
package com.telrerel.yxg.view.trade.activity;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.SystemClock;

import androidx.annotation.Nullable;

import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.yxg.callback.AbstractListDataCallback;
import com.telrerel.yxg.view.trade.api.TradeApi;
import com.telrerel.yxg.view.trade.api.bean.MoneyInfo;
import com.telrerel.yxg.view.trade.manager.AccountCache;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.List;

/**
 * 交易服务，用于发送心跳包保持会话
 */

public class TradeService extends Service {

    private HeartBeatThread heartBeatThread;

    @Override
    public void onCreate() {
        super.onCreate();
        heartBeatThread = new HeartBeatThread();
        heartBeatThread.start();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        PushAutoTrackHelper.onServiceStartCommand(this, intent, flags, startId);
        // With START_NOT_STICKY, the heartbeat resumes after a kill only if something starts the
        // service again.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // SystemClock.sleep does not end early on interrupt, so the loop notices the stop at its
        // next check, up to ten seconds later.
        heartBeatThread.interrupt();
        heartBeatThread.setStopped(true);
    }

    private class HeartBeatThread extends Thread {

        /**
         * volatile makes the write from onDestroy, on the main thread, visible to the loop thread.
         */
        private volatile boolean isStopped = false;

        @Override
        public void run() {
            try {
                AbstractListDataCallback<MoneyInfo> callback = new AbstractListDataCallback<MoneyInfo>() {
                    @Override
                    public void onUpdateDataList(List<MoneyInfo> re, int code, String message) {
                        LogUtils.infoWithTag("HeartBeatThread","回包>> code=" + code + ", msg=" + message + ", size=" + re.size());
                    }

                    @Override
                    public void onUpdateError(int code, String message) {
                        LogUtils.errorWithTag("HeartBeatThread","错误回包>> code=" + code + ", msg=" + message);
                    }
                };
                TradeApi api = new TradeApi();
                // All three exit conditions are checked before each request, so no request is sent
                // once the trade flag clears.
                while (isStopped != true && !Thread.currentThread().isInterrupted() && AccountCache.isTradeFlag()) {
                    // The fund query serves as the heartbeat; its reply is only logged by the
                    // callback above.
                    api.requestFundInfo(AccountCache.getPassword(), "", "", null, callback);
                    // 10 * 1000 = 10000 ms between requests, not counting the request's own time.
                    SystemClock.sleep(10 * 1000);
                }
                LogUtils.infoWithTag("HeartBeatThread","线程结束：isStop=" + isStopped + ", isLogin=" + AccountCache.isTradeFlag());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public void setStopped(boolean flag) {
            isStopped = flag;
        }
    }
}
