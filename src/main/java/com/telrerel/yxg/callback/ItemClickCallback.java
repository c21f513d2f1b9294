/*
 * Generic item click carrying the whole list, the clicked view, item and position.
 */
package com.telrerel.yxg.callback;

import android.view.View;

import java.util.List;

public interface ItemClickCallback<T> {
    void onItemClick(List<T> list, View view, T moduleCommonEntity, int position);
}
