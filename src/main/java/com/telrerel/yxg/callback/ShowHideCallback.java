/*
 * Two no-argument hooks, one on opening and one on dismissal.
 */
package com.telrerel.yxg.callback;

public interface ShowHideCallback {
    /**
     * 展示
     */
    void onOpen();

    /**
     * 注销
     */
    void onDismiss();
}
