/*
 * Translates gestures from the K-line canvas into changes of the shared KChartState and forwards
 * chart events to an activity-level listener. Scrolling moves the first visible index, zooming
 * changes the offset that is added to KChartState.DEF_SIZE to give the visible bar count, and new
 * data only updates the total bar count. Every such change funnels into setShowData, which stores
 * index and offset, recomputes the long-press value ranges of the active indicators through
 * dealIndicator, and asks the view to redraw.
 */
package com.telrerel.yxg.view.widget.kchart;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.telrerel.lib_common.util.log.ZyLogger;
import com.telrerel.yxg.db.kline.KlineBean;
import com.telrerel.yxg.view.widget.kchart.indicator.IndicatorBuilder;
import com.telrerel.yxg.view.widget.kchart.indicator.KChartIndicator;
import com.telrerel.yxg.view.widget.kchart.indicator.impl.AmountMAIndicator;
import com.telrerel.yxg.view.widget.kchart.indicator.impl.VolumeMAIndicator;
import com.telrerel.yxg.view.widget.kchart.listener.KChartActivityActionListener;
import com.telrerel.yxg.view.widget.kchart.listener.KChartKLineViewActionListener;

import java.util.List;

public class KChartPresenter implements KChartKLineViewActionListener {

    private static final String TAG = "KChartPresenter";

    /**
     * View that is redrawn after each state change; it is also queried for orientation and for its
     * own volume and amount maxima.
     */
    private KChartCanvasView klineView;

    /**
     * State shared with the view: index, offset, total bar count, indicator names and the
     * long-press value ranges.
     */
    private KChartState kChartState;
    /**
     * Optional receiver of chart events; every use is null-checked, so it may stay unset.
     */
    private KChartActivityActionListener kChartActivityActionListener;

    public void setkChartActivityActionListener(KChartActivityActionListener kChartActivityActionListener) {
        this.kChartActivityActionListener = kChartActivityActionListener;
    }

    public KChartPresenter(KChartCanvasView klineView, KChartState kChartState) {
        this.klineView = klineView;
        this.kChartState = kChartState;
    }

    /**
     * 返回值  true 表示未滑到边界
     */
    private boolean onKLineMove(int direction) {
        int mShowLen = kChartState.getShowLen();
        int index = kChartState.getIndex();
        int offset = kChartState.getOffset();
        int kSize = kChartState.getTotalKSize();
        boolean flag = false;
        index += direction;
        if (kSize == 0) return false;
        if (kSize < mShowLen) return false;
        if (kSize < offset + KChartState.DEF_SIZE) return false;
        if (index < 0) {
            flag = false;
            index = 0;
        } else if (index + mShowLen > kSize) {
            flag = false;
            if (kChartActivityActionListener != null)
                kChartActivityActionListener.onLastKlineShow();
            index = mShowLen > kSize ? 0 : kSize - mShowLen;
        } else {
            flag = true;
        }
        kChartState.setIndex(index);
        setShowData(index, offset);
        return flag;
    }

    /**
     * 进行K线的缩放
     */
    private void onKLineZoom(int direction) {
        int kSize = kChartState.getTotalKSize();
        if (kSize == 0) return;
        int index = kChartState.getIndex();
        int offset = kChartState.getOffset();
        ZyLogger.i("进行K线的缩放   count= " + direction + "  old index= " + index + " offset= " + offset + " kSize : " + kSize);
        int newIndex = 0;
        int newOffset ;
        // When the window ends exactly at kSize, index grows by the same amount that offset
        // shrinks. Zooming by 3 therefore keeps index + offset + DEF_SIZE equal to kSize, and the
        // last bar stays anchored. When all the data fits, the window restarts at index 0.
        if (kSize > offset + KChartState.DEF_SIZE) {

            if ((index > 0 && (index + offset + KChartState.DEF_SIZE) < kSize) || (index == 0 && (index + offset + KChartState.DEF_SIZE) < kSize)) {
                offset -= direction;
            } else if ((index + offset + KChartState.DEF_SIZE) == kSize) {
                offset -= direction;
                index += direction;
            }
        } else {
            offset -= direction;
            index = 0;
        }
        // Keeps the visible count offset + DEF_SIZE within MIN_SHOWLEN..MAX_SHOWLEN.
        if (offset + KChartState.DEF_SIZE > KChartState.MAX_SHOWLEN) {
            offset = KChartState.MAX_SHOWLEN - KChartState.DEF_SIZE;
            ZyLogger.i("onKLineZoom 缩到了最小状态");
        } else if (offset + KChartState.DEF_SIZE < KChartState.MIN_SHOWLEN) {
            offset = KChartState.MIN_SHOWLEN - KChartState.DEF_SIZE;
            ZyLogger.i("onKLineZoom 放大到了最大状态");
        }
        // Pulls the index back so the window cannot run past the data, then floors it at 0.
        if (index + offset + KChartState.DEF_SIZE > kSize) index = kSize - (offset + KChartState.DEF_SIZE);
        newIndex = index >= 0 ? index : 0;
        newOffset = offset;
        kChartState.setIndex(newIndex);
        kChartState.setOffset(newOffset);
        setShowData(newIndex, offset);
    }

    /**
     * K线图数据拉取赋值bean对象
     */
    public void setKlineBeans(List<KlineBean> klinesBean) {
        ZyLogger.i("流程 ---->  setKlineBeans.....");
        int oldSize = kChartState.getTotalKSize();
        int kSize = klinesBean.size();
        int index = kChartState.getIndex();
        // When the data grows and the view is not at index 0, the index moves by the number of
        // added bars, capped at showLen. For example, going from 100 to 150 bars with showLen 40
        // and index 10 gives index 50. At index 0 the index stays put.
        if (oldSize != 0 && oldSize < kSize && index != 0) {
            int offsetKsize = kSize - oldSize;
            index = (offsetKsize > kChartState.getShowLen() ? kChartState.getShowLen() : offsetKsize) + index;
        }
        setKlineBeans(klinesBean, index, kChartState.getOffset());
    }

    /**
     * K线图数据拉取赋值bean对象
     */
    public void setKlineBeans(List<KlineBean> klinesBean, int index, int offset) {
        // Only the list size is read here; the index and offset are applied as given.
        kChartState.setTotalKSize(klinesBean.size());
        ZyLogger.i("kChartState.setTotalKSize() ---> " + klinesBean.size());
        setShowData(index, offset);
    }

    /**
     * @param offset 若小于0则会放大显示
     */
    public void setShowData(final int nIndex, final int offset) {
        ZyLogger.i("流程 ---->  setShowData.....");
        kChartState.setIndex(nIndex);
        kChartState.setOffset(offset);
        // Paint width is refreshed before the indicators are recomputed and the view is redrawn.
        klineView.refreshPaintWidth();
        if (klineView.isPortrait()) {
            dealIndicator(kChartState.getIndicatorPortraitTop());
            dealIndicator(kChartState.getIndicatorPortraitBottom());
            // dealIndicator writes the landscape name even in portrait, so the name for the other
            // orientation is cleared afterwards. Swapping these steps would leave a stale name.
            kChartState.setIndicatorLand("");
        } else {
            dealIndicator(kChartState.getIndicatorLand());
            kChartState.setIndicatorPortraitTop("");
            kChartState.setIndicatorPortraitBottom("");
        }
        klineView.invalidateInThread();

    }

    /**
     * 显示指标
     */
    public void showIndicator(String name) {
        // Unlike setShowData, this also notifies the listener of the new indicator.
        dealIndicator(name);
        klineView.invalidateInThread();
        if (kChartActivityActionListener != null)
            kChartActivityActionListener.onKLineIndicatorChanged(kChartState, name);
    }

    /**
     * 处理指标最大值和最小值
     */
    public void dealIndicatorMaxMinValue(String name) {
        dealIndicator(name);
    }

    /**
     * 处理指标最大值和最小值
     */
    private void dealIndicator(String name) {
        // Empty or null names are ignored.
        if (TextUtils.isEmpty(name))
            return;
        if (name.equals("VOL")) {
            // The long-press maximum is the larger of the view's own volume maximum and the
            // moving-average maximum, integer-divided by 1,000,000. For example, 3,500,000 against
            // 2,800,000 stores 3. The minimum is fixed at 0.
            long vol = 0;
            if (klineView.getkLineIndicator() != null) {
                vol = klineView.getkLineIndicator().getMaxVol();
            }
            kChartState.setIndicatorLand(name);
            VolumeMAIndicator volumeMAIndicator = (VolumeMAIndicator) IndicatorBuilder.get(name, kChartState, klineView.isPortrait());
            long maxVolMA = volumeMAIndicator.getMaxVolMA();
            kChartState.setMaxLongPressed(maxVolMA > vol ? maxVolMA / 1000000 : vol / 1000000);
            ZyLogger.i("流程 ---->  volumeMAIndicator.getMaxVolMA() : " + volumeMAIndicator.getMaxVolMA());
            kChartState.setMinLongPressed(0f);
            if (kChartState.isPortrait())
                kChartState.setIndicatorPortraitTop(name);
        } else if (name.equals("AC")) {
            // Same as the VOL branch, except the larger amount maximum is stored without scaling.
            long amount = 0;
            if (klineView.getkLineIndicator() != null) {
                amount = klineView.getkLineIndicator().getMaxAc();
            }
            kChartState.setIndicatorLand(name);
            AmountMAIndicator volumeMAIndicator = (AmountMAIndicator) IndicatorBuilder.get(name, kChartState, klineView.isPortrait());
            long maxAcMA = volumeMAIndicator.getMaxAcMA();
            kChartState.setMaxLongPressed(maxAcMA > amount ? maxAcMA : amount);
            kChartState.setMinLongPressed(0f);
            if (klineView.isPortrait())
                kChartState.setIndicatorPortraitTop(name);
        } else {
            kChartState.setIndicatorLand(name);
            KChartIndicator indicator = IndicatorBuilder.get(name, kChartState, klineView.isPortrait());
            // An unknown name leaves the ranges untouched, but the landscape name has already been
            // set.
            if (indicator == null) return;
            if (klineView.isPortrait()) {
                kChartState.setIndicatorPortraitBottom(name);
                // In portrait, these indicators fill the bottom slot and use the second range
                // pair. In landscape, they share the first pair.
                kChartState.setMaxLongPressed2(indicator.getYMax());
                kChartState.setMinLongPressed2(indicator.getYMin());
            } else {
                kChartState.setMaxLongPressed(indicator.getYMax());
                kChartState.setMinLongPressed(indicator.getYMin());
            }
        }
    }


    /**
     * 刷新所有related的指标
     */
    public void refreshMoreAllIndicator() {
        // Calls executeLoadMore on every indicator cached in IndicatorBuilder's map.
        ArrayMap<String, KChartIndicator> arrayMap = IndicatorBuilder.getIndicatorArrayMap();
        for (String id : arrayMap.keySet()) {
            KChartIndicator indicator = arrayMap.get(id);
            indicator.executeLoadMore();
        }
    }

    /**
     * 变更监听
     */
    @Deprecated
    private OnTypeChangeListener mOnTypeChangeListener;

    @Deprecated
    public void setOnTypeChangeListener(OnTypeChangeListener onTypeChangeListener) {
        this.mOnTypeChangeListener = onTypeChangeListener;
    }

    @Deprecated
    public interface OnTypeChangeListener {
        void onTypeChange(int window);
    }

    /**
     * K线图缩放回调
     */
    @Override
    public void onKChartViewZoom(KChartCanvasView kChartCanvasView, KChartState kChartState, int count) {
        // The passed view and state are ignored; the presenter's own state is zoomed.
        onKLineZoom(count);
    }

    /**
     * K线左右滑动的时候回调
     */
    @Override
    public boolean onKChartViewMove(KChartCanvasView kChartCanvasView, KChartState kChartState, int direction) {
        // Returns true only when the move stayed inside the data bounds.
        return onKLineMove(direction);
    }

    /**
     * K线长按移动的时候回调
     */
    @Override
    public void onKChartViewLongPressedMoving(KChartCanvasView view, KChartState state, int position) {
        // Position -1 clears the long-press display by sending nulls.
        if (position == -1) {
            if (kChartActivityActionListener != null)
                kChartActivityActionListener.onKLineLongPressedMoving(state, null, null, null);
        } else {
            int kSize = kChartState.getTotalKSize();
            // Positions at or beyond the total bar count are ignored.
            if (kSize <= position) return;
            KChartIndicator indicator = IndicatorBuilder.get("KLINE", kChartState, view.isPortrait());
            KlineBean nowKline = indicator.getAtIndex(position);
            KChartIndicator indicatorKline = indicator;
            KlineBean lastKline = null;
            String yesterdayClose = "";
            // The bar at position + 1 supplies the previous close. For the last bar, for example
            // position 49 of 50, there is none, so the bar's own open is used and lastKline stays
            // null.
            if (position + 1 < kSize) {
                lastKline = indicatorKline.getAtIndex(position + 1);
                yesterdayClose = lastKline.close;
            } else {
                yesterdayClose = nowKline.open;
            }

            if (kChartActivityActionListener != null)
                kChartActivityActionListener.onKLineLongPressedMoving(state, nowKline, yesterdayClose, lastKline);
        }
    }

    @Override
    public void onFillScreenClick(KChartCanvasView kChartCanvasView, KChartState kChartState) {
        // Forwards the fill-screen tap to the activity listener with the shared state.
        if (kChartActivityActionListener != null)
            kChartActivityActionListener.onFillScreenClick(kChartState);
    }

    /**
     * 指标切换
     */
    @Override
    public void onIndicatorChanged(KChartCanvasView kChartCanvasView, KChartState kChartState, String indicatorId) {
        // Forwards an indicator switch from the view without recomputing ranges here.
        if (kChartActivityActionListener != null)
            kChartActivityActionListener.onKLineIndicatorChanged(kChartState, indicatorId);
    }
}
