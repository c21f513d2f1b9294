/*
 * A row of Kline_cache recording, per stock symbol and period, when k-lines were cached, together
 * with market id and code; KlineDao selects these rows by update_time to find older entries.
 */
package com.telrerel.yxg.db.kline;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 一只股票一个周期的 k 线缓存记录：kline_data 里缓存的 k 线什么时候写入的。
 */
@Entity(tableName = "Kline_cache")
public class KlineCache {
    @ColumnInfo(name = "kline_cache_id")
    @PrimaryKey(autoGenerate = true)
    private int klineCacheId;
    /**
     * 首次写入时间（毫秒）
     */
    @ColumnInfo(name = "update_time")
    private long updateTime;
    private String symbol;
    private String period;
    /**
     * Stored in column marketID, the name every query must use.
     */
    @ColumnInfo(name = "marketID")
    private int marketId;
    private String code;

    public int getKlineCacheId() {
        return klineCacheId;
    }

    public void setKlineCacheId(int klineCacheId) {
        this.klineCacheId = klineCacheId;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public int getMarketId() {
        return marketId;
    }

    public void setMarketId(int marketId) {
        this.marketId = marketId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
