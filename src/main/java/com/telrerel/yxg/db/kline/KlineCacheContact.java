/*
 * Bundles one Kline_cache record with its list of k-line beans so they travel as one value; plain
 * fields, the setter keeps the given list itself.
 */
package com.telrerel.yxg.db.kline;

import java.util.List;

/**
 * 一次写入 k 线缓存的内容：缓存记录和它的 k 线。
 */
public class KlineCacheContact {
    private KlineCache dayKlineCache;
    private List<KlineBean> kineDatas;

    public KlineCache getDayKlineCache() {
        return dayKlineCache;
    }

    public void setDayKlineCache(KlineCache dayKlineCache) {
        this.dayKlineCache = dayKlineCache;
    }

    public List<KlineBean> getKineDatas() {
        return kineDatas;
    }

    public void setKineDatas(List<KlineBean> kineDatas) {
        this.kineDatas = kineDatas;
    }
}
