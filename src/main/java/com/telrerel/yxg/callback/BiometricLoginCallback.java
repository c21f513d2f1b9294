/*
 * Reports a biometric login outcome: a LoginSessionBean on success, an integer code with a message
 * on error, or a LoginSessionEntity on cancel.
 */
package com.telrerel.yxg.callback;

import com.telrerel.yxg.module.bean.LoginSessionBean;
import com.telrerel.yxg.module.bean.LoginSessionEntity;

public interface BiometricLoginCallback {
    void onBiometricLoginSuccess(LoginSessionBean loginSessionBean);
    void onBiometricLoginError(int errorCode, String errorMessage);
    void onCancelResult(LoginSessionEntity loginSessionEntity);
}
