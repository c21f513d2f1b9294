/*
 * Receives the list of actual video entries that belong to one course.
 */
package com.telrerel.yxg.callback;

import com.telrerel.yxg.module.bean.CourseVideoListBean;

import java.util.List;

public interface CourseVideoContentCallback {
    /**
     * 获取课程下真正的视频列表
     */
    void getCourseVideoContentResult(List<CourseVideoListBean> list);

}
