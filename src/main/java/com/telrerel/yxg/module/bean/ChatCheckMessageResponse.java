/*
 * Adds a data object to EntityBase, but DataBean declares no fields, so it carries nothing.
 */
package com.telrerel.yxg.module.bean;

import com.telrerel.yxg.module.base.EntityBase;

public class ChatCheckMessageResponse extends EntityBase {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
    }
}
