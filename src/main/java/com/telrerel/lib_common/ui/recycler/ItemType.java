/*
 * Item type constants for a multi-type list; each of the seven values from 101 to 107 is distinct,
 * so they can act as view type keys.
 */
package com.telrerel.lib_common.ui.recycler;

/**
 * 列表多条目类型
 */
public class ItemType {


    public static final int TITLE = 101;
    public static final int IMAGE = 102;
    
    /**
     * 文本 + 图像
     */
    public static final int TEXT_IMAGE = 103;
    /**
     * 轮播
     */
    public static final int BANNER = 104;
    /**
     * 模板-文本
     */
    public static final int TEXT = 105;

    /**
     * 线Item
     */
    public static final int ITEM_LINE_10DP = 106;

    /**
     * 空白线Item
     */
    public static final int ITEM_LINE_1DP = 107;

}
