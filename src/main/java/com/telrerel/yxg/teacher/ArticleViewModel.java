/*
 * Loads two paged article lists, one for a teacher and one of collected articles, and publishes
 * each through its own lazily created LiveData. Each load call builds a GET request with the
 * paging index and page size, and its success callback replaces the LiveData value with the page
 * it received, so a caller that wants a growing list must merge pages itself. On failure, the
 * refresh and load-more indicators of the passed SmartRefreshLayout are finished; the layout is
 * touched only on that path.
 */
package com.telrerel.yxg.teacher;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.telrerel.lib_network.api.HttpRequest;
import com.telrerel.lib_network.callback.FailureCallback;
import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.ArticleListBean;
import com.telrerel.yxg.module.bean.CollectionArticleBean;
import com.telrerel.yxg.module.bean.CollectionArticleListBean;
import com.telrerel.yxg.module.bean.TeacherArticleBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class ArticleViewModel extends ViewModel {
    /**
     * Created on the first getter call, not in the constructor; read it through getArticles() so
     * it is never null, as the success callback does.
     */
    private MutableLiveData<List<ArticleListBean>> articles;
    private MutableLiveData<List<CollectionArticleBean>> collectionArticles;

    public MutableLiveData<List<ArticleListBean>> getArticles() {
        if (articles == null) {
            articles = new MutableLiveData<>();
        }
        return articles;
    }

    public MutableLiveData<List<CollectionArticleBean>> getCollectionArticles() {
        if (collectionArticles == null) {
            collectionArticles = new MutableLiveData<>();
        }
        return collectionArticles;
    }

    /**
     * 老师的文章
     */
    public void loadArticles(String teacher_userid, String xueguan_code, int index, int pageSize, SmartRefreshLayout refreshLayout) {
        // index and pageSize are passed through unchanged, and this class keeps no paging cursor,
        // so the caller must track which page comes next.
        HttpRequest.builder().api("/api/v2/yxg/client/article/newlist")
                .param("teacher_userid", teacher_userid)
                .param("xueguan_code", xueguan_code)
                .param("index", index)
                .param("page_size", pageSize)
                .onFailure(new FailureCallback() {
                    @Override
                    public void onFailure(Throwable e) {
                        // The isRefreshing check keeps a failed load-more from finishing a
                        // pull-to-refresh that is not running; finishLoadmore, in contrast, runs
                        // whenever load-more is enabled, whether or not a load is in progress.
                        if (refreshLayout.isRefreshing()) {
                            refreshLayout.finishRefresh();
                        }
                        if (refreshLayout.isEnableLoadmore()) {
                            refreshLayout.finishLoadmore();
                        }

                    }
                })
                .build().get().success(new SuccessCallback<Result<TeacherArticleBean>>() {
                    @Override
                    public void success(Result<TeacherArticleBean> teacherArticleBeanResult) {
                        // Unwraps Result, then article_list. The page replaces the previous value
                        // instead of being merged. An answer without data counts as an empty page.
                        if (teacherArticleBeanResult == null || teacherArticleBeanResult.getData() == null) {
                            getArticles().setValue(new ArrayList<>());
                            return;
                        }
                        getArticles().setValue(teacherArticleBeanResult.getData().getArticle_list());
                    }
                });
    }


    /**
     * Sends the same paging parameters as loadArticles but no teacher id.
     */
    public void loadCollectionArticles(String xueguan_code, int index, int pageSize, SmartRefreshLayout refreshLayout) {
        HttpRequest.builder().api("/api/v2/yxg/client/collection/article/list")
                .param("xueguan_code", xueguan_code)
                .param("index", index)
                .param("page_size", pageSize)
                .onFailure(new FailureCallback() {
                    @Override
                    public void onFailure(Throwable e) {
                        if (refreshLayout.isRefreshing()) {
                            refreshLayout.finishRefresh();
                        }
                        if (refreshLayout.isEnableLoadmore()) {
                            refreshLayout.finishLoadmore();
                        }

                    }
                })
                .build().get().success(new SuccessCallback<Result<CollectionArticleListBean>>() {
                    @Override
                    public void success(Result<CollectionArticleListBean> teacherArticleBeanResult) {
                        // The page goes to collectionArticles and replaces its previous value, as
                        // in loadArticles.
                        getCollectionArticles().setValue(teacherArticleBeanResult.getData().getArticle_list());
                    }
                });
    }
}
