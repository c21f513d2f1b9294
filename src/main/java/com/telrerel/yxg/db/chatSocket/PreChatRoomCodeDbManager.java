package com.telrerel.yxg.db.chatSocket;

import com.telrerel.yxg.db.ZyDatabase;

/**
 * 私聊对象与房间号关联的本地存储。
 */
public class PreChatRoomCodeDbManager {
    public static void savePreChatRoomCodeBeanDb(PreChatRoomCodeBean preChatRoomCodeBean) {
        ZyDatabase.get().getPreChatRoomCodeDao().insert(preChatRoomCodeBean);
    }

    /**
     * 当前用户（openId）与私聊对象（qyUserId）的房间，没有时返回 null。
     */
    public static PreChatRoomCodeBean getPreChatRoomCodeDb(String qyUserId, String openId) {
        return ZyDatabase.get().getPreChatRoomCodeDao().query(qyUserId, openId);
    }
}
