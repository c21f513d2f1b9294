/*
 * Logged-in user or staff profile from the login response. Identity fields such as userId, openId,
 * roleCode and employeeNo are read-only. The contact, display, Wx binding, password flag,
 * certification and survey fields have setters, so a caller can change them after parsing without
 * building a new object.
 */
package com.telrerel.yxg.module.bean;

/**
 * 登录用户/员工信息（登录返回的 user）
 */
public class UserBean {

    /**
     * A boxed Integer, so a missing id stays null, and unboxing it into an int without a check
     * throws NullPointerException.
     */
    private Integer userId;
    private String openId;
    private String qyUserId;
    private String mobile;
    private String name;
    private String nickName;
    private String realName;
    private String iconUrl;
    private String roleCode;
    private String customerCode;
    private String employeeNo;
    private String department;
    private String quaCertNo;
    private String bio;
    private boolean bindWx;
    private String wxNickName;
    /**
     * A primitive boolean, so an absent value reads as false.
     */
    private boolean passwd;
    private boolean ifBindBiometric;
    private int certification;
    /**
     * The field and its accessors keep the spelling surveyVerson, so any key or call must use that
     * exact spelling.
     */
    private int surveyVerson;

    public Integer getUserId() {
        return userId;
    }

    public String getOpenId() {
        return openId;
    }

    public String getQyUserId() {
        return qyUserId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getRealName() {
        return realName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getRoleCode() {
        return roleCode;
    }

    public String getCustomerCode() {
        return customerCode;
    }

    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }

    public String getEmployeeNo() {
        return employeeNo;
    }

    public String getDepartment() {
        return department;
    }

    public String getQuaCertNo() {
        return quaCertNo;
    }

    public String getBio() {
        return bio;
    }

    /**
     * getBindWx and getPasswd use a get prefix for boolean fields while isIfBindBiometric uses is.
     * Tools that map by field name are unaffected, but property-based tools see different property
     * names.
     */
    public boolean getBindWx() {
        return bindWx;
    }

    public void setBindWx(boolean bindWx) {
        this.bindWx = bindWx;
    }

    public String getWxNickName() {
        return wxNickName;
    }

    public void setWxNickName(String wxNickName) {
        this.wxNickName = wxNickName;
    }

    public boolean getPasswd() {
        return passwd;
    }

    public void setPasswd(boolean passwd) {
        this.passwd = passwd;
    }

    public boolean isIfBindBiometric() {
        return ifBindBiometric;
    }

    public void setCertification(int certification) {
        this.certification = certification;
    }

    public int getSurveyVerson() {
        return surveyVerson;
    }

    public void setSurveyVerson(int surveyVerson) {
        this.surveyVerson = surveyVerson;
    }
}
