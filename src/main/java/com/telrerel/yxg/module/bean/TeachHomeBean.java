/*
 * Pairs a TeacherBean with a XueGuanBean.XueguanListBean; both have getters only, and either can
 * be null when unset.
 */
package com.telrerel.yxg.module.bean;

/**
 * 老师主页（/api/v2/yxg/client/teacher）：老师不在当前学馆时给出所在学馆
 */
public class TeachHomeBean {

    private TeacherBean teacher;
    private XueGuanBean.XueguanListBean xueguanListBean;

    public TeacherBean getTeacher() {
        return teacher;
    }

    public XueGuanBean.XueguanListBean getXueguanListBean() {
        return xueguanListBean;
    }
}
