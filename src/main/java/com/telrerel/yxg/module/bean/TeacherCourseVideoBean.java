/*
 * Wraps the list of course groups, each a TeacherCourseListBean; getter only, and null when unset.
 */
package com.telrerel.yxg.module.bean;

import java.util.List;

/**
 * 老师课程（/api/v2/yxg/client/course/list）
 */
public class TeacherCourseVideoBean {

    private List<TeacherCourseListBean> course_list;

    public List<TeacherCourseListBean> getCourse_list() {
        return course_list;
    }
}
