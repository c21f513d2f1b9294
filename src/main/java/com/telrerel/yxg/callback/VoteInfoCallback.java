/*
 * Delivers vote CardInfo for one card id, or a map of cards keyed by string with a code.
 */
package com.telrerel.yxg.callback;

import com.telrerel.yxg.db.chatSocket.CardInfo;

import java.util.Map;

public interface VoteInfoCallback {
    void getVoteInfo(CardInfo cardInfo, String cardId);
    void getVoteInfoList(Map<String, CardInfo> voteInfoList, int code);
}
