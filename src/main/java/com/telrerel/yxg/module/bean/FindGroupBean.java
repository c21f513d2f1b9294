/*
 * A named, described group of FindBean entries. It has getters only, and each getter returns null
 * if its field was never assigned.
 */
package com.telrerel.yxg.module.bean;

import java.util.List;

public class FindGroupBean {
    private String name;
    private String description;
    private List<FindBean> list;

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public List<FindBean> getList() {
        return list;
    }
}
