package com.telrerel.yxg.module.bean;

/**
 * 系统勋章列表的一组
 */
public class SystemMedalsBean {
}
