package com.telrerel.yxg.callback;

/**
 * View更新接口
 * @param <T> 数据类型
 */
public interface ViewUpdater<T> {
    /**
     * 更新视图
     * @param data 数据
     */
    void updateView(T data);
}
