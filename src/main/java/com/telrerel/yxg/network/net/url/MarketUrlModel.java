/*
 * Gathers the market-data request paths, all under /api/v2/sc, as string constants. The caller
 * must replace each placeholder in braces, such as {symbol}, {blockId} or {noticeId}, with the
 * stock symbol or item id.
 */
package com.telrerel.yxg.network.net.url;

public class MarketUrlModel {
    //行情模块的接口
    //筹码的指标数据
    public static final String GET_ZY_INDICATOR_DATA = "/api/v2/sc/qm/{symbol}/{pattern}";
    public static final String GET_ZY_COMPOSE_INDICATOR_CONFIG = "/api/v2/sc/qm/config";
    /**
     * Uses the same {symbol}/{pattern} pair as GET_ZY_INDICATOR_DATA, with an extra /comps segment
     * in front.
     */
    public static final String GET_ZY_COMPOSE_INDICATOR_DATA ="/api/v2/sc/qm/comps/{symbol}/{pattern}";
    //筹码指数的配置文件
    public static final String GET_ZY_CONFIG = "/api/v2/sc/config/{name}";

    public static final String GET_STOCK_DIGESTED_DATA = "/api/v2/sc/market/dzMapping";
    public static final String GET_SEARCH_NAMES = "/api/v2/sc/stocks/search/names";

    //股票报告，公告，资讯数据获取
    public static final String REPORT_DATA = "/api/v2/sc/stocks/{symbol}/reports";

    public static final String BLOCKS_DATA = "/api/v2/sc/stocks/{symbol}/blocks";

    /**
     * Keyed by block id rather than by symbol, the reverse of the lookup in BLOCKS_DATA above.
     */
    public static final String INDEX_STOCKS = "/api/v2/sc/blocks/{blockId}/symbols";

    public static final String NOTICE_DATA = "/api/v2/sc/stocks/{symbol}/notices";

    public static final String NEWS_DATA = "/api/v2/sc/stocks/{symbol}/news";

    public static final String STOCKS_NOTICE_DETAILS = "/api/v2/sc/stocks/notice/detail/{noticeId}";
    public static final String STOCKS_STUDY_REPORT_DETAILS = "/api/v2/sc/stocks/report/detail/{reportId}";

    //查看新闻公告详情
    public static final String NEWS_DETAIL_DATA = "/api/v2/sc/stocks/news/detail/{newsId}";

    /**
     * Carries no placeholder, unlike the single-stock paths above.
     */
    public static final String GET_BATCH_STOCK_INFO = "/api/v2/sc/stocks/batchs";

}
