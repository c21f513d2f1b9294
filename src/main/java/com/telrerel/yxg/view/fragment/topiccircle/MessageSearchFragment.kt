/*
 * Shows message search results in a vertical list and routes taps on them to other screens. A host
 * creates it through newInstance, whose code argument is read once in initView, then pushes
 * results in through setDataList. setDataList stores the search value and type in fields that the
 * click listener reads at tap time, so each tap acts on the most recent call. For one search type
 * a tap opens a room screen chosen by code; for the other it opens MessageTwoSearchActivity with
 * the room's flags in a Bundle.
 */
package com.telrerel.yxg.view.fragment.topiccircle

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telrerel.lib_common.util.strings.CollectionUtils
import com.telrerel.lib_common.view.fragment.BaseFragment
import com.telrerel.yxg.databinding.SearchListBindingBase
import com.telrerel.yxg.module.bean.SearchRoomBean
import com.telrerel.yxg.prod.R
import com.telrerel.yxg.view.activities.message.MessageTwoSearchActivity
import com.telrerel.yxg.view.activities.topiccircle.PrivateWorkChatActivity
import com.telrerel.yxg.view.activities.topiccircle.TopicCircleActivity
import com.telrerel.yxg.view.adapter.message.SearchAdapter
import java.io.Serializable

class MessageSearchFragment : BaseFragment<SearchListBindingBase>() {
    private var searchType: String = ""
    private var hitValue: String = ""
    private var pageList: List<SearchRoomBean>? = null
    /**
     * Set from the arguments written by newInstance; 1 and 2 pick the room screen opened for the
     * first search type, and any other value makes such taps do nothing.
     */
    private var code = 0
    private var messageCenterSearchAdapter: SearchAdapter? = null
    override fun initView(binding: SearchListBindingBase?) {
        // requireArguments throws when the fragment was built without arguments, so create it
        // through newInstance.
        code = requireArguments().getInt(CODE)
        initData()
    }

    private fun initData() {
        initRecyclerView()
    }

    fun setDataList(pageList: List<SearchRoomBean>?, searchValue: String, searchType: String) {
        messageCenterSearchAdapter?.setData(pageList, searchValue, searchType)
        hitValue = searchValue
        this.searchType = searchType
        this.pageList = pageList
        // The empty layout shows only when CollectionUtils reports the results as empty; otherwise
        // it is hidden so the list is visible.
        if (CollectionUtils.isEmpty(pageList)) {
            mbind.emptyLayout.visibility = View.VISIBLE
        } else {
            mbind.emptyLayout.visibility = View.GONE
        }
    }

    private fun initRecyclerView() {
        val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        mbind.resultList.layoutManager = layoutManager
        messageCenterSearchAdapter = SearchAdapter(activity)
        mbind.resultList.adapter = messageCenterSearchAdapter
        messageCenterSearchAdapter?.setOnItemClickListener { data: SearchRoomBean?, position: Int, view: View? ->
            if (searchType.equals("房间名称")) {
                if (code == 1) {
                    if (data != null) {
                        TopicCircleActivity.startActivityShowUnreadBtn(activity, data.boxCode, 30, data.title, data.yxgInfo, true)
                    }
                } else if (code == 2) {
                    if (data != null) {
                        PrivateWorkChatActivity.startPrivateWorkChatShowUnread(activity, data.inboxId, data.boxCode, data.appCode, true)
                    }
                }
            } else if (searchType.equals("聊天记录")) {
                val bundle = Bundle()
                bundle.putString("search_value", hitValue)
                // These keys are what MessageTwoSearchActivity receives as extras; room_type is
                // added only for peer rooms, with the value 1.
                bundle.putString("room_code", data!!.boxCode)
                bundle.putBoolean("room_comment", data.isComment)
                bundle.putBoolean("room_private_chat", data.isPrivateChat)
                bundle.putBoolean("room_talk", data.isCustomerChat)
                bundle.putBoolean("search_peer", data.isPeer)
                if (data.yxgInfo != null) bundle.putSerializable("xg_bean", data.yxgInfo)
                if (data.isPeer) {
                    bundle.putInt("room_type", 1)
                }
                val intent = Intent(activity, MessageTwoSearchActivity::class.java)
                intent.putExtras(bundle)
                startActivity(intent)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_message_center_search
    }

    override fun lazyload() {}

    companion object {
        const val CODE = "code"

        @JvmStatic
        fun newInstance(code: Int): MessageSearchFragment {
            val fragment = MessageSearchFragment()
            val bundle = Bundle()
            bundle.putInt(CODE, code)
            fragment.arguments = bundle
            return fragment
        }
    }
}
