/*
 * Selection callback with view, item and position, which also inherits the members of
 * ItemSelectCallback.
 */
package com.telrerel.yxg.listener;

import android.view.View;

public interface OnItemSelectedListener<T> extends com.telrerel.yxg.callback.ItemSelectCallback<T> {
    void onItemSelected(View view, T t, int position);
}
