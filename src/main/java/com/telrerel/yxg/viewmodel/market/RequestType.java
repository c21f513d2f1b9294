/*
 * Lists the numeric request types of the quotation service. RequestUtils writes one of them into
 * the reqtype field of every enveloped request. QuotationResponseListener reads the same field
 * from replies into requestType. The values are all distinct but not in numeric order: 77 precedes
 * 76 and 87 precedes 82.
 */
package com.telrerel.yxg.viewmodel.market;

/**
 * Interface fields are implicitly public static final. Some RequestUtils builders also reuse a
 * type as the reqid: 152 and 158 for trends, 82 for other symbols and 87 for related warrants or
 * options.
 */
public interface RequestType {

    /**
     * 心跳
     */
    int reqtypeHeartBeat = 1;
    /**
     * 指数市场信息
     */
    int reqtypeMarket = 50;
    /**
     * 详细信息
     */
    int reqtypeSymbolDetail = 51;
    /**
     * 标的列表
     */
    int reqtypeSymbolList = 52;
    /**
     * 商品指数的行情排名信息
     */
    int reqtypeGetCommodityRank = 53;
    /**
     * 取得期货次级市场
     */
    int reqtypeFuturesSubMarket = 56;
    /**
     * 搜索标的
     */
    int reqtypeGetSearch = 58;
    /**
     * 交易时段
     */
    int reqtypeGetTradeTime = 59;
    /**
     * 获取板块列表
     */
    int reqtypeBlockList = 63;
    /**
     * 个股的财务数据
     */
    int reqtypeFinance = 64;
    /**
     * 取得大盘的涨跌数信息
     */
    int reqtypeMarketUpDownCount = 65;
    /**
     * 取得头部股票
     */
    int reqtypeGetFirstStock = 66;
    /**
     * 取得最近的财务数据
     */
    int reqtypeGetFinancialData = 67;
    /**
     * 版块涨跌数信息
     */
    int reqtypeBlockUpDownCount = 69;
    /**
     * 取得档位
     */
    int reqtypeSpreadTable = 70;
    /**
     * 权证搜索
     */
    int reqtypeWarrant = 77;

    /**
     * 券商队列
     */
    int reqtypeBrokerList = 76;
    /**
     * 成交统计
     */
    int reqtypeDealStatistics = 78;
    /**
     * 取得某只期权的所有相关选项
     */
    int reqtypeOptionSymbolList = 79;
    /**
     * 取得某股票 相关的权证或期权
     */
    int reqtypeRelativeWarrantOption = 87;
    /**
     * 得到其它相关的一些标的, 如正股的权证
     */
    int reqtypeSymbolOtherList = 82;
    /**
     * 当天的分时图
     */
    int reqtypeTrend = 152;
    /**
     * 五日趋势图
     */
    int reqtypeFiveDayTrend = 158;
    /**
     * tick 的所有数据
     */
    int reqtypeTick = 151;
    /**
     * Kline, 所有时间的都一样, 只是Klinetype 不一样
     */
    int reqtypeKLine = 150;
    /**
     * 商品的详细行情
     */
    int reqtypeCommodityQuotation = 153;

    /**
     * 订阅推送
     */
    int reqtypePush = 200;
    /**
     * 取消订阅推送
     */
    int reqtypeDeletePush = 201;
}
