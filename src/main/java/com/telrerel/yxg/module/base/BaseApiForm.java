/*
 * Base request form that holds biz and app names, a signature, a referer and a device map. The
 * session id, device id and device token are read from UserConfig when each instance is
 * constructed, not when it is sent.
 */
package com.telrerel.yxg.module.base;

import androidx.collection.ArrayMap;

import com.telrerel.yxg.user.UserConfig;

/**
 * api form基类
 */
public class BaseApiForm {

    private String signature = "";
    private String bizName = "yxg";
    private String appName = "yxg";
    private String sessionId = UserConfig.getInstance().getSessionId();
    private ArrayMap<String, Object> device = new ArrayMap<>();
    private String referer;

    {
        // Field initializers run before this block, in source order, so device already exists when
        // these entries are put.
        device.put("clientUuid", UserConfig.getInstance().getDeviceId());
        device.put("typeId", "3");
        device.put("token", UserConfig.getInstance().getDeviceToken());
        device.put("sandbox", false);
        device.put("tokenType", "2"); //固定传2
    }
}
