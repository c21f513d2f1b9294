/*
 * Builds the JSON requests for the two-factor device endpoints and turns each reply into a list
 * for a CallbackAdapter. Every method fills a JsonParams and posts it through one BaseRequest
 * whose isEncrypted returns true, to basePath plus an action path. Each method supplies an
 * ApiCallback whose parseResponse reads resultCode, resultMessage and the body. Send, bind and
 * delete pass a one-element message list on success and an empty list otherwise. Query and config
 * parse the result array and report emptyCode when it is missing or empty. Pre-bind's
 * parseResponse reports successCode and keeps the real code inside PreBindResult.
 */
package com.telrerel.yxg.view.trade.fa2.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.telrerel.yxg.module.bean.CallbackAdapter;
import com.telrerel.yxg.network.net.request.BaseRequest;
import com.telrerel.yxg.network.net.request.JsonParams;
import com.telrerel.yxg.user.ServerUrls;
import com.telrerel.yxg.utils.market.JsonUtil;
import com.telrerel.yxg.view.trade.api.ApiCallback;
import com.telrerel.yxg.view.trade.fa2.VerificationPrefs;
import com.telrerel.yxg.view.trade.fa2.bean.BoundDevice;
import com.telrerel.yxg.view.trade.fa2.bean.ConfigItem;
import com.telrerel.yxg.view.trade.fa2.bean.PreBindResult;

import java.util.List;

/**
 * 2FA 设备绑定 API
 */
public class DeviceApi {

    /**
     * One client per DeviceApi; DeviceService creates a fresh DeviceApi, and so a fresh client,
     * for each request.
     */
    private final BaseRequest httpClient;
    /**
     * Read from VerificationPrefs once, in the constructor, so a later change to the stored URL
     * only affects DeviceApi objects created afterwards.
     */
    private final String basePath;

    DeviceApi() {
        this.basePath = VerificationPrefs.getApiUrl();
        // Built with the public key and fallback key URL from ServerUrls; the override makes every
        // request from this client encrypted.
        this.httpClient = new BaseRequest(ServerUrls.publicKey(), ServerUrls.fallbackSaveKeyUrl()) {

            @Override
            public boolean isEncrypted() {
                return true;
            }
        };
    }

    /**
     * Plain concatenation with no separator added: basePath "X" and action "/sendCode" give
     * "X/sendCode", so basePath should not end with a slash.
     */
    private String buildUrl(String action) {
        return basePath + action;
    }

    // ==================== 预绑定 ====================

    public void preBindDevice(LifecycleOwner owner, String account, String uuid, String orgCode,
                              CallbackAdapter<PreBindResult> callback) {
        JsonParams params = new JsonParams();
        params.put("orgCode", orgCode);
        params.put("account", account);
        params.put("devicetoken", uuid);
        // The language value is fixed here rather than read from VerificationPrefs as getConfig
        // does.
        params.put("language", "zhcn");

        httpClient.requestJson(buildUrl("/preBindDevice"), params.getJson(), owner,
                new ApiCallback<PreBindResult>(callback) {

                    // Builds one PreBindResult even when json is null, leaving numbers at 0 and
                    // strings null in that case.
                    @Override
                    protected void parseResponse(JsonObject json) {
                        if (delegate != null) {
                            List<PreBindResult> bindResults = delegate.createList(1);
                            PreBindResult result = new PreBindResult();
                            if (json != null) {
                                // A JSON null becomes 0 for numeric fields and an empty string for
                                // mobile and email.
                                result.maxLimit = !json.get("maxLimit").isJsonNull() ? json.get("maxLimit").getAsInt() : 0;
                                result.bindCount = !json.get("bindCount").isJsonNull() ? json.get("bindCount").getAsInt() : 0;
                                result.type = !json.get("type").isJsonNull() ? json.get("type").getAsInt() : 0;
                                result.mobile = !json.get("mobile").isJsonNull() ? json.get("mobile").getAsString() : "";
                                result.email = !json.get("email").isJsonNull() ? json.get("email").getAsString() : "";
                            }
                            // The real server code goes into the bean; DeviceService branches on
                            // this field, not on the code passed to callback.
                            result.code = getCode();
                            result.message = getMessage();
                            bindResults.add(result);
                            // The callback code is always successCode here, so the delegate takes
                            // its data path for every accepted reply code.
                            delegate.callback(bindResults, successCode, getMessage());
                        }
                    }

                    // Declares codes 0, 100, 101, 102, 103 and 200 as accepted. These match the
                    // branches in DeviceService.preBind: 200 and 100 mean bound, 0 means
                    // verification is needed, 101 and 102 show a message, and 103 is the bind
                    // limit.
                    @Override
                    protected boolean isAcceptedCode(int code) {
                        return code == 100 || code == 103 || code == 200
                                || code == 0 || code == 101 || code == 102;
                    }
                });
    }

    // ==================== 验证码 ====================

    public void sendCode(LifecycleOwner owner, String orgCode, String account, String deviceToken, int codeType,
                         CallbackAdapter<String> callback) {
        JsonParams params = new JsonParams();
        params.put("orgCode", orgCode);
        params.put("account", account);
        // codeType is passed through as given by the caller.
        params.put("codeType", codeType);
        params.put("devicetoken", deviceToken);

        httpClient.requestJson(buildUrl("/sendCode"), params.getJson(), owner,
                new ApiCallback<String>(callback) {
                    @Override
                    protected void parseResponse(JsonObject json) {
                        if (delegate != null) {
                            // On success the list holds just the server message; otherwise an
                            // empty list carries the actual code and message to the delegate.
                            if (resultCode == successCode) {
                                List<String> msgList = delegate.createList(1);
                                msgList.add(resultMessage);
                                delegate.callback(msgList, resultCode, resultMessage);
                            } else {
                                delegate.callback(delegate.createList(0), resultCode, resultMessage);
                            }
                        }
                    }
                });
    }

    // ==================== 设备绑定 ====================

    public void bindDevice(LifecycleOwner owner, String account, String token, String deviceName,
                           String smsCode, String orgCode, CallbackAdapter<String> callback) {
        JsonParams params = new JsonParams();
        params.put("orgCode", orgCode);
        params.put("account", account);
        params.put("devicetoken", token);
        params.put("name", deviceName);
        // type is always sent as 3, the same value getConfig sends as clientType.
        params.put("type", 3);
        params.put("code", smsCode);

        httpClient.requestJson(buildUrl("/bindDevice"), params.getJson(), owner,
                new ApiCallback<String>(callback) {
                    @Override
                    protected void parseResponse(JsonObject json) {
                        if (delegate != null) {
                            // Same success or failure split as sendCode: one message on success,
                            // an empty list with the real code otherwise.
                            if (resultCode == successCode) {
                                List<String> msgList = delegate.createList(1);
                                msgList.add(resultMessage);
                                delegate.callback(msgList, resultCode, resultMessage);
                            } else {
                                delegate.callback(delegate.createList(0), resultCode, resultMessage);
                            }
                        }
                    }
                });
    }

    // ==================== 设备查询 ====================

    public void queryDevice(LifecycleOwner owner, String account, String uuid, String orgCode,
                            CallbackAdapter<BoundDevice> callback) {
        JsonParams params = new JsonParams();
        params.put("account", account);
        params.put("devicetoken", uuid);
        params.put("orgCode", orgCode);

        httpClient.requestJson(buildUrl("/queryDevice"), params.getJson(), owner,
                new ApiCallback<BoundDevice>(callback) {
                    @Override
                    protected void parseResponse(JsonObject json) {
                        if (delegate != null) {
                            if (resultCode == successCode) {
                                // The device array is read from the "result" member of the reply
                                // body.
                                JsonArray deviceList = json.getAsJsonArray("result");
                                // A missing or empty array is reported as emptyCode, not as a
                                // failure code; for example "result": [] ends in
                                // reportError(emptyCode, message).
                                if (deviceList != null && deviceList.size() > 0) {
                                    List<BoundDevice> devices = JsonUtil.jsonToBeanList(
                                            deviceList.toString(),
                                            new TypeToken<List<BoundDevice>>() {
                                            }.getType());
                                    // Parsing that yields null or no items is also treated as
                                    // empty.
                                    if (devices != null && devices.size() > 0) {
                                        delegate.callback(devices, successCode, resultMessage);
                                    } else {
                                        reportError(emptyCode, resultMessage);
                                    }
                                } else {
                                    reportError(emptyCode, resultMessage);
                                }
                            } else {
                                // A non-success reply passes the server's own code and message to
                                // reportError.
                                reportError(resultCode, resultMessage);
                            }
                        }
                    }
                });
    }

    // ==================== 设备删除 ====================

    public void delDevice(LifecycleOwner owner, int deviceId, String account, String token,
                          String orgCode, String smsCode, CallbackAdapter<String> callback) {
        JsonParams params = new JsonParams();
        // Identifies the device to remove by its id and its own device token, plus the
        // verification code.
        params.put("id", deviceId);
        params.put("account", account);
        params.put("devicetoken", token);
        params.put("orgCode", orgCode);
        params.put("code", smsCode);

        httpClient.requestJson(buildUrl("/delDevice"), params.getJson(), owner,
                new ApiCallback<String>(callback) {
                    @Override
                    protected void parseResponse(JsonObject json) {
                        if (delegate != null) {
                            // Same success or failure split as sendCode and bindDevice.
                            if (resultCode == successCode) {
                                List<String> msgList = delegate.createList(1);
                                msgList.add(resultMessage);
                                delegate.callback(msgList, resultCode, resultMessage);
                            } else {
                                delegate.callback(delegate.createList(0), resultCode, resultMessage);
                            }
                        }
                    }
                });
    }

    // ==================== getConfig ====================

    public void getConfig(LifecycleOwner owner, String orgCode, String fontType,
                          CallbackAdapter<ConfigItem> callback) {
        JsonParams params = new JsonParams();
        params.put("orgCode", orgCode);
        // clientType 3 matches the type sent by bindDevice; fontType carries the language from
        // VerificationPrefs.
        params.put("clientType", 3);
        params.put("fontType", fontType);

        httpClient.requestJson(buildUrl("/getConfig"), params.getJson(), owner,
                new ApiCallback<ConfigItem>(callback) {
                    @Override
                    protected void parseResponse(JsonObject json) {
                        if (delegate != null) {
                            if (resultCode == successCode) {
                                JsonArray configList = json.getAsJsonArray("result");
                                if (configList != null && configList.size() > 0) {
                                    List<ConfigItem> configItems = JsonUtil.jsonToBeanList(
                                            configList.toString(),
                                            new TypeToken<List<ConfigItem>>() {
                                            }.getType());
                                    // An unparseable or empty list is reported with emptyCode,
                                    // like an empty array.
                                    if (configItems != null && configItems.size() > 0) {
                                        // The parsed items and the raw array string are saved
                                        // before the delegate runs, so code reached from the
                                        // callback already sees the new config.
                                        VerificationPrefs.saveConfig(configItems, configList.toString());
                                        delegate.callback(configItems, successCode, resultMessage);
                                    } else {
                                        reportError(emptyCode, resultMessage);
                                    }
                                } else {
                                    reportError(emptyCode, resultMessage);
                                }
                            } else {
                                // Non-success replies pass the server's code and message to
                                // reportError.
                                reportError(resultCode, resultMessage);
                            }
                        }
                    }
                });
    }
}
