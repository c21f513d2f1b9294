/*
 * Declares the SQL for the k-line cache: replacing inserts, lookups of cache records by symbol and
 * period or by age, k-line range reads newest first, and deletes by symbol, by symbol and period,
 * or of a whole table. The time filters on kline_data compare strings, so they depend on one
 * fixed-width time format per query.
 */
package com.telrerel.yxg.db.kline;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

/**
 * k 线缓存：Kline_cache（每只股票每个周期一条缓存记录）和 kline_data（k 线）两张表。
 */
@Dao
public interface KlineDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertCache(KlineCache klineCache);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertKlines(List<KlineBean> klineBeans);

    /**
     * No order by: if several records share symbol and period, which one comes back is not
     * defined.
     */
    @Query("select * from Kline_cache where `symbol`=:symbol and `period`=:period limit 1")
    KlineCache queryCache(String symbol, String period);

    /**
     * Strictly earlier: a record written exactly at time is not returned.
     */
    @Query("select * from Kline_cache where `update_time` < :time")
    List<KlineCache> queryCacheBefore(long time);

    /**
     * An empty markets list yields in (), which SQLite treats as matching nothing.
     */
    @Query("select * from Kline_cache where `update_time` < :time and `marketID` in (:markets)")
    List<KlineCache> queryCacheBefore(long time, List<Integer> markets);

    @Query("select * from Kline_cache where `update_time` < :time and `marketID`=:market and `code`=:code limit 1")
    KlineCache queryCacheBefore(long time, int market, String code);

    /**
     * 最新的在前；time 不晚于 endTime、不早于 startTime，最多 count 条。
     */
    @Query("select * from kline_data where `symbol`=:symbol and `period`=:period and `fq`=:fq and `time` <= :endTime and `time` >= :startTime order by `time` desc limit :count")
    List<KlineBean> queryKlines(String symbol, String period, String fq, String startTime, String endTime, int count);

    /**
     * 比 time 更早的 k 线，最新的在前，最多 count 条。
     */
    @Query("select * from kline_data where `symbol`=:symbol and `period`=:period and `fq`=:fq and `time` < :time order by `time` desc limit :count")
    List<KlineBean> queryKlinesBefore(String symbol, String period, String fq, String time, int count);

    /**
     * fq is not filtered, so bars of every adjustment type for that symbol and period are deleted.
     */
    @Query("delete from kline_data where `symbol`=:symbol and `period`=:period")
    int deleteKlines(String symbol, String period);

    @Query("delete from Kline_cache where `symbol`=:symbol and `period`=:period")
    int deleteCache(String symbol, String period);

    @Query("delete from kline_data where `symbol` in (:symbols)")
    int deleteKlines(List<String> symbols);

    @Query("delete from Kline_cache where `symbol` in (:symbols)")
    int deleteCaches(List<String> symbols);

    @Query("delete from kline_data")
    int deleteAllKlines();

    @Query("delete from Kline_cache")
    int deleteAllCaches();
}
