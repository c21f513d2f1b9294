/*
 * Response wrapping a list of ZyInPermBean, one per indicator, each with code, name, grant flag,
 * native flag and an optional ParamsBean. ParamsBean limits where an indicator applies by periods,
 * fq values, symbols and markets, and its mode decides isMainChart. The setters on item code,
 * name, granted, params, mode, fq and symbols let the client rewrite these values after parsing.
 */
package com.telrerel.yxg.module.bean;

import java.util.List;

/**
 * 用户可用的指标列表（app_indicator_favor）
 */
public class ZyIndicatorListEntity {

    private List<ZyInPermBean> data;

    public List<ZyInPermBean> getData() {
        return data;
    }

    public void setData(List<ZyInPermBean> data) {
        this.data = data;
    }

    /**
     * 一个指标及其权限：granted 为 1 有权限，is_native 为 1 本地计算
     */
    public static class ZyInPermBean {

        private String item_code;
        private String item_name;
        /**
         * Both flags are ints, so absent values read as 0, which fails the equals-1 tests for
         * granted and native.
         */
        private int granted;
        private int is_native;
        private ParamsBean params;

        public String getItem_code() {
            return item_code;
        }

        public void setItem_code(String item_code) {
            this.item_code = item_code;
        }

        public String getItem_name() {
            return item_name;
        }

        public void setItem_name(String item_name) {
            this.item_name = item_name;
        }

        public int getGranted() {
            return granted;
        }

        public void setGranted(int granted) {
            this.granted = granted;
        }

        public int getIs_native() {
            return is_native;
        }

        public ParamsBean getParams() {
            return params;
        }

        /** Mode 1 indicators are drawn on the main (price) chart. */
        public boolean isMainChart() {
            // A missing params block counts as not main chart instead of throwing. For example,
            // params with mode 2 and null params both give false.
            return params != null && params.getMode() == 1;
        }

        public void setParams(ParamsBean params) {
            this.params = params;
        }
    }

    /**
     * 指标参数：mode 为 1 画在主图，symbols/markets 限定可用的股票或市场
     */
    public static class ParamsBean {

        private int mode;
        private int complex;
        private int no_classic;
        private List<String> periods;
        /**
         * These lists are null when the JSON omits them, so callers must handle null as well as
         * empty.
         */
        private List<Integer> fq;
        private List<String> symbols;
        private List<Integer> markets;

        public int getMode() {
            return mode;
        }

        public void setMode(int mode) {
            this.mode = mode;
        }

        public int getComplex() {
            return complex;
        }

        public int getNo_classic() {
            return no_classic;
        }

        public List<String> getPeriods() {
            return periods;
        }

        public List<Integer> getFq() {
            return fq;
        }

        public void setFq(List<Integer> fq) {
            this.fq = fq;
        }

        public List<String> getSymbols() {
            return symbols;
        }

        public void setSymbols(List<String> symbols) {
            this.symbols = symbols;
        }

        public List<Integer> getMarkets() {
            return markets;
        }

    }
}
