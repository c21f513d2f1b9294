/*
 * Role names as string constants, each value spelled exactly like its field name and starting with
 * ROLE_.
 */
package com.telrerel.yxg.enums;

/**
 * 用户的类型
 */
public interface UserTypeEnums {

    String ROLE_USER = "ROLE_USER";               //普通用户
    String ROLE_KF = "ROLE_KF";                   //专属客服
    String ROLE_CA = "ROLE_CA";             //风险测评用户
    String ROLE_STAFF = "ROLE_STAFF";           //系统小秘书&车宝天使
    String ROLE_CUSTOMER = "ROLE_CUSTOMER";     //客服号
    String ROLE_TG = "ROLE_TG";                 //推广号
}
