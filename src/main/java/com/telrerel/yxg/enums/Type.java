package com.telrerel.yxg.enums;

public interface Type {

    /**
     * Request codes are grouped by hundreds: 2xx session, 3xx orders, 4xx funds, 5xx today's
     * queries, 6xx history, 7xx money flow, 8xx stock changes.
     */
    interface Function {

        int HEART_BEAT = 200;      //心跳

        int LOGIN = 201;                  //登录
        int MODIFY_PWD = 202;             //修改密码
        int LOGOUT = 203;                 //登出

        int ENTRUST = 301;                //委托指令
        int WIDTHDRAW = 302;              //撤单指令
        int IPO_PURCHASE = 303;           //打新资格

        /**
         * 406 is declared ahead of 401; only the values matter, not the order.
         */
        int FUND_ACCOUNT = 406;           //资金账号

        int MONEY_INFO = 401;             //资金指令
        int MONEY_SUMMARY = 402;          //资金变更摘要指令
        int MAX_CAN_BUY = 403;        //可买数量
        int QUERY_ENTRUST = 501;          //今日委托查询
        int DEAL = 502;                   //成交查询
        int HOLD = 504;                   //持仓查询
        int TRADE_DRAWN = 503;              //可取查询

        int IPO_NEW_SHARES = 505;         //今日新股
        int IPO_PURCHASE_INFO = 506;      //可打新资格查询
        int IPO_PURCHASE_AMOUNT = 507;    //图形化申购上限
        int IPO_FINANCE_RATE = 508;       //融资比率查询

        int ENTRUST_HISTORY = 601;        //历史委托查询
        int DEAL_HISTORY = 602;           //历史成交查询

        int MONEY_TRANSFER = 701;         //资金转入转出
        int MONEY_CHANGE = 702;           //资金数变更
        int HISTORY_MONEY_CHANGE = 703;   //历史资金数变更

        int STOCK_CHANGE = 801;           //股票数变更
        int HISTORY_STOCK_CHANGE = 802;   //历史股票数变更

    }

    interface Account {
        /**
         * Every account code is a single-character string.
         */
        String FUND = "0";//资金帐户
        String STOCK = "1";//股东帐户
        String TRADE = "2";//保证金/信用帐户
        String BANK = "3";//银行帐户
        String STOCK_SHA = "4";//上海A股东帐户
        String STOCK_SHB = "5";//上海B股东帐户
        String STOCK_SZA = "6";//深证A股东帐户
        String STOCK_SZB = "7";//深证B股东帐户
        String CUSTOMER = "8";//投资者号
    }

    interface Money {
        String CNY = "0";//人民币
        String USD = "1";//美元
        String HKD = "2";//港币
        String AUD = "3";//澳币
        String CAD = "4";//加币
        String CHF = "5";//瑞士法朗
        String EUR = "6";//欧元
        String GBP = "7";//英镑
        String IDR = "8";//印尼卢比
        String JPY = "9";//日元
        /**
         * After "9" the codes continue with letters, so each stays one character.
         */
        String KRW = "A";//韩元
        String MYR = "B";//林吉特
        String NZD = "C";//新西兰元
        String PHP = "D";//菲猪比索
        String SGD = "E";//新加坡币
        String THB = "F";//泰铢
        String TWD = "G";//新台币
    }

    /**
     * Codes are case-sensitive: HGT "T" and SHHK "t", and SZHK "v" and SGT "V", differ only by
     * case.
     */
    interface Exchange {
        String HK = "K";//港股
        String HGT = "T";//港股通
        String SHB = "5";//上海B股
        String SZB = "6";//深圳B股
        String SHA = "1";//上海A股
        String SZA = "2";//深圳A股
        String LJS = "8";//郑交所
        String SJS = "9";//上交所
        String ZJS = "7";//中交所
        String TZA = "3";//天交所A股
        String TZB = "4";//天交所B股
        String AUS = "G";//澳股
        String CAN = "E";//加股
        String CPC = "R";//上交所债券
        String ELI = "U";//ECM+SPFMM股票
        String ELN = "S";//ETMC8以下股票
        String IDR = "I";//印尼盾
        String JJS = "A";//大连商交所
        String JPY = "O";//日元
        String KRW = "L";//韩元
        String MYR = "M";//马来西亚股
        String MUTUAL_FUND = "V";//中金所共同基金
        String PHILIPPINES_STOCK = "W";//菲律宾股
        String SBL_MARKET = "Y";//SBL市场
        String SGT = "V";//深证港通
        String SING = "C";//新加坡股
        String THB = "J";//泰国
        String TWD = "N";//新台币
        String UNKNOWN = "0";//海外
        String UK = "F";//英股
        String US = "P";//美股
        String SHHK = "t";//沪港通
        String SZHK = "v";//深港通
        String STRUCTURE_RODUCT = "X";//结构化投资品
        String BOND = "Q";//债券
    }

    interface Entrust {
        String BUY = "B";
        String SELL = "S";
        String CANCEL = "I";//委托撤单
        String AVERAGE = "k";//均价委托
        String ELO = "e";//存续竞价限价盘
        String SLO = "j";//竞价限价
        String LIMIT = "h";//限价委托
        String PRE = "r";//盘前委托
        String AL = "g";//限价盘/无价格盘
        String AO = "d";//竞价盘
        String OVERSEAS = "v";//三方委托
        String ODD = "s";//盘后零股委托
        String MANUAL = "o";//人工委托
        String SPECIAL = "m";//特殊形式委托
        String BULK = "p";//批量委托
        String BULK_CANCEL = "t";//批量撤单
        String ORDER = "n";//盘中零股委托
        /**
         * ZERO, CANCEL_TYPE_W and BATCH_FLAG_S all hold "0", so read each one only in its own
         * field.
         */
        String ZERO = "0";//委托方向的值
        String ODD_LOT_INPUT = "u";//零股录入
        String QUOTE_ORDER = "i";//报盘委托
        String CANCEL_TYPE_M = "1";//市场撤单
        String CANCEL_TYPE_W = "0";//万方撤单
        String BATCH_FLAG_S = "0";//批量委托SELL
        String BATCH_FLAG_B = "1";//批量委托BUY
    }

    interface Stock {
        String STOCK = "0";//股票
        String FUND = "1";//基金
        String BOND = "U";//债券
        String BWRT = "F";//ABS
        String DIVIDEND = "2";//分红
        String FUTURES = "3";//期货
        String WRNT = "D";//权证
    }

    interface IpoPurchaseType {
        String CASH = "0";         //现金
        String MARGIN = "1";       //融资
    }

    interface IpoEntrustFlag {
        String ADD = "0";       //增
        String MODIFY = "1";    //改
        String DELETE = "2";    //删
    }

    interface IpoSubsStatus {
        String ACCEPT = "A";   //Accepted
        String REJECT = "R";   //Rejected
        String ORIGINAL = "O"; //Original
        String UNKNOWN = "";    //未知
    }

    interface Language{
        String DEFAULT = "";     //默认
        String CN = "1";         //中文
        String TW = "2";         //繁体
        /**
         * EN is "0" and CN is "1"; the TWOFA values use a different, locale-style format.
         */
        String EN = "0";         //英文
        String TWOFA_CN = "zhcn"; //dds的中文
        String TWOFA_TW = "zhtw"; //dds的繁体
    }

}
