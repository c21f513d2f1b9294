/*
 * Returns code, message and result from getKeys. Its success and error handlers are both empty, so
 * responses are not acted on here.
 */
package com.telrerel.yxg.listener;

import com.telrerel.yxg.network.net.volley.http.AbstractResponseListener;

import org.json.JSONObject;

public class ConfigResponseListener extends AbstractResponseListener {

    @Override
    protected String[] getKeys() {
        return new String[]{"code", "message", "result"};
    }

    @Override
    public void onSuccessCode(JSONObject json) {

    }

    @Override
    public void onErrorCode(int code, String msg) {

    }
}
