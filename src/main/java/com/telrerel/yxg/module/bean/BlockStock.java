/*
 * Links one stock, by market id and code, to a block number; all fields are public and mutable.
 */
package com.telrerel.yxg.module.bean;

public class BlockStock {
    public int marketId;
    public String code;
    public int block;

    public BlockStock(int marketId, String code, int block) {
        this.marketId = marketId;
        this.code = code;
        this.block = block;
    }
}
