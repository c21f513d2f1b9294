/*
 * Selection callback that passes the whole list along with the view, the chosen item and its
 * position.
 */
package com.telrerel.yxg.listener;

import android.view.View;

import java.util.List;

public interface OnItemSelectedListener2<T> {
    void onItemSelected(List<T> t, View view, T content, int position);
}
