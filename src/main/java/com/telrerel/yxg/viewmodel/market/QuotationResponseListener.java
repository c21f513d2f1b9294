/*
 * Turns quotation service replies into callbacks and, on network-level failures, may move the app
 * to another quotation address. onResponse copies the reply's header fields into fields that the
 * getters expose, then calls onSuccessCode for status 0 and onErrorCode for anything else.
 * onErrorResponse always ends in onErrorCode(-2018, ...). For four error types it may first pick
 * the next server from AccountUtil and announce it in a local broadcast. The failover state is
 * static, so every listener instance shares it.
 */
package com.telrerel.yxg.viewmodel.market;

import android.content.Intent;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.telrerel.lib_common.global.AppGlobals;
import com.telrerel.lib_common.util.log.ZyLogger;
import com.telrerel.yxg.module.bean.UrlConfigBean;
import com.telrerel.yxg.network.net.volley.BadURLError;
import com.telrerel.yxg.network.net.volley.NoConnectionError;
import com.telrerel.yxg.network.net.volley.ServerError;
import com.telrerel.yxg.network.net.volley.TimeoutError;
import com.telrerel.yxg.network.net.volley.VolleyError;
import com.telrerel.yxg.network.net.volley.http.ResponseListener;
import com.telrerel.yxg.utils.market.AccountUtil;
import com.telrerel.yxg.utils.market.BUtils;

import org.json.JSONObject;

public abstract class QuotationResponseListener implements ResponseListener {
    private int status;
    private int requestType;
    private int requestId;
    private String message;
    private String serverTime;
    /**
     * Static, so once any listener switches away from an address, other listeners failing on that
     * same address skip the switch.
     */
    private static String previousUrl;
    private static final Object syncObject = new Object();
    private static final DelayInterval mInterval = new DelayInterval(5000L);
    private String mUrl;

    public QuotationResponseListener(String mUrl) {
        this.mUrl = mUrl;
    }

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public int getRequestType() {
        return requestType;
    }

    public int getRequestId() {
        return requestId;
    }

    public String getServerTime() {
        return serverTime;
    }

    @Override
    public final void onResponse(JSONObject response) {
        // A missing status, reqtype or reqid falls back to -2018. That value is non-zero, so a
        // reply without status goes to onErrorCode. response must be non-null.
        status = response.optInt("status", -2018);
        requestType = response.optInt("reqtype", -2018);
        requestId = response.optInt("reqid", -2018);
        message = response.optString("msg");
        serverTime = response.optString("servertime");
        // The fields are set before dispatch so the callbacks can already read them through the
        // getters.
        if (status == 0) {
            onSuccessCode(response);
        } else {
            onErrorCode(status, message);
        }
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // Only these four error types can trigger a switch; any other VolleyError is just logged
        // and reported.
        if (error instanceof ServerError
                || error instanceof NoConnectionError
                || error instanceof TimeoutError
                || error instanceof BadURLError) {

            // 网络类错误时切换到下一个行情地址, 同一地址只切换一次且受时间间隔限制
            synchronized (syncObject) {
                String url = mUrl;
                // The check and update of previousUrl happen under one lock, so two threads
                // failing on the same address switch it at most once. mInterval.beyond() must also
                // allow it.
                if (!TextUtils.isEmpty(url) && !url.equals(previousUrl) && mInterval.beyond()) {
                    previousUrl = url;
                    UrlConfigBean.Server server = AccountUtil.nextUrlConfig(BUtils.getApp());
                    Intent intent = new Intent("broadcast.change.quote.url");
                    intent.putExtra("oldUrl", mUrl);
                    intent.putExtra("newUrl", AccountUtil.getQuotationUrl(server));
                    LocalBroadcastManager.getInstance(AppGlobals.getApplication()).sendBroadcast(intent);
                    ZyLogger.e("行情接口发生错误，切换行情地址，旧地址[" + mUrl + "]", error);
                    ZyLogger.e("行情接口发生错误，切换行情地址，旧地址[" + mUrl + "]", error);
                } else {
                    ZyLogger.e("行情接口发生错误，跳过切换行情地址，旧地址[" + mUrl + "]", error);
                }
            }
        }

        ZyLogger.e("行情错误回包[" + mUrl + "]", error);
        // Every failure reaches onErrorCode with -2018 and the error's message, whether or not a
        // switch happened.
        onErrorCode(-2018, error.getMessage());
    }
}
