/*
 * Posts a stock code and language to the profile query endpoint and turns the JSON reply into
 * ProfileBean items for a ListLoadCallback. Transport errors go straight to onUpdateError.
 * Successful replies pass through dispatchProfileResult, which checks the server code, then the
 * result array, then the parsed list, and reports data, an empty list or an error. The request is
 * bound to the given LifecycleOwner through the HTTP builder.
 */
package com.telrerel.yxg.stock.detail;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.telrerel.lib_network.api.HttpRequest;
import com.telrerel.lib_network.callback.ErrorCallback;
import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.yxg.callback.ListLoadCallback;
import com.telrerel.yxg.module.bean.ProfileBean;
import com.telrerel.yxg.module.bean.ProfileParams;
import com.telrerel.yxg.user.ServerUrls;
import com.telrerel.yxg.utils.market.JsonUtil;

import java.util.List;

public class ProfileLoader {

    /**
     * The callback may be null, in which case both error and success replies are dropped.
     */
    public void loadProfile(String stockCode, String lang, ListLoadCallback<ProfileBean> listLoadCallback, LifecycleOwner owner) {
        ProfileParams params = new ProfileParams();
        params.setLanguage(lang);
        params.setStockCode(stockCode);
        HttpRequest.builder()
                .url(ServerUrls.apiUrl("/f10/profile/query_profile"))
                .body(params)
                .lifecycle(owner)
                .error(new ErrorCallback() {
                    @Override
                    public void onError(int errorCode, String message) {
                        if (listLoadCallback != null) listLoadCallback.onUpdateError(errorCode, message);
                    }
                })
                .build()
                .post()
                .enqueue(new SuccessCallback() {
                    @Override
                    public void success(Object data) {
                        handleResult((JsonObject) data);
                    }

                    public void handleResult(JsonObject data) {
                        if (listLoadCallback != null){
                            dispatchProfileResult(data, listLoadCallback);
                        }
                    }
                });
    }

    private void dispatchProfileResult(JsonObject data, ListLoadCallback<ProfileBean> listLoadCallback) {
        try {
            // A missing code or message member makes get return null, so the call throws and the
            // catch below reports it as error -1.
            int code = data.get("code").getAsInt();
            String message = data.get("message").getAsString();

            if (code != 0){
                listLoadCallback.onUpdateError(code, message);
                return;
            }

            // getAsJsonArray returns null when result is absent but throws when it is present and
            // not an array, which also ends in the catch.
            JsonArray body = data.getAsJsonArray("result");
            if (body == null || body.size() <= 0){
                listLoadCallback.onUpdateEmptyList(message);
                return;
            }

            // A non-empty array is checked again after parsing, and a null or empty list is
            // treated as an empty reply.
            List<ProfileBean> itemList = JsonUtil.jsonToBeanList(body.toString(), new TypeToken<List<ProfileBean>>(){}.getType());
            if (itemList == null || itemList.size() <= 0){
                listLoadCallback.onUpdateEmptyList(message);
                return;
            }

            listLoadCallback.onUpdateDataList(itemList, code, message);
        } catch (Exception e) {
            // Exceptions from parsing and from the callback methods called above are both caught
            // here and reported as code -1, with the exception message after an Error: prefix.
            listLoadCallback.onUpdateError(-1, "Error:" + e.getMessage());
        }
    }
}
