/*
 * Static helpers that write and read one room's medal map through MedalsDao, on the calling
 * thread.
 */
package com.telrerel.yxg.db.chatSocket;

import com.telrerel.yxg.db.ZyDatabase;
import com.telrerel.yxg.module.bean.SendMedalInfoBean;

import java.util.HashMap;

/**
 * 房间内用户勋章的本地存储。
 */
public class MedalsManager {
    public static void saveMedalsDb(HashMap<Integer, SendMedalInfoBean> userMedalMap, String roomCode) {
        // A null room code is skipped silently: nothing is saved and no error is raised.
        if (roomCode == null) {
            return;
        }
        RoomMedalsBean bean = new RoomMedalsBean();
        bean.setRoomCode(roomCode);
        bean.setUserMedalMap(userMedalMap);
        ZyDatabase.get().getMedalsDao().insert(bean);
    }

    public static RoomMedalsBean getMedalsDb(String roomCode) {
        return ZyDatabase.get().getMedalsDao().queryByRoomCode(roomCode);
    }
}
