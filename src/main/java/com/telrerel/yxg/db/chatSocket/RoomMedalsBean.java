/*
 * Room entity keyed by room code whose whole userId-to-medal map is written to and read from a
 * single column by UserMedalMapConverter.
 */
package com.telrerel.yxg.db.chatSocket;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.telrerel.yxg.module.bean.SendMedalInfoBean;

import java.util.HashMap;

/**
 * 一个房间里各用户佩戴的勋章（userId -> 勋章），登录房间时保存，room_medals_data 表每个房间一行。
 */
@Entity(tableName = "room_medals_data")
@TypeConverters(UserMedalMapConverter.class)
public class RoomMedalsBean {
    /**
     * The empty-string default keeps the non-null primary key valid before setRoomCode is called.
     */
    @PrimaryKey
    @NonNull
    private String roomCode = "";
    private HashMap<Integer, SendMedalInfoBean> userMedalMap;

    @NonNull
    public String getRoomCode() {
        return roomCode;
    }

    public void setRoomCode(@NonNull String roomCode) {
        this.roomCode = roomCode;
    }

    public HashMap<Integer, SendMedalInfoBean> getUserMedalMap() {
        return userMedalMap;
    }

    /**
     * Stores the given map reference as is, so later changes to that map show through this bean.
     */
    public void setUserMedalMap(HashMap<Integer, SendMedalInfoBean> userMedalMap) {
        this.userMedalMap = userMedalMap;
    }
}
