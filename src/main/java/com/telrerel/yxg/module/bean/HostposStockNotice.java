/*
 * Response wrapper on top of EntityBase that carries a list of stock notices. Each notice has a
 * symbol, a name, a price, a time string and a reason.
 */
package com.telrerel.yxg.module.bean;

import com.telrerel.yxg.module.base.EntityBase;

import java.util.List;

public class HostposStockNotice extends EntityBase {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String dzSymbol;
        private String symbolName;
        /**
         * A plain double defaulting to 0.0, not NaN as in other beans here, so a missing price
         * cannot be told apart from zero.
         */
        private double posPrice;
        private String posTime;
        private String reason;

        public String getDzSymbol() {
            return dzSymbol;
        }

        public String getSymbolName() {
            return symbolName;
        }

        public double getPosPrice() {
            return posPrice;
        }

        public String getPosTime() {
            return posTime;
        }

        public String getReason() {
            return reason;
        }
    }
}
