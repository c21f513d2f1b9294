package com.telrerel.yxg.view.widget.kchart.listener;

import com.telrerel.yxg.db.kline.KlineBean;
import com.telrerel.yxg.view.widget.kchart.KChartState;

/**
 * 界面指示器变化的回调
 */
public interface KLineListener {

    /********界面指示器变化的回调***start**************/
    /**
     * 切换副图指示器
     * @param state
     * @param indicator
     */
    void onKLineIndicatorChanged(KChartState state, String indicator);
    /**
     * 全屏点击
     * @param state
     */
    void onFillScreenClick(KChartState state);
    /**
     * 最后一根K线显示
     */
    void onLastKlineShow();

    /**
     * 长按滑动
     */
    void onKLineLongPressedMoving(KChartState chartState, KlineBean startKlineBean, String dateTag, KlineBean endKlineBean);

    /**********界面指示器变化的回调*****end**************/
}
