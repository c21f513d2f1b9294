/*
 * Receives bullet chat results: details data through one method, and a list of entries plus an
 * isDanmu flag through the other.
 */
package com.telrerel.yxg.listener;

import com.telrerel.yxg.module.bean.BulletChatDetailsEntity;
import com.telrerel.yxg.module.bean.BulletChatListBean;

import java.util.List;

public interface BulletChatDetailsListener {
    void onSuccessBulletChatDetails(BulletChatDetailsEntity.DataBean data);
    void onSuccessBulletChatList(List<BulletChatListBean> data, boolean isDanmu);
}
