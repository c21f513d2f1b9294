/*
 * Marks a type as a route destination: a required page URL plus login and navigation-root flags,
 * both false unless set.
 */
package com.zy.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * No retention is declared, so the default CLASS retention keeps it out of runtime reflection.
 */
@Target(ElementType.TYPE)
public @interface FragmentDestination {

    String pageUrl();

    /**
     * route的一个登录拦截的统一处理。
     * 匹配了路由注解的needLogin=true的页面，如果用户没有登录，将会被引导至登录页
     */
    boolean needLogin() default false;

    /**
     * 是否是一个导航根。 if asStarter==true  将会在appBar上作为根节点
     */
    boolean asStarter() default false;

}
