/*
 * Single no-argument callback that asks the implementer to refresh.
 */
package com.telrerel.yxg.listener;

public interface OnRefreshListener {
    void refresh();
}
