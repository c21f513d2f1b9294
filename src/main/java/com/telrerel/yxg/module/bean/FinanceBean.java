/*
 * Holds one reporting period's financial figures. Every numeric field starts as NaN, so a value
 * that was never filled can be told apart from a real zero.
 */
package com.telrerel.yxg.module.bean;

/**
 * F10 一期财务数据（按报告期）
 */
public class FinanceBean {
    public String reportDate;
    public double revenue = Double.NaN;
    public double netProfit = Double.NaN;
    public double totalAssets = Double.NaN;
    public double cashFlow = Double.NaN;
    public double eps = Double.NaN;
    public double roe = Double.NaN;
}
