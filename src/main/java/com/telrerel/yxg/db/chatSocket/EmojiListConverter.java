package com.telrerel.yxg.db.chatSocket;

import androidx.room.TypeConverter;

import com.google.gson.reflect.TypeToken;
import com.telrerel.lib_network.util.GsonUtil;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Room type converter that keeps a List<MessageBean.EmojiListVO> (表情回应列表) in one JSON text column, in the same way as
 * BtnConverter.
 */
public class EmojiListConverter {

    @TypeConverter
    public String objectToString(List<MessageBean.EmojiListVO> classList) {
        return GsonUtil.getGson().toJson(classList);
    }

    @TypeConverter
    public List<MessageBean.EmojiListVO> stringToObject(String classListString) {
        Type listType = new TypeToken<List<MessageBean.EmojiListVO>>() {}.getType();
        return GsonUtil.getGson().fromJson(classListString, listType);
    }
}
