/*
 * One topic-circle group: an id and a name, both strings and read-only.
 */
package com.telrerel.yxg.module.bean;

/**
 * 话题圈分组（/api/v2/yxg/client/kgs/room/group）
 */
public class TopicGroupBean {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
