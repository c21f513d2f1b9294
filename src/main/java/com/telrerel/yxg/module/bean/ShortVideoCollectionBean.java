/*
 * Holds one list of ShortVideoBean items; the field has no initializer or setter, so null-check it
 * before iterating.
 */
package com.telrerel.yxg.module.bean;

import java.util.ArrayList;

/**
 * 短视频合集（/api/v2/yxg/client/articles/{category}）
 */
public class ShortVideoCollectionBean {

    private ArrayList<ShortVideoBean> group_articles;

    public ArrayList<ShortVideoBean> getGroup_articles() {
        return group_articles;
    }
}
