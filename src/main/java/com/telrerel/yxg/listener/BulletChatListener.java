/*
 * Bullet chat callback with paired fail and success methods, an off success that carries an int
 * cutId, and a separate discussion result.
 */
package com.telrerel.yxg.listener;

import com.telrerel.yxg.module.bean.BulletChatListEntity;
import com.telrerel.yxg.module.bean.DanmuDiscussEntity;

public interface BulletChatListener {
    void onFailBulletChat();
    void onSuccessBulletChat(BulletChatListEntity data);
    void onFailAndOff();
    void onSuccessAndOff(int cutId);
    void onSuccessDiscuss(DanmuDiscussEntity data);

}
