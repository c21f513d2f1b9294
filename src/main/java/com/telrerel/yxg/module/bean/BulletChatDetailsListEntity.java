/*
 * Response with EntityBase code and msg whose data holds a list of bullet-chat entries; data and
 * the list both stay null unless set.
 */
package com.telrerel.yxg.module.bean;

import com.telrerel.yxg.module.base.EntityBase;

import java.util.List;

public class BulletChatDetailsListEntity extends EntityBase {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<BulletChatListBean> bullet_chat_list;

        public List<BulletChatListBean> getBullet_chat_list() {
            return bullet_chat_list;
        }
    }
}
