/*
 * Holds two settings objects of the same shape, proto and mbc, each with a unify string, a list of
 * integer markets and a list of merch strings; either may be null.
 */
package com.telrerel.yxg.module.bean;

import java.util.List;

public class CacheDataBean {
    private DataBean proto;
    private DataBean mbc;

    public DataBean getProto() {
        return proto;
    }

    public DataBean getMbc() {
        return mbc;
    }

    public static class DataBean {
        private String unify;
        private List<Integer> markets;
        private List<String> merchs;

        public String getUnify() {
            return unify;
        }

        public List<Integer> getMarkets() {
            return markets;
        }

        public List<String> getMerchs() {
            return merchs;
        }
    }
}
