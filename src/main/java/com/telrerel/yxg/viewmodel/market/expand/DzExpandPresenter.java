/*
 * Sends three requests to the expand endpoint from BuildInfo.getExpandUrl(). Each one wraps its
 * payload with a command number through DzExpandRequest.create and posts it with the HttpClient
 * builder. Results come back in ISuccess callbacks that unwrap response.getData() and hand it to
 * the caller's listener. Every callback checks the listener for null, so a null listener only
 * drops the result. The class keeps no state, so one instance can serve any number of calls. The
 * two block-id constants are not read by these methods.
 */
package com.telrerel.yxg.viewmodel.market.expand;

import com.telrerel.lib_common.util.log.ZyLogger;
import com.telrerel.lib_network.callback.IError;
import com.telrerel.lib_network.callback.IFailure;
import com.telrerel.lib_network.callback.ISuccess;
import com.telrerel.lib_network.client.HttpClient;
import com.telrerel.yxg.config.BuildInfo;
import com.telrerel.yxg.listener.PlateInfoListener;
import com.telrerel.yxg.listener.PlateRankListener;
import com.telrerel.yxg.module.base.DzExpandRequest;
import com.telrerel.yxg.module.base.DzExpandResult;
import com.telrerel.yxg.module.bean.PlateDigestBean;
import com.telrerel.yxg.module.bean.PlateInfoEntity;
import com.telrerel.yxg.module.bean.PlateRankEntity;
import com.telrerel.yxg.module.bean.StockPlateBean;

import java.util.List;

public class DzExpandPresenter {
    public static final int INDUSTRY_PLATE_ID = 3;//行业板块
    public static final int CONCEPT_PLATE_ID = 5;//概念板块

    /**
     * 获取板块推荐（命令号 1203）
     */
    public void getPlateRank(int desc, int blockId, int startPos, int data_count, int type, PlateRankListener listener) {
        // Packs the paging and sort arguments into the 1203 payload field by field. For example,
        // startPos 40 with data_count 20 becomes startPos 40 and count 20.
        PlateDigestBean bean = new PlateDigestBean();
        bean.setDesc(desc);
        bean.setBlockID(blockId);
        bean.setStartPos(startPos);
        bean.setType(type);
        bean.setCount(data_count);
        // Only an error handler is registered here. It writes a log line and reports the error to
        // the listener when one is given.
        HttpClient.Builder().url(BuildInfo.getExpandUrl())
                .error(new IError() {
                    @Override
                    public void onError(int i, String s) {
                        // The log line uses fixed strings, and the error code and message are
                        // neither logged nor passed on.
                        ZyLogger.i("error", "error");
                        if (listener != null) {
                            listener.getPlateRankListError();
                        }
                    }
                })
                .requestBody(DzExpandRequest.create(1203, bean))
                .build()
                .post()
                .request(new ISuccess<DzExpandResult<List<PlateRankEntity>>>() {
                    @Override
                    public void success(DzExpandResult<List<PlateRankEntity>> response) {
                        if (listener != null) {
                            // The data list is forwarded as received, with no null or empty check.
                            listener.getPlateRank(response.getData());
                        }
                    }
                });
    }

    /**
     * 获取扩展板块信息（命令号 1201）
     */
    public void getPlateInfo(List<PlateRankEntity> list, PlateInfoListener listener) {
        // Takes a list of the same PlateRankEntity type that getPlateRank delivers, so a rank
        // result can be sent straight back as the 1201 payload. The listener is called only on
        // success.
        HttpClient.Builder().url(BuildInfo.getExpandUrl())
                .requestBody(DzExpandRequest.create(1201, list))
                .build()
                .post()
                .request(new ISuccess<DzExpandResult<List<PlateInfoEntity>>>() {
                    @Override
                    public void success(DzExpandResult<List<PlateInfoEntity>> response) {
                        if (listener != null) {
                            listener.getPlateInfo(response.getData());
                        }
                    }
                });
    }

    /**
     * 获取股票所属行业及概念板块（命令号 1253）
     */
    public void getStockPlate(int market, String code, PlateRankListener listener) {
        // The 1253 payload names one stock by its market and code.
        StockPlateBean bean = new StockPlateBean();
        bean.setMarket(market);
        bean.setCode(code);
        HttpClient.Builder().url(BuildInfo.getExpandUrl())
                .requestBody(DzExpandRequest.create(1253, bean))
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        if (listener != null) {
                            listener.getPlateRankListError();
                        }
                    }
                })
                .build().post()
                .request(new ISuccess<DzExpandResult<List<PlateRankEntity>>>() {
                    @Override
                    public void success(DzExpandResult<List<PlateRankEntity>> response) {
                        if (listener != null) {
                            // Reuses the rank callback for this stock's plates, so a listener
                            // shared with getPlateRank gets both kinds of result in the same
                            // method.
                            listener.getPlateRank(response.getData());
                        }
                    }
                });
    }
}
