/*
 * Answer holder with setters for an int id and an op string and no getters in this class.
 */
package com.telrerel.yxg.module.bean;

/**
 * 一道题的作答
 */
public class SurveyFormBean {

    private int id;
    private String op;

    public void setId(int id) {
        this.id = id;
    }

    public void setOp(String op) {
        this.op = op;
    }
}
