/*
 * Bundles a list source, a current index and a video list so they can be passed as one
 * Serializable object.
 */
package com.telrerel.yxg.module.bean;

import com.telrerel.yxg.view.activities.video.ShortVideoActivity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 短视频播放页的列表状态：列表来源、当前位置和视频列表
 */
public class ShortVideoState implements Serializable {

    public ShortVideoActivity.ListType status;

    public int position;

    public ArrayList<ShortVideoBean> beans;

    public ShortVideoState(ShortVideoActivity.ListType status, int position, ArrayList<ShortVideoBean> beans) {
        this.status = status;
        this.position = position;
        // The list is stored by reference, not copied, so later changes to the caller's ArrayList
        // show here; nothing checks that position lies inside beans.
        this.beans = beans;
    }
}
