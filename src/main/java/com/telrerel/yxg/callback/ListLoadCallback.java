package com.telrerel.yxg.callback;

import java.util.List;

/**
 * 列表数据加载回调接口
 * @param <T> 数据类型
 */
public interface ListLoadCallback<T> {
    /**
     * 更新数据列表
     * @param dataList 数据列表
     * @param totalSize 总数量
     * @param markCode 标记代码
     */
    void onUpdateDataList(List<T> dataList, int totalSize, String markCode);

    /**
     * 更新空列表状态
     * @param msg 提示信息
     */
    void onUpdateEmptyList(String msg);

    /**
     * 更新错误状态
     * @param code 错误码
     * @param msg 错误信息
     */
    void onUpdateError(int code, String msg);
}
