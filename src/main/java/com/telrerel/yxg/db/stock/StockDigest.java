/*
 * Room maps each public field to a stock_digest column, and symbol is the primary key. symbol
 * starts as an empty string, so a freshly built object already meets its @NonNull constraint. The
 * three methods work only on fields already loaded and never query the table.
 */
package com.telrerel.yxg.db.stock;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 股票代码对照：本 App 的股票代码（symbol）对应的行情代码（dzCode）和行情市场（dzMarket），
 * 来自 /market/dzMapping，存在 stock_digest 表。
 */
@Entity(tableName = "stock_digest")
public class StockDigest {
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "stock_symbol")
    public String symbol = "";
    /**
     * 行情代码
     */
    @ColumnInfo(name = "stock_code")
    public String dzCode;
    /**
     * 行情市场（数字）
     */
    @ColumnInfo(name = "stock_market")
    public String dzMarket;
    /**
     * 同步时间，下次增量同步从最大的同步时间开始
     */
    @ColumnInfo(name = "sync_time")
    public long syncTime;
    @ColumnInfo(name = "trade_code")
    public String tradeCode;
    public String kind;
    @ColumnInfo(name = "sector_kind")
    public String sectorKind;
    /**
     * 沪股通 / 深股通标的
     */
    @ColumnInfo(name = "is_sh_2_hk")
    public boolean isSh2Hk;
    @ColumnInfo(name = "is_sz_2_hk")
    public boolean isSz2Hk;

    /**
     * Returns dzMarket as stored, which may be null or empty; call isHasMarket first when an empty
     * market must be told apart.
     */
    public String getMarket() {
        return dzMarket;
    }

    /**
     * TextUtils.isEmpty counts both null and "" as no market, so a row whose dzMarket was never
     * filled reports false.
     */
    public boolean isHasMarket() {
        return !TextUtils.isEmpty(dzMarket);
    }

    /**
     * 是否沪深港通标的
     */
    public boolean isHSGT() {
        return isSh2Hk || isSz2Hk;
    }
}
