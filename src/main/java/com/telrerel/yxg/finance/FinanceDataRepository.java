/*
 * Fetches one of four kinds of financial data for a stock (ratios, income, balance sheet, cash
 * flow) by POSTing the same three-field parameter object to a different server path, then hands a
 * list of FinanceBean to a CallbackAdapter. Each public load method only chooses the path and
 * delegates to fetchFinanceInfo, which builds the body, binds the request to the given
 * LifecycleOwner and registers an error handler and a success handler. On success, handleResponse
 * reads the server's code and result array and maps each outcome onto the callback. On the error,
 * empty and parse paths the callback receives createList(0) rather than null, with a code that
 * tells the cases apart.
 */
package com.telrerel.yxg.finance;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.telrerel.lib_network.api.HttpRequest;
import com.telrerel.lib_network.callback.ErrorCallback;
import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.yxg.module.bean.CallbackAdapter;
import com.telrerel.yxg.module.bean.FinanceBean;
import com.telrerel.yxg.user.ServerUrls;
import com.telrerel.yxg.utils.market.JsonUtil;

import java.util.List;

/**
 * 财务数据仓库类
 * 负责请求并解析财务比率、利润、资产负债、现金流等财务数据
 */
public class FinanceDataRepository {
    
    /**
     * 获取财务比率数据
     */
    public void loadRateInfo(String stockCode, String language, String reportType, CallbackAdapter<FinanceBean> callback, LifecycleOwner owner) {
        // The path is relative and is resolved by ServerUrls.serverUrl, so the four methods differ
        // only in this string.
        fetchFinanceInfo("/f10/feature/rate_info", stockCode, language, reportType, callback, owner);
    }

    public void loadIncomeInfo(String stockCode, String language, String reportType, CallbackAdapter<FinanceBean> callback, LifecycleOwner owner) {
        fetchFinanceInfo("/f10/feature/income_info", stockCode, language, reportType, callback, owner);
    }
    
    public void loadBalanceInfo(String stockCode, String language, String reportType, CallbackAdapter<FinanceBean> callback, LifecycleOwner owner) {
        fetchFinanceInfo("/f10/feature/balance_info", stockCode, language, reportType, callback, owner);
    }
    
    public void loadCashInfo(String stockCode, String language, String reportType, CallbackAdapter<FinanceBean> callback, LifecycleOwner owner) {
        fetchFinanceInfo("/f10/feature/cash_info", stockCode, language, reportType, callback, owner);
    }
    
    /**
     * 获取财务信息通用方法
     * @param path API路径
     * @param stockCode 股票代码
     * @param language 语言
     * @param reportType 报告类型
     * @param callback 回调接口
     * @param owner 生命周期所有者
     */
    private void fetchFinanceInfo(String path, String stockCode, String language, String reportType, CallbackAdapter<FinanceBean> callback, LifecycleOwner owner) {
        // The arguments are copied into the body as given, with no null or empty check, so a null
        // stock code is still sent.
        FinanceBeanParams params = new FinanceBeanParams();
        params.setLanguage(language);
        params.setStockCode(stockCode);
        params.setReportType(reportType);
        // The error callback is attached before .builder().post() and the success callback after
        // it, so the request goes out as a POST with params as its body.
        HttpRequest.builder()
                .url(ServerUrls.serverUrl(path))
                .body(params)
                .lifecycle(owner)
                .execute(new ErrorCallback() {

                    @Override
                    public void onError(int code, String message) {
                        // With a null callback the error is dropped and the caller is never told.
                        if (callback != null)
                            callback.callback(callback.createList(0), code, message);
                    }
                })
                .builder()
                .post()
                .execute(new SuccessCallback() {
                    @Override
                    public void success(Object json) {
                        // The success payload is cast to a Gson JsonObject; any other payload type
                        // would throw ClassCastException here.
                        handleSuccess((JsonObject) json);
                    }

                    public void handleSuccess(JsonObject json) {
                        if (callback != null) {
                            handleResponse(json, callback);
                        }
                    }
                });
    }
    
    /**
     * 处理财务数据响应
     * @param jsonObject JSON响应
     * @param callback 回调接口
     */
    private void handleResponse(JsonObject jsonObject, CallbackAdapter<FinanceBean> callback) {
        // These reads sit outside the try below, so only failures while reading or converting
        // "result" are reported as "parse err".
        int code = jsonObject.get("code").getAsInt();
        String message = jsonObject.get("message").getAsString();
        // Code 0 is the only success code; any other code is passed through with the server's own
        // message and an empty list.
        if (code == 0) {
            try {
                List<FinanceBean> result = JsonUtil.jsonToBeanList(jsonObject.getAsJsonArray("result").toString(), new TypeToken<List<FinanceBean>>() {
                }.getType());
                
                // Example: code 0 with "result": [] gives callback(emptyList, 2018, "empty data"),
                // so callers see a non-zero code even though the server reported 0.
                if (result != null && result.size() > 0) {
                    callback.callback(result, code, message);
                } else {
                    callback.callback(callback.createList(0), 2018, "empty data");
                }
            } catch (Exception e) {
                // Any exception in this block, such as "result" being absent or not an array, ends
                // here with code -1.
                callback.callback(callback.createList(0), -1, "parse err");
            }
        } else {
            callback.callback(callback.createList(0), code, message);
        }
    }

    
    /**
     * 财务数据网络请求参数
     */
    static class FinanceBeanParams {
        /**
         * Only setters are provided; toString prints all three fields.
         */
        private String stockCode;
        private String language;
        private String reportType;

        public void setStockCode(String stockCode) {
            this.stockCode = stockCode;
        }

        public void setLanguage(String language) {
            this.language = language;
        }

        public void setReportType(String reportType) {
            this.reportType = reportType;
        }

        @Override
        public String toString() {
            return "FinanceBeanParams{" +
                    "stockCode='" + stockCode + '\'' +
                    ", language='" + language + '\'' +
                    ", reportType='" + reportType + '\'' +
                    '}';
        }
    }
}
