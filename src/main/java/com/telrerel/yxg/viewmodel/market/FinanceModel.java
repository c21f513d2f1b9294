/*
 * Fetches stock financial data sets (rate, income, balance, cash) by POSTing a
 * stockCode/language/reportType body to one of four paths under APIConfig.getHKStockFinanceUrl,
 * and reports a list of FinanceBean to a CallbackAdapter. Each public method only picks the path,
 * and requestFinanceData does the shared work: build the body, post it, and on success move
 * parsing onto the IO executor. Parsing and the success callback call therefore happen on that
 * executor, while listener errors are reported from the listener itself. Every failure, empty
 * result or parse error reaches the callback as an empty list with a code and message.
 */
package com.telrerel.yxg.viewmodel.market;

import com.google.gson.reflect.TypeToken;
import com.telrerel.lib_common.util.executor.ZyExecutor;
import com.telrerel.yxg.config.APIConfig;
import com.telrerel.yxg.module.bean.CallbackAdapter;
import com.telrerel.yxg.module.bean.FinanceBean;
import com.telrerel.yxg.network.net.volley.http.HttpContentParams;
import com.telrerel.yxg.network.net.volley.http.HttpUtils;
import com.telrerel.yxg.network.net.volley.http.VolleyCompleteListener;
import com.telrerel.yxg.utils.market.JsonUtil;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取港股指标数据
 */
public class FinanceModel {

    public void requestFinanceRate(final String stockCode, final String language, final String reportType, final CallbackAdapter<FinanceBean> callback) {
        requestFinanceData("/f10/feature/rate_info", stockCode, language, reportType, callback);
    }

    public void requestIncomeInfo(final String stockCode, final String language, final String reportType, final CallbackAdapter<FinanceBean> callback) {
        requestFinanceData("/f10/feature/income_info", stockCode, language, reportType, callback);
    }

    public void requestBalanceInfo(final String stockCode, final String language, final String reportType, final CallbackAdapter<FinanceBean> callback) {
        requestFinanceData("/f10/feature/balance_info", stockCode, language, reportType, callback);
    }

    public void requestCashInfo(final String stockCode, final String language, final String reportType, final CallbackAdapter<FinanceBean> callback) {
        requestFinanceData("/f10/feature/cash_info", stockCode, language, reportType, callback);
    }

    private void requestFinanceData(final String url, final String stockCode, final String language, final String reportType, final CallbackAdapter<FinanceBean> callback){

        JSONObject param = createParameter(stockCode, language, reportType);
        HttpUtils.post(APIConfig.getHKStockFinanceUrl(url), param, new VolleyCompleteListener() {
            @Override
            public void onSuccessCode(final JSONObject response) {
                // With a null callback the response is dropped without being parsed.
                if (callback != null) {
                    ZyExecutor.getIOExecutor().execute(new Runnable() {
                        @Override
                        public void run() {
                            handleFinanceRate(response, callback);
                        }
                    });
                }
            }

            @Override
            public void onErrorCode(int code, String msg) {
                if (callback != null) {
                    // Listener errors keep their own code and message and come with an empty list
                    // from createList(0).
                    callback.callback(callback.createList(0), code, msg);
                }
            }
        });
    }

    /**
     * Only code 0 with a non-empty result array yields data. For example, code 0 with an empty
     * array becomes code 2018 "empty data", and a non-zero server code is forwarded unchanged with
     * its message.
     */
    private void handleFinanceRate(JSONObject json, CallbackAdapter<FinanceBean> callback){
        int code = json.optInt("code");
        String msg = json.optString("message");

        if (code == 0) {
            try {
                // optJSONArray returns null when result is missing or not an array.
                // array.toString() then throws, and the catch turns that into code -1 "parse err".
                JSONArray array = json.optJSONArray("result");
                // The anonymous TypeToken subclass captures List<FinanceBean>, so the element type
                // survives erasure.
                List<FinanceBean> list = JsonUtil.jsonToBeanList(array.toString(), new TypeToken<List<FinanceBean>>(){}.getType());
                if (list != null && list.size() > 0) {
                    callback.callback(list, code, msg);
                    // The return keeps the callback to one call per response, because the fallback
                    // call below runs for every other case.
                    return;
                }
                code = 2018;
                msg = "empty data";
            }catch (Exception e){
                code = -1;
                msg = "parse err";
            }
        }

        callback.callback(callback.createList(0), code, msg);
    }


    /**
     * Builds the one JSON body shape shared by all four endpoints.
     */
    private JSONObject createParameter(String stockCode, String language, String reportType){
        HttpContentParams params = new HttpContentParams();
        params.put("stockCode", stockCode);
        params.put("language", language);
        params.put("reportType", reportType);
        return params.get();
    }


}
