/*
 * Room type converters that turn a List<ChooseInfo> into one JSON string with the shared Gson
 * instance and back.
 */
package com.telrerel.yxg.db.chatSocket;

import androidx.room.TypeConverter;

import com.google.gson.reflect.TypeToken;
import com.telrerel.lib_network.util.GsonUtil;

import java.lang.reflect.Type;
import java.util.List;

public class ChooseInfoConverter {

    @TypeConverter
    public String objectToString(List<ChooseInfo> classList) {
        return GsonUtil.getGson().toJson(classList);
    }

    @TypeConverter
    public List<ChooseInfo> stringToObject(String classListString) {
        // TypeToken keeps the ChooseInfo element type that erasure would drop, so Gson builds
        // ChooseInfo objects rather than maps.
        Type listType = new TypeToken<List<ChooseInfo>>() {}.getType();
        return GsonUtil.getGson().fromJson(classListString, listType);
    }

}
