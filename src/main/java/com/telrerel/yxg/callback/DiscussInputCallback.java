/*
 * Actions raised by a discussion input box: nickname setup, emoji toggle, publishing text.
 */
package com.telrerel.yxg.callback;

/**
 * <pre>
 *     desc   : 讨论输入回调
 * </pre>
 */
public interface DiscussInputCallback {
    void jump2SetNickName();
    void onEmojiClick(boolean isOpen);
    void publishDiscuss(String content);
}
