/*
 * Receives bullet chat results: one details record, or a page of list entries with a flag telling
 * whether another page exists.
 */
package com.telrerel.yxg.callback;

import com.telrerel.yxg.module.bean.BulletChatDetailsEntity;
import com.telrerel.yxg.module.bean.BulletChatListBean;

import java.util.List;

public interface BulletChatCallback {
    void onSuccessBulletChatDetails(BulletChatDetailsEntity.DataBean dataBean);
    void onSuccessBulletChatList(List<BulletChatListBean> list, boolean hasNextPage);
}
