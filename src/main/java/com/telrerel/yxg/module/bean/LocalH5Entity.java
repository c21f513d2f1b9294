/*
 * Response wrapper whose data is a list of offline H5 package entries.
 */
package com.telrerel.yxg.module.bean;

import com.telrerel.yxg.module.base.EntityBase;

import java.util.List;

public class LocalH5Entity extends EntityBase {
    private List<OfflineH5Bean> data;

    public List<OfflineH5Bean> getData() {
        return data;
    }
}
