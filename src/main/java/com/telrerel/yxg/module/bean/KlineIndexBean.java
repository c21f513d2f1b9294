/*
 * Field names match the JSON keys exactly, so Gson maps them without annotations; every value,
 * numbers included, is kept as a string.
 */
package com.telrerel.yxg.module.bean;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 指标计算库返回的 json：{IndexName, Lines:[{LName, LType, DStyle, LColor, LThick, EData,
 * ValueNum, Data:[{Value1..Value4, ValueText}]}]}
 */
public class KlineIndexBean {

    public String IndexName;
    public ArrayList<IndexLines> Lines = new ArrayList<>();

    /**
     * Parses into a temporary instance and copies IndexName and Lines across; if Gson returns null
     * this object keeps its fields, and a missing Lines becomes an empty list, so this method
     * never stores null there.
     */
    public void fromJsonString(String json) {
        KlineIndexBean bean = new Gson().fromJson(json, KlineIndexBean.class);
        if (bean != null) {
            IndexName = bean.IndexName;
            Lines = bean.Lines != null ? bean.Lines : new ArrayList<>();
        }
    }

    public static class IndexLines {
        public String LName;
        public String LType;
        public String DStyle;
        public String LColor;
        public String LThick;
        public String EData;
        public String ValueNum;
        public List<IndexLineData> Data;
    }

    public static class IndexLineData {
        public String Value1;
        public String Value2;
        public String Value3;
        public String Value4;
        public String ValueText;
    }
}
