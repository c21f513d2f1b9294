/*
 * Adds no methods, so implementers provide exactly those of MyStockListCallback under a distinct
 * type.
 */
package com.telrerel.yxg.callback;

public interface MyStockListCallbackExt extends MyStockListCallback{
}
