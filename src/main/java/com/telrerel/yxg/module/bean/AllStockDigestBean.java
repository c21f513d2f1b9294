/*
 * Wraps a list of stock digests in a public data field that is read directly.
 */
package com.telrerel.yxg.module.bean;

import com.telrerel.yxg.db.stock.StockDigest;

import java.util.List;

public class AllStockDigestBean {
    public List<StockDigest> data;
}
