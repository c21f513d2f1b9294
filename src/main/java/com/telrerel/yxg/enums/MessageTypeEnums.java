package com.telrerel.yxg.enums;

/**
 * 聊天消息类的枚举类
 */
public interface MessageTypeEnums {
    //文字消息
    int TEXT_MSG = 1;
    //图文消息
    int TEXT_IMAGE_MSG = 2;
    //图片消息
    int IMAGE_MSG = 7;
    //视频消息
    int VIDEO_MSG = 8;
    //课程消息
    int COURSE_MSG = 9;
    //评价消息
    int EVALUATE_MSG = 13;


}
