/*
 * Plays a recorded video as if it were live. When live info arrives, initPlayer stores the video
 * id in the shared parameter cache, asks the video SDK for the session info, then seeks to the
 * time elapsed since the start and plays. The player is built lazily on first use and kept across
 * pause and resume. Each resume seeks again, so the time spent away is skipped as in a real
 * broadcast. The end of the recording ends the session through onLiveEnd.
 */
package com.telrerel.yxg.view.activities.video;

import android.app.Activity;
import android.view.View;

import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.lib_common.util.strings.DateFormatter;
import com.telrerel.yxg.module.bean.LiveListEntity;
import com.telrerel.yxg.module.bean.ParamBean;
import com.telrerel.yxg.view.settings.ParamCache;
import com.vhall.business.VhallSDK;
import com.vhall.business.WatchPlayback;
import com.vhall.business.data.WebinarInfo;
import com.vhall.business.data.source.WebinarInfoDataSource;
import com.vhall.player.Constants;
import com.vhall.player.VHPlayerListener;

/**
 * 伪直播：按直播时间播放录像，进度从开播起已过去的时长开始
 */
public class ZsFadeLiveActivity extends ZsBaseActivity {

    private WatchPlayback watchPlayback;

    public static void startZsFadePlayer(Activity activity, int isLive, LiveListEntity.DataBean.TalkshowListBean bean, int playStatus) {
        activity.startActivity(intent(activity, ZsFadeLiveActivity.class, isLive, bean, playStatus));
    }

    @Override
    protected void initPlayer() {
        ParamBean param = ParamCache.getParam();
        // The cached parameters get this session's video id before the SDK is asked for the
        // session.
        param.watchId = talkshow.getSdk_video_vodid();
        ParamCache.setParam(param);
        mbind.ivLoad.setVisibility(View.VISIBLE);
        VhallSDK.initWatch(param.watchId, vhallEmail, customNickname, param.key, 4, new WebinarInfoDataSource.LoadWebinarInfoCallback() {
            @Override
            public void onWebinarInfoLoaded(String id, WebinarInfo webinarInfo) {
                getWatchPlayback().setWebinarInfo(webinarInfo);
                // Seeking before start makes playback begin at the live point rather than at zero.
                getWatchPlayback().seekTo(getLivePosition());
                getWatchPlayback().start();
            }

            @Override
            public void onError(int errorCode, String msg) {
                mbind.ivLoad.setVisibility(View.GONE);
                ToastUtils.showToast(msg);
            }
        });
    }

    /** 开播（start_timestamp，秒）到现在的毫秒数；未开播为 0 */
    long getLivePosition() {
        // Example: a start_timestamp of 1000 s gives 1,000,000 ms, and if now reads 1,060,000 ms
        // the position is 60,000 ms. A clock before the start gives 0 through max, and a
        // non-positive timestamp also gives 0.
        long start = talkshow.getStart_timestamp() * 1000;
        return start > 0 ? Math.max(0, DateFormatter.now() - start) : 0;
    }

    private WatchPlayback getWatchPlayback() {
        // The player is created on the first call and reused afterwards; the lifecycle methods
        // below act only once it exists.
        if (watchPlayback == null) {
            watchPlayback = new WatchPlayback.Builder()
                    .context(this)
                    .vodPlayView(mbind.rlVideoView)
                    .callback(new FadePlayerListener())
                    .build();
        }
        return watchPlayback;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (watchPlayback != null) {
            watchPlayback.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //回到页面时接着直播进度播放
        if (watchPlayback != null) {
            // Seeks again to the current live point so the recording jumps past the time the
            // screen was paused.
            watchPlayback.seekTo(getLivePosition());
            watchPlayback.onResume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (watchPlayback != null) {
            watchPlayback.destroy();
        }
    }

    private class FadePlayerListener implements VHPlayerListener {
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
                    // The player is stopped before the end hint and dialog are shown.
                    watchPlayback.stop();
                    onLiveEnd();
                    break;
            }
        }

        @Override
        public void onEvent(int eventCode, String msg) {
        }

        @Override
        public void onError(int errorCode, int extra, String msg) {
            // Errors only log and hide the loading icon; the session status stays as it is.
            LogUtils.e("伪直播", "errorCode  " + errorCode + " msg: " + msg);
            mbind.ivLoad.setVisibility(View.GONE);
        }
    }
}
