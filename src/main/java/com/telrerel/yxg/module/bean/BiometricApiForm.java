/*
 * Request base with biz and app names, a referer and a device map. The session id and device
 * values are read from UserConfig at construction, and unlike BaseApiForm this form has no
 * signature field.
 */
package com.telrerel.yxg.module.bean;

import androidx.collection.ArrayMap;

import com.telrerel.yxg.user.UserConfig;

public class BiometricApiForm {

    private String bizName = "yxg";
    private String appName = "yxg";
    private String sessionId = UserConfig.getInstance().getSessionId();
    private ArrayMap<String, Object> device = new ArrayMap<>();
    private String referer;

    {
        // The device entries are filled for every instance before any subclass field initializer
        // runs.
        device.put("clientUuid", UserConfig.getInstance().getDeviceId());
        device.put("typeId", "3");
        device.put("token", UserConfig.getInstance().getDeviceToken());
        device.put("sandbox", false);
        device.put("tokenType", "2"); //固定传2
    }
}
