/*
 * Holds market codes as constants: short market tags, integer category codes for each exchange and
 * list, ST_ codes, domestic futures exchange codes, a separate enST code set, four code strings,
 * and ready-made SimpleStock entries built from those codes. As interface fields they are all
 * implicitly public static final, and each SimpleStock is a single shared instance created when
 * StockType is first initialized. The numeric groups reuse small values, for example 0 in
 * HS_SH_INDEX, ST_HK_INDEX and enSTFuturesCn, so a number only has meaning together with the group
 * it came from.
 */
package com.telrerel.yxg.enums;

import com.telrerel.yxg.module.bean.SimpleStock;

public interface StockType {

    String HK = "HK";
    String US = "US";
    String CAS = "CAS";
    String SH = "SH";
    String SZ = "SZ";

    int HS_SH_INDEX = 0; /* 上市指数 */
    int HS_SH_A_STOCK = 1; /* 上证A股 */
    int HS_SH_WARRANT = 6; /* 上证权证 */
    int HS_SH_STI = 7; /* 上证科创板 */
    int HS_SH_FUND = 3; /* 上证基金 */

    /**
     * The Shenzhen index, A-share and fund codes are the Shanghai ones plus 1000: 0 becomes 1000,
     * 1 becomes 1001 and 3 becomes 1003.
     */
    int HS_SZ_INDEX = 1000; /* 深市指数 */
    int HS_SZ_A_STOCK = 1001; /* 深证A股 */
    int HS_SZ_GEM = 1008; /* 深证创业板 */
    int HS_SZ_FUND = 1003; /* 深证基金 */
    int HS_SZ_SUB_STOCK = 1004; /* 深证新股申购 */

    int HS_SHHK = 2016;
    int HS_SZHK = 2021;
    int HS_SHHK2 = 8400;
    int HS_SZHK2 = 8500;

    int HS_HOT_INDUSTRY = 57001; /* 行业热点 */
    int HS_HOT_CONCEPT = 57002; /* 概念热点 */
    int HS_HOT_AREA = 57003; /* 地域热点 */
    int HS_HOT_RADAR = 57004; /* 行情雷达 */

    int HK_MAIN_BLOCK = 2002; /* 主板 */
    int HK_GEM = 2031; /* 创业板 */
    int BLOCK_COMPONENT = 77; /* 板块成分股 */
    int HK_HSI_BLOCK = 7700; /* 恒生指数成分股 */
    int HK_HSCEI_BLOCK = 7702; /* 国企指数成分股 */
    int HK_FUND_ETF = 2000; /* 基金/ETF */
    int HK_WARRANT = 2003; /* 窝轮 */
    int HK_BULL_BEAR = 2004; /* 牛熊证 */
    int HK_INDEX = 2005; /* 指数 */
    int HK_STOCK_INDEX_FUTURES = 2006; /* 股票指数期货 */
    int HK_OPTION = 2007; /* 期权 */
    int HK_COMMODITY_FUTURES = 2008; /* 商品期货 */
    int HK_CURRENCY_FUTURES = 2009; /* 货币期货 */
    int HK_STOCK_FUTURES = 2010; /* 股票期货 */
    int HK_INDEX_STOCK_FUTURES = 2015; /* 指数期货 */
    int HK_FE = 2018; /* 金属伦交所 */
    int HK_HKSH = 8300; /* 港股通(沪) */
    int HK_HKSZ = 8600; /* 港股通(深) */
    int HK_CN_INDEX = 2017; /* 中资指数 */
    int HK_ADR = 8000; /* 港股ADR */
    int HK_HOT_INDUSTRY = 57000; /* 行业热点 */
    int HK_AH = 20000;
    int HK_OTHER = 2034;
    int HK_FOREX = 33000;


    int US_INDEX = 30000; /* 全部 */
    int US_EN_INDEX = 30001; /* 美股指数 */
    int US_ASIA_INDEX = 30002; /* 亚洲指数 */
    int US_CURRENCY_INDEX = 30003; /* 货币指数 */
    int US_STOCK = 40000; /* 全部 */
    int US_CN_STOCK = 40001; /* 中概股 */
    int US_TEC_STOCK = 40002; /* 科技股 */
    int US_FOREX = 32000;


    /**
     * Values in this group are distinct and run from 0 to 16, with 4 unused.
     */
    int ST_HK_INDEX = 0;//港股指数
    int ST_HK_STOCK = 1;//港股股票
    int ST_HK_WARRANT = 2;//港股窝轮牛熊
    int ST_OPTION = 3;//期权
    int ST_HS_INDEX = 5;//上证指数
    int ST_HS_STOCK = 6;//深证股票
    int ST_US_INDEX = 7;//美股指数
    int ST_US_STOCK = 8;//美股股票
    int ST_FUTURES = 9;//期货市场
    int ST_FUND = 10;//基金市场
    int ST_FOREX = 11;//外汇市场
    int ST_BLOCK = 12;//板块市场
    int ST_SYMBOL = 13;//股票标的
    int ST_CN_OPTION = 14;//国内期权
    int ST_CN_WARRANT = 15;//国内权证
    int ST_GOLD_SYMBOL = 16;//沪金标的


    int CN_SH_FUTURES = 3000;//上海期货交易所
    int CN_DL_FUTURES = 3001;//大连商品交易所
    int CN_ZZ_FUTURES = 3002;//郑州期货交易所
    int CN_ZJ_FUTURES = 3003;//中金融交易所
    /**
     * 快递易类型
     */
    //大于10:Symbol  小于10:Cms
    int enSTFuturesCn = 0;    //国内期货
    /**
     * This set is declared out of numeric order, with 12 and 4 placed late, but no two values are
     * equal, and 20 is the only value above 12.
     */
    int enSTStockCn = 1;    //国内股票
    int enSTMony = 2;       //货币
    int enSTExp = 3;        //贵金属
    int enSTFuturesForeign = 5;    //国外期货
    int enSTWarrantCn = 6;    //国内权证
    int enSTWarrantHk = 7; //港股权证
    int enSTFuturesHK = 12; //港股期货
    int enStRelaMonth = 8; //主力合约
    int enStSpot = 9; //现货黄金
    int enSTStockHk = 4; //港股
    int enSTExpForeign = 10; //外汇
    int enSTCnFuOptins = 20; //国内期权
    int enSTGoldSpot = 11; //黄金延期

    /**
     * 特殊：
     * 沪股通买入：ggt_h
     * 深股通买入：ggt_s
     * 沪股通卖出：hgt
     * 深股通卖出：sgt
     */

    String ggt_h = "SHHK04";
    String ggt_s = "SZHK04";
    String hgt = "SHHK05";
    String sgt = "SZHK05";
    /**
     * HS_SHSZI passes the literal 0, the same value as HS_SH_INDEX, while the Shenzhen entries
     * reference HS_SZ_INDEX by name.
     */
    SimpleStock HS_SHSZI = new SimpleStock(0, "000001");
    SimpleStock HS_SZSZI = new SimpleStock(HS_SZ_INDEX, "399001");
    SimpleStock HS_SZGEM = new SimpleStock(HS_SZ_INDEX, "399006");
    SimpleStock HS_SZZXB = new SimpleStock(HS_SZ_INDEX, "395003");


    SimpleStock HK_HSI = new SimpleStock(HK_INDEX, "HSI");
    SimpleStock HK_HSCEI = new SimpleStock(HK_INDEX, "HSCEI");
    SimpleStock HK_GEMI = new SimpleStock(HK_INDEX, "GEM");
    SimpleStock HK_EXCHANGE = new SimpleStock(HK_MAIN_BLOCK, "00388");
    /**
     * Uses the same code "HSI" as HK_HSI, so only the category (2006 here, 2005 there) tells the
     * two entries apart.
     */
    SimpleStock HK_HSI_OPTIONS = new SimpleStock(HK_STOCK_INDEX_FUTURES, "HSI");

    SimpleStock US_INDI = new SimpleStock(US_INDEX, "INDI");
    SimpleStock US_SPI = new SimpleStock(US_INDEX, "SPI");
    SimpleStock US_VIXI = new SimpleStock(US_INDEX, "VIXI");

    /**
     * Each of the four code strings declared above is used exactly once in these entries, always
     * with category HK_CN_INDEX (2017). Each matching ...2 entry instead pairs its own category
     * with an empty code.
     */
    SimpleStock HK_HKSH_STOCK = new SimpleStock(HK_CN_INDEX, ggt_h, 3);
    SimpleStock HK_HKSH_STOCK2 = new SimpleStock(HK_HKSH,"",3);
    SimpleStock HK_HKSZ_STOCK = new SimpleStock(HK_CN_INDEX, ggt_s, 3);
    SimpleStock HK_HKSZ_STOCK2 = new SimpleStock(HK_HKSZ,"",3);

    /**
     * The Hong Kong entries above pass 3 as the third argument, but this entry and HS_SZHK_STOCK
     * pass HS_SH_A_STOCK, whose value is 1.
     */
    SimpleStock HS_SHHK_STOCK = new SimpleStock(HK_CN_INDEX, hgt, StockType.HS_SH_A_STOCK);
    SimpleStock HS_SHHK_STOCK2 = new SimpleStock(HS_SHHK2,"",3);
    SimpleStock HS_SZHK_STOCK = new SimpleStock(HK_CN_INDEX, sgt, StockType.HS_SH_A_STOCK);
    SimpleStock HS_SZHK_STOCK2 = new SimpleStock(HS_SZHK2,"",3);
}
