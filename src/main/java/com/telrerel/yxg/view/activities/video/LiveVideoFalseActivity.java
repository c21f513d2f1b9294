/*
 * Recorded-replay screen: its join hook picks a display name, reads the cached parameters and asks
 * VhallSDK to load the webinar. When the info arrives it is handed to the shared WatchPlayback,
 * the stay timers are reset, and the waiting views give way to the player controls. onDestroy
 * releases the playback if one was ever built.
 */
package com.telrerel.yxg.view.activities.video;

import android.view.View;

import com.telrerel.lib_common.util.android.ToastUtil;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.lib_common.util.strings.DateFormatter;
import com.telrerel.yxg.config.UserManager;
import com.telrerel.yxg.module.bean.ParamBean;
import com.telrerel.yxg.utils.EmailUtil;
import com.telrerel.yxg.view.settings.ParamCache;
import com.vhall.business.VhallSDK;
import com.vhall.business.data.WebinarInfo;
import com.vhall.business.data.source.WebinarInfoDataSource;

/**
 * 录播
 */
public class LiveVideoFalseActivity extends LiveVideoBaseActivity {

    private ParamBean param;
    private String customNickname;

    @Override
    protected void initJoinFalsePlayer() {
        super.initJoinFalsePlayer();
        initVHVideo();
    }



    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {

        super.onResume();
    }

    private void initVHVideo() {
        String vhallEmail = EmailUtil.getVhallEmail();
        // A missing user, or an empty nickname, falls back to the guest name "游客".
        if (UserManager.get().getUserInfo() != null &&
                !StringUtils.isEmpty(UserManager.get().getUserInfo().getNickName())) {
            customNickname = UserManager.get().getUserInfo().getNickName();
        } else {
            customNickname = "游客";
        }
        param = ParamCache.getParam();
        ParamCache.setParam(param);
        // param must be non-null here, since its watchId and key are read directly.
        VhallSDK.initWatch(param.watchId, vhallEmail, customNickname, param.key, 4, new WebinarInfoDataSource.LoadWebinarInfoCallback() {
            @Override
            public void onWebinarInfoLoaded(String s, WebinarInfo webinarInfo) {
                // If no player exists yet, this call creates it on the surface view before the
                // info is attached.
                getWatchPlayback().setWebinarInfo(webinarInfo);
                // addTs records when viewing began, and stayTime restarts from zero for this
                // session.
                addTs = DateFormatter.now();
                stayTime = 0;
                btnShow = true;
                mbind.liveImageWait.setVisibility(View.GONE);
                mbind.liveTextWait.setVisibility(View.GONE);
                mbind.viewPager.setCurrentItem(0);
                mbind.liveVideoBtn.setVisibility(View.VISIBLE);
                mbind.llBelowplayer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(int i, String s) {
                // On failure only the message is shown; the waiting image and text stay visible
                // and the controls stay hidden.
                ToastUtil.showToast(s);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is built lazily, so it is destroyed only if the info ever loaded and created
        // it.
        if (watchPlayback != null) {
            watchPlayback.destroy();
        }
    }

}
