/*
 * Response wrapper whose data holds a single int, is_collection; EntityBase supplies the status,
 * and nothing here can set the value.
 */
package com.telrerel.yxg.module.bean;

import com.telrerel.yxg.module.base.EntityBase;

public class CollectionEntity extends EntityBase {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int is_collection;

        public int getIs_collection() {
            return is_collection;
        }
    }
}
