/*
 * Bottom dialog that lets the user pick circles and share one piece of content to all of them in
 * one request. Circles come from AppConfigStore when it holds a list, otherwise from
 * ShareTopicCireleModel's network request, whose LiveData fills mTopicCircleBeanList, the same
 * list the adapter is built on. The adapter reports checked rows into selectList, which drives
 * whether submit is enabled. Submit turns the selection into parallel room-code and trace-id lists
 * and passes them with the content fields to the model.
 */
package com.telrerel.yxg.utils.share

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.button.MaterialButton
import com.telrerel.lib_common.util.android.ToastUtils
import com.telrerel.lib_common.util.digest.DigestUtils
import com.telrerel.lib_common.util.text.StringUtils
import com.telrerel.lib_common.util.strings.StringUtils2
import com.telrerel.yxg.AppResourceIds
import com.telrerel.yxg.module.bean.ShareRequest
import com.telrerel.yxg.module.bean.TopicCircleShareBean
import com.telrerel.yxg.module.bean.TopicCircleShareListBean
import com.telrerel.yxg.prod.R
import com.telrerel.yxg.user.AppConfigStore
import com.telrerel.yxg.user.UserConfig
import com.telrerel.yxg.utils.EncryptUtil
import com.telrerel.yxg.utils.TwoClickUtil
import com.telrerel.yxg.view.widget.recyclerview.MaxRecyclerView
import com.telrerel.yxg.view.widget.statusview.StatusRetryListener
import com.telrerel.yxg.view.widget.statusview.StatusView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * 一键分享思想圈弹窗
 */
class ShareTopicCircleDialog(
    private val activity: Activity,
    private val shareBean: TopicCircleShareBean,
    private val contentId: String,
    private val view: View,
    private val isArticle: Boolean,//用来判断分享的是否是文章
    private val articleId: String,
) : Dialog(activity), View.OnClickListener {

    private var phoneHeight = 0
    private var mTopicCircleShareListBean: TopicCircleShareListBean? = null
    private var recycleViewMaxHeight = 0

    //数据集合
    private val mTopicCircleBeanList = ArrayList<TopicCircleShareListBean.Data>()

    //存储列表数据
    private var selectList = ArrayList<TopicCircleShareListBean.Data>()

    /**
     * Cleared at the start of each submit and filled in selectList order, so index i of both lists
     * refers to the same circle.
     */
    private var roomIdList = ArrayList<String>()
    private var traceIdList = ArrayList<String>()


    private var mShareTopicCircleAdapter: ShareTopicCircleAdapter? = null

    private var mShareTopicCireleModel: ShareTopicCireleModel? = null

    /**
     * Set only when the list comes from the network; with cached data there is nothing to observe,
     * and onStart and onStop skip it.
     */
    private var mAllTopicCircleObserver: Observer<TopicCircleShareListBean>? = null


    @SuppressLint("SuspiciousIndentation")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_share_topic_circle)
        val window = window
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        val lp = window?.attributes
        // Sizes the window to the full display width and pins it to the bottom edge with no
        // vertical offset.
        val d = window?.windowManager!!.defaultDisplay
        lp?.width = d.width
        lp?.gravity = Gravity.BOTTOM
        if (lp != null && lp.gravity == Gravity.BOTTOM) {
            lp.y = 0
        }

        window.attributes = lp
        phoneHeight = d.height
        // Short screens get a fixed 800; otherwise the list may take two thirds of the height,
        // e.g. 2400 gives 2400 - 800 = 1600, and 2000 gives 2000 - 666 = 1334 through integer
        // division.
        if (phoneHeight <= 1000) {
            recycleViewMaxHeight = 800
        } else {
            recycleViewMaxHeight = phoneHeight - phoneHeight / 3
        }
        // initData must fill the shared list before initRecycleView builds the adapter on it;
        // updateSubmitStatus then starts the button disabled because selectList is still empty.
        initData()
        initRecycleView()
        updateSubmitStatus()
    }

    override fun onStart() {
        super.onStart()
        // Registers the saved observer again with the activity as owner, pairing with its removal
        // in onStop, so the observer is detached whenever the dialog stops.
        mAllTopicCircleObserver?.let {
            mShareTopicCireleModel?.allTopicCircle?.observe((activity as LifecycleOwner), it)
        }
    }

    override fun onStop() {
        mAllTopicCircleObserver?.let {
            mShareTopicCireleModel?.allTopicCircle?.removeObserver(it)
        }
        super.onStop()
    }


    /**
     * 初始化RecycleView样式
     */
    fun initRecycleView() {
        findViewById<MaxRecyclerView>(AppResourceIds.Id.topicCircleList)?.setMaxHeight(recycleViewMaxHeight)
        findViewById<MaxRecyclerView>(AppResourceIds.Id.topicCircleList)?.layoutManager = LinearLayoutManager(activity)
        mShareTopicCircleAdapter = ShareTopicCircleAdapter(activity, mTopicCircleBeanList)
        findViewById<MaxRecyclerView>(AppResourceIds.Id.topicCircleList)?.adapter = mShareTopicCircleAdapter
        mShareTopicCircleAdapter?.setOnChoiceClickListener(object :
            ShareTopicCircleAdapter.OnItemClickListener {
            override fun onItemClick(
                position: Int,
                list: java.util.ArrayList<TopicCircleShareListBean.Data>
            ) {
                // Keeps the adapter's checkList instance itself and refreshes the button on every
                // bind callback, not only after taps.
                selectList = list
                updateSubmitStatus()
            }
        })


        findViewById<ImageView>(AppResourceIds.Id.closeButton)?.setOnClickListener(this)
        findViewById<MaterialButton>(AppResourceIds.Id.submitButton)?.setOnClickListener(this)
    }

    private fun updateSubmitStatus() {
        // Submit is enabled only with at least one checked circle, and the disabled state also
        // switches to the muted colours.
        if (selectList.size > 0) {
            findViewById<MaterialButton>(AppResourceIds.Id.submitButton)?.isEnabled = true
            findViewById<MaterialButton>(AppResourceIds.Id.submitButton)?.setBackgroundColor(context.resources.getColor(R.color.color_main_theme))
            findViewById<MaterialButton>(AppResourceIds.Id.submitButton)?.setTextColor(context.resources.getColor(R.color.white))
        } else {
            findViewById<MaterialButton>(AppResourceIds.Id.submitButton)?.isEnabled = false
            findViewById<MaterialButton>(AppResourceIds.Id.submitButton)?.setBackgroundColor(context.resources.getColor(R.color.color_unable_bg))
            findViewById<MaterialButton>(AppResourceIds.Id.submitButton)?.setTextColor(context.resources.getColor(R.color.alp_40_white))
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_close -> {
                dismiss()
            }

            R.id.btn_submit -> {
                //选中的数据，规整数据结构
                if (TwoClickUtil.isContinueClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return
                }
                roomIdList.clear()
                traceIdList.clear()
                // A missing content or detail URL is sent as an empty string, while a kindId of -1
                // or a blank detailId or categoryKey stops the share with an error toast and no
                // request.
                if (StringUtils2.isEmpty(shareBean.content)) shareBean.content = ""
                if (StringUtils2.isEmpty(shareBean.detailUrl)) shareBean.detailUrl = ""
                if (shareBean.kindId == -1 ||
                    StringUtils2.isEmpty(shareBean.detailId) || StringUtils2.isEmpty(shareBean.categoryKey)
                ) {
                    ToastUtils.showToast(activity.getString(R.string.str_share_data_error))
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return
                }

                val request = ShareRequest()
                request.kindId = shareBean.kindId
                request.content = shareBean.content
                request.thumbCdnUrl = shareBean.thumbCdnUrl
                request.title = shareBean.title
                request.categoryKey = shareBean.categoryKey
                request.detailId = shareBean.detailId
                request.detailUrl = shareBean.detailUrl

                // Each selected circle gets a fresh trace id, a digest of a random string from
                // EncryptUtil, and its room_id goes into roomIdList at the same index.
                for (data in selectList) {
                    val join = EncryptUtil.getRandomString()
                    val traceId = DigestUtils.digest(join)
                    roomIdList.add(data.params.room_id)
                    traceIdList.add(traceId)
                }
                request.roomCodes = roomIdList
                request.traceIds = traceIdList
                // The dialog passes itself along with the activity, content id, view and article
                // fields; what follows the request is left to the model.
                mShareTopicCireleModel?.shareAllTopicList(
                    this,
                    request,
                    activity,
                    contentId,
                    view,
                    shareBean.contentTitle,
                    shareBean.category_name,
                    isArticle,
                    articleId
                )
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private fun initData() {

        mShareTopicCireleModel =
            ViewModelProvider(activity as ViewModelStoreOwner).get(ShareTopicCireleModel::class.java)

        // A cached list from AppConfigStore is preferred, and the network path below runs only
        // when StringUtils.isEmpty reports that bean empty.
        mTopicCircleShareListBean = AppConfigStore.getShareList()

        //内存中获取失败后通过接口从网络获取
        if (StringUtils.isEmpty(mTopicCircleShareListBean)) {
            mShareTopicCireleModel!!.requestAllTopicList(
                UserConfig.getInstance().xueGuanCode,
                findViewById(AppResourceIds.Id.statusView)
            )
            // Retry on the status view repeats the same request with the current user code.
            findViewById<StatusView>(AppResourceIds.Id.statusView)?.setOnRetryGetDataListener(StatusRetryListener {
                mShareTopicCireleModel!!.requestAllTopicList(
                    UserConfig.getInstance().xueGuanCode,
                    findViewById(AppResourceIds.Id.statusView)
                )

            })
            //监听观察者，监听数据变化
            val observer = Observer<TopicCircleShareListBean> { bean ->
                    val data = bean.data
                    // Each emitted list replaces the contents of the shared list, which is then
                    // handed to the adapter.
                    mTopicCircleBeanList.clear()
                    for (mData in data) {
                        mTopicCircleBeanList.add(mData)
                    }
                    mShareTopicCircleAdapter?.setList(mTopicCircleBeanList)
                }
            mAllTopicCircleObserver = observer
            // Registered here as well as saved, so data can arrive before onStart; if it fires
            // before initRecycleView, the adapter is still null and the rows simply wait in the
            // shared list the adapter is built on next.
            mShareTopicCireleModel!!.allTopicCircle.observe(
                (activity as LifecycleOwner),
                observer)
        } else {
            //获取内存数据
            val data = mTopicCircleShareListBean?.data
            // Cached rows are copied into the shared list with their isCheck flags as stored.
            if (data != null) {
                for (mData in data) {
                    mTopicCircleBeanList.add(mData)
                }
            }
        }
    }

}
