/*
 * Receives a course's sub-lists along with an integer flag and a message string.
 */
package com.telrerel.yxg.callback;

import com.telrerel.yxg.module.bean.CourseVideoListBean;

import java.util.List;

public interface CourseVideoFoldCallback {
    /**
     * 获取课程下面的几个列表
     */
    void getCourseVideoFoldResult(List<CourseVideoListBean> list, int flag, String msg);

}
