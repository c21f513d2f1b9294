/*
 * Builds an email-shaped identifier for the live-streaming SDK. It uses the logged-in user's id,
 * or the device id when nobody is logged in or the user has no id, and appends a fixed domain.
 */
package com.telrerel.yxg.utils;

import com.telrerel.yxg.module.bean.UserBean;
import com.telrerel.yxg.user.UserConfig;

/**
 * 看直播时交给直播 SDK 的用户标识（邮箱格式）：已登录用用户 id，未登录用设备 id。
 */
public class EmailUtil {

    public static String getVhallEmail() {
        UserBean user = UserConfig.getInstance().getUser();
        String id = user != null && user.getUserId() != null ? String.valueOf(user.getUserId()) : UserConfig.getInstance().getDeviceId();
        return id + "@yxg.example";
    }
}
