package com.telrerel.yxg.view.trade.api.request;

/**
 * 基础请求类
 */

public class BaseRequest {
    public String deviceId;
    public String appVersion;
    public int retryCount;
    public String userId;
    public String sessionToken;
    public String loginSession;

    /**
     * Copies all six fields; a null request leaves them at their defaults.
     */
    public BaseRequest(BaseRequest request) {
        if (request != null) {
            this.userId = request.userId;
            this.sessionToken = request.sessionToken;
            this.loginSession = request.loginSession;
            this.deviceId = request.deviceId;
            this.appVersion = request.appVersion;
            this.retryCount = request.retryCount;
        }
    }

    public BaseRequest() {
        // The cast selects the copy constructor explicitly.
        this((BaseRequest)null);
    }

}
