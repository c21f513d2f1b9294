/*
 * Shows a paged list of collected items for one code and keeps it in step with un-collect actions.
 * CollectionViewModel fetches pages into listLiveData: a refresh sets page_index to 0, load-more
 * sets it to the last item's id, and the observer either replaces the list, appends to it or shows
 * the empty hint. A long press opens a popup whose action calls CommentViewModel.collect. When the
 * reply reports is_collection 0, the row at mPosition is removed and its article id is stored on
 * the activity. setUserVisibleHint then reads that id and removes the same row here. initView must
 * create the three view models before initRecycler and initData, because both reach them through
 * safe calls and do nothing while they are null.
 */
package com.obtato.zytg.view.fragment.person.collection

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.lifecycle.Observer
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
import com.telrerel.yxg.databinding.ProgrammeBindingBase
import com.telrerel.yxg.model.reply.CommentViewModel
import com.telrerel.yxg.module.bean.CollectionListBean
import com.telrerel.yxg.module.bean.GeneralDetailsBean
import com.telrerel.yxg.module.bean.ReferBean
import com.telrerel.yxg.prod.R
import com.telrerel.yxg.tracking.ViewClickTracker
import com.telrerel.yxg.user.UserConfig
import com.telrerel.yxg.view.activities.person.MyCollectionActivity
import com.telrerel.yxg.view.adapter.mycollection.MyCollectionAdapter
import com.telrerel.yxg.view.detail.JumpRouter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle

@SensorsDataFragmentTitle(title = "收藏节目")
class CollectionProgrammeFragment(code: String = "", private val host: MyCollectionActivity? = null) : BaseFragment<ProgrammeBindingBase>(), GeneralDetailsCallback {
    // The system rebuilds the fragment through its constructor without parameters (after a
    // rotation or a process restore): the code comes back in the fragment's arguments, and the
    // activity is then the one it is attached to.
    init {
        arguments = Bundle().apply { putString("code", code) }
    }
    private val mCode: String get() = requireArguments().getString("code", "")
    /**
     * Prefers the activity the fragment is attached to, and falls back to the host passed to the
     * constructor while it is not attached.
     */
    private val mActivity get() = (activity ?: host) as MyCollectionActivity
    /**
     * Fixed popup size in pixels, used only to compute offsets; the popup itself is laid out with
     * WRAP_CONTENT.
     */
    private val popWindowWidth = DensityUtils.dp(85f)
    private val popWindowHeight = DensityUtils.dp(43f)
    /**
     * Screen Y of the long-pressed item's top edge, so it includes the status bar; compared
     * against marginTop.
     */
    private var itemY = 0
    /**
     * Row whose un-collect was requested; after removal it is reset to -1, so a later reply with
     * no new request makes itemRemoved return early.
     */
    private var mPosition = 0
    /**
     * Items whose top edge is at least this far down the screen have room for the popup above
     * them.
     */
    private val marginTop = DensityUtils.dp(130f)
    private var article_id:String = ""

    private fun initRecycler() {
        val manager = LinearLayoutManager(context)
        mbind.programmeRecycler.layoutManager = manager
        collectionAllAdapter = MyCollectionAdapter(mActivity)

        mbind.programmeRecycler.adapter = collectionAllAdapter
        mbind.programmeRecyclerRefresh.setEnableAutoLoadmore(false)
        mbind.programmeRecyclerRefresh.setOnRefreshLoadmoreListener(object : OnRefreshLoadmoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                page_index = 0
                myCollectionModel?.loadCollections(mCode, page_index, 20, this@CollectionProgrammeFragment, mbind.programmeRecyclerRefresh)
            }

            override fun onLoadmore(refreshLayout: RefreshLayout) {
                val programmeAdapter = collectionAllAdapter
                // With no items there is no last id to page from, so only the loading indicator is
                // finished.
                val lsit: List<CollectionListBean> = programmeAdapter?.items as List<CollectionListBean>
                if (lsit.size == 0) {
                    if (mbind.programmeRecyclerRefresh.isLoading) mbind.programmeRecyclerRefresh.finishLoadmore()
                    return
                }
                if (!StringUtils.isEmpty(lsit[lsit.size - 1].id)) {
                    // Paging uses a cursor: the last item's id becomes page_index, and no request
                    // is sent when that id is empty.
                    page_index = lsit[lsit.size - 1].id
                    myCollectionModel?.loadCollections(mCode, page_index, 20, this@CollectionProgrammeFragment, mbind.programmeRecyclerRefresh)
                }

            }
        })

        myCollectionModel?.listLiveData?.observe(viewLifecycleOwner) {
            if (mbind.programmeRecyclerRefresh.isRefreshing) mbind.programmeRecyclerRefresh.finishRefresh()
            mbind.programmeRecyclerRefresh.setEnableLoadmore(true)
            // Only an empty first page shows the empty hint and disables load-more; an empty later
            // page falls through to the append branch.
            if ((it == null || it.isEmpty()) && page_index == 0) {
                collectionAllAdapter?.items?.clear()
                collectionAllAdapter?.notifyDataSetChanged()
                mbind.emptyLayout.visibility = View.VISIBLE
                val textView: TextView = mbind.emptyLayout.findViewById<TextView>(AppResourceIds.ViewIds.emptyHint)!!
                textView.text = "暂无收藏"
                mbind.programmeRecyclerRefresh.setEnableLoadmore(false)
            } else {
                dataList = it
                mbind.emptyLayout.visibility = View.GONE
                mbind.programmeRecyclerRefresh.setEnableLoadmore(true)
                // Any page_index other than 0 means a cursor was used, so for example a refresh
                // (0) replaces the list while a load-more from id 57 appends.
                if (page_index == 0) collectionAllAdapter?.setItems(it)
                else collectionAllAdapter?.addItems(it)
                if (mbind.programmeRecyclerRefresh.isLoading) mbind.programmeRecyclerRefresh.finishLoadmore()
            }

        }

        collectionAllAdapter?.setListener(object : MyCollectionAdapter.ItemActionListener {
            override fun onItemClick(bean: CollectionListBean?, v: View?) {
                ViewClickTracker.getInstance().trackScreenViewClick(v, "收藏节目", bean!!.title, "我的收藏")
                mFeedsBean = bean
                // The result arrives later in onGeneralDetailsResut, which opens the detail
                // screen.
                generalDetailsModel?.loadGeneralDetails(UserConfig.getInstance().xueGuanCode, bean.category_key, null, bean.article_id)
            }

            override fun onItemLongClick(bean: CollectionListBean?, position: Int, v: View) {
                mFeedsBean = bean
                //长按背景颜色的设置
                if(collectionAllAdapter!=null && collectionAllAdapter!!.items != null){
                    // Flags the row as pressed and rebinds it with payload 1; the popup's dismiss
                    // listener clears the flag again.
                    collectionAllAdapter!!.items!![position]?.isPressed = true
                }
                collectionAllAdapter?.notifyItemChanged(position,1)
                if (bean != null) showReportMenu(v, position, bean)
            }

            override fun onReferClick(bean: ReferBean?) {
                bean?.let {
                    generalDetailsModel?.loadGeneralDetails(UserConfig.getInstance().xueGuanCode, it.ref_category_code, null, it.ref_id)
                }
            }
        })
    }


    /**
     * Scans every row for the article id; if it matches several rows the last one wins, and if
     * none match, -1 reaches itemRemoved, which ignores it.
     */
    fun updateData(article_id:String){
        if(!CollectionUtils.isEmpty(article_id)){
            val datas = collectionAllAdapter?.items ?: return
            var posTemp= -1
            datas.forEach {
                if(it.article_id.equals(article_id)) {
                    posTemp = datas.indexOf(it)
                }
            }
            itemRemoved(posTemp)
        }
    }

    /**
     * Places the popup in one of three ways. It goes mid-RecyclerView when the item is at least as
     * tall as the list and runs past its bottom while its top is above marginTop. It goes above
     * the item when the item's top is at or below marginTop, using a y offset of -(itemHeight +
     * popupHeight). Otherwise it goes below the item.
     */
    fun showReportMenu(view: View, position: Int, dataBean:CollectionListBean) {
        val recyclerHight = mbind.programmeRecycler.measuredHeight
        val clickViewHeight = view.measuredHeight
        val popLocation = IntArray(2)
        view.getLocationOnScreen(popLocation)
        itemY = popLocation[1]

        val popWindow = PopupWindow(context)
        popWindow.width = LinearLayout.LayoutParams.WRAP_CONTENT
        popWindow.height = LinearLayout.LayoutParams.WRAP_CONTENT
        // The item view is passed only to supply layout params; the inflated view is not attached
        // to it.
        val contentView = LayoutInflater.from(context).inflate(R.layout.dialog_collection_pop, view as ViewGroup, false)
        contentView.findViewById<View>(R.id.tv_chat_copy)!!.setOnClickListener { v ->
            mPosition = position
            article_id = dataBean.article_id
            // Position and article id are recorded first because the collect reply in initData's
            // observer carries neither.
            replyCommentModel?.collect(dataBean.type, dataBean.category_code, "" + dataBean.article_id, v, this)
            popWindow.dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        popWindow.contentView = contentView
        //点击外部区域会消失
        popWindow.setBackgroundDrawable(ColorDrawable(0))
        popWindow.isFocusable = true
        popWindow.isOutsideTouchable = true




        //点击的item顶部在屏幕之外,且底部超出RecyclerView的高度
        val itemUpSideInStatusBar = clickViewHeight + itemY - recyclerHight > 0 && itemY < 0 && itemY < marginTop

        //item高度不小于RecyclerView且超出可见区域时,弹窗显示在RecyclerView中间
        if (clickViewHeight >= recyclerHight &&
                (itemUpSideInStatusBar || itemY < marginTop && clickViewHeight + itemY - recyclerHight > 0)) {
            // The anchor here is the RecyclerView, so the y offset -(recyclerHeight +
            // popupHeight)/2 lifts the popup from the list's bottom to its middle; for example,
            // 1000 px and 129 px give -564.
            popWindow.showAsDropDown(mbind.programmeRecycler,
                    view.getLeft() + view.getMeasuredWidth() / 2 - popWindowWidth / 2,
                    -(recyclerHight + popWindowHeight) / 2,
                    Gravity.START)
        } else if (itemY >= marginTop) {
            //弹窗显示在item上方
            popWindow.showAsDropDown(view,
                    (view.measuredWidth - popWindowWidth) / 2,
                    -(clickViewHeight + popWindowHeight),
                    Gravity.START)
        } else {
            //弹窗显示在item下方
            contentView.findViewById<View>(R.id.top_img_copy)!!.visibility = View.VISIBLE
            // Only the top arrow image is left visible for the below-item case.
            contentView.findViewById<View>(R.id.bottom_img_copy)!!.visibility = View.GONE
            // A y offset of 0 puts the popup directly under the item's bottom edge.
            popWindow.showAsDropDown(view,
                    (view.measuredWidth - popWindowWidth) / 2,
                    0,
                    Gravity.START)
        }

        // Clears the pressed flag set on long press for the same position.
        popWindow.setOnDismissListener {
            if(collectionAllAdapter!=null){
                if(collectionAllAdapter!!.items != null){
                    collectionAllAdapter!!.items!![position]?.isPressed = false
                }
                collectionAllAdapter?.notifyItemChanged(position,1)
            }
        }
    }

    /**
     * After removal, the rows behind the removed one are rebound. With 5 rows, removing index 2
     * leaves 4 and refreshes 2 rows starting at index 2.
     */
    private fun itemRemoved(position:Int) {
        if(position == -1) return
        collectionAllAdapter?.items?.removeAt(position)
        collectionAllAdapter?.notifyItemRemoved(position)
        collectionAllAdapter?.notifyItemRangeChanged(position, collectionAllAdapter?.items?.size!! - position)
        if(collectionAllAdapter?.items?.size!! <= 0) {
            mbind.emptyLayout.visibility = View.VISIBLE
            val textView: TextView = mbind.emptyLayout.findViewById<TextView>(AppResourceIds.ViewIds.emptyHint)!!
            textView.text = "暂无收藏"
        }
    }

    fun initData() {
        // First load uses the current page_index, which starts at 0, so it replaces the list.
        myCollectionModel?.loadCollections(mCode, page_index, 20, this, mbind.programmeRecyclerRefresh)

        replyCommentModel?.collectionLiveData?.observe(viewLifecycleOwner  ,Observer { it ->
            if(CollectionUtils.isEmpty(it.data)){
                return@Observer
            }
            // A value of 0 means the item is no longer collected. The row recorded in
            // showReportMenu is removed, and its id is left on the activity for setUserVisibleHint
            // to read.
            if(it.data.is_collection == 0){
                itemRemoved(mPosition)
                mPosition = -1
                mActivity.article_id = article_id
            }
        })


    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // On becoming visible, the row for the article the activity last recorded as un-collected
        // is removed.
        if(!CollectionUtils.isEmpty(mActivity.article_id) && isVisibleToUser)
        updateData(mActivity.article_id)
    }

    /**
     * 0 requests the first page; any other value is the id of the last loaded item.
     */
    private var page_index = 0
    private var myCollectionModel: CollectionViewModel? = null
    private var replyCommentModel: CommentViewModel? = null
    private var collectionAllAdapter: MyCollectionAdapter? = null
    private var generalDetailsModel: GeneralDetailsController? = null


    override fun initView(mBinding: ProgrammeBindingBase?) {
        // All three view models are scoped to this fragment, not shared with the activity.
        myCollectionModel = ViewModelProvider(this).get(CollectionViewModel::class.java)
        replyCommentModel = ViewModelProvider(this).get(CommentViewModel::class.java)
        generalDetailsModel = ViewModelProvider(this)[GeneralDetailsController::class.java]
        // Detail results come back through onGeneralDetailsResut.
        generalDetailsModel?.setListener(this)
        initRecycler()
        initData()
    }

    /**
     * Nothing is deferred here: loading already starts in initView.
     */
    override fun lazyload() {
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_collection_programme
    }

    override fun onGeneralDetailsResut(detailsBean: GeneralDetailsBean) {
        JumpRouter.jumpFromFileDetails(activity, detailsBean)
    }

    /**
     * Receives each list delivered through the non-empty branch of the list observer.
     */
    private var dataList:List<CollectionListBean> = ArrayList()
    private var mFeedsBean: CollectionListBean? = null

}
