/*
 * Serializable holder for a room's teacher list. Each TeacherBean carries a user id, a nested
 * member name and icon, and two flags. Every nested type also implements Serializable, so the
 * whole object graph can pass through Java serialization.
 */
package com.telrerel.yxg.module.bean;

import java.io.Serializable;
import java.util.List;

public class ChatRoomUserResponse implements Serializable {
    private List<TeacherBean> teacherList;

    public List<TeacherBean> getTeacherList() {
        return teacherList;
    }

    /**
     * userId, member and openPush have setters, as does the nested member name; hasAll and iconUrl
     * can only be read.
     */
    public static class TeacherBean implements Serializable {
        private int userId;
        private MemberInfoBean member;
        /**
         * hasAll has no setter, so it keeps whatever was written into the field directly, false by
         * default.
         */
        private boolean hasAll;
        private boolean openPush;

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public MemberInfoBean getMember() {
            return member;
        }

        public void setMember(MemberInfoBean member) {
            this.member = member;
        }

        public boolean isHasAll() {
            return hasAll;
        }

        public boolean isOpenPush() {
            return openPush;
        }

        public void setOpenPush(boolean openPush) {
            this.openPush = openPush;
        }

        /**
         * Separate type from the MemberInfoBean nested in ChatRoomMemberResponse, though both hold
         * name and iconUrl; only this one has setName.
         */
        public static class MemberInfoBean implements Serializable {
            private String name;
            private String iconUrl;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getIconUrl() {
                return iconUrl;
            }
        }
    }
}
