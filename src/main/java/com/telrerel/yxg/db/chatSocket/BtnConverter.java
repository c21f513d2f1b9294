/*
 * Room type converters that turn a List<Btn> into one JSON string with the shared Gson instance
 * and back.
 */
package com.telrerel.yxg.db.chatSocket;

import androidx.room.TypeConverter;

import com.google.gson.reflect.TypeToken;
import com.telrerel.lib_network.util.GsonUtil;

import java.lang.reflect.Type;
import java.util.List;

public class BtnConverter {


    @TypeConverter
    public String objectToString(List<Btn> classList) {
        return GsonUtil.getGson().toJson(classList);
    }

    @TypeConverter
    public List<Btn> stringToObject(String classListString) {
        // TypeToken keeps the Btn element type that erasure would drop, so Gson builds Btn objects
        // rather than maps.
        Type listType = new TypeToken<List<Btn>>() {}.getType();
        return GsonUtil.getGson().fromJson(classListString, listType);
    }
}
