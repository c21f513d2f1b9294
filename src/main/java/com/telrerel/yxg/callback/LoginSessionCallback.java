/*
 * Receives the login session bean once it is available to callers.
 */
package com.telrerel.yxg.callback;

import com.telrerel.yxg.module.bean.LoginSessionBean;

public interface LoginSessionCallback {

    void onLoginSession(LoginSessionBean bean);
}
