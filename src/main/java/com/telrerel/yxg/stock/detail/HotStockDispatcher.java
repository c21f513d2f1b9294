/*
 * Starts a hot-sector load through a new HotStockLoader on the path that also fetches per-sector
 * up/down counts, and reports every stage to the given listener.
 */
package com.telrerel.yxg.stock.detail;

import android.util.SparseArray;

import androidx.lifecycle.LifecycleOwner;

import com.telrerel.yxg.module.bean.Parameter;

public class HotStockDispatcher {
    public void dispatchHotStock(LifecycleOwner owner,
                                 SparseArray<Parameter> parameters,
                                 HotStockLoader.HotStockListener listener) {
        HotStockLoader loader = new HotStockLoader(owner);
        loader.loadHotStockWithListener(parameters, listener);
    }
}
