/*
 * Vote card submission body holding the chosen option ids, a button value and the message id. The
 * class has no getters, so only serialization reads these values.
 */
package com.telrerel.yxg.module.bean;

import java.util.List;

/**
 * 投票卡片提交（/api/v2/tc/messages/card/submit）
 */
public class VoteInfoForm {

    private List<String> chooseIds;
    private String btnValue;
    private int msgId;

    public void setChooseIds(List<String> chooseIds) {
        this.chooseIds = chooseIds;
    }

    public void setBtnValue(String btnValue) {
        this.btnValue = btnValue;
    }

    public void setMsgId(int msgId) {
        this.msgId = msgId;
    }
}
