/*
 * Socket request that carries a room code, source and target user ids, names, a kind id and
 * message paging values. It adds these to the session, token and device fields that BaseSocketForm
 * fills at construction. Every int field defaults to 0 and every object field defaults to null
 * until its setter is called, so callers set only what a given request needs.
 */
package com.telrerel.yxg.module.bean;

import com.telrerel.yxg.module.base.BaseSocketForm;

import java.util.List;

public class ChatLoginRequest extends BaseSocketForm {
    private String roomCode;//房间号
    private String fromOpenId; //来源用户
    private String fromQyUserId; //来源企业id
    /**
     * The targets are lists, so one request can name several users; each list stays null unless it
     * is set.
     */
    private List<String> toOpenId ; //目标用户
    private List<String> toQyUserId;//目标企业用户
    private int lastMsgId;//历史消息用 请求最大的消息id
    private int minMsgId;//上拉加载消息
    private int firstUncheckMsgId;//未筛查消息id
    /**
     * limit defaults to 0, like the message id fields above.
     */
    private int limit;
    private String xueguanName;
    private String xueguanCode;
    /**
     * kindId is a primitive int, so an unset value cannot be told apart from an explicit 0.
     */
    private int kindId;

    public String getXueguanCode() {
        return xueguanCode;
    }

    public void setXueguanCode(String xueguanCode) {
        this.xueguanCode = xueguanCode;
    }

    public String getXueguanName() {
        return xueguanName;
    }

    public void setXueguanName(String xueguanName) {
        this.xueguanName = xueguanName;
    }

    public int getKindId() {
        return kindId;
    }

    public void setKindId(int kindId) {
        this.kindId = kindId;
    }

    public String getFromQyUserId() {
        return fromQyUserId;
    }

    public void setFromQyUserId(String fromQyUserId) {
        this.fromQyUserId = fromQyUserId;
    }

    public String getFromOpenId() {
        return fromOpenId;
    }

    public void setFromOpenId(String fromOpenId) {
        this.fromOpenId = fromOpenId;
    }

    public String getRoomCode() {
        return roomCode;
    }

    public void setRoomCode(String roomCode) {
        this.roomCode = roomCode;
    }

    public List<String> getToOpenId() {
        return toOpenId;
    }

    public void setToOpenId(List<String> toOpenId) {
        this.toOpenId = toOpenId;
    }

    public List<String> getToQyUserId() {
        return toQyUserId;
    }

    public void setToQyUserId(List<String> toQyUserId) {
        this.toQyUserId = toQyUserId;
    }

    public int getLastMsgId() {
        return lastMsgId;
    }

    public void setLastMsgId(int lastMsgId) {
        this.lastMsgId = lastMsgId;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public int getFirstUncheckMsgId() {
        return firstUncheckMsgId;
    }

    public void setFirstUncheckMsgId(int firstUncheckMsgId) {
        this.firstUncheckMsgId = firstUncheckMsgId;
    }

    public int getMinMsgId() {
        return minMsgId;
    }

    public void setMinMsgId(int minMsgId) {
        this.minMsgId = minMsgId;
    }

}
