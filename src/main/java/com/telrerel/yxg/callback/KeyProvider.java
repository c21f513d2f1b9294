/*
 * Supplies a String key from whatever object implements it.
 */
package com.telrerel.yxg.callback;

public interface KeyProvider {
    String getKey();
}
