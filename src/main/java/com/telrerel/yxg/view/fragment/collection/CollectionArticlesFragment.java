/*
 * Article list for the current collection hall. Each load calls
 * ArticleViewModel.loadCollectionArticles with the code from UserConfig.getXueGuanCode, the
 * page_index cursor and a page size of 20. Results come back through the LiveData observed in
 * initView to showArticles, which ends the refresh or load-more state and then either replaces or
 * appends rows depending on page_index. Tapping an article sets the tracker source fields and asks
 * GeneralDetailsController for its details, whose callback opens the detail screen.
 */
package com.telrerel.yxg.view.fragment.collection;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.lifecycle.ViewModelProvider;

import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.lib_common.view.fragment.BaseFragment;
import com.telrerel.yxg.callback.GeneralDetailsCallback;
import com.telrerel.yxg.course.GeneralDetailsController;
import com.telrerel.yxg.databinding.FragmentArticleCollectionBinding;
import com.telrerel.yxg.module.bean.CollectionArticleBean;
import com.telrerel.yxg.module.bean.GeneralDetailsBean;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.teacher.ArticleViewModel;
import com.telrerel.yxg.tracking.BaseTracker;
import com.telrerel.yxg.user.UserConfig;
import com.telrerel.yxg.view.adapter.collection.CollectionArticleAdapter;
import com.telrerel.yxg.view.detail.JumpRouter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.List;

/**
 * 馆藏-文章：当前学馆的文章列表，下拉刷新、上拉按最后一条的 feed id 加载更多，点击按详情打开。
 */
public class CollectionArticlesFragment extends BaseFragment<FragmentArticleCollectionBinding> implements GeneralDetailsCallback {

    private ArticleViewModel articleModel;
    private CollectionArticleAdapter adapter;
    private GeneralDetailsController generalDetailsModel;
    /**
     * 0 means the first page; otherwise this holds the numeric feed id of the last loaded article,
     * used as the load-more cursor. showArticles reads it to choose between replacing and
     * appending, so it must be set before each request.
     */
    private int page_index = 0;

    @Override
    protected void initView(FragmentArticleCollectionBinding binding) {
        articleModel = new ViewModelProvider(this).get(ArticleViewModel.class);
        generalDetailsModel = new GeneralDetailsController(this);
        mbind.articleRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CollectionArticleAdapter(getContext());
        mbind.articleRecycler.setAdapter(adapter);
        // Load-more runs only on an explicit pull-up, not automatically near the end of the list.
        mbind.refreshLayout.setEnableAutoLoadmore(false);
        mbind.refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                List<CollectionArticleBean> articles = adapter.getArticles();
                // With no cursor to continue from, end the load-more spinner and make no request.
                if (articles == null || articles.isEmpty() || StringUtils.isEmpty(articles.get(articles.size() - 1).getFeed_id())) {
                    mbind.refreshLayout.finishLoadmore();
                    return;
                }
                // The last feed id must be a decimal integer; for example, "1052" becomes cursor
                // 1052, while a non-numeric id throws NumberFormatException.
                page_index = Integer.parseInt(articles.get(articles.size() - 1).getFeed_id());
                articleModel.loadCollectionArticles(UserConfig.getInstance().getXueGuanCode(), page_index, 20, mbind.refreshLayout);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page_index = 0;
                articleModel.loadCollectionArticles(UserConfig.getInstance().getXueGuanCode(), page_index, 20, mbind.refreshLayout);
            }
        });
        adapter.setOnArticleClickListener((article, view) -> {
            BaseTracker.sourcePage = "馆藏";
            BaseTracker.sourceEntrance = "文章";
            generalDetailsModel.loadGeneralDetails(UserConfig.getInstance().getXueGuanCode(), article.getCategory_key(), article.getFeed_id(), article.getDetail_id());
        });
        // Observed with the fragment as the lifecycle owner, so results are delivered only while
        // it is started.
        articleModel.getCollectionArticles().observe(this, this::showArticles);
        // The initial load uses page_index 0, so the first result replaces the adapter's list.
        articleModel.loadCollectionArticles(UserConfig.getInstance().getXueGuanCode(), page_index, 20, mbind.refreshLayout);
    }

    private void showArticles(List<CollectionArticleBean> articles) {
        if (mbind.refreshLayout.isRefreshing()) {
            mbind.refreshLayout.finishRefresh();
        }
        if (mbind.refreshLayout.isLoading()) {
            mbind.refreshLayout.finishLoadmore();
        }
        // An empty first page shows the empty state and disables load-more. An empty later page
        // falls through, appends nothing and keeps load-more enabled.
        if ((articles == null || articles.isEmpty()) && page_index == 0) {
            mbind.statusView.showEmpty();
            mbind.refreshLayout.setEnableLoadmore(false);
            return;
        }
        mbind.statusView.showSuccess();
        mbind.refreshLayout.setEnableLoadmore(true);
        if (page_index == 0) {
            adapter.setArticles(articles);
        } else {
            adapter.addArticles(articles);
        }
    }

    @Override
    public void onGeneralDetailsResut(GeneralDetailsBean generalDetailsBean) {
        // Called by GeneralDetailsController once a tapped article's details have loaded.
        JumpRouter.jumpFromFileDetails(getActivity(), generalDetailsBean);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_article_collection;
    }

    @Override
    public void lazyload() {
    }
}
