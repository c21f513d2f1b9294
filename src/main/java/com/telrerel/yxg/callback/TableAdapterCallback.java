package com.telrerel.yxg.callback;

import android.view.View;

/**
 * 表格适配器相关的回调接口
 * @param <G> 数据类型
 */
public interface TableAdapterCallback<G> {
    /**
     * 获取Item的高度
     */
    int getItemHeight();

    /**
     * 获取Item的宽度
     */
    int getItemWidth();

    /**
     * 获取首列宽度
     */
    int getFirstColumnWidth();

    /**
     * 根据标题获取索引
     */
    int getIndexByTitle(String title);

    /**
     * 处理Item View的转换
     */
    void handleConvertItemView(View itemView, int adapterPosition, G gData, String type, boolean isChecked);
}
