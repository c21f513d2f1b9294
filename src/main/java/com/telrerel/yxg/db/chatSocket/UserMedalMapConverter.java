package com.telrerel.yxg.db.chatSocket;

import androidx.room.TypeConverter;

import com.google.gson.reflect.TypeToken;
import com.telrerel.lib_network.util.GsonUtil;
import com.telrerel.yxg.module.bean.SendMedalInfoBean;

import java.lang.reflect.Type;
import java.util.HashMap;

/**
 * Room type converter that keeps the userId -> medal map of a room in one JSON text column, in the
 * same way as BtnConverter.
 */
public class UserMedalMapConverter {

    @TypeConverter
    public String objectToString(HashMap<Integer, SendMedalInfoBean> map) {
        return GsonUtil.getGson().toJson(map);
    }

    @TypeConverter
    public HashMap<Integer, SendMedalInfoBean> stringToObject(String mapString) {
        Type mapType = new TypeToken<HashMap<Integer, SendMedalInfoBean>>() {}.getType();
        return GsonUtil.getGson().fromJson(mapString, mapType);
    }
}
