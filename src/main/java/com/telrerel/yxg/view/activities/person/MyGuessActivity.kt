/*
 * Shows two lists of the user's guesses: the pre list sits in a collapsible header above a paged
 * list of open guesses. initView sets up the title bar first and then calls initData. initData
 * builds the recycler, gets GuessViewModel, observes its pre and open LiveData, and only then
 * triggers both loads. Each observer calls checkNoData, which counts the results and hides empty
 * sections once two have arrived. While the list scrolls, TitleScrollListener calls
 * changeTitleLabel to swap the section icon and title.
 */
package com.telrerel.yxg.view.activities.person

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ImmersionBar
import com.telrerel.lib_common.ui.titlebar.ZyTitleBar
import com.telrerel.lib_common.util.strings.CollectionUtils
import com.telrerel.lib_common.view.activity.BaseActivity
import com.telrerel.yxg.AppResourceIds
import com.telrerel.yxg.account.viewmodel.GuessViewModel
import com.telrerel.yxg.databinding.RefreshRecyclerBaseBinding
import com.telrerel.yxg.module.bean.PersonGuessBean
import com.telrerel.yxg.prod.R
import com.telrerel.yxg.utils.market.BUtils
import com.telrerel.yxg.view.adapter.guess.GuessOpenAdapter
import com.telrerel.yxg.view.adapter.guess.GuessPreAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppClick
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen

@SensorsDataIgnoreTrackAppClick
@SensorsDataIgnoreTrackAppViewScreen
class MyGuessActivity : BaseActivity<RefreshRecyclerBaseBinding>() {
    /**
     * mGuessPreAdapter feeds the header's inner recycler. mGuessOpenBqAdapter drives the main
     * recycler and also owns the header view.
     */
    private var mGuessPreAdapter: GuessPreAdapter? = null
    private var mGuessOpenBqAdapter: GuessOpenAdapter? = null
    private var mGuessViewModel: GuessViewModel? = null

    private var head_expand_button: TextView? = null
    private var head_guess_recycler: RecyclerView? = null
    private var head_open_layout: RelativeLayout? = null
    private var my_guess_linear: LinearLayout? = null

    /**
     * These hold the latest value from each observer. They are public so TitleScrollListener can
     * skip work while either list is empty.
     */
    var preDataList: List<PersonGuessBean>? = null
    var openDataList: List<PersonGuessBean>? = null
    /**
     * Counts checkNoData calls. Sections are hidden only when it equals exactly 2, so later
     * load-more results (count 3, 4, …) never hide anything.
     */
    private var count: Int = 0
    /**
     * Starts at 1 and grows only after a non-empty open batch. While it is 1, a batch replaces the
     * adapter data instead of appending.
     */
    private var pageNum = 1
    /**
     * Pixel height of 46dp, set in initTitleBar. changeTitleLabel compares the first open item's
     * top against it.
     */
    private var reHeight: Int = 0

    override fun getLayoutId(): Int {
        return R.layout.activity_my_guess
    }

    override fun initView(binding: RefreshRecyclerBaseBinding?) {
        initTitleBar()
        initData()
    }

    fun initTitleBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .statusBarColor(R.color.white)
                .titleBar(findViewById<ZyTitleBar>(AppResourceIds.ViewIds.title_bar)).init()
        mbind.titleBar.setLeftImage(R.mipmap.ic_back)
                .setLeftClickListener {
                    finish()
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }.setMiddleTitle(getString(R.string.my_guess))
        // Computed here, before initData attaches the scroll listener that reads it.
        reHeight = BUtils.dp2px(46);
    }

    private fun initRecycler() {
        val context = this
        mGuessOpenBqAdapter = GuessOpenAdapter(R.layout.item_guess_open, context)
        val manager = LinearLayoutManager(context)
        findViewById<RecyclerView>(AppResourceIds.ViewIds.recycler_view)!!.layoutManager = manager
        findViewById<RecyclerView>(AppResourceIds.ViewIds.recycler_view)!!.adapter = mGuessOpenBqAdapter
        // Automatic load-more and pull-to-refresh are both off, so the empty onRefresh below is
        // never reached through a pull.
        findViewById<SmartRefreshLayout>(AppResourceIds.ViewIds.smart_refresh_layout)!!.setEnableAutoLoadmore(false)
        findViewById<SmartRefreshLayout>(AppResourceIds.ViewIds.smart_refresh_layout)!!.setEnableRefresh(false)

        findViewById<SmartRefreshLayout>(AppResourceIds.ViewIds.smart_refresh_layout)!!.setOnRefreshLoadmoreListener(object : OnRefreshLoadmoreListener {
            override fun onLoadmore(refreshlayout: RefreshLayout) {
                // The id of the last loaded open item is the paging cursor. With no data there is
                // nothing to page from, so the spinner is closed at once.
                val data = mGuessOpenBqAdapter!!.data
                if (CollectionUtils.isEmpty(data)) {
                    findViewById<SmartRefreshLayout>(AppResourceIds.ViewIds.smart_refresh_layout)!!.finishLoadmore()
                    return
                }
                mGuessViewModel?.loadOpenGuesses(this@MyGuessActivity, data[data.size - 1].id)
            }

            override fun onRefresh(refreshlayout: RefreshLayout) {

            }

        })
        findViewById<RecyclerView>(AppResourceIds.ViewIds.recycler_view)!!.addOnScrollListener(TitleScrollListener(manager, this))
        // Must run after mGuessOpenBqAdapter is created, because the header is added to that
        // adapter.
        initRecyclerViewHeader()
    }

    private fun initRecyclerViewHeader() {
        val context = this
        // Inflating against list_layout without attaching gives the header proper layout params.
        // The adapter, not the parent, then adds it.
        val header = LayoutInflater.from(context).inflate(R.layout.my_guess_head, findViewById<LinearLayout>(AppResourceIds.ViewIds.list_layout), false)
        head_expand_button = header?.findViewById(R.id.head_expand_button)
        head_guess_recycler = header?.findViewById(R.id.head_guess_recycler)
        head_open_layout = header?.findViewById(R.id.head_open_layout)
        my_guess_linear = header?.findViewById(R.id.my_guess_linear)

        val manager = LinearLayoutManager(context)
        head_guess_recycler?.layoutManager = manager
        mGuessPreAdapter = GuessPreAdapter(this)
        head_guess_recycler?.adapter = mGuessPreAdapter

        head_expand_button?.setOnClickListener {
            toggleExpand()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // As the adapter's header, this view takes position 0, so the first open item is at
        // position 1.
        mGuessOpenBqAdapter?.addHeaderView(header)
    }

    private fun initData() {
        initRecycler()
        // Observers are registered before the loads at the end of this method, so no result
        // arrives before it can be handled.
        mGuessViewModel = ViewModelProvider(this).get(GuessViewModel::class.java)

        mGuessViewModel?.getPreGuesses()?.observe(this, Observer {
            preDataList = it
            // Runs before the empty check so that an empty result still counts toward the two
            // results checkNoData waits for.
            checkNoData()
            if (CollectionUtils.isEmpty(it)) {
                // With no pre items, the section label starts in its open state.
                findViewById<ImageView>(AppResourceIds.ViewIds.section_icon)!!.setImageResource(R.mipmap.img_blue_radio)
                findViewById<TextView>(AppResourceIds.ViewIds.section_title)!!.text = getString(R.string.str_guess_open)
                return@Observer
            }
            findViewById<ImageView>(AppResourceIds.ViewIds.section_icon)!!.setImageResource(R.mipmap.icon_guess_slices)
            findViewById<TextView>(AppResourceIds.ViewIds.section_title)!!.text = getString(R.string.str_guess_pre)
            // The expand button appears only when there are more than two pre items, e.g. three.
            // Its text and arrow then follow the adapter's current expanded flag.
            if (it.size > 2) {
                head_expand_button?.visibility = View.VISIBLE
                changeExpandUi()
            }
            mGuessPreAdapter?.updateData(it)
        })
        mGuessViewModel?.getOpenGuesses()?.observe(this, Observer {
            openDataList = it
            // An empty first page turns load-more off entirely.
            if (pageNum == 1 && CollectionUtils.isEmpty(it)) {
                findViewById<SmartRefreshLayout>(AppResourceIds.ViewIds.smart_refresh_layout)!!.setEnableLoadmore(false)
            }
            checkNoData()
            if (CollectionUtils.isEmpty(it)) {
                findViewById<SmartRefreshLayout>(AppResourceIds.ViewIds.smart_refresh_layout)!!.finishLoadmore()
                // An empty later page marks load-more as finished so no further requests are made.
                if (pageNum != 1) {
                    findViewById<SmartRefreshLayout>(AppResourceIds.ViewIds.smart_refresh_layout)!!.setLoadmoreFinished(true)
                }
                return@Observer
            }
            if (pageNum == 1) {
                // The first batch replaces any data, and later batches append, so the last item's
                // id always reflects the newest page.
                mGuessOpenBqAdapter?.setNewData(it)
            } else {
                mGuessOpenBqAdapter?.addData(it)
            }
            pageNum++
            findViewById<SmartRefreshLayout>(AppResourceIds.ViewIds.smart_refresh_layout)!!.finishLoadmore()
        })
        mGuessViewModel?.loadPreGuesses(this)
        // 0 is the cursor for the first page of open guesses. Later pages use the last item's id.
        mGuessViewModel?.loadOpenGuesses(this, 0)
    }

    private fun toggleExpand() {
        // Flips the adapter's expanded flag and then redraws the button. A null flag would throw
        // at the non-null assertion.
        val expanded = mGuessPreAdapter?.expanded;
        mGuessPreAdapter?.let { it.updateExpanded(!expanded!!) }
        changeExpandUi()
    }

    // Once both lists have reported (count reaches 2), hide the empty sections.
    @Synchronized
    private fun checkNoData() {
        // Each of the two observers calls this once on its first result, so count reaches 2 only
        // after both lists have reported.
        count++
        if (count == 2 && CollectionUtils.isEmpty(preDataList)) {
            my_guess_linear?.visibility = View.GONE
        }
        if (count == 2 && CollectionUtils.isEmpty(openDataList)) {
            head_open_layout?.visibility = View.GONE
            // With the open section gone, the expand button needs extra bottom space.
            changeExpandUiPadding()
        }
        if (count == 2 && CollectionUtils.isEmpty(preDataList) && CollectionUtils.isEmpty(openDataList)) {
            findViewById<LinearLayout>(AppResourceIds.ViewIds.content_layout)?.visibility = View.GONE
            findViewById<LinearLayout>(AppResourceIds.ViewIds.empty_layout)?.visibility = View.VISIBLE
        }
    }

    private fun changeExpandUiPadding() {
        // Applies only when the expand button is shown (more than two pre items). The cast assumes
        // the button's parent is a LinearLayout.
        if (!CollectionUtils.isEmpty(preDataList) && preDataList!!.size > 2) {
            val layoutParams = head_expand_button?.layoutParams as LinearLayout.LayoutParams
            // The 20dp margin is set once and never removed.
            layoutParams.bottomMargin = BUtils.dp2px(20)
            head_expand_button?.layoutParams = layoutParams
        }
    }

    private fun changeExpandUi() {
        val expanded = mGuessPreAdapter?.expanded
        // Expanded shows the collapse label with an up arrow. Collapsed shows the show-all label
        // with a down arrow.
        if (expanded!!) {
            head_expand_button?.text = getString(R.string.str_guess_ex_list)
            head_expand_button?.setCompoundDrawablesWithIntrinsicBounds(null, null, resources.getDrawable(R.mipmap.icon_arrow_grey_up), null)
        } else {
            head_expand_button?.text = getString(R.string.str_guess_all_list)
            head_expand_button?.setCompoundDrawablesWithIntrinsicBounds(null, null, resources.getDrawable(R.mipmap.icon_arrow_grey_down), null)
        }
    }

    // Switches the section icon and title depending on where the first list item sits relative to the title bar.
    internal fun changeTitleLabel(manager: LinearLayoutManager) {
        // Position 1 is the first open item, just below the header. If it is not laid out, nothing
        // changes.
        val findViewByPosition = manager.findViewByPosition(1);
        if (findViewByPosition != null) {
            val top = findViewByPosition.top
            // If that item's top is within 46dp of the list top, e.g. 30dp, the open label
            // applies. At 60dp, the pre label applies.
            val drawable = if (top < reHeight) R.mipmap.img_blue_radio else R.mipmap.icon_guess_slices
            val text = if (top < reHeight) getString(R.string.str_guess_open) else getString(R.string.str_guess_pre)
            // Comparing constant state avoids setting the same image again on every scroll frame.
            if (findViewById<ImageView>(AppResourceIds.ViewIds.section_icon)!!.drawable.constantState != resources.getDrawable(drawable, null).constantState) {
                findViewById<ImageView>(AppResourceIds.ViewIds.section_icon)!!.setImageResource(drawable)
            }
            if (findViewById<TextView>(AppResourceIds.ViewIds.section_title)!!.text != text) {
                findViewById<TextView>(AppResourceIds.ViewIds.section_title)!!.text = text
            }
        }
    }
}
