/*
 * Handles a page scroll, given the View used as the indicator.
 */
package com.telrerel.yxg.listener;

import android.view.View;

public interface IPageScrollHandler {
    void handPageScroll(View indicateView);
}
