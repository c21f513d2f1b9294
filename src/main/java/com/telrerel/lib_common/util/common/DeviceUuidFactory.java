/*
 * Derives a device id from ANDROID_ID through a name-based UUID (version 3, MD5), so the same
 * ANDROID_ID always yields the same string. An empty or known-invalid id yields a new random UUID
 * on every call.
 */
package com.telrerel.lib_common.util.common;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * 设备标识：由 ANDROID_ID 生成的 UUID；取不到 ANDROID_ID 时为随机 UUID（调用方自行保存）
 */
public class DeviceUuidFactory {

    /**
     * 部分旧设备共用的无效 ANDROID_ID
     */
    private static final String INVALID_ANDROID_ID = "9774d56d682e549c";

    private final Context context;

    public DeviceUuidFactory(Context context) {
        // Keeps the application context when one exists, so holding this object does not retain an
        // Activity.
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
    }

    public String getDeviceUuid() {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(androidId) || INVALID_ANDROID_ID.equals(androidId)) {
            return UUID.randomUUID().toString();
        }
        return UUID.nameUUIDFromBytes(androidId.getBytes(StandardCharsets.UTF_8)).toString();
    }
}
