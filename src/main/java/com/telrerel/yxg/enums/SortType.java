/*
 * Defines sort-state strings and integer column codes for quote lists. The codes run without gaps
 * from -1 to 49, with -1 and 0 kept for columns that are not quote data.
 */
package com.telrerel.yxg.enums;

public interface SortType {
    // 排序状态
    String SORT_UP         = "A";
    /**
     * These states are strings, unlike SortField's integer directions 0, 1 and 2, so the two forms
     * cannot be compared directly.
     */
    String SORT_DOWN       = "D";
    String SORT_NONE       = "N";

    // 非行情数据
    int ST_NONE                 = -1;
    int ST_NAME                 = 0;

    // 股票行情数据
    int ST_ZXJ = 1;
    int ST_ZDF = 2;
    int ST_ZDE = 3;
    int ST_CJE = 4;
    int ST_CJL = 5;
    int ST_HSLV = 6;
    int ST_SYLV = 7;
    int ST_ZF = 8;
    int ST_SZ = 9;
    int ST_LB = 10;
    int ST_WB = 11;
    int ST_LZG = 12;
    int ST_ZJS = 13;
    int ST_DJS = 14;
    int ST_ZSZ = 15;
    int ST_CGS = 16;
    int ST_CGBL = 17;
    int ST_CCE = 18;
    int ST_DQR = 19;
    int ST_XSJ = 20;
    int ST_JHB = 21;
    int ST_JHL = 22;
    int ST_YJ = 23;
    int ST_JN = 24;
    int ST_JW = 25;
    int ST_YSBF = 26;
    int ST_YXGG = 27;
    int ST_SHJ = 28;
    int ST_JSHJ = 29;
    int ST_GGBLV = 30;
    int ST_HGBLV = 31;
    int ST_DCZ = 32;
    int ST_AHYJ = 33;
    int ST_AHDM = 34;
    int ST_AHJG = 35;
    int ST_AHZDF = 36;
    int ST_AHZDE = 37;
    int ST_KPJ = 38;
    int ST_ZSJ = 39;
    int ST_52ZG = 40;
    int ST_52ZD = 41;
    int ST_CCL = 42;
    int ST_RZC = 43;
    int ST_ZJ = 44;
    int ST_JS = 45;
    int ST_WP = 46;
    int ST_NP = 47;
    int ST_BUY = 48;
    int ST_SELL = 49;

}
