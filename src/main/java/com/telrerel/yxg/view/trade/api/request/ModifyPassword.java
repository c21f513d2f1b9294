/*
 * A password change with old, new and confirmation values, and the no-argument constructor leaves
 * the session fields null and zero.
 */
package com.telrerel.yxg.view.trade.api.request;

/**
 * 修改密码请求
 */
public class ModifyPassword extends BaseRequest {
    public String oldPassword;
    public String newPassword;
    public String confirmPassword;

    public ModifyPassword(BaseRequest request) {
        super(request);
    }
    
    public ModifyPassword() {
        super();
    }
}
