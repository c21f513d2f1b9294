/*
 * Holds a page name and per-vendor push credentials for a type, visible only to annotation
 * processors because retention is SOURCE.
 */
package com.zy.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 腾讯消息推送注解
 **/

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.SOURCE)

public @interface TPNSJson {


    /**
     * 页面名称
     */
    String pageName();

    /**
    * 腾讯推送参数 access_id、access_key
    * */
    String access_id();
    /**
     * No member has a default, so every key must be supplied, even for a vendor channel that goes
     * unused.
     */
    String access_key();

    /**
     * 华为推送参数 huawei_app_id
     */
    String huawei_app_id();

    /**
     * 小米推送参数
     */
    String xiaomi_app_id();

    String xiaomi_app_key();

    /**
     * oppo推送参数
     */
    String oppo_app_id();

    String oppo_app_key();

    /**
     * vivo推送参数
     */
    String vivo_app_id();

    String vivo_app_key();


}
