// Stand-in for Tencent push's XGPushBaseReceiver (com.tencent.android.tpush): the push service is not
// rebuilt here. The broadcast it would send when a notification was shown or tapped carries the message's
// custom content as an extra; onReceive turns it into the showed / clicked callback.
package com.tencent.android.tpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class XGPushBaseReceiver extends BroadcastReceiver {

    /** The broadcast of a shown or tapped notification. */
    public static final String ACTION_FEEDBACK = "com.tencent.android.xg.vip.action.FEEDBACK";
    /** Extras: "clicked" (boolean) and "custom_content" (a JSON string). */
    public static final String EXTRA_CLICKED = "clicked";
    public static final String EXTRA_CUSTOM_CONTENT = "custom_content";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ACTION_FEEDBACK.equals(intent.getAction())) {
            return;
        }
        String custom = intent.getStringExtra(EXTRA_CUSTOM_CONTENT);
        if (intent.getBooleanExtra(EXTRA_CLICKED, false)) {
            onNotificationClickedResult(context, new XGPushClickedResult(custom));
        } else {
            onNotificationShowedResult(context, new XGPushShowedResult(custom));
        }
    }

    public abstract void onNotificationShowedResult(Context context, XGPushShowedResult result);

    public abstract void onNotificationClickedResult(Context context, XGPushClickedResult result);
}
