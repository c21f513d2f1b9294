/*
 * Lets an object supply a time value as a String.
 */
package com.telrerel.yxg.callback;

public interface TimeProvider {
    String getTime();
}
