/*
 * Biometric bind request that adds one public key string to the fields of BiometricApiForm.
 */
package com.telrerel.yxg.module.bean;

public class BiometricBindRequest extends BiometricApiForm {
    private String biometricPublicKey;

    public String getBiometricPublicKey() {
        return biometricPublicKey;
    }

    public void setBiometricPublicKey(String biometricPublicKey) {
        this.biometricPublicKey = biometricPublicKey;
    }
}
