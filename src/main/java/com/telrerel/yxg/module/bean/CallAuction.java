package com.telrerel.yxg.module.bean;

public class CallAuction {
    public long begin;  // 集合竞价开始，秒
    public long end;
}
