/*
 * Abstract base for K-line fragments that gives default bodies for four KLineListener callbacks,
 * so subclasses override only the ones they need. Each default only writes a debug log tagged with
 * the concrete subclass's simple name. The KlineDataLoadCallback methods are left for subclasses
 * to implement.
 */
package com.telrerel.yxg.view.fragment.market.quotation;

import androidx.databinding.ViewDataBinding;

import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.lib_common.view.fragment.BaseFragment;
import com.telrerel.yxg.callback.KlineDataLoadCallback;
import com.telrerel.yxg.db.kline.KlineBean;
import com.telrerel.yxg.view.widget.kchart.KChartState;
import com.telrerel.yxg.view.widget.kchart.listener.KLineListener;

public abstract class KLineBaseFragment<T extends ViewDataBinding> extends BaseFragment<T> implements KlineDataLoadCallback, KLineListener {

    @Override
    public void onKLineLongPressedMoving(KChartState kChartState, KlineBean item, String indicatorName, KlineBean last) {
        // Because the tag comes from getClass(), the log names the runtime subclass, which shows
        // which fragment received a callback it did not override.
        LogUtils.debugWithTag(getClass().getSimpleName(), "在子类需要的时候实现本方法");
    }

    @Override
    public void onLastKlineShow() {
        LogUtils.debugWithTag(getClass().getSimpleName(), "在子类需要的时候实现本方法");
    }

    @Override
    public void onFillScreenClick(KChartState kChartState) {
        LogUtils.debugWithTag(getClass().getSimpleName(), "在子类需要的时候实现本方法");
    }

    @Override
    public void onKLineIndicatorChanged(KChartState kChartState, String indicatorName) {
        LogUtils.debugWithTag(getClass().getSimpleName(), "在子类需要的时候实现本方法");
    }
}
