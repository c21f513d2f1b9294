/*
 * Lists the user's new-share subscription records and opens a record's detail on tap. initView
 * builds the adapter over mList and then calls request. Each request callback switches to the UI
 * thread and passes a list, possibly empty, to showList. showList replaces both mList and the
 * adapter data and toggles the empty view. mList must match the adapter's data because the click
 * handler looks records up in it by position.
 */
package com.cyvivio.app.main.trade.activity

import android.content.res.ColorStateList
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cyvivio.app.main.trade.adapter.IPORecyclerAdapter
import com.telrerel.lib_common.config.AppContextHolder
import com.telrerel.yxg.callback.ListLoadCallback
import com.telrerel.yxg.prod.R
import com.telrerel.yxg.utils.DateTimeUtils
import com.telrerel.yxg.view.trade.activity.TradeBaseActivity
import com.telrerel.yxg.view.trade.api.TradeApi
import com.telrerel.yxg.view.trade.api.bean.IpoRecord
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * 我的认购：列出新股申购记录（506），点击进入认购详情
 */
class MySubscriptionActivity : TradeSubBaseActivity(), View.OnClickListener {

    private val mPresenter = TradeApi()
    private var mAdapter: IPORecyclerAdapter<IpoRecord>? = null
    private var mList: List<IpoRecord?> = ArrayList()

    override fun getLayoutId(): Int = R.layout.activity_my_subscription

    override fun initView(binding: ViewDataBinding?) {
        setTitleBar(findViewById<View>(R.id.title_bar))
        findViewById<TextView>(R.id.trade_title_text).text = getString(R.string.trade_my_ipo)
        findViewById<View>(R.id.btn_back).setOnClickListener(this)
        val recyclerView = findViewById<RecyclerView>(R.id.rv_my_subscription)
        recyclerView.layoutManager = LinearLayoutManager(this)
        mAdapter = IPORecyclerAdapter(this, R.layout.item_my_subscription, mList) { view, item ->
            if (item != null) {
                view.findViewById<TextView>(R.id.tv_stock_name).text = item.stockName
                view.findViewById<TextView>(R.id.tv_stock_code).text = "${item.stockCode} HK"
                view.findViewById<TextView>(R.id.tv_entrust_amount).text = "${item.entrustAmount}"
                // initDate is turned from yyyyMMdd text into yyyy-MM-dd through DateTimeUtils.
                view.findViewById<TextView>(R.id.tv_init_date).text =
                    DateTimeUtils.formatDate(item.initDate.toString(), "yyyyMMdd", "yyyy-MM-dd")
                val status = view.findViewById<TextView>(R.id.tv_status)
                // Rows are recycled, so the view's original text colors are saved once, keyed by
                // its own id, and restored for any status other than the two listed. Otherwise a
                // row that once showed a red result would keep that color when reused.
                if (status.getTag(R.id.tv_status) == null) status.setTag(R.id.tv_status, status.textColors)
                // finalStatus wins when non-empty; with a null or empty finalStatus the row shows
                // statusDetail and, through the else branch, the saved default color.
                status.text = if (item.finalStatus.isNullOrEmpty()) item.statusDetail else item.finalStatus
                when (item.finalStatus) {
                    "已中签" -> status.setTextColor(ColorHolder.signedColor())
                    "未中签" -> status.setTextColor(ColorHolder.unsignedColor())
                    else -> status.setTextColor(status.getTag(R.id.tv_status) as ColorStateList)
                }
            }
        }
        // position indexes mList, the list last passed to showList; the record goes to the detail
        // screen with an empty string and 0 as the other arguments.
        mAdapter!!.setOnItemClickListener { _, _, position, _ ->
            TradeBaseActivity.start(this, mList[position], "", 0, IPOSubscriptionDetail::class.java)
        }
        recyclerView.adapter = mAdapter
        request()
    }

    private fun request() {
        // Errors and empty replies both show an empty list and the empty view; only an error with
        // a non-empty message adds a toast.
        mPresenter.requestHoldingsByClient("", this, object : ListLoadCallback<IpoRecord> {
            override fun onUpdateDataList(list: MutableList<IpoRecord>?, total: Int, message: String?) {
                runOnUiThread { showList(list ?: ArrayList()) }
            }

            override fun onUpdateEmptyList(message: String?) {
                runOnUiThread { showList(ArrayList()) }
            }

            override fun onUpdateError(code: Int, message: String?) {
                runOnUiThread {
                    showList(ArrayList())
                    if (!message.isNullOrEmpty()) toast(message)
                }
            }
        })
    }

    private fun showList(list: List<IpoRecord>) {
        mList = list
        mAdapter?.setList(list)
        findViewById<View>(R.id.tv_empty).visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun onClick(view: View?) {
        if (view!!.id == R.id.btn_back) finish()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * 中签状态的文字颜色
     */
    object ColorHolder {
        /**
         * Each call resolves the color again from the application context, so the holder keeps no
         * Activity.
         */
        fun signedColor(): Int = ContextCompat.getColor(AppContextHolder.getContext(), R.color.color_red)
        fun unsignedColor(): Int = ContextCompat.getColor(AppContextHolder.getContext(), R.color.color_assist_text)
    }
}
