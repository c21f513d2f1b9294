/*
 * Serves only as a namespace for the nested type holding a room code and its pinned messages.
 * TopMessageSend reuses that same type as its data.
 */
package com.telrerel.yxg.module.bean;

import java.util.List;

/**
 * 置顶消息通知
 */
public class TopMessageInfo {

    /**
     * topMessageNotify 推送的内容：房间当前的置顶消息（最新的在前）
     */
    public static class TopMessageDataBean {

        private String roomCode;
        private List<TopMessageBean> topMessages;

        public String getRoomCode() {
            return roomCode;
        }

        public List<TopMessageBean> getTopMessages() {
            return topMessages;
        }
    }
}
