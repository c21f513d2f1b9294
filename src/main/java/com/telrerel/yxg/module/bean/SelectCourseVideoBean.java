/*
 * Two ArticlesBean lists, courses and programs, returned together; either one can be null on its
 * own.
 */
package com.telrerel.yxg.module.bean;

import java.util.List;

/**
 * 可选课程和节目（/api/v2/yxg/client/select/video/list）
 */
public class SelectCourseVideoBean {

    private List<ArticlesBean> course_list;
    private List<ArticlesBean> program_list;

    public List<ArticlesBean> getCourse_list() {
        return course_list;
    }

    public List<ArticlesBean> getProgram_list() {
        return program_list;
    }
}
