/*
 * Shows one of three IPO lists (subscription, awaiting listing or recently listed), chosen by the
 * list type read in setArguments, which must therefore run before initData. initData sets the
 * column headers and sends the first request. Each response callback turns server items into
 * ListItem rows in the shared mDataList, which the adapter displays. For recently listed stocks,
 * new codes are queued in mSecondNewList, and doSearchTask walks that queue one code at a time to
 * fetch quotes; push updates then keep each row's price and change percentage current. Reaching
 * the last row loads the next page for the paged lists, and pull-to-refresh resets paging and sort
 * state.
 */
package com.cyvivio.app.main.trade.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cyvivio.app.main.trade.activity.IPOSubscribeActivity
import com.cyvivio.app.main.trade.adapter.ItemListAdapter
import com.cyvivio.app.main.trade.presenter.NewSharesPresenter
import com.cyvivio.app.main.trade.presenter.entity.NewShareItem
import com.google.gson.reflect.TypeToken
import com.telrerel.lib_common.util.android.ToastUtils
import com.telrerel.yxg.callback.ListLoadCallback
import com.telrerel.yxg.callback.RefreshCallback
import com.telrerel.yxg.finance.MarketDataRepository2
import com.telrerel.yxg.finance.PushListeners
import com.telrerel.yxg.module.bean.BaseStock
import com.telrerel.yxg.module.bean.BrokerSet
import com.telrerel.yxg.module.bean.IPOSharesInfo
import com.telrerel.yxg.module.bean.SimpleStock
import com.telrerel.yxg.module.bean.Symbol
import com.telrerel.yxg.module.bean.SymbolMark
import com.telrerel.yxg.module.bean.TickPush
import com.telrerel.yxg.network.chat.PushSocketManager
import com.telrerel.yxg.network.net.request.JsonCallback
import com.telrerel.yxg.prod.R
import com.telrerel.yxg.tracking.BaseTracker
import com.telrerel.yxg.utils.AppUtil
import com.telrerel.yxg.utils.DateTimeUtils
import com.telrerel.yxg.utils.market.BUtils
import com.telrerel.yxg.utils.market.JsonUtil
import com.telrerel.yxg.utils.market.MarketUtils
import com.telrerel.yxg.utils.market.NumberUtils
import com.telrerel.yxg.utils.market.QuoteUtils
import com.telrerel.yxg.view.activities.market.HkStockDetailActivity
import com.telrerel.yxg.view.fragment.market.quotation.DzBaseFragment
import com.telrerel.yxg.view.trade.activity.TradeBaseActivity
import com.telrerel.yxg.view.trade.api.TradeApi
import com.telrerel.yxg.view.trade.manager.AccountCache
import com.telrerel.yxg.view.widget.market.GridSpacingDecoration
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import java.io.Serializable
import java.util.ArrayList
import java.util.Collections
import java.util.Comparator
import java.util.LinkedHashSet
import org.json.JSONObject

/**
 * Implements RefreshCallback so onRefresh receives pull-to-refresh, and PushListeners.Listener so
 * subscribed quote pushes arrive in onQuoteListPush.
 */
class IPOListFragment : DzBaseFragment(), RefreshCallback, PushListeners.Listener {

    /** 新股申购 */
    var TYPE_NEW_SHARES: Int = 0
        private set
    /** 待上市新股 */
    val TYPE_TO_BE_LISTED: Int = 1
    /** 次新股 */
    val TYPE_SECOND_NEW: Int = 2
    /**
     * Bundle key written by getInstance and read back in setArguments.
     */
    val KEY_TYPE_OF_LIST: String = "list_type"

    /**
     * Stays on the subscription list until setArguments overrides it; it then drives the headers,
     * the request sent, row click behaviour and which sorting applies.
     */
    var mListType: Int = TYPE_NEW_SHARES

    /**
     * Set when the purchase button of a row is tapped and read later by riskConfirmCallback to
     * find the matching subscription info.
     */
    private var mSelectedItem: BaseStock? = null

    /**
     * Header texts; initData reads indices 0 to 3, so every titles array must hold at least four
     * entries.
     */
    private var mTitles: Array<String>? = null
    private val mPresenter = TradeApi()
    /**
     * Used only by doSearchTask and its callbacks to look up symbols and fetch quotes.
     */
    private val mSearchPresenter: MarketDataRepository2 = MarketDataRepository2(activity)
    private var mNewSharesPresent: NewSharesPresenter? = null
    private var mAdapter: ItemListAdapter<ListItem>? = null
    /**
     * The adapter is built over this same list and setData is always given it again, so callbacks
     * append or rewrite rows in place and onRefresh clears it.
     */
    private var mDataList: ArrayList<ListItem> = ArrayList()
    /**
     * FIFO queue of recently listed codes still waiting for a quote; doSearchTask removes from the
     * head until it is empty.
     */
    private var mSecondNewList: MutableList<String> = ArrayList()
    /**
     * 1-based page index for the two paged lists, raised by one each time the last row becomes
     * visible.
     */
    private var mPageNum: Int = 1
    /**
     * Stays -1 until the first recently-listed response that carries a total, and is set only
     * while still -1, so onRefresh does not reset it.
     */
    private var mMaxSize: Int = -1
    private var isNoMoreData = false
    private var isSearchFinished = false
    /**
     * Codes already added to the recently listed list, so rows repeated across pages are skipped.
     */
    private var mSecondNewSet: MutableSet<String> = LinkedHashSet()
    /**
     * Read modulo 3 by changeUpDown and the recently-listed callback: 0 means unsorted, 1
     * descending, 2 ascending by change percentage.
     */
    private var mChangeOrder: Int = 0
    /**
     * Same modulo-3 meaning for listing date; it starts at 1, so the recently listed list is
     * sorted descending by default.
     */
    private var mDateOrder: Int = 1
    /**
     * Raw subscription entries from the last subscription response, searched when the risk dialog
     * is confirmed.
     */
    private var stock_list: List<IPOSharesInfo>? = null
    /**
     * Becomes true once visible rows have been subscribed through requestQuoteData; after that,
     * mQuoteCallback stops subscribing on its own.
     */
    private var listIsScroll = false

    companion object

    /**
     * Each getter runs findViewById on requireView, so it works only while the fragment has a view
     * and throws otherwise.
     */
    private val tv_name: TextView get() = requireView().findViewById<TextView>(R.id.tv_name)
    private val tv_newshare_status: TextView get() = requireView().findViewById<TextView>(R.id.tv_newshare_status)
    private val tv_new_price: TextView get() = requireView().findViewById<TextView>(R.id.tv_new_price)
    private val tv_listing_date: TextView get() = requireView().findViewById<TextView>(R.id.tv_listing_date)
    private val tv_offer_open_date: TextView get() = requireView().findViewById<TextView>(R.id.tv_offer_open_date)
    private val refresh_ipo_common: SmartRefreshLayout get() = requireView().findViewById<SmartRefreshLayout>(R.id.refresh_ipo_common)
    private val rv_ipo_common_list: RecyclerView get() = requireView().findViewById<RecyclerView>(R.id.rv_ipo_common_list)
    private val ll_list_empty: LinearLayout get() = requireView().findViewById<LinearLayout>(R.id.ll_list_empty)

    override fun getLayoutResource(): Int = R.layout.fragment_ipo_common_list

    /**
     * Applies both sort states and their header arrows. The date sort runs after the change sort,
     * and Collections.sort is stable, so when both are active the list ends in date order and
     * change percentage only breaks ties.
     */
    private fun changeUpDown() {
        when (mChangeOrder % 3) {
            0 -> tv_new_price.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            1 -> {
                // A down arrow marks descending order (comparator order 1); an up arrow marks
                // ascending order (order 2).
                tv_new_price.setCompoundDrawablesWithIntrinsicBounds(null, null, resources.getDrawable(R.mipmap.icon_form_arrow_down), null)
                Collections.sort(mDataList, ChangePercentComparator(1))
                mAdapter?.setData(mDataList)
            }
            2 -> {
                tv_new_price.setCompoundDrawablesWithIntrinsicBounds(null, null, resources.getDrawable(R.mipmap.icon_form_arrow_up), null)
                Collections.sort(mDataList, ChangePercentComparator(2))
                mAdapter?.setData(mDataList)

            }
        }
        when (mDateOrder % 3) {
            0 -> tv_listing_date.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            1 -> {
                tv_listing_date.setCompoundDrawablesWithIntrinsicBounds(null, null, resources.getDrawable(R.mipmap.icon_form_arrow_down), null)
                Collections.sort(mDataList, ListingDateComparator(1))
                mAdapter?.setData(mDataList)

            }
            2 -> {
                tv_listing_date.setCompoundDrawablesWithIntrinsicBounds(null, null, resources.getDrawable(R.mipmap.icon_form_arrow_up), null)
                Collections.sort(mDataList, ListingDateComparator(2))
                mAdapter?.setData(mDataList)
            }
        }
    }

    /**
     * The subscription-date column exists only for the subscription list. Clicks on the
     * listing-date header re-sort only the recently listed list.
     */
    override fun initLayout(view: View) {
        tv_offer_open_date.visibility = if (mListType == TYPE_NEW_SHARES) View.VISIBLE  else View.GONE
        tv_listing_date.setOnClickListener { view1 ->
            when (mListType) {
                TYPE_SECOND_NEW -> {
                    // Toggles between descending and ascending: 0 or 1 goes to the next state and
                    // 2 goes back to 1, so from the default 1 clicks give 2, 1, 2.
                    mDateOrder = when (mDateOrder) {
                        0 -> 1
                        1 -> 2
                        2 -> 1
                        else -> 2
                    }
                    changeUpDown()
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view1);
        }
        // The initial down arrow matches the default mDateOrder of 1.
        if (mListType == TYPE_SECOND_NEW) {
            tv_listing_date.setCompoundDrawablesWithIntrinsicBounds(null, null, resources.getDrawable(R.mipmap.icon_form_arrow_down), null)
        }
        // Passes the refresh layout and this fragment, as the RefreshCallback, to AppUtil.
        AppUtil.getRefreshView(activity, refresh_ipo_common, handler, this)
    }

    override fun initData() {
        mNewSharesPresent = NewSharesPresenter(this)

        mTitles = when (mListType) {
            TYPE_TO_BE_LISTED -> resources.getStringArray(R.array.ipo_to_be_listed_titles)
            TYPE_SECOND_NEW -> resources.getStringArray(R.array.ipo_second_new_titles)
            else -> resources.getStringArray(R.array.ipo_new_shares_titles)
        }

        // Headers map in order to the name, status, price and date columns.
        mTitles!![0].also { tv_name.text = it }
        mTitles!![1].also { tv_newshare_status.text = it }
        mTitles!![2].also { tv_new_price.text = it }
        mTitles!![3].also { tv_listing_date.text = it }
        setRv()
        sendRequest()
    }

    /**
     * The paged lists send mPageNum. The subscription list is requested only when
     * AccountCache.isTradeFlag() is true; otherwise nothing is sent, and only the timeout posted
     * by onRefresh ends a spinning refresh.
     */
    private fun sendRequest() {
        when (mListType) {
            TYPE_TO_BE_LISTED -> mNewSharesPresent?.requestToBeListed(mPageNum, toBeListedListener)
            TYPE_SECOND_NEW -> mNewSharesPresent?.requestSecondNew(mPageNum, secondNewShareListener)
            else -> {
                if (AccountCache.isTradeFlag())
                    mPresenter.requestIpoShares("", "", this, mIpoInfoCallback)
            }
        }
    }

    /**
     * Clears paging, dedupe set, rows and quote queue, and resets the date sort to descending
     * before requesting page 1. The pending timeout is removed before a new one is posted, so
     * repeated pulls leave only one 5-second timer.
     */
    override fun onRefresh(view: View) {
        mPageNum = 1
        mSecondNewSet.clear()
        mDataList.clear()
        mSecondNewList.clear()
        mDateOrder = 1
        changeUpDown()
        sendRequest()
        handler.removeCallbacks(mTimeOutTask)
        handler.postDelayed(mTimeOutTask, 5000)
    }

    /**
     * Ends both refresh and load-more animations, because either one may be running when a
     * response or timeout arrives.
     */
    private fun finishRefreshing() {
        refresh_ipo_common.finishRefresh()
        refresh_ipo_common.finishLoadmore()
    }

    private fun setRv() {

        rv_ipo_common_list.layoutManager = LinearLayoutManager(activity)
        // Binds one row: name, code, three value columns, and the expandable purchase/detail area
        // used by the subscription list.
        mAdapter = ItemListAdapter<ListItem>(requireActivity(), R.layout.item_ipo_common_list, mDataList) { view, item ->
            val tvName = view.findViewById<TextView>(R.id.tv_item_list_name)           // 名称
            val tvCode = view.findViewById<TextView>(R.id.tv_item_list_code)      // 代码
            val tvValue1 = view.findViewById<TextView>(R.id.tv_table_item_1)  // 值1
            val tvValue2 = view.findViewById<TextView>(R.id.tv_table_item_2)  // 值2
            val tvValue3 = view.findViewById<TextView>(R.id.tv_table_item_3)  // 值3

            val expandView = view.findViewById<View>(R.id.ll_expanded_view)    // 展开区域
            val tvPurchase = view.findViewById<View>(R.id.tv_new_shares_purchase)                    // 申购
            val tvDetail = view.findViewById<View>(R.id.tv_new_shares_detail)                        // 详情

            tvName.text = item.name
            tvCode.text = if (item.code.contains("")) item.code.replace("", "") else item.code + ""

            tvValue1.text = handleValue(item.price)
            tvValue2.text = handleValue(item.rate)
            // In the recently listed list, rate holds a percentage string; its colour comes from
            // BUtils.getColor on the numeric value, and the "-" placeholder is skipped because it
            // cannot be parsed as a number.
            if (mListType == TYPE_SECOND_NEW){
                var value = item.rate.replace("%","")
                if (value != "-"){
                    tvValue2.setTextColor(BUtils.getColor(context,value.toDouble()))
                }

            }
            tvValue3.text = handleValue(item.listingDate)

            // 展开状态下的界面
            if (item.expanded)
                expandView.visibility = View.VISIBLE
            else
                expandView.visibility = View.GONE

            // Stores the tapped row as a BaseStock and opens the risk dialog; the purchase
            // continues in riskConfirmCallback only after confirmation.
            tvPurchase.setOnClickListener { v ->
                mSelectedItem = BaseStock.create(item.name,item.code,0,3,0.0,0.0)
                showRiskHintWindow()
                SensorsDataAutoTrackHelper.trackViewOnClick(v);

            }
            tvDetail.setOnClickListener { v ->
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        }
        rv_ipo_common_list.adapter = mAdapter
        rv_ipo_common_list.addItemDecoration(GridSpacingDecoration(1, 1, 1, 1))
        // Row clicks differ by list: recently listed rows open the detail screen, rows awaiting
        // listing do nothing, and subscription rows expand or collapse.
        mAdapter!!.setOnItemClickListener(object : AdapterView.OnItemClickListener
        {
            override fun onItemClick(parent: AdapterView<*>?, itemView: View?, position: Int, id: Long) {
                when (mListType) {
                    TYPE_SECOND_NEW -> {
                        // The tapped row needs a known market id, or a toast is shown and nothing
                        // opens. Every row with a known market id goes into symbols, which is
                        // passed with the tapped position.
                        val symbols = ArrayList<BaseStock>(1)
                        val marketId = AccountCache.getMarketId(mDataList[position].code.replace("", ""))
                        if (marketId == -1) {
                            ToastUtils.showToast("")
                            SensorsDataAutoTrackHelper.trackListView(parent, itemView, position);
                            return
                        }
                        for (item in mDataList) {
                            val code = item.code.replace("", "")
                            val mId = AccountCache.getMarketId(code)
                            val name = item.name
                            if (mId != -1) {
                                val symbolDetail = BaseStock()
                                symbolDetail.marketId= mId
                                symbolDetail.code = code
                                symbolDetail.name = name
                                symbols.add(symbolDetail)
                            }
                        }
                        BaseTracker.sourcePage = "新股中心-次新股"
                        BaseTracker.sourceEntrance = "新股中心-次新股"
                        HkStockDetailActivity.start(this@IPOListFragment.activity, symbols, position);
                    }
                    TYPE_TO_BE_LISTED -> {}
                    // Works as an accordion: the tapped row toggles and every other row collapses,
                    // so at most one row stays expanded.
                    TYPE_NEW_SHARES -> {
                        mDataList[position].expanded = !mDataList[position].expanded

                        var index = 0
                        for (item in mDataList) {
                            if (index++ != position) {
                                item.expanded = false
                            }
                        }

                        mAdapter?.notifyDataSetChanged()

                        if (mDataList[position].expanded) {

                            // The scroll is delayed 100 ms so the list can lay out the newly
                            // expanded row before it is scrolled into view.
                            handler.postDelayed(
                                {
                                    rv_ipo_common_list.smoothScrollToPosition(
                                        position
                                    )
                                },
                                100
                            )
                        }
                    }
                }
                SensorsDataAutoTrackHelper.trackListView(parent, itemView, position);
            }
        })
        rv_ipo_common_list.addOnScrollListener(recyclerScrollListener)
    }

    /**
     * Runs when scrolling stops. It subscribes quotes for the visible rows; with no rows,
     * findFirstVisibleItemPosition returns -1 and the range check skips the subscription. If the
     * last adapter item is visible, the next page is requested for the paged lists unless
     * isNoMoreData is set.
     */
    private fun refreshVisibleItemQuote() {
        val recyclerView = rv_ipo_common_list ?: return
        val layoutManager = recyclerView.layoutManager
        if (layoutManager is androidx.recyclerview.widget.LinearLayoutManager) {
            val linearLayoutManager: androidx.recyclerview.widget.LinearLayoutManager = layoutManager
            val lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition()
            val firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition()
            if (firstVisibleItemPosition in 0..lastVisibleItemPosition) {
                requestQuoteData(firstVisibleItemPosition, lastVisibleItemPosition)
            }
            val adapter = mAdapter
            if (adapter != null && lastVisibleItemPosition == adapter.itemCount - 1) {
                //最後一個要做的
                when (mListType) {
                    TYPE_TO_BE_LISTED -> {
                        if (!isNoMoreData) {
                            mPageNum++
                            sendRequest()
                        }
                    }
                    TYPE_SECOND_NEW -> {
                        if (!isNoMoreData) {
                            mPageNum++
                            sendRequest()
                        }
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * 待上市新股列表回调
     */
    private val toBeListedListener = object : JsonCallback {
        // An empty page after rows already exist marks the end of the list and shows a toast; an
        // empty first page falls through and shows the empty view. Each row's rate column puts the
        // open subscription and primary rate values on two lines.
        override fun onSuccess(obj: JSONObject) {
            var list: MutableList<NewShareItem> = ArrayList<NewShareItem>()
            val result = obj.getJSONObject("result").optJSONArray("list")
            // A response arrived, so the refresh timeout is no longer needed.
            handler.removeCallbacks(mTimeOutTask)
            if (result != null && result.length() > 0) {
                list = JsonUtil.jsonToBeanList(result.toString(), object : TypeToken<List<NewShareItem>>() {}.type)
            } else if (mDataList.size > 0) {
                isNoMoreData = true
                ToastUtils.showToast(getString(R.string.loading_no_more))
                return
            }
            for (b in list) {
                val item = ListItem(
                    b.stock_name,
                    b.seccode,
                    if (b.offer_price != null) b.offer_price else "-",
                    handleValue(b.open_subscription) + "\n" + handleValue(b.primary_rate),
                    formatDate(handleValue(b.listing_date)),
                    b)

                mDataList.add(item)
            }
            // UI work is posted to the main thread and skipped when the fragment has no activity.
            this@IPOListFragment.activity?.runOnUiThread {
                finishRefreshing()
                if (mDataList.isEmpty()) {
                    ll_list_empty.visibility = View.VISIBLE
                    rv_ipo_common_list.visibility = View.GONE
                } else {
                    ll_list_empty.visibility = View.GONE
                    rv_ipo_common_list.visibility = View.VISIBLE
                }
                mAdapter?.setData(mDataList)
                // Pages appear to hold 20 rows, so a total that is not a multiple of 20 means the
                // last page was partial: 40 rows allow more loading, while 35 stop it.
                isNoMoreData = mDataList.size % 20 != 0
            }
        }

        override fun onError(e: Exception) {

        }
    }

    /**
     * 次新股列表回调
     */
    private val secondNewShareListener = object : JsonCallback {
        // A response without "result" shows its message as a toast and adds nothing.
        override fun onSuccess(obj: JSONObject) {
            var list: MutableList<NewShareItem> = ArrayList<NewShareItem>()

            if (!obj.has("result")) {
                ToastUtils.showToast(obj.getString("message"))
                return
            }

            val result = obj.getJSONObject("result").optJSONArray("list")
            // Only the first total seen is kept, because mMaxSize is guarded by its -1 starting
            // value.
            if (obj.getJSONObject("result").has("total") && mMaxSize == -1)
                mMaxSize = obj.getJSONObject("result").optInt("total")

            handler.removeCallbacks(mTimeOutTask)
            if (result != null && result.length() > 0) {
                list = JsonUtil.jsonToBeanList(result.toString(), object : TypeToken<List<NewShareItem>>() {}.type)
            }
            var position = 0
            for (ipoStock in list) {
                val code = handleValue(ipoStock.seccode)
                //不是一年内上市的或已添加过的次新股不加到 mDataList 里
                if (!DateTimeUtils.isDateWithinAYear(ipoStock.listing_date, "") || mSecondNewSet.contains(code)) {
                    continue
                }

                mSecondNewSet.add(ipoStock.seccode)
                val item = ListItem(
                    ipoStock.stock_name,
                    code,
                    "-\n" + NumberUtils.format2(handleValue(ipoStock.offer_price), 3, true),
                    "-",
                    formatDate(handleValue(ipoStock.listing_date)),
                    ipoStock)

                mDataList.add(item)
                // Each usable code is queued for the quote chain started below.
                if (code != "-")
                    mSecondNewList.add(code.replace("", ""))
                position++
            }
            this@IPOListFragment.activity?.runOnUiThread {
                finishRefreshing()
                if (mDataList.isNotEmpty()) {
                    ll_list_empty.visibility = View.GONE
                    rv_ipo_common_list.visibility = View.VISIBLE
                } else {
                    ll_list_empty.visibility = View.VISIBLE
                    rv_ipo_common_list.visibility = View.GONE
                }
                // The current sort orders are re-applied so a newly loaded page merges into the
                // existing ordering.
                when (mChangeOrder % 3) {
                    1 -> {
                        Collections.sort(mDataList, ChangePercentComparator(1))
                    }
                    2 -> {
                        Collections.sort(mDataList, ChangePercentComparator(2))
                    }
                }
                when (mDateOrder % 3) {
                    1 -> {
                        Collections.sort(mDataList, ListingDateComparator(1))
                    }
                    2 -> {
                        Collections.sort(mDataList, ListingDateComparator(2))
                    }
                }
                mAdapter?.setData(mDataList)
            }
            // When this page added no rows, loading stops, and a toast is shown if earlier rows
            // exist. Otherwise the quote chain starts with the first queued code.
            isNoMoreData = position == 0
            if (isNoMoreData) {
                if (mDataList.size > 0) {
                    ToastUtils.showToast(getString(R.string.loading_no_more))
                    return
                }

            } else {
                doSearchTask()
            }
            // Compared with the server total: with a total of 50 and 50 rows, loading stops. A
            // total of 0 never stops it, and an mMaxSize still at -1 always does.
            isNoMoreData = mDataList.size >= mMaxSize && mMaxSize != 0


        }

        override fun onError(e: Exception) {
        }
    }

    /**
     * 新股申购列表回调
     */
    private val mIpoInfoCallback = object : ListLoadCallback<IPOSharesInfo> {
        // The subscription list is not paged, so each response replaces every row. The status
        // column shows the later of the two end dates, and the raw list is kept for
        // riskConfirmCallback.
        override fun onUpdateDataList(list: List<IPOSharesInfo>?, dataType: Int, notice: String?) {
            handler.removeCallbacks(mTimeOutTask)
            mDataList.clear()
            stock_list = list
            for (info in list!!) {
                val date = if (info.appEndDate > info.finEndDate) info.appEndDate else info.finEndDate
                val item = ListItem(
                    info.stockName,
                    info.stockCode,
                    info.maxPrice.toString(),
                    formatDate(date.toString()),
                    formatDate(info.closeDate.toString()),
                    info
                )
                mDataList.add(item)
            }
            this@IPOListFragment.activity?.runOnUiThread {

                if (mDataList.isEmpty()) {
                    ll_list_empty.visibility = View.VISIBLE
                    rv_ipo_common_list.visibility = View.GONE
                } else {
                    ll_list_empty.visibility = View.GONE
                    rv_ipo_common_list.visibility = View.VISIBLE
                }
                finishRefreshing()
                mAdapter?.setData(mDataList)
            }
        }
        // Shows the empty view without clearing mDataList.
        override fun onUpdateEmptyList(warming: String?) {
            handler.removeCallbacks(mTimeOutTask)
            this@IPOListFragment.activity?.runOnUiThread {
                finishRefreshing()
                ll_list_empty.visibility = View.VISIBLE
                rv_ipo_common_list.visibility = View.GONE
            }
        }

        override fun onUpdateError(dataType: Int, notice: String?) {
            handler.removeCallbacks(mTimeOutTask)
            this@IPOListFragment.activity?.runOnUiThread {

                finishRefreshing()

            }
        }
    }

    /**
     * Posted by onRefresh for 5 seconds; it only stops the refresh animation and leaves the data
     * unchanged.
     */
    private val mTimeOutTask = Runnable { this@IPOListFragment.activity?.runOnUiThread { finishRefreshing() } }

    /**
     * The bundle must be non-null; mListType falls back to the subscription list when the key is
     * absent.
     */
    override fun setArguments(bundle: Bundle?) {
        super.setArguments(bundle)
        mListType = bundle!!.getInt(KEY_TYPE_OF_LIST, TYPE_NEW_SHARES)
    }

    /**
     * Creates a new fragment with its list type stored in arguments, so setArguments sets
     * mListType on the new instance.
     */
    fun getInstance(listType: Int): IPOListFragment {
        val fragment = IPOListFragment()
        val bundle = Bundle()
        bundle.putInt(KEY_TYPE_OF_LIST, listType)
        fragment.setArguments(bundle)
        return fragment
    }

    /**
     * rv滑動監聽
     */
    private val recyclerScrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        // Acts only when scrolling becomes idle, so visible rows and paging are checked once per
        // stop, not on every scroll step.
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {

            if (newState == RecyclerView.SCROLL_STATE_IDLE) { //idle 没有滚动
                refreshVisibleItemQuote()
            }
        }
    }

    /**
     * 异步请求完成数据
     */
    private fun doSearchTask() {

        val code: String
        if (!mSecondNewList.isEmpty()) {
            code = mSecondNewList.removeAt(0)
        } else {
            return
        }
        val market = AccountCache.getMarketId(code)
        if (market != -1) {
            mSearchPresenter.requestSymbolsOption(listOf(SimpleStock(market, code)), true, mQuoteCallback)
        } else {
            //如果本地沒有從輸入框搜索
            mSearchPresenter.requestSymbolsByCode(MarketUtils.getHKMarkets(context), code, object : ListLoadCallback<Symbol> {
                override fun onUpdateDataList(list: List<Symbol>?, type: Int, message: String?) {
                    if (list != null && list.isNotEmpty())
                        mSearchPresenter.requestSymbolsOption(listOf(SimpleStock(list[0].market, list[0].code)), true, mQuoteCallback)
                }

                override fun onUpdateEmptyList(warming: String?) {
                    doSearchTask()
                }

                override fun onUpdateError(dataType: Int, notice: String?) {
                    doSearchTask()
                }
            })
        }
    }

    /**
     * Positions come from the layout manager and index mDataList directly. Only codes that
     * AccountCache can resolve to stocks are subscribed for pushes.
     */
    private fun requestQuoteData(position: Int, lastVisibleIndex: Int) {
        val code: MutableList<String> = ArrayList<String>()
        for (i in position..lastVisibleIndex) {
            code.add(mDataList[i].code.replace("", ""))
        }
        val stocks = AccountCache.findStocks(code)
        if (stocks.isNotEmpty()) {
            PushSocketManager.getInstance().subscribe(stocks, this)
        }
        listIsScroll = true
    }

    /**
     * For each returned symbol, rows with the same code get their market recorded and the first
     * price line replaced by the current price at symbol.dec decimals, with the offer price line
     * kept. The change percentage is computed from the current price and the offer price and
     * multiplied by 100. A returned 0.25 is shown as 25 with two decimals and a percent sign. Rows
     * whose price has no second line are left alone.
     */
    private val mQuoteCallback = object : ListLoadCallback<Symbol> {
        override fun onUpdateDataList(list: List<Symbol>?, dataType: Int, notice: String?) {
            val markets: MutableList<SymbolMark> = ArrayList<SymbolMark>()
            if (list != null) {
                for (symbol in list) {
                    markets.add(SymbolMark(symbol.market, symbol.code))
                    for (item in mDataList) {
                        val code = item.code.replace("", "")
                        if (code == symbol.code) {
                            AccountCache.addStock(symbol.code, symbol.market)
                            val price = item.price.split("\n")
                            if (price.size > 1) {
                                val new = symbol.price
                                val pre = if (price[1] != "-") price[1].toDouble() else 0.0
                                item.price = (if (new.isNaN()) "-" else
                                    NumberUtils.format(
                                        new,
                                        symbol.dec,
                                        true
                                    ))+ "\n" + price[1]
                                // A zero offer price or a NaN current price leaves the rate
                                // unchanged, so no change is computed from an unusable base.
                                if (pre.compareTo(0.0) != 0 && !new.isNaN()){
                                    item.rate = NumberUtils.format(
                                    QuoteUtils.getChangPercent(new, pre) * 100,2,true)+ "%"
                                }
                            }
                        }
                    }
                }
            }
            // Posted to the handler so the adapter updates on the thread that handler runs on, not
            // the callback's thread.
            handler.post { mAdapter?.setData(mDataList) }
            // Subscribes pushes for fetched symbols only until the visible-row subscription in
            // requestQuoteData has run.
            if (!listIsScroll)
                PushSocketManager.getInstance().subscribe(markets, this@IPOListFragment)
            // Continues the chain; once the queue is empty, the end-of-list flag is recomputed
            // from the server total.
            if (!mSecondNewList.isEmpty()) {
                doSearchTask()
            } else
                isNoMoreData = mDataList.size >= mMaxSize && mMaxSize != 0
        }

        override fun onUpdateEmptyList(warming: String?) {
            doSearchTask()
        }

        override fun onUpdateError(dataType: Int, notice: String?) {
            doSearchTask()
        }
    }

    /**
     * Same update as mQuoteCallback, but a NaN price keeps the old first line, and the price
     * always uses three decimals.
     */
    override fun onQuoteListPush(list: MutableList<Symbol>) {
        for (symbol in list) {
            for (item in mDataList) {
                val code = item.code.replace("", "")
                if (code == symbol.code) {
                    val price = item.price.split("\n")
                    if (price.size > 1) {
                        val new = symbol.price
                        val pre = if (price[1] != "-") price[1].toDouble() else 0.0
                        item.price = (if (new.isNaN()) price[0] else NumberUtils.format(new, 3, true)) + "\n" + price[1]
                        if (pre.compareTo(0.0) != 0 && !new.isNaN())
                            item.rate = NumberUtils.format(
                            QuoteUtils.getChangPercent(new, pre) * 100,2,true) + "%"
                    }
                }
            }
        }
        handler.post { mAdapter?.setData(mDataList) }
    }

    override fun onTickListPush(list: MutableList<TickPush>) {}

    override fun onServerTimePush(time: String?) {}

    override fun onBrokerSetPush(set: BrokerSet?) {}

    /**
     * Unsubscribes so pushes stop reaching a destroyed fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        PushSocketManager.getInstance().unsubscribe(this)
    }

    /**
     * Maps null, empty or the literal text "null" to an empty string, so server gaps show as blank
     * cells.
     */
    private fun handleValue(string: String?): String {
        return if (TextUtils.isEmpty(string) || string == "null")
            ""
        else
            string!!
    }

    /**
     * 显示风险警告弹窗
     */
    private fun showRiskHintWindow() {
        val windows = IpoRiskHintPopup(requireActivity(), riskConfirmCallback)
        windows.show()
    }

    /**
     * Searches the stored subscription list for the selected code; the last match wins, and with
     * no match a null info is passed to the subscribe screen.
     */
    private val riskConfirmCallback = View.OnClickListener { v ->
        var info: IPOSharesInfo? = null
        if (stock_list != null) {
            for (info_ in stock_list!!) {
                if (info_.stockCode.equals(mSelectedItem?.code)) {
                    info = info_
                }
            }
        }
        TradeBaseActivity.start(activity, info, mSelectedItem, "", IPOSubscribeActivity::class.java)
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * price and rate can hold two lines joined by a newline. data keeps the source bean for
     * ListingDateComparator, and expanded is used only by the subscription list.
     */
    inner class ListItem(
            internal val name: String,
            internal val code: String,
            var price: String,
            var rate: String,
            internal val listingDate: String,
            internal val data: Serializable,
            var expanded: Boolean = false
    )

    /**
     * 涨跌幅排序
     */
    inner class ChangePercentComparator(private val order: Int) : Comparator<ListItem> {

        /**
         * A "-" rate counts as 0. Order 1 sorts descending and any other order ascending. The
         * difference is truncated to Int, so 3.7 and 3.2 compare as equal and keep their current
         * relative order.
         */
        override fun compare(o1: ListItem?, o2: ListItem?): Int {
            val peTTM1 = if (o1?.rate.equals("-")) 0.0 else o1?.rate?.replace("%", "")?.toDouble()
            val peTTM2 = if (o2?.rate.equals("-")) 0.0 else o2?.rate?.replace("%", "")!!.toDouble()
            return if (order == 1) (peTTM2 - peTTM1!!).toInt() else (peTTM1!! - peTTM2).toInt()
        }
    }

    /**
     * 上市日期排序
     */
    inner class ListingDateComparator(private val order: Int) :
            Comparator<ListItem> {

        /**
         * Compares only when both rows carry a NewShareItem, whose listing_date must parse as an
         * Int; otherwise both count as 0 and are treated as equal. Order 1 puts the larger value
         * first.
         */
        override fun compare(o1: ListItem?, o2: ListItem?): Int {
            var peTTM1 = 0
            var peTTM2 = 0
            if (o1?.data is NewShareItem && o2?.data is NewShareItem) {
                peTTM1 = (o1.data as NewShareItem).listing_date.toInt()
                peTTM2 = (o2.data as NewShareItem).listing_date.toInt()

            }
            return if (order == 1) peTTM2 - peTTM1 else peTTM1 - peTTM2
        }
    }

    /**
     * Passes the raw date text to DateTimeUtils.formatDate; handleValue is applied before the call
     * where values may be missing.
     */
    fun formatDate(date: String): String {
        return DateTimeUtils.formatDate(date, "","")
    }

}
