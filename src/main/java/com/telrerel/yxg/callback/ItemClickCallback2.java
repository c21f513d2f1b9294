/*
 * Reports a clicked item's string value along with the clicked view.
 */
package com.telrerel.yxg.callback;

import android.view.View;

public interface ItemClickCallback2 {
    void onItemClick(String value, View view);
}
