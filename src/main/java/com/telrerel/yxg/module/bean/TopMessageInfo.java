package com.telrerel.yxg.module.bean;

/**
 * 置顶消息通知
 */
public class TopMessageInfo {

    /**
     * topMessageNotify 推送的内容
     */
    public static class TopMessageDataBean {

        private String roomCode;

        public String getRoomCode() {
            return roomCode;
        }
    }
}
