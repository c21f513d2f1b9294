/*
 * API form carrying one ticket string, which stays null until setCancelWithDrawTicket is called.
 */
package com.telrerel.yxg.module.bean;

import com.telrerel.yxg.module.base.BaseApiForm;

public class CancelWithDrawRequest extends BaseApiForm {
    private String cancelWithDrawTicket;

    public void setCancelWithDrawTicket(String cancelWithDrawTicket) {
        this.cancelWithDrawTicket = cancelWithDrawTicket;
    }
}
