/*
 * Lets an item report an int type code through getBeanType.
 */
package com.telrerel.yxg.listener;

public interface Data {

    int getBeanType();
}
