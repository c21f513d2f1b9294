/*
 * Searches course videos by keyword and keeps the recent search words. A search trims the text,
 * saves it to history, swaps the history panel for the result list and asks the view model for
 * page 1. The view model answers through onSearchVideo, which replaces the list for page 1 and
 * appends it for later pages. The page field is shared between load and onSearchVideo, so each
 * request sets it before its answer arrives. History is a JSON list of strings under one key-value
 * entry, and it is read again on every save and every display.
 */
package com.telrerel.yxg.view.activities.video;

import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.reflect.TypeToken;
import com.telrerel.lib_common.util.storage.MmkvStore;
import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.lib_common.view.activity.BaseActivity;
import com.telrerel.lib_network.util.GsonUtil;
import com.telrerel.yxg.callback.SearchVideoCallback;
import com.telrerel.yxg.course.CourseSearchViewModel;
import com.telrerel.yxg.databinding.SearchBaseBinding;
import com.telrerel.yxg.module.bean.SearchVideoList;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.user.UserConfig;
import com.telrerel.yxg.view.activities.teacher.TeacherVideoActivity;
import com.telrerel.yxg.view.adapter.video.SearchVideoAdapter;
import com.telrerel.yxg.view.widget.video.flowlayout.FlowLayout;
import com.telrerel.yxg.view.widget.video.flowlayout.TagAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 馆藏搜索：按名称搜索课程视频，保存最近的搜索词
 */
public class VideoSearchActivity extends BaseActivity<SearchBaseBinding> implements SearchVideoCallback {

    private static final String HISTORY_KEY = "VIDEO_SEARCH_HISTORY";
    private static final int HISTORY_MAX = 10;
    /**
     * Page size sent with each request, and also the test for more pages: a page of exactly 20
     * items enables load-more, while a page of 13 disables it.
     */
    private static final int PAGE_SIZE = 20;

    private CourseSearchViewModel searchViewModel;
    private SearchVideoAdapter adapter;
    private String keyword = "";
    /**
     * Page of the most recent request; onSearchVideo reads it to choose between replacing and
     * appending results.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_search;
    }

    @Override
    protected void initView(SearchBaseBinding binding) {
        searchViewModel = new CourseSearchViewModel();
        searchViewModel.setSearchListener(this);
        adapter = new SearchVideoAdapter(this);
        adapter.setListener(video -> TeacherVideoActivity.startActivitys(this, video.getCategory_key(), video.getFeed_id(),
                video.getDetail_id(), video.getAccess_deny()));
        mbind.rrRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        mbind.rrRecyclerview.setAdapter(adapter);
        // Pull-to-refresh is off and only load-more is used; it asks for the page after the last
        // one requested, so page 2 follows the first search.
        mbind.llRefreshlayout.setEnableRefresh(false);
        mbind.llRefreshlayout.setOnLoadmoreListener(refreshLayout -> load(page + 1));
        mbind.ivCancle.setOnClickListener(v -> finish());
        mbind.iconCancle.setOnClickListener(v -> mbind.etSearch.setText(""));
        mbind.searchVideo.setOnClickListener(v -> search(mbind.etSearch.getText().toString()));
        mbind.etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search(mbind.etSearch.getText().toString());
                return true;
            }
            return false;
        });
        // Results stay hidden until the first non-blank search, and history is shown instead.
        mbind.searchResultLayout.setVisibility(View.GONE);
        showHistory();
    }

    private void search(String text) {
        // The keyword field is overwritten before the blank check, so a blank search still
        // replaces the keyword that later load-more requests send.
        keyword = text.trim();
        if (keyword.isEmpty()) {
            return;
        }
        saveHistory(keyword);
        mbind.llHistoryContent.setVisibility(View.GONE);
        mbind.searchResultLayout.setVisibility(View.VISIBLE);
        load(1);
    }

    private void load(int page) {
        this.page = page;
        // The answer comes back through onSearchVideo; the empty-state view and the refresh layout
        // are also handed to the view model.
        searchViewModel.searchCourses(UserConfig.getInstance().getXueGuanCode(), keyword, page, PAGE_SIZE, mbind.llNoData, mbind.llRefreshlayout);
    }

    @Override
    public void onSearchVideo(List<SearchVideoList> searchVideoLists) {
        // The load-more spinner is stopped on every answer, page 1 included.
        mbind.llRefreshlayout.finishLoadmore();
        if (page == 1) {
            adapter.setVideos(searchVideoLists, keyword);
            // An empty first page shows the empty state and returns before the load-more switch
            // below, so that switch keeps its previous setting.
            if (CollectionUtils.isEmpty(searchVideoLists)) {
                mbind.llNoData.showEmpty();
                return;
            }
            mbind.llNoData.showSuccess();
        } else {
            adapter.appendVideos(searchVideoLists, keyword);
        }
        // A short page means there are no more results, and a null list also disables load-more.
        mbind.llRefreshlayout.setEnableLoadmore(searchVideoLists != null && searchVideoLists.size() >= PAGE_SIZE);
    }

    // region 搜索记录

    private List<String> readHistory() {
        String json = MmkvStore.getInstance().decodeString(HISTORY_KEY, "");
        // An empty stored string and a parsed null both give a new empty list, so callers can
        // always add to and remove from the result.
        List<String> list = json.isEmpty() ? null : GsonUtil.getGsonInstance().fromJson(json, new TypeToken<List<String>>() {
        }.getType());
        return list == null ? new ArrayList<>() : list;
    }

    /** 最新的在前，去重，最多保留 HISTORY_MAX 条 */
    private void saveHistory(String word) {
        // Example: history [a, b, c] with word b becomes [a, c] and then [b, a, c]; removing first
        // keeps each word once, and the loop drops an eleventh entry from the end.
        List<String> list = readHistory();
        list.remove(word);
        list.add(0, word);
        while (list.size() > HISTORY_MAX) {
            list.remove(list.size() - 1);
        }
        MmkvStore.getInstance().encodeString(HISTORY_KEY, GsonUtil.getGsonInstance().toJson(list));
        // The tags are rebuilt so the new order shows at once.
        showHistory();
    }

    private void showHistory() {
        List<String> list = readHistory();
        mbind.llHistoryList.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
        // A new adapter is made on each call from the freshly read list.
        mbind.flSearchRecords.setAdapter(new TagAdapter<String>(list) {
            @Override
            public View getView(FlowLayout parent, int position, String word) {
                TextView tag = (TextView) LayoutInflater.from(VideoSearchActivity.this).inflate(R.layout.item_video_search_tag, parent, false);
                tag.setText(word);
                tag.setOnClickListener(v -> {
                    // Tapping a tag fills the search box and searches, which also moves that word
                    // to the front of the history.
                    mbind.etSearch.setText(word);
                    search(word);
                });
                return tag;
            }
        });
    }

    // endregion
}
