/*
 * Receives push notification events and forwards the msgId from each notification's custom JSON
 * content to a LiveBus channel, one channel for shown and one for clicked notifications. Both
 * callbacks share post, which does the parsing and filtering.
 */
package com.telrerel.yxg.receiver;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telrerel.lib_common.bus.LiveBus;
import com.telrerel.lib_common.util.log.LogUtils;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushShowedResult;

/**
 * 信鸽推送：通知展示 / 点击时，把自定义内容里的站内信 id（msgId）发到 push_message_show / push_message_click，
 * 主页据此请求消息（InboxViewModel.handlePushMessage）。
 */
public class PushMessageReceiver extends XGPushBaseReceiver {

    @Override
    public void onNotificationShowedResult(Context context, XGPushShowedResult result) {
        post("push_message_show", result.getCustomContent());
    }

    @Override
    public void onNotificationClickedResult(Context context, XGPushClickedResult result) {
        post("push_message_click", result.getCustomContent());
    }

    private static void post(String channel, String customContent) {
        // A notification without custom content carries no message id, so nothing is posted.
        if (TextUtils.isEmpty(customContent)) {
            return;
        }
        // Malformed JSON, a non-object payload or a msgId that is not a number all throw
        // RuntimeException subclasses; they are only logged, so a bad payload does not crash the
        // receiver.
        try {
            JsonObject custom = JsonParser.parseString(customContent).getAsJsonObject();
            if (custom.has("msgId")) {
                // Content without a msgId key posts nothing.
                LiveBus.getInstance().getChannel(channel).setValue(custom.get("msgId").getAsLong());
            }
        } catch (RuntimeException e) {
            LogUtils.info("push custom content: " + customContent);
        }
    }
}
