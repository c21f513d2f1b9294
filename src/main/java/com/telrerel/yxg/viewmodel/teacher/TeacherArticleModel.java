package com.telrerel.yxg.viewmodel.teacher;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.telrerel.lib_network.callback.IFailure;
import com.telrerel.lib_network.callback.ISuccess;
import com.telrerel.lib_network.client.HttpClient;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.ArticleListBean;
import com.telrerel.yxg.module.bean.TeacherArticleBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class TeacherArticleModel extends ViewModel {

    private MutableLiveData<List<ArticleListBean>> teacherArticleLivedata;


    /**
     * Loads a page of a teacher's articles and publishes just the article list; index and pageSize
     * go to the server as given, and the model itself keeps no page counter.
     */
    public void getTeacherArticle(String teacherId, String xueGuanCode, int index, int pageSize, SmartRefreshLayout smartRefreshLayout  ) {
        HttpClient.Builder()
                .url("/api/v2/yxg/client/article/list")
                .params("teacher_userid", teacherId)
                .params("xueguan_code", xueGuanCode)
                .params("index", index)
                .params("page_size", pageSize)
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        // On failure the model closes whichever of refresh or load-more applies,
                        // because no value is posted that would let an observer do it.
                        if (smartRefreshLayout.isRefreshing()) {
                            smartRefreshLayout.finishRefresh();
                        }
                        if (smartRefreshLayout.isEnableLoadmore()) {
                            smartRefreshLayout.finishLoadmore();
                        }
                    }
                })
                .build()
                .get()
                .request(new ISuccess<Result<TeacherArticleBean>>() {
                    @Override
                    public void success(Result<TeacherArticleBean> result) {
                        // A null result or null data posts a new empty list instead of returning,
                        // so observers always get a callback. They can then stop their own spinner
                        // and show an empty state.
                        if (result == null || result.getData() == null) {
                            getTeacherArticleLivedata().setValue(new ArrayList<>());
                            return;
                        }
                        // Only the article_list field of the response bean reaches observers; its
                        // other fields are dropped, and each page replaces the previous value.
                        getTeacherArticleLivedata().setValue(result.getData().getArticle_list());
                    }
                });
    }

    /**
     * Lazily creates the holder on first call, so the fetch and its observers use one instance
     * however they are ordered.
     */
    public MutableLiveData<List<ArticleListBean>> getTeacherArticleLivedata() {
        if (teacherArticleLivedata==null){
            teacherArticleLivedata =new MutableLiveData<>();
        }
        return teacherArticleLivedata;
    }
}
