/*
 * Chart state shared across pages: the indicator group read in once, plus flags for changed
 * settings and for the visible cross line. Atomic wrappers let any thread read or flip the flags
 * without a lock.
 */
package com.telrerel.yxg.chart;

import com.telrerel.yxg.module.bean.Group;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * 图表在各页面间共享的状态：已读入的指标配置、指标设置是否改过、十字线是否正在显示
 */
public class ChartConfig {

    /** 已读入的指标配置（sys_index.xml） */
    public static final AtomicReference<Group> cachedGroup = new AtomicReference<>();

    /** 指标参数改过，图表要重算 */
    public static final AtomicBoolean indexParamChanged = new AtomicBoolean(false);
    /** 主图、副图指标的排序改过 */
    public static final AtomicBoolean mainIndexChanged = new AtomicBoolean(false);
    /**
     * A consumer can test and clear a flag in one atomic step with compareAndSet(true, false),
     * which returns whether the flag was set.
     */
    public static final AtomicBoolean subIndexChanged = new AtomicBoolean(false);
    /** 主图、副图指标的选择改过 */
    public static final AtomicBoolean mainSkillChanged = new AtomicBoolean(false);
    public static final AtomicBoolean subSkillChanged = new AtomicBoolean(false);

    /** 十字线正在显示 */
    public static final AtomicBoolean crossLineShowing = new AtomicBoolean(false);
}
