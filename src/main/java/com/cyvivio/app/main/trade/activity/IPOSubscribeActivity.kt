/*
 * Drives the new-share (IPO) subscription screen, both for a new order and for modifying an
 * existing one, paid either in cash or with margin financing. initView wires the listeners and
 * placeholder text, then initData reads the intent extras, picks the account and calls
 * sendRequest; the rate-tier and purchasable-lot callbacks fill mIpoFinanceRateList and
 * mPurchaseAmountList, then refresh the views through requestMoney and onUpdateViews. The text of
 * tvNewShareSubDeposit serves as shared state: it holds the chosen lot's deposit, and the pattern
 * methods, updateFundNeeded and submit all parse it. mFinanceRate, the financed fraction, is
 * written by whichever pattern method ran last and is sent with the order.
 */
package com.cyvivio.app.main.trade.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import com.cyvivio.app.main.trade.popup.TradePopupList
import com.telrerel.lib_common.config.AppContextHolder
import com.telrerel.lib_common.util.android.ToastUtils
import com.telrerel.lib_common.util.log.LogUtils
import com.telrerel.yxg.callback.ListLoadCallback
import com.telrerel.yxg.module.bean.BaseStock
import com.telrerel.yxg.module.bean.IPOSharesInfo
import com.telrerel.yxg.prod.R
import com.telrerel.yxg.utils.AvoidDoubleClickListener
import com.telrerel.yxg.utils.DateTimeUtils
import com.telrerel.yxg.utils.market.ChartUtils
import com.telrerel.yxg.utils.market.NumberUtils
import com.telrerel.yxg.utils.market.UIUtils
import com.telrerel.yxg.view.dialog.DialogManager
import com.telrerel.yxg.view.trade.api.AccountSelector
import com.telrerel.yxg.view.trade.api.TradeApi
import com.telrerel.yxg.view.trade.api.bean.EntrustBean
import com.telrerel.yxg.view.trade.api.bean.FinanceRateInfo
import com.telrerel.yxg.view.trade.api.bean.IpoRecord
import com.telrerel.yxg.view.trade.api.bean.MoneyInfo
import com.telrerel.yxg.view.trade.manager.AccountCache
import com.telrerel.yxg.view.trade.widget.AccountPopupWindow2
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * Registers itself as the click listener for the back button and the subscription-amount field;
 * see onClick.
 */
class IPOSubscribeActivity : TradeSubBaseActivity(), View.OnClickListener {
    /**
     * Replaced by a BaseStock extra for a new order; in modify mode only name and code are copied
     * from the IpoRecord.
     */
    private var mStock = BaseStock()
    /**
     * Fee, levy, margin-limit and financing-date parameters from the "object2" extra; most reads
     * fall back to 0.0 when it is null.
     */
    private var mNewShareInfo: IPOSharesInfo? = null
    /**
     * Created only for new orders, so it stays null in modify mode and getCurrentAccount then
     * yields an empty string.
     */
    private var manager: AccountSelector? = null
    private val mPresenter = TradeApi()
    /**
     * Display strings of the form "assetPropDescription fundAccount"; the account number is
     * recovered by taking the text after the first space.
     */
    private val fundAccount = arrayListOf<String>()
    /**
     * Raw lots from requestBuyable; deposits are looked up here by matching entrustAmount against
     * the amount text on screen.
     */
    private val mPurchaseAmountList = arrayListOf<EntrustBean>()
    private val mOriginalAmountList = arrayListOf<String>()
    /**
     * Popup rows as "amount|formattedDeposit"; split on "|" wherever read, and filtered by
     * purchase type in setAmountListByPurchaseType.
     */
    private val mAmountList = arrayListOf<String>()

    private var mIpoFinanceRateList = arrayListOf<FinanceRateInfo>()
    /**
     * Currently applicable rate tier; null until the rate request succeeds, and updateFundNeeded
     * draws nothing while it is null.
     */
    private var mIpoFinanceRate: FinanceRateInfo? = null
    /**
     * Minimum own-funded fraction, set once in setFixView as 1 - depositRate while still 0.0; e.g.
     * depositRate 0.9 gives 0.1, shown as a 10.00%–100% range.
     */
    private var mMinFundedRate = 0.0
    /**
     * Financed fraction of the lot deposit (1 - funded fraction); submit sends it rounded to 4
     * places for margin orders and 0.0 for cash.
     */
    private var mFinanceRate = 0.0
    private var isModify = false
    /**
     * Amount of the order being modified; preselected instead of the first list entry.
     */
    private var mOldAmount = 0
    /**
     * "0" maps to cash and "1" to margin, matching the type value submit sends.
     */
    private var mModifyPurchaseType = "0"
    private var mModifyPurchaseInfo = IpoRecord()
    private var formatAsset = ""

    override fun getLayoutId(): Int = R.layout.activity_new_share_subscribe

    /**
     * Listeners are attached before initData runs, because initData checks the radio group and
     * that check must reach the change listener to update labels and the amount needed.
     */
    override fun initView(binding: ViewDataBinding?) {
        findViewById<TextView>(R.id.tv_margin_hint).visibility = View.GONE
        findViewById<TextView>(R.id.title_id).text =
            getString(R.string.ipo_new_shares_purchase)

        findViewById<FrameLayout>(R.id.back_icon_layout_id).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_new_share_subs_number).setOnClickListener(this)

        // Margin shows the deposit section and hint, shows finCharge instead of charge and
        // recomputes both pattern views; either branch ends by recomputing the amount needed.
        findViewById<RadioGroup>(R.id.rg_purchase_type).setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.rb_subs_cash -> {
                    findViewById<LinearLayout>(R.id.layout_subs_deposit).visibility = View.GONE
                    findViewById<TextView>(R.id.tv_margin_hint).visibility = View.GONE
                    findViewById<TextView>(R.id.tv_subscribe_fee_number).text = "${mNewShareInfo?.charge}"
                }
                R.id.rb_subs_margin -> {
                    findViewById<LinearLayout>(R.id.layout_subs_deposit).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_margin_hint).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_subscribe_fee_number).text = "${mNewShareInfo?.finCharge}"
                    initDataAmount()
                }
            }
            updateFundNeeded()
            SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId)
        }

        // 选择检查资金和出资比例切换
        findViewById<CheckBox>(R.id.cb_check_fund).setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                // Checking one box unchecks the other and enables only its own field; unchecking
                // does nothing, so both can end up unchecked, which submit rejects for margin
                // orders.
                findViewById<CheckBox>(R.id.cb_check_ratio).isChecked = false
                findViewById<EditText>(R.id.et_check_fund_amount).isEnabled = true
                findViewById<EditText>(R.id.et_check_fund_amount).requestFocus()
                findViewById<EditText>(R.id.et_check_fund_ratio).isEnabled = false
                // Re-applies a value already typed, so switching modes immediately updates
                // mFinanceRate and the totals.
                if (!TextUtils.isEmpty(findViewById<EditText>(R.id.et_check_fund_amount).text.toString())) {
                    updateFundedPattern(findViewById<EditText>(R.id.et_check_fund_amount).text.toString())
                    updateFundNeeded()
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView)
        }
        findViewById<CheckBox>(R.id.cb_check_ratio).setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                findViewById<CheckBox>(R.id.cb_check_fund).isChecked = false
                findViewById<EditText>(R.id.et_check_fund_ratio).isEnabled = true
                findViewById<EditText>(R.id.et_check_fund_ratio).requestFocus()
                findViewById<EditText>(R.id.et_check_fund_amount).isEnabled = false
                if (!TextUtils.isEmpty(findViewById<EditText>(R.id.et_check_fund_ratio).text.toString())) {
                    updateRatioPattern(findViewById<EditText>(R.id.et_check_fund_ratio).text.toString())
                    updateFundNeeded()
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView)
        }
        // 监听输入框的值改变
        findViewById<EditText>(R.id.et_check_fund_amount).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Runs on every edit; updateFundedPattern ignores text ending in "." so a half-typed
            // decimal is not evaluated, and its own setText of the minimum re-enters this watcher.
            override fun afterTextChanged(s: Editable?) {
                updateFundedPattern(s.toString())
            }
        })
        findViewById<EditText>(R.id.et_check_fund_ratio).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                updateRatioPattern(s.toString())
            }
        })
        // checkInput validates only the active checkbox field; submit performs the remaining
        // checks on amount, deposit and mode.
        findViewById<TextView>(R.id.btn_subscribe).setOnClickListener(object :
            AvoidDoubleClickListener() {
            override fun onAvoidDoubleClick(v: View) {
                if (!checkInput()) {
                    return
                }
                submit()
            }
        })
        // Placeholders shown until the rate and lot requests return and setFixView and the
        // amount-needed logic overwrite them.
        findViewById<TextView>(R.id.tv_margin_hint).text =
            String.format(getString(R.string.ipo_subs_margin_type_desc), "--", "--")
        resetFundedPattern()
        resetRatioPattern()
        findViewById<TextView>(R.id.tv_subs_fund_range).text =
            String.format(getString(R.string.ipo_subscription_funded_ratio_range), "--", "--")
        findViewById<TextView>(R.id.tv_subscribe_fee_number).text = "0.00"
        findViewById<TextView>(R.id.tv_need_deposit_number).text = "0.00"
        findViewById<TextView>(R.id.tv_deposit_ratio_number).text = "0.00"
        initData()
    }

    /**
     * Extra "object" is either a BaseStock for a new order or an IpoRecord for modifying one; any
     * other type leaves the defaults and the stock labels blank.
     */
    fun initData() {
        val extras = intent.extras
        if (extras != null) {
            val mObj1 = extras.getSerializable("object")
            mNewShareInfo = extras.getSerializable("object2") as IPOSharesInfo?
            if (mObj1 != null) {
                if (mObj1 is BaseStock) {
                    mStock = mObj1
                    isModify = false
                } else if (mObj1 is IpoRecord) {
                    mModifyPurchaseInfo = mObj1
                    mStock.name = mModifyPurchaseInfo.stockName
                    mStock.code = mModifyPurchaseInfo.stockCode
                    isModify = true
                    mModifyPurchaseType = mModifyPurchaseInfo.type
                    mOldAmount = mModifyPurchaseInfo.entrustAmount
                }
                findViewById<TextView>(R.id.tv_subscribe_stock_code).text = "${mStock.code}"
                findViewById<TextView>(R.id.tv_subscribe_stock_name).text = mStock.name
            }
        }
        initAccount()
        if (isModify) {
            findViewById<RadioGroup>(R.id.rg_purchase_type).check(
                if (mModifyPurchaseInfo.type == "0") {
                    R.id.rb_subs_cash
                } else {
                    setSubscribeType("1")
                    setAmountListByPurchaseType("1")
                    R.id.rb_subs_margin
                }
            )
        }
        // Called only after isModify and the stock code are set, because both requests use
        // mStock.code.
        sendRequest()

        if (!isModify) {
            // On selection: strip the description, refresh balances, store the matching cached
            // account, then re-derive the subscribe type and amount list for it.
            manager = AccountSelector(
                this,
                findViewById<TextView>(R.id.tv_ipo_subs_account)
            ) { chooseStr, _ ->
                findViewById<TextView>(R.id.tv_ipo_subs_account).text = chooseStr
                val fundAccount = chooseStr!!.substring(chooseStr.indexOf(" ") + 1)
                requestMoney()
                for (i in AccountCache.getAccountList()) {
                    if (fundAccount == i.fundAccount) {
                        AccountCache.setSelectedAccount(i)
                        onChangeAccountAction()
                        manager?.refresh()
                    }
                }
            }
        }

        // First pass with no lots loaded yet; mIPOAmountCallback calls it again once the list
        // arrives.
        onUpdateViews()
    }

    /**
     * Ratio mode needs a non-empty value of at most 100; e.g. "120" fails and toasts the range
     * label with its parentheses removed. Fund mode only needs a non-empty amount.
     */
    private fun checkInput(): Boolean {
        // 出资比例
        if (findViewById<CheckBox>(R.id.cb_check_ratio).isChecked) {
            val ratio = findViewById<EditText>(R.id.et_check_fund_ratio).text.toString()
            if (TextUtils.isEmpty(ratio)
            ) {
                toast(R.string.hint_input_ipo_ratio)
                return false
            }
            if (!TextUtils.isEmpty(
                    ratio
                ) &&
                ratio.toDouble() > 100
            ) {
                toast(
                    findViewById<TextView>(R.id.tv_subs_fund_range).text.toString().replace("(", "")
                        .replace(")", "")
                )
                return false
            }
        }
        // 检查资金
        if (findViewById<CheckBox>(R.id.cb_check_fund).isChecked) {
            if (TextUtils.isEmpty(
                    findViewById<EditText>(
                        R.id.et_check_fund_amount
                    ).text.toString()
                )
            ) {
                toast(R.string.hint_input_ipo_fund)
                return false
            }
        }
        return true
    }

    /**
     * 重置出资方式
     */
    private fun resetFundedPattern() {
        findViewById<TextView>(R.id.tv_fund_percent).text =
            String.format(getString(R.string.ipo_subs_conversion_ratio), "--")
        findViewById<TextView>(R.id.tv_fund_number).text =
            String.format(getString(R.string.ipo_subs_conversion_fund), "--")
    }

    /**
     * 重置出资方式
     */
    private fun resetRatioPattern() {
        findViewById<TextView>(R.id.tv_fund_percent_forRatio).text =
            String.format(getString(R.string.ipo_subs_conversion_ratio), "--")
        findViewById<TextView>(R.id.tv_fund_number_forRatio).text =
            String.format(getString(R.string.ipo_subs_conversion_fund), "--")
    }

    /**
     * 提交订单
     */
    private fun submit() {
        // The amount becomes an Int and the deposit a Double in the request, so both label texts
        // must parse as numbers.
        val purchaseAmountStr = findViewById<TextView>(R.id.tv_new_share_subs_number).text.toString()
        val purchaseDepositStr = findViewById<TextView>(R.id.tvNewShareSubDeposit).text.toString()
        if (purchaseAmountStr.isEmpty()) {
            ToastUtils.showToast(getString(R.string.ipo_error_subs_amount))
            return
        }
        if (purchaseDepositStr.isEmpty()) {
            ToastUtils.showToast(getString(R.string.ipo_error_subs_deposit))
            return
        }

        var deposit = ""
        // Cash funds the whole lot deposit.
        if (findViewById<RadioButton>(R.id.rb_subs_cash).isChecked) {
            deposit = findViewById<TextView>(R.id.tvNewShareSubDeposit).text.toString()
        } else if (findViewById<CheckBox>(R.id.cb_check_fund).isChecked) {
            deposit = if (TextUtils.isEmpty(findViewById<EditText>(R.id.et_check_fund_amount).text.toString())) "0.00" else findViewById<EditText>(
                R.id.et_check_fund_amount
            ).text.toString()
        } else {
            // Ratio mode: the percent is divided by 100 and capped at 1; e.g. deposit 10000 and
            // "30" give a funded amount of 3000.00.
            val txtRatio = findViewById<EditText>(R.id.et_check_fund_ratio).text.toString()
            var tempRatio = if (TextUtils.isEmpty(txtRatio)) 0.0 else txtRatio.toDouble() / 100
            tempRatio = if (tempRatio > 1.0) 1.0 else tempRatio
            deposit = NumberUtils.format2(
                findViewById<TextView>(R.id.tvNewShareSubDeposit).text.toString()
                    .toDouble() * tempRatio, 2, true
            )
        }
        // Runs after the deposit is computed but before any request, so a margin order with
        // neither option chosen is never sent.
        if (findViewById<RadioButton>(R.id.rb_subs_margin).isChecked && !findViewById<CheckBox>(R.id.cb_check_fund).isChecked && !findViewById<CheckBox>(
                R.id.cb_check_ratio
            ).isChecked
        ) {
            ToastUtils.showToast("请选择出资金额或出资比例")
            return
        }

        // 费用 =（交易征费+征费+佣金）* 出资金额 + 手续费
        var allCharges =
            ((mNewShareInfo?.tranLevy ?: 0.0) + (mNewShareInfo?.levy ?: 0.0) + (mNewShareInfo?.commission?: 0.0))
        LogUtils.debugWithTag("", "levyAndCommission=" + allCharges + "" + mNewShareInfo?.charge + ", charge1=" + mNewShareInfo?.finCharge)
        // Example: levy, trade levy and commission summing to 0.01, a funded amount of 3000 and a
        // finCharge of 100 give 0.01 × 3000 + 100 = 130; cash uses charge instead.
        allCharges = allCharges * deposit.toDouble() + (if (findViewById<RadioButton>(R.id.rb_subs_cash).isChecked) (mNewShareInfo?.charge ?: 0.0) else (mNewShareInfo?.finCharge ?: 0.0))

        // 保证金总金额不能大于申购金额
        if (allCharges > purchaseDepositStr.toDouble()) {
            allCharges = purchaseDepositStr.toDouble()
        }

        // Arguments in order: code, lot amount, charges, lot deposit, financed fraction, type "0"
        // cash / "1" margin, "1" when modifying, an empty field, and the account.
        mPresenter.submitLimitOrder(
            mStock.code,
            purchaseAmountStr.toInt(),
            allCharges,
            purchaseDepositStr.toDouble(),
            if (findViewById<RadioButton>(R.id.rb_subs_cash).isChecked) 0.0
            else NumberUtils.formatDouble(mFinanceRate, 4),
            if (findViewById<RadioButton>(R.id.rb_subs_cash).isChecked) "0" else "1",
            if (isModify) "1" else "0",
            "",
            getCurrentAccount(),
            this@IPOSubscribeActivity,
            object : ListLoadCallback<String> {
                override fun onUpdateDataList(dataList: MutableList<String>?, code: Int, message: String?) {
                    // Success shows the first returned string; confirming finishes the screen.
                    showResultDialog(dataList!![0], SubmitSuccessClickListener(this@IPOSubscribeActivity))
                }

                override fun onUpdateError(code: Int, message: String?) {
                    // Errors show the message with no listener, so the screen stays open for
                    // another try.
                    showResultDialog(message!!, null)
                }

                override fun onUpdateEmptyList(message: String?) {
                    showResultDialog(message!!, SubmitEmptyClickListener(this@IPOSubscribeActivity))
                }
            }
        )
    }

    private fun getCurrentAccount(): String {
        return manager?.fundAccount ?: ""
    }

    /**
     * Wrapped in runOnUiThread so the request callbacks can call it; the listener is invoked with
     * a null dialog and which -1.
     */
    private fun showResultDialog(result: String, listener: DialogInterface.OnClickListener?) {
        runOnUiThread {
            DialogManager().showConfirm(this, result
            ) { _, _ -> listener?.onClick(null, -1) }
        }
    }


    /**
     * 请求新股融资利率分档，不同融资金额对应不同的融资利率
     */
    private fun requestIPORate() {
        // Empty or failed responses are ignored, leaving mIpoFinanceRate null so the amount-needed
        // display stays at its placeholder.
        mPresenter.requestSellable(
            this@IPOSubscribeActivity,
            mStock.code,
            object : ListLoadCallback<FinanceRateInfo> {
                override fun onUpdateDataList(dataList: MutableList<FinanceRateInfo>?, code: Int, message: String?) {
                    // The first tier is the default until updateFinanceRate picks one by amount;
                    // the balance request is chained from here.
                    mIpoFinanceRate = dataList!![0]
                    mIpoFinanceRateList.clear()
                    mIpoFinanceRateList.addAll(dataList)
                    requestMoney()
                }

                override fun onUpdateEmptyList(message: String?) {}

                override fun onUpdateError(code: Int, message: String?) {}
            }
        )
    }

    /**
     * 初始化账户列表
     */
    private fun initAccount() {
        // Fills the display list and shows the preselected account, using the modify record's
        // account when editing.
        fundAccount.clear()
        var currentFund = AccountCache.getSelectedAccount().fundAccount
        val accounts = AccountCache.getAccountList().toTypedArray()
        for (account in accounts) {
            fundAccount.add("${account.assetPropDescription} ${account.fundAccount}")
        }
        // 回显
        if (isModify) {
            currentFund = mModifyPurchaseInfo.fundAccount
        }
        // Matched with contains, so when several entries contain the number the last one wins.
        if (currentFund.isNotEmpty()) {
            fundAccount.forEach {
                if (it.contains(currentFund)) {
                    findViewById<TextView>(R.id.tv_ipo_subs_account).text = it
                }
            }
        } else {
            // With no stored selection the first account is shown and also stored as the
            // selection.
            findViewById<TextView>(R.id.tv_ipo_subs_account).text = fundAccount[0]
            AccountCache.setSelectedAccount(accounts[0])
        }
    }

    /**
     * Both requests run independently; whichever response arrives later decides when the remaining
     * fields fill in.
     */
    private fun sendRequest() {
        // 请求融资费率
        requestIPORate()
        mPresenter.requestBuyable(
            this@IPOSubscribeActivity,
            mStock.code,
            mIPOAmountCallback
        )
    }

    /**
     * Uses the cached password and the current account; mMoneyCallback writes the result into
     * tvFunds.
     */
    private fun requestMoney() {
        mPresenter.requestFundInfo(
            AccountCache.getPassword(), "2", getCurrentAccount(), this,
            mMoneyCallback
        )
    }

    /**
     * Everything runs on the UI thread; lot, rate and account callbacks all end up here or in the
     * methods it calls.
     */
    private fun onUpdateViews() {
        runOnUiThread {
            // New orders re-derive the type from the selected account; modify keeps the record's
            // type.
            if (!isModify) {
                onChangeAccountAction()
            } else {
                setAmountListByPurchaseType(mModifyPurchaseType)
            }
            setFixView()
            updateFundNeeded()

            // The fee label is reformatted here because the radio listener shows the raw value.
            when (findViewById<RadioGroup>(R.id.rg_purchase_type).checkedRadioButtonId) {
                R.id.rb_subs_cash -> {
                    findViewById<TextView>(R.id.tv_subscribe_fee_number).text =
                        NumberUtils.formatAsset(mNewShareInfo?.charge.toString())
                    findViewById<TextView>(R.id.tv_deposit_ratio_number).text = "0.00"
                }
                R.id.rb_subs_margin -> {
                    findViewById<TextView>(R.id.tv_subscribe_fee_number).text =
                        NumberUtils.formatAsset(mNewShareInfo?.finCharge.toString())
                }
            }
        }
    }

    // 账户发生改变之后的操作
    private fun onChangeAccountAction() {
        // 申购类型
        var subscribeType = "0"
        // Without share info the type stays "0" and only the cash list is built.
        mNewShareInfo?.let {
            val currentFund = AccountCache.getSelectedAccount().fundAccount
            val accounts = AccountCache.getAccountList().toTypedArray()
            for (account in accounts) {
                if (currentFund == account.fundAccount) {
                    subscribeType = account.assetProp
                    // An account with an empty assetProp falls back to cash only when margin is
                    // unavailable; otherwise "" reaches setSubscribeType and
                    // setAmountListByPurchaseType, which act on "0" and "1" only.
                    if (subscribeType == "" && !isMarginSubscribeAvailable()) {
                        subscribeType = "0"
                    }
                    setSubscribeType(subscribeType)
                }
            }
        }
        // With a type other than "0" or "1" the existing mAmountList is kept and only the UI block
        // reruns.
        setAmountListByPurchaseType(subscribeType)
    }

    /**
     * 融资比例为不为0，即是否可融资
     */
    private fun isMarginSubscribeAvailable(): Boolean {
        // Also true when mNewShareInfo is null, since null != 0.0.
        return mNewShareInfo?.depositRate != 0.0
    }

    /**
     * 设置申购数量列表
     * 申购数量
     */
    private fun setAmountListByPurchaseType(subscribeType: String) {
        // Cash lists every lot; margin keeps lots whose amount lies inclusively within
        // finMinAmount..finMaxAmount, e.g. min 1000 and max 5000 keep 1000 and 5000 out of 500,
        // 1000, 5000 and 10000.
        if (subscribeType == "0") {
            mAmountList.clear()
            for (item in mPurchaseAmountList) {
                val amount = item.entrustAmount
                val deposit = item.entrustDeposit
                mAmountList.add("$amount|${NumberUtils.formatAsset(deposit)}")
            }
        } else if (subscribeType == "1") {
            mAmountList.clear()
            val minAmount = mNewShareInfo?.finMinAmount ?: 0.0
            val maxAmount = mNewShareInfo?.finMaxAmount ?: 0.0
            for (item in mPurchaseAmountList) {
                val amount = item.entrustAmount
                val deposit = item.entrustDeposit
                // A finMaxAmount of 0 turns the range filter off.
                if (maxAmount == 0.0) {
                    mAmountList.add("$amount|${NumberUtils.formatAsset(deposit)}")
                } else {
                    if (amount <= maxAmount && amount >= minAmount) {
                        mAmountList.add(
                            "$amount|${
                                NumberUtils.formatAsset(
                                    deposit
                                )
                            }"
                        )
                    }
                }
            }
        }
        // Skipped when the list is empty, so the amount and deposit labels keep their previous
        // text.
        runOnUiThread {
            // 申购数量
            if (mAmountList.isNotEmpty()) {
                // In modify mode the old amount is shown even if the filter dropped it; the
                // deposit then updates only when a lot with that amount exists.
                val amount = if (isModify) {
                    "$mOldAmount"
                } else {
                    mAmountList[0].split("|")[0]
                }
                findViewById<TextView>(R.id.tv_new_share_subs_number).text = amount
                //申购保证金
                for (item in mPurchaseAmountList) {
                    if (amount == "${item.entrustAmount}") {
                        formatAsset = NumberUtils.formatAsset(item.entrustDeposit.toString())
                        findViewById<TextView>(R.id.tvNewShareSubDeposit).text =
                            NumberUtils.formatAsset(item.entrustDeposit.toString())
                        // 更新融资利率
                        if (findViewById<RadioButton>(R.id.rb_subs_margin).isChecked) {
                            // Passes the full lot deposit, whereas the pattern methods pass the
                            // financed amount.
                            updateFinanceRate("${item.entrustDeposit}")
                        }
                        // 更新出资比例
                        if (findViewById<RadioButton>(R.id.rb_subs_margin).isChecked) {
                            if (findViewById<CheckBox>(R.id.cb_check_fund).isChecked) {
                                updateFundedPattern(
                                    findViewById<EditText>(R.id.et_check_fund_amount).text.toString()
                                )
                            } else {
                                updateRatioPattern(
                                    findViewById<EditText>(R.id.et_check_fund_ratio).text.toString()
                                )
                            }
                        }
                    }
                }

            }
        }
    }

    // 根据金额从融资利率分档中选择对应的融资利率，超出所有分档时取上限最大的一档
    private fun updateFinanceRate(amount: String) {
        var defaultAmount = if (TextUtils.isEmpty(amount)) 0.0 else amount.toDouble()
        var max = 0.0 // 最大的分档上限
        var rateModel = FinanceRateInfo() // 上限最大的分档

        for (rate in mIpoFinanceRateList) {
            LogUtils.errorWithTag("rate", "defaultAmount=" + amount + ", begin=" + rate.financAmountBegin + ", end=" + rate.financAmountEnd + ", rate=" + rate.interestRate)
            // After each max update, a tier whose end equals the running max becomes rateModel, so
            // among equal upper bounds the later tier wins.
            max = Math.max(max, rate.financAmountEnd)
            if (max == rate.financAmountEnd) {
                rateModel = rate
            }
            // The lower bound is exclusive: with tiers (0,10000] and (10000,50000], 20000 selects
            // the second, while 0 matches none and keeps the previous tier.
            if (defaultAmount > rate.financAmountBegin && defaultAmount <=
                rate.financAmountEnd
            ) {
                mIpoFinanceRate = rate
            }
        }

        // Above every tier, e.g. 80000 with a top end of 50000, the top tier is used.
        if (defaultAmount > max) {
            mIpoFinanceRate = rateModel
        }
        // Refreshes the hint so it shows the newly chosen rate.
        setFixView()
    }

    // 设置申购类型
    private fun setSubscribeType(subscribeType: String) {
        if (subscribeType == "0") {
            findViewById<RadioGroup>(R.id.rg_purchase_type).check(
                R.id.rb_subs_cash
            )
            findViewById<TextView>(R.id.tv_subscribe_fee_number).text =
                NumberUtils.formatAsset(mNewShareInfo?.charge.toString())
            findViewById<TextView>(R.id.tv_deposit_ratio_number).text = "0.00"
        } else if (subscribeType == "1") {
            findViewById<RadioGroup>(R.id.rg_purchase_type).check(
                R.id.rb_subs_margin
            )
            findViewById<RadioGroup>(R.id.rg_purchase_type).isEnabled = true
            findViewById<TextView>(R.id.tv_subscribe_fee_number).text =
                NumberUtils.formatAsset(mNewShareInfo?.finCharge.toString())
        }
        updateFundNeeded()
    }

    /**
     * 融资说明（融资利率、保证金比例）与出资比例范围
     */
    private fun setFixView() {
        // depositRate defaults to 1.0 without share info, which gives a minimum funded fraction of
        // 0.
        var ratio = mNewShareInfo?.depositRate ?: 1.0
        // Example: interestRate 0.035 and depositRate 0.9 show "3.50%" and "90.00%"; with no tier
        // the rate shows "-".
        findViewById<TextView>(R.id.tv_margin_hint).text = String.format(
            getString(R.string.ipo_subs_margin_type_desc),
            "${mIpoFinanceRate?.let {
                NumberUtils.format2(
                    it.interestRate * 100.0,
                    2,
                    true
                ) + "%"
            } ?: "-"}",
            "${NumberUtils.format2(ratio * 100, 2, true)}%"
        )
        // 最低出资比例
        if (mMinFundedRate == 0.0) {
            // Computed only while still 0.0, so later setFixView calls keep the first value.
            mMinFundedRate = 1.0 - ratio
        }
        // 出资比例范围
        findViewById<TextView>(R.id.tv_subs_fund_range).text =
            String.format(
                getString(R.string.ipo_subscription_funded_ratio_range),
                "${NumberUtils.format2(mMinFundedRate * 100, 2, true)}%",
                "100%"
            )
    }

    // 按出资金额更新融资比例
    private fun updateFundedPattern(fund : String) {
        val t = findViewById<TextView>(R.id.tvNewShareSubDeposit).text.toString()
        // No lot deposit yet, or a value ending in ".", means nothing can be computed yet; the
        // early return also skips updateFundNeeded.
        if (t.isEmpty() || fund.endsWith(".")) {
            return
        }
        var deposit = t.toDouble()
        val min = mMinFundedRate * deposit
        if (fund.isEmpty()) {
            // An empty field gets the minimum funded amount only while the fund box is unchecked,
            // which happens when initDataAmount runs on switching to margin.
            if (min != 0.0 && !findViewById<CheckBox>(R.id.cb_check_fund).isChecked) {
                findViewById<EditText>(R.id.et_check_fund_amount).setText(
                    NumberUtils.formatAsset(min)
                )
            }
        } else {
            // Funding more than the deposit leaves nothing to finance.
            if (fund.toDouble() > deposit) {
                mFinanceRate = 0.0
            } else {
                // Example: deposit 10000 and fund 2500 give 1 - 0.25 = 0.75, so 7500 is financed.
                mFinanceRate = 1.0 - fund.toDouble() / deposit
            }

            val fundDeposit = deposit * mFinanceRate
            val percentColor = resources.getColor(R.color.color_red)
            val percentStr =
                NumberUtils.formatPercent(mFinanceRate, 2, true)
            findViewById<TextView>(
                R.id.tv_fund_percent
            ).text = ChartUtils.fromHtml(
                String.format(
                    getString(R.string.ipo_subs_conversion_ratio),
                    ""
                ) + "<font color=$percentColor>$percentStr</font>"
            )//转换比例

            val fundDepositStr =
                NumberUtils.formatAsset(fundDeposit)
            findViewById<TextView>(
                R.id.tv_fund_number
            ).text = ChartUtils.fromHtml(
                String.format(
                    getString(R.string.ipo_subs_conversion_fund),
                    ""
                ) + "<font color=$percentColor>$fundDepositStr"
            )//转换保证金
            // Chooses the rate tier from the financed amount, not from the lot deposit.
            updateFinanceRate(fundDepositStr)
        }
        updateFundNeeded()
    }

    // 按出资比例更新融资比例
    private fun updateRatioPattern(fund: String) {
        // Same flow as updateFundedPattern, except the input is a percentage of the deposit.
        val t = findViewById<TextView>(R.id.tvNewShareSubDeposit).text.toString()
        if (t.isEmpty() || fund.endsWith(".")) {
            return
        }
        var deposit = t.toDouble()
        // The minimum is prefilled as a percentage, e.g. 0.1 becomes 10.
        val min = mMinFundedRate * 100
        if (fund.isEmpty()) {
            if (min != 0.0 && !findViewById<CheckBox>(R.id.cb_check_ratio).isChecked) {
                findViewById<EditText>(R.id.et_check_fund_ratio).setText(
                    NumberUtils.formatAsset(min)
                )
            }
        } else {
            // Example: "30" gives 0.3, so mFinanceRate is 0.7 and a 10000 deposit finances 7000;
            // values above 100 clamp to 1, financing nothing.
            var tempRatio = fund.toDouble() / 100
            tempRatio = if (tempRatio > 1.0) 1.0 else tempRatio
            mFinanceRate = 1.0 - tempRatio
            var fundDeposit = deposit * mFinanceRate
            val percentColor = resources.getColor(R.color.color_red)
            // 转换比例
            val percentStr =
                NumberUtils.formatPercent(mFinanceRate, 2, true)
            findViewById<TextView>(
                R.id.tv_fund_percent_forRatio
            ).text = ChartUtils.fromHtml(
                String.format(
                    getString(R.string.ipo_subs_conversion_ratio), ""
                ) + "<font color=$percentColor>$percentStr</font>"
            )

            // 转换保证金
            val fundDepositStr =
                NumberUtils.formatAsset(fundDeposit)
            findViewById<TextView>(
                R.id.tv_fund_number_forRatio
            ).text = ChartUtils.fromHtml(
                String.format(
                    getString(R.string.ipo_subs_conversion_fund),
                    ""
                ) + "<font color=$percentColor>$fundDepositStr"
            )
            updateFinanceRate(fundDepositStr)
        }
        updateFundNeeded()
    }

    /**
     * 需要资金
     */
    private fun updateFundNeeded() {
        var textStr = findViewById<TextView>(R.id.tvNewShareSubDeposit).text.toString()
        // Nothing is drawn until the deposit text, the share info and a rate tier all exist.
        if (TextUtils.isEmpty(textStr) || mNewShareInfo == null || mIpoFinanceRate == null) {
            return
        }
        val amount = textStr.toDouble()
        when (findViewById<RadioGroup>(R.id.rg_purchase_type).checkedRadioButtonId) {
            R.id.rb_subs_cash -> {
                // Cash needs the deposit plus the handling charge; no interest is due.
                val amountRes = amount + (mNewShareInfo?.charge ?: 0.0)
                findViewById<TextView>(R.id.tv_need_deposit_number).text = NumberUtils.formatAsset(amountRes)
                findViewById<TextView>(R.id.tv_deposit_ratio_number).text = "0.00"
            }
            R.id.rb_subs_margin -> {
                // 利息 = 融资额 * 年化利率 / 365 * 计息天数
                val fee = mNewShareInfo?.finCharge ?: 0.0

                // Day count runs from the later of today and the financing start to the financing
                // end, as computed by getIntervalDays.
                val day = getIntervalDays(mNewShareInfo?.finBeginDate.toString(), mNewShareInfo?.finEndDate.toString(),
                    "yyyyMMdd"
                )

                val rate = mIpoFinanceRate

                when {
                    // Example: deposit 10000, fund 2000, rate 0.05 and 7 days give 8000 × 0.05 × 7
                    // / 365 ≈ 7.67 interest, and 2000 + finCharge is shown as needed.
                    findViewById<CheckBox>(R.id.cb_check_fund).isChecked -> { // 按出资金额：保证金减去出资金额为融资额，得出利息
                        val needFund = findViewById<EditText>(R.id.et_check_fund_amount).text.toString()
                        val fund = if (needFund.isEmpty()) 0.0 else needFund.toDouble()
                        // Funding above the deposit means zero is financed and no interest is due.
                        val money = if (fund > amount) 0.0 else amount - fund
                        var interest = 0.0
                        if (rate != null) {
                            interest = money * rate.interestRate * day / 365
                        }

                        findViewById<TextView>(R.id.tv_need_deposit_number).text = NumberUtils.formatAsset(fund + fee)
                        findViewById<TextView>(R.id.tv_deposit_ratio_number).text = NumberUtils.formatAsset(interest)
                    }
                    else -> {
                        // Also runs when neither box is checked, reading the ratio field as 0 when
                        // it is empty.
                        val needRatio = findViewById<EditText>(R.id.et_check_fund_ratio).text.toString()
                        var ratio = if (needRatio.isEmpty()) 0.0 else needRatio.toDouble() / 100
                        ratio = if (ratio > 1.0) 1.0 else ratio
                        val fund = amount * ratio
                        val money = amount * (1 - ratio)

                        var interest = 0.0
                        if (rate != null) {
                            interest = money * rate.interestRate * day / 365
                        }

                        findViewById<TextView>(R.id.tv_need_deposit_number).text = NumberUtils.formatAsset(fund + fee)
                        findViewById<TextView>(R.id.tv_deposit_ratio_number).text = NumberUtils.formatAsset(interest)
                    }
                }
            }
        }
    }

    private fun initDataAmount() {
        // Both run in this order, so the ratio mode's value of mFinanceRate is the one left in
        // place.
        updateFundedPattern(findViewById<EditText>(R.id.et_check_fund_amount).text.toString())
        updateRatioPattern(findViewById<EditText>(R.id.et_check_fund_ratio).text.toString())
    }

    /**
     * 计息天数：当前日期在融资区间内时从当前日期起算，否则从融资开始日起算，至融资截止日
     */
    @SuppressLint("SimpleDateFormat")
    private fun getIntervalDays(min: String, max: String, format: String): Int {
        // The yyyyMMdd strings compare correctly as integers because the format is fixed-width
        // with the year first.
        val c = Calendar.getInstance()
        val s = SimpleDateFormat(format)
        var now = s.format(c.time)
        return DateTimeUtils.getIntervalDays(
            if (now.toInt() >= min.toInt() && now.toInt() <= max.toInt()) now else min,
            max, format
        )
    }

    override fun onClick(v: View?) {
        // Click tracking runs after handling, including after finish on back.
        when (v!!.id) {
            R.id.back_icon_layout_id -> {
                this.finish()
            }
            R.id.tv_new_share_subs_number -> showSubscribeAmountPopupWindow()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    private fun showAccountPopupWindow() {
        val popupWindow = AccountPopupWindow2(this)
        popupWindow.setItems(fundAccount)
        popupWindow.show(findViewById<TextView>(R.id.tv_ipo_subs_account), findViewById<TextView>(R.id.tv_ipo_subs_account).text.toString(), object : TradePopupList.ItemClickCallback<String> {
            override fun onItemClick(v: View, item: String, position: Int) {
                findViewById<TextView>(R.id.tv_ipo_subs_account).text = item
                val fundAccount = item.substring(item.indexOf(" ") + 1)
                requestMoney()
                for (i in AccountCache.getAccountList()) {
                    if (fundAccount == i.fundAccount) {
                        AccountCache.setSelectedAccount(i)
                        onChangeAccountAction()
                    }
                }
            }
        })
    }

    private fun showSubscribeAmountPopupWindow() {
        // Lists the current mAmountList, already filtered by purchase type; the shown amount is
        // passed as the selected value.
        val listPopupWindow = AmountPopupWindow(this)
        listPopupWindow.setItems(mAmountList)
        listPopupWindow.setHeader(
            getString(R.string.ipo_subscription_number),
            getString(R.string.ipo_subscription_amount)
        )
        listPopupWindow.show(findViewById<TextView>(R.id.tv_new_share_subs_number), findViewById<TextView>(R.id.tv_new_share_subs_number).text.toString(), object : TradePopupList.ItemClickCallback<String> {
            override fun onItemClick(v: View, item: String, position: Int) {
                // Each row writes its amount and formatted deposit straight back into the labels
                // the other methods parse.
                val itemStr = item.split("|")
                findViewById<TextView>(R.id.tv_new_share_subs_number).text =
                    itemStr[0]
                findViewById<TextView>(R.id.tvNewShareSubDeposit).text =
                    itemStr[1]

                // In margin mode the tier is first set from the deposit, then the active pattern
                // method recalculates it from the financed amount.
                if (findViewById<RadioButton>(R.id.rb_subs_margin).isChecked) {
                    updateFinanceRate(itemStr[1])
                }

                if (findViewById<RadioButton>(R.id.rb_subs_margin).isChecked) {
                    if (findViewById<CheckBox>(R.id.cb_check_fund).isChecked) {
                        updateFundedPattern(
                            findViewById<EditText>(R.id.et_check_fund_amount).text.toString()
                        )
                    } else {
                        updateRatioPattern(
                            findViewById<EditText>(R.id.et_check_fund_ratio).text.toString()
                        )
                    }
                }
            }
        })
    }

    // 申购数量与申购金额两列的弹出列表
    inner class AmountPopupWindow(context: Context) :
        TradePopupList<String>(context) {
        /**
         * Applied in sp to both columns.
         */
        private val textSize = 13f

        /**
         * Splits "amount|deposit" into two equal-weight centred columns and highlights the row
         * whose amount equals getSelected().
         */
        override fun createItemView(item: String, position: Int): View {
            val itemView = LinearLayout(context)
            val layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            layoutParams.weight = 1f
            itemView.orientation = LinearLayout.HORIZONTAL
            val tvOne = TextView(context)
            tvOne.layoutParams = layoutParams
            val tvTwo = TextView(context)
            tvTwo.layoutParams = layoutParams
            val rowItem = item.split("|")
            val padding = UIUtils.dp2px(context, 8f)

            tvOne.apply {
                setPadding(padding, padding, padding, padding)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, this@AmountPopupWindow.textSize)
                text = rowItem[0]
                gravity = Gravity.CENTER
            }

            tvTwo.apply {
                setPadding(padding, padding, padding, padding)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, this@AmountPopupWindow.textSize)
                text = rowItem[1]
                gravity = Gravity.CENTER
            }

            if (!TextUtils.isEmpty(getSelected() as String)) {
                if (getSelected() as String == rowItem[0]) {
                    tvOne.setTextColor(
                        ContextCompat.getColor(
                            AppContextHolder.getContext(),
                            R.color.color_main_theme
                        )
                    )
                    tvTwo.setTextColor(
                        ContextCompat.getColor(
                            AppContextHolder.getContext(),
                            R.color.color_main_theme
                        )
                    )
                }
            }
            itemView.addView(tvOne)
            itemView.addView(tvTwo)
            return itemView
        }
    }

    /**
     * Only entries with moneyType "2" are shown; if several match, the last one written stays.
     * Empty and failed responses leave tvFunds unchanged.
     */
    private val mMoneyCallback = object : ListLoadCallback<MoneyInfo> {
        override fun onUpdateDataList(dataList: MutableList<MoneyInfo>?, code: Int, message: String?) {
            dataList?.let {
                for (info in it) {
                    if (info.moneyType == "2") {
                        runOnUiThread {
                            findViewById<TextView>(R.id.tvFunds).text =
                                NumberUtils.formatAsset(info.ipoBalance)
                        }
                    }
                }
            }
        }

        override fun onUpdateEmptyList(message: String?) {}

        override fun onUpdateError(code: Int, message: String?) {}
    }

    private val mIPOAmountCallback = object : ListLoadCallback<EntrustBean> {
        override fun onUpdateDataList(dataList: MutableList<EntrustBean>?, code: Int, message: String?) {
            // Each response replaces all lists, so repeated calls do not duplicate lots.
            mOriginalAmountList.clear()
            mAmountList.clear()
            mPurchaseAmountList.clear()
            mPurchaseAmountList.addAll(dataList!!)

            for (info in mPurchaseAmountList) {
                mAmountList.add("${info.entrustAmount}|${NumberUtils.formatAsset(info.entrustDeposit)}")
                mOriginalAmountList.add("${info.entrustAmount}")
            }

            if (mAmountList.size > 0) {
                // Both this block and onUpdateViews go through runOnUiThread in this order, so the
                // first lot's deposit is on screen before onUpdateViews reads it.
                runOnUiThread {
                    val purchaseData = mAmountList[0].split("|")
                    findViewById<TextView>(R.id.tv_new_share_subs_number).text =
                        purchaseData[0]
                    findViewById<TextView>(R.id.tvNewShareSubDeposit).text =
                        purchaseData[1]
                }
            }
            // Re-derives the purchase type, which may filter the list down to margin lots and pick
            // a different first amount.
            onUpdateViews()
        }

        override fun onUpdateEmptyList(message: String?) {}

        override fun onUpdateError(code: Int, message: String?) {}
    }
}
