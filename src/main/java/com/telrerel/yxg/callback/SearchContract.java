/*
 * Pairs a search presenter with its view: the presenter returns keyword matches directly or runs
 * an id-filtered search, and the view shows results or an empty state and supplies a Context.
 */
package com.telrerel.yxg.callback;

import android.content.Context;

import com.telrerel.yxg.listener.BaseView;
import com.telrerel.yxg.module.bean.SearchBean;

import java.util.List;

public interface SearchContract {
    interface SearchPresenter {
        List<SearchBean> searchBeans(String stockOrKeyWord);
        void searchByIds(int[] filter, String stockOrKeyWord);
    }

    interface SearchView extends BaseView<SearchPresenter> {
        void searchSuccess(List<SearchBean> searchBeans);
        void setEmpty();

        Context getViewContext();
    }
}
