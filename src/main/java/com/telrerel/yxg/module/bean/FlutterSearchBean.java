/*
 * Carries a single group id, which is 0 unless set.
 */
package com.telrerel.yxg.module.bean;

public class FlutterSearchBean {
    public int groupId;
}
