package com.telrerel.yxg.module.bean;

/**
 * 日志服务的临时凭证（/api/v2/uc/appLog/sts）
 */
public class StsBean {
}
