/*
 * Two callbacks: one publishes the entered discussion text, and the other asks to move to nickname
 * setup.
 */
package com.telrerel.yxg.listener;

public interface OnLiveKeyboardListener {

    void publishDiscuss(String discuss);

    void jump2SetNickName();
}
