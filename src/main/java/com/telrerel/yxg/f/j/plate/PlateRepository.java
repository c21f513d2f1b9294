/*
 * Builds plate requests wrapped by DzExpandRequest.create with a numeric request type, posts them
 * to WebUrls.currentPrimaryHostAlt, and passes the DzExpandResult data to the caller's callback.
 * AppConfigStore.isNewBlock, read on each call, chooses between two request body shapes.
 * buildDigestRequest returns either a PlateDigestNewBean or a PlateDigestBean, and
 * requestPlateInfo sends either converted PlateRankRequestParams or the rank entities themselves.
 * Every callback may be null; the request is still sent, and its result is dropped.
 */
package com.telrerel.yxg.f.j.plate;

import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.lib_network.callback.ErrorCallback;
import com.telrerel.lib_network.callback.FailureCallback;
import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.lib_network.api.HttpRequest;
import com.telrerel.yxg.user.AppConfigStore;
import com.telrerel.yxg.user.WebUrls;
import com.telrerel.yxg.callback.PlateInfoCallback;
import com.telrerel.yxg.callback.PlateRankCallback;
import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.yxg.module.base.DzExpandRequest;
import com.telrerel.yxg.module.base.DzExpandResult;
import com.telrerel.yxg.module.bean.PlateDigestBean;
import com.telrerel.yxg.module.bean.PlateDigestNewBean;
import com.telrerel.yxg.module.bean.PlateInfoEntity;
import com.telrerel.yxg.module.bean.PlateRankEntity;
import com.telrerel.yxg.module.bean.PlateRankRequestParams;
import com.telrerel.yxg.module.bean.StockPlateBean;

import java.util.ArrayList;
import java.util.List;

public class PlateRepository {
    /**
     * Sends request type 1203. Errors are logged and reported to the callback when one is given.
     */
    public void requestPlateRank(int desc, int marketId, int startPos, int size, int type, PlateRankCallback callback) {
        // The body is built by buildDigestRequest before the request is sent, so the rank query
        // uses whichever shape isNewBlock selects at that moment.
        HttpRequest.builder().url(WebUrls.currentPrimaryHostAlt()).error(new ErrorCallback() {
            @Override
            public void onError(int code, String error) {
                LogUtils.infoWithTag("error", "error");
                if (callback != null)
                    callback.getPlateRankListError();
            }
        }).params(DzExpandRequest.create(1203, this.buildDigestRequest(desc, marketId, startPos, size, type))).build().post().execute(new SuccessCallback() {
            @Override
            public void success(Object result) {
                handleRankResult((DzExpandResult<List<PlateRankEntity>>) result);
            }

            public void handleRankResult(DzExpandResult<List<PlateRankEntity>> result) {
                if (callback != null)
                    callback.getPlateRank(result.getData());
            }
        });
    }

    /**
     * In new-block mode, level is 2 and marketId is mapped. A marketId of 3 sets code "4" and
     * market id 57034, a marketId of 5 sets code "2" and 57035, and any other value leaves code
     * and market id unset. Otherwise, level is 1 and marketId is passed through unchanged as
     * blockID. desc, startPos, type and size are copied in both cases.
     */
    public Object buildDigestRequest(int desc, int marketId, int startPos, int size, int type) {
        if (AppConfigStore.isNewBlock()) {
            PlateDigestNewBean plateDigestBean = new PlateDigestNewBean();
            plateDigestBean.setDesc(desc);
            plateDigestBean.setStartPos(startPos);
            plateDigestBean.setType(type);
            plateDigestBean.setCount(size);
            plateDigestBean.setLevel(2);
            if (marketId == 3)
                plateDigestBean.setCode("4");
            if (marketId == 5)
                plateDigestBean.setCode("2");
            if (marketId == 3)
                plateDigestBean.setMarketId(57034);
            if (marketId == 5)
                plateDigestBean.setMarketId(57035);
            return plateDigestBean;
        } else {
            PlateDigestBean plateDigestBean = new PlateDigestBean();
            plateDigestBean.setDesc(desc);
            plateDigestBean.setStartPos(startPos);
            plateDigestBean.setType(type);
            plateDigestBean.setCount(size);
            plateDigestBean.setLevel(1);
            plateDigestBean.setBlockID(marketId);
            return plateDigestBean;
        }
    }

    public void requestPlateInfo(List<PlateRankEntity> plateRankList, PlateInfoCallback callback) {
        // A null or empty list returns at once, with no request and no callback.
        if (CollectionUtils.isEmpty(plateRankList))
            return;
        // Request type 1201. In new-block mode the body is only the market and code pairs built by
        // toRankParams; otherwise it is the rank entities as given.
        HttpRequest.builder().url(WebUrls.currentPrimaryHostAlt()).params(DzExpandRequest.create(1201, AppConfigStore.isNewBlock() ? toRankParams(plateRankList) : plateRankList)).build().post().execute(new SuccessCallback() {
            @Override
            public void success(Object result) {
                handleInfoResult((DzExpandResult<List<PlateInfoEntity>>) result);
            }

            public void handleInfoResult(DzExpandResult<List<PlateInfoEntity>> result) {
                if (callback != null)
                    callback.onPlateInfoLoaded(result.getData());
            }
        });
    }

    /**
     * Produces one params object per entity, in the same order, copying blockMarket to marketId
     * and blockCode to code. An empty input gives an empty list.
     */
    public List<PlateRankRequestParams> toRankParams(List<PlateRankEntity> plateRankList) {
        List<PlateRankRequestParams> newRankList = new ArrayList<>();
        for (int i = 0; i < plateRankList.size(); i++) {
            PlateRankRequestParams word = new PlateRankRequestParams();
            word.setMarketId(plateRankList.get(i).getBlockMarket());
            word.setCode(plateRankList.get(i).getBlockCode());
            newRankList.add(word);
        }
        return newRankList;
    }

    /**
     * Request type 1253, carrying the stock's market and code. Here a failure calls
     * getPlateRankListError, while requestPlateRank does that on error.
     */
    public void requestStockPlateRank(int marketId, String stockCode, PlateRankCallback callback) {
        StockPlateBean stockPlateBean = new StockPlateBean();
        stockPlateBean.setMarket(marketId);
        stockPlateBean.setCode(stockCode);
        HttpRequest.builder().url(WebUrls.currentPrimaryHostAlt()).params(DzExpandRequest.create(1253, stockPlateBean)).failure(new FailureCallback() {
            @Override
            public void onFailure(Throwable throwable) {
                if (callback != null)
                    callback.getPlateRankListError();
            }
        }).build().post().execute(new SuccessCallback() {
            @Override
            public void success(Object result) {
                handleStockRankResult((DzExpandResult<List<PlateRankEntity>>) result);
            }

            public void handleStockRankResult(DzExpandResult<List<PlateRankEntity>> result) {
                if (callback != null)
                    callback.getPlateRank(result.getData());
            }
        });
    }

}
