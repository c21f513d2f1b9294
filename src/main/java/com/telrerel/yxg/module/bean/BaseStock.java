/*
 * Carries one stock's static details (names, codes, decimals, trading-time id) and its latest
 * time, price and previous close, on top of the market and code in SymbolMark. The copy methods
 * fill it from other objects to different depths: copy(BaseStock) takes everything except the
 * selected flag, copySymbolDetail takes only static fields, copyOnly adds price and lastClose, and
 * copyPush takes only time and a price that is not NaN. Change and percent change are computed on
 * each call from price and lastClose, so they follow any copy.
 */
package com.telrerel.yxg.module.bean;

import android.content.Context;

import com.telrerel.yxg.utils.market.QuoteUtils;
import com.telrerel.yxg.utils.market.Stocks;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表、搜索历史和详情页之间传递的股票基本信息（市场和代码见 SymbolMark）；价格未知时为 NaN
 */
public class BaseStock extends SymbolMark {

    public String symbol;
    public String commodityCode;
    public String tradeCode;
    public String name;
    public String enName;
    public String twName;
    public int dec;
    public int tradeTimeId;
    public String time;
    public double price = Double.NaN;
    public double lastClose = Double.NaN;
    /**
     * No copy method transfers this flag, so it survives every refresh of the stock's data.
     */
    private boolean selected;

    public BaseStock() {
    }

    public BaseStock(int marketId, String code) {
        super(marketId, code);
    }

    /**
     * Takes only market and code from the SimpleStock; everything else keeps its default.
     */
    public BaseStock(SimpleStock stock) {
        this(stock.marketId, stock.code);
    }

    public static BaseStock create(String name, String code, int marketId, int dec, double price, double lastClose) {
        BaseStock stock = new BaseStock(marketId, code);
        stock.name = name;
        stock.dec = dec;
        stock.price = price;
        stock.lastClose = lastClose;
        return stock;
    }

    /**
     * 占位的“更多”一行，marketId 为 -1
     */
    public static BaseStock createEmpty() {
        BaseStock stock = new BaseStock();
        // Every other field keeps its default: null code and names, NaN price and lastClose.
        stock.marketId = -1;
        return stock;
    }

    /**
     * size 个空股票，名称和价格显示为 "--"
     */
    public static List<BaseStock> createEmptyList(int size) {
        List<BaseStock> list = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            // Each entry is a separate instance, so changing one leaves the rest alone; a size of
            // 0 gives an empty list, and a negative size makes the ArrayList constructor throw.
            list.add(new BaseStock());
        }
        return list;
    }

    public SimpleStock getSimpleStock() {
        return new SimpleStock(marketId, code);
    }

    /**
     * Derived from marketId and code, so the key changes whenever a copy changes either one.
     */
    public String getKey() {
        return Stocks.getKey(marketId, code);
    }

    /**
     * Computed from the current price and lastClose on each call, not stored.
     */
    public double getChange() {
        return QuoteUtils.getChang(price, lastClose);
    }

    public double getChangePct() {
        return QuoteUtils.getChangPercent(price, lastClose);
    }

    /**
     * Matches on market id and code only; when this stock's code is null it never matches, even
     * another null code.
     */
    public boolean isSameAs(Symbol o) {
        return o != null && o.market == marketId && code != null && code.equals(o.code);
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Unlike copy(Symbol), this reads marketId from the field of the same name; the selected flag
     * is left untouched, and a null argument changes nothing.
     */
    public void copy(BaseStock o) {
        if (o == null) return;
        marketId = o.marketId;
        code = o.code;
        symbol = o.symbol;
        commodityCode = o.commodityCode;
        tradeCode = o.tradeCode;
        name = o.name;
        enName = o.enName;
        twName = o.twName;
        dec = o.dec;
        tradeTimeId = o.tradeTimeId;
        time = o.time;
        price = o.price;
        lastClose = o.lastClose;
    }

    /**
     * 基本信息、现价和昨收都取自 o
     */
    public void copy(Symbol o) {
        if (o == null) return;
        copySymbolDetail(o);
        time = o.time;
        price = o.price;
        lastClose = o.lastClose;
    }

    /**
     * 窝轮列表只带代码和现价，名称等由详情页请求行情后补上
     */
    public void copy(Warrant o, Context context) {
        if (o == null) return;
        // Only market, code and price change; name, dec, lastClose and the other fields keep
        // whatever values the object already had.
        marketId = o.marketId;
        code = o.code;
        price = o.price;
    }

    /**
     * Ends up the same as copy(Symbol) except that time is not taken from o.
     */
    public void copyOnly(Symbol o) {
        if (o == null) return;
        copyOnlyWithoutLastClose(o);
        lastClose = o.lastClose;
    }

    /**
     * Static details plus price; time and lastClose keep their previous values.
     */
    public void copyOnlyWithoutLastClose(Symbol o) {
        if (o == null) return;
        copySymbolDetail(o);
        price = o.price;
    }

    /**
     * 只取代码、名称、精度等静态信息，不取行情
     */
    public void copySymbolDetail(Symbol o) {
        if (o == null) return;
        marketId = o.market;
        code = o.code;
        symbol = o.symbol;
        commodityCode = o.commodityCode;
        tradeCode = o.tradeCode;
        name = o.name;
        enName = o.enName;
        twName = o.twName;
        dec = o.dec;
        tradeTimeId = o.tradeTimeId;
    }

    /**
     * 合并推送：时间总是更新，推送里为 NaN 的价格保留原值
     */
    public void copyPush(Symbol o) {
        // For example, with a price of 10.5 and a push that has a new time and a NaN price, only
        // time changes and price stays 10.5; lastClose and static details are never touched here.
        if (o == null) return;
        time = o.time;
        if (!Double.isNaN(o.price)) {
            price = o.price;
        }
    }
}
