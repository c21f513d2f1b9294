/*
 * Room entity whose two @Embedded objects are flattened into the same room_data row as the
 * top-level fields, so every column name across all three classes must be unique. Three clashing
 * names are split with @ColumnInfo: the top-level userId and privateChat become room_userId and
 * room_privateChat, and MemberBean's iconUrl becomes room_member_iconUrl. The same fields in the
 * nested classes keep their plain names. The row is keyed by roomId, and the class and both nested
 * types are Serializable.
 */
package com.telrerel.yxg.db.chatSocket;

import androidx.room.ColumnInfo;
import androidx.room.Embedded;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * 登录聊天室后服务器返回的本人在房间里的成员信息（roomMember），存在 room_data 表，每个房间一行。
 * member 是本人的资料，room 是房间的资料，它们的字段平铺在同一行里。
 */
@Entity(tableName = "room_data")
public class RoomMemberBean implements Serializable {
    @PrimaryKey
    private int roomId;
    private boolean canRemove;
    private boolean canTalk;
    private String readTime;
    private int roleId;
    private int totalUnread;
    /**
     * Renamed because MemberBean also has a userId field, which is flattened into this row as
     * column userId; without the rename the two would clash. This top-level value, not
     * member.userId, is what RoomDbManager.saveRoomDb copies into MessageDbManager.chatUserId.
     */
    @ColumnInfo(name = "room_userId")
    private int userId;
    /**
     * The top-level booleans are plain columns named after their fields, stored by Room as
     * integers 0 or 1.
     */
    private boolean allowDan;
    private boolean ifManager;
    private boolean canCheck;
    private boolean talkAfterCheck;
    private boolean noSpeak;
    /**
     * Renamed to avoid a clash with RoomBean.privateChat, which is stored in this row as column
     * privateChat.
     */
    @ColumnInfo(name = "room_privateChat")
    private boolean privateChat;
    /**
     * Embedded with no prefix, so MemberBean's fields become columns named after the fields, such
     * as bio, name and userId.
     */
    @Embedded
    private MemberBean member;
    /**
     * Also embedded with no prefix, so RoomBean's fields become columns id, roomCode, title and so
     * on in this same row.
     */
    @Embedded
    private RoomBean room;

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public boolean isCanRemove() {
        return canRemove;
    }

    public void setCanRemove(boolean canRemove) {
        this.canRemove = canRemove;
    }

    public boolean isCanTalk() {
        return canTalk;
    }

    public void setCanTalk(boolean canTalk) {
        this.canTalk = canTalk;
    }

    public String getReadTime() {
        return readTime;
    }

    public void setReadTime(String readTime) {
        this.readTime = readTime;
    }

    public int getRoleId() {
        return roleId;
    }

    public void setRoleId(int roleId) {
        this.roleId = roleId;
    }

    public int getTotalUnread() {
        return totalUnread;
    }

    public void setTotalUnread(int totalUnread) {
        this.totalUnread = totalUnread;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public boolean isAllowDan() {
        return allowDan;
    }

    public void setAllowDan(boolean allowDan) {
        this.allowDan = allowDan;
    }

    public boolean isIfManager() {
        return ifManager;
    }

    public void setIfManager(boolean ifManager) {
        this.ifManager = ifManager;
    }

    public boolean isCanCheck() {
        return canCheck;
    }

    public void setCanCheck(boolean canCheck) {
        this.canCheck = canCheck;
    }

    public boolean isTalkAfterCheck() {
        return talkAfterCheck;
    }

    public void setTalkAfterCheck(boolean talkAfterCheck) {
        this.talkAfterCheck = talkAfterCheck;
    }

    public boolean isNoSpeak() {
        return noSpeak;
    }

    public void setNoSpeak(boolean noSpeak) {
        this.noSpeak = noSpeak;
    }

    public boolean isPrivateChat() {
        return privateChat;
    }

    public void setPrivateChat(boolean privateChat) {
        this.privateChat = privateChat;
    }

    public MemberBean getMember() {
        return member;
    }

    public void setMember(MemberBean member) {
        this.member = member;
    }

    public RoomBean getRoom() {
        return room;
    }

    public void setRoom(RoomBean room) {
        this.room = room;
    }

    /**
     * 成员资料
     */
    public static class MemberBean implements Serializable {
        private String bio;
        private String certNo;
        /**
         * RoomBean keeps the plain column iconUrl, so this field carries a distinct name.
         */
        @ColumnInfo(name = "room_member_iconUrl")
        private String iconUrl;
        private String lastRoomCode;
        private String lastRoomName;
        private String name;
        private String openId;
        private String qyUserId;
        private String roleCode;
        /**
         * Stored as column userId; the outer class's own userId lives in room_userId.
         */
        private int userId;

        public String getBio() {
            return bio;
        }

        public void setBio(String bio) {
            this.bio = bio;
        }

        public String getCertNo() {
            return certNo;
        }

        public void setCertNo(String certNo) {
            this.certNo = certNo;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public String getLastRoomCode() {
            return lastRoomCode;
        }

        public void setLastRoomCode(String lastRoomCode) {
            this.lastRoomCode = lastRoomCode;
        }

        public String getLastRoomName() {
            return lastRoomName;
        }

        public void setLastRoomName(String lastRoomName) {
            this.lastRoomName = lastRoomName;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getOpenId() {
            return openId;
        }

        public void setOpenId(String openId) {
            this.openId = openId;
        }

        public String getQyUserId() {
            return qyUserId;
        }

        public void setQyUserId(String qyUserId) {
            this.qyUserId = qyUserId;
        }

        public String getRoleCode() {
            return roleCode;
        }

        public void setRoleCode(String roleCode) {
            this.roleCode = roleCode;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }
    }

    /**
     * 房间资料
     */
    public static class RoomBean implements Serializable {
        /**
         * Stored as column id, separate from the outer roomId primary key; the shown code sets no
         * link between the two.
         */
        private int id;
        private String iconUrl;
        private int kindId;
        private String lastMessageTitle;
        /**
         * Stored as column roomCode in room_data; RoomDbManager.getRoomDb looks rows up by a room
         * code through the room DAO.
         */
        private String roomCode;
        private int statusId;
        private String title;
        private int totalMember;
        private int totalOnline;
        private int markJiepan;
        private boolean comment;
        private boolean customerChat;
        /**
         * Keeps the plain column name privateChat; the outer class's privateChat is stored as
         * room_privateChat.
         */
        private boolean privateChat;
        private String riskType;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public int getKindId() {
            return kindId;
        }

        public void setKindId(int kindId) {
            this.kindId = kindId;
        }

        public String getLastMessageTitle() {
            return lastMessageTitle;
        }

        public void setLastMessageTitle(String lastMessageTitle) {
            this.lastMessageTitle = lastMessageTitle;
        }

        public String getRoomCode() {
            return roomCode;
        }

        public void setRoomCode(String roomCode) {
            this.roomCode = roomCode;
        }

        public int getStatusId() {
            return statusId;
        }

        public void setStatusId(int statusId) {
            this.statusId = statusId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getTotalMember() {
            return totalMember;
        }

        public void setTotalMember(int totalMember) {
            this.totalMember = totalMember;
        }

        public int getTotalOnline() {
            return totalOnline;
        }

        public void setTotalOnline(int totalOnline) {
            this.totalOnline = totalOnline;
        }

        public int getMarkJiepan() {
            return markJiepan;
        }

        public void setMarkJiepan(int markJiepan) {
            this.markJiepan = markJiepan;
        }

        public boolean isComment() {
            return comment;
        }

        public void setComment(boolean comment) {
            this.comment = comment;
        }

        public boolean isCustomerChat() {
            return customerChat;
        }

        public void setCustomerChat(boolean customerChat) {
            this.customerChat = customerChat;
        }

        public boolean isPrivateChat() {
            return privateChat;
        }

        public void setPrivateChat(boolean privateChat) {
            this.privateChat = privateChat;
        }

        public String getRiskType() {
            return riskType;
        }

        public void setRiskType(String riskType) {
            this.riskType = riskType;
        }
    }
}
