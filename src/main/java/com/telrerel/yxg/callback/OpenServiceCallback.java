/*
 * Receives the result bean after a service is opened, in one call.
 */
package com.telrerel.yxg.callback;

import com.telrerel.yxg.module.bean.OpenServiceBean;

public interface OpenServiceCallback {
    void OnOpenService(OpenServiceBean resultBean);
}
