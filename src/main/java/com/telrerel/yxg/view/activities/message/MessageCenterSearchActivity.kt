/*
 * Provides a message search screen. The user types up to 20 characters, picks a search type in a
 * selection dialog and taps search, which shows a loading dialog and asks RoomListApi to load
 * rooms, with this activity receiving the SearchRoomCallback result. onSuccess splits the returned
 * rooms by isPeer across two MessageSearchFragment pages in a ViewPager with a tab indicator, and
 * these pages are built lazily on the first non-empty result. searchValue and selectType are
 * captured when search is tapped and passed to both fragments with every result, so the callbacks
 * depend on that click having run first.
 */
package com.telrerel.yxg.view.activities.message

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.gyf.immersionbar.ImmersionBar
import com.telrerel.lib_common.config.AppContextHolder
import com.telrerel.lib_common.ui.loading.LoadingDialog
import com.telrerel.lib_common.util.android.ToastUtils
import com.telrerel.lib_common.util.strings.CollectionUtils
import com.telrerel.lib_common.view.activity.BaseActivity
import com.telrerel.yxg.callback.SearchRoomCallback
import com.telrerel.yxg.databinding.MessageCenterSearchBinding
import com.telrerel.yxg.inbox.RoomListApi
import com.telrerel.yxg.module.bean.SearchRoomBean
import com.telrerel.yxg.prod.R
import com.telrerel.yxg.utils.Tool
import com.telrerel.yxg.view.adapter.message.HomeTabAdapter
import com.telrerel.yxg.view.adapter.teacher.TeacherHomePagerAdapter
import com.telrerel.yxg.view.dialog.TeacherSelectDialog
import com.telrerel.yxg.view.fragment.topiccircle.MessageSearchFragment
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

class MessageCenterSearchActivity : BaseActivity<MessageCenterSearchBinding>(), SearchRoomCallback {

    private var valueSelectDialog: TeacherSelectDialog? = null
    private var mTouGuChatSearchPresenter: RoomListApi? = null
    private var tabList: MutableList<Fragment> = mutableListOf()
    private var privateChatFragment: MessageSearchFragment? = null
    private var groupChatFragment: MessageSearchFragment? = null
    private val tabNames = mutableListOf<String>()
    private var dataList: List<SearchRoomBean>? = null

    private val roomName = "roomName"
    private val msg = "msg"
    /**
     * These labels fill the selection dialog; selectType always holds one of them, and the search
     * click maps the first label to roomName and any other value to msg.
     */
    private val searchValueList = listOf("房间名称", "聊天记录")
    private var viewPager_index = 0
    private var pageIndex = 0
    private var searchValue = ""
    /**
     * Starts as the first entry of searchValueList, so searching without opening the dialog
     * queries by roomName.
     */
    private var selectType = "房间名称"


    override fun getLayoutId() = R.layout.activity_message_center_search

    fun initTitleBar() {
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .navigationBarDarkIcon(true)
            .statusBarColor(R.color.white)
            .titleBar(mbind.titleBar)
            .init()
        mbind.ivBack.setOnClickListener { onBackPressed() }
    }

    override fun initView(binding: MessageCenterSearchBinding) {
        initTitleBar()

        // Created once per activity; the search click uses ?.let, so while this is null neither
        // the request nor the loading dialog happens.
        mTouGuChatSearchPresenter = RoomListApi(this)

        //开启键盘
        AppContextHolder.getMainHandler().postDelayed({
            Tool.showKeyboard(mbind.etSearch)
        }, 200)

        initEvent()

    }

    private fun initEvent() {
        //输入框
        mbind.tvSearch.isEnabled = false
        mbind.etSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                if (TextUtils.isEmpty(s)) {
                    mbind.ivClear.visibility = View.GONE
                    mbind.tvSearch.isEnabled = false
                    mbind.tvSearch.setTextColor(resources.getColor(R.color.alp_60_white))
                } else {
                    mbind.tvSearch.isEnabled = true
                    mbind.tvSearch.setTextColor(resources.getColor(R.color.white))
                    mbind.ivClear.visibility = View.VISIBLE
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Longer input is cut to its first 20 characters with the cursor at the end, e.g.
                // pasting 25 characters leaves 20. The setText call re-enters this watcher with
                // length 20, so the branch does not run again.
                if (s.length > 20) {
                    mbind.etSearch.setText(s.subSequence(0, 20))
                    mbind.etSearch.setSelection(20)
                    ToastUtils.showToast("最多输入20个字符")
                }

            }
        })
        //类型选择
        mbind.llSelectType.setOnClickListener { showSelectDialog() }
        //搜索
        mbind.tvSearch.setOnClickListener {
            searchValue = mbind.etSearch.text.toString().trim()
            // Converts the displayed label into the key passed to loadRooms.
            val value = if (selectType == "房间名称") roomName else msg
            mTouGuChatSearchPresenter?.let {
                // Shown only when the API object exists; onSuccess or onError dismisses it.
                LoadingDialog.show(this)
                it.loadRooms(value, searchValue, this)
            }
            Tool.hideKeyboard(this)
            mbind.etSearch.clearFocus()
        }
        //清除
        mbind.ivClear.setOnClickListener {
            mbind.etSearch.setText("")
        }

    }

    private fun initPager() {
        // Once tabList holds fragments this returns at once, so later searches reuse the same two
        // fragments and adapter instead of adding pages and listeners again.
        if (!CollectionUtils.isEmpty(tabList)) return
        groupChatFragment = MessageSearchFragment.newInstance(1)
        privateChatFragment = MessageSearchFragment.newInstance(2)
        //初始化ViewPager
        tabList.clear()
        tabNames.clear()

        // Insertion order fixes page positions: index 0 is groupChatFragment (newInstance(1)) and
        // index 1 is privateChatFragment (newInstance(2)), matching the order of tabNames.
        tabList.add(groupChatFragment!!)
        tabList.add(privateChatFragment!!)

        tabNames.add("群聊")
        tabNames.add("私聊")


        initIndicator()
        initViewPager()
    }

    /**
     *初始化ViewPager
     */
    private fun initViewPager() {
        val topicPagerAdapter = TeacherHomePagerAdapter(supportFragmentManager, tabList)
        mbind.viewPager.adapter = topicPagerAdapter
        // With two tabs this is 1, so the ViewPager keeps both fragments alive while the other is
        // shown.
        mbind.viewPager.offscreenPageLimit = tabList.size - 1
        mbind.viewPager.currentItem = pageIndex
        mbind.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

                pageIndex = position
            }

            override fun onPageSelected(position: Int) {
                viewPager_index = position
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }

    /**
     * 初始化指示器
     */
    private fun initIndicator() {
        val commonNavigator = CommonNavigator(this)
        commonNavigator.setAdjustMode(true)
        commonNavigator.adapter = HomeTabAdapter(tabNames, mbind.viewPager)
        if (null != mbind.magicIndicator) {
            mbind.magicIndicator.navigator = commonNavigator
            mbind.magicIndicator.onPageSelected(pageIndex)
            ViewPagerHelper.bind(mbind.magicIndicator, mbind.viewPager)
        }
    }

    /**
     * 显示筛选类型选择弹窗
     */
    private fun showSelectDialog() {
        Tool.hideKeyboard(this)
        // The dialog is built once and reused; its list, current selection and listener are set
        // again on every show.
        if (valueSelectDialog == null) {
            valueSelectDialog = TeacherSelectDialog(this)
        }
        valueSelectDialog?.setSpeedList(searchValueList)
        valueSelectDialog?.setSelectedSpeed(selectType)
        valueSelectDialog?.setListener(object :
            TeacherSelectDialog.TeacherSelectListener {
            override fun onItemClick(view: View?, speed: String?) {
                //筛选类型选择回调
                selectType = speed!!
                mbind.tvSelectType.text = selectType
            }

            override fun onShow() {
                //箭头图标向上
                mbind.ivArrow.setImageResource(R.mipmap.icon_top_grey_up)
            }

            override fun onDismiss() {
                //箭头图标向下
                mbind.ivArrow.setImageResource(R.mipmap.icon_bottom_grey_down)
            }

        })
        valueSelectDialog?.show()
        valueSelectDialog?.setTitleText("选择筛选类型")
    }


    override fun onSuccess(dataList: MutableList<SearchRoomBean>?) {
        LoadingDialog.dismiss()

        val messageRoom = mutableListOf<SearchRoomBean>()
        val commentRoom = mutableListOf<SearchRoomBean>()
        // A null or empty result shows the empty view. Before the first non-empty result the
        // fragments are still null, so these setDataList calls are skipped.
        if (CollectionUtils.isEmpty(dataList)) {
            mbind.llContent.visibility = View.GONE
            mbind.emptyView.visibility = View.VISIBLE
            groupChatFragment?.setDataList(messageRoom, searchValue, selectType)
            privateChatFragment?.setDataList(commentRoom, searchValue, selectType)
        } else {
            mbind.emptyView.visibility = View.GONE
            mbind.llContent.visibility = View.VISIBLE
            // Must run before the lists are handed over, so that on the first non-empty result the
            // fragments exist to receive them.
            initPager()
            // Rooms with isPeer false go to the group page and rooms with isPeer true go to the
            // private page. For example, three results flagged false, true, false give two group
            // rooms and one private room.
            dataList?.forEach {
                if (!it.isPeer) {
                    messageRoom.add(it)
                }
            }
            dataList?.forEach {
                if (it.isPeer) {
                    commentRoom.add(it)
                }
            }
            groupChatFragment?.setDataList(messageRoom, searchValue, selectType)
            privateChatFragment?.setDataList(commentRoom, searchValue, selectType)
        }
    }

    override fun onError(msg: String?, flag: Int) {
        // Failure closes the loading dialog, shows the message and clears any earlier results.
        LoadingDialog.dismiss()
        if (!msg.isNullOrEmpty()) ToastUtils.showToast(msg)
        mbind.llContent.visibility = View.GONE
        // Fresh empty lists clear both pages; if the pager was never built, the fragments are null
        // and nothing is cleared.
        groupChatFragment?.setDataList(mutableListOf<SearchRoomBean>(), searchValue, selectType)
        privateChatFragment?.setDataList(mutableListOf<SearchRoomBean>(), searchValue, selectType)
    }


}
