/*
 * Reports bullet chat outcomes mostly in success/failure pairs: turning it on with its list, the
 * on/off status as an integer, and guidance content.
 */
package com.telrerel.yxg.callback;

import com.telrerel.yxg.module.bean.BulletChatListEntity;
import com.telrerel.yxg.module.bean.DanmuDiscussEntity;

/**
 * 弹幕开启或者关闭状态
 */
public interface BulletChatStatusCallback {
    void onSuccessBulletChat(BulletChatListEntity model);//开启弹幕
    void onFailBulletChat();
    void onSuccessAndOff(int status);//开关状态回调
    void onFailAndOff();
    void onSuccessDiscuss(DanmuDiscussEntity model);//弹幕引导

}
