/*
 * Live-stream screen: the join hook resolves the nickname and the cached parameters the same way
 * as the replay screen, then calls VhallSDK.initWatch. On success it builds a WatchLive inside
 * liveVideoContainer, attaches the webinar info, resets the stay timers, shows the controls and
 * starts playing at once. The player and message listeners mostly log. onDestroy destroys the
 * WatchLive if it was created.
 */
package com.telrerel.yxg.view.activities.video;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.lib_common.util.strings.DateFormatter;
import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.yxg.config.UserManager;
import com.telrerel.yxg.module.bean.ParamBean;
import com.telrerel.yxg.utils.EmailUtil;
import com.telrerel.yxg.view.settings.ParamCache;
import com.vhall.business.MessageServer;
import com.vhall.business.VhallSDK;
import com.vhall.business.WatchLive;
import com.vhall.business.data.WebinarInfo;
import com.vhall.business.data.source.WebinarInfoDataSource;
import com.vhall.player.Constants;
import com.vhall.player.VHPlayerListener;

/**
 * 直播
 */
public class LiveVideoReallyActivity extends LiveVideoBaseActivity {

    private ParamBean param;
    private String customNickname;
    /**
     * Created lazily by getWatchLive and released in onDestroy.
     */
    private WatchLive watchLive;

    @Override
    protected void initJoinReallyPlayer() {
        super.initJoinReallyPlayer();
        initLiveVideo();
    }

    @Override
    protected void onRestart() {

        super.onRestart();


    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initLiveVideo() {
        String vhallEmail = EmailUtil.getVhallEmail();
        if (UserManager.get().getUserInfo() != null &&
                !StringUtils.isEmpty(UserManager.get().getUserInfo().getNickName())) {
            customNickname = UserManager.get().getUserInfo().getNickName();
        } else {
            customNickname = "游客";
        }
        // param has to be set before any call to getWatchLive, because the builder reads
        // param.bufferSecond; calling it earlier would fail on a null param.
        param = ParamCache.getParam();

        ParamCache.setParam(param);
        VhallSDK.initWatch(param.watchId, vhallEmail, customNickname, param.key, 1, new WebinarInfoDataSource.LoadWebinarInfoCallback() {
            @Override
            public void onWebinarInfoLoaded(String s, WebinarInfo webinarInfo) {
                // The first call here builds the WatchLive, using the param already assigned above
                // for its buffer delay.
                getWatchLive().setWebinarInfo(webinarInfo);
                addTs = DateFormatter.now();

                stayTime = 0;
                btnShow = true;
                mbind.liveImageWait.setVisibility(View.GONE);
                mbind.liveTextWait.setVisibility(View.GONE);
                mbind.viewPager.setCurrentItem(0);
                mbind.liveVideoBtn.setVisibility(View.VISIBLE);
                mbind.llBelowplayer.setVisibility(View.VISIBLE);
                // Playback starts only after the webinar info is attached and the controls are
                // visible.
                getWatchLive().start();
            }

            @Override
            public void onError(int i, String s) {
                // The error is both logged with its code and shown as a short toast; the waiting
                // views remain visible.
                LogUtils.e("微吼直播", "initWatch error " + i + " msg: " + s);
                Toast.makeText(LiveVideoReallyActivity.this, s, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Later calls return the same instance, so the container, buffer delay and callbacks fixed on
     * the first call cannot change.
     */
    public WatchLive getWatchLive() {
        if (watchLive == null) {
            watchLive = new WatchLive.Builder()
                    .context(getApplicationContext())
                    .containerLayout(mbind.liveVideoContainer)
                    .bufferDelay(param.bufferSecond)
                    .callback(new PlayerLogListener()) //回调
                    .messageCallback(new MessageLogCallback())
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

    /**
     * State changes are matched but ignored. Every error is logged with its code, and code -1 adds
     * a second ERROR_CONNECT log line; events are ignored.
     */
    private class PlayerLogListener implements VHPlayerListener {
        @Override
        public void onStateChanged(Constants.State state) {
            switch (state) {
                case END:
                    //直播结束
                    break;
                case START:
                    break;
            }
        }

        @Override
        public void onError(int errorCode, int extra, String msg) {
            LogUtils.e("微吼直播", "errorCode  " + errorCode + " msg: " + msg);
            if (errorCode == -1) {
                LogUtils.e("微吼直播", "ERROR_CONNECT  " + msg);
            }
        }

        @Override
        public void onEvent(int eventCode, String msg) {
        }
    }


    /**
     * Each incoming message only has its event name logged, since the switch has no cases. The
     * connect, close and failure callbacks do nothing.
     */
    private class MessageLogCallback implements MessageServer.Callback {

        @Override
        public void onEvent(MessageServer.MsgInfo msg) {
            Log.e("TAG", "messageInfo " + msg.event);
            switch (msg.event) {
            }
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
