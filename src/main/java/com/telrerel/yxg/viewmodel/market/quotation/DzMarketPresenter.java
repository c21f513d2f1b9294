/*
 * Requests one page of the stock ranking with command 53 at the market HTTP URL. It posts a
 * StockRankBean built from the arguments and reports either the unwrapped StockRankEntity or a
 * failure to the StockRankListener, skipping the call when the listener is null. The class keeps
 * no state.
 */
package com.telrerel.yxg.viewmodel.market.quotation;

import com.telrerel.lib_network.callback.IFailure;
import com.telrerel.lib_network.callback.ISuccess;
import com.telrerel.lib_network.client.HttpClient;
import com.telrerel.yxg.config.BuildInfo;
import com.telrerel.yxg.listener.StockRankListener;
import com.telrerel.yxg.module.base.DzRequest;
import com.telrerel.yxg.module.base.DzResult;
import com.telrerel.yxg.module.bean.StockRankBean;
import com.telrerel.yxg.module.bean.StockRankEntity;

import java.util.List;

public class DzMarketPresenter {
    /**
     * 获取股票排行榜
     */
    public void getStockRank(int desc, int startPos, int data_count, int type, List<StockRankBean.MarketBean> market,StockRankListener listener){
        StockRankBean bean = new StockRankBean();
        bean.setDesc(desc);
        bean.setBeginpos(startPos);
        bean.setType(type);
        // getquote is fixed at 1 for every request, and no argument changes it.
        bean.setGetquote(1);
        bean.setCount(data_count);
        bean.setMarket(market);
        HttpClient.Builder().url(BuildInfo.getMarketHttptUrl())
                .requestBody(DzRequest.create(53,bean))
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        if (listener != null){
                            listener.failure();
                        }
                    }
                })
                .build().post()
                .request(new ISuccess<DzResult<StockRankEntity>>() {
                    @Override
                    public void success(DzResult<StockRankEntity> response) {
                        if (listener != null){
                            // The data is forwarded unchecked, so a null data field reaches the
                            // listener as null.
                            listener.getStockRank(response.getData());
                        }
                    }
                });
    }
}
