/*
 * Shows the user's browsing history by merging server pages with records kept in a local database,
 * and opens the detail screen for a tapped item. initView builds the status manager, view models
 * and list, then requests the first page. Each server result reaches checkDataList, which reads
 * the matching local page, prunes local rows, fills gaps with server items, and then replaces or
 * appends to the adapter. Two cursors move together: page_index sends the last item's id to the
 * server, and mLocalPageIndex counts local pages. Pull-to-refresh resets both to 0.
 */
package com.telrerel.yxg.view.fragment.person

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.telrerel.lib_common.util.strings.CollectionUtils
import com.telrerel.lib_common.util.text.StringUtils
import com.telrerel.lib_common.view.fragment.BaseFragment
import com.telrerel.yxg.account.viewmodel.UserCenterViewModel
import com.telrerel.yxg.callback.GeneralDetailsCallback
import com.telrerel.yxg.course.GeneralDetailsController
import com.telrerel.yxg.databinding.RecentlyListBinding
import com.telrerel.yxg.db.recently.RecentlyViewedDbManager
import com.telrerel.yxg.db.recently.RecentlyViewedDigest
import com.telrerel.yxg.module.bean.GeneralDetailsBean
import com.telrerel.yxg.module.bean.ReferBean
import com.telrerel.yxg.prod.R
import com.telrerel.yxg.tracking.BaseTracker
import com.telrerel.yxg.user.UserConfig
import com.telrerel.yxg.utils.manager.StatusViewManager
import com.telrerel.yxg.view.adapter.person.RecentlyViewedAdapter
import com.telrerel.yxg.view.detail.JumpRouter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppClick
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen

@SensorsDataFragmentTitle(title = "浏览记录")
@SensorsDataIgnoreTrackAppClick
@SensorsDataIgnoreTrackAppViewScreen
class RecentlyViewedFragment : BaseFragment<RecentlyListBinding>(), GeneralDetailsCallback {
    private var mPersonViewModel: UserCenterViewModel? = null
    private var recentlyViewedAdapter: RecentlyViewedAdapter? = null
    /**
     * Set when a result's code equals 1999999; onNetConnected reads it and clears it.
     */
    private var isCache = false
    private var viewManager: StatusViewManager? = null
    private var generalDetailsModel: GeneralDetailsController? = null
    private var mRecentlyViewedDigest: RecentlyViewedDigest? = null
    // 服务端分页请求索引
    private var page_index = 0
    /**
     * Counts load-more steps since the last refresh. It selects the local database page and
     * decides between replace and append in checkDataList.
     */
    private var mLocalPageIndex = 0
    /**
     * Rows shown for the current page. checkDataList may replace them with the server list or
     * extend them with server items.
     */
    private var mLocalData: MutableList<RecentlyViewedDigest> = mutableListOf()
    /**
     * The full local history, used only to tell whether any record exists at all.
     */
    private var mLocalAllData:MutableList<RecentlyViewedDigest> = mutableListOf()
    override fun getLayoutId(): Int {
        return R.layout.fragment_recently_viewed
    }

    override fun lazyload() {}
    override fun initView(binding: RecentlyListBinding?) {
        initTitleBar()
        initData()
    }

    /**
     * Must run before initData, because checkDataList dereferences viewManager with !! when
     * nothing is found.
     */
    fun initTitleBar() {
        viewManager = StatusViewManager(context, mbind.recentlyRecyclerRefresh)
    }

    private fun upData() {
        // Page size 10 matches the local page size used in checkDataList.
        mPersonViewModel?.loadRecentlyViewed(page_index, 10, this, mbind.recentlyRecyclerRefresh)
    }

    fun initData() {
        mPersonViewModel = ViewModelProvider(this).get(
            UserCenterViewModel::class.java
        )
        generalDetailsModel = ViewModelProvider(this).get(
            GeneralDetailsController::class.java
        )
        // Registers this fragment so detail lookups come back through onGeneralDetailsResut.
        generalDetailsModel?.setListener(this)
        initRecycler()
        upData()
    }

    private fun initRecycler() {
        //设置布局管理器
        mbind.recentlyRecycler.layoutManager = LinearLayoutManager(context)
        recentlyViewedAdapter = RecentlyViewedAdapter(context)
        mbind.recentlyRecycler.adapter = recentlyViewedAdapter
        // Load-more runs only on an explicit pull, not when the list reaches its end.
        mbind.recentlyRecyclerRefresh.setEnableAutoLoadmore(false)
        mbind.recentlyRecyclerRefresh.setOnRefreshLoadmoreListener(object :
            OnRefreshLoadmoreListener {
            override fun onRefresh(refreshlayout: RefreshLayout) {
                // Both cursors reset so checkDataList replaces the adapter contents instead of
                // appending.
                page_index = 0
                mLocalPageIndex = 0
                mPersonViewModel?.loadRecentlyViewed(
                    page_index,
                    10,
                    this@RecentlyViewedFragment,
                    mbind.recentlyRecyclerRefresh
                )
            }

            override fun onLoadmore(refreshlayout: RefreshLayout) {
                // An empty list gives no cursor to continue from, so the loading indicator is
                // closed and no request is sent.
                val digests = recentlyViewedAdapter?.digests as List<RecentlyViewedDigest>
                if (digests.isEmpty()) {
                    if (mbind.recentlyRecyclerRefresh.isLoading) {
                        mbind.recentlyRecyclerRefresh.finishLoadmore()
                    }
                    return
                }
                // The next server request uses the last shown row's id as page_index, not a page
                // count. For example, if the last row's id is 532, page 532 is requested and
                // mLocalPageIndex goes from 0 to 1.
                if (!StringUtils.isEmpty(digests[digests.size - 1].getId())) {
                    page_index = digests[digests.size - 1].getId()
                    mLocalPageIndex += 1
                    mPersonViewModel?.loadRecentlyViewed(
                        page_index,
                        10,
                        this@RecentlyViewedFragment,
                        mbind.recentlyRecyclerRefresh
                    )
                }
            }
        })
        recentlyViewedAdapter?.setOnDigestActionListener(object :
            RecentlyViewedAdapter.OnDigestActionListener {
            override fun onItemClick(digest: RecentlyViewedDigest?, view: View?) {
                BaseTracker.sourcePage = "浏览记录"
                BaseTracker.sourceEntrance = digest!!.getTitle()
                mRecentlyViewedDigest = digest
                var contentId: String
                // Short videos are looked up by category code and other media by category key.
                // Both calls pass the digest's article id.
                contentId = if (digest.media_type.equals("short_video")) {
                    digest.getCategory_code()
                } else {
                    digest.getCategory_key()
                }
                generalDetailsModel?.loadGeneralDetails(
                    UserConfig.getInstance().getXueGuanCode(),
                    contentId,
                    null,
                    digest.getArticle_id()
                )
            }

            override fun onReferClick(bean: ReferBean?) {
                // A null reference is ignored.
                if (bean != null) {
                    generalDetailsModel?.loadGeneralDetails(
                        UserConfig.getInstance().getXueGuanCode(),
                        bean.ref_category_code,
                        null,
                        bean.ref_id
                    )
                }
            }

            override fun onItemLongClick(digest: RecentlyViewedDigest?, position: Int, v: View) {}
        })
        mPersonViewModel?.getRecentlyViewed()?.observe(this) { result ->
            isCache = result.getCode() == 1999999
            // Refresh is closed before the list update and load-more after it, so whichever
            // indicator is active closes for each result.
            if (mbind.recentlyRecyclerRefresh.isRefreshing) {
                mbind.recentlyRecyclerRefresh.finishRefresh()
            }
            checkDataList(result.getData() as MutableList<RecentlyViewedDigest>)
            if (mbind.recentlyRecyclerRefresh.isLoading) {
                mbind.recentlyRecyclerRefresh.finishLoadmore()
            }
        }
    }

    private fun checkDataList(serverData: MutableList<RecentlyViewedDigest>) {
        //先取本地
        mLocalData = RecentlyViewedDbManager.getAllRecentlyPageList(mLocalPageIndex, 10)
        mLocalAllData = RecentlyViewedDbManager.getAllRecentlyViewed()
        // All four checks must hold. The empty state then turns off both refresh and load-more, so
        // this screen offers no further pull.
        if(serverData.isEmpty() && mLocalData.isEmpty() && page_index == 0 && mLocalAllData.size == 0){
            viewManager!!.showDataEmpty("最近一个月内暂无浏览记录")
            mbind.recentlyRecyclerRefresh.setEnableLoadmore(false)
            mbind.recentlyRecyclerRefresh.setEnableRefresh(false)
        }
        if (serverData.isNotEmpty()) {
            if(mLocalPageIndex == 0){
                // On the first page, deleteList runs with the first server item's last_show_at,
                // and the page is read again so the shown rows reflect that deletion.
                RecentlyViewedDbManager.deleteList(serverData[0].getLast_show_at())
                mLocalData = RecentlyViewedDbManager.getAllRecentlyPageList(mLocalPageIndex, 10)
            }
            // An empty local page takes the server list as it is, and a full page of 10 ignores
            // it. With 1 to 9 local rows, server items are appended. For example, 7 local rows
            // plus 10 server items, 3 of them with no local index, give 10 rows.
            if(mLocalData.size == 0){
                mLocalData = serverData
            } else if(mLocalData.size < 10){
                // 补入本地库中查不到的服务端记录
                for (serverItem in serverData){
                    val index = RecentlyViewedDbManager.getIndexByArticleId(serverItem.getArticle_id())
                    // A server item is added only when its article id has no local index, so
                    // records already stored locally are not shown twice.
                    if(CollectionUtils.isEmpty(index)){
                        mLocalData.add(serverItem)
                    }
                }
            }
        }
        // The first page replaces the adapter contents; later pages append to them.
        if(mLocalPageIndex == 0)
            recentlyViewedAdapter?.setDigests(mLocalData)
        else
            recentlyViewedAdapter?.appendDigests(mLocalData)
    }

    override fun onGeneralDetailsResut(bean: GeneralDetailsBean?) {
        // Detail results from both tap paths are handed to JumpRouter.
        JumpRouter.jumpFromFileDetails(activity, bean)
    }

    override fun onNetConnected() {
        super.onNetConnected()
        // Reloads only when the last result carried the cached code and the view model exists. The
        // flag is cleared first, so repeated reconnects do not request again.
        if ((isCache) && !CollectionUtils.isEmpty(mPersonViewModel)) {
            isCache = false
            mPersonViewModel?.loadRecentlyViewed(
                page_index,
                10,
                this@RecentlyViewedFragment,
                mbind.recentlyRecyclerRefresh
            )
        }
    }
}
