/*
 * Static helpers that store market snapshot rows through the symbol DAO and read them back by
 * code.market key, optionally pruning stale rows first; every call hits the database directly on
 * the calling thread.
 */
package com.telrerel.yxg.db.symbol;

import androidx.lifecycle.LifecycleOwner;

import com.telrerel.yxg.db.ZyDatabase;

import java.util.List;

/**
 * 行情快照缓存的读写。查询在调用的线程上完成，结果同步交给 listener。
 */
public class SymbolDbManager {

    public interface SymbolDataListener {
        void getSymbolDataSuccess(List<SymbolData> list);
    }

    public static void inertSymbolList(List<SymbolData> list) {
        // Null or empty input returns early, so no insert is issued.
        if (list == null || list.isEmpty()) {
            return;
        }
        ZyDatabase.get().getSymbolDao().insert(list);
    }

    /**
     * 交易时间内缓存的快照已过时：先删掉这些股票在 time 之前写入的快照；再返回剩下的缓存快照。
     * keys 为 code.market。
     */
    public static void deleteSymbolAndGet(LifecycleOwner lifecycleOwner, boolean isTradeTime, List<String> keys, long time,
                                          SymbolDataListener listener) {
        SymbolDao dao = ZyDatabase.get().getSymbolDao();
        // Pruning runs before the query so that removed rows can't appear in the returned list.
        if (isTradeTime) {
            dao.deleteBefore(keys, time);
        }
        List<SymbolData> list = dao.queryByKeys(keys);
        if (listener != null) {
            listener.getSymbolDataSuccess(list);
        }
    }
}
