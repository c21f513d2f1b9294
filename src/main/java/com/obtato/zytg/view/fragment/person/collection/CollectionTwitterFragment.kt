/*
 * Shows the user's saved items in a list with pull-to-refresh and paged loading, opens an item's
 * details on tap, and removes an item through a long-press popup. initView creates three view
 * models and wires the list, then asks for the first page; the list observer replaces the rows
 * when page_index is 0 and appends them otherwise. A tap asks GeneralDetailsController for
 * details, and onGeneralDetailsResut routes to them. A delete from the popup goes through
 * CommentViewModel; its result drops the row at mPosition and writes the article id to the
 * activity, which setUserVisibleHint reads to drop the same article.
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
import com.telrerel.yxg.callback.GeneralDetailsCallback
import com.telrerel.yxg.databinding.TwitterBindingBase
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

@SensorsDataFragmentTitle(title = "收藏解盘")
class CollectionTwitterFragment(private val mCode: String, private val mActivity: MyCollectionActivity) : BaseFragment<TwitterBindingBase>(), GeneralDetailsCallback {

    /**
     * Created in initView, so any use before initView runs sees null and the safe calls do
     * nothing.
     */
    private var myCollectionModel: CollectionViewModel? = null
    private var replyCommentModel: CommentViewModel? = null
    private var generalDetailsModel: GeneralDetailsController? = null
    private var collectionAllAdapter //收藏解盘  列表
            : MyCollectionAdapter? = null
    private var mFeedsBean: CollectionListBean? = null
    /**
     * Paging cursor: 0 means the first page, which makes the list observer replace the rows; after
     * a load-more it holds the last item's id.
     */
    private var page_index = 0

    //点击条目getY
    private var itemY = 0
    /**
     * The popup sizes and the top margin are converted from dp to pixels once, when the fragment
     * is created.
     */
    private val popWindowWidth = DensityUtils.dp2px(85f)
    private val popWindowHeight = DensityUtils.dp2px(43f)
    private val marginTop = DensityUtils.dp2px(130f)

    /**
     * Row waiting for the collect result; -1 after a removal, so a repeated emission removes
     * nothing.
     */
    private var mPosition = 0

    // 列表数据
    private var dataList: List<CollectionListBean> = ArrayList()
    /**
     * The view models must exist before initRecycler, because it observes listLiveData and passes
     * them into the listeners.
     */
    override fun initView(binding: TwitterBindingBase?) {
        myCollectionModel = ViewModelProvider(this).get(CollectionViewModel::class.java)
        replyCommentModel = ViewModelProvider(this).get(CommentViewModel::class.java)
        generalDetailsModel = ViewModelProvider(this).get(GeneralDetailsController::class.java)
        generalDetailsModel?.setListener(this)
        initRecycler()
        initData()
    }

    private fun initRecycler() {
        val manager = LinearLayoutManager(context)
        mbind.twitterRecycler.layoutManager = manager
        collectionAllAdapter = MyCollectionAdapter(mActivity)
        mbind.twitterRecycler.adapter = collectionAllAdapter
        // Load-more runs only when the user pulls up, not automatically at the list end.
        mbind.twitterRecyclerRefresh.setEnableAutoLoadmore(false)
        mbind.twitterRecyclerRefresh.setOnRefreshLoadmoreListener(object : OnRefreshLoadmoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout?) {
                page_index = 0
                myCollectionModel?.loadCollections(mCode, page_index,20,this@CollectionTwitterFragment,mbind.twitterRecyclerRefresh)
            }

            override fun onLoadmore(refreshLayout: RefreshLayout?) {
                // An empty list has no last id to page from, so the pending load-more is closed
                // and no request is sent.
                val list = collectionAllAdapter?.items as List<CollectionListBean>
                if (list.size == 0) {
                    if (mbind.twitterRecyclerRefresh.isLoading) {
                        mbind.twitterRecyclerRefresh.finishLoadmore()
                    }
                    return
                }
                if (!StringUtils.isEmpty(list[list.size - 1].id)) {
                    // Paging is keyed on the last item's id rather than on a page number, and that
                    // id becomes the cursor for the next request of 20.
                    page_index = list[list.size - 1].id
                    myCollectionModel?.loadCollections(mCode, page_index,20,this@CollectionTwitterFragment,mbind.twitterRecyclerRefresh)
                }
            }
        })
        myCollectionModel?.listLiveData?.observe(viewLifecycleOwner, { dataList ->
            if (mbind.twitterRecyclerRefresh.isRefreshing) {
                mbind.twitterRecyclerRefresh.finishRefresh()
            }
            mbind.twitterRecyclerRefresh.setEnableLoadmore(true)
            // Only an empty first page shows the empty view; an empty later page falls to the else
            // branch, appends nothing and just closes the load-more.
            if ((dataList == null || dataList.size == 0) && page_index == 0) {
                mbind.emptyLayout.visibility = View.VISIBLE
                mbind.emptyLayout.findViewById<TextView>(AppResourceIds.ViewIds.emptyText)!!.text = "暂无收藏"
                mbind.twitterRecyclerRefresh.setEnableLoadmore(false)
                collectionAllAdapter?.items?.clear()
                collectionAllAdapter?.notifyDataSetChanged()
            } else {
                // Keeps the latest page in the field; the lambda parameter shadows it, so the
                // explicit this is needed.
                this.dataList = dataList
                mbind.emptyLayout.visibility = View.GONE
                mbind.twitterRecyclerRefresh.setEnableLoadmore(true)
                if (page_index == 0) {
                    collectionAllAdapter?.setItems(dataList)
                } else {
                    collectionAllAdapter?.addItems(dataList)
                }
                if (mbind.twitterRecyclerRefresh.isLoading) {
                    mbind.twitterRecyclerRefresh.finishLoadmore()
                }
            }
        })
        //item点击跳转
        collectionAllAdapter?.setListener(object : MyCollectionAdapter.ItemActionListener{
            override fun onItemClick(bean: CollectionListBean?, view: View?) {
                // bean is force-unwrapped here, so a null bean from the adapter throws before the
                // details request is sent.
                ViewClickTracker.getInstance().trackScreenViewClick(view, "收藏解盘", bean!!.title, "我的收藏")
                mFeedsBean = bean
                // The result comes back asynchronously through onGeneralDetailsResut, which this
                // fragment registered as the listener in initView.
                generalDetailsModel?.loadGeneralDetails(UserConfig.getInstance().xueGuanCode, bean.category_key, null, bean.article_id)
            }

            override fun onItemLongClick(bean: CollectionListBean?, i: Int, view: View) {
                mFeedsBean = bean
                // Marks the row as pressed and redraws only that row, with a payload, so it stays
                // highlighted while the popup is open; the dismiss listener clears it.
                collectionAllAdapter?.items?.get(i)?.let { it1 ->
                    it1.isPressed = true }
                collectionAllAdapter?.notifyItemChanged(i, 1)
                if (bean != null) {
                    showReportMenu(view, i, bean)
                }
            }

            override fun onReferClick(bean: ReferBean?) {
                if (bean != null) {
                    // A referenced item is opened with its own category code and id, not the
                    // collected item's.
                    generalDetailsModel?.loadGeneralDetails(UserConfig.getInstance().xueGuanCode,bean.ref_category_code,null,bean.ref_id)
                }
            }
        })
    }

    fun initData() {
        // Loads from the current page_index, which is 0 on first display.
        myCollectionModel?.loadCollections(mCode, page_index,20,this, mbind.twitterRecyclerRefresh)
        replyCommentModel?.collectionLiveData?.observe(viewLifecycleOwner) { collectionEntity ->
            //只有在删除的时候才进行操作
            if (!CollectionUtils.isEmpty(collectionEntity!!.data) && collectionEntity.data.is_collection == 0) {
                itemRemoved(mPosition)
                mPosition = -1
                // Passes the removed id to the host activity so the other tab can drop the same
                // article when it becomes visible.
                mActivity.article_id = article_id
            }
        }
    }

    private var article_id : String = ""
    //点击显示的dialog
    fun showReportMenu(view: View, i: Int, dataBean: CollectionListBean) {
        // Measured sizes and the on-screen Y choose one of three popup placements below.
        val listH = mbind.twitterRecycler.measuredHeight
        val itemH = view.measuredHeight
        val locations = IntArray(2)
        view.getLocationOnScreen(locations)
        itemY = locations[1]
        val window = PopupWindow(context)
        window.width= ViewGroup.LayoutParams.WRAP_CONTENT
        window.height= ViewGroup.LayoutParams.WRAP_CONTENT // 设置高度
        // The row is used only as the inflate parent for layout params; attachToRoot is false, so
        // nothing is added to it.
        val inflate = LayoutInflater.from(context).inflate(R.layout.dialog_collection_pop,view as ViewGroup, false)
        inflate.findViewById<View>(R.id.tv_chat_copy)!!.setOnClickListener {
            // The position and id are saved before the request so that the observer in initData
            // knows which row to remove.
            mPosition = i
            article_id = dataBean.article_id
            replyCommentModel?.collect(dataBean.type,dataBean.category_code,"" + dataBean.article_id,it,this)
            window.dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        window.contentView = inflate
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Focusable plus outside-touchable lets a tap outside or the back key dismiss the popup,
        // which in turn runs the dismiss listener.
        window.isFocusable = true
        window.isOutsideTouchable = true

        //itemY < 0:条目是否超过recycleview上边界 bottomExceedY > 0：条目是否超过recycleview下边界
        val bottomExceedY = itemY + itemH - listH
        val topExceedY = bottomExceedY > 0 && itemY < 0 && itemY < marginTop  //用来当itemH>listH时的dialog位置情况，
        val bottomRight = (itemY < marginTop && bottomExceedY > 0)
        // Only a row at least as tall as the list can take this branch; the popup is centred
        // horizontally on the row and placed half the list height up from the list's bottom edge.
        if ((itemH >= listH) && (topExceedY || bottomRight)) {    //如果itemH>=ls的最大高度
            window.showAsDropDown(mbind.twitterRecycler, view.getLeft() + view.getMeasuredWidth() /2 - popWindowWidth / 2, -listH /2, Gravity.START)
        } else if (itemY >= marginTop) {
            window.showAsDropDown(view, (view.getMeasuredWidth() - popWindowWidth) / 2, -(popWindowHeight + itemH), Gravity.START)
        } else {
            // Near the top of the screen the popup drops below the row, so the arrow image is
            // flipped to point up.
            inflate.findViewById<View>(R.id.top_img_copy)!!.visibility = View.VISIBLE
            inflate.findViewById<View>(R.id.bottom_img_copy)!!.visibility = View.GONE
            window.showAsDropDown(view, (view.getMeasuredWidth() - popWindowWidth) / 2, 0, Gravity.START)

        }
        window.setOnDismissListener(PopupWindow.OnDismissListener {
            if (collectionAllAdapter != null) {
                collectionAllAdapter?.items?.get(i)?.isPressed = false
                collectionAllAdapter?.notifyItemChanged(i, 1)
            }
        })
    }

    /**
     * Callers pass -1 when no row matches or the removal has already run.
     */
    private fun itemRemoved(i: Int) {
        if (i == -1) return
        collectionAllAdapter?.items?.removeAt(i)
        collectionAllAdapter?.notifyItemRemoved(i)
        collectionAllAdapter?.let {
            // Rebinds the rows after the removed one so their positions stay current; with 5 rows,
            // removing index 1 leaves 4 and rebinds range (1, 3).
            it.notifyItemRangeChanged(i, it.items?.size!! - i)
        }
        if (collectionAllAdapter?.items?.size!! <= 0) {
            mbind.emptyLayout.visibility = View.VISIBLE
            mbind.emptyLayout.findViewById<TextView>(AppResourceIds.ViewIds.emptyText)!!.text = "暂无收藏"
        }
    }

    //判断是否显示
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // A non-empty id recorded on the activity by a removal in another fragment triggers
        // removal of the same article here.
        if (!CollectionUtils.isEmpty(mActivity.article_id) && isVisibleToUser) {
            updateData(mActivity.article_id)
        }
    }

    //筛选跟article_id相对应的进行更新
    fun updateData(article_id: String) {
        if (!CollectionUtils.isEmpty(article_id)) {
            val list = collectionAllAdapter?.items
            var i = -1
            // Keeps the index of the last matching row; with no match i stays -1 and itemRemoved
            // returns at once.
            for (listBean in list!!) {
                if (listBean.article_id.equals(article_id)) {
                    i = list.indexOf(listBean)
                }
            }
            itemRemoved(i)
        }
    }

    override fun lazyload() {}
    override fun getLayoutId(): Int {
        return R.layout.fragment_collection_twitter
    }

    /**
     * Called by GeneralDetailsController after loadGeneralDetails; it routes to the details for
     * both item and referral taps.
     */
    override fun onGeneralDetailsResut(bean: GeneralDetailsBean?) {
        JumpRouter.jumpFromFileDetails(activity, bean)
    }
}
