/*
 * Extends the biometric form with a signature and a string user id, both set through setters only.
 */
package com.telrerel.yxg.module.bean;

public class BiometricLoginRequest extends BiometricApiForm {
    private String signature;
    private String userId;

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
