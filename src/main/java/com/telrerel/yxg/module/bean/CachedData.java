/*
 * Serializable wrapper that pairs a list of course video entries with an isGrouping int. Java
 * serialization of an instance also requires CourseVideoListBean to be serializable, otherwise
 * writing throws NotSerializableException.
 */
package com.telrerel.yxg.module.bean;

import java.io.Serializable;
import java.util.List;

public class CachedData implements Serializable {
    private List<CourseVideoListBean> data;
    private int isGrouping;

    public CachedData(List<CourseVideoListBean> data,int isGrouping) {
        this.data = data;
        this.isGrouping = isGrouping;
    }

    public int getIsGrouping() {
        return isGrouping;
    }

    public void setIsGrouping(int isGrouping) {
        this.isGrouping = isGrouping;
    }

    public List<CourseVideoListBean> getData() {
        return data;
    }

    public void setData(List<CourseVideoListBean> data) {
        this.data = data;
    }
}
