/*
 * Room DAO for roomCode_data, used by PreChatRoomCodeDbManager.
 */
package com.telrerel.yxg.db.chatSocket;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

@Dao
public interface PreChatRoomCodeDao {
    /**
     * Replaces any existing row that has the same qyUserId.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(PreChatRoomCodeBean... preChatRoomCodeBeans);

    /**
     * Returns null when the row stored for qyUserId carries a different openId.
     */
    @Query("select * from roomCode_data where `qyUserId`=:qyUserId and `openId`=:openId")
    PreChatRoomCodeBean query(String qyUserId, String openId);

    @Query("delete from roomCode_data")
    int deleteAll();
}
