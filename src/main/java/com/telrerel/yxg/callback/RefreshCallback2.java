/*
 * Single no-argument hook asking the implementer to refresh its content.
 */
package com.telrerel.yxg.callback;

public interface RefreshCallback2 {
    void refresh();
}
