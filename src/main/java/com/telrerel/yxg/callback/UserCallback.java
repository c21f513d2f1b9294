/*
 * Notifies when a UserBean is first loaded and when it is updated.
 */
package com.telrerel.yxg.callback;

import com.telrerel.yxg.module.bean.UserBean;

public interface UserCallback {
    void onUserLoaded(UserBean userBean);
    void onUserUpdated(UserBean userBean);
}
