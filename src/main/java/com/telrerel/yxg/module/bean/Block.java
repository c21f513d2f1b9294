/*
 * Plain record of a block's id, name and symbol count in public fields.
 */
package com.telrerel.yxg.module.bean;

public class Block {
    public int blockId;
    public String name;
    public int symbolCount;
}
