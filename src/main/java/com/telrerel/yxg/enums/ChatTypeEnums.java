package com.telrerel.yxg.enums;

/**
 * 聊天类型
 */
public interface ChatTypeEnums {
    //群聊 type
    int CHAT_GROUP = 10;
    //私聊服务type
    int CHAT_PRIVATE_SERVICE = 21;
    //客服type
    int CHAT_KF = 23;
    //一对一老师服务type
    int CHAT_SALER = 24;
    //老师代答
    int CHAT_TEACHER_SOLVE = 25;
}
