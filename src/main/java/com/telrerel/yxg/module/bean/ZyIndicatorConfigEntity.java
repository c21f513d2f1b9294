/*
 * Config response with a script version string, a script address and a list of indicator items.
 * Each ItemsBean names one indicator code and its compose list. Each ComposeBean is one
 * sub-indicator with a mode, a strategy and target strings. Only the version, items and mode have
 * setters.
 */
package com.telrerel.yxg.module.bean;

import java.util.List;

/**
 * 画布配置（/api/v2/sc/config/app_canvas）：指标脚本版本和地址、各指标的组成
 */
public class ZyIndicatorConfigEntity {

    private String js_version;
    private String js_ind;
    private List<ItemsBean> items;

    public String getJs_version() {
        return js_version;
    }

    public void setJs_version(String js_version) {
        this.js_version = js_version;
    }

    public String getJs_ind() {
        return js_ind;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public static class ItemsBean {

        private String ind_code;
        private List<ComposeBean> compose;

        public String getInd_code() {
            return ind_code;
        }

        public List<ComposeBean> getCompose() {
            return compose;
        }

        /**
         * 组合指标的一个子指标：mode 为 1 且 targets 首项为 stock 时取股票本身的指标数据
         */
        public static class ComposeBean {

            private String ind_code;
            /**
             * This is an int, so an absent mode reads as 0 and never matches the mode 1 case.
             */
            private int mode;
            private String strategy;
            /**
             * This may be null or empty when absent, so check it before reading the first item.
             */
            private List<String> targets;

            public String getInd_code() {
                return ind_code;
            }

            public int getMode() {
                return mode;
            }

            public void setMode(int mode) {
                this.mode = mode;
            }

            public String getStrategy() {
                return strategy;
            }

            public List<String> getTargets() {
                return targets;
            }

        }
    }
}
