package com.telrerel.yxg.listener;

import com.telrerel.yxg.module.bean.Index;

import java.util.List;

/**
 * Both calls work per indicator, and calculationArea picks which chart area is listed.
 */
public interface IIndexProvider {
    /**
     * 根据当前显示区域指标类型返回指标列表
     * @param calculationArea
     * @return
     */
    List<Index> getIndexList(String calculationArea);

    /**
     * 当前指标是否被选中
     * @param index
     * @return
     */
    boolean isChecked(Index index);
}
