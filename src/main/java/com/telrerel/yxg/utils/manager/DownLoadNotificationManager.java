/*
 * Hands out a notification builder for download progress, first creating the channel it needs on
 * Android 8.0 and later.
 */
package com.telrerel.yxg.utils.manager;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

/**
 * 下载进度通知（升级包下载时在通知栏显示进度）。
 */
public class DownLoadNotificationManager {

    private static final String CHANNEL_ID = "download";

    private static final DownLoadNotificationManager INSTANCE = new DownLoadNotificationManager();

    public static DownLoadNotificationManager getInstance() {
        return INSTANCE;
    }

    private DownLoadNotificationManager() {
    }

    /**
     * 通知的 Builder：只响一次、不能划掉，进度从 0 开始
     */
    public Notification.Builder getBuilder(Context context) {
        Notification.Builder builder;
        // From API 26 a notification must name an existing channel, so the low-importance download
        // channel is created once and then reused.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // If the notification service is missing, the channel step is skipped, but the builder
            // still names the channel id.
            if (nm != null && nm.getNotificationChannel(CHANNEL_ID) == null) {
                nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "下载", NotificationManager.IMPORTANCE_LOW));
            }
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        // Progress is determinate on a 0..100 scale. setOnlyAlertOnce keeps later progress updates
        // silent, and setOngoing stops the user from swiping the notification away.
        return builder.setContentTitle("正在下载")
                .setOnlyAlertOnce(true)
                .setOngoing(true)
                .setProgress(100, 0, false);
    }
}
