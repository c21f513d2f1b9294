/*
 * Serializable pair of public long fields, begin and end.
 */
package com.telrerel.yxg.module.bean;

import java.io.Serializable;

public class CallAuction implements Serializable {
    public long begin;  // 集合竞价开始，秒
    public long end;
}
