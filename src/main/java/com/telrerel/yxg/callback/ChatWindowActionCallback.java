/*
 * Receives taps from a chat message's action window: context, copy, withdraw, quote, report or
 * stick (with whether it is already on top), each with the tapped view.
 */
package com.telrerel.yxg.callback;

import android.view.View;

import com.telrerel.yxg.db.chatSocket.MessageBean;

public interface ChatWindowActionCallback {
    void onWindowContextClick(MessageBean msg, View view);
    void onWindowCopyClick(String content, View view);
    void onWindowWithdrawClick(MessageBean msg, View view);
    void onWindowQuoteClick(MessageBean msg, View view);
    void onWindowReportClick(String content, String messageID, View view);
    void onWindowStickClick(MessageBean bean, boolean isTopMsg, View view);
}
