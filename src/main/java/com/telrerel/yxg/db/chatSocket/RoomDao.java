/*
 * Room DAO for room_data, where a membership and its nested member and room data share one row.
 */
package com.telrerel.yxg.db.chatSocket;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

@Dao
public interface RoomDao {
    /**
     * Replaces any row that conflicts on the entity's key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(RoomMemberBean... roomMemberBeans);

    /**
     * With no ORDER BY, limit 1 picks one row in no set order when several rows share a roomCode.
     */
    @Query("select * from room_data where `roomCode`=:roomCode limit 1")
    RoomMemberBean queryByRoomCode(String roomCode);

    @Query("delete from room_data")
    int deleteAll();
}
