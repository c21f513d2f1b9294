/*
 * A login result that carries a session id alongside the copied session fields.
 */
package com.telrerel.yxg.view.trade.api.request;

/**
 * 登录结果
 */
public class LoginResult extends BaseRequest {
    public String sessionId;

    public LoginResult(BaseRequest request) {
        super(request);
    }
}
