package com.telrerel.yxg.callback;

/**
 * now is an int rather than a boolean, and id is a String.
 */
public interface ZanCallback {
    /**
     * @param id 点赞哪条消息
     * @param now 现在为点赞
     */
    void onZanLogicResult(String id, int now);
}
