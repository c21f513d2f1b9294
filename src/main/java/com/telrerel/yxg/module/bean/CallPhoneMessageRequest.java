/*
 * Socket form that adds a single kindId, which can be set but not read here.
 */
package com.telrerel.yxg.module.bean;

import com.telrerel.yxg.module.base.BaseSocketForm;

public class CallPhoneMessageRequest extends BaseSocketForm {
    private int kindId;

    public void setKindId(int kindId) {
        this.kindId = kindId;
    }
}
