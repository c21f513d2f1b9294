/*
 * Write-only request for a sector ranking by blockID, with order, start position, type, count and
 * level. Every field is an int set through a setter, and any field left unset stays 0.
 */
package com.telrerel.yxg.module.bean;

/**
 * 板块排行请求（DZ 扩展 1203）
 */
public class PlateDigestBean {

    private int blockID;
    private int desc;
    private int startPos;
    private int type;
    private int count;
    private int level;

    public void setBlockID(int blockID) {
        this.blockID = blockID;
    }

    public void setDesc(int desc) {
        this.desc = desc;
    }

    public void setStartPos(int startPos) {
        this.startPos = startPos;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
