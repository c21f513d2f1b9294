/*
 * Fetches shared app configuration and a server-sent list of cache rules, and uses those rules to
 * delete stored K-line cache rows from the local database. fetchCommConfig posts a list of keys
 * and publishes the outcome through one LiveData field, which every call returns, so an observer
 * added on an earlier call also sees later results. fetchCacheConfig posts to the quotation URL
 * and moves the stored host index forward on error or failure. On success it walks the returned
 * rows and sends each one to clearCacheByUnify or clearCacheForBean. Each clearing path turns the
 * row's time text into milliseconds, queries KlineDbManager through a listener, and deletes the
 * collected symbols inside that listener.
 */
package com.telrerel.yxg.f.j.cache;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.telrerel.lib_network.callback.ErrorCallback;
import com.telrerel.lib_network.callback.FailureCallback;
import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.lib_network.api.HttpRequest;
import com.telrerel.lib_network.util.GsonUtil;
import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.lib_common.util.strings.DateFormatter;
import com.telrerel.yxg.user.AppConfigStore;
import com.telrerel.yxg.chart.IndexStockConstants;
import com.telrerel.yxg.callback.AbstractListDataCallback;
import com.telrerel.yxg.db.kline.KlineCache;
import com.telrerel.yxg.db.kline.KlineDbManager;
import com.telrerel.yxg.finance.MarketDataRepository2;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.CacheConfigResponse;
import com.telrerel.yxg.module.bean.CacheDataBean;
import com.telrerel.yxg.module.bean.CommConfigBean;
import com.telrerel.yxg.module.bean.MarketInfo;
import com.telrerel.yxg.module.form.CacheConfigRequest;
import com.telrerel.yxg.module.form.CommonAppConfigForm;
import com.telrerel.yxg.utils.market.AccountUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CacheSyncManager {

    /**
     * Shared by all fetchCommConfig calls. It is set to null on error or failure, and it is left
     * unchanged when a successful response carries empty data.
     */
    private final MutableLiveData<CommConfigBean> configLiveData = new MutableLiveData<>();

    /**
     * Built once per manager and bound to the constructor's owner. fetchMarketInfo still passes
     * its own owner with each request.
     */
    private MarketDataRepository2 marketLoader;

    public CacheSyncManager(LifecycleOwner lifecycleOwner) {
        marketLoader = new MarketDataRepository2(lifecycleOwner);
    }

    /**
     * configOnly picks a one-key request ("sms") instead of the six-key list. The returned
     * LiveData is filled later, from the callbacks, so callers must observe it rather than read
     * its value right after the call.
     */
    public MutableLiveData<CommConfigBean> fetchCommConfig(LifecycleOwner lifecycleOwner, boolean configOnly) {
        CommonAppConfigForm commonAppConfigForm = new CommonAppConfigForm();
        if (configOnly) {
            commonAppConfigForm.configKeys = List.of("sms");
        } else {
            commonAppConfigForm.configKeys = Arrays.asList(
                    "mainForce",
                    "dzSummaryIP",
                    "new_block_center_config",
                    "renewTtl",
                    "webview_domain",
                    "customWebConfig");
        }
        HttpRequest.builder()
                .url("/api/v2/uc/config/common/list")
                .params(commonAppConfigForm)
                .lifecycle(lifecycleOwner)
                .error(new ErrorCallback() {
                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        configLiveData.setValue(null);
                    }
                })
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure(Throwable throwable) {
                        configLiveData.setValue(null);
                    }
                })
                .build()
                .post()
                .execute(new SuccessCallback() {
                    @Override
                    public void success(Object response) {
                        Result<CommConfigBean> result = (Result<CommConfigBean>) response;
                        handleCommConfig(result);
                    }
                    public void handleCommConfig(Result<CommConfigBean> result) {
                        // When CollectionUtils reports the data as empty, nothing is emitted and
                        // any earlier value stays. Error and failure behave differently: they emit
                        // null.
                        if (!CollectionUtils.isEmpty(result.getData())) {
                            configLiveData.setValue(result.getData());
                        }
                    }
                });
        return this.configLiveData;
    }

    /**
     * Starts a market info request for IndexStockConstants.MARKET_TYPES through the repository
     * built in the constructor.
     */
    public void fetchMarketInfo(LifecycleOwner lifecycleOwner) {
        marketLoader.requestMarketInfos(lifecycleOwner, IndexStockConstants.MARKET_TYPES, new AbstractListDataCallback<MarketInfo>() {
            @Override
            public void onUpdateDataList(List<MarketInfo> dataList, int nextStart, String key) {
            }

            @Override
            public void onUpdateEmptyList(String key) {
            }

            @Override
            public void onUpdateError(int errorCode, String key) {
            }
        });
    }

    /**
     * The URL is read from AccountUtil.getQuotationUrl on every call. Both the error path and the
     * failure path only call AppConfigStore.advanceHostIndex, and no retry is made from here.
     */
    public void fetchCacheConfig(LifecycleOwner lifecycleOwner) {
        String webServer = AccountUtil.getQuotationUrl();
        CacheConfigRequest request = new CacheConfigRequest();
        HttpRequest.builder()
                .url(webServer)
                .params(request)
                .lifecycle(lifecycleOwner)
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure(Throwable throwable) {
                        AppConfigStore.advanceHostIndex();
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        AppConfigStore.advanceHostIndex();
                    }
                })
                .build()
                .post()
                .execute(new SuccessCallback() {
                    @Override
                    public void success(Object response) {
                        CacheConfigResponse configResult = (CacheConfigResponse) response;
                        handleCacheConfig(configResult);
                    }
                    public void handleCacheConfig(CacheConfigResponse configResult) {
                        // Any exception while walking the rows is printed and stops processing of
                        // the remaining rows. This includes a missing body, a bad cast, a wrapped
                        // RuntimeException from clearCacheByUnify, or a NumberFormatException from
                        // clearCacheBySymbols.
                        try {
                            // At least two rows are needed because row 0 is skipped, so a response
                            // with exactly one row does nothing.
                            if (!CollectionUtils.isEmpty(configResult)
                                    && !CollectionUtils.isEmpty(configResult.getBody().getData())
                                    && configResult.getBody().getData().size() > 1) {
                                // Row 0 is skipped; in each following row [1] holds the time and [2] the cache rule.
                                for (int i = 1; i < configResult.getBody().getData().size(); i++) {
                                    // Rows with fewer than three elements are skipped, since index
                                    // 2 would not exist. For example, a row of length 2 is passed
                                    // over.
                                    if (configResult.getBody().getData().get(i).length > 2) {
                                        // Element [2] is serialized back to JSON and parsed as
                                        // CacheDataBean, which turns whatever generic structure
                                        // Gson produced into the typed bean.
                                        String json = GsonUtil.getGson().toJson(configResult.getBody().getData().get(i)[2]);
                                        CacheDataBean cacheDataBean = GsonUtil.getGson().fromJson(json, CacheDataBean.class);
                                        // A row acts only when proto's unify is "long_all". In
                                        // that case a non-empty mbc unify goes to
                                        // clearCacheByUnify, and an empty one goes to
                                        // clearCacheForBean, which uses the listed markets and
                                        // symbols. Any other proto value is ignored.
                                        if ("long_all".equals(cacheDataBean.getProto().getUnify()) && !CollectionUtils.isEmpty(cacheDataBean.getMbc().getUnify())) {
                                            // String concatenation turns element [1] into text
                                            // whatever its type, and a null becomes the text
                                            // "null". DateFormatter.toMillis later parses this
                                            // text.
                                            clearCacheByUnify("" + configResult.getBody().getData().get(i)[1], cacheDataBean.getMbc().getUnify());
                                        } else if ("long_all".equals(cacheDataBean.getProto().getUnify()) && CollectionUtils.isEmpty(cacheDataBean.getMbc().getUnify())) {
                                            clearCacheForBean("" + configResult.getBody().getData().get(i)[1], cacheDataBean.getMbc());
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * "all" and "merchs_all" both lead to clearCacheBeforeTime, and "market_all" leads to
     * clearDotSymbolCache. "block_all" or any other value sets a type that matches no branch, so
     * nothing is cleared. Any exception is rethrown wrapped in a RuntimeException.
     */
    public void clearCacheByUnify(String unifyTime, String unify) {
        try {
            int type = -1;
            // Switching on a null string throws NullPointerException, which the catch below wraps
            // and rethrows.
            switch (unify) {
                case "merchs_all":
                    type = 1;
                    break;
                case "all":
                    type = 0;
                    break;
                case "block_all":
                    type = 3;
                    break;
                case "market_all":
                    type = 2;
                    break;
                default:
                    type = -1;
                    break;
            }
            if (type == 0 || type == 1) {
                clearCacheBeforeTime(unifyTime);
            } else if (type == 2) {
                clearDotSymbolCache(unifyTime);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Both lists can apply to the same row. Markets are handled first, then symbols, each on its
     * own path.
     */
    public void clearCacheForBean(String unifyTime, CacheDataBean.DataBean dataBean) {
        if (!CollectionUtils.isEmpty(dataBean.getMarkets())) {
            clearCacheByMarkets(unifyTime, dataBean.getMarkets());
        }
        if (!CollectionUtils.isEmpty(dataBean.getMerchs())) {
            clearCacheBySymbols(unifyTime, dataBean.getMerchs());
        }
    }

    /**
     * Symbols are deduplicated because the query can return several rows for one symbol. The
     * delete runs inside the listener, so it happens only after the query returns.
     */
    private void clearCacheBeforeTime(String unifyTime) {
        long timespan = DateFormatter.toMillis(unifyTime);
        List<String> needDeleteSymbols = new ArrayList<>();
        KlineDbManager.getAllKlineCacheByTime(timespan, new KlineDbManager.KlineCacheListener() {
            @Override
            public void getKlineCacheSuccess(List<KlineCache> cacheList) {
                // An empty or null result returns early, and no delete call is made.
                if (CollectionUtils.isEmpty(cacheList)) return;
                for (KlineCache klineCache : cacheList) {
                    if (!needDeleteSymbols.contains(klineCache.getSymbol())) {
                        needDeleteSymbols.add(klineCache.getSymbol());
                    }
                }
                // The delete gets the original time text, not the millisecond value used for the
                // query.
                KlineDbManager.deleteAllKlineCache(needDeleteSymbols, unifyTime);
            }
        });
    }

    /**
     * Same flow as clearCacheBeforeTime, but it keeps only symbols that contain a dot.
     */
    private void clearDotSymbolCache(String unifyTime) {
        long timespan = DateFormatter.toMillis(unifyTime);
        List<String> needDeleteSymbols = new ArrayList<>();
        KlineDbManager.getAllKlineCacheByTime(timespan, new KlineDbManager.KlineCacheListener() {
            @Override
            public void getKlineCacheSuccess(List<KlineCache> cacheList) {
                if (CollectionUtils.isEmpty(cacheList)) return;
                for (KlineCache klineCache : cacheList) {
                    klineCache.getMarketId();
                    // For example, "1.ABC" is collected and "ABC" is skipped. A symbol seen
                    // earlier is not added twice.
                    if (klineCache.getSymbol().contains(".") && !needDeleteSymbols.contains(klineCache.getSymbol())) {
                        needDeleteSymbols.add(klineCache.getSymbol());
                    }
                }
                KlineDbManager.deleteAllKlineCache(needDeleteSymbols, unifyTime);
            }
        });
    }

    /**
     * Uses the getKlineCacheByMarket overload that takes the whole market list in one query.
     */
    private void clearCacheByMarkets(String unifyTime, List<Integer> markets) {
        List<String> needDeleteSymbols = new ArrayList<>();
        KlineDbManager.getKlineCacheByMarket(DateFormatter.toMillis(unifyTime), markets, new KlineDbManager.KlineCacheListener() {
            @Override
            public void getKlineCacheSuccess(List<KlineCache> cacheList) {
                if (CollectionUtils.isEmpty(cacheList)) return;
                for (KlineCache klineCache : cacheList) {
                    if (!needDeleteSymbols.contains(klineCache.getSymbol())) {
                        needDeleteSymbols.add(klineCache.getSymbol());
                    }
                }
                KlineDbManager.deleteAllKlineCache(needDeleteSymbols, unifyTime);
            }
        });
    }

    /**
     * Each symbol is read as market, dot, code. For example, "1.ABC" splits into market 1 and code
     * "ABC". Symbols without a dot are skipped, and so is "1.", because split drops the empty
     * trailing part and leaves length 1. A non-numeric market part throws NumberFormatException to
     * the caller.
     */
    private void clearCacheBySymbols(String unifyTime, List<String> symbols) {
        List<String> needDeleteSymbols = new ArrayList<>();
        long timespan = DateFormatter.toMillis(unifyTime);
        for (String symbol : symbols) {
            if (!symbol.contains(".")) continue;
            String[] codes = symbol.split("\\.");
            if (CollectionUtils.isEmpty(codes) || codes.length <= 1) continue;
            // One query is made per symbol. All the listeners share needDeleteSymbols, and each
            // time a listener runs it passes the list gathered so far to deleteAllKlineCache.
            KlineDbManager.getKlineCacheByMarket(timespan, Integer.parseInt(codes[0]), codes[1], new KlineDbManager.KlineCacheInfoListener() {
                @Override
                public void getKlineCacheSuccess(KlineCache klineCacheInfo) {
                    // A result that CollectionUtils reports as empty adds nothing, but the delete
                    // below still runs with the current list.
                    if (!CollectionUtils.isEmpty(klineCacheInfo) && !needDeleteSymbols.contains(klineCacheInfo.getSymbol())) {
                        needDeleteSymbols.add(klineCacheInfo.getSymbol());
                    }
                    KlineDbManager.deleteAllKlineCache(needDeleteSymbols, unifyTime);
                }
            });
        }
    }
}
