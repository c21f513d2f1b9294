/*
 * Carries the values of one SMS verification step as private fields with plain getters and
 * setters. Every value is a String except smsId, an int that reads 0 until set.
 */
package com.telrerel.yxg.module.bean;

public class SmsBean {

    private String smsCode;
    private String opCode;
    private int smsId;
    /**
     * Stored and returned as given, with no expiry or format check in this class.
     */
    private String smsToken;
    private String voiceProviderPhone;

    public String getSmsCode() {
        return smsCode;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    public String getOpCode() {
        return opCode;
    }

    public void setOpCode(String opCode) {
        this.opCode = opCode;
    }

    public int getSmsId() {
        return smsId;
    }

    public void setSmsId(int smsId) {
        this.smsId = smsId;
    }

    public String getSmsToken() {
        return smsToken;
    }

    public void setSmsToken(String smsToken) {
        this.smsToken = smsToken;
    }

    public String getVoiceProviderPhone() {
        return voiceProviderPhone;
    }

    public void setVoiceProviderPhone(String voiceProviderPhone) {
        this.voiceProviderPhone = voiceProviderPhone;
    }
}
