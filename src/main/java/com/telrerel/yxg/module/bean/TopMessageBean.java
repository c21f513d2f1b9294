package com.telrerel.yxg.module.bean;

/**
 * 一条置顶消息
 */
public class TopMessageBean {

    private int id;

    public int getId() {
        return id;
    }
}
