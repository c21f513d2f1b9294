/*
 * Gives the main package name and a template class for the pay callback; both are required, and
 * SOURCE retention limits it to compile time.
 */
package com.zy.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.SOURCE)
public @interface WXPayGenerator {
    /**
     * 主工程包名，用于计算wxapi的包名
     */
    String packageName();


    /**
     * 用于支付回调WXPayEntryActivity的模板类
     */
    Class<?> payEntryTemplate();

}
