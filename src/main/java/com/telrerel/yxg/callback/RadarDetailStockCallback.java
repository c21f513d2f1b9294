/*
 * Receives radar detail stock entries as a CopyOnWriteArrayList, iterable during concurrent
 * modification.
 */
package com.telrerel.yxg.callback;

import com.telrerel.yxg.module.bean.RadarDetailStockEntity;

import java.util.concurrent.CopyOnWriteArrayList;

public interface RadarDetailStockCallback {
    void getRadarDetailStock(CopyOnWriteArrayList<RadarDetailStockEntity> list);
}
