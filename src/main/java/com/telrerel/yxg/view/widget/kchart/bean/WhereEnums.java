/*
 * Twelve distinct int codes, 11 through 22, declared out of numeric order for callers to compare
 * against.
 */
package com.telrerel.yxg.view.widget.kchart.bean;

public interface WhereEnums {
    int LH_KGS = 15;

    int LH_GPC = 16;

    int ZHENGU = 11;

    int ZZB = 12;

    int QX_index = 13;

    int RDLD = 14;

    int LH_YJZX = 17;

    int CYZH = 20;

    int CY_KGS = 18;

    int CY_GPC = 19;

    int CY_XG = 21;

    int RD_XG = 22;
}
