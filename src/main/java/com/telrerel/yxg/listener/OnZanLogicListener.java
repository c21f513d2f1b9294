/*
 * Single callback that passes an item id and its position in the list.
 */
package com.telrerel.yxg.listener;

/**
 * 用来处理：点赞，取消点赞后，展示的逻辑
 */
public interface OnZanLogicListener {
    void onZanLogicResult(String id, int listPosition);
}
