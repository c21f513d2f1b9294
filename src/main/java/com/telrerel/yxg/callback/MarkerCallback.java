/*
 * Declares no methods, so it can serve only as a type tag.
 */
package com.telrerel.yxg.callback;

public interface MarkerCallback {
}
