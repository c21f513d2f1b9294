/*
 * Turns a trade gateway JSON reply into either a success call or an error call for subclasses and
 * the CallbackAdapter. The network layer enters through onFailure, which forwards to onSuccess.
 * onSuccess reads code and message into resultCode and resultMessage and handles session expiry.
 * It then filters the code through isAcceptedCode, stores the reply and hands the result to
 * parseResponse. parseResponse sends code 0 to onResponse and any other code to onError, which
 * reports an empty list with the code and message to the adapter.
 */
package com.telrerel.yxg.view.trade.api;

import android.content.Intent;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telrerel.yxg.module.bean.CallbackAdapter;
import com.telrerel.yxg.module.bean.stock.Result2;
import com.telrerel.yxg.utils.market.Tools;

/**
 * 交易网关应答回调：应答为 {code, message, result}
 * parseResponse 收到 result 对象（result 为空时为 null，是数组等时为整个应答）；
 * 默认只在 code 为 0 时交给 onResponse（result 是对象时传 result，否则传整个应答），其余 code 走 onError
 * code 为 -1（会话失效）时只发本地广播 session.timeout
 */
public class ApiCallback<T> {

    protected final int successCode = 0;
    protected final int emptyCode = 2018;
    protected final int failCode = -2018;
    protected final String successMessage = "Success";
    protected final String emptyMessage = "empty data";
    protected final String failMessage = "error parse";

    protected final CallbackAdapter<T> adapter;
    protected final CallbackAdapter<T> delegate;

    protected int resultCode;
    protected String resultMessage = "";
    private JsonObject response;

    public ApiCallback(CallbackAdapter<T> adapter) {
        this.adapter = adapter;
        this.delegate = adapter;
    }

    /**
     * 网络层收到应答后调用
     */
    public void onFailure(JsonObject response) {
        onSuccess(response);
    }

    protected void onSuccess(JsonObject response) {
        if (response == null) {
            onError(failCode, failMessage);
            return;
        }
        // A missing or JSON-null code counts as success (0) and a missing message becomes empty,
        // so a reply that holds only result is treated as a success.
        resultCode = response.has("code") && !response.get("code").isJsonNull() ? response.get("code").getAsInt() : successCode;
        resultMessage = response.has("message") && !response.get("message").isJsonNull() ? response.get("message").getAsString() : "";
        // Returns without calling onError, so the adapter gets no callback for an expired session.
        if (resultCode == -1) {
            // 交易会话已失效：广播给交易页面（提示后退出交易登录），与 TradeResponseListener 相同
            Intent sessionTimeOut = new Intent("session.timeout");
            sessionTimeOut.putExtra("session.timeout", Result2.newResult(resultCode, resultMessage));
            Tools.get().sendLocalBroadcast(Tools.get().getAppContext(), sessionTimeOut);
            return;
        }
        if (!isAcceptedCode(resultCode)) {
            onError(resultCode, resultMessage);
            return;
        }
        this.response = response;
        JsonElement result = response.get("result");
        // For example, a result of {a:1} passes that object and a result that is an array passes
        // the whole reply. An absent or null result passes null, which the default parseResponse
        // replaces with the stored reply.
        parseResponse(result == null || result.isJsonNull() ? null : result.isJsonObject() ? result.getAsJsonObject() : response);
    }

    protected boolean isAcceptedCode(int code) {
        // The default accepts every code, so the decision falls to parseResponse; subclasses can
        // reject codes earlier.
        return true;
    }

    protected void parseResponse(JsonObject json) {
        if (resultCode != successCode) {
            onError(resultCode, resultMessage);
            return;
        }
        onResponse(json != null ? json : response);
    }

    protected void onResponse(JsonObject jsonObject) {
    }

    public void onError(int code, String msg) {
        if (adapter != null) {
            adapter.callback(adapter.createList(0), code, msg);
        }
    }

    protected void reportError(int code, String msg) {
        onError(code, msg);
    }

    public int getCode() {
        return resultCode;
    }

    public String getMessage() {
        return resultMessage;
    }
}
