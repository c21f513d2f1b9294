/*
 * Serializable record of one mention: a user id, the name shown and a display id, all read through
 * getters only.
 */
package com.telrerel.yxg.module.bean;

import java.io.Serializable;

public class AtInfoBean implements Serializable {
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
