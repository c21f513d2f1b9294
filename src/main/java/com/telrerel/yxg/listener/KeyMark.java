/*
 * Lets an object expose a String key through getKey.
 */
package com.telrerel.yxg.listener;

public interface KeyMark {
    String getKey();
}
