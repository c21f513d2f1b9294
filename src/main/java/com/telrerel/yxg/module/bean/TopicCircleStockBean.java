/*
 * Response listing the most discussed stocks, each with a name and a stockNum. Both are kept as
 * strings, so no number parsing happens here.
 */
package com.telrerel.yxg.module.bean;

import java.util.List;

/**
 * 话题圈讨论最多的股票（/api/v2/tc/room/stockShow）
 */
public class TopicCircleStockBean {

    private List<StockShowList> stockShowList;

    public List<StockShowList> getStockShowList() {
        return stockShowList;
    }

    public static class StockShowList {

        private String stockName;
        private String stockNum;

        public String getStockName() {
            return stockName;
        }

        public String getStockNum() {
            return stockNum;
        }
    }
}
