/*
 * Requests a refresh, passing along the View that the refresh concerns.
 */
package com.telrerel.yxg.callback;

import android.view.View;

public interface RefreshCallback {
    void onRefresh(View view);
}
