/*
 * Shows a list of recommended articles with pull-to-refresh and load-more, and opens a tapped
 * article in WebActivity. HomeFeedViewModel.loadRecommend fetches pages keyed by a cursor: 0 for
 * the first page, or the detail_id of the last article shown. Its getRecommend LiveData feeds one
 * observer, which closes both gestures and then replaces or appends articles depending on
 * page_index. The initial load and the status view's retry pass viewManager to loadRecommend,
 * while refresh and load-more pass null.
 */
package com.telrerel.yxg.view.activities.read

import android.view.View
import android.view.WindowManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.telrerel.lib_common.util.android.DensityUtils
import com.telrerel.lib_common.util.strings.CollectionUtils
import com.telrerel.lib_common.util.text.StringUtils
import com.telrerel.lib_common.view.activity.BaseActivity
import com.telrerel.yxg.databinding.RefreshRecyclerBaseBinding2
import com.telrerel.yxg.module.base.Result
import com.telrerel.yxg.module.bean.RecommendReadBean
import com.telrerel.yxg.prod.R
import com.telrerel.yxg.utils.RecyclerviewItemDecoration
import com.telrerel.yxg.utils.manager.StatusViewManager
import com.telrerel.yxg.view.adapter.recommend.RecommendReadAdapter
import com.telrerel.yxg.viewmodel.home.HomeFeedViewModel
import com.telrerel.yxg.web.WebActivity
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 *
 * description: 先生推荐阅读页
 *
 */
class RecommendedReadActivity : BaseActivity<RefreshRecyclerBaseBinding2>() {
    private var  mRecommendReadAdapter: RecommendReadAdapter? = null
    /**
     * 0 means the next result replaces the list; any other value makes it append.
     */
    private var page_index = 0
    private var viewManager: StatusViewManager? = null
    private var homeViewModel: HomeFeedViewModel? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_recommend_read
    }

    override fun initView(binding: RefreshRecyclerBaseBinding2) {
        // The window pans instead of resizing when the soft keyboard opens.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        mbind.titleBar
                .setLeftImage(R.mipmap.ic_back)
                ?.setMiddleTitle(resources.getString(R.string.str_read))
                ?.setLeftClickListener { v: View? ->
                    finish()
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                }
        initRecyclerView()
        initData()
    }

    private fun initRecyclerView() {
        val linearLayoutManager = LinearLayoutManager(this)
        mRecommendReadAdapter = RecommendReadAdapter(this)
        mbind.recyclerView.layoutManager = linearLayoutManager
        mbind.recyclerView.adapter = mRecommendReadAdapter
        mbind.recyclerView.addItemDecoration(RecyclerviewItemDecoration(0, DensityUtils.dp2px(12f), 1))
        mbind.refreshLayout.setOnRefreshLoadmoreListener(object : OnRefreshLoadmoreListener {
            override fun onLoadmore(refreshLayout: RefreshLayout) {
                // This is incremented before any check, so later results append even when this
                // call sends no request, until a refresh resets it to 0.
                page_index++
                val articlesBeans = mRecommendReadAdapter!!.getArticles()
                if (articlesBeans.size == 0) {
                    mbind.refreshLayout.finishLoadmore()
                } else {
                    // The last article's detail_id is the cursor: if the list ends with detail_id
                    // 120, the next page is requested after it. Otherwise the spinner is simply
                    // closed.
                    if (!StringUtils.isEmpty(articlesBeans[articlesBeans.size - 1].detail_id)) {
                        homeViewModel!!.loadRecommend(articlesBeans[articlesBeans.size - 1].detail_id, null, mbind.refreshLayout)
                    } else {
                        mbind.refreshLayout.finishLoadmore()
                    }
                }
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                page_index = 0
                homeViewModel!!.loadRecommend(0, null, mbind.refreshLayout)
            }
        })
        mRecommendReadAdapter?.setOnArticleClickListener(object : RecommendReadAdapter.OnArticleClickListener {
            override fun onArticleClick(position: Int, bean: RecommendReadBean.GroupArticle?) {
                // If bean is null, null is passed as both the URL and the title.
                WebActivity.start(this@RecommendedReadActivity, bean?.detail_url, bean?.title, null, true, false, null)
            }
        })
    }

    private fun initData() {
        viewManager = StatusViewManager(this, mbind.refreshLayout)
        homeViewModel = ViewModelProvider(this)[HomeFeedViewModel::class.java]
        // Retry from the status view reloads from cursor 0 but leaves page_index as it is.
        viewManager!!.setRefreshListener { homeViewModel!!.loadRecommend(0, viewManager, mbind.refreshLayout) }
        homeViewModel!!.getRecommend().observe(this,
                Observer { data: Result<RecommendReadBean> ->
                    if (mbind.refreshLayout.isRefreshing) {
                        mbind.refreshLayout.finishRefresh()
                    }
                    if (mbind.refreshLayout.isLoading) {
                        mbind.refreshLayout.finishLoadmore()
                    }
                    // A result with no data or no group_articles leaves the current list as it is;
                    // both indicators were already closed above.
                    if (!CollectionUtils.isEmpty(data) && !CollectionUtils.isEmpty(data.data)
                            && !CollectionUtils.isEmpty(data.data.group_articles)) {
                        if (page_index == 0) {
                            mRecommendReadAdapter?.setArticles(data.data.group_articles)

                        } else {
                            mRecommendReadAdapter?.appendArticles(data.data.group_articles)
                        }
                    }
                })
        // The first load runs after the observer is registered, with cursor 0 and page_index still
        // 0, so its result sets the list.
        homeViewModel!!.loadRecommend(0, viewManager, mbind.refreshLayout)
    }
}
