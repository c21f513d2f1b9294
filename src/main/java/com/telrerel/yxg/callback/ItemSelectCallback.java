/*
 * Generic item selection carrying the selected view, its item and position.
 */
package com.telrerel.yxg.callback;

import android.view.View;

public interface ItemSelectCallback<T> {
    void onItemSelected(View view, T moduleCommonEntity, int position);
}
