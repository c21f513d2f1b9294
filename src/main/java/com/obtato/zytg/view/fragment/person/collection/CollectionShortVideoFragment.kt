/*
 * Shows the user's collected short videos in a pull-to-refresh list and lets them open an item or
 * remove it from the collection. initView creates three view models and registers this fragment as
 * the details callback. It then wires the list and its observers before the first load is
 * requested. Loaded pages arrive through listLiveData and are either replaced or appended
 * depending on page_index. A long press opens a popup whose button uncollects the item; a
 * successful uncollect removes the row and stores the article id on the activity, which
 * setUserVisibleHint reads back.
 */
package com.obtato.zytg.view.fragment.person.collection

import android.graphics.drawable.ColorDrawable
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
import com.telrerel.yxg.callback.GeneralDetailsCallback
import com.telrerel.yxg.databinding.VideoBindingBase
import com.telrerel.yxg.account.viewmodel.CollectionViewModel
import com.telrerel.yxg.course.GeneralDetailsController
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

@SensorsDataFragmentTitle(title = "收藏短视频")
class CollectionShortVideoFragment(private val mCode: String, private val mActivity: MyCollectionActivity) : BaseFragment<VideoBindingBase>(), GeneralDetailsCallback {
    private val popWindowWidth = DensityUtils.dpToPx(85f).toInt()
    private val popWindowHeight = DensityUtils.dpToPx(43f).toInt()
    private val marginTop = DensityUtils.dpToPx(130f).toInt()
    /**
     * 0 means the first page; on load-more it holds the id of the last shown item, used as the
     * cursor for the next request.
     */
    private var page_index = 0//页码
    private var collectionAllAdapter: MyCollectionAdapter? = null
    private var myCollectionModel: CollectionViewModel? = null
    private var replyCommentModel: CommentViewModel? = null
    private var generalDetailsModel: GeneralDetailsController? = null
    /**
     * Most recent batch delivered by listLiveData, not the full list the adapter holds.
     */
    private var dataList: List<CollectionListBean> = ArrayList()
    /**
     * Article id of the item being uncollected from the popup, copied to the activity once the
     * removal is confirmed.
     */
    private var article_id: String = ""
    /**
     * Adapter position awaiting removal after an uncollect; -1 means nothing is pending, which
     * itemRemoved ignores.
     */
    private var mPosition = 0
    private var itemY = 0
    private var mFeedsBean: CollectionListBean? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_collection_shortvideo
    }


    override fun initView(binding: VideoBindingBase?) {
        myCollectionModel = ViewModelProvider(this).get(CollectionViewModel::class.java)
        replyCommentModel = ViewModelProvider(this).get(CommentViewModel::class.java)
        // Registering this fragment as listener makes detail results come back through
        // onGeneralDetailsResut.
        generalDetailsModel = ViewModelProvider(this).get(GeneralDetailsController::class.java)
        generalDetailsModel?.setListener(this)
        // initRecycler must run first so the adapter and the listLiveData observer exist before
        // initData triggers the first load.
        initRecycler()
        initData()
    }

    private fun initRecycler() {
        val linearLayoutManager = LinearLayoutManager(context)
        mbind.videoRecycler.layoutManager = linearLayoutManager
        collectionAllAdapter = MyCollectionAdapter(mActivity)
        mbind.videoRecycler.adapter = collectionAllAdapter
        // Load-more fires only on an explicit pull, not automatically at the list end.
        mbind.videoRecyclerRefresh.setEnableAutoLoadmore(false)
        mbind.videoRecyclerRefresh.setOnRefreshLoadmoreListener(object : OnRefreshLoadmoreListener {
            override fun onRefresh(refreshlayout: RefreshLayout?) {
                page_index = 0
                myCollectionModel?.loadCollections(mCode, page_index, 20, this@CollectionShortVideoFragment, mbind.videoRecyclerRefresh)
            }

            override fun onLoadmore(refreshlayout: RefreshLayout?) {
                // The cursor comes from the adapter's items rather than dataList, so it reflects
                // every page appended so far.
                val list = collectionAllAdapter!!.items
                if (list.size != 0) {
                    if (!StringUtils.isEmpty(list[list.size - 1].id)) {
                        page_index = list[list.size - 1].id
                        myCollectionModel?.loadCollections(mCode, page_index, 20, this@CollectionShortVideoFragment, mbind.videoRecyclerRefresh)
                    }
                } else {
                    // With no items there is no cursor to send, so the spinner is stopped here
                    // instead of waiting for a response.
                    if (mbind.videoRecyclerRefresh.isLoading) {
                        mbind.videoRecyclerRefresh.finishLoadmore()
                    }
                }
            }
        })
        myCollectionModel?.listLiveData?.observe(viewLifecycleOwner) { dataList ->
            if (mbind.videoRecyclerRefresh.isRefreshing) {
                mbind.videoRecyclerRefresh.finishRefresh()
            }
            mbind.videoRecyclerRefresh.setEnableLoadmore(true)
            // 加载更多时即使返回空列表也按有数据处理
            if (dataList != null && dataList.size != 0 || page_index != 0) {
                this.dataList = dataList
                mbind.emptyLayout.visibility = View.GONE
                mbind.videoRecyclerRefresh.setEnableLoadmore(true)
                // After a refresh page_index is 0, so the list is replaced; any other value means
                // a load-more page that is appended.
                if (page_index == 0) {
                    collectionAllAdapter?.setItems(dataList)
                } else {
                    collectionAllAdapter?.addItems(dataList)
                }
                if (mbind.videoRecyclerRefresh.isLoading) {
                    mbind.videoRecyclerRefresh.finishLoadmore()
                }
            } else {
                // Reached only for an empty first page; old rows are cleared so no stale items
                // remain under the empty message.
                mbind.emptyLayout.visibility = View.VISIBLE
                mbind.emptyLayout.findViewById<TextView>(AppResourceIds.ViewIds.emptyText)!!.text = "暂无收藏"
                mbind.videoRecyclerRefresh.setEnableLoadmore(false)
                collectionAllAdapter?.items?.clear()
                collectionAllAdapter?.notifyDataSetChanged()
            }
        }
        collectionAllAdapter?.setListener(object : MyCollectionAdapter.ItemActionListener {
            override fun onItemClick(bean: CollectionListBean?, view: View?) {
                //收藏内容点击埋点
                ViewClickTracker.getInstance().trackScreenViewClick(view, "收藏短视频", bean!!.title, "我的收藏")
                mFeedsBean = bean
                // Only the details are requested here; navigation happens when the result arrives
                // in onGeneralDetailsResut.
                generalDetailsModel?.loadGeneralDetails(UserConfig.getInstance().xueGuanCode, bean.category_code, null, bean.article_id)
            }

            override fun onItemLongClick(bean: CollectionListBean?, i: Int, v: View) {
                mFeedsBean = bean
                // The pressed flag highlights the row while the popup is open and is cleared again
                // by the popup's dismiss listener.
                collectionAllAdapter?.items?.get(i)?.let {
                    it.pressed = true
                }
                // Passing a payload requests a partial rebind of that row rather than a full one.
                collectionAllAdapter?.notifyItemChanged(i, 1)
                bean?.let {
                    showReportMenu(v, i, it)
                }
            }

            override fun onReferClick(bean: ReferBean?) {
                bean?.let {
                    // A referenced item opens through the same details request, using the
                    // reference's category and id.
                    generalDetailsModel?.loadGeneralDetails(UserConfig.getInstance().xueGuanCode, bean.ref_category_code, null, bean.ref_id)
                }
            }
        })

    }

    fun initData() {
        myCollectionModel?.loadCollections(mCode, page_index, 20, this, mbind.videoRecyclerRefresh)

        // Only a response reporting is_collection == 0 counts as a confirmed uncollect; mPosition
        // is then reset so a repeated response cannot remove another row.
        replyCommentModel?.collectionLiveData?.observe(viewLifecycleOwner) { collectionModel ->
            if (!CollectionUtils.isEmpty(collectionModel.data) && collectionModel.data.is_collection == 0) {
                itemRemoved(mPosition)
                mPosition = -1
                // The removed id is kept on the shared activity, where setUserVisibleHint reads it
                // when a page becomes visible.
                mActivity.article_id = article_id
            }
        }
    }

    fun showReportMenu(v: View, i: Int, dataBean: CollectionListBean) {
        val listV = mbind.videoRecycler.measuredHeight
        val m = v.measuredHeight
        val location = IntArray(2)
        v.getLocationOnScreen(location)
        // Screen y of the pressed item's top edge; it is negative when the item starts above the
        // screen.
        itemY = location[1]
        val window = PopupWindow(context)
        window.width = ViewGroup.LayoutParams.WRAP_CONTENT
        window.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // The item is passed as parent only for layout parameters; attachToRoot is false, so
        // nothing is added to it.
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_collection_pop, v as ViewGroup, false)

        val tvCopy = view.findViewById<View>(R.id.tv_chat_copy)!!
        tvCopy.setOnClickListener { view ->
            mPosition = i
            article_id = dataBean.article_id
            // The article id is concatenated with an empty string to pass it as a String.
            replyCommentModel?.collect(dataBean.type, dataBean.category_code, "" + dataBean.article_id, view, this@CollectionShortVideoFragment)
            window.dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        window.contentView = view
        // A transparent background together with isOutsideTouchable lets taps outside the popup
        // dismiss it.
        window.setBackgroundDrawable(ColorDrawable(0))
        window.isFocusable = true
        window.isOutsideTouchable = true
        // flag is true when the item's top is off screen and its bottom reaches past the list
        // height; isDropUp is the same test with itemY only below marginTop, so it covers every
        // flag case.
        val flag = m + itemY - listV > 0 && itemY < 0 && itemY < marginTop
        val isDropUp = itemY < marginTop && m + itemY - listV > 0
        // Items shorter than the list get the popup next to them; only an item at least as tall as
        // the list that starts near or above the top gets it centred over the list.
        if (m < listV || !flag && !isDropUp) {
            if (itemY >= marginTop) {
                // Offsets centre the popup horizontally and lift it above the item: for an item
                // 1080px wide, 300px tall, with a 255px-wide, 129px-tall popup, x = 412 and y =
                // -429.
                window.showAsDropDown(
                    v,
                    (v.getMeasuredWidth() - popWindowWidth) / 2,
                    -(m + popWindowHeight),
                    Gravity.START
                )
            } else {
                // Too close to the top to fit above, so the popup drops below the item and shows
                // the upward-pointing arrow instead.
                view.findViewById<View>(R.id.top_img_copy)!!.setVisibility(View.VISIBLE)
                view.findViewById<View>(R.id.bottom_img_copy)!!.setVisibility(View.GONE)
                window.showAsDropDown(v, (v.getMeasuredWidth() - popWindowWidth) / 2, 0, Gravity.START)
            }
        } else {
            // Anchored on the list and moved up by half its height, the popup sits mid-list and
            // horizontally centred on the item.
            window.showAsDropDown(mbind.videoRecycler, v.getLeft() + v.measuredWidth / 2 - popWindowWidth / 2, -listV / 2, Gravity.START)
        }
        window.setOnDismissListener {
            collectionAllAdapter?.items?.get(i)?.let {
                it.pressed = false
            }
            collectionAllAdapter?.notifyItemChanged(i, 1)
        }
    }

    /**
     * 移除指定位置的item并刷新列表
     */
    private fun itemRemoved(i: Int) {
        if (i == -1) return
        // notifyItemRangeChanged after the removal rebinds every later row so their positions stay
        // correct; removing index 2 of 5 rebinds the 2 rows that were at 3 and 4.
        collectionAllAdapter?.items?.removeAt(i)
        collectionAllAdapter?.notifyItemRemoved(i)
        val size = collectionAllAdapter?.items?.size
        collectionAllAdapter?.notifyItemRangeChanged(i, size!! - i)
        val listSize = collectionAllAdapter?.items?.size!!
        if (listSize <= 0) {
            mbind.emptyLayout.visibility = View.VISIBLE
            mbind.emptyLayout.findViewById<TextView>(AppResourceIds.ViewIds.emptyText)!!.text = "暂无收藏"
        }
    }

    override fun lazyload() {
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Visibility is the moment to drop an item that was uncollected on the activity's shared
        // id.
        if (!CollectionUtils.isEmpty(mActivity.article_id) && isVisibleToUser) {
            updateData(mActivity.article_id)
        }
    }

    fun updateData(article_id: String) {
        if (!CollectionUtils.isEmpty(article_id)) {
            val collectionDataBean = collectionAllAdapter?.items ?: return
            var index = -1
            // The loop does not stop at a match, so index ends as indexOf of the last matching
            // bean; at most one row is removed, and -1 when none matches.
            for (bean in collectionDataBean) {
                if (article_id == bean.article_id) {
                    index = collectionDataBean.indexOf(bean)
                }
            }
            itemRemoved(index)
        }
    }

    override fun onGeneralDetailsResut(bean: GeneralDetailsBean?) {
        // Called once loadGeneralDetails finishes, for both item and reference clicks.
        JumpRouter.jumpFromFileDetails(activity, bean)
    }

}
