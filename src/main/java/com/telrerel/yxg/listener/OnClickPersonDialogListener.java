/*
 * Two callbacks from a person dialog, each handed the selected UserBean.
 */
package com.telrerel.yxg.listener;

import com.telrerel.yxg.module.bean.UserBean;

public interface OnClickPersonDialogListener {
    void onCall(UserBean userbean);

    void onMessage(UserBean monery);
}
