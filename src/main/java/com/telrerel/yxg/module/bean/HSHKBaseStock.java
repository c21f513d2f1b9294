/*
 * BaseStock extended with two extra figures that start as NaN until they are assigned.
 */
package com.telrerel.yxg.module.bean;

public class HSHKBaseStock extends BaseStock {
    public double restLimit = Double.NaN;
    public double riseRate = Double.NaN;
}
