/*
 * Holds in-memory caches for a K-line chart through one lazily created instance: bar lists keyed
 * by symbol, period and fq, indicator payloads and indicator lists keyed by the same values plus
 * an indicator id, and report lists keyed by symbol. mergeKlines folds each incoming batch of bars
 * into the cached list for its key. It treats that list as ordered with the latest time at index
 * 0, replaces bars of equal time and records which keys exist for each symbol. mergeIndicator
 * updates an indicator payload that is already cached, one element kind at a time. For each kind
 * it compares time strings to decide whether to overwrite the last element or append new ones. The
 * getters return the stored objects themselves, so a caller's edits to them show in the cache.
 */
package com.telrerel.yxg.view.widget.kchart.cache;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.yxg.db.kline.KlineBean;
import com.telrerel.yxg.module.bean.ReportsBean;
import com.telrerel.yxg.module.bean.stock.ArrowBean;
import com.telrerel.yxg.module.bean.stock.BarBean;
import com.telrerel.yxg.module.bean.stock.CurveBean;
import com.telrerel.yxg.module.bean.stock.IconBean;
import com.telrerel.yxg.module.bean.stock.MultiIconsBean;
import com.telrerel.yxg.module.bean.stock.RectBean;
import com.telrerel.yxg.module.bean.stock.TipsBean;
import com.telrerel.yxg.module.bean.stock.ZyIndicatorData;
import com.telrerel.yxg.view.fragment.market.quotation.KlineLandScapeFragment;
import com.telrerel.yxg.view.widget.kchart.data.KChartData;
import com.telrerel.yxg.view.widget.kchart.permission.IndicatorPermissionManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Built only through SingletonHolder, so every getInstance call returns the same object, and each
 * merge or clear works on that one set of maps.
 */
public class KChartDataManager {
    /** 缓存K线数据 **/
    private ArrayMap<String, List<KlineBean>> klineCache = new ArrayMap<>();

    /** 缓存symbol的key **/
    private ArrayMap<String, Set<String>> keysBySymbol = new ArrayMap<>();

    /** 标记是否已经合并过K线数据 **/
    private boolean merged;

    /**
     * Indicator payloads keyed by joinKey(symbol, indicatorId, period, fq); mergeIndicator edits
     * these objects in place.
     */
    private ArrayMap<String, ZyIndicatorData> indicatorData = new ArrayMap<>();
    /**
     * Raw indicator lists under the same concatenated keys as indicatorData; clearIndicators
     * empties both maps together.
     */
    private ArrayMap<String, List> indicatorLists = new ArrayMap<>();

    /** 股票财报数据(key ---> symbol) **/
    private ArrayMap<String, List<ReportsBean>> reports = new ArrayMap<>();

    private ArrayMap<String, Long> timestamps = new ArrayMap<>();

    /**
     * Private, so the holder's field is the only instance.
     */
    private KChartDataManager() {

    }

    /**
     * The holder class is initialized on the first call, and the JVM runs class initialization
     * once, so exactly one instance is created, lazily.
     */
    public static final KChartDataManager getInstance() {
        return SingletonHolder.instance;
    }


    /**
     * Set to true by each mergeKlines call whose batch passes its early returns; only setMerged
     * sets it back, and clearKlines leaves it unchanged.
     */
    public boolean isMerged() {
        return merged;
    }

    public void setMerged(boolean merged) {
        this.merged = merged;
    }

    /**
     * Overwrites any payload stored earlier under the same four values.
     */
    public void putIndicator(String symbol, String indicatorId, String period, String fq, ZyIndicatorData data) {
        indicatorData.put(joinKey(symbol, indicatorId, period, fq), data);
    }

    /**
     * Returns the stored object itself, or null when nothing was put under this key.
     */
    public ZyIndicatorData getIndicator(String symbol, String indicatorId, String period, String fq) throws NullPointerException {
        return indicatorData.get(joinKey(symbol, indicatorId, period, fq));
    }

    /**
     * Overwrites any list stored earlier under the same concatenated key.
     */
    public void putIndicatorList(String symbol, String indicatorId, String period, String fq, List list) {
        indicatorLists.put(joinKey(symbol, indicatorId, period, fq), list);
    }

    public List getIndicatorList(String symbol, String indicatorId, String period, String fq) throws NullPointerException {
        return indicatorLists.get(joinKey(symbol, indicatorId, period, fq));
    }

    /**
     * Concatenates with no separator, and a null piece becomes the text "null"; e.g. "AB", "7",
     * "day", "ex" gives "AB7dayex", so different splits of the same characters share one key.
     */
    private String joinKey(String... keys) {
        String key = "";
        for (String keyItem : keys) {
            key += keyItem;
        }
        return key;
    }

    /**
     * After this, mergeIndicator returns early until putIndicator stores a base payload again.
     */
    public void clearIndicators() {
        indicatorData.clear();
        indicatorLists.clear();
    }

    /**
     * Keyed by symbol alone; returns null when no list is stored for it.
     */
    public List<ReportsBean> getReports(String symbol) {
        return reports.get(symbol);
    }
    public void clearReports () {
        reports.clear();
    }

    /**
     * getInstance returns this same singleton, so all three caches of this object are emptied;
     * merged keeps its value.
     */
    public void clearAll() {
        getInstance().clearIndicators();
        getInstance().clearKlines();
        getInstance().clearReports();
    }

    /**
     * Bars and the per-symbol key index are cleared together, so the index never names a removed
     * key.
     */
    public void clearKlines() {
        klineCache.clear();
        keysBySymbol.clear();

    }

    /**
     * 获取缓存的K线
     */
    public List<KlineBean> getKlines(String symbol, String period, String fq) {
        // An empty period or fq is only logged; the lookup still runs with whatever key results.
        if (TextUtils.isEmpty(period)) {
            LogUtils.errorWithTag("KChartDataManager", "period is NULL");
        }
        if (TextUtils.isEmpty(fq)) {
            LogUtils.errorWithTag("KChartDataManager", "fq is NULL");
        }
        // Same "symbol:period:fq" format as mergeKlines, so both address one entry; a null piece
        // is written as "null".
        String key = symbol + ":" + period + ":" + fq;
        return klineCache.get(key);
    }

    /**
     * 合并K线数据
     *
     * @see com.telrerel.yxg.view.widget.kchart.data.KChartData
     */
    public int mergeKlines(KChartData data, boolean loadedHistory) {

        // The batch list is consumed, because the merge branches below remove each bar from it as
        // they place it.
        List<KlineBean> list = data.getKlineList();
        // A null or empty batch leaves every map and merged unchanged and returns 0.
        if (list == null || list.size() == 0) {
            return 0;
        }
        String key = data.getSymbol() + ":" + data.getPeriod() + ":" + data.getFq();//symbol:周期:复权方式
        List<KlineBean> cacheList = klineCache.get(key);
        LogUtils.info("合并数据前 cacheList.size() ---> " + (cacheList == null ? "== null " : cacheList.size()) + " key : " + key);
        if (cacheList == null) {
            // With fq "ex", a lone bar does not start a cache and 0 is returned. Any other first
            // batch becomes the cache, so every cached list starts non-empty, which the get(0)
            // calls below rely on.
            if ("ex".equals(data.getFq()) && list.size() == 1) {//缓存为空时单条数据不入缓存
                return 0;
            } else {
                // A copy, so removals from the batch in later merges never touch the cached list.
                cacheList = new ArrayList<>(list);
                klineCache.put(key, cacheList);
            }
        } else {
                // Index 0 holds the latest cached time and the last index the earliest. Times
                // compare as strings ignoring case, so the order is right only when all times
                // share one fixed-width format: "0930" sorts below "1000", but "930" sorts above
                // it.
                KlineBean lastKlineInCache = cacheList.get(0);
                KlineBean lastKlineInCacheV2 = cacheList.get(cacheList.size() - 1);
                KlineBean firstKlineNew = list.get(0);
                KlineBean lastKlineNew = list.get(list.size() - 1);
                // Case A: the batch's last bar is not later than the earliest cached bar, so the
                // batch reaches down to or past the old end.
                if (lastKlineNew.time.compareToIgnoreCase(lastKlineInCacheV2.time) <= 0) {
                    int barIndex = cacheList.size() - 1;
                    List<KlineBean> newerData = new ArrayList<>();
                    // Walks the cached bars from the earliest upward, and for each one scans the
                    // batch from its end.
                    for (int index = barIndex; index >= 0; index--) {
                        KlineBean currentBar = cacheList.get(index);
                        for (int i = list.size() - 1; i >= 0; i--) {
                            KlineBean newBar = list.get(i);
                            // Equal time: the batch bar replaces the cached one, and the scan
                            // moves on to the next cached bar.
                            if (currentBar.time.compareToIgnoreCase(newBar.time) == 0) {
                                cacheList.set(index, newBar);
                                list.remove(i);
                                break;
                            } else if (currentBar.time.compareToIgnoreCase(newBar.time) > 0) {
                                // A batch bar earlier than the current cached bar is taken out;
                                // prepending while scanning backwards keeps the collected bars in
                                // batch order.
                                newerData.add(0, newBar);
                                list.remove(i);
                            }
                        }
                        // Stops as soon as every batch bar has been placed.
                        if (list.size() == 0) {
                            break;
                        }
                    }
                    // The collected earlier bars go after the old earliest bar. Trace: cache
                    // [t5,t4,t3] and batch [t3,t2] take this branch; t2 is collected and t3
                    // replaces the cached t3, giving [t5,t4,t3,t2].
                    cacheList.addAll(newerData);
                    // Bars left in the batch are newer than every cached bar and go to the front.
                    cacheList.addAll(0, list);
                } else if (firstKlineNew.time.compareToIgnoreCase(lastKlineInCache.time) >= 0) {
                    // Case B: the batch's first bar is not earlier than the latest cached bar, so
                    // the batch extends the list at index 0.
                    List<KlineBean> olderData = new ArrayList<>();
                    // Walks the cached bars from the latest downward, and for each one scans the
                    // batch from its start.
                    for (int index = 0; index < cacheList.size(); index++) {
                        KlineBean currentBar = cacheList.get(index);
                        for (int i = 0; i < list.size(); i++) {
                            KlineBean newBar = list.get(i);
                            // Equal time replaces the cached bar, and the scan moves on to the
                            // next cached bar.
                            if (currentBar.time.compareToIgnoreCase(newBar.time) == 0) {
                                cacheList.set(index, newBar);
                                list.remove(i);
                                break;
                            } else if (currentBar.time.compareToIgnoreCase(newBar.time) < 0) {
                                // A batch bar later than the current cached bar is moved out in
                                // batch order; the i-- makes up for the removal, so the next bar
                                // is not skipped.
                                olderData.add(newBar);
                                list.remove(i);
                                i--;
                            }
                        }
                        if (list.size() == 0) {
                            break;
                        }
                    }
                    // Trace: cache [t5,t4,t3] and batch [t6,t5]; at cached t5, t6 is moved out and
                    // t5 replaces the cached bar, giving [t6,t5,t4,t3] and a return value of 4.
                    cacheList.addAll(0, olderData);
                } else {
                    // A batch inside the cached range: a bar of the same time is replaced, any other
                    // is inserted in time order.
                    while (list.size() > 0) {
                        // Case C: each batch bar is placed on its own.
                        KlineBean newBar = list.remove(0);
                        int index = 0;
                        // Skips cached bars later than the new one and stops at the first that is
                        // not later; e.g. cache [t5,t3,t1] with bar t4 stops at index 1 and gives
                        // [t5,t4,t3,t1].
                        while (index < cacheList.size() && cacheList.get(index).time.compareToIgnoreCase(newBar.time) > 0) {
                            index++;
                        }
                        if (index < cacheList.size() && cacheList.get(index).time.compareToIgnoreCase(newBar.time) == 0) {
                            cacheList.set(index, newBar);
                        } else {
                            cacheList.add(index, newBar);
                        }
                    }
                }
        }
        // Set whenever a non-empty batch reaches this point.
        this.merged = true;
        // Records the key under its symbol; because it is a set, a key from a repeat batch is
        // stored once.
        Set<String> keySet = keysBySymbol.get(data.getSymbol());
        if (keySet == null) {
            Set<String> set = new HashSet<>();
            set.add(key);
            keysBySymbol.put(data.getSymbol(), set);
        } else {
            keySet.add(key);
        }
        LogUtils.info("合并数据后 cacheList.size() ---> " + cacheList.size());
        // Returns the size of the whole cached list after the merge, not the size of the batch.
        return cacheList.size();
    }

    /**
     * 合并新的指标数据到本地缓存
     */
    public void mergeIndicator(ZyIndicatorData data, KlineLandScapeFragment landFragment, String period) {
        // Any exception thrown below is swallowed, such as one from a null field or from get(0) on
        // an empty list. Changes already made before it stay in the cache, because the cached
        // indicator is edited in place.
        try {
            if (!CollectionUtils.isEmpty(data) && !CollectionUtils.isEmpty(data.getInfo()) && !CollectionUtils.isEmpty(landFragment)) {
                String id = data.getInfo().getId();
                String symbol = data.getInfo().getSymbol();
                String cycle = data.getInfo().getPeriod();
                CopyOnWriteArrayList<String> checkIndicators = landFragment.getIndicatorControl().getCheckedIndicators();
                // Merges only for an indicator that is checked in the landscape fragment's
                // indicator control, that IndicatorPermissionManager reports as normal, and whose
                // payload period equals the period passed in; otherwise nothing changes.
                if (CollectionUtils.isEmpty(checkIndicators) || !checkIndicators.contains(id)
                        || !IndicatorPermissionManager.getInstance().isNormal(id) || !cycle.equals(period)) {
                    return;
                }

                // The base payload must already be cached under the fragment's current fq; this
                // method never creates one, it only updates it.
                ZyIndicatorData localIndicator = KChartDataManager.getInstance().getIndicator(symbol, id, period, landFragment.getIndicatorControl().getFq());
                if (CollectionUtils.isEmpty(localIndicator)) {
                    return;
                }

                //线段判断
                if (!CollectionUtils.isEmpty(data.getCurves())) {
                    // Curves: if the cached indicator has no curves, the new list replaces them;
                    // otherwise the merge depends on whether the first new curve has an id.
                    List<CurveBean> newCurves = data.getCurves();
                    if (!CollectionUtils.isEmpty(localIndicator.getCurves())) {
                        //新线段无id时按首尾时间合并
                        if (CollectionUtils.isEmpty(newCurves.get(0).getId())) {
                            // Without ids, only the first new curve and the last local curve are
                            // compared, by the times of their first and last points.
                            CurveBean newCurveBean = newCurves.get(0);
                            CurveBean localCurveBean = localIndicator.getCurves().get(localIndicator.getCurves().size() - 1);
                            int start = newCurveBean.getData().get(0).getTime().compareTo(localCurveBean.getData().get(0).getTime());
                            int end = newCurveBean.getData().get(newCurveBean.getData().size() - 1).getTime().compareTo(localCurveBean.getData().get(localCurveBean.getData().size() - 1).getTime());

                            // When both ends match, the two end points are overwritten in place:
                            // value always, offset and title only when the new ones are non-empty.
                            // Any other timing appends all the new points to the last local curve.
                            if (start == 0 && end == 0) {
                                localCurveBean.getData().get(0).setValue(newCurveBean.getData().get(0).getValue());
                                if (!CollectionUtils.isEmpty(newCurveBean.getData().get(0).getOffset()))
                                    localCurveBean.getData().get(0).setOffset(newCurveBean.getData().get(0).getOffset());
                                if (!CollectionUtils.isEmpty(newCurveBean.getData().get(0).getTitle()))
                                    localCurveBean.getData().get(0).setTitle(newCurveBean.getData().get(0).getTitle());
                                localCurveBean.getData().get(localCurveBean.getData().size() - 1).setValue(newCurveBean.getData().get(newCurveBean.getData().size() - 1).getValue());
                                if (!CollectionUtils.isEmpty(newCurveBean.getData().get(newCurveBean.getData().size() - 1).getOffset()))
                                    localCurveBean.getData().get(localCurveBean.getData().size() - 1).setOffset(newCurveBean.getData().get(newCurveBean.getData().size() - 1).getOffset());
                                if (!CollectionUtils.isEmpty(newCurveBean.getData().get(newCurveBean.getData().size() - 1).getTitle()))
                                    localCurveBean.getData().get(localCurveBean.getData().size() - 1).setTitle(newCurveBean.getData().get(newCurveBean.getData().size() - 1).getTitle());

                            } else {
                                //首尾时间不一致，追加数据
                                localCurveBean.getData().addAll(newCurveBean.getData());
                            }
                        } else {
                            //按id合并线段
                            end:
                            for (CurveBean newCurve : newCurves) {
                                // When the first local curve has no id, every new curve in this
                                // branch is skipped.
                                if (!CollectionUtils.isEmpty(localIndicator.getCurves().get(0).getId())) {
                                    boolean isContainer = false;
                                    for (CurveBean item : localIndicator.getCurves()) {
                                        // On a matching id, the style fields are copied and the
                                        // points merged; continue end then moves to the next new
                                        // curve, so each new curve updates at most one local
                                        // curve.
                                        if (newCurve.getId().equals(item.getId())) {
                                            isContainer = true;
                                            if (!CollectionUtils.isEmpty(newCurve.getAboveColor())) {
                                                item.setAboveColor(newCurve.getAboveColor());

                                            }
                                            item.setCenterAxie(newCurve.getCenterAxie());
                                            item.setFill(newCurve.isFill());
                                            if (!CollectionUtils.isEmpty(newCurve.getTitle()))
                                                item.setTitle(newCurve.getTitle());

                                            //data合并
                                            if (!CollectionUtils.isEmpty(item.getData()) && !CollectionUtils.isEmpty(newCurve.getData())) {
                                                int localEnd = item.getData().size() - 1;
                                                // Compares the first new point with the last local
                                                // point: a later time appends every new point, an
                                                // equal time replaces only the last local value, and
                                                // an earlier time leaves the points unchanged.
                                                int compateRrsult = newCurve.getData().get(0).getTime().compareTo(item.getData().get(localEnd).getTime());
                                                if (compateRrsult > 0) {
                                                    //新数据较新，追加
                                                    item.getData().addAll(newCurve.getData());
                                                } else if (compateRrsult == 0) {
                                                    //时间相同, 值替换
                                                    item.getData().get(localEnd).setValue(newCurve.getData().get(0).getValue());
                                                }
                                            }
                                            continue end;
                                        }
                                    }
                                    // A new id that is not found locally adds the whole new curve.
                                    if (!isContainer) {
                                        localIndicator.getCurves().add(newCurve);
                                    }
                                }
                            }

                        }
                    } else {
                        localIndicator.setCurves(newCurves);
                    }
                }

                //箭头
                if (!CollectionUtils.isEmpty(data.getArrows())) {
                    // Arrows: the first new arrow is compared with the last local arrow by both
                    // start and end times.
                    List<ArrowBean> newArrows = data.getArrows();
                    if (!CollectionUtils.isEmpty(localIndicator.getArrows())) {
                        ArrowBean localArrowBean = localIndicator.getArrows().get(localIndicator.getArrows().size() - 1);
                        ArrowBean newArrowBean = newArrows.get(0);
                        int start = newArrowBean.getStart().getTime().compareTo(localArrowBean.getStart().getTime());
                        int end = newArrowBean.getEnd().getTime().compareTo(localArrowBean.getEnd().getTime());
                        // When both times match, the last local arrow is updated in place: code,
                        // offset and title only when non-empty, values always. Otherwise all new
                        // arrows are appended, even earlier ones.
                        if (start == 0 && end == 0) {

                            if (!CollectionUtils.isEmpty(newArrowBean.getColor()))
                                localArrowBean.setColor(newArrowBean.getColor());

                            if (!CollectionUtils.isEmpty(newArrowBean.getStart().getCode()))
                                localArrowBean.getStart().setCode(newArrowBean.getStart().getCode());
                            if (!CollectionUtils.isEmpty(newArrowBean.getStart().getOffset()))
                                localArrowBean.getStart().setOffset(newArrowBean.getStart().getOffset());
                            if (!CollectionUtils.isEmpty(newArrowBean.getStart().getTitle()))
                                localArrowBean.getStart().setTitle(newArrowBean.getStart().getTitle());
                            localArrowBean.getStart().setValue(newArrowBean.getStart().getValue());


                            if (!CollectionUtils.isEmpty(newArrowBean.getEnd().getCode()))
                                localArrowBean.getEnd().setCode(newArrowBean.getEnd().getCode());
                            if (!CollectionUtils.isEmpty(newArrowBean.getEnd().getOffset()))
                                localArrowBean.getEnd().setOffset(newArrowBean.getEnd().getOffset());
                            if (!CollectionUtils.isEmpty(newArrowBean.getEnd().getTitle()))
                                localArrowBean.getEnd().setTitle(newArrowBean.getEnd().getTitle());
                            localArrowBean.getEnd().setValue(newArrowBean.getEnd().getValue());
                        } else {
                            localIndicator.getArrows().addAll(data.getArrows());
                        }
                    } else {
                        // If the cached indicator has no arrows, the new list is taken as it is.
                        localIndicator.setArrows(data.getArrows());
                    }
                }

                //柱体
                if (!CollectionUtils.isEmpty(data.getBars())) {
                    List<BarBean> newBars = data.getBars();
                    // Bars, icons, tips and multi-icons follow one pattern: the first new item is
                    // compared with the last local item by time. When the cached indicator has no
                    // items of that kind, the new items are not stored.
                    if (!CollectionUtils.isEmpty(localIndicator.getBars())) {
                        BarBean newBarBean = newBars.get(0);
                        BarBean localBarBean = localIndicator.getBars().get(localIndicator.getBars().size() - 1);
                        // A missing item or missing time on either side replaces the whole local
                        // list with the new one.
                        if (CollectionUtils.isEmpty(newBarBean) || CollectionUtils.isEmpty(newBarBean.getTime()) || CollectionUtils.isEmpty(localBarBean) || CollectionUtils.isEmpty(localBarBean.getTime())) {
                            localIndicator.setBars(newBars);
                        } else {
                            // An equal time updates the last local bar in place, a later time
                            // appends all new bars, and an earlier time changes nothing.
                            int end = newBarBean.getTime().compareTo(localBarBean.getTime());
                            if (end == 0) {
                                if (!CollectionUtils.isEmpty(newBarBean.getColor()))
                                    localBarBean.setColor(newBarBean.getColor());

                                localBarBean.setStart(newBarBean.getStart());
                                localBarBean.setEnd(newBarBean.getEnd());

                                if (!CollectionUtils.isEmpty(newBarBean.getTime()))
                                    localBarBean.setTime(newBarBean.getTime());

                                localBarBean.setFill(newBarBean.getFill());
                                localBarBean.setWidth(newBarBean.getWidth());
                            } else if (end > 0) {
                                localIndicator.getBars().addAll(newBars);
                            }
                        }

                    }
                }

                //图标
                if (!CollectionUtils.isEmpty(data.getIcons())) {
                    List<IconBean> newIconBeans = data.getIcons();

                    if (!CollectionUtils.isEmpty(localIndicator.getIcons())) {
                        IconBean newIconBean = newIconBeans.get(0);
                        IconBean localIconBean = localIndicator.getIcons().get(localIndicator.getIcons().size() - 1);

                        // As with bars, a missing item or time on either side replaces the local
                        // icon list.
                        if (CollectionUtils.isEmpty(newIconBean) || CollectionUtils.isEmpty(newIconBean.getTime()) || CollectionUtils.isEmpty(localIconBean) || CollectionUtils.isEmpty(localIconBean.getTime())) {
                            localIndicator.setIcons(newIconBeans);
                        } else {
                            int end = newIconBean.getTime().compareTo(localIconBean.getTime());
                            if (end == 0) {
                                if (!CollectionUtils.isEmpty(newIconBean.getColor()))
                                    localIconBean.setColor(newIconBean.getColor());
                                if (!CollectionUtils.isEmpty(newIconBean.getOffset()))
                                    localIconBean.setOffset(newIconBean.getOffset());
                                localIconBean.setValue(newIconBean.getValue());
                                if (!CollectionUtils.isEmpty(newIconBean.getTips()))
                                    localIconBean.setTips(newIconBean.getTips());
                                if (!CollectionUtils.isEmpty(newIconBean.getIcon()))
                                    localIconBean.setIcon(newIconBean.getIcon());
                            } else if (end > 0) {
                                // A later icon time appends the whole new list. On an equal time,
                                // color, offset, tips and icon are copied to the last local icon
                                // only when non-empty, and value always.
                                localIndicator.getIcons().addAll(newIconBeans);
                            }
                        }

                    }

                }

                //文案
                if (!CollectionUtils.isEmpty(data.getTips())) {
                    List<TipsBean> newTipsBeans = data.getTips();
                    if (!CollectionUtils.isEmpty(localIndicator.getTips())) {
                        TipsBean newTipsBean = newTipsBeans.get(0);

                        TipsBean localTipsBean = localIndicator.getTips().get(localIndicator.getTips().size() - 1);

                        if (CollectionUtils.isEmpty(newTipsBean) ||
                                CollectionUtils.isEmpty(newTipsBean.getTime())
                                || CollectionUtils.isEmpty(localTipsBean) ||
                                CollectionUtils.isEmpty(localTipsBean.getTime())) {
                            localIndicator.setTips(newTipsBeans);
                        } else {
                            int end = newTipsBean.getTime().compareTo(localTipsBean.getTime());
                            if (end == 0) {
                                if (!CollectionUtils.isEmpty(newTipsBean.getColor()))
                                    localTipsBean.setColor(newTipsBean.getColor());

                                if (!CollectionUtils.isEmpty(newTipsBean.getLabels()))
                                    localTipsBean.setLabels(newTipsBean.getLabels());

                                if (!CollectionUtils.isEmpty(newTipsBean.getPosition()))
                                    localTipsBean.setPosition(newTipsBean.getPosition());
                                localTipsBean.setValue(newTipsBean.getValue());
                            } else if (end > 0) {
                                // Tips later than the last local tip are appended; earlier ones
                                // are dropped.
                                localIndicator.getTips().addAll(newTipsBeans);
                            }
                        }

                    }
                }

                //多图标
                if (!CollectionUtils.isEmpty(data.getMultiIcons())) {
                    List<MultiIconsBean> newMultiIconsBeans = data.getMultiIcons();
                    if (!CollectionUtils.isEmpty(localIndicator.getMultiIcons())) {
                        MultiIconsBean newMultiIconsBean = newMultiIconsBeans.get(0);
                        MultiIconsBean localMultiIconsBean = localIndicator.getMultiIcons().get(localIndicator.getMultiIcons().size() - 1);

                        // A missing item or time on either side replaces the local multi-icon
                        // list.
                        if (CollectionUtils.isEmpty(newMultiIconsBean) || CollectionUtils.isEmpty(newMultiIconsBean.getTime())
                                || CollectionUtils.isEmpty(localMultiIconsBean) || CollectionUtils.isEmpty(localMultiIconsBean.getTime())) {
                            localIndicator.setMultiIcons(newMultiIconsBeans);
                        } else {
                            int end = newMultiIconsBean.getTime().compareTo(localMultiIconsBean.getTime());
                            if (end == 0) {
                                if (!CollectionUtils.isEmpty(newMultiIconsBean.getColor()))
                                    localMultiIconsBean.setColor(newMultiIconsBean.getColor());

                                if (!CollectionUtils.isEmpty(newMultiIconsBean.getOffset()))
                                    localMultiIconsBean.setOffset(newMultiIconsBean.getOffset());
                                localMultiIconsBean.setValue(newMultiIconsBean.getValue());
                                if (!CollectionUtils.isEmpty(newMultiIconsBean.getTips()))
                                    localMultiIconsBean.setTips(newMultiIconsBean.getTips());

                                if (!CollectionUtils.isEmpty(newMultiIconsBean.getIcons()))
                                    localMultiIconsBean.setIcons(newMultiIconsBean.getIcons());
                            } else if (end > 0) {
                                localIndicator.getMultiIcons().addAll(newMultiIconsBeans);
                            }
                        }
                    }
                }

                //矩形
                if (!CollectionUtils.isEmpty(data.getRects())) {
                    // Rectangles: an empty local list takes the new list. Otherwise both the last
                    // local rectangle and the first new rectangle need at least two points, or
                    // nothing is merged.
                    List<RectBean> newRectBeans = data.getRects();
                    if (!CollectionUtils.isEmpty(localIndicator.getRects())) {
                        RectBean localRectBean = localIndicator.getRects().get(localIndicator.getRects().size() - 1);
                        RectBean newRectBean = newRectBeans.get(0);
                        if (CollectionUtils.isEmpty(localRectBean.getData()) || CollectionUtils.isEmpty(newRectBean.getData())
                                || CollectionUtils.isEmpty(newRectBean.getData()) || newRectBean.getData().size() <= 1 ||
                                CollectionUtils.isEmpty(localRectBean.getData()) || localRectBean.getData().size() <= 1) {
                            //数据不足，不处理
                        } else {
                            RectBean.ItemBean localstart = localRectBean.getData().get(0);
                            RectBean.ItemBean newstart = newRectBean.getData().get(0);

                            RectBean.ItemBean localend = localRectBean.getData().get(localRectBean.getData().size() - 1);
                            RectBean.ItemBean newend = newRectBean.getData().get(newRectBean.getData().size() - 1);

                            // Start and end are the first and last points of each rectangle.
                            int start = newstart.getTime().compareTo(localstart.getTime());
                            int end = newend.getTime().compareTo(localend.getTime());

                            if (start == 0 && end == 0) {   //首尾时间一致，覆盖首尾数据

                                if (!CollectionUtils.isEmpty(newstart.getTitle()))
                                    localstart.setTitle(newstart.getTitle());
                                if (!CollectionUtils.isEmpty(newstart.getOffset()))
                                    localstart.setOffset(newstart.getOffset());
                                if (!CollectionUtils.isEmpty(newstart.getCode()))
                                    localstart.setCode(newstart.getCode());
                                localstart.setValue(newstart.getValue());

                                if (!CollectionUtils.isEmpty(newend.getTitle()))
                                    localend.setTitle(newend.getTitle());
                                if (!CollectionUtils.isEmpty(newend.getOffset()))
                                    localend.setOffset(newend.getOffset());
                                if (!CollectionUtils.isEmpty(newend.getCode()))
                                    localend.setCode(newend.getCode());
                                localend.setValue(newend.getValue());

                            } else {
                                //首尾时间不一致，追加数据
                                localIndicator.getRects().addAll(newRectBeans);
                            }
                        }
                    } else {
                        localIndicator.setRects(newRectBeans);
                    }
                }
                // Stores the edited object back under the same key read at the lookup above, since
                // both calls pass the same symbol, id, period and fq.
                getInstance().putIndicator(symbol, id, period, landFragment.getIndicatorControl().getFq(), localIndicator);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * 单例Holder
     */
    private static final class SingletonHolder {
        /**
         * Created when SingletonHolder is first initialized, which happens on the first
         * getInstance call.
         */
        public static final KChartDataManager instance = new KChartDataManager();
    }

}
