// Stand-in for Tencent push's XGPushShowedResult (com.tencent.android.tpush): the notification that was
// shown, as XGPushBaseReceiver hands it on.
package com.tencent.android.tpush;

public class XGPushShowedResult {
    private final String customContent;

    public XGPushShowedResult(String customContent) {
        this.customContent = customContent;
    }

    /** The JSON the sender attached to the message. */
    public String getCustomContent() {
        return customContent;
    }
}
