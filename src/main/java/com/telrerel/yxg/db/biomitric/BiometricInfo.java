/*
 * Room entity that holds one biometric-login account per phone number, read and written only
 * through plain getters and setters.
 */
package com.telrerel.yxg.db.biomitric;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 开通了生物识别（指纹/面容）登录的账号：手机号、用户 id、签名用的私钥别名和最近登录时间，
 * 存在 biometric_info 表，每个手机号一行。
 */
@Entity(tableName = "biometric_info")
public class BiometricInfo {
    /**
     * Phone is the primary key, so a second row with the same number conflicts. It starts as a
     * non-null string so that a new instance meets the NOT NULL key before setPhone is called.
     */
    @PrimaryKey
    @NonNull
    private String phone = "";
    private String userId;
    private String privateKey;
    private long loginTime;

    @NonNull
    public String getPhone() {
        return phone;
    }

    public void setPhone(@NonNull String phone) {
        this.phone = phone;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPrivateKey() {
        return privateKey;
    }

    public void setPrivateKey(String privateKey) {
        this.privateKey = privateKey;
    }

    public long getLoginTime() {
        return loginTime;
    }

    public void setLoginTime(long loginTime) {
        this.loginTime = loginTime;
    }
}
