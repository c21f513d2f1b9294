/*
 * Same shape as CourseVideoContentListener: one call delivers a List of CourseVideoListBean.
 */
package com.telrerel.yxg.listener;

import com.telrerel.yxg.module.bean.CourseVideoListBean;

import java.util.List;

/**
 * 折叠状态下  一个接口获取所有数据
 */
public interface CourseVideoFoldListener {

    void getCourseVideoFoldResult(List<CourseVideoListBean> bean);

}
