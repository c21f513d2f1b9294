/*
 * Base class for trade response handlers. On every successful response it reads the code and
 * message, and sends four special codes out as app-wide local broadcasts. Any other non-zero code
 * is reported as an error through the callback. Otherwise the result goes to the subclass, already
 * normalized to a JSONObject.
 */
package com.telrerel.yxg.view.trade.presenter;

import android.content.Intent;

import com.telrerel.yxg.module.bean.CallbackAdapter;
import com.telrerel.yxg.module.bean.stock.Result2;
import com.telrerel.yxg.network.net.volley.http.HttpContentParams;
import com.telrerel.yxg.network.net.volley.http.VolleyCompleteListener;
import com.telrerel.yxg.utils.market.Tools;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class TradeResponseListener<T> extends VolleyCompleteListener {

    /**
     * A response whose code matches any of these four constants is announced by local broadcast,
     * and the callback is not invoked for it.
     */
    private static final int SESSION_TIMEOUT_ERR = -1;
    private static final int LOCK_PWD_ERR = 152011; //密码锁
    private static final int INIT_PWD_ERR = 610547; //使用初始密码
    private static final int STEP_LINE_ERR = 610355;
    /**
     * May be null, in which case onErrorCode does nothing.
     */
    protected CallbackAdapter<T> callback;

    TradeResponseListener(CallbackAdapter<T> callback) {
        this.callback = callback;
    }

    @Override
    public final void onSuccessCode(JSONObject object) {
        // This method is final, so subclasses cannot skip these checks. optInt yields 0 when
        // "code" is missing, and isError treats 0 as success.
        setCode(object.optInt("code"));
        setMessage(object.optString("message"));
        // The four broadcast checks must come before isError: all four codes are non-zero and
        // would otherwise be reported as plain errors.
        if (getCode() == INIT_PWD_ERR) {
            Intent sessionTimeOut = new Intent("modify.password");
            // The action string is also the extra key. Receivers read a Result2 that carries the
            // code and message.
            sessionTimeOut.putExtra("modify.password", Result2.newResult(getCode(), getMessage()));
            Tools.get().sendLocalBroadcast(
                    Tools.get().getAppContext(),
                    sessionTimeOut
            );
            return;
        }
        if (getCode() == SESSION_TIMEOUT_ERR) {
            Intent sessionTimeOut = new Intent("session.timeout");
            sessionTimeOut.putExtra("session.timeout", Result2.newResult(getCode(), getMessage()));
            Tools.get().sendLocalBroadcast(
                    Tools.get().getAppContext(),
                    sessionTimeOut
            );
            return;
        }
        if (getCode() == LOCK_PWD_ERR) {
            Intent sessionTimeOut = new Intent("lock.password");
            sessionTimeOut.putExtra("lock.password", Result2.newResult(getCode(), getMessage()));
            Tools.get().sendLocalBroadcast(
                    Tools.get().getAppContext(),
                    sessionTimeOut
            );
            return;
        }

        if (getCode() == STEP_LINE_ERR) {
            Intent sessionTimeOut = new Intent("trade_account_step_line");
            sessionTimeOut.putExtra("trade_account_step_line", Result2.newResult(getCode(), getMessage()));
            Tools.get().sendLocalBroadcast(
                    Tools.get().getAppContext(),
                    sessionTimeOut
            );
            return;
        }
        if (isError(getCode())) {
            onErrorCode(getCode(), getMessage());
        } else {
            // The result is normalized before the subclass sees it. An object passes through as it
            // is; an array is wrapped under "data"; anything else, including a missing result,
            // makes the whole response the payload.
            Object result = object.opt("result");
            if (result instanceof JSONObject) {
                onNewSuccessCode((JSONObject) result);
            } else if (result instanceof JSONArray) {
                JSONArray json = (JSONArray) result;
                HttpContentParams params = new HttpContentParams();
                params.put("data", json);
                onNewSuccessCode(params.get());
            } else {
                onNewSuccessCode(object);
            }
        }
    }

    /*
    收到result对象、包在"data"下的result数组，或result不是json时的整个object*/
    protected abstract void onNewSuccessCode(JSONObject object);

    @Override
    public void onErrorCode(int code, String message) {
        if (callback != null) {
            // An error delivers the list built by createList(0) together with the code and
            // message.
            callback.callback(callback.createList(0), code, message);
        }
    }

    /**
     * Any non-zero code counts as an error. Subclasses may override this to accept other codes.
     */
    public boolean isError(int code) {
        return code != 0;
    }
}
