/*
 * Session returned by login: jwt, cmsToken, scToken, sessionId and the cancel fields are
 * read-only, while user, action, the four badge counters and xueguanInfo have setters so callers
 * can update a held session in place.
 */
package com.telrerel.yxg.module.bean;

public class LoginSessionBean {
    private String jwt;
    private String cmsToken;
    private String scToken;
    private String sessionId;
    private int cancelStatus;  // 1、2 账号注销中
    /**
     * Kept as a string and returned unchanged; no code here ties it to cancelStatus.
     */
    private String cancelWithDrawTicket;
    private UserBean user;
    /**
     * Plain int code; its values are not checked here.
     */
    private int action;
    /**
     * badge, badgeHome, badgeDiscovery and badgeLearn are separate ints; no code here sums them or
     * keeps badge in step with the others.
     */
    private int badge;
    private int badgeHome;
    private int badgeDiscovery;
    private int badgeLearn;
    /**
     * Setter only: there is no getter, so this value cannot be read back through this class.
     */
    private XueGuanBean.XueguanListBean xueguanInfo;

    public String getJwt() {
        return jwt;
    }

    public String getCmsToken() {
        return cmsToken;
    }

    public String getScToken() {
        return scToken;
    }

    public String getSessionId() {
        return sessionId;
    }

    public int getCancelStatus() {
        return cancelStatus;
    }

    public String getCancelWithDrawTicket() {
        return cancelWithDrawTicket;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public int getBadge() {
        return badge;
    }

    public void setBadge(int badge) {
        this.badge = badge;
    }

    public int getBadgeHome() {
        return badgeHome;
    }

    public void setBadgeHome(int badgeHome) {
        this.badgeHome = badgeHome;
    }

    public int getBadgeDiscovery() {
        return badgeDiscovery;
    }

    public void setBadgeDiscovery(int badgeDiscovery) {
        this.badgeDiscovery = badgeDiscovery;
    }

    public int getBadgeLearn() {
        return badgeLearn;
    }

    public void setBadgeLearn(int badgeLearn) {
        this.badgeLearn = badgeLearn;
    }

    public void setXueguanInfo(XueGuanBean.XueguanListBean xueguanInfo) {
        this.xueguanInfo = xueguanInfo;
    }
}
