/*
 * Base socket request form that adds a version, an addWay value and an access token to the fields
 * BaseApiForm also has. Every UserConfig value is read once, when each instance is constructed,
 * and before any subclass constructor body runs.
 */
package com.telrerel.yxg.module.base;

import androidx.collection.ArrayMap;

import com.telrerel.yxg.user.UserConfig;

/**
 * socket form基类
 */
public class BaseSocketForm {

    private int addWay = 3;
    private String bizName = "yxg";
    private String appName = "yxg";
    private String signature = "";
    private String sessionId = UserConfig.getInstance().getSessionId();
    private String version = "2.0";
    /**
     * This is the access token, which is separate from the device token put into the device map
     * below.
     */
    private String token = UserConfig.getInstance().getAccessToken();
    private ArrayMap<String, Object> device = new ArrayMap<>();
    private String referer;

    {
        device.put("clientUuid", UserConfig.getInstance().getDeviceId());
        device.put("typeId", "3");
        device.put("token", UserConfig.getInstance().getDeviceToken());
        device.put("sandbox", false);
        device.put("tokenType", "2"); //固定传2
    }
}
