/*
 * Room access to room_medals_data: replace-on-conflict inserts, a lookup by room code, and
 * deleting every row.
 */
package com.telrerel.yxg.db.chatSocket;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

@Dao
public interface MedalsDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(RoomMedalsBean... roomMedalsBeans);

    /**
     * Returns null when no row matches.
     */
    @Query("select * from room_medals_data where `roomCode`=:roomCode")
    RoomMedalsBean queryByRoomCode(String roomCode);

    @Query("delete from room_medals_data")
    int deleteAll();
}
