/*
 * Response with EntityBase code and msg whose data wraps one bullet-chat info object; data and
 * that object stay null unless set.
 */
package com.telrerel.yxg.module.bean;

import com.telrerel.yxg.module.base.EntityBase;

public class BulletChatDetailsEntity extends EntityBase {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private BulletChatInfoBean bullet_chat_info;

        public BulletChatInfoBean getBullet_chat_info() {
            return bullet_chat_info;
        }
    }
}
