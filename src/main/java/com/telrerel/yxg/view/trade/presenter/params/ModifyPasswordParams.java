/*
 * Password-change request that holds the password type and the old and new passwords on top of the
 * common session fields.
 */
package com.telrerel.yxg.view.trade.presenter.params;

/**
 交易 密码修改请求参数
 */

public class ModifyPasswordParams extends TradeParams {

    public String passwordType;  // 密码类别| 0.资金密码 1.交易密码
    public String oldPassword;   // 原密码
    public String newPassword;   // 新密码

    public ModifyPasswordParams(TradeParams context) {
        super(context);
    }

    /**
     * Starts with all inherited fields empty, by going through TradeParams().
     */
    public ModifyPasswordParams() {
    }
}
