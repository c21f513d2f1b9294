/*
 * Counts of rising and falling stocks for a market or block.
 */
package com.telrerel.yxg.module.bean;

import java.io.Serializable;

/**
 * 市场或板块的涨跌家数（65/69）
 */
public class UpDownNum implements Serializable {

    public int market;

    public int block;

    public int up;

    public int down;

    public UpDownNum() {
    }

    public UpDownNum(int market, int up, int down) {
        this.market = market;
        // Copies market into block as well, so UpDownNum(1, 30, 12) gives market 1, block 1, up 30
        // and down 12.
        this.block = market;
        this.up = up;
        this.down = down;
    }
}
