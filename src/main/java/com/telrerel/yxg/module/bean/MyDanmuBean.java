/*
 * Holds only the bullet chat list, returned as stored without copying, so it is null if never set.
 */
package com.telrerel.yxg.module.bean;

import java.util.List;

/**
 * 我的弹幕（/api/v2/yxg/client/bullet/chat/my/list）
 */
public class MyDanmuBean {

    private List<BulletChatListBean> bullet_chat_list;

    public List<BulletChatListBean> getBullet_chat_list() {
        return bullet_chat_list;
    }
}
