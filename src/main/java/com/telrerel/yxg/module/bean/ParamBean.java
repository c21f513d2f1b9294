package com.telrerel.yxg.module.bean;

/**
 * 直播观看参数：活动 id、口令、客户 id 和缓冲秒数
 */
public class ParamBean {

    public String watchId;

    public String key;

    public String customeId;

    // 播放缓冲（秒）
    public int bufferSecond;
}
