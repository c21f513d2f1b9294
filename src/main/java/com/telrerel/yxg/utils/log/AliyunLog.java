/*
 * Writes problem records to logcat as warnings under one tag. Each record is prefixed by a topic
 * for its kind: RxJava errors, DNS lookups, socket errors or offline H5 package downloads. Every
 * record passes through send, which drops it while the log switch in AppConfigStore is off.
 */
package com.telrerel.yxg.utils.log;

import android.util.Log;

import com.telrerel.yxg.user.AppConfigStore;

/**
 * 线上问题日志：RxJava 未处理的错误、HTTPDNS 解析、socket 出错和离线 H5 包下载。
 * 上报阿里云日志服务要用它的 SDK，本构建里没有，所以记录写到 logcat（标签 AliyunLog）；
 * 关闭日志开关（AppConfigStore.logEnabled）时不记录。
 */
public class AliyunLog {

    private static final String TAG = "AliyunLog";

    private static final AliyunLog INSTANCE = new AliyunLog();

    public static AliyunLog getInstance() {
        return INSTANCE;
    }

    private AliyunLog() {
    }

    private void send(String topic, String content) {
        if (!AppConfigStore.logEnabled) {
            return;
        }
        Log.w(TAG, topic + ": " + content);
    }

    public void sendRxjavaErrorLog(String message) {
        send("rxjava_error", message);
    }

    public void sendHttpDnsLog(String host) {
        send("httpdns", host);
    }

    /**
     * @param type socket 的用途，如 market、chat
     */
    public void sendSocketErrorLog(String error, String type) {
        // The topic carries the type, so a market socket error is logged under
        // socket_error_market.
        send("socket_error_" + type, error);
    }

    public void sendLocalH5DownloadLog(String version, String url) {
        send("local_h5_download", version + " " + url);
    }
}
