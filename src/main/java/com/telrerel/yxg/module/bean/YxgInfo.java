/*
 * Serializable pair of hall code and hall name. It is read-only after deserialization because no
 * setters exist.
 */
package com.telrerel.yxg.module.bean;

import java.io.Serializable;

/**
 * 聊天室所属学馆
 */
public class YxgInfo implements Serializable {

    private String xueguanCode;
    private String xueguanName;

    public String getXueguanCode() {
        return xueguanCode;
    }

    public String getXueguanName() {
        return xueguanName;
    }
}
