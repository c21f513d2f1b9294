package com.telrerel.yxg.module.bean;

public class FinanceBean {
}
