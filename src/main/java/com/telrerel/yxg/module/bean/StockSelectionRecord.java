/*
 * Wraps a list of DataBean entries, each a symbol name and a symbol string, all read-only; the
 * outer list is null until filled.
 */
package com.telrerel.yxg.module.bean;

import java.util.List;

/**
 * 选股记录（/api/v2/sc/assess/sectors/stocks）
 */
public class StockSelectionRecord {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String smybolName;
        private String dZsymbol;

        public String getSmybolName() {
            return smybolName;
        }

        /**
         * The getter keeps the lowercase d of the field name, giving getdZsymbol.
         */
        public String getdZsymbol() {
            return dZsymbol;
        }
    }
}
