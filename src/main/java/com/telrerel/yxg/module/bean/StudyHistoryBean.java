package com.telrerel.yxg.module.bean;

/**
 * 学习记录的一条
 */
public class StudyHistoryBean {
}
