/*
 * Attaches a remark string to a field; with SOURCE retention it exists only during compilation,
 * for annotation processors.
 */
package com.zy.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.SOURCE)
public @interface NetUrlRemark {

    String remark();

}
