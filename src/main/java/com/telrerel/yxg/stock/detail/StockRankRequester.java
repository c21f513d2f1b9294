/*
 * Posts a ranking query to the current primary host and returns the parsed StockRankEntity to a
 * StockRankCallback. requestStockRank fills a StockRankBean from its arguments, wraps it with
 * DzRequest.create and sends it through the HttpRequest builder as a POST. Transport failures and
 * server errors both call AppConfigStore.advanceHostIndex. Only a transport failure also clears
 * the callback.
 */
package com.telrerel.yxg.stock.detail;

import com.telrerel.lib_network.api.HttpRequest;
import com.telrerel.lib_network.callback.ErrorCallback;
import com.telrerel.lib_network.callback.FailureCallback;
import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.yxg.callback.StockRankCallback;
import com.telrerel.yxg.module.base.DzRequest;
import com.telrerel.yxg.module.base.DzResult;
import com.telrerel.yxg.module.bean.StockRankBean;
import com.telrerel.yxg.module.bean.StockRankEntity;
import com.telrerel.yxg.user.AppConfigStore;
import com.telrerel.yxg.user.WebUrls;

import java.util.List;

/**
 * 排行模块的[排行]规则网络请求类
 */
public class StockRankRequester {
    public void requestStockRank(int sortField, int begin, int count, int getQuote,
                                 List<StockRankBean.MarketBean> markets, final StockRankCallback callback) {
        StockRankBean param = new StockRankBean();
        param.setDesc(sortField);
        param.setBeginpos(begin);
        param.setType(getQuote);
        param.setGetquote(1);
        param.setCount(count);
        param.setMarket(markets);

        HttpRequest.builder().url(WebUrls.currentPrimaryHost()).params(DzRequest.create(53, param)).failure(new FailureCallback() {
            @Override
            public void onFailure(Throwable t) {
                // The failure path is the only one that tells the callback anything besides
                // success, through clear().
                AppConfigStore.advanceHostIndex();
                callback.clear();
            }
        }).error(new ErrorCallback() {
            @Override
            public void onError(int code, String msg) {
                // An error response advances the host index but gives the callback no signal.
                AppConfigStore.advanceHostIndex();
            }
        }).build().post().request(new SuccessCallback() {
            @Override
            public void success(Object bean) {
                // The response object is cast to DzResult, and its data is handed to
                // onStockRankLoaded when a callback was given.
                handleResult((DzResult<StockRankEntity>) bean);
            }

            public void handleResult(DzResult<StockRankEntity> dzResult) {
                if (callback != null) {
                    callback.onStockRankLoaded(dzResult.getData());
                }
            }
        });
    }
}
