/*
 * Collects string keys shared by senders and receivers of intents, broadcasts and handler
 * messages; both sides must use the same constant for a value to be found.
 */
package com.telrerel.yxg.enums;

/**
 * @Descr 存储KEY的管理类
 */

public interface KeyManager {

    // Intent key
    String KEY_OBJECT2 = "object2";
    String KEY_OBJECT = "object";
    String KEY_SUBTITLE = "subtitle";
    String KEY_FROM = "from";
    String KEY_TITLE = "title";
    /**
     * Same name as Constant.KEY_TYPE but a different value, "type" versus "key.type".
     */
    String KEY_TYPE = "type";

    // Broadcast key
    String KEY_INDEX = "currentBtnIndex";
    String KEY_ACTION = "action";
    String KEY_ARG = "arg";
    // K线指标
    String KEY_MAIN_SKILL = "mainSkill";
    String KEY_SUB_SKILL = "subSkill";
    //handler 消息的ID
    String KEY_WHAT = "what";
    String KEY_WEIGHT = "weight";
    String KEY_CLEAR_STATE = "isClearData";

    //来源国际版指数
    String FROM_INTERNATIONAL_INDEX = "international index";
    //消息类型
    String KEY_MSG_TYPE = "msg_type";
}
