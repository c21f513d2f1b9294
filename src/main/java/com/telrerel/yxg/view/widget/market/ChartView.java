package com.telrerel.yxg.view.widget.market;

import java.util.List;

/**
 * Description: 图表抽象类，定义了图表属性和设置方法
 *
 */
public interface ChartView {

    /**
     * 添加子视图。
     * @param v 子视图
     */
    void addChild(BaseViewContainer v);

    /**
     * 去除子视图。
     * @param v 子视图
     */
    void removeChild(ViewContainer v);

    /**
     * 获取子视图列表。
     * @return 子视图列表
     */
    List<ViewContainer> getChildren();

    /**
     * 开启快照。
     *
     * @param open 是否开启快照
     */
    void snapshootSwitch(boolean open);

    /**
     * 是否开启了快照。
     *
     * @return true - 已经开启，false - 没有开启
     */
    boolean isSnapshootOpen();

    /**
     * 设置数据中的最小值。
     *
     * @param yMin 数据中的最小值
     */
    void setYMin(float yMin);

    /**
     * 设置数据中的最大值。
     *
     * @param yMax 数据中的最大值
     */
    void setYMax(float yMax);

    /**
     * Removes every child in one call, unlike removeChild, which takes a single ViewContainer.
     */
    void removeAllChildren();
}
