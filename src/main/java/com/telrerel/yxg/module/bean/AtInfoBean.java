package com.telrerel.yxg.module.bean;

public class AtInfoBean {
    private int userId;
    private String displayName;
    private int displayId;

    public int getUserId() {
        return userId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public int getDisplayId() {
        return displayId;
    }
}
