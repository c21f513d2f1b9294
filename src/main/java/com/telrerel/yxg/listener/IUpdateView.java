package com.telrerel.yxg.listener;

/**
 * A single hook that redraws the UI from one data object of type T.
 */
public interface IUpdateView<T> {
    /**
     * 更新界面UI
     * @param data
     */
    void updateView(T data);
}
