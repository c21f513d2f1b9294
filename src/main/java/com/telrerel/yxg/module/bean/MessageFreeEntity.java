/*
 * Reply holding a code and the resulting msgMode; unlike the other wrappers here, it does not
 * extend EntityBase.
 */
package com.telrerel.yxg.module.bean;

/**
 * 消息免打扰设置结果
 */
public class MessageFreeEntity {

    private int code;
    private MessageFree data;

    public int getCode() {
        return code;
    }

    public MessageFree getData() {
        return data;
    }

    public static class MessageFree {

        private int msgMode;

        public int getMsgMode() {
            return msgMode;
        }
    }
}
