/*
 * A course collection that carries its columns as a list of ColumnsBean.
 */
package com.telrerel.yxg.module.bean;

import com.telrerel.yxg.module.bean.ColumnsBean;
import java.util.List;

/**
 * 课程合集的栏目
 */
public class VideoCollectionBean {

    private List<ColumnsBean> columns;

    public List<ColumnsBean> getColumns() {
        return columns;
    }
}
