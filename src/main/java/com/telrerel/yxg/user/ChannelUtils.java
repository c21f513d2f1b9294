/*
 * Returns the channel that WalleChannelReader reads for the app context, and falls back to
 * "release" when that value is null or empty.
 */
package com.telrerel.yxg.user;

import android.text.TextUtils;

import com.telrerel.lib_common.config.AppContextHolder;

public class ChannelUtils {

    public static String getChannel(){
        String channel = com.meituan.android.walle.WalleChannelReader.getChannel(AppContextHolder.getContext());
        if(TextUtils.isEmpty(channel)){
            channel = "release";
        }
        return channel;
    }
}
