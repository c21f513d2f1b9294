/*
 * Static helpers that write the caller's own room-member record through ZyDatabase's room DAO and
 * read it back by room code. Saving also updates the shared MessageDbManager.chatUserId.
 */
package com.telrerel.yxg.db.chatSocket;

import com.telrerel.yxg.db.ZyDatabase;

/**
 * 房间成员信息的本地存储。
 */
public class RoomDbManager {
    /**
     * 保存登录房间返回的本人成员信息，并记下本人在聊天室里的 userId。
     */
    public static void saveRoomDb(RoomMemberBean roomMemberBean) {
        if (roomMemberBean == null) {
            return;
        }
        MessageDbManager.chatUserId = roomMemberBean.getUserId();
        ZyDatabase.get().getRoomDao().insert(roomMemberBean);
    }

    public static RoomMemberBean getRoomDb(String roomCode) {
        return ZyDatabase.get().getRoomDao().queryByRoomCode(roomCode);
    }
}
