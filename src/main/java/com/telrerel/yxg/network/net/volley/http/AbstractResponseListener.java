/*
 * Splits a JSON reply into status, message and data using three field names: status 0 calls
 * onSuccessCode with the data object, any other status calls onErrorCode. Transport failures
 * become code -2018. The last code and message stay readable through getCode and getMessage.
 */
package com.telrerel.yxg.network.net.volley.http;

import com.telrerel.yxg.network.net.volley.VolleyError;

import org.json.JSONObject;

/**
 * 封装错误CODE
 *
 * @see ResponseListener
 */

public abstract class AbstractResponseListener implements ResponseListener
{
    private String message;
    private int code = -1;

    @Override
    public void onResponse(JSONObject result)
    {
        String[] keys = getKeys();
        // With fewer than three names, keys[2] would be out of range, so the defaults are used
        // instead.
        if (keys == null || keys.length < 3)
        {
            keys = new String[]{"status", "msg", "data"};
        }

        // A missing or non-numeric status gives -1, which takes the error branch.
        int code = result.optInt(keys[0], -1);
        this.code = code;
        message = result.optString(keys[1]);
        if (code == 0)
        {
            JSONObject data = result.optJSONObject(keys[2]);
            onSuccessCode(data);
        } else
        {
            String msg = result.optString(keys[1]);
            onErrorCode(code, msg);
        }
    }

    @Override
    public void onErrorResponse(VolleyError error)
    {
        // -2018 sets network-level errors apart from any status the server sends.
        this.code = -2018;
        message = error.getMessage();
        // 网络层错误
        onErrorCode(-2018, error.getMessage());
    }

    /**
     * 接口返回数据的字段名
     *
     * @return key[0]: 成功/失败标识 key[1]: 成功/失败描述 key[2]: JSON 数据字段名
     */
    protected String[] getKeys()
    {
        return new String[]{"status", "msg", "data"};
    }

    /**
     * 获取当前返回码
     *
     * @return 返回码
     */
    public final int getCode()
    {
        return code;
    }

    /**
     * 获取返回结果的描述
     *
     * @return 返回的描述
     */
    public final String getMessage()
    {
        return message;
    }
}
