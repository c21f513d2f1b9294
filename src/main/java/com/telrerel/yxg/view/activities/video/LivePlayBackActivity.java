/*
 * Plays a recorded live session. initView requests content details using the codes from the
 * intent, and onGeneralDetailsResut takes the video's watch id and initialises the VhallSDK watch
 * session. When webinar info arrives, a lazily built WatchPlayback starts in the layout's player
 * view. PlaybackListener maps player states to the loading indicator, play icon and seek range,
 * and the activity's own lifecycle pauses and destroys the player.
 */
package com.telrerel.yxg.view.activities.video;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.SeekBar;

import androidx.core.content.ContextCompat;

import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.util.strings.StringUtils2;
import com.telrerel.lib_common.view.activity.BaseActivity;
import com.telrerel.yxg.callback.GeneralDetailsCallback;
import com.telrerel.yxg.course.GeneralDetailsController;
import com.telrerel.yxg.databinding.VideoPlayBinding;
import com.telrerel.yxg.module.bean.GeneralDetailsBean;
import com.telrerel.yxg.module.bean.ParamBean;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.user.UserConfig;
import com.telrerel.yxg.utils.EmailUtil;
import com.telrerel.yxg.view.settings.ParamCache;
import com.vhall.business.VhallSDK;
import com.vhall.business.WatchPlayback;
import com.vhall.business.data.WebinarInfo;
import com.vhall.business.data.source.WebinarInfoDataSource;
import com.vhall.player.Constants;
import com.vhall.player.VHPlayerListener;

/**
 * 直播回放：按 频道/栏目/直播编号 取详情，播放其录像
 */
public class LivePlayBackActivity extends BaseActivity<VideoPlayBinding> implements GeneralDetailsCallback, SeekBar.OnSeekBarChangeListener {

    /**
     * Public extra keys so callers and startActivitys share the same names.
     */
    public static final String CATEGORY_CODE = "category_code";
    public static final String FEED_ID = "feed_id";
    public static final String TALKSHOW_CODE = "talkshow_code";

    private WatchPlayback watchPlayback;
    private GeneralDetailsBean detailsBean;

    public static void startActivitys(Context context, String categoryCode, String feedId, String talkshowCode) {
        Intent intent = new Intent(context, LivePlayBackActivity.class);
        intent.putExtra(CATEGORY_CODE, categoryCode);
        intent.putExtra(FEED_ID, feedId);
        intent.putExtra(TALKSHOW_CODE, talkshowCode);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_play_back;
    }

    @Override
    protected void initView(VideoPlayBinding binding) {
        mbind.ivBack.setOnClickListener(v -> finish());
        mbind.ivPlay.setOnClickListener(v -> togglePlay());
        mbind.seekBar.setOnSeekBarChangeListener(this);
        mbind.ivLoading.setVisibility(View.VISIBLE);
        // The result comes back through onGeneralDetailsResut, since this activity is passed as
        // the callback.
        new GeneralDetailsController(this).loadGeneralDetails(UserConfig.getInstance().getXueGuanCode(),
                getIntent().getStringExtra(CATEGORY_CODE), getIntent().getStringExtra(FEED_ID), getIntent().getStringExtra(TALKSHOW_CODE));
    }

    @Override
    public void onGeneralDetailsResut(GeneralDetailsBean generalDetailsBean) {
        detailsBean = generalDetailsBean;
        mbind.tvTitle.setText(detailsBean.getTitle());
        // Without a watch id the player is never built, so togglePlay and seeking do nothing
        // afterwards.
        if (detailsBean.getJump_params() == null || StringUtils2.isEmpty(detailsBean.getJump_params().getSdk_video_vodid())) {
            mbind.ivLoading.setVisibility(View.GONE);
            ToastUtils.showToast("回放暂未生成");
            return;
        }
        // The watch id is stored in the shared ParamCache, and the key passed below is read from
        // that same cached param.
        ParamBean param = ParamCache.getParam();
        param.watchId = detailsBean.getJump_params().getSdk_video_vodid();
        ParamCache.setParam(param);
        String nickname = UserConfig.getInstance().getUser() != null ? UserConfig.getInstance().getUser().getNickName() : "";
        VhallSDK.initWatch(param.watchId, EmailUtil.getVhallEmail(), nickname, param.key, 4, new WebinarInfoDataSource.LoadWebinarInfoCallback() {
            @Override
            public void onWebinarInfoLoaded(String id, WebinarInfo webinarInfo) {
                // The SDK callback can arrive after the activity is gone, so the player is not
                // built on destroyed views.
                if (LivePlayBackActivity.this.isDestroyed()) return;
                getWatchPlayback().setWebinarInfo(webinarInfo);
                getWatchPlayback().start();
            }

            @Override
            public void onError(int errorCode, String msg) {
                mbind.ivLoading.setVisibility(View.GONE);
                ToastUtils.showToast(msg);
            }
        });
    }

    private WatchPlayback getWatchPlayback() {
        if (watchPlayback == null) {
            watchPlayback = new WatchPlayback.Builder()
                    .context(this)
                    .vodPlayView(mbind.vodPlayerView)
                    .callback(new PlaybackListener())
                    .build();
        }
        return watchPlayback;
    }

    private void togglePlay() {
        // Taps before playback has been set up are ignored.
        if (watchPlayback == null) {
            return;
        }
        if (watchPlayback.isPlaying()) {
            watchPlayback.onPause();
        } else {
            watchPlayback.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (watchPlayback != null) {
            watchPlayback.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (watchPlayback != null) {
            watchPlayback.destroy();
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags seek, so progress updates made in code do not loop back into the player.
        // The bar's max is the player's duration, so progress uses the player's own units.
        if (fromUser && watchPlayback != null) {
            watchPlayback.seekTo(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    private class PlaybackListener implements VHPlayerListener {
        @Override
        public void onStateChanged(Constants.State state) {
            switch (state) {
                case BUFFER:
                    mbind.ivLoading.setVisibility(View.VISIBLE);
                    break;
                case START:
                    mbind.ivLoading.setVisibility(View.GONE);
                    // The maximum is set from the duration each time playback starts, cast to int.
                    mbind.seekBar.setMax((int) watchPlayback.getDuration());
                    mbind.ivPlay.setImageDrawable(ContextCompat.getDrawable(LivePlayBackActivity.this, R.mipmap.vod_suspend));
                    break;
                case PAUSE:
                // Pause, stop and end all show the play icon so the next tap can resume.
                case STOP:
                case END:
                    mbind.ivPlay.setImageDrawable(ContextCompat.getDrawable(LivePlayBackActivity.this, R.mipmap.vod_play));
                    break;
            }
        }

        @Override
        public void onEvent(int eventCode, String msg) {
        }

        @Override
        public void onError(int errorCode, int extra, String msg) {
            // Errors only hide the loading indicator; the error code and message are not shown.
            mbind.ivLoading.setVisibility(View.GONE);
        }
    }
}
