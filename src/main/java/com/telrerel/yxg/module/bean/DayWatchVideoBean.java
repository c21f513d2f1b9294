/*
 * Wraps talkshow_list, a list of TalkshowListBean entries, returned by its getter as stored.
 */
package com.telrerel.yxg.module.bean;

import java.util.List;

public class DayWatchVideoBean {
    private List<TalkshowListBean> talkshow_list;

    public List<TalkshowListBean> getTalkshow_list() {
        return talkshow_list;
    }
}
