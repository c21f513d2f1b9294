/*
 * Single callback a screen implements so its data can be reloaded on demand.
 */
package com.telrerel.yxg.view.widget.statusview;

/**
 * <p>描述：刷新状态接口</p>
 * 1. 当界面数据返回空，无网络或者网络错误，让界面实现此接口<br>
 */

public interface IRetryGetData {
    void refresh();
}
