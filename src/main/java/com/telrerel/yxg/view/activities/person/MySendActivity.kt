/*
 * Shows the user's own posts in a pull-to-refresh list that pages by cursor. Setup runs the title
 * bar first, which creates the status view, then gets the view model, builds the list and loads
 * the first page with cursor 0. Refresh resets cursorId to 0, and load-more sets it to the last
 * shown item's id before calling UserCenterViewModel.loadMySendList. The mySendList observer
 * closes whichever gesture is running and passes the result to checkDataList. cursorId is shared
 * state that tells checkDataList whether to replace or append, so it has to be set before each
 * request.
 */
package com.telrerel.yxg.view.activities.person

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.telrerel.lib_common.util.text.StringUtils
import com.telrerel.lib_common.view.activity.BaseActivity
import com.telrerel.yxg.databinding.SendRecyclerBaseBinding
import com.telrerel.yxg.module.bean.MediaBean
import com.telrerel.yxg.module.bean.MySendBean
import com.telrerel.yxg.prod.R
import com.telrerel.yxg.utils.manager.StatusViewManager
import com.telrerel.yxg.view.activities.image.ImageViewActivity
import com.telrerel.yxg.view.adapter.person.MySendAdapter
import com.telrerel.yxg.account.viewmodel.UserCenterViewModel
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppClick
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen

/**
 * Description:我发布的
 */
@SensorsDataIgnoreTrackAppViewScreen
@SensorsDataIgnoreTrackAppClick
class MySendActivity : BaseActivity<SendRecyclerBaseBinding>() {
    private var mPersonViewModel: UserCenterViewModel? = null
    private var viewManager: StatusViewManager? = null
    private var mySendAdapter: MySendAdapter? = null
    /**
     * Cursor of the latest request: 0 means the first page; any other value is the id of the last
     * item already shown.
     */
    private var cursorId: Int = 0

    override fun getLayoutId(): Int {
        return R.layout.activity_my_send
    }

    override fun initView(mbind: SendRecyclerBaseBinding) {
        initTitleBar()
        // initTitleBar must run first because it creates viewManager, which checkDataList
        // dereferences with !!.
        initData()
    }

    /**
     * 标题栏
     */
    fun initTitleBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .statusBarColor(R.color.white)
                .titleBar(mbind.titleBar)
                .init()
        mbind.titleBar
                .setLeftImage(R.mipmap.ic_back)
                .setLeftClickListener { view ->
                    finish()
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                }
                .setMiddleTitle(getString(R.string.my_send))
        viewManager = StatusViewManager(this, mbind.sendRecyclerRefresh)
    }

    private fun upData() {
        if (mPersonViewModel != null) {
            mPersonViewModel?.loadMySendList(0, this, mbind.sendRecyclerRefresh)
        }
    }

    fun initData() {
        mPersonViewModel = ViewModelProvider(this)[UserCenterViewModel::class.java]
        initRecycler()
        // Runs after initRecycler, so the adapter and the observer already exist when the first
        // page arrives.
        upData()
    }

    private fun initRecycler() {
        val manager = LinearLayoutManager(this)
        mbind.sendRecycler.layoutManager = manager
        mySendAdapter = MySendAdapter(this)
        mbind.sendRecycler.adapter = mySendAdapter
        mbind.sendRecyclerRefresh.setEnableAutoLoadmore(false)
        mbind.sendRecyclerRefresh.setOnRefreshLoadmoreListener(object : OnRefreshLoadmoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Resetting the cursor makes checkDataList replace the list instead of appending
                // to it.
                cursorId = 0
                mPersonViewModel?.loadMySendList(0, this@MySendActivity, mbind.sendRecyclerRefresh)
            }

            override fun onLoadmore(refreshLayout: RefreshLayout) {
                val sendList: List<MySendBean> = mySendAdapter?.sends as List<MySendBean>
                if (sendList.isEmpty()) {
                    if (mbind.sendRecyclerRefresh.isLoading) {
                        mbind.sendRecyclerRefresh.finishLoadmore()
                    }
                } else {
                    // The last item drives paging: if the list ends with id 57, the next request
                    // uses cursorId 57 and its result is appended. If the list is empty or the
                    // last id fails this check, no request is sent and the load-more spinner is
                    // closed so it does not hang.
                    if (!StringUtils.isEmpty(sendList[sendList.size - 1].id)) {
                        cursorId = sendList[sendList.size - 1].id
                        mPersonViewModel?.loadMySendList(cursorId, this@MySendActivity, mbind.sendRecyclerRefresh)
                    } else if (mbind.sendRecyclerRefresh.isLoading) {
                        mbind.sendRecyclerRefresh.finishLoadmore()
                    }
                }
            }
        })
        mySendAdapter?.setListener(object : MySendAdapter.OnImageClickListener {
            override fun onImageClick(ary: MutableList<MediaBean>?, index: Int) {
                // Collects each media item's URL in order, so index still points at the tapped
                // image in the viewer.
                val array = arrayOfNulls<String>(ary!!.size)
                for (i in ary.indices) {
                    array[i] = ary[i].mediaUrl
                }
                ImageViewActivity.startImageActivity(this@MySendActivity, array, index)
            }

        })
        // One observer serves both refresh and load-more; finishing refresh before checkDataList
        // and load-more after it stops whichever indicator is active.
        mPersonViewModel?.mySendList?.observe(this) { sendReturn ->
            if (mbind.sendRecyclerRefresh.isRefreshing) {
                mbind.sendRecyclerRefresh.finishRefresh()
            }
            checkDataList(sendReturn)
            if (mbind.sendRecyclerRefresh.isLoading) {
                mbind.sendRecyclerRefresh.finishLoadmore()
            }
        }
    }

    private fun checkDataList(sendReturn: MutableList<MySendBean>) {
        // An empty first page shows the empty view and turns off both gestures, so this screen
        // cannot be pulled again. An empty later page appends nothing.
        if (sendReturn.isEmpty() && cursorId == 0) {
            viewManager!!.showDataEmpty(resources.getString(R.string.str_teacher_empty_hind))
            mbind.sendRecyclerRefresh.setEnableLoadmore(false)
            mbind.sendRecyclerRefresh.setEnableRefresh(false)
        }
        if (cursorId == 0) {
            mySendAdapter?.sends = sendReturn
        } else {
            mySendAdapter?.appendSends(sendReturn)
        }
    }
}
