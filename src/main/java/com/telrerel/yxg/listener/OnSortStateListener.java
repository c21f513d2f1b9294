/*
 * Single callback reporting a sort state as an int code.
 */
package com.telrerel.yxg.listener;

public interface OnSortStateListener {
    void onSortState(int sortState);
}
