/*
 * Carries the teacher feed as a list of FeedsBean, readable only through its getter.
 */
package com.telrerel.yxg.module.bean;

import java.util.List;

/**
 * 老师动态（/api/v2/yxg/client/twitter/list）
 */
public class TeacherTopicBean {

    private List<FeedsBean> twitter_list;

    public List<FeedsBean> getTwitter_list() {
        return twitter_list;
    }
}
