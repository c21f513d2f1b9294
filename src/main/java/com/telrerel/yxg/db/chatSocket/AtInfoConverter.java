package com.telrerel.yxg.db.chatSocket;

import androidx.room.TypeConverter;

import com.google.gson.reflect.TypeToken;
import com.telrerel.lib_network.util.GsonUtil;
import com.telrerel.yxg.module.bean.AtInfoBean;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Room type converter that keeps a List<AtInfoBean> (@ 信息（被@的用户列表）) in one JSON text column, in the same way as
 * BtnConverter.
 */
public class AtInfoConverter {

    @TypeConverter
    public String objectToString(List<AtInfoBean> classList) {
        return GsonUtil.getGson().toJson(classList);
    }

    @TypeConverter
    public List<AtInfoBean> stringToObject(String classListString) {
        Type listType = new TypeToken<List<AtInfoBean>>() {}.getType();
        return GsonUtil.getGson().fromJson(classListString, listType);
    }
}
