package com.telrerel.yxg.user;

import android.text.TextUtils;

import com.telrerel.lib_common.config.AppContextHolder;

public class ChannelUtils {

    public static String getChannel(){
        String channel = com.c.a.a.g_2.a(AppContextHolder.getContext());
        if(TextUtils.isEmpty(channel)){
            channel = "release";
        }
        return channel;
    }
}
