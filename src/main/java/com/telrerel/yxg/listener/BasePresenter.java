package com.telrerel.yxg.listener;

/**
 * MVP的P
 */
public interface BasePresenter {
}
