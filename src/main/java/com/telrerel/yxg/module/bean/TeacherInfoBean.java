package com.telrerel.yxg.module.bean;

/**
 * 老师信息（/api/v2/yxg/client/teacher）
 */
public class TeacherInfoBean {
}
