/*
 * Asks for a refresh, passing the View that is shown when empty.
 */
package com.telrerel.yxg.listener;

import android.view.View;

public interface IRefresh {
    void onRefresh(View emptyView);
}
