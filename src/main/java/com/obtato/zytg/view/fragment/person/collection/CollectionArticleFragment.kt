/*
 * Shows the user's collected articles in a paged pull-to-refresh list, opens an item's details on
 * tap, and offers an uncollect action in a popup on long press. initView creates the
 * fragment-scoped view models, builds the list and its observer, then initData starts the first
 * load and watches collect responses. Paging state lives in page_index: refresh resets it to 0,
 * load-more sets it to the last item's id, and the observer replaces or appends items depending on
 * whether it is 0. An uncollect stores mPosition and article_id in the popup handler, and both are
 * used when the collect response arrives.
 */
package com.obtato.zytg.view.fragment.person.collection

import android.graphics.Color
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
import com.telrerel.yxg.user.UserConfig
import com.telrerel.yxg.databinding.CollectionArticleBinding
import com.telrerel.yxg.callback.GeneralDetailsCallback
import com.telrerel.yxg.tracking.ViewClickTracker
import com.telrerel.yxg.model.reply.CommentViewModel
import com.telrerel.yxg.account.viewmodel.CollectionViewModel
import com.telrerel.yxg.course.GeneralDetailsController
import com.telrerel.yxg.module.bean.CollectionListBean
import com.telrerel.yxg.module.bean.GeneralDetailsBean
import com.telrerel.yxg.module.bean.ReferBean
import com.telrerel.yxg.prod.R
import com.telrerel.yxg.view.activities.person.MyCollectionActivity
import com.telrerel.yxg.view.adapter.mycollection.MyCollectionAdapter
import com.telrerel.yxg.view.detail.JumpRouter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle

/**
 * @description:我的收藏-文章fragment
 */
@SensorsDataFragmentTitle(title = "收藏文章")
class CollectionArticleFragment(private val mCode:String,
    private val mActivity: MyCollectionActivity
) : BaseFragment<CollectionArticleBinding>(),GeneralDetailsCallback {

    /**
     * Acts as a paging cursor: 0 means the first page, and after a load-more it holds the id of
     * the last loaded item, which is passed to loadCollections.
     */
    private var page_index = 0
    private val popWindowWidth: Int = DensityUtils.dp2px(85f)
    private val popWindowHeight: Int = DensityUtils.dp2px(43f)
    /**
     * Screen-y threshold of 130dp that decides whether the popup is placed above the pressed item
     * or below it.
     */
    private val marginTop: Int = DensityUtils.dp2px(130f)
    private var collectionAllAdapter: MyCollectionAdapter? = null
    private var myCollectionModel: CollectionViewModel? = null
    private var replyCommentModel: CommentViewModel? = null;
    private var generalDetailsModel: GeneralDetailsController? = null
    /**
     * Adapter index picked for removal; it is reset to -1 after a removal, and itemRemoved ignores
     * -1, so a repeated response removes nothing.
     */
    private var mPosition = 0
    private var mFeedsBean: CollectionListBean? = null
    private var itemY = 0
    private var dataList: List<CollectionListBean> = ArrayList()
    private var article_id: String = ""// 取消收藏的文章id

    override fun getLayoutId() = R.layout.fragment_collection_article

    override fun initView(binding: CollectionArticleBinding) {
        // All three view models are scoped to this fragment, and setListener must run before any
        // loadGeneralDetails call so that results reach onGeneralDetailsResut.
        myCollectionModel = ViewModelProvider(this).get(CollectionViewModel::class.java)
        replyCommentModel = ViewModelProvider(this).get(CommentViewModel::class.java)
        generalDetailsModel = ViewModelProvider(this).get(GeneralDetailsController::class.java)
        generalDetailsModel?.setListener(this)

        // initRecycler creates the adapter and the observers before initData requests data, so the
        // first result has somewhere to go.
        initRecycler();
        initData()
    }

    override fun lazyload() {
    }

    private fun initRecycler() {
        val manager = LinearLayoutManager(context)
        mbind?.recyclerView?.setLayoutManager(manager)
        collectionAllAdapter = MyCollectionAdapter(mActivity)
        mbind?.recyclerView?.setAdapter(collectionAllAdapter)
        // With auto load-more off, onLoadmore fires only when the user pulls up.
        mbind?.refreshLayout?.setEnableAutoLoadmore(false);
        mbind?.refreshLayout?.setOnRefreshLoadmoreListener(object : OnRefreshLoadmoreListener{
            override fun onRefresh(layout: RefreshLayout) {
                // Resetting to 0 makes the observer replace the adapter contents instead of
                // appending to them; each request asks for 20 items.
                page_index = 0
                myCollectionModel?.loadCollections(mCode, page_index, 20, this@CollectionArticleFragment, mbind!!.refreshLayout)
            }

            override fun onLoadmore(layout: RefreshLayout) {
                val items = collectionAllAdapter!!.getItems()
                // An empty list has no last id to continue from, so the spinner is stopped and no
                // request is made.
                if (items!!.size == 0) {
                    if (mbind!!.refreshLayout.isLoading) {
                        mbind!!.refreshLayout.finishLoadmore()
                    }
                    return
                }
                // Continues from the last item: if its id is 57, page_index becomes 57 and
                // loadCollections is called with 57 and a page size of 20.
                if (!StringUtils.isEmpty(items[items!!.size - 1].id)) {
                    page_index = items!![items!!.size - 1].id
                    myCollectionModel?.loadCollections(mCode, page_index, 20, this@CollectionArticleFragment, mbind!!.refreshLayout)
                }
            }

        });

        // Handles three cases. An empty or null result on the first page shows the empty layout,
        // clears the adapter and disables load-more. A null result on a later page only stops
        // loading. Any other result replaces the items on page 0 and is appended on later pages,
        // so an empty list on a later page appends nothing.
        myCollectionModel?.listLiveData?.observe(viewLifecycleOwner) {
            if (mbind!!.refreshLayout.isRefreshing) {
                mbind!!.refreshLayout.finishRefresh()
            }
            // Load-more is re-enabled on every emission and is turned off only in the
            // empty-first-page branch below.
            mbind!!.refreshLayout.setEnableLoadmore(true)
            if ((it == null || it.size == 0) && page_index == 0
            ) {
                mbind!!.layoutEmpty.visibility = View.VISIBLE
                mbind!!.layoutEmpty.findViewById<TextView>(AppResourceIds.ViewIds.emptyText)!!.text = "暂无收藏"
                mbind!!.refreshLayout.setEnableLoadmore(false);
                collectionAllAdapter?.getItems()?.clear()
                collectionAllAdapter?.notifyDataSetChanged()
            } else if (it == null) {
                if (mbind!!.refreshLayout.isLoading) {
                    mbind!!.refreshLayout.finishLoadmore()
                }
            } else {
                dataList = it!!
                mbind!!.layoutEmpty.visibility = View.GONE
                mbind!!.refreshLayout.setEnableLoadmore(true);
                if (page_index == 0) {
                    collectionAllAdapter?.setItems(it)
                } else {
                    collectionAllAdapter?.addItems(it)
                }
                if (mbind!!.refreshLayout.isLoading) {
                    mbind!!.refreshLayout.finishLoadmore()
                }
            }
        }
        collectionAllAdapter!!.setListener(object : MyCollectionAdapter.ItemActionListener {
            override fun onItemClick(bean: CollectionListBean?, view: View?) {
                ViewClickTracker.getInstance().trackScreenViewClick(view,"收藏文章",bean!!.title,"我的收藏");

                // The details arrive asynchronously through onGeneralDetailsResut, which routes
                // the user on through JumpRouter.
                mFeedsBean = bean
                generalDetailsModel?.loadGeneralDetails(UserConfig.getInstance().getXueGuanCode(),
                    bean.category_key, null, bean.article_id)
            }

            override fun onItemLongClick(bean: CollectionListBean?, i: Int, v: View) {
                mFeedsBean = bean
                // Marks the item as pressed and rebinds it with a payload for a partial update;
                // the popup's dismiss listener clears the flag again.
                collectionAllAdapter?.getItems()?.get(i)?.isPressed = true
                collectionAllAdapter?.notifyItemChanged(i, 1)
                if (bean != null) {
                    showReportMenu(v, i, bean)
                }
            }

            // Opens the referenced content using ref_category_code and ref_id instead of the
            // item's own keys.
            override fun onReferClick(bean: ReferBean?) {
                if (bean != null) {
                    generalDetailsModel?.loadGeneralDetails(UserConfig.getInstance().getXueGuanCode(),
                        bean.ref_category_code, null, bean.ref_id)
                }
            }
        })
    }

    fun initData() {
       // The first load uses page_index as it stands, which is 0 when the fragment is created.
       myCollectionModel?.loadCollections(mCode, page_index, 20, this, mbind!!.refreshLayout)

        replyCommentModel?.collectionLiveData?.observe(viewLifecycleOwner) {
            // Removes the row only when the response carries data and is_collection is 0, and then
            // records the id on the activity so other pages can react.
            if(!CollectionUtils.isEmpty(it!!.data) && it.data.is_collection==0) {
                itemRemoved(mPosition)
                mPosition = -1
                // 更新取消收藏的文章id
                mActivity.article_id = article_id
            }
        }
    }

    /**
     * @desc item长按 取消收藏
     */
    fun showReportMenu(view: View, i: Int, dataBean: CollectionListBean) {
        // The list height, the item height and the item's on-screen y are the inputs that choose
        // where the popup goes.
        val recyclerHeight = mbind!!.recyclerView.measuredHeight
        val itemHeight = view.measuredHeight
        val locati = IntArray(2)
        view.getLocationOnScreen(locati)
        itemY = locati[1]
        val pw = PopupWindow(context)
        pw.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
        pw.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        // Inflated with the item as parent for its layout params but not attached; the cast
        // requires the long-pressed view to be a ViewGroup.
        val pop_view = LayoutInflater.from(context).inflate(R.layout.dialog_collection_pop, view as ViewGroup, false)
        pop_view!!.findViewById<View>(R.id.tv_chat_copy)!!.setOnClickListener {
            // Position and id are stored before the collect request, because the
            // collectionLiveData observer in initData reads them when the response arrives.
            mPosition = i
            article_id = dataBean.article_id
            replyCommentModel?.collect( dataBean.type,dataBean.category_code,""+dataBean.article_id,it,this)
            pw.dismiss()
        }
        pw.contentView = pop_view
        pw.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        pw.isFocusable = true
        pw.isOutsideTouchable = true
        // isTop is true when the item's top is above the screen (itemY negative) and the item
        // reaches past the bottom of the list.
        val isTop = itemHeight + itemY - recyclerHeight > 0 && itemY < 0 && itemY < marginTop

        // There are three placements. A tall item overflowing the list gets the popup over the
        // middle of the list. An item whose top is at or below marginTop gets it above the item.
        // Otherwise the popup goes just below the item. For example, at 3x density marginTop is
        // 390px, so itemY=400 shows the popup above the item.
        if (itemHeight >= recyclerHeight && (isTop ||
                (itemY < marginTop && itemHeight + itemY - recyclerHeight > 0))
        ) {
            // A y offset of -recyclerHeight/2 from the list's bottom edge puts the popup halfway
            // up the list, centred on the item's horizontal middle.
            pw.showAsDropDown(
                mbind!!.recyclerView,
                view.left + view.measuredWidth / 2 - popWindowWidth / 2,
                -recyclerHeight / 2,
                Gravity.START
            )
        } else {
            // The offset -(itemHeight + popWindowHeight) lifts the popup from below the item to
            // above its top edge.
            if (itemY >= marginTop) {
                //向上弹出
                pw.showAsDropDown(
                    view,
                    (view.measuredWidth - popWindowWidth) / 2,
                    -(itemHeight + popWindowHeight),
                    Gravity.START
                )
            } else {
                //顶部显示
                pop_view!!.findViewById<View>(R.id.top_img_copy)!!.visibility = View.VISIBLE
                // Below the item, the top arrow is shown and the bottom arrow is hidden, so the
                // popup points up at the item.
                pop_view.findViewById<View>(R.id.bottom_img_copy)!!.visibility = View.GONE
                pw.showAsDropDown(
                    view,
                    (view.measuredWidth - popWindowWidth) / 2,
                    0,
                    Gravity.START
                )
            }
        }
        // Clears the pressed highlight however the popup closes, whether by the action or by an
        // outside touch.
        pw.setOnDismissListener { //点击消失  设置未选中
            if (collectionAllAdapter != null) {
                collectionAllAdapter?.getItems()?.get(i)?.isPressed = false
                collectionAllAdapter?.notifyItemChanged(i, 1)
            }
        }
    }

    /**
     * @desc 取消收藏后 移除该item
     */
    private fun itemRemoved(i:Int) {
        // -1 means there is nothing to remove; it covers both the reset after a removal and
        // updateData's not-found case.
        if(i == -1){
            return
        }
        collectionAllAdapter?.getItems()?.removeAt(i)
        collectionAllAdapter?.notifyItemRemoved(i)
        // Rebinds the rows after the removed one so their position-based binding stays correct:
        // with 10 items and index 3 removed, 9 remain and 6 rows are rebound starting at 3.
        collectionAllAdapter?.notifyItemRangeChanged(i, collectionAllAdapter?.getItems()?.size!! - i)
        // Shows the empty layout once the last row is gone; the load-more state is left as it is.
        if (collectionAllAdapter?.getItems()?.size!! <= 0) {
            mbind!!.layoutEmpty.visibility = View.VISIBLE
            mbind!!.layoutEmpty.findViewById<TextView>(AppResourceIds.ViewIds.emptyText)!!.text = "暂无收藏"
        }
    }

    /**
     * @desc 其他界面（文章详情等）取消收藏推送item移除
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // The activity's article_id is checked each time this page becomes visible, so an
        // uncollect made on another screen also drops the row here.
        if(!CollectionUtils.isEmpty(mActivity.article_id) && isVisibleToUser){
            // 其他界面（文章详情等）取消某条文章的收藏，本页面需要刷新
            updateData(mActivity.article_id)
        }
    }

    /**
     * Scans the whole list and keeps the last matching index, so at most one row is removed; if
     * nothing matches, -1 makes itemRemoved do nothing.
     */
    fun updateData(article_id: String) {
        if(!CollectionUtils.isEmpty(article_id)) {
            var position = -1
            val items = collectionAllAdapter?.getItems()
            for (bean in items!!) {
                if (bean.article_id.equals(article_id)) {
                    position = items.indexOf(bean)
                }
            }
            itemRemoved(position)
        }
    }


    /**
     * Called by GeneralDetailsController through the listener set in initView, after a tap on an
     * item or a reference.
     */
    override fun onGeneralDetailsResut(bean: GeneralDetailsBean?) {
        JumpRouter.jumpFromFileDetails(activity, bean)
    }

}
