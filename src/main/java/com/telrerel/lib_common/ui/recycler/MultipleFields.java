/*
 * Keys naming the fields of a multi-type list item, such as its type, text, images, span size and
 * generic data.
 */
package com.telrerel.lib_common.ui.recycler;

/**
 * 多条目字段
 */
public enum MultipleFields
{

    /**
     * 条目类型
     */
    ITEM_TYPE,

    /**
    * 文本
    */
    TITLE,
    TEXT,
    NAME,
    /**
    * Image
    */
    IMAGE_URL,

    /**
     * 轮播Image
     */
    BANNERS,

    /**
     * 合并行列(GridLayoutManager)
     */
    SPAN_SIZE,

    /**
     * 通用
     */
    ID,
    TAG,
    DATE,
    OBJECT_DATA,

}
