/*
 * Shows one category of the user's collected items, chosen by a code, as a paged list with
 * pull-to-refresh and load-more. Long-pressing a row opens a small popup that calls the comment
 * view model's collect action for that row. CollectionViewModel's list LiveData drives the
 * adapter, and page_index decides whether each result replaces the rows or is appended to them.
 * Taps ask GeneralDetailsController for details, which come back through onGeneralDetailsResut.
 * When a collect result reports is_collection 0, the row saved in mPosition is removed and its
 * article_id is handed to the host activity, which setUserVisibleHint then uses to drop that
 * article from the list.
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
import com.telrerel.yxg.databinding.TipBindingBase
import com.telrerel.yxg.model.reply.CommentViewModel
import com.telrerel.yxg.module.bean.CollectionEntity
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

@SensorsDataFragmentTitle(title = "收藏锦囊")
class CollectionTipsFragment(code: String = "", private val host: MyCollectionActivity? = null) :
    BaseFragment<TipBindingBase>(), GeneralDetailsCallback {

    // The system rebuilds the fragment through its constructor without parameters (after a
    // rotation or a process restore): the code comes back in the fragment's arguments, and the
    // activity is then the one it is attached to.
    init {
        arguments = Bundle().apply { putString("code", code) }
    }
    /**
     * Read from the arguments on every access, so it survives recreation; a missing key yields an
     * empty string, and requireArguments throws if the arguments are null.
     */
    private val mCode: String get() = requireArguments().getString("code", "")
    /**
     * Prefers the attached activity and falls back to the host passed to the constructor; the cast
     * throws if neither is a MyCollectionActivity.
     */
    private val mActivity get() = (activity ?: host) as MyCollectionActivity

    private var myCollectionModel: CollectionViewModel? = null
    /**
     * Zero means the first page; otherwise it holds the id of the last loaded row, which
     * onLoadmore sends as the page argument and which the list observer checks to choose between
     * replacing and appending.
     */
    private var page_index: Int = 0
    private var collectionAllAdapter: MyCollectionAdapter? = null
    private var generalDetailsModel: GeneralDetailsController? = null
    private var mFeedsBean: CollectionListBean? = null
    private var replyCommentModel: CommentViewModel? = null

    /**
     * Adapter position of the row whose popup action was last clicked; it is set to -1 after
     * removal, so a repeated collect result removes nothing.
     */
    private var mPosition = 0

    /**
     * Pixel sizes of the popup, used only for centering and vertical placement in showReportMenu.
     */
    private val popWindowWidth = DensityUtils.dip2px(85f)
    private val popWindowHeight = DensityUtils.dip2px(43f)
    /**
     * Screen-y threshold in pixels: a row whose top is at least this far down gets the popup above
     * it, and a row higher up gets it below.
     */
    private val marginTop = DensityUtils.dip2px(130f)
    private var itemY: Int = 0
    /**
     * Holds only the most recently delivered page, not the whole adapter list.
     */
    private var dataList: List<CollectionListBean> = ArrayList()
    /**
     * Article id of the row being uncollected; it is passed to the activity only once the collect
     * result confirms.
     */
    private var article_id = ""

    override fun getLayoutId(): Int {
        return R.layout.fragment_collection_tips
    }

    override fun initView(binding: TipBindingBase) {
        myCollectionModel = ViewModelProvider(this)[CollectionViewModel::class.java]
        replyCommentModel = ViewModelProvider(this)[CommentViewModel::class.java]
        generalDetailsModel = ViewModelProvider(this).get(GeneralDetailsController::class.java)
        // Registers this fragment so that detail responses arrive in onGeneralDetailsResut.
        generalDetailsModel?.setListener(this)
        // initRecycler must run first, because it creates the adapter and subscribes to the list
        // LiveData that the first load in initData fills.
        initRecycler()
        initData()
    }

    override fun lazyload() {

    }

    private fun initRecycler() {
        val linearLayoutManager = LinearLayoutManager(context)
        mbind.tipRecycler.layoutManager = linearLayoutManager
        collectionAllAdapter = MyCollectionAdapter(mActivity)
        mbind.tipRecycler.adapter = collectionAllAdapter

        // Automatic load-more is off, so paging starts only on an explicit pull-up.
        mbind.tipRecyclerRefresh.setEnableAutoLoadmore(false)
        mbind.tipRecyclerRefresh.setOnRefreshLoadmoreListener(object : OnRefreshLoadmoreListener {
            override fun onRefresh(refresh: RefreshLayout) {
                // Resetting to 0 makes the observer replace the rows instead of appending them.
                page_index = 0
                myCollectionModel?.loadCollections(
                    mCode, page_index, 20,
                    this@CollectionTipsFragment, mbind.tipRecyclerRefresh
                )
            }

            override fun onLoadmore(refresh: RefreshLayout?) {
                // The !! throws if the adapter was never created; an empty list ends the load-more
                // animation without sending a request.
                val mutableList: MutableList<CollectionListBean> = collectionAllAdapter?.items!!
                if (mutableList.size == 0) {
                    if (mbind.tipRecyclerRefresh.isLoading) {
                        mbind.tipRecyclerRefresh.finishLoadmore()
                    }
                    return
                }
                // A last row with an empty id stops paging, because there is no cursor to send.
                if (StringUtils.isEmpty(mutableList[mutableList.size - 1].id)) {
                    if (mbind.tipRecyclerRefresh.isLoading) {
                        mbind.tipRecyclerRefresh.finishLoadmore()
                    }
                    return
                }
                // For example, if the last row's id is 57, the request passes 57 as its page
                // argument, and since page_index is then non-zero, the observer appends the
                // result.
                page_index = mutableList[mutableList.size - 1].id
                myCollectionModel?.loadCollections(
                    mCode, page_index, 20,
                    this@CollectionTipsFragment, mbind.tipRecyclerRefresh
                )
            }

        })
        // Bound to viewLifecycleOwner, so updates stop when the fragment's view is destroyed.
        myCollectionModel?.getListLiveData()?.observe(viewLifecycleOwner) {
            //数据返回先结束刷新和加载更多的动画
            if (mbind.tipRecyclerRefresh.isRefreshing)
                mbind.tipRecyclerRefresh.finishRefresh()
            // Load-more is re-enabled on every result and switched off again in the empty branch
            // below.
            mbind.tipRecyclerRefresh.setEnableLoadmore(true)

            // && binds tighter than ||, so a non-empty result or any result on a later page takes
            // this branch: page_index 0 with an empty result shows the placeholder, while
            // page_index 57 with an empty result keeps the existing rows.
            if (it != null && it.size != 0 || page_index != 0) {
                dataList = it
                mbind.emptyLayout.visibility = View.GONE
                mbind.tipRecyclerRefresh.setEnableLoadmore(true)
                if (page_index == 0) {
                    collectionAllAdapter?.setItems(it)
                } else {
                    collectionAllAdapter?.addItems(it)
                }

                if (mbind.tipRecyclerRefresh.isLoading) {
                    mbind.tipRecyclerRefresh.finishLoadmore()
                }
            } else {
                // First page came back empty: the placeholder is shown, paging is disabled and the
                // adapter's rows are cleared.
                mbind.emptyLayout.visibility = View.VISIBLE
                val tv_empty_text =
                    mbind.emptyLayout.findViewById<TextView>(AppResourceIds.ViewIds.emptyText)!!
                tv_empty_text.text = "暂无收藏"
                mbind.tipRecyclerRefresh.setEnableLoadmore(false)
                collectionAllAdapter?.items?.clear()
                collectionAllAdapter?.notifyDataSetChanged()
            }
        }

        collectionAllAdapter?.setListener(object :
            MyCollectionAdapter.ItemActionListener {
            override fun onItemClick(feedsBean: CollectionListBean, view: View) {
                ViewClickTracker.getInstance().trackScreenViewClick(
                    view,
                    "收藏锦囊",
                    feedsBean.title,
                    "我的收藏"
                )
                // The detail request carries the user's code, the item's category key and its
                // article id; the answer is routed through onGeneralDetailsResut.
                mFeedsBean = feedsBean
                generalDetailsModel?.loadGeneralDetails(
                    UserConfig.getInstance().xueGuanCode,
                    feedsBean.category_key, null, feedsBean.article_id
                )
            }

            override fun onItemLongClick(
                feedsBean: CollectionListBean?,
                position: Int,
                view: View
            ) {
                mFeedsBean = feedsBean
                // Marks the row pressed and refreshes only that row with a payload; the popup's
                // dismiss listener clears the flag again.
                collectionAllAdapter?.items?.get(position)?.setPressed(true)
                collectionAllAdapter?.notifyItemChanged(position, 1)
                if (feedsBean != null) {
                    showReportMenu(view, position, feedsBean)
                }
            }

            // A null reference is ignored.
            override fun onReferClick(refer: ReferBean?) {
                refer?.let {
                    generalDetailsModel?.loadGeneralDetails(
                        UserConfig.getInstance().xueGuanCode, it.ref_category_code,
                        null, it.ref_id
                    )
                }
            }
        })

    }

    fun initData() {
        myCollectionModel?.loadCollections(
            mCode, page_index, 20,
            this@CollectionTipsFragment, mbind.tipRecyclerRefresh
        )
        replyCommentModel?.collectionLiveData?.observe(
            viewLifecycleOwner,
            Observer { collectionEntity: CollectionEntity ->
                if (CollectionUtils.isEmpty(collectionEntity.data)) return@Observer
                if (collectionEntity.data.is_collection == 0) {
                    itemRemoved(mPosition)
                    mPosition = -1
                    mActivity.article_id = article_id
                }
            })


    }

    fun showReportMenu(view: View, position: Int, dataBean: CollectionListBean) {
        // Measured sizes and the row's on-screen top (itemY, in pixels) feed the placement choice
        // below.
        val recyclerViewHeight = mbind.tipRecycler.measuredHeight
        val itemHeight = view.measuredHeight

        val location = IntArray(2)
        view.getLocationOnScreen(location)
        itemY = location[1]

        val popupWindow = PopupWindow(context)
        popupWindow.width = ViewGroup.LayoutParams.WRAP_CONTENT
        popupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // 加载弹出框的布局
        val root: View = LayoutInflater.from(context)
            .inflate(R.layout.dialog_collection_pop, view as ViewGroup, false)

        // The position and article id are stored before calling collect because the result arrives
        // later, in the observer set up in initData.
        val copyView = root.findViewById<View>(R.id.tv_chat_copy)!!
        copyView.setOnClickListener { v ->
            mPosition = position
            article_id = dataBean.article_id
            replyCommentModel?.collect(
                dataBean.type, dataBean.category_code,
                dataBean.article_id.toString() + "", v, this@CollectionTipsFragment
            )
            popupWindow.dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        popupWindow.contentView = root
        // A transparent background together with focusable and outside-touchable lets a touch
        // outside the popup dismiss it.
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popupWindow.isFocusable = true
        popupWindow.isOutsideTouchable = true

        // How far the row's bottom reaches past the list's height, measured from the row's screen
        // top; for example, top 300, height 1600 and list 1500 give 400, a positive overflow.
        val fullHeight = itemHeight + itemY - recyclerViewHeight

        val isShow = fullHeight > 0 && itemY < 0 && itemY < marginTop

        // A row at least as tall as the list that overflows it and starts above marginTop gets the
        // popup anchored to the list itself. The offset -(listHeight+popupHeight)/2 moves the
        // popup up from the list's bottom so that its center lands on the list's vertical middle,
        // and it is shifted horizontally to the row's center.
        if ((itemHeight >= recyclerViewHeight) && (isShow || (itemY < marginTop && fullHeight > 0))) {
            val xOffset = (view.left + view.measuredWidth / 2 - popWindowWidth / 2)
            popupWindow.showAsDropDown(
                mbind.tipRecycler, xOffset,
                -(recyclerViewHeight + popWindowHeight) / 2, Gravity.START
            )
        } else {
            // -(itemHeight+popupHeight) lifts the popup from below the row to just above its top;
            // for a 200px row and a 43px popup, that is 243px up.
            if (itemY >= marginTop) {
                popupWindow.showAsDropDown(
                    view, (view.measuredWidth - popWindowWidth) / 2,
                    -(itemHeight + popWindowHeight), Gravity.START
                )
            } else {
                // Near the top of the screen the popup drops just below the row, with its top
                // image shown and its bottom image hidden.
                root.findViewById<View>(R.id.top_img_copy)!!.visibility = View.VISIBLE
                root.findViewById<View>(R.id.bottom_img_copy)!!.visibility = View.GONE
                popupWindow.showAsDropDown(
                    view, (view.measuredWidth - popWindowWidth) / 2, 0,
                    Gravity.START
                )
            }
        }
        // Clears the pressed flag set in onItemLongClick whether or not the action was clicked.
        popupWindow.setOnDismissListener {
            collectionAllAdapter?.let {
                it.items?.get(position)?.setPressed(false)
                collectionAllAdapter?.notifyItemChanged(position, 1)
            }
        }

    }

    private fun itemRemoved(position: Int) {
        // 根据position删除条目
        if (position == -1) {
            return
        }
        collectionAllAdapter?.items?.removeAt(position)
        collectionAllAdapter?.notifyItemRemoved(position)
        // Rows from position to the end shift down by one, so they are rebound; for example, with
        // 10 rows and position 3 removed, 6 rows from index 3 are rebound.
        collectionAllAdapter?.notifyItemRangeChanged(
            position,
            collectionAllAdapter?.items?.size!! - position
        )
        // Removing the last row shows the placeholder text.
        if (collectionAllAdapter?.items?.size!! <= 0) {
            mbind.emptyLayout.visibility = View.VISIBLE
            val tv_empty_text =
                mbind.emptyLayout.findViewById<TextView>(AppResourceIds.ViewIds.emptyText)!!
            tv_empty_text.text = "暂无收藏"
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Runs only when the fragment becomes visible, the adapter exists and the activity holds
        // an id; the id is not cleared here, so later visits repeat the lookup.
        if (!CollectionUtils.isEmpty(mActivity.article_id) && isVisibleToUser && collectionAllAdapter != null) {
            updateData(mActivity.article_id)
        }
    }

    fun updateData(article_id: String) {
        if (!CollectionUtils.isEmpty(article_id)) {
            val list = collectionAllAdapter?.items!!
            var position = -1
            // The loop does not stop at a match, so the last matching row wins; no match leaves
            // -1, which itemRemoved ignores.
            for (articleListBean in list) {
                if (articleListBean.article_id.equals(article_id)) {
                    position = list.indexOf(articleListBean)
                }
            }
            itemRemoved(position)
        }
    }

    override fun onGeneralDetailsResut(data: GeneralDetailsBean?) {
        // Receives the detail data requested by a tap and opens it through JumpRouter; data may be
        // null.
        JumpRouter.jumpFromFileDetails(activity, data)
    }
}
