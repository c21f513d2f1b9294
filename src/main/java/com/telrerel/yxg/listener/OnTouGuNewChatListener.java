/*
 * Chat room callbacks covering new and historical messages, send confirmations, room login with
 * its message history and member record, vote and evaluation messages, member lists, phone calls,
 * errors and an empty-data case. onErrorResult takes an int code plus varargs message strings, so
 * an implementer must handle a message array that may be empty.
 */
package com.telrerel.yxg.listener;

import com.telrerel.yxg.module.bean.ChatRoomMemberResponse;
import com.telrerel.yxg.module.bean.EvaluateMessage;
import com.telrerel.yxg.module.bean.EvaluateMessageSend;
import com.telrerel.yxg.db.chatSocket.MessageBean;
import com.telrerel.yxg.db.chatSocket.RoomMemberBean;
import com.telrerel.yxg.module.bean.VoteMessageResponse;

import java.util.List;

public interface OnTouGuNewChatListener {
    void onReceiveNewMessageResult(MessageBean messageBean);

    void onReceiveHistoryMessageResult(List<MessageBean> listMessage);

    void onCallPhone(String phone);

    void onSendMessageSuccessResult(MessageBean messageBean);

    void onLoginRoomSuccessResult(List<MessageBean> listMessage, RoomMemberBean roomMemberBean);

    void onErrorResult(int code, String... message);

    void onSendVoteMessageSuccessResult(VoteMessageResponse.VoteBean voteBean);

    void onReceiveNewVoteMessageResult(VoteMessageResponse.VoteBean voteBean);

    void getMemberListResult(List<ChatRoomMemberResponse.ChatRoomMemberInfoBean> data);

    void onEvaluateMessageResult(EvaluateMessage evaluateMessage);

    void onEvaluateMessageMessageSuccessResult(EvaluateMessageSend evaluateMessageSend);

    void onNoData();
}
