/*
 * Shows one IPO subscription record as a read-only detail screen. The record comes from the
 * launching intent's extras under "object". initView sets up the title bar and back handlers,
 * stores the record, then calls setViews, which fills the views; for type "1" it also reveals the
 * margin rows and calls updateMarginViews. updateMarginViews derives prepayment, occupied amount
 * and total from the record and from numbers it parses back out of text views, so the fee text
 * must be written before it runs. requestNewShareInfo fetches share info for the record's stock
 * code and then re-runs updateMarginViews on the UI thread, whether the result is data, empty or
 * an error.
 */
package com.cyvivio.app.main.trade.activity

import android.annotation.SuppressLint
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.telrerel.yxg.AppResourceIds
import com.telrerel.yxg.callback.ListLoadCallback
import com.telrerel.yxg.module.bean.IPOSharesInfo
import com.telrerel.yxg.prod.R
import com.telrerel.yxg.utils.DateTimeUtils
import com.telrerel.yxg.utils.market.NumberUtils
import com.telrerel.yxg.view.trade.api.TradeApi
import com.telrerel.yxg.view.trade.presenter.entity.IPOPurchaseInfo
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/*
 * 交易IPO认购详情界面
 * */
class IPOSubscriptionDetail : TradeSubBaseActivity(), View.OnClickListener{

    /**
     * Issues the IPO share request in requestNewShareInfo; mNewShareInfo below holds the first
     * item of its result.
     */
    private val mPresenter = TradeApi()
    private var mNewShareInfo : IPOSharesInfo? = null
    /**
     * Record being shown, set once in initView and dereferenced with !! everywhere else, so every
     * method that reads it must run after initView.
     */
    private var mIpoDetail : IPOPurchaseInfo? = null

    override fun initView(binding: ViewDataBinding?){
        // Top padding equal to the status bar height keeps the title bar content below the status
        // bar.
        val mDeltaSts = com.telrerel.lib_common.util.screen.ScreenUtils.getStatusBarHeight(baseContext)
        findViewById<LinearLayout>(AppResourceIds.ViewIds.statusBarLayout).setPadding(0,mDeltaSts,0,0)
        findViewById<TextView>(AppResourceIds.ViewIds.titleText).text = getString(R.string.ipo_subscription_detail)
        findViewById<FrameLayout>(AppResourceIds.ViewIds.backIconLayout).setOnClickListener(this)
        findViewById<ImageView>(AppResourceIds.ViewIds.backIcon).setOnClickListener(this)
        // The extras must carry an IPOPurchaseInfo under "object"; it is stored before setViews,
        // which reads it throughout.
        mIpoDetail = intent.extras?.getSerializable("object") as IPOPurchaseInfo
        setViews()
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_ipo_subscription_detail
    }

    /*
     * 设置展示view的数据
     * */
    @SuppressLint("SetTextI18n")
    private fun setViews(){
        // Type "0" hides the margin rows and totals entrust deposit plus charge, e.g. 5000 + 50
        // gives 5050. Type "1" shows the margin rows, zeroes the amounts and leaves prepayment,
        // occupied and total to updateMarginViews. Any other type leaves the rows as the layout
        // defines them.
        when(mIpoDetail!!.type){
            "0"-> {
                findViewById<LinearLayout>(AppResourceIds.ViewIds.marginDepositLayout).visibility = View.GONE
                findViewById<LinearLayout>(AppResourceIds.ViewIds.marginFinancingLayout).visibility = View.GONE
                findViewById<View>(AppResourceIds.ViewIds.marginDepositDivider).visibility = View.GONE
                findViewById<View>(AppResourceIds.ViewIds.marginFinancingDivider).visibility = View.GONE

                findViewById<TextView>(AppResourceIds.ViewIds.financingAmountText).text = "0.00"
                findViewById<TextView>(AppResourceIds.ViewIds.totalAmountText).text = NumberUtils.formatAsset(mIpoDetail!!.entrustDeposit.plus(mIpoDetail!!.charge))
                findViewById<TextView>(AppResourceIds.ViewIds.entrustDepositText).text = NumberUtils.formatAsset(mIpoDetail!!.entrustDeposit)
                findViewById<TextView>(AppResourceIds.ViewIds.chargeText).text = NumberUtils.formatAsset(mIpoDetail!!.charge)
            }
            "1"-> {
                findViewById<LinearLayout>(AppResourceIds.ViewIds.marginDepositLayout).visibility = View.VISIBLE
                findViewById<LinearLayout>(AppResourceIds.ViewIds.marginFinancingLayout).visibility = View.VISIBLE
                findViewById<View>(AppResourceIds.ViewIds.marginDepositDivider).visibility = View.VISIBLE
                findViewById<View>(AppResourceIds.ViewIds.marginFinancingDivider).visibility = View.VISIBLE

                findViewById<TextView>(AppResourceIds.ViewIds.financingAmountText).text = "0.00"
                findViewById<TextView>(AppResourceIds.ViewIds.entrustDepositText).text = "0.00"
                findViewById<TextView>(AppResourceIds.ViewIds.totalAmountText).text = "0.00"
                // Charge is written before updateMarginViews because that method parses its fee
                // back out of this view.
                findViewById<TextView>(AppResourceIds.ViewIds.chargeText).text = NumberUtils.formatAsset(mIpoDetail!!.charge)
                updateMarginViews()
            }
        }

        findViewById<TextView>(AppResourceIds.ViewIds.stockNameText).text = mIpoDetail!!.stockName
        // The stock code is shown with an " HK" suffix.
        findViewById<TextView>(AppResourceIds.ViewIds.stockCodeText).text = "${mIpoDetail!!.stockCode} HK"
        findViewById<TextView>(AppResourceIds.ViewIds.entrustAmountText).text = "${mIpoDetail!!.entrustAmount}"
        findViewById<TextView>(AppResourceIds.ViewIds.typeDescriptionText).text = mIpoDetail!!.typeDescription
        findViewById<TextView>(AppResourceIds.ViewIds.chargeText).text = NumberUtils.formatAsset(mIpoDetail!!.charge)
        findViewById<TextView>(AppResourceIds.ViewIds.finalDetailAmountText).text = mIpoDetail!!.finalDetailAmount.toString()
        // When dealAmount is 0 the final amount shows 0.00 whatever finalAmount holds.
        findViewById<TextView>(AppResourceIds.ViewIds.finalAmountText).text = if(mIpoDetail!!.dealAmount == 0) "0.00" else NumberUtils.formatAsset(mIpoDetail!!.finalAmount)
        findViewById<TextView>(AppResourceIds.ViewIds.finalStatusText).text = mIpoDetail!!.finalStatus
        // Only these two status strings recolor the text; any other status keeps the layout's
        // color.
        when(mIpoDetail!!.finalStatus){
            "已中签"->findViewById<TextView>(AppResourceIds.ViewIds.finalStatusText).setTextColor(MySubscriptionActivity.ColorHolder.signedColor())
            "未中签"->findViewById<TextView>(AppResourceIds.ViewIds.finalStatusText).setTextColor(MySubscriptionActivity.ColorHolder.unsignedColor())
        }
        // initDate is turned into text in yyyyMMdd form and reformatted to yyyy-MM-dd for display.
        findViewById<TextView>(AppResourceIds.ViewIds.initDateText).text = DateTimeUtils.formatDate(mIpoDetail!!.initDate.toString(),"yyyyMMdd","yyyy-MM-dd")
    }

    private fun requestNewShareInfo(){
        // Asks for share info for this record's stock code with the "K" argument. Each callback
        // (data, empty or error) switches to the UI thread with runOnUiThread before refreshing
        // the margin views.
        mPresenter.requestIpoShares(mIpoDetail?.stockCode, "K", this, object : ListLoadCallback<IPOSharesInfo> {

            override fun onUpdateDataList(source: MutableList<IPOSharesInfo>?, what: Int, message: String?) {
                // Only the first element of the returned list is kept.
                mNewShareInfo = source!![0]
                runOnUiThread{
                    onDataUpdatedUi(this@IPOSubscriptionDetail)
                }
            }
            private fun onDataUpdatedUi(activity: IPOSubscriptionDetail){
                activity.updateMarginViews()
            }

            override fun onUpdateEmptyList(message: String?) {
                runOnUiThread{
                    onEmptyListUpdatedUi(this@IPOSubscriptionDetail)

                }
            }
            private fun onEmptyListUpdatedUi(activity: IPOSubscriptionDetail){
                activity.updateMarginViews()
            }

            override fun onUpdateError(what: Int, message: String?) {
                runOnUiThread{
                    onErrorUpdatedUi(this@IPOSubscriptionDetail)
                }
            }
            private fun onErrorUpdatedUi(activity: IPOSubscriptionDetail){
                activity.updateMarginViews()
            }
        })
    }

    /**
     * Recomputes amounts from totalEntrustDeposit and the fee already shown in chargeText. The fee
     * is read from the view, not from the record, so chargeText must hold a plain number before
     * this runs.
     */
    @SuppressLint("SetTextI18n")
    private fun updateMarginViews(){
        /* 孖展认购金额 */
        val entrustAmount = mIpoDetail?.totalEntrustDeposit!!

        /* 入表孖展费用 */
        val marginFee = findViewById<TextView>(AppResourceIds.ViewIds.chargeText).text.toString().toDouble()

        // For type "0" the deposit view shows totalEntrustDeposit and the total adds the fee, e.g.
        // 8000 + 80 gives 8080.
        when(mIpoDetail!!.type){
            "0"->{
                findViewById<TextView>(AppResourceIds.ViewIds.entrustDepositText).text = NumberUtils.formatAsset(entrustAmount)
                findViewById<TextView>(AppResourceIds.ViewIds.totalAmountText).text = NumberUtils.formatAsset(entrustAmount.plus(marginFee))
            }
            "1"->{
                /* 预交款 */
                val prePayment = entrustAmount * mIpoDetail?.depositRate!!
                // With totalEntrustDeposit 10000 and depositRate 0.1, prepayment is 1000 and the
                // occupied amount below is 9000, so the two always add up to the subscription
                // amount. The prepayment is written here and parsed back from this view further
                // down.
                findViewById<TextView>(AppResourceIds.ViewIds.prepaymentText).text = NumberUtils.formatAsset(prePayment)

                /* 拟占用=（1-预交款比例）*拟认购的总金额 */
                val occupied = entrustAmount * (1-mIpoDetail!!.depositRate!!)
                findViewById<TextView>(AppResourceIds.ViewIds.entrustDepositText).text = NumberUtils.formatAsset(occupied)

                /* 计息天数与利率目前未参与计算 */
                val interestDays = DateTimeUtils.getIntervalDays(mIpoDetail!!.finBeginDate.toString(),mIpoDetail!!.finEndDate.toString(),"yyyyMMdd")
                val prePaymentD = findViewById<TextView>(AppResourceIds.ViewIds.prepaymentText).text.toString().toDouble()
                val interestRate = mIpoDetail?.ipoIntRate!!

                /* 融资金额 */
                findViewById<TextView>(AppResourceIds.ViewIds.financingAmountText).text = NumberUtils.formatAsset(mIpoDetail!!.financingAmount)

                val interestD = findViewById<TextView>(AppResourceIds.ViewIds.financingAmountText).text.toString().toDouble()
                val occupiedD = findViewById<TextView>(AppResourceIds.ViewIds.entrustDepositText).text.toString().toDouble()
                // For example, a fee of 100 + prepayment 1000 + occupied 9000 shows 10100; the
                // financing amount is part of these two, so it is not added again.
                findViewById<TextView>(AppResourceIds.ViewIds.totalAmountText).text = NumberUtils.formatAsset(marginFee + prePaymentD + occupiedD)
            }

        }
    }

    /*
     * 委托状态：
     *      A 提交
     *      R 拒绝
     * */
    private fun getStatusText(flag : String):String{
        // Maps "A", "R" and "O" to their status strings and any other flag to the unknown-status
        // string.
        return when(flag){
            "A"->getString(R.string.ipo_subs_status_accept)
            "R"->getString(R.string.ipo_subs_status_reject)
            "O"->getString(R.string.ipo_subs_status_original)
            else->getString(R.string.ipo_subs_status_unknown)
        }
    }

    /**
     * Both the back icon and its surrounding layout close the screen; the click is then reported
     * to the Sensors analytics tracker.
     */
    override fun onClick(v: View?) {
            when (v!!.id) {
                R.id.back_icon_id,
                R.id.back_icon_layout_id -> {
                    finish()
                }
            }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
