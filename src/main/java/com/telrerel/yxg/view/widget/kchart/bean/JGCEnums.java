/*
 * String codes "1" to "4" that identify each category of report data.
 */
package com.telrerel.yxg.view.widget.kchart.bean;

/**
 * 机构参与的数据分类
 */
public interface JGCEnums {
    String ZYJG = "1";

    /**
     * 跟踪报告
     */
    String GZBG = "2";

    String CWFX = "3";

    /**
     * 日常报告
     */
    String RCBG = "4";

}
