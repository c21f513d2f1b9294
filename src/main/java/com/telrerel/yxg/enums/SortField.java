/*
 * Defines integer codes for sort direction and for the field a quote list is sorted by. Direction
 * codes are 0, 1 and 2; the per-field codes run from 1 to 54 and the fund-flow codes from 101 to
 * 148, leaving 55 to 100 unused. The groups share numbers, so a value only has meaning when read
 * against the group its caller expects.
 */
package com.telrerel.yxg.enums;

public interface SortField {
    // 排序方式
    int ASC         = 0;
    /**
     * DESC is 1, the same number as FIELD_RISE_PCT, and NONE (2) equals FIELD_RISE_VALUE, so a
     * direction must not be passed where a field code is expected.
     */
    int DESC        = 1;
    int NONE        = 2;

    // 字段类型(用户自选)
    int FIELD_RISE_PCT				    = 1;    // 涨跌幅
    int FIELD_RISE_VALUE                = 2;    // 涨跌额
    int FIELD_PRICE_NEW				    = 3;
    int FIELD_PRICE_AVG				    = 4;
    int FIELD_CUR_SETTLE				= 5;
    int FIELD_CUR_VOLUME				= 6;
    int FIELD_PRICE_BUY				    = 7;
    int FIELD_PRICE_SELL				= 8;
    int FIELD_VOLUME_TOTAL			    = 9;
    int FIELD_PRICE_OPEN				= 10;
    int FIELD_PRICE_PREV_CLOSE			= 11;
    int FIELD_PRICE_HIGH				= 12;
    int FIELD_PRICE_LOW				    = 13;
    /**
     * This code (14) and FIELD_DEAL_AMOUNT (45) carry the same label but are distinct values, so a
     * switch on one does not match the other.
     */
    int FIELD_AMOUNT_TOTAL			    = 14;//成交额
    int FIELD_AMPLITUDE				    = 15;
    int FIELD_VOLUME_RATIO			    = 16;
    int FIELD_BID_RATIO				    = 17;
    int FIELD_BID_DIFFERENCE			= 18;
    int FIELD_IN				        = 19;
    int FIELD_OUT				        = 20;
    int FIELD_IN_OUT_RATIO			    = 21;
    int FIELD_PRICE_PREV_SETTLE		    = 22;
    int FIELD_CE_HOLD					= 23;
    int FIELD_CURRENT_HOLD			    = 24;
    int FIELD_DYNAMIC_PE				= 25;
    int FIELD_TRADE_RATE				= 26;
    int FIELD_FUND_FLOW				    = 27;
    int FIELD_RISE_SPEED				= 28;
    int FIELD_NAME_CODE				    = 29;
    int FIELD_END_DATE				    = 30;
    int FIELD_STRIKE_PRICE			    = 31;
    int FIELD_PER_ORG_PCT				= 32;
    int FIELD_PER_ORG_VOLUME			= 33;
    int FIELD_PREMIUM			        = 34;//溢价
    int FIELD_PRICE_IN_OUT            =35;//折/溢价
    int FIELD_STRETCH_AMPLITUDE			        = 36;//伸缩幅度
    int FIELD_VALID_LEVERAGE			        = 37;//有效杠杆
    int FIELD_RECYCLE_PRICE			= 38;//回收价格
    int FIELD_D_RECYCLE_PRICE			= 39;
    int FIELD_LEVERAGE_RATIO			        = 40;
    int FIELD_SPLIT_OFF			        = 41;
    int FIELD_HEDGING_VALUE			        = 42;
    /**
     * Distinct in value from FIELD_RISE_VALUE (2), so the two are handled as different sort
     * fields.
     */
    int FIELD_RISE_VALUE2               = 43;   // 证券涨跌额

    /**
     * Numbering continues directly after 43 and ends at 54, so the next per-field code would be
     * 55.
     */
    int FIELD_DEAL_VOLUME			    = 44;//成交量
    int FIELD_DEAL_AMOUNT			    = 45;//成交额
    int FIELD_MARKET_VALUE			    = 46;//市值
    int FIELD_UP_VOLUME			    = 47;//上涨家数
    int FIELD_DOWN_VOLUME			    = 48;//下跌家数
    int FIELD_52WEEK_HIGH			    = 49;//52周新高
    int FIELD_52WEEK_LOW			    = 50;//52周新低
    int FIELD_HOLD_VOLUME			    = 51;//持有量
    int FIELD_HOLD_RATE			    = 52;//持股比例
    int FIELD_HOLD_AMOUNT			    = 53;//持股市值
    /**
     * A second name-and-code field, separate in value from FIELD_NAME_CODE (29).
     */
    int FIELD_NAME_CODE_54			    = 54;//名称代码


    // 专业版资金流向
    int FIELD_ERSEExBigBuyVol               = 101;
    /**
     * The fund-flow block runs from 101 to 148, above every per-field code, so a test such as
     * value > 100 separates the two groups.
     */
    int FIELD_ERSEExBigSellVol              = 102;
    int FIELD_ERSEBigBuyVol                 = 103;
    int FIELD_ERSEBigSellVol                = 104;
    int FIELD_ERSEMidBuyVol                 = 105;
    int FIELD_ERSEMidSellVol                = 106;
    int FIELD_ERSESmallBuyVol               = 107;
    int FIELD_ERSESmallSellVol              = 108;
    int FIELD_ERSEMnSBuyVol                 = 109;
    int FIELD_ERSEMnSSellVol                = 110;
    int FIELD_ERSEExBigBuyAmount            = 111;
    int FIELD_ERSEExBigSellAmount           = 112;
    int FIELD_ERSEBigBuyAmount              = 113;
    int FIELD_ERSEBigSellAmount             = 114;
    int FIELD_ERSEMidBuyAmount              = 115;
    int FIELD_ERSEMidSellAmount             = 116;
    int FIELD_ERSESmallBuyAmount            = 117;
    int FIELD_ERSESmallSellAmount           = 118;
    int FIELD_ERSEExBigNetAmount            = 119;
    int FIELD_ERSEBigNetAmount              = 120;
    int FIELD_ERSEMidNetAmount              = 121;
    int FIELD_ERSESmallNetAmount            = 122;
    int FIELD_ERSETotalBuyAmount            = 123;
    int FIELD_ERSETotalSellAmount           = 124;
    int FIELD_ERSEExBigChange               = 125;
    int FIELD_ERSEBigChange                 = 126;
    int FIELD_ERSEBigBuyChange              = 127;
    int FIELD_ERSETradeCounts               = 128;
    int FIELD_ERSEAmountPerTrade            = 129;
    int FIELD_ERSEStockPerTrade             = 130;
    int FIELD_ERSEBuyRate                   = 131;
    int FIELD_ERSEShort                     = 132;
    int FIELD_ERSEMid                       = 133;
    int FIELD_ERSEExBigNetBuyVol            = 134;  // 超大单净买额
    int FIELD_ERSEExBigNetAmountProportion = 135; //超大单净买额占比
    int FIELD_ERSEExBigNetTotalAmount = 136; //超大单净流入额
    int FIELD_ERSEExBigNetTotalAmountProportion = 137; //超大单净流入额占比
    int FIELD_ERSEBigNetAmountProportion = 138; //大单净买额占比
    int FIELD_ERSEBigNetTotalAmount = 139; //大单净流入额
    int FIELD_ERSEBigNetTotalAmountProportion = 140; //大单净流入额占比
    int FIELD_ERSEMidNetAmountProportion = 141; //中单净买额占比
    int FIELD_ERSEMidNetTotalAmount = 142; //中单净流入额
    int FIELD_ERSEMidNetTotalAmountProportion = 143; //中单净流入额占比
    int FIELD_ERSESmallNetAmountProportion = 144; //小单净买额占比
    int FIELD_ERSESmallNetTotalAmount = 145; //小单净流入额
    int FIELD_ERSESmallNetTotalAmountProportion = 146; //小单净流入额占比
    int FIELD_ERSEMainMasukuraProportion = 147; //主力买入净额占比
    /**
     * Last fund-flow code; it is a separate value from FIELD_RISE_PCT (1) despite the shared
     * label, so each block keeps its own change field.
     */
    int FIELD_ERSEChange = 148; // 涨跌幅
}
