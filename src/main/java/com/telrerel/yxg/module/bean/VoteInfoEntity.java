package com.telrerel.yxg.module.bean;

/**
 * 投票卡片提交结果
 */
public class VoteInfoEntity {

    private Object data;

    public Object getData() {
        return data;
    }
}
