/*
 * Handles a page scroll, given the View involved in it.
 */
package com.telrerel.yxg.callback;

import android.view.View;

public interface PageScrollCallback {
    void handPageScroll(View view);
}
