package com.telrerel.yxg.module.bean;

/**
 * 我的勋章墙（/api/v2/uc/medal/listUserMedalTop）
 */
public class PersonMedalsBean {
}
