/*
 * Response whose data is a bare int result code, read through getData with no setter.
 */
package com.telrerel.yxg.module.bean;

import com.telrerel.yxg.module.base.EntityBase;

public class ComplaintBean extends EntityBase {
    private int data;  // 1 投诉成功

    public int getData() {
        return data;
    }
}
