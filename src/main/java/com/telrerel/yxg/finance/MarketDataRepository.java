/*
 * Loads two market datasets over GET: the full stock mapping table, requested with a
 * caller-supplied timestamp, and a Hong Kong quote category. Each response is cast to its bean
 * type and passed straight to a caller-supplied callback. The mapping request is built and sent
 * from a Runnable posted to AppContextHolder's handler, while the quote request is sent directly
 * on the calling thread.
 */
package com.telrerel.yxg.finance;

import com.telrerel.lib_common.config.AppContextHolder;
import com.telrerel.lib_network.api.HttpRequest;
import com.telrerel.lib_network.callback.FailureCallback;
import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.yxg.callback.StockDigestCallback;
import com.telrerel.yxg.module.bean.AllStockDigestBean;
import com.telrerel.yxg.module.bean.HKTimeQuoteEntity;

import javax.net.ssl.SSLProtocolException;

/**
 * 市场数据仓库类
 * 负责请求股票对照表和港股实时行情数据
 */
public class MarketDataRepository {


    /**
     * 更新所有股票对照表
     * 
     * @param ts 时间戳
     * @param callback 回调接口
     */
    public void loadStockDigest(final long ts, final StockDigestCallback callback) {
        // Posting to the handler means this method returns at once and the request only starts
        // when the handler runs the Runnable.
        AppContextHolder.getHandler().post(new Runnable() {
            @Override
            public void run() {
                HttpRequest.builder().url("/api/v2/sc/market/dzMapping")
                        .param("ts", ts)
                        .execute(new FailureCallback() {
                            @Override
                            public void onFailure(Throwable e) {
                                // Only SSL-related failures reach getFair: an
                                // SSLProtocolException, or any message containing "SSL" in any
                                // letter case, such as "ssl handshake aborted". Every other
                                // failure is ignored.
                                if ((e instanceof SSLProtocolException) || (e.getMessage() != null && e.getMessage().toUpperCase().contains("SSL"))) {
                                    callback.getFair(e);
                                }
                            }
                        })
                        .builder()
                        .get()
                        .execute(new SuccessCallback() {
                            @Override
                            public void success(Object data) {
                                // The response is cast to AllStockDigestBean and delivered
                                // unchanged to getStockDigested.
                                handleResult((AllStockDigestBean) data);
                            }

                            public void handleResult(AllStockDigestBean result) {
                                if (callback != null) {
                                    callback.getStockDigested(result);
                                }
                            }
                        });
            }
        });
    }
    
    /**
     * 加载港股实时行情数据
     * 
     * @param callback 回调接口
     */
    public void loadHkTimeQuote(HkTimeQuoteCallback callback) {
        // No failure or error callback is registered, so the caller receives nothing when this
        // request does not succeed.
        HttpRequest.builder().url("/api/v2/discovery/category/hk_l2_app").builder().get()
                   .execute(new SuccessCallback() {
            @Override
            public void success(Object data) {
                handleResult((HKTimeQuoteEntity) data);
            }

            public void handleResult(HKTimeQuoteEntity result) {
                if (callback != null) {
                    // result must be non-null here, while result.getData() is forwarded even when
                    // it is null.
                    callback.onDataLoaded(result.getData());
                }
            }
        });
    }
    
    /**
     * 港股实时行情数据回调接口
     */
    public interface HkTimeQuoteCallback {
        void onDataLoaded(HKTimeQuoteEntity.DataBean data);
    }
}
