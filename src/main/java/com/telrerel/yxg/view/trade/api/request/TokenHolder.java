/*
 * A query request that carries a token, with its query fields copied from the source.
 */
package com.telrerel.yxg.view.trade.api.request;

/**
 * 包含 token 的请求
 */
public class TokenHolder extends QueryBase {
    public String token;

    public TokenHolder(QueryBase request) {
        super(request);
    }
}
