/*
 * Shows a paged, pull-to-refresh list of collected items for one collection code. From this list
 * the user can open an item's details or remove it from the collection through a long-press popup.
 * initView gets three fragment-scoped view models, sets up the list, then calls initData, which
 * requests the first page and watches for uncollect results. Pages arrive through listLiveData.
 * When page_index is 0 the adapter's items are replaced, and otherwise the page is appended. A
 * removed article's id is kept on the host activity, and setUserVisibleHint drops the row with
 * that id when the fragment becomes visible.
 */
package com.obtato.zytg.view.fragment.person.collection

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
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
import com.telrerel.yxg.databinding.FragmentCollectionCourseBinding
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

/**
 * The code argument picks which collection list is loaded, and host is the fallback activity
 * before attachment. The class implements GeneralDetailsCallback so that loaded item details come
 * back to onGeneralDetailsResut for navigation.
 */
@SensorsDataFragmentTitle(title = "收藏课程")
class CollectionCourseFragment(
    code: String = "",
    private val host: MyCollectionActivity? = null
) : BaseFragment<FragmentCollectionCourseBinding>(), GeneralDetailsCallback {

    // The system rebuilds the fragment through its constructor without parameters (after a
    // rotation or a process restore): the code comes back in the fragment's arguments, and the
    // activity is then the one it is attached to.
    init {
        arguments = Bundle().apply { putString("code", code) }
    }
    /**
     * Read from the arguments on every access, giving an empty string when the key is absent.
     */
    private val mCode: String get() = requireArguments().getString("code", "")
    /**
     * Prefers the attached activity and falls back to host. If neither is a MyCollectionActivity
     * the cast throws, so this is only used while one of them is present.
     */
    private val mActivity get() = (activity ?: host) as MyCollectionActivity
    private var replyCommentModel: CommentViewModel? = null
    private var collectionAllAdapter: MyCollectionAdapter? = null
    private var generalDetailsModel: GeneralDetailsController? = null
    /**
     * Adapter position of the row whose uncollect request is pending. It is -1 after that row has
     * been removed, and itemRemoved ignores -1.
     */
    private var mPosition = 0
    /**
     * 0 means the first page. Otherwise it holds the id of the last loaded item, which is sent as
     * the paging cursor. The list observer also reads it to choose between replacing and
     * appending.
     */
    private var page_index = 0
    private var mFeedsBean: CollectionListBean? = null
    /**
     * Screen y of the top edge of the long-pressed row, measured in showReportMenu.
     */
    private var itemY = 0
    /**
     * The popup's width and height and a top threshold, all in pixels. showReportMenu uses them to
     * centre the popup and choose where to show it.
     */
    private val popWindowWidth = DensityUtils.dpToPx(85.toFloat())
    private val popWindowHeight = DensityUtils.dpToPx(43.toFloat())
    private val marginTop = DensityUtils.dpToPx(130.toFloat())
    private var myCollectionModel: CollectionViewModel? = null
    /**
     * Holds only the most recently delivered page, not every loaded row.
     */
    private var dataList: List<CollectionListBean?>

    /**
     * 文章id
     */
    private var article_id: String

    init {
        dataList = ArrayList()
        article_id = ""
    }

    override fun getLayoutId(): Int = R.layout.fragment_collection_course

    /**
     * The view models are created before initRecycler and initData because both register listeners
     * and observers on them.
     */
    override fun initView(binding: FragmentCollectionCourseBinding?) {
        //数据层
        myCollectionModel = ViewModelProvider(this).get(
            CollectionViewModel::class.java
        )
        replyCommentModel = ViewModelProvider(this).get(
            CommentViewModel::class.java
        )
        generalDetailsModel = ViewModelProvider(this).get(
            GeneralDetailsController::class.java
        )
        // Registers this fragment so that detail loads started by clicks arrive at
        // onGeneralDetailsResut.
        generalDetailsModel?.setListener(this)
        initRecycler()
        initData()
    }

    private fun initRecycler() {
        val manager = LinearLayoutManager(context)
        mbind!!.courseRecyclerView.setLayoutManager(manager)
        collectionAllAdapter = MyCollectionAdapter(mActivity)
        mbind!!.courseRecyclerView.setAdapter(collectionAllAdapter)
        // Automatic loading at the bottom is off, so the next page is requested only by an
        // explicit pull-up.
        mbind!!.courseRecyclerRefresh.setEnableAutoLoadmore(false)
        mbind!!.courseRecyclerRefresh.setOnRefreshLoadmoreListener(object : OnRefreshLoadmoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout?) {
                // Resetting the cursor to 0 makes the observer replace the adapter items instead
                // of appending.
                page_index = 0
                myCollectionModel?.loadCollections(
                    mCode,
                    page_index,
                    20,
                    this@CollectionCourseFragment,
                    mbind!!.courseRecyclerRefresh
                )
            }

            override fun onLoadmore(refreshLayout: RefreshLayout?) {
                // When the list is empty there is no cursor to page from, so only the loading
                // spinner is stopped.
                val list = collectionAllAdapter?.items as List<CollectionListBean>
                if (list.size == 0) {
                    if (mbind!!.courseRecyclerRefresh.isLoading) {
                        mbind!!.courseRecyclerRefresh.finishLoadmore()
                    }
                    return
                }
                // The last row's id becomes the cursor. For example, if the last id is 57, the
                // next request is sent with 57 and 20 as the page size.
                if (!StringUtils.isEmpty(list[list.size - 1].id)) {
                    page_index = list[list.size - 1].id
                    myCollectionModel?.loadCollections(
                        mCode,
                        page_index,
                        20,
                        this@CollectionCourseFragment,
                        mbind!!.courseRecyclerRefresh
                    )
                }
            }
        })
        // Bound to the view lifecycle, so deliveries stop once the view is destroyed.
        myCollectionModel?.listLiveData?.observe(
            viewLifecycleOwner
        ) { list: List<CollectionListBean?>? ->
            if (mbind!!.courseRecyclerRefresh.isRefreshing) {
                mbind!!.courseRecyclerRefresh.finishRefresh()
            }
            // Load-more is re-enabled on every delivery, and the empty branch below turns it off
            // again.
            mbind!!.courseRecyclerRefresh.setEnableLoadmore(true)
            // && binds before ||, so this reads as a non-empty list, or any page after the first.
            // An empty load-more result (page_index 57) still comes here, which keeps the existing
            // rows, and only an empty first page shows the empty view.
            if (list != null && list.size != 0 || page_index != 0) {
                dataList = list!!
                mbind!!.emptyView.visibility = View.GONE
                mbind!!.courseRecyclerRefresh.setEnableLoadmore(true)
                if (page_index == 0) {
                    collectionAllAdapter?.setItems(list)
                } else {
                    collectionAllAdapter?.addItems(list)
                }
                if (mbind!!.courseRecyclerRefresh.isLoading) {
                    mbind!!.courseRecyclerRefresh.finishLoadmore()
                }
            } else {
                mbind!!.emptyView.visibility = View.VISIBLE
                val emptyText =
                    mbind!!.emptyView.findViewById<TextView>(AppResourceIds.ViewIds.emptyText)!!
                //空白页面
                emptyText.text = "暂无收藏"
                mbind!!.courseRecyclerRefresh.setEnableLoadmore(false)
                // An empty first page also clears rows left over from an earlier load.
                collectionAllAdapter?.items?.clear()
                collectionAllAdapter?.notifyDataSetChanged()
            }
        }
        //点击相关逻辑
        collectionAllAdapter?.setListener(object : MyCollectionAdapter.ItemActionListener {
            // Only starts a detail load. The screen change happens when the controller calls
            // onGeneralDetailsResut.
            override fun onItemClick(dataBean: CollectionListBean?, v: View?) {          //CTA埋点
                val di = ViewClickTracker.getInstance()
                di.trackScreenViewClick(v, "收藏课程", dataBean!!.title, "我的收藏")
                mFeedsBean = dataBean
                generalDetailsModel?.loadGeneralDetails(
                    UserConfig.getInstance().xueGuanCode,
                    dataBean.category_key,
                    null,
                    dataBean.article_id
                )
            }

            // Marks the row pressed and rebinds it with payload 1 as a partial update. The popup's
            // dismiss listener clears the mark again.
            override fun onItemLongClick(dataBean: CollectionListBean?, position: Int, v: View) {
                mFeedsBean = dataBean
                collectionAllAdapter?.items?.get(position)?.setPressed(true)
                collectionAllAdapter?.notifyItemChanged(position, 1)
                if (dataBean != null) {
                    showReportMenu(v, position, dataBean)
                }
            }

            // Opens the referenced item, using its ref_category_code and ref_id instead of the
            // row's own keys.
            override fun onReferClick(dataBean: ReferBean?) {
                if (dataBean != null) {
                    generalDetailsModel?.loadGeneralDetails(
                        UserConfig.getInstance().xueGuanCode,
                        dataBean.ref_category_code,
                        null,
                        dataBean.ref_id
                    )
                }
            }
        })
    }

    /**
     * 获取我的收藏列表
     */
    fun initData() {
        // The first request uses the current page_index, which is 0 on a fresh fragment.
        myCollectionModel?.loadCollections(
            mCode,
            page_index,
            20,
            this,
            mbind!!.courseRecyclerRefresh
        )
        //设置取消收藏的监听
        replyCommentModel?.collectionLiveData?.observe(
            viewLifecycleOwner
        ) { commentCollectionModel: CollectionEntity? ->
            if (!CollectionUtils.isEmpty(
                    commentCollectionModel!!.data
                ) && commentCollectionModel.data.is_collection == 0
            ) {
                // Runs only when the reply says the item is no longer collected (is_collection ==
                // 0). mPosition is then set to -1 so a repeated emission removes nothing more, and
                // the id is published to the activity for updateData.
                itemRemoved(mPosition)
                mPosition = -1
                mActivity.article_id = article_id
            }
        }
    }

    /**
     * Places the popup in one of three ways. If the row is at least as tall as the list and
     * overflows it, the popup is centred over the list. If the row top is at or below marginTop,
     * it goes above the row. Otherwise it goes below the row with the top arrow shown. For
     * example, with itemY 800 and marginTop 390, the popup is shown above the row at y offset
     * -(itemHeight + popWindowHeight).
     */
    fun showReportMenu(view: View, position: Int, dataBean: CollectionListBean) {
        val recyclerHeight = mbind!!.courseRecyclerView.measuredHeight
        val itemHeight = view.measuredHeight
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        itemY = location[1]
        val pop = PopupWindow(context)
        pop.width = WindowManager.LayoutParams.WRAP_CONTENT
        pop.height = WindowManager.LayoutParams.WRAP_CONTENT
        val contentView =
            LayoutInflater.from(context).inflate(R.layout.dialog_collection_pop, view as ViewGroup, false)
        contentView.findViewById<View>(R.id.tv_chat_copy)!!.setOnClickListener { v1: View? ->
            mPosition = position
            // Stored together with mPosition so the collectionLiveData observer in initData knows
            // which row and id the reply belongs to.
            article_id = dataBean.article_id
            replyCommentModel?.collect(
                dataBean.type,
                dataBean.category_code,
                "" + dataBean.article_id,
                v1,
                this@CollectionCourseFragment
            )
            pop.dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(v1)
        }
        pop.contentView = contentView
        // A background drawable together with focusable and outside-touchable lets a touch outside
        // the popup, or back, dismiss it.
        pop.setBackgroundDrawable(ColorDrawable(0))
        pop.isFocusable = true
        pop.isOutsideTouchable = true
        val bottomOut = itemHeight + itemY - recyclerHeight
        val isBottom = itemY < 0 && bottomOut > 0 && itemY < marginTop
        if (itemHeight >= recyclerHeight && (isBottom || itemY < marginTop && bottomOut > 0)) {
            pop.showAsDropDown(
                mbind!!.courseRecyclerView,
                view.getLeft() + view.measuredWidth / 2 - popWindowWidth / 2,
                -(recyclerHeight + popWindowHeight) / 2,
                Gravity.START
            )
        } else if (itemY >= marginTop) {
            pop.showAsDropDown(
                view,
                (view.measuredWidth - popWindowWidth) / 2,
                -(itemHeight + popWindowHeight),
                Gravity.START
            )
        } else {
            contentView.findViewById<View>(R.id.top_img_copy)!!.visibility = View.VISIBLE
            contentView.findViewById<View>(R.id.bottom_img_copy)!!.visibility = View.GONE
            pop.showAsDropDown(view, (view.measuredWidth - popWindowWidth) / 2, 0, Gravity.START)
        }
        // Runs however the popup closes, and restores the unpressed look on the position captured
        // at long press.
        pop.setOnDismissListener {
            if (collectionAllAdapter != null) {
                collectionAllAdapter?.items?.get(position)?.setPressed(false)
                collectionAllAdapter?.notifyItemChanged(position, 1)
            }
        }
    }

    /**
     * 移除某个条目
     *
     * @param mPosition 位置
     */
    private fun itemRemoved(mPosition: Int) {
        // -1 marks "nothing to remove", which comes from a consumed pending uncollect or from
        // updateData finding no match.
        if (mPosition == -1) return
        if (collectionAllAdapter != null) {
            val items = collectionAllAdapter!!.items
            items?.removeAt(mPosition)
        }
        collectionAllAdapter?.notifyItemRemoved(mPosition)
        if (collectionAllAdapter != null) {
            // Rebinds every row after the removed one so their bound positions stay current. For
            // example, removing index 3 from 10 rows leaves 9 rows, so 6 rows from index 3 are
            // refreshed.
            collectionAllAdapter!!.notifyItemRangeChanged(mPosition, collectionAllAdapter!!.items!!.size - mPosition)
        }
        val dataList = collectionAllAdapter?.items
        // Removing the last row shows the same empty view as an empty first page.
        if (dataList!!.size <= 0) {
            mbind!!.emptyView.visibility = View.VISIBLE
            val emptyText = mbind!!.emptyView.findViewById<TextView>(AppResourceIds.ViewIds.emptyText)!!
            emptyText.text = "暂无收藏"
        }
    }

    /**
     * Called when the page holding this fragment is switched. It uses the id the activity holds,
     * which this fragment's uncollect observer sets.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (!CollectionUtils.isEmpty(mActivity.article_id) && isVisibleToUser) {
            updateData(mActivity.article_id)
        }
    }

    /**
     * 更新
     * @param article_id
     */
    fun updateData(article_id: String) {
        // Scans every row, so position ends up as indexOf for the last matching bean. With no
        // match it stays -1 and itemRemoved does nothing.
        if (!CollectionUtils.isEmpty(article_id)) {
            val adapter = collectionAllAdapter?.items ?: return
            var position = -1
            for (bean in adapter!!) {
                if (bean!!.article_id.equals(article_id)) {
                    val i = adapter.indexOf(bean)
                    position = i
                }
            }
            itemRemoved(position)
        }
    }

    /**
     * Navigation for both item clicks and refer clicks ends here, once the controller has loaded
     * the details.
     */
    override fun onGeneralDetailsResut(generalDetailsBean: GeneralDetailsBean?) {
        JumpRouter.jumpFromFileDetails(activity, generalDetailsBean)
    }

    /**
     * Left empty because loading starts from initView.
     */
    override fun lazyload() {}
}
