/*
 * Static wrappers around the kline DAO run each query or write on the calling thread and then pass
 * the result to the listener, if one is given, before returning. Callers store a cache record with
 * its klines. They read klines back through either the expiry check or the paging query, and they
 * list old cache records by write time or market. Deletes work by symbol or across the whole
 * table. No state is kept here, and each call fetches the DAO from the database singleton.
 */
package com.telrerel.yxg.db.kline;

import androidx.lifecycle.LifecycleOwner;

import com.telrerel.yxg.db.ZyDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * k 线缓存的读写。查询在调用的线程上完成，结果同步交给 listener。
 */
public class KlineDbManager {

    public interface KlineCacheInfoListener {
        void getKlineCacheSuccess(KlineCache klineCache);
    }

    public interface KlineCacheListener {
        void getKlineCacheSuccess(List<KlineCache> cacheList);
    }

    public interface KlineDataListener {
        void getKlineDataSuccess(List<KlineBean> klineBeans);
    }

    public interface KlineSaveSuccessFul {
        void saveCacheSuccess();
    }

    /**
     * The DAO is looked up again on every call instead of being held in a field, so each operation
     * goes through ZyDatabase.get().
     */
    private static KlineDao dao() {
        return ZyDatabase.get().getDayKlineDao();
    }

    /**
     * 一只股票一个周期的缓存记录，没有时为 null。
     */
    public static void getKlineCache(String symbol, String period, KlineCacheInfoListener listener) {
        KlineCache cache = dao().queryCache(symbol, period);
        if (listener != null) {
            listener.getKlineCacheSuccess(cache);
        }
    }

    /**
     * 写入缓存记录和它的 k 线。
     */
    public static void add(KlineCacheContact contact) {
        add(contact, null);
    }

    /**
     * A null contact returns at once, and the listener is not called. Otherwise the cache record
     * is written before the klines, and the listener fires only after both inserts return. An
     * empty kline list skips insertKlines but still stores the record.
     */
    public static void add(KlineCacheContact contact, KlineSaveSuccessFul listener) {
        if (contact == null) {
            return;
        }
        if (contact.getDayKlineCache() != null) {
            dao().insertCache(contact.getDayKlineCache());
        }
        if (contact.getKineDatas() != null && !contact.getKineDatas().isEmpty()) {
            dao().insertKlines(contact.getKineDatas());
        }
        if (listener != null) {
            listener.saveCacheSuccess();
        }
    }

    /**
     * 只写入 k 线。
     */
    public static void insertKlineCache(List<KlineBean> klineBeans) {
        // Null or empty input returns without reaching the DAO, so insertKlines is never handed an
        // empty list.
        if (klineBeans == null || klineBeans.isEmpty()) {
            return;
        }
        dao().insertKlines(klineBeans);
    }

    /**
     * 缓存过期时清掉这只股票这个周期的缓存并返回空列表；否则返回缓存的 k 线（最新的在前）：
     * 不晚于 endTime，有 startTime（交易日）时不早于它，count 大于 0 时最多 count 条。
     */
    public static void deleteAllKineAndGetKline(LifecycleOwner lifecycleOwner, boolean expired, String symbol, String period, String fq,
                                                int count, String endTime, String startTime, KlineDataListener listener) {
        List<KlineBean> klines;
        if (expired) {
            // Klines are deleted before their cache record. The listener still gets an empty list,
            // so an expired cache reaches the caller the same way as a miss.
            dao().deleteKlines(symbol, period);
            dao().deleteCache(symbol, period);
            klines = new ArrayList<>();
        } else {
            // A count of zero or below is sent as -1, so count 0 and count -5 both query with -1.
            // Null fq and startTime are sent as empty strings, but endTime is passed as given.
            klines = dao().queryKlines(symbol, period, fq == null ? "" : fq, startTime == null ? "" : startTime,
                    endTime, count > 0 ? count : -1);
        }
        if (listener != null) {
            listener.getKlineDataSuccess(klines);
        }
    }

    /**
     * 比 time 更早的一页缓存 k 线（最新的在前）。
     */
    public static void getKlineDatas(LifecycleOwner lifecycleOwner, String symbol, String period, String fq, int count, String time,
                                     KlineDataListener listener) {
        // Unlike the expiry path, count is passed unchanged and time is not turned from null into
        // an empty string; only fq is.
        List<KlineBean> klines = dao().queryKlinesBefore(symbol, period, fq == null ? "" : fq, time, count);
        if (listener != null) {
            listener.getKlineDataSuccess(klines);
        }
    }

    /**
     * 写入时间早于 time 的缓存记录。
     */
    public static void getAllKlineCacheByTime(long time, KlineCacheListener listener) {
        List<KlineCache> list = dao().queryCacheBefore(time);
        if (listener != null) {
            listener.getKlineCacheSuccess(list);
        }
    }

    /**
     * 这些市场里写入时间早于 time 的缓存记录。
     */
    public static void getKlineCacheByMarket(long time, List<Integer> markets, KlineCacheListener listener) {
        List<KlineCache> list = dao().queryCacheBefore(time, markets);
        if (listener != null) {
            listener.getKlineCacheSuccess(list);
        }
    }

    /**
     * 一只股票写入时间早于 time 的缓存记录，没有时为 null。
     */
    public static void getKlineCacheByMarket(long time, int market, String code, KlineCacheInfoListener listener) {
        KlineCache cache = dao().queryCacheBefore(time, market, code);
        if (listener != null) {
            listener.getKlineCacheSuccess(cache);
        }
    }

    /**
     * 清掉这些股票的全部缓存（服务器在 unifyTime 统一了数据）。
     */
    public static void deleteAllKlineCache(List<String> symbols, String unifyTime) {
        // A null or empty symbol list returns before either bulk delete runs. Klines go first,
        // then their cache records.
        if (symbols == null || symbols.isEmpty()) {
            return;
        }
        dao().deleteKlines(symbols);
        dao().deleteCaches(symbols);
    }

    /**
     * 清空 k 线缓存。
     */
    public static void deleteKlineTable() {
        // Klines are cleared before the cache records, in the same order as the other delete
        // paths.
        dao().deleteAllKlines();
        dao().deleteAllCaches();
    }
}
