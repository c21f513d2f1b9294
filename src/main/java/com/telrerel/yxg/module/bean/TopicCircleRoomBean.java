/*
 * Request body listing the room codes whose discussed stocks are wanted; it can only be written,
 * through its setter.
 */
package com.telrerel.yxg.module.bean;

import java.util.List;

/**
 * 话题圈讨论股票的请求（/api/v2/tc/room/stockShow）
 */
public class TopicCircleRoomBean {

    private List<String> roomCodes;

    public void setRoomCodes(List<String> roomCodes) {
        this.roomCodes = roomCodes;
    }
}
