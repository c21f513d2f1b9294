/*
 * Response to entering a chat room, with EntityBase code and msg and a data block. The data gives
 * the room code and an access key, the first message list, a room member record, the target
 * member's id, name and icon, and a count of new messages. Sender details and medal details come
 * in two maps keyed by integer, apart from the messages, so they are looked up by key instead of
 * being held in each message.
 */
package com.telrerel.yxg.module.bean;

import com.telrerel.yxg.db.chatSocket.MessageBean;
import com.telrerel.yxg.db.chatSocket.RoomMemberBean;
import com.telrerel.yxg.module.base.EntityBase;

import java.util.HashMap;
import java.util.List;

public class ChatLoginResponse extends EntityBase {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String roomCode;
        private String accessKey;
        private List<MessageBean> messages;
        private RoomMemberBean roomMember;
        private TargetMemberBean targetMember;
        private HashMap<Integer, SenderBean> senderMap;
        private HashMap<Integer, SendMedalInfoBean> userMedalMap;
        /**
         * A plain int, so it reads as 0 when not set.
         */
        private int newMsgCount;

        public String getRoomCode() {
            return roomCode;
        }

        public String getAccessKey() {
            return accessKey;
        }

        public List<MessageBean> getMessages() {
            return messages;
        }

        public RoomMemberBean getRoomMember() {
            return roomMember;
        }

        public TargetMemberBean getTargetMember() {
            return targetMember;
        }

        public HashMap<Integer, SenderBean> getSenderMap() {
            return senderMap;
        }

        public HashMap<Integer, SendMedalInfoBean> getUserMedalMap() {
            return userMedalMap;
        }

        public int getNewMsgCount() {
            return newMsgCount;
        }

        /**
         * Holds only an id string, a display name and an icon URL, all read-only.
         */
        public static class TargetMemberBean {
            private String qyUserId;
            private String name;
            private String iconUrl;

            public String getQyUserId() {
                return qyUserId;
            }

            public String getName() {
                return name;
            }

            public String getIconUrl() {
                return iconUrl;
            }
        }
    }
}
