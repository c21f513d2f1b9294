/*
 * Reports an open or closed toggle state as a boolean.
 */
package com.telrerel.yxg.callback;

public interface ToggleCallback {
    void onToggle(boolean isOpen);
}
