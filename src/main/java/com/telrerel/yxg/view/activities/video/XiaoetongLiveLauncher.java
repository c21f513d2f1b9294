/*
 * Opens a live room's page in the in-app web screen with the session title, sending users who are
 * not logged in to login first. Nothing happens when the activity, the URL or the room code is
 * empty.
 */
package com.telrerel.yxg.view.activities.video;

import android.app.Activity;

import com.telrerel.lib_common.util.strings.StringUtils2;
import com.telrerel.yxg.user.UserConfig;
import com.telrerel.yxg.web.WebActivity;

/**
 * 小鹅通直播：登录后在网页中打开直播间（live_url），标题为直播标题
 */
public class XiaoetongLiveLauncher {

    public static void start(Activity activity, String liveUrl, String title, String liveRoomCode) {
        if (activity == null || StringUtils2.isEmpty(liveUrl) || StringUtils2.isEmpty(liveRoomCode)) {
            return;
        }
        //未登录先去登录
        if (!UserConfig.getInstance().isLoggedIn()) {
            UserConfig.getInstance().navigateToLogin(activity);
            return;
        }
        WebActivity.start(activity, liveUrl, title, null, true, false);
    }

    /**
     * Same as start, with the same arguments passed through.
     */
    public static void launch(Activity activity, String liveUrl, String title, String liveRoomCode) {
        start(activity, liveUrl, title, liveRoomCode);
    }
}
