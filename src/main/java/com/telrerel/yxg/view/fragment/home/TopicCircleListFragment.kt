/*
 * Shows topic-circle rooms in a status view, loading every room or only the rooms of the group
 * whose id came through newInstance. initView reads that id and wires the observers; initData,
 * triggered by lazyload, retry or refreshData, asks the view model to load. The circleList
 * observer then fills the adapter, collects room ids, and requests badges and stocks. Those
 * results come back through the stockMap and badgeCounts observers to the adapter and to the
 * parent TopicCircleFragment.
 */
package com.telrerel.yxg.view.fragment.home

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.telrerel.lib_common.util.strings.CollectionUtils
import com.telrerel.lib_common.util.text.StringUtils
import com.telrerel.lib_common.view.fragment.BaseFragment
import com.telrerel.yxg.chat.message.TopicCircleViewModel
import com.telrerel.yxg.databinding.RecyclerStatusBinding
import com.telrerel.yxg.inbox.InboxReadViewModel
import com.telrerel.yxg.module.bean.TopicCircleBean
import com.telrerel.yxg.prod.R
import com.telrerel.yxg.user.UserConfig
import com.telrerel.yxg.view.adapter.topiccircle.AllTopicCircleAdapter

/**
 * @title:  主题圈列表
 */
class TopicCircleListFragment: BaseFragment<RecyclerStatusBinding>() {

    /**
     * Created on the first non-empty list and reused afterwards, so later updates only swap its
     * data.
     */
    private var allTopicCircleAdapter: AllTopicCircleAdapter? = null
    private var allTopicCircleModel: TopicCircleViewModel? = null
    private var userFlagModel: InboxReadViewModel? = null

    /**
     * Holds the room_id of each bean that has params in the latest list, and is sent to
     * loadStocks.
     */
    private val roomCodeList = ArrayList<String>()
    /**
     * Empty loads all rooms; any other value loads only that group's rooms.
     */
    private var topicCireId: String = ""

    override fun lazyload() {
        initData()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_topic_circle_list
    }

    override fun initView(binding: RecyclerStatusBinding?) {

        // A missing argument falls back to the "" default.
        topicCireId = arguments?.getString(TOPIC_KEY, "").toString()

        allTopicCircleModel = ViewModelProvider(this).get(TopicCircleViewModel::class.java)
        userFlagModel = ViewModelProvider(this).get(InboxReadViewModel::class.java)

        mbind.statusView.setOnRetryGetDataListener { initData() }

        // 获取所有主题圈
        allTopicCircleModel?.circleList?.observe(this) {
            // On an empty result the status view shows no data and the adapter keeps its previous
            // rows.
            if (StringUtils.isEmpty(it)) {
                mbind.statusView.showNoData()
                return@observe
            }

            mbind.statusView.showSuccess()
            // Must run before loadStocks below so the requested codes match this list.
            initRoom(it)
            if (allTopicCircleAdapter == null) {
                allTopicCircleAdapter =
                    AllTopicCircleAdapter(R.layout.rc_all_topic_circle, activity, it, allTopicCircleModel, userFlagModel)
                mbind.recyclerView.adapter = allTopicCircleAdapter
            } else {
                allTopicCircleAdapter?.replaceData(it)
            }

            // Badges and stocks are requested after every list update, and their results arrive
            // through the observers below.
            allTopicCircleModel?.loadBadges()
            allTopicCircleModel?.loadStocks(roomCodeList)
        }

        allTopicCircleModel?.stockMap?.observe(this) {
            allTopicCircleAdapter?.setStockShowMap(it)
        }

        allTopicCircleModel?.badgeCounts?.observe(this) {
            allTopicCircleAdapter?.setUnreadCounts(it)
            (parentFragment as? TopicCircleFragment?)?.apply {
                refreshMessageCount(it)
            }
        }

        mbind.statusView.setOnRetryGetDataListener { initData() }
    }

    private fun initData() {
        // Without a user code nothing is requested and the status view keeps its current state.
        if (CollectionUtils.isEmpty(UserConfig.getInstance().getXueGuanCode())) {
            return
        }

        if (CollectionUtils.isEmpty(topicCireId)) {
            allTopicCircleModel?.loadAllRooms(UserConfig.getInstance().getXueGuanCode(), null)
        } else {
            allTopicCircleModel?.loadGroupRoomList(UserConfig.getInstance().getXueGuanCode(), topicCireId, null)
        }
    }

    private fun initRoom(list: List<TopicCircleBean>) {
        roomCodeList.clear()
        list.forEach {
            // Beans without params are skipped, so roomCodeList can be shorter than the list.
            val params = it.params ?: return@forEach
            roomCodeList.add(params.room_id)
        }
    }

    fun refreshData() {
        initData()
    }

    companion object {

        /**
         * Bundle key shared by newInstance and initView.
         */
        private const val TOPIC_KEY: String = "TOPIC_KEY"

        fun newInstance(topicCireId: String): TopicCircleListFragment {
            val fragment = TopicCircleListFragment()
            val bundle    = Bundle()
            bundle.putString(TOPIC_KEY, topicCireId)
            fragment.arguments = bundle
            return fragment
        }
    }
}
