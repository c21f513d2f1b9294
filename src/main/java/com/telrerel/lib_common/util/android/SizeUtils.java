package com.telrerel.lib_common.util.android;

/**
 * 尺寸换算，方法见 DensityUtils（dp2px 等）
 */
public class SizeUtils extends DensityUtils {
}
