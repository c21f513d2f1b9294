/*
 * Tags a type with a model name, network environment and base URL; SOURCE retention means only
 * annotation processors see it.
 */
package com.zy.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.SOURCE)
public @interface NetUrlModel {

    String modelName();

    String netEnv();

    String baseUrl();
}
