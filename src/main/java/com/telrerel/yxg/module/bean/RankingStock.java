/*
 * A Symbol tagged with the number of the list it ranks in. transferSymbol builds these from a list
 * of quotes, and getField maps a list number to its sort Field.
 */
package com.telrerel.yxg.module.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 排行榜中的一只股票，type 为所在榜单的编号
 */
public class RankingStock extends Symbol {

    public int type;

    /**
     * 把一个榜单的行情转成排行股票
     */
    public static List<RankingStock> transferSymbol(int type, List<Symbol> symbols) {
        // Always returns a new list, and an empty one rather than null when symbols is null.
        List<RankingStock> list = new ArrayList<>();
        if (symbols == null) return list;
        for (Symbol symbol : symbols) {
            RankingStock stock = new RankingStock();
            // Each entry is a fresh RankingStock filled by copy and then stamped with type, so the
            // result keeps the order of symbols.
            stock.copy(symbol);
            stock.type = type;
            list.add(stock);
        }
        return list;
    }

    /**
     * 榜单编号对应的排序参数：0 涨幅榜，1 跌幅榜，2 成交量榜，3 成交额榜，12-14 涨幅榜
     */
    public static Field getField(int type) {
        switch (type) {
            case 1:
                return new Field(1, 0);
            case 2:
                return new Field(9, 1);
            case 3:
                return new Field(14, 1);
            // Types 0, 12, 13, 14 and any other unlisted value land here; for example,
            // getField(13) returns the same values as getField(0).
            default:
                return new Field(1, 1);
        }
    }
}
