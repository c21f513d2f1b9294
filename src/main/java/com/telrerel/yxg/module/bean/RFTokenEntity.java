/*
 * Trading-token response with a top-level msg beside data, where data holds an account name and a
 * token. Check data for null before reading the token.
 */
package com.telrerel.yxg.module.bean;

/**
 * 交易 token（/api/v2/rsl/account/token）
 */
public class RFTokenEntity {

    private String msg;
    private Data data;

    public String getMsg() {
        return msg;
    }

    public Data getData() {
        return data;
    }

    public static class Data {

        private String name;
        private String token;

        public String getName() {
            return name;
        }

        public String getToken() {
            return token;
        }
    }
}
