/*
 * Describes a chat-room failure, built one of three ways: a code and message, a code and message
 * plus a room code, or a whole server response whose code and message are copied out. Fields are
 * set only in constructors.
 */
package com.telrerel.yxg.module.bean;

import com.telrerel.yxg.module.base.EntityBase;

/**
 * 聊天室的错误：错误码、提示和所在房间，或服务端返回的整个响应
 */
public class TouGuNewChatErrorBean {

    private int code;

    private String msg;

    private String roomCode;

    private EntityBase resp;

    public TouGuNewChatErrorBean(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public TouGuNewChatErrorBean(int code, String msg, String roomCode) {
        this.code = code;
        this.msg = msg;
        this.roomCode = roomCode;
    }

    /**
     * 服务端返回了失败的响应，错误码和提示取自响应；响应为空时记为 -1
     */
    public TouGuNewChatErrorBean(EntityBase resp) {
        this.resp = resp;
        if (resp != null) {
            this.code = resp.getCode();
            this.msg = resp.getMsg();
        } else {
            // A null response leaves msg null and reports code -1, so callers can still branch on
            // getCode.
            this.code = -1;
        }
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getRoomCode() {
        return roomCode;
    }

    public EntityBase getResp() {
        return resp;
    }
}
