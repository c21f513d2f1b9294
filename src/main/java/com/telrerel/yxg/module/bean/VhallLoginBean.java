package com.telrerel.yxg.module.bean;

/**
 * 直播平台登录信息（/api/v2/uc/oauth/vhall/login）
 */
public class VhallLoginBean {
}
