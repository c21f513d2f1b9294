package com.telrerel.yxg.view.trade.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.util.screen.ScreenUtils;
import com.telrerel.yxg.callback.ListLoadCallback;
import com.telrerel.yxg.callback.StepResultCallback;
import com.telrerel.yxg.module.bean.BaseStock;
import com.telrerel.yxg.module.bean.IPOSharesInfo;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.AppUtil;
import com.telrerel.yxg.utils.DateTimeUtils;
import com.telrerel.yxg.utils.market.BroadcastRegister;
import com.telrerel.yxg.utils.market.NumberUtils;
import com.telrerel.yxg.view.dialog.DialogManager;
import com.telrerel.yxg.view.trade.api.AccountSelector;
import com.telrerel.yxg.view.trade.api.TradeApi;
import com.telrerel.yxg.view.trade.api.bean.AccountDetail;
import com.telrerel.yxg.view.trade.api.bean.EntrustBean;
import com.telrerel.yxg.view.trade.api.bean.FinanceRateInfo;
import com.telrerel.yxg.view.trade.api.bean.MoneyInfo;
import com.telrerel.yxg.view.trade.adapter.DepositAmountAdapter;
import com.telrerel.yxg.view.trade.adapter.LoanRatioAdapter;
import com.telrerel.yxg.view.trade.manager.AccountCache;
import com.telrerel.yxg.view.trade.widget.ConfirmDialog;
import com.telrerel.yxg.view.trade.widget.FinancingRatioDialog;
import com.telrerel.yxg.view.trade.widget.PurchaseNumDialog;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class IPOSubscribeNewActivity extends TradeBaseActivity implements View.OnClickListener {
    /**
     * False for a new subscription, true when editing an order passed in as IPOSharesInfo.
     */
    private boolean isModify = false;
    private FrameLayout back_icon_layout_id;
    private TextView title_id, account_view_id;
    private LinearLayout ll_content;
    private ImageView btnChoseAccount;
    private TradeApi mPresenter;
    private AccountSelector manager;
    private BaseStock mStock = new BaseStock();
    private IPOSharesInfo mNewShareInfo;
    private IPOSharesInfo ipoSharesInfoModify;

    private String fundAccount, mModifyPurchaseType = "0";
    private TextView stock_name,
            stock_num,
            text_min_sub_amount_price,
            text_deadline_time,
            text_available_money,
            text_cash_subscription,
            text_financing_subscription,
            text_purchase_num,
            text_all_money,
            text_cash_required_money,
            text_financing_amount,
            text_interest_money,
            text_service_charge_money,
            text_financing_ratio;

    private ImageView chose_financing_ratio, chose_purchase_num;
    private LinearLayout ll_financing_ratio_select, ll_financing_ratio, ll_purchase_num;
    private MaterialButton btn_subs_confirm;
    private PurchaseNumDialog bottomDialog;
    private FinancingRatioDialog financingDialog;
    private int mOldAmount = 0;
    private LinearLayout ll_ll;
    private RelativeLayout rll_financing_amount, rll_interest;


    /**
     * -1 means nothing chosen yet in the amount or ratio popup.
     */
    private int select_position = -1, select_financing_postion = -1;
    /**
     * entrustDeposit is the deposit of the picked amount. depositRate is the financed fraction
     * from the ratio popup, for example 0.9.
     */
    private double entrustDeposit, depositRate = 0.0;
    private boolean isSelectRate = false;
    /**
     * Annual interest rate from the financing rate query, applied over days / 365.
     */
    private double interestRate = 0.0;
    private boolean isSelectNum = false;
    /**
     * Cash subscription is the default. Switching to financing is refused when depositRate is 0.0.
     */
    private boolean is_cash_sub = true;
    private int entrustAmount;
    private EntrustBean ipoPurchaseA;
    DialogManager singleDialog;
    public BroadcastRegister mBroadcastRegister;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ipo_subscribe_new;
    }


    /**
     * Shared across timeout broadcasts so repeated timeouts reuse one dialog.
     */
    private DialogManager mTimeOutDialog = new DialogManager();


    @Override
    protected void initView(ViewDataBinding viewDataBinding) {

        mBroadcastRegister = BroadcastRegister.registerLocal(this, new BroadcastRegister.Callback() {
            @Override
            public void onReceive(Context context, Intent intent) {
                onReceiveImpl(context, intent);
            }
        }, "session.timeout", "trade_logout");

        back_icon_layout_id = findViewById(R.id.back_icon_layout_id);
        title_id = findViewById(R.id.title_id);
        account_view_id = findViewById(R.id.account_view_id);
        ll_content = findViewById(R.id.content);
        btnChoseAccount = findViewById(R.id.chose_tv_id);
        stock_name = findViewById(R.id.stock_name);
        stock_num = findViewById(R.id.stock_num);
        text_min_sub_amount_price = findViewById(R.id.text_min_sub_amount_price);
        text_deadline_time = findViewById(R.id.text_deadline_time);
        text_available_money = findViewById(R.id.text_available_money);
        text_cash_subscription = findViewById(R.id.text_cash_subscription);
        text_financing_subscription = findViewById(R.id.text_financing_subscription);
        ll_financing_ratio = findViewById(R.id.ll_financing_ratio);
        text_financing_ratio = findViewById(R.id.text_financing_ratio);
        chose_financing_ratio = findViewById(R.id.chose_financing_ratio);
        text_purchase_num = findViewById(R.id.text_purchase_num);
        chose_purchase_num = findViewById(R.id.chose_purchase_num);
        ll_financing_ratio_select = findViewById(R.id.ll_financing_ratio_select);
        ll_purchase_num = findViewById(R.id.ll_purchase_num);
        text_all_money = findViewById(R.id.text_all_money);
        text_cash_required_money = findViewById(R.id.text_cash_required_money);
        rll_financing_amount = findViewById(R.id.rll_financing_amount);
        text_financing_amount = findViewById(R.id.text_financing_amount);
        rll_interest = findViewById(R.id.rll_interest);
        text_interest_money = findViewById(R.id.text_interest_money);
        text_service_charge_money = findViewById(R.id.text_service_charge_money);
        btn_subs_confirm = findViewById(R.id.btn_subs_confirm);
        ll_ll = findViewById(R.id.ll_ll);
        // The top padding equals the status bar height, so the content starts below the status
        // bar.
        int statusBarHeight = ScreenUtils.getStatusBarHeight(getBaseContext());
        ll_ll.setPadding(0, statusBarHeight, 0, 0);
        initData();
    }

    /**
     * Only "session.timeout" is acted on here. It is ignored while the app is in the background,
     * so no dialog pops up over another app.
     */
    private void onReceiveImpl(Context context, Intent data) {
        String action = data.getAction();
        if (action.equals("session.timeout")) {
            boolean isAppOnForeground = AppUtil.isAppOnForeground(context);
            if (!isAppOnForeground) {
                return;
            }
            Object reason = data.getSerializableExtra("session.timeout");
            showSessionTimeoutDialog(reason.toString());
        }
    }

    /**
     * A dialog is raised only while the trade flag is set. If one is already showing, it is shown
     * again instead of stacking a second.
     */
    private void showSessionTimeoutDialog(String reason) {
        if (!mTimeOutDialog.isShowing()) {
            if (AccountCache.isTradeFlag()) {
                mTimeOutDialog.showConfirm(IPOSubscribeNewActivity.this, reason, new StepResultCallback() {
                    @Override
                    public void nextStep(int step, String data) {
                        // On confirm this screen logs out and then broadcasts "trade_logout" to
                        // other listeners.
                        logout();
                        AppUtil.sendLocalBroadcast(IPOSubscribeNewActivity.this, "trade_logout");
                    }
                });
            }
        } else {
            mTimeOutDialog.showDialog();
        }
    }

    /**
     * The account cache is cleared before the login screen starts, so that screen sees no session.
     * Other trade screens are then told to exit.
     */
    private void logout() {
        AccountCache.clearAccount();
        TradeLoginActivity.start(IPOSubscribeNewActivity.this);
        AppUtil.sendLocalBroadcast(IPOSubscribeNewActivity.this, "trade_login.exit");
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the local receiver so broadcasts stop reaching this finished activity.
        if (mBroadcastRegister != null) mBroadcastRegister.unregisterLocal();
    }

    private void initData() {
        back_icon_layout_id.setOnClickListener(this);
        text_cash_subscription.setOnClickListener(this);
        text_financing_subscription.setOnClickListener(this);
        ll_content.setOnClickListener(this);
        ll_financing_ratio_select.setOnClickListener(this);
        ll_purchase_num.setOnClickListener(this);
        btn_subs_confirm.setOnClickListener(this);
        // Confirm starts disabled. It is enabled only once a purchase amount (and, for financing,
        // a ratio) has been chosen.
        btn_subs_confirm.setEnabled(false);
        btn_subs_confirm.setBackgroundColor(getColorRes(R.color.color_unable_bg));
        title_id.setText(getString(R.string.ipo_new_shares_purchase));
        // initSymol must run before requestMoney, because it creates the AccountSelector that
        // getCurrentAccount() depends on.
        initSymol();
        requestMoney();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_icon_layout_id:
                finish();
                break;
            case R.id.btn_subs_confirm:
                initSubsConfirm();
                break;
            case R.id.ll_financing_ratio_select:
                chose_financing_ratio.setImageResource(R.mipmap.icon_to_up);
                sendRequest(view);
                break;
            case R.id.ll_purchase_num:
                chose_purchase_num.setImageResource(R.mipmap.icon_to_up);
                sendRequestNum(view);
                break;
            case R.id.text_cash_subscription:
                is_cash_sub = true;
                // mNewShareInfo takes precedence over ipoSharesInfoModify in every branch of this
                // class when both are present.
                if (mNewShareInfo != null) {
                    // A depositRate of 0.0 means financing is not offered for this issue, so the
                    // financing tab keeps its disabled look.
                    if (mNewShareInfo.depositRate == 0.0) {
                        text_financing_subscription.setBackgroundResource(R.drawable.shape_subscription_no_click);
                        text_financing_subscription.setTextColor(Color.parseColor("#999999"));
                    } else {
                        text_financing_subscription.setBackgroundResource(R.drawable.shape_subscription_noselect);
                        text_financing_subscription.setTextColor(Color.parseColor("#333333"));
                    }
                    text_service_charge_money.setText(formatDouble2(mNewShareInfo.charge));
                } else {
                    if (ipoSharesInfoModify != null) {
                        if (ipoSharesInfoModify.depositRate == 0.0) {
                            text_financing_subscription.setBackgroundResource(R.drawable.shape_subscription_no_click);
                            text_financing_subscription.setTextColor(Color.parseColor("#999999"));
                        } else {
                            text_financing_subscription.setBackgroundResource(R.drawable.shape_subscription_noselect);
                            text_financing_subscription.setTextColor(Color.parseColor("#333333"));
                        }
                        text_service_charge_money.setText(formatDouble2(ipoSharesInfoModify.charge));
                    }
                }
                text_cash_subscription.setBackgroundResource(R.drawable.shape_subscription_select);
                text_cash_subscription.setTextColor(Color.parseColor("#FFFFFF"));
                ll_financing_ratio.setVisibility(View.GONE);
                rll_financing_amount.setVisibility(View.GONE);
                rll_interest.setVisibility(View.GONE);
                // ipoPurchaseA is set only once a purchase amount has been picked, so it is read
                // only behind isSelectNum.
                if (isSelectNum) {
                    text_cash_required_money.setText(formatDouble2(ipoPurchaseA.entrustDeposit));
                    if (mNewShareInfo != null) {
                        double cash_required_money = Double.parseDouble(text_cash_required_money.getText().toString());
                        double financing_interest = Double.parseDouble(text_service_charge_money.getText().toString());
                        // Cash-mode total = full deposit + cash service charge, both read back
                        // from their TextViews.
                        text_all_money.setText(formatDouble2(cash_required_money + financing_interest));
                    } else if (ipoSharesInfoModify != null) {
                        double cash_required_money = Double.parseDouble(text_cash_required_money.getText().toString());
                        double financing_interest = Double.parseDouble(text_service_charge_money.getText().toString());
                        text_all_money.setText(formatDouble2(cash_required_money + financing_interest));
                    }
                    btn_subs_confirm.setEnabled(true);
                    btn_subs_confirm.setBackgroundColor(getColorRes(R.color.color_main_theme));
                } else {
                    btn_subs_confirm.setEnabled(false);
                    btn_subs_confirm.setBackgroundColor(getColorRes(R.color.color_unable_bg));
                }
                break;
            case R.id.text_financing_subscription:
                is_cash_sub = false;
                // Set first and then undone below if financing is not available.
                if (mNewShareInfo != null) {
                    // The early return skips the tracking call at the end of onClick, so the click
                    // is tracked here.
                    if (mNewShareInfo.depositRate == 0.0) {
                        is_cash_sub = true;
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        return;
                    } else {
                        // Financing orders use finCharge as the service fee instead of charge.
                        text_service_charge_money.setText(formatDouble2(mNewShareInfo.finCharge));
                    }
                } else {
                    if (ipoSharesInfoModify != null) {
                        if (ipoSharesInfoModify.depositRate == 0.0) {
                            is_cash_sub = true;
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                            return;
                        } else {
                            text_service_charge_money.setText(formatDouble2(ipoSharesInfoModify.finCharge));
                        }
                    }
                }
                text_cash_subscription.setBackgroundResource(R.drawable.shape_subscription_noselect);
                text_financing_subscription.setBackgroundResource(R.drawable.shape_subscription_select);
                text_cash_subscription.setTextColor(Color.parseColor("#333333"));
                text_financing_subscription.setTextColor(Color.parseColor("#FFFFFF"));
                ll_financing_ratio.setVisibility(View.VISIBLE);
                rll_financing_amount.setVisibility(View.VISIBLE);
                rll_interest.setVisibility(View.VISIBLE);
                // Financing needs both an amount and a ratio before the totals are shown and
                // confirm is enabled. Otherwise every figure is reset to "0.00".
                if (isSelectNum && isSelectRate) {
                    // Financed part = deposit × ratio, formatted to two decimals before the
                    // subtraction. The cash part is computed in BigDecimal from that formatted
                    // text, so cash + financed equals the deposit to the cent. For example,
                    // 10000.00 × 0.9 gives 9000.00 financed and 1000.00 cash.
                    double financing_amount = ipoPurchaseA.entrustDeposit * depositRate;
                    text_financing_amount.setText(NumberUtils.format2(financing_amount, 2, false));
                    BigDecimal financing_decimal = new BigDecimal(text_financing_amount.getText().toString());
                    // Double.toString gives BigDecimal the short decimal form of the deposit, not
                    // its binary expansion.
                    BigDecimal money_decimal = new BigDecimal(Double.toString(ipoPurchaseA.entrustDeposit));
                    double cash_required_money = money_decimal.subtract((financing_decimal)).doubleValue();
                    text_cash_required_money.setText(NumberUtils.format2(cash_required_money, 2, false));
                    if (mNewShareInfo != null) {
                        int day = DateTimeUtils.getIntervalDays(String.valueOf(mNewShareInfo.finBeginDate), String.valueOf(mNewShareInfo.finEndDate), "yyyyMMdd");
                        // Interest = financed amount × annual interestRate × days / 365, with
                        // minFinancingInterest as a floor. For example, 9000.00 × 0.05 × 7 / 365 =
                        // 8.63; with a minimum of 10 the display shows 10.00.
                        double financing_interest_value = Double.parseDouble(NumberUtils.format2(financing_amount, 2, false)) * interestRate * day / 365;
                        if (financing_interest_value < mNewShareInfo.minFinancingInterest) {
                            text_interest_money.setText(formatDouble2(mNewShareInfo.minFinancingInterest));
                        } else {
                            text_interest_money.setText(formatDouble2(financing_interest_value));
                        }
                        double cash_required_money_value = Double.parseDouble(text_cash_required_money.getText().toString());
                        double financing_amount_value = Double.parseDouble(text_financing_amount.getText().toString());
                        double financing_interest = Double.parseDouble(text_interest_money.getText().toString());
                        double financing_interest_money = Double.parseDouble(text_service_charge_money.getText().toString());
                        // Total = cash + financed + interest + service fee, which equals deposit +
                        // interest + fee. For example, 1000.00 + 9000.00 + 10.00 + 100.00 =
                        // 10110.00.
                        text_all_money.setText(formatDouble2(cash_required_money_value + financing_amount_value + financing_interest + financing_interest_money));
                    } else {
                        if (ipoSharesInfoModify != null) {
                            int day = DateTimeUtils.getIntervalDays(String.valueOf(ipoSharesInfoModify.finBeginDate), String.valueOf(ipoSharesInfoModify.finEndDate), "yyyyMMdd");
                            double financing_interest_value = Double.parseDouble(NumberUtils.format2(financing_amount, 2, false)) * interestRate * day / 365;
                            if (financing_interest_value < ipoSharesInfoModify.minFinancingInterest) {
                                text_interest_money.setText(formatDouble2(ipoSharesInfoModify.minFinancingInterest));
                            } else {
                                text_interest_money.setText(formatDouble2(financing_interest_value));
                            }
                            double cash_required_money_value = Double.parseDouble(text_cash_required_money.getText().toString());
                            double financing_amount_value = Double.parseDouble(text_financing_amount.getText().toString());
                            double financing_interest = Double.parseDouble(text_interest_money.getText().toString());
                            double financing_interest_money = Double.parseDouble(text_service_charge_money.getText().toString());
                            text_all_money.setText(formatDouble2(cash_required_money_value + financing_amount_value + financing_interest + financing_interest_money));
                        }
                    }
                    btn_subs_confirm.setEnabled(true);
                    btn_subs_confirm.setBackgroundColor(getColorRes(R.color.color_main_theme));
                } else {
                    text_cash_required_money.setText("0.00");
                    text_financing_amount.setText("0.00");
                    text_interest_money.setText("0.00");
                    text_all_money.setText("0.00");
                    btn_subs_confirm.setEnabled(false);
                    btn_subs_confirm.setBackgroundColor(getColorRes(R.color.color_unable_bg));
                }
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * The "object" extra decides the mode: a BaseStock starts a new subscription, and an
     * IPOSharesInfo edits an existing order. "object2" carries the issue details for a new
     * subscription.
     */
    private void initSymol() {
        Intent intent = getIntent();
        Bundle mBundle = intent.getExtras();
        if (mBundle != null) {
            Serializable serializable = mBundle.getSerializable("object");
            String fundAccount = mBundle.getString("fund_acction");
            mNewShareInfo = (IPOSharesInfo) mBundle.getSerializable("object2");
            if (serializable != null) {
                if (serializable instanceof BaseStock) {
                    mStock = (BaseStock) serializable;
                    isModify = false;
                } else if (serializable instanceof IPOSharesInfo) {
                    ipoSharesInfoModify = (IPOSharesInfo) serializable;
                    mStock.name = ipoSharesInfoModify.stockName;
                    mStock.code = ipoSharesInfoModify.stockCode;
                    isModify = true;
                    // The passed fund account is kept only in modify mode. It becomes the submit
                    // account there.
                    this.fundAccount = fundAccount;
                }
                stock_num.setText("(" + mStock.code + " HK)");
                stock_name.setText(mStock.name);
                if (mNewShareInfo != null) {
                    if (mNewShareInfo.depositRate == 0.0) {
                        text_financing_subscription.setBackgroundResource(R.drawable.shape_subscription_no_click);
                        text_financing_subscription.setTextColor(Color.parseColor("#999999"));
                    }
                    text_service_charge_money.setText(formatDouble2(mNewShareInfo.charge));
                    // Minimum subscription amount = multiplesOf × maxPrice. For example, 500 ×
                    // 10.20 = 5100.00.
                    text_min_sub_amount_price.setText(formatDouble2(mNewShareInfo.multiplesOf * mNewShareInfo.maxPrice));
                    text_deadline_time.setText(DateTimeUtils.formatDate(String.valueOf(mNewShareInfo.internetCutofftime), "yyyyMMdd HHmmss", "yyyy-MM-dd HH:mm:ss"));
                } else {
                    if (ipoSharesInfoModify != null) {
                        if (ipoSharesInfoModify.depositRate == 0.0) {
                            text_financing_subscription.setBackgroundResource(R.drawable.shape_subscription_no_click);
                            text_financing_subscription.setTextColor(Color.parseColor("#999999"));
                        }
                        text_min_sub_amount_price.setText(formatDouble2(ipoSharesInfoModify.multiplesOf * ipoSharesInfoModify.maxPrice));
                        text_deadline_time.setText(DateTimeUtils.formatDate(String.valueOf(ipoSharesInfoModify.internetCutofftime), "yyyyMMdd HHmmss", "yyyy-MM-dd HH:mm:ss"));
                        text_service_charge_money.setText(formatDouble2(ipoSharesInfoModify.charge));
                    }

                }
            }
        }
        // Only a new subscription lets the user switch account. Picking one reloads the available
        // balance for it.
        if (!isModify) {
            manager = new AccountSelector(this, account_view_id, new AccountSelector.OnAccountSelectListener() {
                @Override
                public void onSelectAccountItem(String item, int position) {
                    requestMoney();
                }
            });
            manager.setDismissListener(() -> btnChoseAccount.setImageResource(R.mipmap.icon_to_down));

            manager.setPopupCallback(() -> {
                btnChoseAccount.setImageResource(R.mipmap.icon_to_up);
            });

        } else {
            // Modify mode shows a fixed account label. The cached account list must hold at least
            // one entry, because get(0) throws on an empty list.
            List<AccountDetail> accountDetailList = AccountCache.getAccountList();
            String fundID = AccountCache.getSelectedAccount().fundAccount;
            // The selected account's number is used when it is non-empty. Otherwise the first
            // cached account's number is used.
            if (fundID != null && fundID.length() > 0) {
                String description = accountDetailList.get(0).assetPropDescription;
                for (AccountDetail detail : accountDetailList) {
                    if (fundID.equals(detail.fundAccount)) {
                        description = detail.assetPropDescription;
                        break;
                    }
                }
                account_view_id.setText(description + " " + fundID);
            } else {
                account_view_id.setText(accountDetailList.get(0).assetPropDescription + " " + accountDetailList.get(0).fundAccount);
            }
        }

    }

    /**
     * This also creates mPresenter, which the amount and ratio queries use. It runs from initData,
     * so it must stay before any of those clicks can fire.
     */
    private void requestMoney() {
        mPresenter = new TradeApi();
        // "2" is passed as the query type and also selects the moneyType entry below. If several
        // entries match, the last one's ipoBalance is shown.
        mPresenter.requestFundInfo(AccountCache.getPassword(), "2", getCurrentAccount(), this, new ListLoadCallback<MoneyInfo>() {
            @Override
            public void onUpdateDataList(List<MoneyInfo> dataList, int code, String message) {
                for (int i = 0; i < dataList.size(); i++) {
                    if (dataList.get(i).moneyType.equals("2")) {
                        String money = dataList.get(i).ipoBalance;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                String final_money = NumberUtils.addCommas(NumberUtils.format(money, 2, true));
                                text_available_money.setText(final_money);
                            }
                        });
                    }
                }
            }

            // Errors and empty results leave the previously shown balance unchanged.
            @Override
            public void onUpdateError(int code, String message) {

            }

            @Override
            public void onUpdateEmptyList(String message) {

            }
        });
    }

    /**
     * The dialog reopens with select_position highlighted. A value of -1 means no amount has been
     * picked yet.
     */
    private void sendRequestNum(View view) {
        mPresenter.requestBuyable(this, mStock.code, new ListLoadCallback<EntrustBean>() {

            @Override
            public void onUpdateDataList(List<EntrustBean> dataList, int code, String message) {
                showDialog(view, dataList, select_position);
            }

            @Override
            public void onUpdateError(int code, String message) {

            }

            @Override
            public void onUpdateEmptyList(String message) {

            }
        });
    }

    /**
     * The dismiss listener restores the arrow icon and the window alpha of 1.0f whether the popup
     * closes by selection, cancel or outside touch.
     */
    private void showDialog(View view, List<EntrustBean> dataList, int select_postion) {
        bottomDialog = new PurchaseNumDialog(this, dataList, select_postion);
        bottomDialog.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        bottomDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                chose_purchase_num.setImageResource(R.mipmap.icon_to_down);
                bottomDialog.setBackgroundAlpha(IPOSubscribeNewActivity.this, 1.0f);
            }
        });
        bottomDialog.adapter.setOnItemSelectListener(new DepositAmountAdapter.OnDepositSelectListener() {
            @Override
            public void onDepositSelect(EntrustBean ipoPurchase, int select_position) {
                IPOSubscribeNewActivity.this.select_position = select_position;
                isSelectNum = true;
                IPOSubscribeNewActivity.this.ipoPurchaseA = ipoPurchase;
                entrustAmount = ipoPurchase.entrustAmount;
                entrustDeposit = ipoPurchase.entrustDeposit;
                // Cash mode needs only an amount to enable confirm. Financing mode also needs a
                // ratio, so without one its figures stay at "0.00".
                if (isSelectRate) {
                    btn_subs_confirm.setEnabled(true);
                    btn_subs_confirm.setBackgroundColor(getColorRes(R.color.color_main_theme));
                    if (is_cash_sub) {
                        text_cash_required_money.setText(formatDouble2(ipoPurchase.entrustDeposit));
                        if (mNewShareInfo != null) {
                            double cash_required_money = Double.parseDouble(text_cash_required_money.getText().toString());
                            double financing_interest_money = Double.parseDouble(text_service_charge_money.getText().toString());
                            text_all_money.setText(formatDouble2(cash_required_money + financing_interest_money));
                        } else if (ipoSharesInfoModify != null) {
                            double cash_required_money = Double.parseDouble(text_cash_required_money.getText().toString());
                            double financing_interest_money = Double.parseDouble(text_service_charge_money.getText().toString());
                            text_all_money.setText(formatDouble2(cash_required_money + financing_interest_money));
                        }
                    } else {
                        double financing_amount = ipoPurchaseA.entrustDeposit * depositRate;
                        text_financing_amount.setText(NumberUtils.format2(financing_amount, 2, false));
                        BigDecimal financing_decimal = new BigDecimal(text_financing_amount.getText().toString());
                        BigDecimal money_decimal = new BigDecimal(Double.toString(IPOSubscribeNewActivity.this.ipoPurchaseA.entrustDeposit));
                        double cash_required_money = money_decimal.subtract((financing_decimal)).doubleValue();
                        text_cash_required_money.setText(NumberUtils.format2(cash_required_money, 2, false));
                        if (mNewShareInfo != null) {
                            int day = DateTimeUtils.getIntervalDays(String.valueOf(mNewShareInfo.finBeginDate), String.valueOf(mNewShareInfo.finEndDate), "yyyyMMdd");
                            double financing_interest_value = Double.parseDouble(NumberUtils.format2(financing_amount, 2, false)) * interestRate * day / 365;
                            if (financing_interest_value < mNewShareInfo.minFinancingInterest) {
                                text_interest_money.setText(formatDouble2(mNewShareInfo.minFinancingInterest));
                            } else {
                                text_interest_money.setText(formatDouble2(financing_interest_value));
                            }
                            double cash_required_money_value = Double.parseDouble(text_cash_required_money.getText().toString());
                            double financing_amount_value = Double.parseDouble(text_financing_amount.getText().toString());
                            double financing_interest = Double.parseDouble(text_interest_money.getText().toString());
                            double financing_interest_money = Double.parseDouble(text_service_charge_money.getText().toString());
                            text_all_money.setText(formatDouble2(cash_required_money_value + financing_amount_value + financing_interest + financing_interest_money));
                        } else if (ipoSharesInfoModify != null) {
                            int day = DateTimeUtils.getIntervalDays(String.valueOf(ipoSharesInfoModify.finBeginDate), String.valueOf(ipoSharesInfoModify.finEndDate), "yyyyMMdd");
                            double financing_interest_value = Double.parseDouble(NumberUtils.format2(financing_amount, 2, false)) * interestRate * day / 365;
                            if (financing_interest_value < ipoSharesInfoModify.minFinancingInterest) {
                                text_interest_money.setText(formatDouble2(ipoSharesInfoModify.minFinancingInterest));
                            } else {
                                text_interest_money.setText(formatDouble2(financing_interest_value));
                            }
                            double cash_required_money_value = Double.parseDouble(text_cash_required_money.getText().toString());
                            double financing_amount_value = Double.parseDouble(text_financing_amount.getText().toString());
                            double financing_interest = Double.parseDouble(text_interest_money.getText().toString());
                            double financing_interest_money = Double.parseDouble(text_service_charge_money.getText().toString());
                            text_all_money.setText(formatDouble2(cash_required_money_value + financing_amount_value + financing_interest + financing_interest_money));
                        }
                    }
                } else {
                    if (is_cash_sub) {
                        text_cash_required_money.setText(formatDouble2(ipoPurchase.entrustDeposit));
                        btn_subs_confirm.setEnabled(true);
                        btn_subs_confirm.setBackgroundColor(getColorRes(R.color.color_main_theme));
                        if (mNewShareInfo != null) {
                            double cash_required_money = Double.parseDouble(text_cash_required_money.getText().toString());
                            double financing_interest_money = Double.parseDouble(text_service_charge_money.getText().toString());
                            text_all_money.setText(formatDouble2(cash_required_money + financing_interest_money));
                        } else if (ipoSharesInfoModify != null) {
                            double cash_required_money = Double.parseDouble(text_cash_required_money.getText().toString());
                            double financing_interest_money = Double.parseDouble(text_service_charge_money.getText().toString());
                            text_all_money.setText(formatDouble2(cash_required_money + financing_interest_money));
                        }
                    } else {
                        text_cash_required_money.setText("0.00");
                        text_financing_amount.setText("0.00");
                        text_interest_money.setText("0.00");
                        text_all_money.setText("0.00");
                    }
                }
                // The "###.00" pattern has no grouping and always two decimals: 5100 shows
                // "5100.00", but 0.5 shows ".50" with no leading zero.
                DecimalFormat df = new DecimalFormat();
                String style = "###.00";
                df.applyPattern(style);
                text_purchase_num.setText(ipoPurchase.entrustAmount + "股" + "  " + "(HKD:" + df.format(ipoPurchase.entrustDeposit) + ")");
                text_purchase_num.setTextColor(Color.parseColor("#333333"));
                chose_purchase_num.setImageResource(R.mipmap.icon_to_down);
                bottomDialog.dismiss();
            }
        });
        bottomDialog.cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chose_purchase_num.setImageResource(R.mipmap.icon_to_down);
                bottomDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    /**
     * Only the first FinanceRateInfo's interestRate is used. The ratio list always has one choice,
     * the depositRate.
     */
    private void sendRequest(View view) {
        mPresenter.requestSellable(this, mStock.code, new ListLoadCallback<FinanceRateInfo>() {
            @Override
            public void onUpdateDataList(List<FinanceRateInfo> dataList, int code, String message) {
                interestRate = dataList.get(0).interestRate;
                if (mNewShareInfo != null) {
                    List<String> mUseList = new ArrayList<>();
                    mUseList.add(String.valueOf(mNewShareInfo.depositRate));
                    showFinancingDialog(view, mUseList, select_financing_postion);
                } else if (ipoSharesInfoModify != null) {
                    List<String> mUseList = new ArrayList<>();
                    mUseList.add(String.valueOf(ipoSharesInfoModify.depositRate));
                    showFinancingDialog(view, mUseList, select_financing_postion);
                }
            }

            @Override
            public void onUpdateError(int code, String message) {

            }

            @Override
            public void onUpdateEmptyList(String message) {

            }
        });
    }

    private void showFinancingDialog(View view, List<String> usefList, int select_postion) {
        financingDialog = new FinancingRatioDialog(this, usefList, select_postion);
        financingDialog.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        financingDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                chose_financing_ratio.setImageResource(R.mipmap.icon_to_down);
                financingDialog.setBackgroundAlpha(IPOSubscribeNewActivity.this, 1.0f);
            }
        });
        financingDialog.adapter.setOnItemSelectListener(new LoanRatioAdapter.OnLoanRatioSelectListener() {
            @Override
            public void onLoanRatioSelect(String ratio, int select_postion) {
                IPOSubscribeNewActivity.this.select_financing_postion = select_postion;
                isSelectRate = true;
                depositRate = Double.parseDouble(ratio);
                // With no amount picked yet, confirm stays as it was and the financing figures are
                // reset to "0.00".
                if (isSelectNum) {
                    btn_subs_confirm.setEnabled(true);
                    btn_subs_confirm.setBackgroundColor(getColorRes(R.color.color_main_theme));
                    double financing_amount = ipoPurchaseA.entrustDeposit * depositRate;
                    text_financing_amount.setText(NumberUtils.format2(financing_amount, 2, false));
                    BigDecimal financing_decimal = new BigDecimal(text_financing_amount.getText().toString());
                    BigDecimal money_decimal = new BigDecimal(Double.toString(IPOSubscribeNewActivity.this.ipoPurchaseA.entrustDeposit));
                    double cash_required_money = money_decimal.subtract((financing_decimal)).doubleValue();
                    text_cash_required_money.setText(NumberUtils.format2(cash_required_money, 2, false));
                    if (mNewShareInfo != null) {
                        int day = DateTimeUtils.getIntervalDays(String.valueOf(mNewShareInfo.finBeginDate), String.valueOf(mNewShareInfo.finEndDate), "yyyyMMdd");
                        double financing_interest_value = Double.parseDouble(NumberUtils.format2(financing_amount, 2, false)) * interestRate * day / 365;
                        if (financing_interest_value < mNewShareInfo.minFinancingInterest) {
                            text_interest_money.setText(formatDouble2(mNewShareInfo.minFinancingInterest));
                        } else {
                            text_interest_money.setText(formatDouble2(financing_interest_value));
                        }
                        double cash_required_money_value = Double.parseDouble(text_cash_required_money.getText().toString());
                        double financing_amount_value = Double.parseDouble(text_financing_amount.getText().toString());
                        double financing_interest = Double.parseDouble(text_interest_money.getText().toString());
                        double financing_interest_money = Double.parseDouble(text_service_charge_money.getText().toString());
                        text_all_money.setText(formatDouble2(cash_required_money_value + financing_amount_value + financing_interest + financing_interest_money));
                    } else if (ipoSharesInfoModify != null) {
                        int day = DateTimeUtils.getIntervalDays(String.valueOf(ipoSharesInfoModify.finBeginDate), String.valueOf(ipoSharesInfoModify.finEndDate), "yyyyMMdd");
                        double financing_interest_value = Double.parseDouble(NumberUtils.format2(financing_amount, 2, false)) * interestRate * day / 365;
                        if (financing_interest_value < ipoSharesInfoModify.minFinancingInterest) {
                            text_interest_money.setText(formatDouble2(ipoSharesInfoModify.minFinancingInterest));
                        } else {
                            text_interest_money.setText(formatDouble2(financing_interest_value));
                        }
                        double cash_required_money_value = Double.parseDouble(text_cash_required_money.getText().toString());
                        double financing_amount_value = Double.parseDouble(text_financing_amount.getText().toString());
                        double financing_interest = Double.parseDouble(text_interest_money.getText().toString());
                        double financing_interest_money = Double.parseDouble(text_service_charge_money.getText().toString());
                        text_all_money.setText(formatDouble2(cash_required_money_value + financing_amount_value + financing_interest + financing_interest_money));
                    }
                } else {
                    text_cash_required_money.setText("0.00");
                    text_financing_amount.setText("0.00");
                    text_interest_money.setText("0.00");
                    text_all_money.setText("0.00");
                }
                text_financing_ratio.setText("使用" + NumberUtils.formatPercent(Double.parseDouble(ratio), 0, false) + "贷款");
                text_financing_ratio.setTextColor(Color.parseColor("#333333"));
                chose_financing_ratio.setImageResource(R.mipmap.icon_to_down);
                financingDialog.dismiss();
            }
        });
        financingDialog.cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chose_financing_ratio.setImageResource(R.mipmap.icon_to_down);
                financingDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    /**
     * An AccountSelector exists only for a new subscription, so modify mode always gets "" here.
     */
    private String getCurrentAccount() {
        if (manager != null) {
            return AccountCache.getSelectedAccount().fundAccount;
        } else {
            return "";
        }
    }

    /**
     * Submit runs in this order: the balance check, the withdraw amount, the financing quantity
     * bounds, and then a confirm dialog. Any failed check shows a toast and returns before the
     * dialog.
     */
    private void initSubsConfirm() {
        String order_type = "";
        double depositRate_submit = 0.0;
        if (is_cash_sub) {
            depositRate_submit = 0.0;
            order_type = "0";
        } else {
            // The ratio is sent rounded to four decimals. Cash orders always send 0.0.
            depositRate_submit = NumberUtils.formatDouble(depositRate, 4);
            order_type = "1";
        }
        String modify_type = "";
        if (isModify) {
            modify_type = "1";
        } else {
            modify_type = "0";
        }
        // The available balance was shown with grouping commas, so it is parsed with DecimalFormat
        // rather than Double.parseDouble. If parsing fails the value stays 0.0, and any positive
        // amount then fails the balance check below.
        String all_money = text_available_money.getText().toString();
        double all_money_value = 0.0;
        DecimalFormat df = new DecimalFormat();
        try {
            all_money_value = df.parse(all_money).doubleValue();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The totals are read back from the TextViews, so the displayed two-decimal strings are
        // the figures actually checked and submitted.
        double entrust_money = 0.0;
        if (is_cash_sub) {
            String cash_required_money = text_cash_required_money.getText().toString();
            String service_charge_money = text_service_charge_money.getText().toString();
            entrust_money = Double.parseDouble(cash_required_money) + Double.parseDouble(service_charge_money);
            if (entrust_money > all_money_value) {
                ToastUtils.showToast("可用资金不足，无法进行申购");
                return;
            }
        } else {
            String cash_required_money = text_cash_required_money.getText().toString();
            String financing_interest_money = text_interest_money.getText().toString();
            String service_charge_money = text_service_charge_money.getText().toString();
            entrust_money = Double.parseDouble(cash_required_money) + Double.parseDouble(financing_interest_money) +
                    Double.parseDouble(service_charge_money);
            if (entrust_money > all_money_value) {
                ToastUtils.showToast("可用资金不足，无法进行申购");
                return;
            }
        }
        String assetProp = null;
        double price;
        double traverLeve;
        double charge;
        double tranLevy;
        double withdrawDeposit = 0.0;
        // The local names do not match the fields they hold. The sum is entrustDeposit + tranLevy
        // + levy + commission, plus charge in cash mode or finCharge in financing mode. If neither
        // info object is set it stays 0.0.
        if (is_cash_sub) {
            if (mNewShareInfo != null) {
                price = entrustDeposit;
                traverLeve = mNewShareInfo.tranLevy;
                charge = mNewShareInfo.levy;
                tranLevy = mNewShareInfo.commission;
                withdrawDeposit = price + traverLeve + charge + tranLevy;
                withdrawDeposit = withdrawDeposit + mNewShareInfo.charge;
            } else {
                if (ipoSharesInfoModify != null) {
                    price = entrustDeposit;
                    traverLeve = ipoSharesInfoModify.tranLevy;
                    charge = ipoSharesInfoModify.levy;
                    tranLevy = ipoSharesInfoModify.commission;
                    withdrawDeposit = price + traverLeve + charge + tranLevy;
                    withdrawDeposit = withdrawDeposit + ipoSharesInfoModify.charge;
                }
            }
        } else {
            if (mNewShareInfo != null) {
                price = entrustDeposit;
                traverLeve = mNewShareInfo.tranLevy;
                charge = mNewShareInfo.levy;
                tranLevy = mNewShareInfo.commission;
                withdrawDeposit = price + traverLeve + charge + tranLevy;
                withdrawDeposit = withdrawDeposit + mNewShareInfo.finCharge;
            } else {
                if (ipoSharesInfoModify != null) {
                    price = entrustDeposit;
                    traverLeve = ipoSharesInfoModify.tranLevy;
                    charge = ipoSharesInfoModify.levy;
                    tranLevy = ipoSharesInfoModify.commission;
                    withdrawDeposit = price + traverLeve + charge + tranLevy;
                    withdrawDeposit = withdrawDeposit + ipoSharesInfoModify.finCharge;
                }
            }
        }
        // The value sent is the smaller of that sum and entrustDeposit. For example, deposit
        // 10000.00 with 120.00 of fees sends 10000.00.
        double withdrawDepositEnd = withdrawDeposit > entrustDeposit ? entrustDeposit : withdrawDeposit;
        // Quantity bounds are checked only for financing orders. multiplesOf is the lower bound
        // and maxOrder the upper, checked against each info object that is present.
        if (!is_cash_sub) {
            if (mNewShareInfo != null) {
                if (entrustAmount < mNewShareInfo.multiplesOf) {
                    ToastUtils.showToast("申购数量不能小于" + mNewShareInfo.multiplesOf);
                    return;
                }
            }
            if (mNewShareInfo != null) {
                if (entrustAmount > mNewShareInfo.maxOrder) {
                    ToastUtils.showToast("申购数量不能大于" + mNewShareInfo.maxOrder);
                    return;
                }
            }
            if (ipoSharesInfoModify != null) {
                if (entrustAmount < ipoSharesInfoModify.multiplesOf) {
                    ToastUtils.showToast("申购数量不能小于" + ipoSharesInfoModify.multiplesOf);
                    return;
                }
            }
            if (ipoSharesInfoModify != null) {
                if (entrustAmount > ipoSharesInfoModify.maxOrder) {
                    ToastUtils.showToast("申购数量不能大于" + ipoSharesInfoModify.maxOrder);
                    return;
                }
            }
        }
        // Read here but not passed to the submit call.
        String financing_amount = text_financing_amount.getText().toString();
        String alertContent = "";
        if (isModify) {
            alertContent = "确定改单吗?";
            // In modify mode the account comes from the "fund_acction" extra. Otherwise
            // getCurrentAccount() is used, which returns "" when no AccountSelector exists.
            if (ipoSharesInfoModify != null) {
                assetProp = fundAccount;
            } else {
                assetProp = getCurrentAccount();
            }
        } else {
            alertContent = "确定申购吗？";
            assetProp = getCurrentAccount();
        }

        // Copies into effectively final locals so the anonymous confirm listener can capture them.
        double entrustMoney = entrust_money;
        double depositRateValue = depositRate_submit;
        String subsType = order_type;
        String modifyFlag = modify_type;
        String accountNo = assetProp;
        ConfirmDialog confirmDialog = new ConfirmDialog(this, R.style.IPODialog);
        confirmDialog.setTitleText("温馨提示");
        confirmDialog.setContent(alertContent);
        confirmDialog.setPositiveButton("确认", new ConfirmDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                confirmDialog.dismiss();
                // subsType is "0" for cash and "1" for financing. modifyFlag is "1" when editing
                // an existing order and "0" for a new one.
                mPresenter.submitLimitOrder(mStock.code, entrustAmount, withdrawDepositEnd, entrustMoney, depositRateValue, subsType, modifyFlag, "K", accountNo, IPOSubscribeNewActivity.this, new ListLoadCallback<String>() {
                    @Override
                    public void onUpdateDataList(List<String> dataList, int code, String message) {
                        showResultDialog(dataList.get(0), new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                            }
                        });
                    }

                    // On error the result dialog closes itself but the activity stays open, so the
                    // user can change the order and submit again. Success and empty responses
                    // finish the activity.
                    @Override
                    public void onUpdateError(int code, String message) {
                        showResultDialog(message, new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (singleDialog != null) {
                                    singleDialog.dismissDialog();
                                }
                                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                            }
                        });
                    }

                    @Override
                    public void onUpdateEmptyList(String message) {
                        showResultDialog(message, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                            }
                        });
                    }
                });
            }
        });
        confirmDialog.setNegativeButton("取消", new ConfirmDialog.OnCancelListener() {
            @Override
            public void onCancel() {
                confirmDialog.dismiss();
            }
        });
        confirmDialog.show();
    }

    private void showResultDialog(String message, DialogInterface.OnClickListener callback) {
        // Submit and query callbacks post here because dialogs and views may only be touched on
        // the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A new DialogManager replaces singleDialog on each result, so the error handler
                // dismisses only the latest one.
                singleDialog = new DialogManager();
                singleDialog.showConfirm(IPOSubscribeNewActivity.this, message, new StepResultCallback() {
                    @Override
                    public void nextStep(int step, String data) {
                        // The callback gets a null DialogInterface and which = -1, so listeners
                        // passed in must not rely on either.
                        callback.onClick(null, -1);
                    }
                });
            }
        });
    }

    /**
     * Goes through String.valueOf so BigDecimal rounds the shortest decimal form of the double,
     * not its binary value: 2.675 gives "2.68", while new BigDecimal(2.675) would give "2.67". The
     * result always has two decimals (5.0 gives "5.00") and no grouping commas, so
     * Double.parseDouble can read it back from the TextViews. NaN or infinity throws
     * NumberFormatException from the BigDecimal constructor.
     */
    private String formatDouble2(double d) {
        String s = String.valueOf(d);
        BigDecimal bd = new BigDecimal(s);
        bd = bd.setScale(2, BigDecimal.ROUND_HALF_UP);
        return String.valueOf(bd);
    }
}
