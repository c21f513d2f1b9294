/*
 * Receives the results of a chat room session: the room login with its first messages, new and
 * sent messages, votes, pinned messages, history, unread and @ lists, evaluations, the teacher
 * list, locally stored messages, mute and high-frequency notices, message checks, deletions and
 * push settings. All of these sit in one interface with no default bodies, so an implementer must
 * provide every method even when a screen ignores most of them.
 */
package com.telrerel.yxg.callback;

import com.telrerel.yxg.db.chatSocket.MessageBean;
import com.telrerel.yxg.db.chatSocket.RoomMemberBean;
import com.telrerel.yxg.module.bean.AtMsgListBean;
import com.telrerel.yxg.module.bean.ChatCheckMessageResponse;
import com.telrerel.yxg.module.bean.ChatLoginResponse;
import com.telrerel.yxg.module.bean.ChatRoomUserResponse;
import com.telrerel.yxg.module.bean.CheckMessageBean;
import com.telrerel.yxg.module.bean.DelMessageBean;
import com.telrerel.yxg.module.bean.EvaluateMessage;
import com.telrerel.yxg.module.bean.EvaluateMessageSend;
import com.telrerel.yxg.module.bean.HistoryMsgListBean;
import com.telrerel.yxg.module.bean.PushMsgListBean;
import com.telrerel.yxg.module.bean.TopMessageInfo;
import com.telrerel.yxg.module.bean.TopMessageSend;
import com.telrerel.yxg.module.bean.UnreadMsgListBean;
import com.telrerel.yxg.module.bean.VoteMessageResponse;
import com.telrerel.yxg.network.chat.SubscriptionRequest;

import java.util.List;

public interface ChatMessageCallback {
    /**
     * Delivers the request that was used to join, the login data and the messages returned with
     * that login.
     */
    void onLoginRoomSuccessResult(SubscriptionRequest request, ChatLoginResponse.DataBean bean, List<MessageBean> list);
    /**
     * Takes an integer state and any number of message strings; the varargs array may be empty.
     */
    void onErrorResult(int state, String... message);
    void onReceiveNewMessageResult(MessageBean msg);
    void onSendMessageSuccessResult(MessageBean msg);
    void onUpdateMessage(CheckMessageBean bean);
    void onReceiveNewVoteMessageResult(VoteMessageResponse.VoteBean bean);
    void onSendVoteMessageSuccessResult(VoteMessageResponse.VoteBean bean);
    void onReceivedTopMessageResult(TopMessageInfo.TopMessageDataBean bean);
    /**
     * Pairs the sent pinned message with the current pinned list, which arrives as one string.
     */
    void onSendTopMessageResult(TopMessageSend bean, String topMessagesList);
    void onHistoryMsgListResult(HistoryMsgListBean bean);
    void onUnreadMsgList(UnreadMsgListBean bean);
    void onAtMsgListResult(AtMsgListBean bean);
    void onEvaluateMessageResult(EvaluateMessage model);
    void onEvaluateMessageMessageSuccessResult(EvaluateMessageSend bean);

    void getTeacherList(ChatRoomUserResponse bean);

    void getLocalNewMessagesSuccess(List<MessageBean> list, RoomMemberBean bean);
    void onNoSpeak(String no_speak_content);
    /**
     * 高频提示
     */
    void onFrequentReminder(String context);
    void onCheckMessage(ChatCheckMessageResponse.DataBean bean);
    void onDeleteMessage(DelMessageBean bean);
    void inquirePushMsgList(PushMsgListBean bean);
    void savePushSet(boolean isOpen);

    void onMsgIdLocationMsgList(PushMsgListBean bean);
}
