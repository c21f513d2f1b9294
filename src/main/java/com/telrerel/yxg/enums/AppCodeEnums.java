package com.telrerel.yxg.enums;

/**
 * 聊天消息的appCode枚举类
 */
public interface AppCodeEnums {
    /**
     * 客服app唯一编码
     */
    int APP_CODE_KF = 10;
    /**
     * 老师代答Appcode
     */
    int APP_CODE_TEACHER_SOLVE = 11;
    /**
     * 群聊appCode
     */
    int APP_CODE_GROUP = 30;
    /**
     * 私聊服务
     */
    int APP_CODE_PRIVATE_SERVICE = 31;
    /**
     * 课程问答Appcode
     */
    int APP_CODE_LEARN = 50;
    /**
     * 消息通知的appCode
     */
    int APP_CODE_NOTICE = 20;
    /**
     * 客服的订单类型
     */
    int APP_CODE_ORDER = 60;

    /**
     * 一对一课程聊天appCode
     */
    int APP_CODE_CHAT_SALER = 63;
}
