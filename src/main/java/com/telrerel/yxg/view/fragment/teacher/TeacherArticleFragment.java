/*
 * Shows one teacher's articles as a pull-to-refresh, paged list and opens an article's details on
 * tap. The host activity supplies the teacher id. The view model delivers each page through
 * LiveData to the observer set up in initView, and page_index decides whether that page replaces
 * or extends the adapter's list. Load-more uses the feed id of the last shown article as the
 * cursor for the next request. A tap asks GeneralDetailsController for details, which come back
 * through onGeneralDetailsResut and are handed to JumpRouter.
 */
package com.telrerel.yxg.view.fragment.teacher;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.lib_common.view.fragment.BaseFragment;
import com.telrerel.yxg.callback.GeneralDetailsCallback;
import com.telrerel.yxg.course.GeneralDetailsController;
import com.telrerel.yxg.databinding.ArticleListBaseBinding;
import com.telrerel.yxg.module.bean.ArticleListBean;
import com.telrerel.yxg.module.bean.GeneralDetailsBean;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.teacher.ArticleViewModel;
import com.telrerel.yxg.tracking.BaseTracker;
import com.telrerel.yxg.user.UserConfig;
import com.telrerel.yxg.view.activities.teacher.TeacherHomeActivity;
import com.telrerel.yxg.view.adapter.teacher.ArticleListAdapter;
import com.telrerel.yxg.view.detail.JumpRouter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppClick;
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen;

import java.util.List;

/**
 * description: 老师主页文章
 */
@SensorsDataIgnoreTrackAppClick
@SensorsDataIgnoreTrackAppViewScreen
public class TeacherArticleFragment extends BaseFragment<ArticleListBaseBinding> implements GeneralDetailsCallback {

    private ArticleViewModel teacherArticleModel;//老师文章列表model
    private ArticleListAdapter teacherArticleAdapter;//老师文章列表适配器
    private TeacherHomeActivity teacherHomeActivity;//老师主页activity
    /**
     * This is both the cursor for the next request and the switch between replacing and appending
     * results: 0 means the first page, and any other value is the feed id of the last article
     * already shown.
     */
    private int page_index = 0;//分页起始feed id，0为首页
    private GeneralDetailsController generalDetailsModel;


    @Override
    protected void initView(ArticleListBaseBinding dataBinding) {
        // The cast requires this fragment to be hosted by TeacherHomeActivity, whose teacherId is
        // read on every load.
        teacherHomeActivity = (TeacherHomeActivity) getActivity();
        teacherArticleModel = new ViewModelProvider(this).get(ArticleViewModel.class);
        // Passing this fragment as the callback makes detail results arrive in
        // onGeneralDetailsResut.
        generalDetailsModel = new GeneralDetailsController(this);
        // The adapter must exist before the observer can receive data, so the recycler is set up
        // before observing starts.
        initRecycler();
        teacherArticleModel.getArticles().observe(this, new Observer<List<ArticleListBean>>() {
            @Override
            public void onChanged(List<ArticleListBean> articlesBeans) {
                loadArticles(articlesBeans);
            }

            public void loadArticles(List<ArticleListBean> articlesBeans) {
                if (mbind.refreshLayout.isRefreshing()) {
                    mbind.refreshLayout.finishRefresh();
                }
                mbind.refreshLayout.setEnableLoadmore(true);
                // An empty reply counts as "no articles" only on the first page; on a later page
                // it falls through to addArticles.
                if ((articlesBeans == null || articlesBeans.size() == 0) && page_index == 0) {
                    mbind.statusView.showEmpty();
                    mbind.refreshLayout.setEnableLoadmore(false);
                    return;
                }
                mbind.statusView.showSuccess();
                // Example: after a refresh page_index is 0 and the reply replaces the list; after
                // a load-more from feed id 1532 it is 1532 and the reply is appended.
                if (page_index == 0) {
                    teacherArticleAdapter.setArticles(articlesBeans);
                } else {
                    teacherArticleAdapter.addArticles(articlesBeans);
                }
                if (mbind.refreshLayout.isLoading()) {
                    mbind.refreshLayout.finishLoadmore();
                }

            }
        });
        // The first request uses cursor 0 and page size 20, for the teacher taken from the host
        // activity.
        teacherArticleModel.loadArticles(teacherHomeActivity.teacherId, UserConfig.getInstance().getXueGuanCode(), 0, 20, mbind.refreshLayout);
    }

    private void initRecycler() {
        mbind.articleRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        teacherArticleAdapter = new ArticleListAdapter(getContext());
        mbind.articleRecycler.setAdapter(teacherArticleAdapter);
        // Load-more runs only when the user pulls up, not automatically at the end of the list.
        mbind.refreshLayout.setEnableAutoLoadmore(false);
        mbind.refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                List<ArticleListBean> articlesBeans = teacherArticleAdapter.getArticles();
                // With nothing listed there is no cursor, so the pending load-more is just closed.
                if (articlesBeans == null || articlesBeans.size() == 0) {
                    if (mbind.refreshLayout.isLoading()) {
                        mbind.refreshLayout.finishLoadmore();
                    }
                    return;
                }
                // Example: if the last article's feed id is "1532", page_index becomes 1532 and
                // the next 20 articles after it are requested; an empty feed id ends the load-more
                // without a request.
                if (!(StringUtils.isEmpty(articlesBeans.get(articlesBeans.size() - 1).getFeed_id()))) {
                    page_index = Integer.parseInt(articlesBeans.get(articlesBeans.size() - 1).getFeed_id());
                    teacherArticleModel.loadArticles(teacherHomeActivity.teacherId, UserConfig.getInstance().getXueGuanCode(), page_index, 20, mbind.refreshLayout);
                } else if (mbind.refreshLayout.isLoading()) {
                    mbind.refreshLayout.finishLoadmore();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting the cursor makes the reply replace the list instead of being appended.
                page_index = 0;
                teacherArticleModel.loadArticles(teacherHomeActivity.teacherId, UserConfig.getInstance().getXueGuanCode(), page_index, 20, mbind.refreshLayout);
            }
        });

        teacherArticleAdapter.setOnItemClickListener(new ArticleListAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(ArticleListBean articlesBean, View view) {
                if (articlesBean != null) {
                    BaseTracker.sourcePage = "老师主页";
                    BaseTracker.sourceEntrance = "文章";
                    // Articles are looked up by category key and feed id with an empty detail id,
                    // after the static tracking source has been set to this page and entry.
                    generalDetailsModel.loadGeneralDetails(UserConfig.getInstance().getXueGuanCode(), articlesBean.getCategory_key(), articlesBean.getFeed_id(), "");
                }
            }
        });
    }

    @Override
    public void onGeneralDetailsResut(GeneralDetailsBean generalDetailsBean) {
        // Opens the detail screen from the fetched details on the host activity.
        JumpRouter.jumpFromFileDetails(getActivity(), generalDetailsBean);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_teacher_article;
    }

    @Override
    public void lazyload() {

    }
}
