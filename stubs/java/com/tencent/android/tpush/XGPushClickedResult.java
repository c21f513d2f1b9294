// Stand-in for Tencent push's XGPushClickedResult (com.tencent.android.tpush): the notification that was
// tapped, as XGPushBaseReceiver hands it on.
package com.tencent.android.tpush;

public class XGPushClickedResult {
    private final String customContent;

    public XGPushClickedResult(String customContent) {
        this.customContent = customContent;
    }

    /** The JSON the sender attached to the message. */
    public String getCustomContent() {
        return customContent;
    }
}
