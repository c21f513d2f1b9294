/*
 * Callback that delivers a List of CourseVideoListBean to its implementer in a single call.
 */
package com.telrerel.yxg.listener;

import com.telrerel.yxg.module.bean.CourseVideoListBean;

import java.util.List;

/**
 * 一个接口获取所有数据
 */
public interface CourseVideoContentListener {

    void getCourseVideoContentResult(List<CourseVideoListBean> bean);

}
