package com.telrerel.yxg.view.widget.statusview;

/**
 * 状态页“重新加载”按钮的回调（StatusView.setOnRetryGetDataListener），即 IRetryGetData。
 */
public interface StatusRetryListener extends IRetryGetData {
}
