/*
 * Response listing chat room members. Data is a list of entries, and each entry wraps a member
 * that holds a name and an icon URL, all read through getters only.
 */
package com.telrerel.yxg.module.bean;

import com.telrerel.yxg.module.base.EntityBase;

import java.util.List;

public class ChatRoomMemberResponse extends EntityBase {
    private List<ChatRoomMemberInfoBean> data;

    public List<ChatRoomMemberInfoBean> getData() {
        return data;
    }

    /**
     * Each element adds one level of nesting, so a name is reached via
     * getData().get(i).getMember().getName(), and member stays null if never filled.
     */
    public static class ChatRoomMemberInfoBean {
        private MemberInfoBean member;

        public MemberInfoBean getMember() {
            return member;
        }

        public static class MemberInfoBean {
            private String name;
            private String iconUrl;

            public String getName() {
                return name;
            }

            public String getIconUrl() {
                return iconUrl;
            }
        }
    }
}
