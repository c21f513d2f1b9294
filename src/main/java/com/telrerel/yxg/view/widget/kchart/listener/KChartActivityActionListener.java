package com.telrerel.yxg.view.widget.kchart.listener;

import com.telrerel.yxg.db.kline.KlineBean;
import com.telrerel.yxg.view.widget.kchart.KChartState;

/**
 * <p>
 * KChart Activity 相应的事件转发到 Activity
 * <p>
 */

public interface KChartActivityActionListener {
    /* 最后一根k线可见 */
    void onLastKlineShow();

    /**
     * 在k线长按并且触发了移动事件
     *
     * @param state      状态
     * @param lastBean   最后一根k线
     * @param price      价格
     * @param moveBean   长按并且移动的k线
     */
    void onKLineLongPressedMoving(KChartState state, KlineBean lastBean, String price, KlineBean moveBean);

    /**
     * 更换技术指标
     *
     * @param state     状态
     * @param indicator 技术指标
     */
    void onKLineIndicatorChanged(KChartState state, String indicator);


    /**
     * Forwards a fill-screen click to the Activity, together with the chart state at the time of
     * the click.
     */
    void onFillScreenClick(KChartState state);
}
