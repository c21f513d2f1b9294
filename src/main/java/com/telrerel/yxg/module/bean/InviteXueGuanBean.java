/*
 * Read-only invite details: a code, a link and a poster image link, each exposed through a getter
 * only.
 */
package com.telrerel.yxg.module.bean;

public class InviteXueGuanBean {
    private String invite_code;
    private String invite_url;
    private String invite_poster_url;

    public String getInvite_code() {
        return invite_code;
    }

    public String getInvite_url() {
        return invite_url;
    }

    public String getInvite_poster_url() {
        return invite_poster_url;
    }
}
