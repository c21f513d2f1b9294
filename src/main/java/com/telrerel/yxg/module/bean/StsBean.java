/*
 * Plain holder of public string fields for temporary log-service credentials and their target;
 * expiration stays an unparsed string.
 */
package com.telrerel.yxg.module.bean;

/**
 * 日志服务的临时凭证（/api/v2/uc/appLog/sts）
 */
public class StsBean {
    public String accessKeyId;
    public String accessKeySecret;
    public String securityToken;
    public String expiration;
    public String endpoint;
    public String project;
    public String logstore;
}
