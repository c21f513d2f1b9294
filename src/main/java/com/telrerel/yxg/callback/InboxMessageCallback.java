/*
 * Handles an inbox message bean together with its read state flag.
 */
package com.telrerel.yxg.callback;

import com.telrerel.yxg.module.bean.InboxMessageBean;

public interface InboxMessageCallback {
    void handleMsg(InboxMessageBean bean, boolean isRead);
}
