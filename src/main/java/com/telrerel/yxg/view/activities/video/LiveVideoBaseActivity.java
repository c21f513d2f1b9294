/*
 * Base screen for watching a Vhall stream: it fills a ViewPager with the tab pages, binds a
 * MagicIndicator tab strip to that pager, lazily builds one WatchPlayback on the layout's surface
 * view, and reacts to its player states. Subclasses override the empty initJoinReallyPlayer and
 * initJoinFalsePlayer hooks to load the webinar and set addTs, stayTime and btnShow. initViewPager
 * must run before a touch on the video frame reaches onTouch, because setHideInputView reads the
 * adapter it creates.
 */
package com.telrerel.yxg.view.activities.video;

import android.view.MotionEvent;
import android.view.View;

import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.lib_common.view.activity.BaseActivity;
import com.telrerel.yxg.R;
import com.telrerel.yxg.databinding.ActivityLiveVideoBaseBinding;
import com.telrerel.yxg.utils.DialogUtils;
import com.telrerel.yxg.view.adapter.video.LiveVideoAdapter;
import com.telrerel.yxg.view.adapter.video.LiveVideoIndicatorAdapter;
import com.telrerel.yxg.view.fragment.video.LiveQAVideoFragment;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.vhall.business.WatchPlayback;
import com.vhall.player.Constants;
import com.vhall.player.VHPlayerListener;

import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class LiveVideoBaseActivity extends BaseActivity<ActivityLiveVideoBaseBinding> implements View.OnTouchListener {
    protected long addTs = 0;
    protected long stayTime = 0;

    public WatchPlayback watchPlayback;
    /**
     * One list feeds both the page adapter and the indicator adapter, so the tab count and tab
     * order stay the same in both.
     */
    protected List<String> titles = Arrays.asList("直播互动", "节目表");
    private LiveVideoAdapter liveVideoAdapter;
    protected boolean btnShow;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_video_base;
    }

    @Override
    protected void initView(ActivityLiveVideoBaseBinding binding) {

    }

    protected void initViewPager() {
        liveVideoAdapter = new LiveVideoAdapter(getSupportFragmentManager(), titles);
        mbind.viewPager.setAdapter(liveVideoAdapter);
        // With two tabs, a limit of 2 keeps both fragments alive while switching, so the first
        // page's input state survives a swipe.
        mbind.viewPager.setOffscreenPageLimit(2);
    }

    protected void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles across the full indicator width rather than letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setScrollPivotX(0.15F);
        commonNavigator.setAdapter(new LiveVideoIndicatorAdapter(titles, mbind.viewPager, this));
        mbind.magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mbind.magicIndicator, mbind.viewPager);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Only the press-down on the video frame closes the input; moves and releases are ignored.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            if (view.getId() == R.id.live_video_frameLayout) {
                setHideInputView();
            }
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }

    public void setHideInputView() {
        // This relies on page 0 being a LiveQAVideoFragment; the cast throws if the adapter
        // returns anything else there. The keyboard is reset only when it exists and is showing.
        if (((LiveQAVideoFragment) liveVideoAdapter.getItem(0)).getLive_keyboard() != null &&
                ((LiveQAVideoFragment) liveVideoAdapter.getItem(0)).getLive_keyboard().getShowing()) {
            ((LiveQAVideoFragment) liveVideoAdapter.getItem(0)).getLive_keyboard().reset(false);
        }
    }


    /**
     * Built on the first call and reused afterwards, so the surface view and callback chosen here
     * apply for the activity's lifetime.
     */
    public WatchPlayback getWatchPlayback() {
        if (watchPlayback == null) {
            watchPlayback = new WatchPlayback.Builder()
                    .context(this)
                    .surfaceView(mbind.surfaceView)
                    .callback(new PlayerStateListener())
                    .build();
        }
        return watchPlayback;
    }


    protected void initJoinReallyPlayer() {

    }

    protected void initJoinFalsePlayer() {

    }

    private class PlayerStateListener implements VHPlayerListener {
        @Override
        public void onStateChanged(Constants.State state) {
            switch (state) {
                case END:
                    //直播结束
                    watchPlayback.stop();
                    // The dialog's button only records the click for analytics; the playback stays
                    // stopped.
                    DialogUtils.showDialog(LiveVideoBaseActivity.this, "本次直播已结束，谢谢观看", "我知道了", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        }
                    });
                    break;
                case STOP:
                    LogUtils.e("state", "STOP==  " + state);
                    break;
            }
        }

        @Override
        public void onEvent(int eventCode, String msg) {
            // This event code triggers a restart of the same cached player through
            // getWatchPlayback.
            if (eventCode == -256) {
                //重新启动
                getWatchPlayback().start();
            }
        }

        @Override
        public void onError(int errorCode, int extra, String msg) {
            if (errorCode == -1) {
                LogUtils.e("微吼直播", "ERROR_CONNECT  " + msg);
            }
        }
    }
}
