package com.telrerel.yxg.db.chatSocket;

import androidx.room.TypeConverter;

import com.google.gson.reflect.TypeToken;
import com.telrerel.lib_network.util.GsonUtil;
import com.telrerel.yxg.module.bean.MediaBean;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Room type converter that keeps a List<MediaBean> (图片/视频列表) in one JSON text column, in the same way as
 * BtnConverter.
 */
public class MediaBeanConverter {

    @TypeConverter
    public String objectToString(List<MediaBean> classList) {
        return GsonUtil.getGson().toJson(classList);
    }

    @TypeConverter
    public List<MediaBean> stringToObject(String classListString) {
        Type listType = new TypeToken<List<MediaBean>>() {}.getType();
        return GsonUtil.getGson().fromJson(classListString, listType);
    }
}
