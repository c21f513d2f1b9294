/*
 * Sends a signature and user id to the biometric session endpoint and reports the outcome to the
 * BiometricLoginCallback given at construction. Each error and failure path records a failed
 * biometric login and dismisses the shared loading dialog, but only the error path reaches the
 * listener. On success the response's cancel status decides between saving the session and
 * announcing success, or passing the whole response to onCancelResult.
 */
package com.telrerel.yxg.login;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.telrerel.lib_common.ui.loading.LoadingDialog;
import com.telrerel.lib_network.callback.ErrorCallback;
import com.telrerel.lib_network.callback.FailureCallback;
import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.lib_network.api.HttpRequest;
import com.telrerel.yxg.callback.BiometricLoginCallback;
import com.telrerel.yxg.module.bean.BiometricLoginRequest;
import com.telrerel.yxg.module.bean.LoginSessionEntity;
import com.telrerel.yxg.tracking.LoginTracker;
import com.telrerel.yxg.user.UserConfig;

public class BiometricLoginHelper {

    private Context context;
    /**
     * May be null; every use is guarded, and without it a successful login is tracked but never
     * saved.
     */
    private BiometricLoginCallback listener;

    public BiometricLoginHelper(Context context, BiometricLoginCallback listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * 生物识别登录
     */
    public void biometricLogin(LifecycleOwner lifecycleOwner, String signature, String userId) {
        // The request is sent asynchronously and the method returns at once, so the result only
        // arrives through the callbacks below.
        BiometricLoginRequest biometricLoginRequest = new BiometricLoginRequest();
        biometricLoginRequest.setSignature(signature);
        biometricLoginRequest.setUserId(userId);
        HttpRequest.builder()
                .url("/api/v2/uc/session/biometric")
                .lifecycleOwner(lifecycleOwner)
                .body(biometricLoginRequest)
                .errorCallback(new ErrorCallback() {
                    @Override
                    public void onError(int code, String msg) {
                        // Tracking and dismissing happen before the listener check, so they run
                        // even when no listener was supplied.
                        LoginTracker.getInstance().trackLogin("生物识别", "失败");
                        LoadingDialog.dismiss();
                        if (listener == null) {
                            return;
                        }
                        listener.onBiometricLoginError(code, msg);
                    }
                })
                .failureCallback(new FailureCallback() {
                    @Override
                    public void onFailure(Throwable t) {
                        // Transport failures are tracked and close the dialog but are not passed
                        // on to the listener.
                        LoginTracker.getInstance().trackLogin("生物识别", "失败");
                        LoadingDialog.dismiss();
                    }
                })
                .builder()
                .post()
                .execute(new SuccessCallback<LoginSessionEntity>() {
                    @Override
                    public void success(LoginSessionEntity response) {
                        handleResult(response);
                    }

                    private void handleResult(LoginSessionEntity response) {
                        // A null body returns at once, before the loading dialog is dismissed.
                        if (response == null) {
                            return;
                        }
                        LoadingDialog.dismiss();
                        if (listener == null) {
                            // With no listener, cancel status 0 is still tracked as success, but
                            // the session is not stored in UserConfig.
                            if(response.getData().getCancelStatus() == 0){
                                LoginTracker.getInstance().trackLogin("生物识别", "成功");
                            }
                            return;
                        }
                        // Status 0 saves the session before the listener is called, so UserConfig
                        // already holds it when the listener reacts; any other value, e.g. 1,
                        // skips saving and tracking and goes to onCancelResult.
                        if(response.getData().getCancelStatus() == 0){
                            UserConfig.getInstance().saveLoginSession(response.getData());
                            LoginTracker.getInstance().trackLogin("生物识别", "成功");
                            listener.onBiometricLoginSuccess(response.getData());
                        }else{
                            listener.onCancelResult(response);
                        }
                    }
                });
    }
}
