/*
 * Builds and posts the 2FA HTTP requests and turns the replies into CallbackAdapter calls. Each
 * request method fills HttpContentParams, posts them through an HttpUtilsFactory with encryption
 * turned on, and attaches a Trade2FAResponseListener subclass. That listener first reads code and
 * message from the reply and asks isSuccessCode whether to pass a JSON object holding only the
 * result field to onSuccessCode. Otherwise it reports an empty list with the code through
 * onErrorCode. The onSuccessCode bodies read code and message, so they rely on onResponse having
 * set them first.
 */
package com.telrerel.yxg.view.trade.fa2.presenter;

import com.google.gson.reflect.TypeToken;
import com.telrerel.yxg.config.APIConfig;
import com.telrerel.yxg.module.bean.CallbackAdapter;
import com.telrerel.yxg.network.net.volley.VolleyError;
import com.telrerel.yxg.network.net.volley.http.HttpContentParams;
import com.telrerel.yxg.network.net.volley.http.HttpUtilsFactory;
import com.telrerel.yxg.network.net.volley.http.ResponseListener;
import com.telrerel.yxg.utils.market.JsonUtil;
import com.telrerel.yxg.view.trade.fa2.Trade2FAUtils;
import com.telrerel.yxg.view.trade.fa2.entity.ConfigInfo;
import com.telrerel.yxg.view.trade.fa2.entity.DeviceInfo;
import com.telrerel.yxg.view.trade.fa2.entity.PreBindDevice;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 交易2FA-Model
 */

public class TradeModel2FA {

    private HttpUtilsFactory mHttpUtilsFactory;
    /**
     * The base address is read once per instance, and every endpoint path below is appended to it.
     */
    private final String mUrl;

    /**
     * Pre-bind status codes: requestPreBindDevice parses every one of these except PRE_ERROR as
     * data, and Trade2FAPresenter maps each of them to an outcome.
     */
    public static final int PRE_NEED_BIND = 0;
    public static final int PRE_BOUND = 100;
    public static final int PRE_NO_ORGCODE = 101;
    public static final int PRE_ACCOUNT_NOT_BIND = 102;
    public static final int PRE_MAX_BIND = 103;
    public static final int PRE_NOT_2FA = 200;
    public static final int PRE_ERROR = 500;


    /**
     * Endpoint paths joined to mUrl by getUrl; GET_DEVICE is the path used by
     * requestGettingConfig.
     */
    private static final String PRE_BIND_DEVICE = "/preBindDevice";
    private static final String BIND_DEVICE = "/bindDevice";
    private static final String QUERY_DEVICE = "/queryDevice";
    private static final String DELETE_DEVICE = "/delDevice";

    private static final String SEND_CODE = "/sendCode";
    private static final String GET_DEVICE = "/getConfig";


    /**
     * Package-private, so only code in this package can create a model; each instance builds its
     * own HttpUtilsFactory from the APIConfig key settings.
     */
    TradeModel2FA() {
        mUrl = Trade2FAUtils.get2FAUrl();
        // needEncryption is fixed to true, so every request from this model takes the factory's
        // encryption path.
        mHttpUtilsFactory = new HttpUtilsFactory(APIConfig.getQuotePublicKey(), APIConfig.getQuotePrivateKeyUrl()) {
            @Override
            public boolean needEncryption() {
                return true;
            }
        };
    }


    /**
     * 获取URL
     * @param api
     * @Return java.lang.String
     */
    private String getUrl(String api) {
        // Plain concatenation with no separator added; each path constant already starts with '/'.
        return mUrl + api;
    }

   /**
    * @param account     账号
    * @param deviceToken 设备码
    * @param orgCode     市场码
    * @param adapter     回调
    */
    public void requestPreBindDevice(String account, String deviceToken, String orgCode, CallbackAdapter<PreBindDevice> adapter) {
        HttpContentParams params = new HttpContentParams();
        params.put("orgCode", orgCode);
        params.put("account", account);
        params.put("devicetoken", deviceToken);
        // The language is fixed here rather than taken from a parameter, unlike
        // requestGettingConfig.
        params.put("language", "zhcn");
        mHttpUtilsFactory.post(getUrl(PRE_BIND_DEVICE), params.get(), new Trade2FAResponseListener<PreBindDevice>(adapter) {
            @Override
            public void onSuccessCode(JSONObject response) {
                if (mCallback != null) {
                    // One entry is always added, even when result is missing; in that case only
                    // code and message are set and the other fields keep PreBindDevice's defaults.
                    List<PreBindDevice> list = mCallback.createList(1);
                    PreBindDevice info = new PreBindDevice();
                    JSONObject json = response.optJSONObject("result");
                    if (json != null) {
                        info.maxLimit = json.optInt("maxLimit");
                        info.bindCount = json.optInt("bindCount");
                        info.mobile = json.optString("mobile");
                        info.email = json.optString("email");
                        info.type = json.optInt("type");
                    }
                    // The server status goes into the item while the callback itself gets code 0,
                    // so callers must read the pre-bind status from info.code, not from the
                    // callback's code.
                    info.code = code;
                    info.message = message;
                    list.add(info);
                    mCallback.callback(list, 0, message);
                }
            }
            @Override
            protected boolean isSuccessCode(int code) {
                //除500以外，都需要响应
                return code == PRE_BOUND || code == PRE_MAX_BIND || code == PRE_NOT_2FA || code == PRE_NEED_BIND || code == PRE_NO_ORGCODE || code == PRE_ACCOUNT_NOT_BIND;
            }
        });
    }

    /**
     * 获取验证码
     *
     * @param orgCode     市场码
     * @param account     账号
     * @param deviceToken 设备码
     * @param codeType    验证码类型，1：手机，2：邮箱，3：google
     * @param adapter     回调
     */
    public void requestSendingCode(String orgCode, String account, String deviceToken, int codeType, CallbackAdapter<String> adapter) {
        HttpContentParams params = new HttpContentParams();
        params.put("orgCode", orgCode);
        params.put("account", account);
        params.put("codeType", codeType);
        params.put("devicetoken", deviceToken);
        mHttpUtilsFactory.post(getUrl(SEND_CODE), params.get(), new Trade2FAResponseListener<String>(adapter) {
            @Override
            public void onSuccessCode(JSONObject response) {
                if (mCallback != null) {
                    // On success the server message becomes the single list item.
                    if (code == 0) {
                        List<String> list = mCallback.createList(1);
                        list.add(message);
                        mCallback.callback(list, code, message);
                    } else {
                        mCallback.callback(mCallback.createList(0), code, message);
                    }
                }
            }
        });
    }


    /**
     * 绑定设备
     *
     * @param account     账号
     * @param deviceToken 设备号
     * @param deviceName  设备名称
     * @param orgCode     市场码
     * @param adapter     回调
     */
    public void requestBindDevice(String account, String deviceToken, String deviceName, String smsCode, String orgCode, CallbackAdapter<String> adapter) {
        HttpContentParams params = new HttpContentParams();
        params.put("orgCode", orgCode);
        params.put("account", account);
        params.put("devicetoken", deviceToken);
        params.put("name", deviceName);
        // Binding always sends type 3, whatever channel delivered the code.
        params.put("type", 3);
        params.put("code", smsCode);
        mHttpUtilsFactory.post(getUrl(BIND_DEVICE), params.get(), new Trade2FAResponseListener<String>(adapter) {
            @Override
            public void onSuccessCode(JSONObject response) {
                if (mCallback != null) {
                    if (code == 0) {
                        List<String> list = mCallback.createList(1);
                        list.add(message);
                        mCallback.callback(list, code, message);
                    } else {
                        mCallback.callback(mCallback.createList(0), code, message);
                    }
                }
            }
        });
    }


    /**
     * 查询已经绑定的设备
     *
     * @param account     账号
     * @param deviceToken 设备号
     * @param adapter     回调
     * @param orgCode     市场码
     */
    public void requestQueryDevice(String account, String deviceToken, String orgCode, CallbackAdapter<DeviceInfo> adapter) {
        HttpContentParams params = new HttpContentParams();
        params.put("account", account);
        params.put("devicetoken", deviceToken);
        params.put("orgCode", orgCode);
        mHttpUtilsFactory.post(getUrl(QUERY_DEVICE), params.get(), new Trade2FAResponseListener<DeviceInfo>(adapter) {
            @Override
            public void onSuccessCode(JSONObject response) {
                if (mCallback != null) {
                    if (code == 0) {
                        JSONArray array = response.optJSONArray("result");
                        // A success with a missing or empty result array is reported through
                        // onErrorCode with 2018 instead of as an empty list, so the adapter
                        // receives an error code rather than data.
                        if (array != null && array.length() > 0) {
                            // JsonUtil maps each array element to a DeviceInfo; a null or empty
                            // mapping ends in the same 2018 error.
                            List<DeviceInfo> list = JsonUtil.jsonToBeanList(array.toString(), new TypeToken<List<DeviceInfo>>() {

                            }.getType());
                            if (list != null && list.size() > 0) {
                                mCallback.callback(list, code, message);
                            } else {
                                onErrorCode(2018, message);
                            }
                        } else {
                            onErrorCode(2018, message);
                        }
                    } else {
                        onErrorCode(code, message);
                    }

                }
            }
        });
    }

    /**
     * 删除设备
     *
     * @param id          数据库id
     * @param account     账号
     * @param deviceToken 设备号
     * @param orgCode     市场码
     * @param code        短信验证码
     * @param adapter     回调
     */
    public void requestDeleteDevice(int id, String account, String deviceToken, String orgCode, String code, CallbackAdapter<String> adapter) {
        HttpContentParams params = new HttpContentParams();
        // Unlike the other requests, deletion also sends the device's database id; devicetoken is
        // the token of the device being removed, as Trade2FAPresenter passes it.
        params.put("id", id);
        params.put("account", account);
        params.put("devicetoken", deviceToken);
        params.put("orgCode", orgCode);
        params.put("code", code);
        mHttpUtilsFactory.post(getUrl(DELETE_DEVICE), params.get(), new Trade2FAResponseListener<String>(adapter) {
            @Override
            public void onSuccessCode(JSONObject response) {
                if (mCallback != null) {
                    if (code == 0) {
                        List<String> list = mCallback.createList(1);
                        list.add(message);
                        mCallback.callback(list, code, message);
                    } else {
                        mCallback.callback(mCallback.createList(0), code, message);
                    }
                }
            }
        });
    }


    /**
     * 获取配置
     *
     * @param orgCode      市场码
     * @param languageType 语言
     * @param adapter      回调
     */
    public void requestGettingConfig(String orgCode, String languageType, CallbackAdapter<ConfigInfo> adapter) {
        HttpContentParams params = new HttpContentParams();
        params.put("orgCode", orgCode);
        // clientType is fixed at 3, and the caller's language is sent as fontType.
        params.put("clientType", 3);
        params.put("fontType", languageType);
        mHttpUtilsFactory.post(getUrl(GET_DEVICE), params.get(), new Trade2FAResponseListener<ConfigInfo>(adapter) {

            @Override
            public void onSuccessCode(JSONObject response) {
                if (mCallback != null) {
                    if (code == 0) {
                        JSONArray array = response.optJSONArray("result");
                        if (array != null && array.length() > 0) {
                            List<ConfigInfo> list = JsonUtil.jsonToBeanList(array.toString(), new TypeToken<List<ConfigInfo>>() {

                            }.getType());
                            if (list != null && list.size() > 0) {
                                // The parsed list and the raw array text are stored before the
                                // callback, so anything that reads the stored config from the
                                // adapter onward sees the new values.
                                Trade2FAUtils.setConfigList(list, array.toString());
                                mCallback.callback(list, code, message);
                            } else {
                                onErrorCode(2018, message);
                            }
                        } else {
                            onErrorCode(2018, message);
                        }
                    } else {
                        onErrorCode(code, message);
                    }

                }
            }
        });
    }


    /**
     * Shared base for all the request listeners: subclasses supply onSuccessCode and may override
     * isSuccessCode. code and message hold per-reply state, and each request creates its own
     * listener, so these fields are not shared between calls.
     */
    private static abstract class Trade2FAResponseListener<T> implements ResponseListener {
        protected CallbackAdapter<T> mCallback;
        protected int code;
        protected String message;

        Trade2FAResponseListener(CallbackAdapter<T> mCallback) {
            this.mCallback = mCallback;
        }

        @Override
        public void onErrorCode(int errorCode, String errorMsg) {
            // Server error codes, empty results and network failures all end here as an empty list
            // plus a code and message.
            if (mCallback != null) {
                mCallback.callback(mCallback.createList(0), errorCode, errorMsg);
            }
        }

        @Override
        public void onResponse(JSONObject response) {
            // Missing fields fall back to -2018 and "no message"; neither isSuccessCode version
            // accepts -2018, so a reply with no code is treated as an error.
            this.code = response.optInt("code", -2018);
            this.message = response.optString("message", "no message");
            if (isSuccessCode(code)) {
                Object result = response.opt("result");
                if (result != null) {
                    // The reply is rewrapped so onSuccessCode sees only {"result": ...} and the
                    // other top-level fields are dropped. Without a result field it gets an empty
                    // object, on which optJSONObject and optJSONArray return null.
                    HttpContentParams params = new HttpContentParams();
                    params.put("result", result);
                    onSuccessCode(params.get());
                } else {
                    onSuccessCode(new JSONObject());
                }
            } else {
                onErrorCode(code, message);
            }
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            // Network failures use -2018, the same code as a reply that lacks a code field.
            onErrorCode(-2018, error.getMessage());
        }

        protected boolean isSuccessCode(int code) {
            return code == 0;
        }
    }
}
