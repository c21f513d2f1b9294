package com.telrerel.yxg.view.trade.fa2.entity;

/**
 * @Description 2FA config 信息
 */
public class ConfigInfo {

    /**
     * Key matched by Trade2FAUtils.getConfigBy, such as SERVICE_TEL.
     */
    public String code;
    public String value;
    public String remark;

}
