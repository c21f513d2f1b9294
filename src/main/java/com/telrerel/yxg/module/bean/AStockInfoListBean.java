/*
 * Declares a type with no fields or methods, so it carries no data.
 */
package com.telrerel.yxg.module.bean;

public class AStockInfoListBean {
}
