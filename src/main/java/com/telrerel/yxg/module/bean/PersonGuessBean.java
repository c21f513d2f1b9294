package com.telrerel.yxg.module.bean;

/**
 * 我参与的竞猜
 */
public class PersonGuessBean {
}
