/*
 * Returns chat search outcomes: topic results, chat room users, or an error message with an
 * integer flag.
 */
package com.telrerel.yxg.callback;

import com.telrerel.yxg.module.bean.ChatRoomUserResponse;
import com.telrerel.yxg.module.bean.TopicCircleSearchBean;

/**
 * 聊天搜索回调接口
 */
public interface ChatSearchCallback {
    void onSuccess(TopicCircleSearchBean searchBean);
    void onRoomUserSuccess(ChatRoomUserResponse record);
    void onError(String errorMsg, int flag);
}
