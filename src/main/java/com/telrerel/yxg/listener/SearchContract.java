/*
 * Presenter and view contract for stock search. The presenter searches by market ids and keyword,
 * and adds or deletes optional stocks by group. Unlike the other presenter methods,
 * getSearchHistory returns its list directly. The view gets a success or failure callback with a
 * request code for each add and delete.
 */
package com.telrerel.yxg.listener;

import android.content.Context;

import com.telrerel.yxg.module.bean.BaseStock;
import com.telrerel.yxg.module.bean.SearchBean;

import java.util.List;

public interface SearchContract {

    interface Presenter extends BasePresenter {

        void search(int[] marketIds, String key);

        List<SearchBean> getSearchHistory(String uid);

        void addOptional(BaseStock stock, int groupId);

        void deleteOptional(BaseStock stock, int groupId);
    }

    interface View extends BaseView<Presenter> {

        void addOptionalSuccess(int requestCode);

        void addOptionalFailed(int requestCode);

        void deleteOptionalSuccess(int requestCode);

        void deleteOptionalFailed(int requestCode);

        void searchSuccess(List<SearchBean> data);

        void setEmpty();

        Context getViewContext();
    }
}
