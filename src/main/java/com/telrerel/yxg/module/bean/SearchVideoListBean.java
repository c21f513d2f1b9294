/*
 * Wraps the list of matched course videos; read-only, and null until filled.
 */
package com.telrerel.yxg.module.bean;

import java.util.List;

/**
 * 课程视频搜索（/api/v2/yxg/client/coursevideo/list）
 */
public class SearchVideoListBean {

    private List<SearchVideoList> course_list;

    public List<SearchVideoList> getCourse_list() {
        return course_list;
    }
}
