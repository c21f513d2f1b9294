/*
 * Mutable parameter set for one K-line request, with every field public; copy overwrites each
 * field from another instance.
 */
package com.telrerel.yxg.module.bean;

import com.telrerel.yxg.listener.IKlineInterceptCallback;

import java.util.List;

/**
 * K 线请求参数
 */
public class KParameter {
    public int klineType;
    public int timeType;
    public int weight;
    public int count;
    public String beginTime;
    public String endTime;
    public String skill;
    public String mainSkill;
    public List<String> mainSkillList;
    public List<String> subSkillList;
    public int drawCandleIndex;
    public int screenCount;
    public boolean isFirst;
    public IKlineInterceptCallback callback;

    /**
     * Shallow copy: both lists and the callback end up shared with o, so changing a list through
     * one object shows in the other; a null o leaves this object unchanged.
     */
    public void copy(KParameter o) {
        if (o == null) return;
        klineType = o.klineType;
        timeType = o.timeType;
        weight = o.weight;
        count = o.count;
        beginTime = o.beginTime;
        endTime = o.endTime;
        skill = o.skill;
        mainSkill = o.mainSkill;
        mainSkillList = o.mainSkillList;
        subSkillList = o.subSkillList;
        drawCandleIndex = o.drawCandleIndex;
        screenCount = o.screenCount;
        isFirst = o.isFirst;
        callback = o.callback;
    }
}
