/*
 * Converts Symbol lists into BaseStock lists and builds maps keyed by getKey() for merging pushed
 * updates. Each conversion picks a display name through a fallback chain, copies the symbol, and
 * keeps or blanks its prices depending on the quote level that SubscribeUtils reports for the
 * market. The merging map builders fold later duplicates into the first object seen, and copyPush
 * uses such a map to refresh a target list in place.
 */
package com.telrerel.yxg.utils.market;

import android.content.Context;
import android.text.TextUtils;

import com.telrerel.yxg.module.bean.BaseStock;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.view.widget.market.CandleChart;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 行情转换工具类
 */
public final class TransferUtils {


    /**
     * Symbol转BaseStock
     * @param copyAll 是否copyAll
     * @param list Symbol集合
     * @return 转后的集合
     */
    public static List<BaseStock> transferSymbol(boolean copyAll, List<Symbol> list) {
        // A null list gives a new empty list, never null.
        if(list != null) {
            List<BaseStock> stock = new ArrayList<>(list.size());
            for(Symbol symbol : list) {
                String name = transferName(BUtils.getApp(), symbol);
                int quote = SubscribeUtils.getQuote(BUtils.getApp(), symbol.market);
                boolean cpp = MarketUtils.isCNFutures(BUtils.getApp(), symbol.market);
                BaseStock baseStock = new BaseStock();

                // copyAll chooses between copyOnly and copyOnlyWithoutLastClose; lastClose is then
                // set below either way.
                if (copyAll) {
                    baseStock.copyOnly(symbol);
                } else {
                    baseStock.copyOnlyWithoutLastClose(symbol);
                }

                baseStock.name = name;
                // Only quote level 1 keeps prices, and for markets that MarketUtils reports as
                // isCNFutures, lastClose takes the settle price. Any other level sets both
                // lastClose and price to NaN.
                if(quote == 1) {
                    baseStock.lastClose = cpp ? symbol.getSettlePrice() : symbol.lastClose;
                } else {
                    baseStock.lastClose = Double.NaN;
                    baseStock.price = Double.NaN;
                }
                stock.add(baseStock);
            }
            return stock;
        }
        return new ArrayList<>(0);
    }

    /**
     * Symbol转BaseStock
     * @param list Symbol集合
     * @return 转后的集合
     */
    public static List<BaseStock> transferSymbol(List<Symbol> list,boolean quote) {
        if(list != null) {
            List<BaseStock> stock = new ArrayList<>(list.size());
            for(Symbol symbol : list) {
                
                String name = transferName(BUtils.getApp(), symbol);
                int mQuote = SubscribeUtils.getQuote(BUtils.getApp(), symbol.market);
                // When quote is false the level is forced to 1, so prices are kept whatever the
                // subscription says.
                if(!quote){
                    mQuote = 1;
                }
                boolean cpp = MarketUtils.isCNFutures(BUtils.getApp(), symbol.market);
                BaseStock baseStock = new BaseStock();
                baseStock.copyOnly(symbol);

                baseStock.name = name;
                if(mQuote == 1) {
                    baseStock.lastClose = cpp ? symbol.getSettlePrice() : symbol.lastClose;
                } else {
                    baseStock.lastClose = Double.NaN;
                    baseStock.price = Double.NaN;
                }
                stock.add(baseStock);
            }
            return stock;
        }
        return new ArrayList<>(0);
    }

    public static String transferName(Context context, Symbol symbol) {
        if(symbol == null) {
            return "--";
        }
        return transferName(context, symbol.name, symbol.twName, symbol.enName);
    }

    public static String transferName(Context context, BaseStock stock) {
        if(stock == null) {
            return "--";
        }
        return transferName(context, stock.name, stock.twName, stock.enName);
    }

    /**
     * Returns the first non-empty of name, twName and enName, or "--" if all are empty. For
     * example, an empty name with twName "A" gives "A".
     */
    public static String transferName(Context context, String name, String twName, String enName) {
        if(!TextUtils.isEmpty(name)) {
            return name;
        }
        if(!TextUtils.isEmpty(twName)) {
            return twName;
        }
        if(!TextUtils.isEmpty(enName)) {
            return enName;
        }
        return "--";
    }

    public static void copyPush(List<Symbol> symbols, List<Symbol> origin) {
        // Returns early when either list is null or empty. Otherwise each target symbol whose key
        // appears in origin takes the push fields from the merged origin entry, and unmatched
        // symbols are left as they are.
        if( symbols == null || origin == null
            || symbols.size() == 0 || origin.size() == 0)
            return;

        Map<String, Symbol> symbolMap = newCopyPush(origin);

        for(Symbol s : symbols) {
            Symbol source = symbolMap.get(s.getKey());
            if (source != null) {
                s.copyPush(source);
            }
        }
    }

    /**
     * On a repeated key, the later symbol's push data is copied into the first one seen, and that
     * first object stays in the map. Origin entries that share a key are therefore changed in
     * place and merged in list order.
     */
    public static Map<String, Symbol> newCopyPush(List<Symbol> origin) {
        Map<String, Symbol> list = new HashMap<>(origin.size());
        for (Symbol s : origin) {
            String key = s.getKey();
            if (list.containsKey(key)) {
                Symbol existing = list.get(key);
                if (existing != null) {
                    existing.copyPush(s);
                    s = existing;
                }
            }
            list.put(key, s);
        }
        return list;
    }

    /**
     * Same merging as newCopyPush but through BaseStock.copy, so the first instance for each key
     * takes in the later ones.
     */
    public static Map<String, BaseStock> baseStockCopyPush(List<BaseStock> origin) {
        Map<String, BaseStock> list = new HashMap<>(origin.size());
        for (BaseStock s : origin) {
            String key = s.getKey();
            if (list.containsKey(key)) {
                BaseStock existing = list.get(key);
                if (existing != null) {
                    existing.copy(s);
                    s = existing;
                }
            }
            list.put(key, s);
        }
        return list;
    }

    /**
     * 按key建立映射，相同key保留最后一个
     */
    public static Map<String, CandleChart.Candle> newCandleCopy(List<CandleChart.Candle> origin) {
        // Unlike the merging builders, a later candle simply replaces an earlier one with the same
        // key.
        Map<String, CandleChart.Candle> list = new HashMap<>(origin.size());
        for (CandleChart.Candle s : origin) {
            String key = s.getKey();
            list.put(key, s);
        }
        return list;
    }

    /**
     * A plain key index with no merging; for a duplicate key the last symbol wins.
     */
    public static Map<String, Symbol> transferSymbolToMap(List<Symbol> origin) {
        Map<String, Symbol> symbolMap = new HashMap<>(origin.size());
        for (Symbol item : origin) {
            symbolMap.put(item.getKey(), item);
        }
        return symbolMap;
    }
}
