/*
 * Posts a stock code and language to the profile query endpoint and turns the JSON reply into a
 * list of ProfileBean for an IUpdatable. Parsing runs on the IO executor, so the data, empty and
 * error outcomes of parsing reach the callback on that worker thread. HTTP error codes are
 * reported directly from the request listener.
 */
package com.telrerel.yxg.viewmodel.market.quotation;

import com.google.gson.reflect.TypeToken;
import com.telrerel.lib_common.util.executor.ZyExecutor;
import com.telrerel.yxg.config.APIConfig;
import com.telrerel.yxg.listener.IUpdatable;
import com.telrerel.yxg.module.bean.ProfileBean;
import com.telrerel.yxg.network.net.volley.http.HttpContentParams;
import com.telrerel.yxg.network.net.volley.http.HttpUtils;
import com.telrerel.yxg.network.net.volley.http.VolleyCompleteListener;
import com.telrerel.yxg.utils.market.JsonUtil;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProfileModel {

    public void requestProfileList(final String stockCode, String language, final IUpdatable<ProfileBean> iUpdatable) {
        HttpContentParams params = new HttpContentParams();
        params.put("stockCode", stockCode);
        params.put("language", language);

        HttpUtils.post(APIConfig.getHKStockProfileUrl("/f10/profile/query_profile"), params.get(), new VolleyCompleteListener() {

            @Override
            public void onSuccessCode(final JSONObject response) {
                // With a null updatable a successful response is dropped without being parsed.
                if (iUpdatable != null) {
                    // Parsing is moved off the listener's thread onto the shared IO executor.
                    ZyExecutor.getIOExecutor().execute(new Runnable() {
                        @Override
                        public void run() {
                            handleProfileList(response, iUpdatable);
                        }
                    });
                }
            }

            @Override
            public void onErrorCode(int errorCode, String errorInfo) {
                if (iUpdatable != null) {
                    iUpdatable.onUpdateError(errorCode, errorInfo);
                }
            }
        });
    }

    /**
     * Maps the reply to exactly one callback: for example, {"code":0,"result":[]} gives
     * onUpdateEmptyList(message), and a non-zero code gives onUpdateError(code, message).
     */
    private void handleProfileList(JSONObject jsonObject, IUpdatable<ProfileBean> iUpdatable) {
        try {
            // optInt yields 0 when "code" is absent, so a reply without a code is treated as
            // success.
            int code = jsonObject.optInt("code");
            String message = jsonObject.optString("message");
            if (code == 0) {
                JSONArray jsonArray = jsonObject.optJSONArray("result");
                if (jsonArray != null && jsonArray.length() > 0) {
                    // The TypeToken keeps the generic List<ProfileBean> type so Gson-based parsing
                    // builds ProfileBean elements.
                    List<ProfileBean> profileBeans = JsonUtil.jsonToBeanList(jsonArray.toString(), new TypeToken<List<ProfileBean>>() {}.getType());
                    if (profileBeans != null && profileBeans.size() > 0) {
                        iUpdatable.onUpdateDataList(profileBeans, code, message);
                    } else {
                        iUpdatable.onUpdateEmptyList(message);
                    }
                } else {
                    iUpdatable.onUpdateEmptyList(message);
                }
            } else {
                iUpdatable.onUpdateError(code, message);
            }
        } catch (Exception exception) {
            // Any exception, including one thrown by the updatable's own callbacks, is reported as
            // error code -1 with the exception message.
            iUpdatable.onUpdateError(-1, "Error:" + exception.getMessage());
        }
    }


}
