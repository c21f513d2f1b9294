/*
 * Shows the user's collected items for one category code in a pull-to-refresh list with cursor
 * paging, opens an item's details on tap, and lets a long press uncollect an item through a popup.
 * initView gets three view models, reads the code from the arguments, then calls initRecycler and
 * initData. Page results arrive through listLiveData: the first page replaces the adapter's items
 * and later pages are appended. When collectionLiveData reports an item as no longer collected,
 * the row at mPosition is removed and its article_id is stored on the activity, so other tabs drop
 * the same article in updateData when they become visible. Detail lookups go through
 * GeneralDetailsController, which calls back onGeneralDetailsResut to navigate.
 */
package com.obtato.zytg.view.fragment.person.collection

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.telrerel.lib_common.util.android.DensityUtils
import com.telrerel.lib_common.util.strings.CollectionUtils
import com.telrerel.lib_common.util.text.StringUtils
import com.telrerel.lib_common.view.fragment.BaseFragment
import com.telrerel.yxg.AppResourceIds
import com.telrerel.yxg.account.viewmodel.CollectionViewModel
import com.telrerel.yxg.callback.GeneralDetailsCallback
import com.telrerel.yxg.course.GeneralDetailsController
import com.telrerel.yxg.databinding.CollectionAllBinding
import com.telrerel.yxg.model.reply.CommentViewModel
import com.telrerel.yxg.module.bean.CollectionListBean
import com.telrerel.yxg.module.bean.GeneralDetailsBean
import com.telrerel.yxg.module.bean.ReferBean
import com.telrerel.yxg.prod.R
import com.telrerel.yxg.tracking.BaseTracker
import com.telrerel.yxg.user.UserConfig
import com.telrerel.yxg.view.activities.person.MyCollectionActivity
import com.telrerel.yxg.view.adapter.mycollection.MyCollectionAdapter
import com.telrerel.yxg.view.detail.JumpRouter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppClick
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen

@SensorsDataFragmentTitle(title = "收藏全部")
@SensorsDataIgnoreTrackAppViewScreen
@SensorsDataIgnoreTrackAppClick
class CollectionAllFragment(code: String = "", title: String = "", private val host: MyCollectionActivity? = null) :
    BaseFragment<CollectionAllBinding>(), GeneralDetailsCallback {
    // The system rebuilds the fragment through its constructor without parameters (after a
    // rotation or a process restore): the code and title come back in the fragment's arguments,
    // and the activity is then the one it is attached to.
    init {
        arguments = Bundle().apply { putString("code", code); putString("title", title) }
    }
    /**
     * Prefers the attached activity and falls back to the constructor's host; the cast throws if
     * neither is a MyCollectionActivity.
     */
    private val mActivity get() = (activity ?: host) as MyCollectionActivity
    private var myCollectionModel: CollectionViewModel? = null
    private var replyCommentModel: CommentViewModel? = null
    private var generalDetailsModel: GeneralDetailsController? = null
    private var collectionAllAdapter: MyCollectionAdapter? = null
    private var mFeedsBean: CollectionListBean? = null
    /**
     * Adapter index of the row whose uncollect request is pending; it is set to -1 after removal,
     * so a repeated result removes nothing.
     */
    private var mPosition = 0;
    /**
     * Zero marks the first page: the observer then replaces the items instead of appending them,
     * and an empty batch shows the empty view.
     */
    private var page_index = 0 //分页游标（上一页最后一条的ID）
    private var mCode = code
    /**
     * Screen y of the long-pressed row's top edge, compared with marginTop and the list height to
     * place the popup.
     */
    private var itemY = 0
    private val popWindowWidth = DensityUtils.dp2px(85f) //popWindow的宽
    private val popWindowHeight = DensityUtils.dp2px(43f) //PopWindow高
    private val marginTop = DensityUtils.dp2px(130f)
    /**
     * Holds only the latest batch, not the whole list.
     */
    private var dataList: List<CollectionListBean> = ArrayList()
    /**
     * Article id of the row being uncollected; it is copied to the activity only once the result
     * confirms it.
     */
    private var article_id = ""
    private val typeTitle: String get() = requireArguments().getString("title", "")//类型标题

    override fun getLayoutId(): Int {
        return R.layout.fragment_collection_all
    }

    override fun initView(binding: CollectionAllBinding) {
        myCollectionModel = ViewModelProvider(this).get(CollectionViewModel::class.java)
        replyCommentModel = ViewModelProvider(this).get(CommentViewModel::class.java)
        generalDetailsModel = ViewModelProvider(this).get(GeneralDetailsController::class.java)
        generalDetailsModel?.setListener(this)
        // The code is read back from the arguments, so a rebuilt fragment queries the same
        // category.
        mCode = requireArguments().getString("code", "")
        if (mCode == "all") mCode = ""//回到全部是用""
        initRecycler()
        initData()
    }


    private fun initRecycler() {
        val linearLayoutManager = LinearLayoutManager(context)
        mbind.allRecyclerView.layoutManager = linearLayoutManager
        collectionAllAdapter = MyCollectionAdapter(mActivity, typeTitle)
        mbind.allRecyclerView.adapter = collectionAllAdapter
        // Further pages load only on an explicit load-more gesture, never automatically at the
        // list's end.
        mbind.allRecyclerRefresh.setEnableAutoLoadmore(false)
        mbind.allRecyclerRefresh.setOnRefreshLoadmoreListener(object : OnRefreshLoadmoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Resetting the cursor makes the observer replace the list instead of appending to
                // it.
                page_index = 0
                myCollectionModel?.loadCollections(
                    mCode, page_index, 20, this@CollectionAllFragment,
                    mbind.allRecyclerRefresh
                )
            }

            override fun onLoadmore(refreshLayout: RefreshLayout) {
                // The cursor is the id of the last row shown: if that row's id is 57, the next
                // request of 20 passes 57 as page_index.
                val mData = collectionAllAdapter?.items as List<CollectionListBean>
                // With no rows there is no cursor, so a running load-more indicator is stopped and
                // no request is sent.
                if (mData.isEmpty()) {
                    if (mbind.allRecyclerRefresh.isLoading) {
                        mbind.allRecyclerRefresh.finishLoadmore()
                    }
                    return
                }
                // If the last id is empty, no request is sent and the indicator is not finished
                // here.
                if (!StringUtils.isEmpty(mData[mData.size - 1].id)) {
                    page_index = mData[mData.size - 1].id
                    myCollectionModel?.loadCollections(
                        mCode,
                        page_index,
                        20,
                        this@CollectionAllFragment,
                        mbind.allRecyclerRefresh
                    )
                }
            }
        })
        myCollectionModel?.listLiveData?.observe(viewLifecycleOwner) {
            if (mbind.allRecyclerRefresh.isRefreshing) {
                mbind.allRecyclerRefresh.finishRefresh()
            }
            mbind.allRecyclerRefresh.setEnableLoadmore(true)
            // A non-empty batch, or any batch on a later page, goes into the list; only an empty
            // first page shows the empty view. For example, an empty batch with page_index 57
            // appends nothing and keeps the rows already shown.
            if (!it.isNullOrEmpty() || page_index != 0) {
                dataList = it
                mbind.emptyLayout.visibility = View.GONE
                mbind.allRecyclerRefresh.setEnableLoadmore(true)
                if (page_index == 0) collectionAllAdapter?.setItems(it)
                else collectionAllAdapter?.addItems(it)
                if (mbind.allRecyclerRefresh.isLoading) {
                    mbind.allRecyclerRefresh.finishLoadmore()
                }
            } else {
                mbind.emptyLayout.visibility = View.VISIBLE
                (mbind.emptyLayout.findViewById<View>(
                    AppResourceIds.ViewIds.emptyText
                ) as TextView).text =
                    "暂无收藏"
                // Paging is turned off when there is nothing to page from; a pull-to-refresh still
                // reloads.
                mbind.allRecyclerRefresh.setEnableLoadmore(false)
                collectionAllAdapter?.items?.clear()
                collectionAllAdapter?.notifyDataSetChanged()
            }
        }
        collectionAllAdapter?.setListener(object :
            MyCollectionAdapter.ItemActionListener {
            override fun onItemClick(dataBean: CollectionListBean?, view: View?) {
                BaseTracker.sourcePage = "我的收藏"
                BaseTracker.sourceEntrance = typeTitle
                mFeedsBean = dataBean
                // Short videos are looked up by category_code and everything else by category_key;
                // the result arrives in onGeneralDetailsResut. A null item throws here.
                val categoryCode =
                    if (dataBean!!.media_type == "short_video") dataBean.category_code else dataBean.category_key
                generalDetailsModel?.loadGeneralDetails(
                    UserConfig.getInstance().xueGuanCode,
                    categoryCode,
                    null,
                    dataBean.article_id
                )
            }

            // Marks the row as pressed and redraws it with payload 1; the popup's dismiss listener
            // clears the flag again.
            override fun onItemLongClick(dataBean: CollectionListBean?, i: Int, v: View) {
                mFeedsBean = dataBean
                val bean = collectionAllAdapter?.items?.get(i)
                bean?.isPressed = true
                collectionAllAdapter?.notifyItemChanged(i, 1)
                dataBean?.let { showReportMenu(v, i, it) }
            }

            override fun onReferClick(referBean: ReferBean?) {
                // A missing reference is ignored.
                if (referBean != null) {
                    generalDetailsModel?.loadGeneralDetails(
                        UserConfig.getInstance().xueGuanCode,
                        referBean.ref_category_code,
                        null, referBean.ref_id
                    )
                }
            }
        })
    }

    fun initData() {
        // Requests the first page, since page_index is still 0 at this point.
        myCollectionModel?.loadCollections(mCode, page_index, 20, this, mbind.allRecyclerRefresh)
        replyCommentModel?.collectionLiveData?.observe(viewLifecycleOwner) {
            // Results with empty data are ignored; only is_collection 0 removes the pending row.
            if (CollectionUtils.isEmpty(it!!.data)) return@observe
            if (it.data.is_collection == 0) {
                itemRemoved(mPosition)
                mPosition = -1
                // Publishes the removed article on the activity so sibling tabs drop it when they
                // are shown.
                mActivity.article_id = "$article_id"
            }
        }
    }


    /**
     * Opens a popup with an uncollect action next to the long-pressed row, placing it from the
     * row's screen position and the list's height.
     */
    fun showReportMenu(view: View, i: Int, dataBean: CollectionListBean) {
        val listViewHeight = mbind.allRecyclerView.measuredHeight
        val chatLayoutHeight = view.measuredHeight
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        itemY = location[1]
        val window = PopupWindow(context)
        window.width = ViewGroup.LayoutParams.WRAP_CONTENT
        window.height = ViewGroup.LayoutParams.WRAP_CONTENT
        val contentView =
            LayoutInflater.from(context).inflate(R.layout.dialog_collection_pop, view as ViewGroup?, false)
        contentView.findViewById<View>(R.id.tv_chat_copy)!!.setOnClickListener { v: View ->
            mPosition = i
            article_id = dataBean.article_id
            replyCommentModel?.collect(dataBean.type, dataBean.category_code, dataBean.article_id.toString(), v, this)
            window.dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        window.contentView = contentView
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.isFocusable = true
        window.isOutsideTouchable = true
        // Bottom edge of the row in screen coordinates, compared with the list's height to tell
        // whether the row runs past the list.
        val chatBottomY = itemY + chatLayoutHeight
        val switchFlag = chatBottomY - listViewHeight > 0 && itemY < 0 && itemY < marginTop
        val moveUpFlag = chatBottomY - listViewHeight > 0 && itemY < marginTop
        // A row at least as tall as the list that runs past it gets the popup centred on the list.
        // The x offset centres the popup on the row, and the y offset rises from the list's bottom
        // by half of the list and popup heights together. For a 1000 px list and a 120 px popup,
        // that offset is -560.
        if (chatLayoutHeight >= listViewHeight && (switchFlag || moveUpFlag)) {
            window.showAsDropDown(
                mbind.allRecyclerView,
                view.left + view.measuredWidth / 2 - popWindowWidth / 2,
                -(listViewHeight + popWindowHeight) / 2,
                Gravity.START
            )
        } else {
            // A row whose top lies above marginTop gets the popup below it, showing top_img_copy
            // and hiding bottom_img_copy.
            if (itemY < marginTop) {
                contentView.findViewById<View>(R.id.top_img_copy)!!.visibility = View.VISIBLE
                contentView.findViewById<View>(R.id.bottom_img_copy)!!.visibility = View.GONE
                window.showAsDropDown(
                    view,
                    (view.measuredWidth - popWindowWidth) / 2,
                    0,
                    Gravity.START
                )
            } else {
                // Otherwise the popup goes above the row: it moves up from the row's bottom by the
                // row height plus the popup height, so a 200 px row and a 120 px popup give -320.
                window.showAsDropDown(
                    view,
                    (view.measuredWidth - popWindowWidth) / 2,
                    -(chatLayoutHeight + popWindowHeight),
                    Gravity.START
                )
            }
        }
        // Clears the pressed flag on row i, the index captured when the popup opened.
        window.setOnDismissListener {
            if (null != collectionAllAdapter) {
                val bean = collectionAllAdapter?.items?.get(i)
                bean?.isPressed = false
                collectionAllAdapter?.notifyItemChanged(i, 1)
            }
        }
    }

    /**
     * Removes the row from the adapter's list, notifies the removal and rebinds every later row so
     * their positions stay current, and shows the empty view once no rows are left. An index of -1
     * means no pending row and does nothing.
     */
    private fun itemRemoved(i: Int) {
        if (i == -1) return
        //删除列表中ID
        collectionAllAdapter?.let {
            val items = it.items
            items?.removeAt(i)
        }
        //刷新删除后的列表
        collectionAllAdapter?.notifyItemRemoved(i)
        collectionAllAdapter?.notifyItemRangeChanged(i, collectionAllAdapter?.items!!.size - i)
        if (collectionAllAdapter?.items!!.size <= 0) {
            mbind.emptyLayout.visibility = View.VISIBLE
            (mbind.emptyLayout.findViewById<View>(AppResourceIds.ViewIds.emptyText) as TextView).text = "暂无收藏"
        }
    }

    override fun lazyload() {

    }

    /**
     * When this tab becomes visible and another tab has uncollected an article, that article is
     * removed here as well.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (!CollectionUtils.isEmpty(mActivity.article_id) && isVisibleToUser) {
            updateData(mActivity.article_id)
        }
    }

    fun updateData(articleId: String) {
        if (!CollectionUtils.isEmpty(articleId)) {
            val data = collectionAllAdapter?.items ?: return
            // Keeps the last index whose article_id matches, or -1 if none matches, in which case
            // itemRemoved does nothing.
            var index = -1
            data.forEach {
                if (it.article_id == articleId) {
                    index = data.indexOf(it)
                }
            }
            itemRemoved(index)
        }
    }

    override fun onGeneralDetailsResut(details: GeneralDetailsBean?) {
        // Navigates with whatever details the controller returned, including null.
        JumpRouter.jumpFromFileDetails(activity, details)
    }
}
