// Stand-in for SmartRefreshLayout 1.x's OnStateChangedListener (com.scwang.smartrefresh.layout.listener):
// headers and footers hear of every state change of their layout.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface OnStateChangedListener {
    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);
}
