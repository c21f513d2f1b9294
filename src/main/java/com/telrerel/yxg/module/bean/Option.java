/*
 * Adds an int instrument code, read from the key instrumentcode, to the fields inherited from
 * Symbol.
 */
package com.telrerel.yxg.module.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 期权行情（79），在 Symbol 之上加品种类型
 */
public class Option extends Symbol {

    @SerializedName("instrumentcode")
    public int instrumentCode;
}
