/*
 * Keeps a KChartState in step with bar data and gestures, then asks the KChartCanvasView to
 * redraw. New data from setKlineBeans, drag offsets from onScroll and pinch counts from
 * onKLineZoom all end in updateShowRange. updateShowRange writes the start index and scroll
 * offset, recomputes the indicators that suit the view's orientation and invalidates the view.
 * computeIndicator builds each indicator through IndicatorFactory and writes its value range and
 * indicator names back into the shared state. The listener is optional, and every callback checks
 * it for null.
 */
package com.telrerel.yxg.view.widget.kchart;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.telrerel.lib_common.config.AppContextHolder;
import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.yxg.db.kline.KlineBean;
import com.telrerel.yxg.view.widget.kchart.data.ChartDataModel;
import com.telrerel.yxg.view.widget.kchart.indicator.IndicatorFactory;
import com.telrerel.yxg.view.widget.kchart.indicator.AccumulateIndicator;
import com.telrerel.yxg.view.widget.kchart.indicator.VolumeIndicator;
import com.telrerel.yxg.view.widget.kchart.listener.KLineListener;

import java.util.List;

/**
 * K线图控制器
 * 根据事件进行KChartState视图映射状态控制
 *
 */
public class KChartController {

    /**
     * Used for orientation, the current indicator maxima, paint-width refresh and redraws; only
     * the constructor assigns it.
     */
    private KChartCanvasView view;

    /**
     * Holds the window (start index, scroll offset, visible count), the bar total and the
     * indicator ranges that every method here reads and rewrites.
     */
    private KChartState state;

    /**
     * May stay null; each use below is guarded, so events are dropped until a listener is set.
     */
    private KLineListener listener;

    /**
     * 构造函数
     *
     * @param view 视图
     * @param state 状态
     */
    public KChartController(KChartCanvasView view, KChartState state) {
        this.view = view;
        this.state = state;
    }

    /**
     * 设置K线图监听器
     *
     * @param listener K线图监听器
     */
    public void setKLineListener(KLineListener listener) {
        this.listener = listener;
    }

    /**
     * 设置Kline数据集
     */
    public void setKlineBeans(List<KlineBean> klineBeans) {
        LogUtils.info("流程 ---->  setKlineBeans.....");
        // An empty list returns early, leaving state and view as they were.
        if (CollectionUtils.isEmpty(klineBeans)) return;
        int oldKlineSize = state.getTotalSize();
        int currentKlineSize = klineBeans.size();
        int currentOffset = state.getStartIndex();
        //之前的数据集不为空、数据集变大且起始索引不为0时才更新起始索引
        if (oldKlineSize != 0 && oldKlineSize < currentKlineSize && currentOffset != 0) {
            // Example: 100 old bars, 130 new, start 20 and 60 visible gives count 30 and a start
            // of 50; with 200 new bars count 100 exceeds 60, so the start becomes 80.
            int count = currentKlineSize - oldKlineSize;
            //新增数量超过可见数量时，只按可见数量推进起始索引
            if (count > state.getVisibleCount()) {
                currentOffset += state.getVisibleCount();
            } else {
                currentOffset += count;
            }
        }
        // The current scroll offset, and so the visible count, is kept; only the start index can
        // move.
        applyKlineData(klineBeans, currentOffset, state.getScrollOffset());
    }


    /**
     * 丢掉已画的数据：条数清零，回到最新一根，下一次 setKlineBeans 按新数据重新显示
     */
    public void clear() {
        // A zero total makes the next setKlineBeans skip its start-index shift, which needs a
        // non-zero old size; the scroll offset, and so the zoom level, is left unchanged.
        state.setTotalSize(0);
        state.setStartIndex(0);
        state.setDetailShown(false);
        state.setSelectedIndex(-1);
    }

    public void applyKlineData(List<KlineBean> klineBeans, int offsetStart, int offsetEnd){
        // The bar count is stored first, so the state handed to the indicators in updateShowRange
        // already carries it.
        state.setTotalSize(klineBeans.size());
        LogUtils.info("kChartState.setTotalKSize() ---> " + klineBeans.size());
        updateShowRange(offsetStart, offsetEnd);
    }

    /**
     * 移动视图
     *
     * @param offset 偏移量
     * @return 是否移动成功
     */
    private boolean adjustOffset(int offset) {
        // Shifts the start index by offset bars, clamped to the data, and returns true only when
        // the whole offset was applied. It returns false without moving when there is no data or
        // fewer bars than one screen, checked against both visibleCount and scrollOffset + 60.
        int visibleCount = state.getVisibleCount();
        int startIndex = state.getStartIndex();
        int endIndex = state.getScrollOffset();
        int totalSize = state.getTotalSize();
        if (totalSize == 0) return false;
        if (totalSize < visibleCount) {
            return false;
        }

        //总数不足一屏时不移动
        if (totalSize < endIndex + 60) {
            return false;
        }
        boolean success = true;
        //左移
        if (startIndex + offset < 0) {
            // Clamped at the first bar; false tells the caller the drag hit the left edge.
            startIndex = 0;
            success = false;

        } else if (startIndex + offset + visibleCount > totalSize) {  //右移
            // The listener hears onLastKlineShow each time a drag would run past the last bar.
            if (listener != null) {
                listener.onLastKlineShow();
            }
            success = false;
            if (visibleCount <= totalSize) {
                // Example: 200 bars, 60 visible, start 130 and offset 20 overrun by 10, so start
                // is pinned at 140 and false is returned.
                startIndex = totalSize - visibleCount;
            } else {
                startIndex = 0;
            }

        } else {
            success = true;
            startIndex += offset;
        }
        state.setStartIndex(startIndex);


        int offsetEnd = state.getScrollOffset();
        // updateShowRange writes the start index again and keeps the scroll offset, so only the
        // window position changes before the redraw.
        updateShowRange(startIndex, offsetEnd);

        return success;
    }

    /**
     * 缩放K线
     *
     * @param count 缩放的K线数量
     */
    private void zoomKline(int count) {
        // A positive count lowers the scroll offset and so the visible count (offset + 60),
        // showing fewer bars; a negative count shows more. With no data nothing changes.
        int kSize = state.getTotalSize();
        if (kSize == 0) return;
        int start = state.getStartIndex();
        int end = state.getScrollOffset();

        LogUtils.info("进行K线的缩放   count= " + count + "  old index= " + start + " offset= " + end + " kSize : " + kSize);
        int newStart = 0;
        if (kSize > end + 60) {
            // When the window ends before the last bar, only the offset changes and the start
            // stays, so the right edge moves.
            if ((start > 0 && start + end + 60 < kSize) || (start == 0 && start + end + 60 < kSize)) {
                end -= count;
            } else if (start + end + 60 == kSize) {
                end -= count;
                start += count;
            }
        } else {
            // When all bars already fit, the window is anchored at the first bar.
            end -= count;
            start = 0;
        }

        //限制可见数量在36到250之间
        int visibleCount = end + 60;
        // Offset 190 gives 250 bars and -24 gives 36, the same limits as KChartState.MAX_SHOWLEN
        // and MIN_SHOWLEN.
        if (visibleCount > 250) {
            LogUtils.info("onKLineZoom 缩到了最小状态");
            end = 190;
        } else if (visibleCount < 36) {
            LogUtils.info("onKLineZoom 放大到了最大状态");
            end = -24;
        }

        //超出总数时回退起始索引
        if (start + end + 60 > kSize) {
            // Pulls the start back so the window ends on the last bar; this goes negative when
            // there are fewer bars than the window holds.
            start = kSize - (end + 60);
        }

        // A negative start leaves newStart at 0.
        if (start >= 0) {
            newStart = start;
        }

        //刷新
        state.setStartIndex(newStart);
        state.setScrollOffset(end);
        updateShowRange(newStart, end);
    }

    /**
     * 更新显示的K线数据
     */
    public void updateShowRange(int offsetStart, int offsetEnd) {
        LogUtils.info("流程 ---->  setShowData.....");

        // setScrollOffset also resets visibleCount to offsetEnd + 60, so both the position and the
        // size of the window come from these two arguments.
        state.setStartIndex(offsetStart);
        state.setScrollOffset(offsetEnd);
        view.refreshPaintWidth2();
        // Portrait recomputes the two sub-chart indicators and clears the main name; landscape
        // does the reverse. The main name is cleared after the sub-chart calls because
        // computeIndicator writes mainIndicator for every name it handles. Blanked names are
        // skipped by computeIndicator until something sets them again.
        if(view.isPortraitMode()){
            computeIndicator(state.getSubIndicator());
            computeIndicator(state.getSecondSubIndicator());
            state.setMainIndicator("");
        }else{
            computeIndicator(state.getMainIndicator());
            state.setSubIndicator("");
            state.setSecondSubIndicator("");
        }
        view.invalidateView();
    }

    /**
     * 切换指标并刷新视图
     *
     * @param indicatorName 图例名称
     */
    public void changeIndicator(String indicatorName) {
        // Unlike loadIndicator, this redraws and notifies the listener once the state has been
        // updated.
        computeIndicator(indicatorName);
        view.invalidateView();
        if (listener != null) {
            listener.onKLineIndicatorChanged(state, indicatorName);
        }
    }

    /**
     * 重新加载指标,不做UI更新
     *
     * @param indicatorName 图例名称
     */
    public void loadIndicator(String indicatorName) {
        computeIndicator(indicatorName);
    }

    private void computeIndicator(String indicatorName) {
        // Names that updateShowRange has blanked arrive here as "" and are skipped.
        if (TextUtils.isEmpty(indicatorName)) return;
        if (indicatorName.equals("VOL")) {
            // The range uses the larger of the view's current volume maximum (0 when the view has
            // no indicator) and the new moving-average maximum, so it covers both.
            long max = 0;
            if(view.getkLineIndicator()!=null){
                max = view.getkLineIndicator().getMaxVolume();
            }
            // mainIndicator is set before IndicatorFactory.create, so the state handed to the
            // factory already carries the new name.
            state.setMainIndicator(indicatorName);
            // The cast means create must return a VolumeIndicator for VOL, or a ClassCastException
            // is thrown.
            VolumeIndicator volumeMAIndicator = (VolumeIndicator) IndicatorFactory.create(indicatorName, state, view.isPortraitMode());
            long latestMaxVolume = volumeMAIndicator.getMaxVolMA();
            // The maximum is stored in millions as a float: 3,500,000 becomes 3.5.
            state.setMaxPrice(latestMaxVolume > max ? (latestMaxVolume / 1000000f) : (max / 1000000f));
            LogUtils.info("流程 ---->  volumeMAIndicator.getMaxVolMA() : " + volumeMAIndicator.getMaxVolMA());
            state.setMinPrice(0);
            // VOL becomes the sub-chart indicator only while auto refresh is on.
            if (state.getAutoRefresh()) {
                state.setSubIndicator(indicatorName);
            }
        } else if (indicatorName.equals("AC")) {
            long latestMax = 0;
            if(view.getkLineIndicator()!=null){
                latestMax = view.getkLineIndicator().getMaxAc();
            }
            state.setMainIndicator(indicatorName);
            // AC keeps its raw maximum, while VOL is scaled to millions.
            long maxValue = ((AccumulateIndicator) IndicatorFactory.create(indicatorName, state, view.isPortraitMode())).getMaxAcValue();
            state.setMaxPrice(maxValue > latestMax ? maxValue : latestMax);
            state.setMinPrice(0);
            if (view.isPortraitMode()) {
                state.setSubIndicator(indicatorName);
            }
        } else {
            state.setMainIndicator(indicatorName);
            ChartDataModel chartDataModel = IndicatorFactory.create(indicatorName, state, view.isPortraitMode());
            // A null model ends here, with mainIndicator already set to the name.
            if(chartDataModel==null) return;
            // Portrait stores the range in the volume fields and registers the name as the second
            // sub-chart; landscape stores it as the price range.
            if (view.isPortraitMode()) {
                state.setSecondSubIndicator(indicatorName);
                state.setMaxVolume(chartDataModel.getMaxValue());
                state.setMinVolume(chartDataModel.getMinValue());
            } else {
                state.setMaxPrice(chartDataModel.getMaxValue());
                state.setMinPrice(chartDataModel.getMinValue());
            }
        }
    }

    /**
     * 按新的指标列表重算各指标的范围，再刷新全部指标
     */
    public void updateIndicators(List<String> indicatorNames) {
        // A null list skips recomputation, but refreshIndicators still runs.
        if (indicatorNames != null) {
            for (String name : indicatorNames) {
                computeIndicator(name);
            }
        }
        refreshIndicators();
    }

    public void refreshIndicators(){
        // Posting to the main handler runs the refresh later on the UI thread; the factory's
        // models are read when it runs, not when this is called.
        AppContextHolder.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                ArrayMap<String, ChartDataModel> allChartModels = IndicatorFactory.getAll();
                for(String key : allChartModels.keySet()){
                    ChartDataModel model = allChartModels.get(key);
                    // Every model the factory holds is refreshed, not only the ones just
                    // recomputed.
                    model.refresh();
                }
            }
        });
    }

    public void onKLineZoom(KChartCanvasView chartView, KChartState chartState, int zoomScale) {
        // The view and state arguments are ignored here and in onScroll; the controller's own are
        // used.
        zoomKline(zoomScale);
    }

    public boolean onScroll(KChartCanvasView chartView, KChartState chartState, int offsetX) {
        return adjustOffset(offsetX);
    }

    public void onLongPressMove(KChartCanvasView chartView, KChartState chartState, int index) {
        // -1 means no bar is selected; the listener gets nulls for the bean, the reference price
        // and the reference bean.
        if(index==-1){
            if(listener!=null){
                listener.onKLineLongPressedMoving(chartState, null,null,null);
            }
            return;
        }
        int indexMax = state.getTotalSize();
        // Indices at or past the total are ignored.
        if(indexMax<=index) return;
        ChartDataModel model = IndicatorFactory.create("KLINE", state, chartView.isPortraitMode());
        KlineBean bean = model.getBean(index);
        String referenceClosePrice;
        KlineBean referenceKlineBean = null;
        // The reference close comes from the bar at index + 1; the bar at the final index has no
        // such bar, so its own open is used and the reference bean stays null. Example: with 100
        // bars, index 99 uses bar 99's open.
        int referenceIndex = index+1;
        if(referenceIndex<indexMax){
            referenceKlineBean = model.getBean(referenceIndex);
            referenceClosePrice = referenceKlineBean.close;
        }else{
            referenceClosePrice = bean.open;
        }
        if(listener!=null){
            listener.onKLineLongPressedMoving(chartState, bean,referenceClosePrice,referenceKlineBean);
        }
    }

    public void onFillScreen(KChartCanvasView chartView, KChartState chartState) {
        if(listener!=null){
            listener.onFillScreenClick(chartState);
        }
    }
}
