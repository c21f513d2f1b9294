/*
 * Request holding one xueguanCode for listing the rooms that content can be shared to; it stays
 * null if never set.
 */
package com.telrerel.yxg.module.bean;

/**
 * 可分享到的话题圈请求（/api/v2/tc/room/listRoom）
 */
public class ShareListRequest {

    private String xueguanCode;

    public String getXueguanCode() {
        return xueguanCode;
    }

    public void setXueguanCode(String xueguanCode) {
        this.xueguanCode = xueguanCode;
    }
}
