/*
 * Plays a real-time broadcast through the video SDK. Once live info confirms the session is live,
 * initPlayer stores the video id in the shared parameter cache, asks the SDK for the session info
 * and starts a lazily built live watcher. Player states drive the shared base screen: buffering
 * shows the loading icon, start hides the waiting hint and end calls onLiveEnd. The message
 * channel callbacks are left empty.
 */
package com.telrerel.yxg.view.activities.video;

import android.app.Activity;
import android.view.View;

import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.yxg.module.bean.LiveListEntity;
import com.telrerel.yxg.module.bean.ParamBean;
import com.telrerel.yxg.view.settings.ParamCache;
import com.vhall.business.MessageServer;
import com.vhall.business.VhallSDK;
import com.vhall.business.WatchLive;
import com.vhall.business.data.WebinarInfo;
import com.vhall.business.data.source.WebinarInfoDataSource;
import com.vhall.player.Constants;
import com.vhall.player.VHPlayerListener;

/**
 * 直播（微吼直播间）
 */
public class ZsLivePlayerActivity extends ZsBaseActivity {

    private WatchLive watchLive;
    /**
     * Kept from initPlayer because the watcher's buffer delay is read from it when the watcher is
     * built.
     */
    private ParamBean param;

    public static void startZsPlayer(Activity activity, int isLive, LiveListEntity.DataBean.TalkshowListBean bean, int playStatus) {
        activity.startActivity(intent(activity, ZsLivePlayerActivity.class, isLive, bean, playStatus));
    }

    @Override
    protected void initPlayer() {
        param = ParamCache.getParam();
        param.watchId = talkshow.getSdk_video_vodid();
        ParamCache.setParam(param);
        mbind.ivLoad.setVisibility(View.VISIBLE);
        // No seek is needed here, because the broadcast plays from its current point.
        VhallSDK.initWatch(param.watchId, vhallEmail, customNickname, param.key, 1, new WebinarInfoDataSource.LoadWebinarInfoCallback() {
            @Override
            public void onWebinarInfoLoaded(String id, WebinarInfo webinarInfo) {
                getWatchLive().setWebinarInfo(webinarInfo);
                getWatchLive().start();
            }

            @Override
            public void onError(int errorCode, String msg) {
                mbind.ivLoad.setVisibility(View.GONE);
                ToastUtils.showToast(msg);
            }
        });
    }

    private WatchLive getWatchLive() {
        // This must run after initPlayer has set param, since bufferDelay reads it; the SDK
        // callback keeps that order.
        if (watchLive == null) {
            // Built with the application context and a 10-second connection timeout, and released
            // in onDestroy.
            watchLive = new WatchLive.Builder()
                    .context(getApplicationContext())
                    .containerLayout(mbind.rlContainer)
                    .bufferDelay(param.bufferSecond)
                    .callback(new LivePlayerListener())
                    .messageCallback(new LiveMessageCallback())
                    .connectTimeoutMils(10 * 1000)
                    .build();
        }
        return watchLive;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (watchLive != null) {
            watchLive.destroy();
        }
    }

    private class LivePlayerListener implements VHPlayerListener {
        @Override
        public void onStateChanged(Constants.State state) {
            switch (state) {
                case BUFFER:
                    mbind.ivLoad.setVisibility(View.VISIBLE);
                    break;
                case START:
                    onPlayStarted();
                    break;
                case END:
                    //直播结束
                    onLiveEnd();
                    break;
            }
        }

        @Override
        public void onEvent(int eventCode, String msg) {
        }

        @Override
        public void onError(int errorCode, int extra, String msg) {
            // Errors are logged and the loading icon is hidden; the session status stays as it is.
            LogUtils.e("微吼直播", "errorCode  " + errorCode + " msg: " + msg);
            mbind.ivLoad.setVisibility(View.GONE);
        }
    }

    /**
     * Every message server event is left unhandled; the watcher receives this callback when it is
     * built.
     */
    private class LiveMessageCallback implements MessageServer.Callback {
        @Override
        public void onEvent(MessageServer.MsgInfo msg) {
        }

        @Override
        public void onConnectFailed() {
        }

        @Override
        public void onMsgServerClosed() {
        }

        @Override
        public void onMsgServerConnected() {
        }
    }
}
