/*
 * Holds the indicator name constants that IndicatorBuilder switches on, plus arrays listing which
 * names are offered on the landscape main chart, the landscape auxiliary chart and in portrait
 * mode.
 */
package com.telrerel.yxg.view.widget.kchart.indicator;

import android.text.TextUtils;

import com.telrerel.yxg.view.widget.kchart.utils.IndicatorUtils;

/**
 * 指标名称
 */
public class IndicatorNameEnums {
    public static final String KLINE = "KLINE";
    public static final String KLINE_MA = "KLINE_MA";
    public static final String AC = "AC";
    public static final String VOL = "VOL";
    public static final String KDJ = "KDJ";
    public static final String MACD = "MACD";
    public static final String RSI = "RSI";
    public static final String BOLL = "BOLL";
    /**
     * The W&R string, not the field name, is the value compared in IndicatorBuilder and placed in
     * its cache keys.
     */
    public static final String WR = "W&R";
    public static final String GZBG = "i_gzld";
    public static final String LDJC = "i_ldjc";

    public static final String DXCP = "i_dxcp_c";
    public static final String ZXCP = "i_zxcp_c";

    /**
     * 主图
     */
    public static final String[] MAIN_INDICATOR_LANDSCAPE = {KLINE_MA};
    /**
     * 辅图
     */
    public static final String[] AUXILIARY_INDICATOR_LANDSCAPE = {VOL, AC, MACD, RSI, KDJ, BOLL, WR};
    /**
     * 竖屏指标
     */
    public static final String[] INDICATOR_PORTRAIT = {MACD, RSI, KDJ, BOLL, WR};

    /**
     * 是否是挤压数据的指标
     *
     * @param indicatorName
     * @return
     */
    public static boolean isExtrudeIndicator(String indicatorName) {
        // Empty or null names return false without asking IndicatorUtils; otherwise GZBG, or any
        // name that indicatorIsZy accepts, counts as squeezing data.
        if (!TextUtils.isEmpty(indicatorName) &&
                (IndicatorUtils.getInstance().indicatorIsZy(indicatorName) || indicatorName.equals(IndicatorNameEnums.GZBG))) {
            return true;
        } else {
            return false;
        }
    }
}
