package com.telrerel.yxg.module.bean;

import java.util.List;

/**
 * 投票卡片列表
 */
public class VoteInfoListEntity {

    private List<Object> data;

    public List<Object> getData() {
        return data;
    }
}
