/*
 * Wraps a login reply whose data object carries a session id; both levels are read-only here.
 */
package com.telrerel.yxg.module.bean;

public class IndicatorLoginBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String sessionId;

        public String getSessionId() {
            return sessionId;
        }
    }
}
