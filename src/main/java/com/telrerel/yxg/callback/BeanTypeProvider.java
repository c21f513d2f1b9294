/*
 * Lets an object report its bean type as an integer code.
 */
package com.telrerel.yxg.callback;

public interface BeanTypeProvider {
    int getBeanType();
}
