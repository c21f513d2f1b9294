/*
 * Bundles what a chat needs: a listener, a room code, optional recipient id lists and a kind id
 * translated from the caller's chat kind. Both constructors apply the same translation, and only
 * the longer one fills the id lists.
 */
package com.telrerel.yxg.network.socket;

import com.telrerel.lib_common.util.java.ObjectUtils;
import com.telrerel.yxg.listener.OnTouGuNewChatListener;

import java.util.ArrayList;
import java.util.List;

public class ChatHolder {

    public List<String> toOpenIds = new ArrayList<>();

    public List<String> toQyUserIds = new ArrayList<>();

    /**
     * 房间号
     */
    public String roomCode = "";

    /**
     * Default kind. It stays 24 whenever chatKindId matches none of the mapped values, for example
     * 99.
     */
    public int kindId = 24;

    public OnTouGuNewChatListener chatListener;

    public ChatHolder(OnTouGuNewChatListener chatListener, String roomCode, int chatKindId) {
        this.chatListener = chatListener;
        this.roomCode = roomCode;
        // 30 becomes 10, 31 becomes 21, 10 becomes 23 and 11 becomes 25. 63 becomes 24, which is
        // the same as the default.
        if (chatKindId == 30)
            this.kindId = 10;
        else if (chatKindId == 31)
            this.kindId = 21;
        else if (chatKindId == 10)
            this.kindId = 23;
        else if (chatKindId == 11)
            this.kindId = 25;
        else if (chatKindId == 63)
            this.kindId = 24;
    }

    public ChatHolder(OnTouGuNewChatListener chatListener, String toOpenId, String toQyUserId, String roomCode, int chatKindId) {
        // Ids that ObjectUtils reports as empty are skipped, so each list ends with zero or one
        // entry.
        if (!ObjectUtils.isEmpty(toOpenId)) {
            this.toOpenIds.add(toOpenId);
        }
        if (!ObjectUtils.isEmpty(toQyUserId)) {
            this.toQyUserIds.add(toQyUserId);
        }
        this.chatListener = chatListener;
        this.roomCode = roomCode;
        if (chatKindId == 30)
            this.kindId = 10;
        else if (chatKindId == 31)
            this.kindId = 21;
        else if (chatKindId == 10)
            this.kindId = 23;
        else if (chatKindId == 11)
            this.kindId = 25;
        else if (chatKindId == 63)
            this.kindId = 24;
    }

}
