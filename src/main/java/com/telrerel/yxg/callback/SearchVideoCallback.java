/*
 * Receives the list of video search results in a single call.
 */
package com.telrerel.yxg.callback;

import com.telrerel.yxg.module.bean.SearchVideoList;

import java.util.List;

public interface SearchVideoCallback {
    void onSearchVideo(List<SearchVideoList> searchVideoLists);
}
