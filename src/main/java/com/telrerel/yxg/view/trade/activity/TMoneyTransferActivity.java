/*
 * Lets the user move funds of one currency between two of their fund accounts. initView binds the
 * views and calls initData, which fills the account choices from AccountCache and requests the
 * sending account's balances; the reply is reordered, turned into currency names and preselects
 * the first currency. Popup picks are stored as positions in inFundIndex, outFundIndex and
 * moneyTypeIndex, where -1 means nothing is chosen. checkParams validates those positions and the
 * amount, a TransferDialog asks for confirmation, and requestTransfer submits; after a success,
 * refresh resets every field and reloads the data.
 */
package com.telrerel.yxg.view.trade.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.ViewDataBinding;

import com.cyvivio.app.main.trade.activity.TradeSubBaseActivity;
import com.cyvivio.app.main.trade.popup.TradePopupList;
import com.telrerel.yxg.callback.ListLoadCallback;
import com.telrerel.yxg.module.bean.stock.Result2;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.market.NumberUtils;
import com.telrerel.yxg.utils.market.Tools;
import com.telrerel.yxg.view.trade.api.bean.AccountDetail;
import com.telrerel.yxg.view.trade.api.bean.MoneyInfo;
import com.telrerel.yxg.view.trade.api.AccountSelector;
import com.telrerel.yxg.view.trade.api.TradeApi;
import com.telrerel.yxg.view.trade.manager.AccountCache;
import com.telrerel.yxg.view.trade.widget.AccountPopupWindow2;
import com.telrerel.yxg.view.trade.widget.TransferDialog;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class TMoneyTransferActivity extends TradeSubBaseActivity implements View.OnClickListener {

    /**
     * Separator between the fund account and the asset property description in the account labels.
     */
    private static final String FORMAT_LINE = "-";
    private TextView transferOutTV;
    private TextView transferInTv;
    private EditText transferMoneyTv;
    private TextView enableMoneyTv;
    private TextView moneyTypeSelectTv;
    /**
     * Display names of the currencies, in the same order as moneyList, so moneyTypeIndex addresses
     * both lists.
     */
    private List<String> moneyTypeList = new ArrayList<>();
    /**
     * One label for each entry of AccountCache.getAccountList(), in the same order, so a popup
     * index is also a position in that cached list.
     */
    private List<String> accountList = new ArrayList<>();
    AccountPopupWindow2 popupWindow;
    private TextView submitBtn;
    /**
     * Positions in AccountCache.getAccountList() for the receiving and sending accounts; -1 means
     * not chosen, and checkParams then refuses to submit.
     */
    private int inFundIndex = -1;
    private int outFundIndex = -1;
    /**
     * Position of the chosen currency in moneyList and moneyTypeList; it is -1 while none is
     * chosen or while balances are being reloaded.
     */
    private int moneyTypeIndex = -1;
    /**
     * Balances of the sending account as returned by requestFundInfo and reordered by sortList; it
     * is null until the first reply arrives.
     */
    private List<MoneyInfo> moneyList;
    private TextView accountViewTv;
    private TextView moneyTypeTv;
    private TextView transferAllMoneyTv;
    private TextView enableTransferMoneyTypeTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        readBundle(getIntent().getExtras());
    }

    public void readBundle(Bundle bundle) {
    }

    @Override
    protected void initView(ViewDataBinding viewDataBinding) {
        super.initView(viewDataBinding);

        setCenterTitle(getResources().getString(R.string.trade_money_transfer));

        setTitleBar(findViewById(R.id.title_layout_id));
        setBtnBack();

        accountViewTv = (TextView) findViewById(R.id.account_view_id);
        moneyTypeSelectTv = (TextView) findViewById(R.id.money_type_select_id);
        transferOutTV = (TextView) findViewById(R.id.transfer_out_id);
        enableMoneyTv = (TextView) findViewById(R.id.enable_transfer_money);
        transferInTv = (TextView) findViewById(R.id.transfer_in_id);
        transferMoneyTv = (EditText) findViewById(R.id.transfer_money_id);
        moneyTypeTv = (TextView) findViewById(R.id.money_type_id);
        enableTransferMoneyTypeTv = (TextView) findViewById(R.id.enable_transfer_money_type_id);
        transferAllMoneyTv = (TextView) findViewById(R.id.transfer_all_money);
        submitBtn = (TextView) findViewById(R.id.submit_btn);

        moneyTypeSelectTv.setOnClickListener(this);
        transferOutTV.setOnClickListener(this);
        enableMoneyTv.setOnClickListener(this);
        transferInTv.setOnClickListener(this);
        transferMoneyTv.setOnClickListener(this);
        moneyTypeTv.setOnClickListener(this);
        submitBtn.setOnClickListener(this);
        accountViewTv.setOnClickListener(this);

        transferAllMoneyTv.setOnClickListener(this);

        // All three pickers share this one popup; each click sets the popup's items just before
        // showing it.
        popupWindow = new AccountPopupWindow2(TMoneyTransferActivity.this);
        // initData reads transferOutTV and accountViewTv, so it must run only after every view
        // above is bound.
        initData();
    }

    protected void setBtnBack() {
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    protected void setCenterTitle(String title) {
        ((TextView) findViewById(R.id.tv_center_title)).setText(title);
    }

    /**
     * 数据初始化
     */
    public void initData() {
        initAccountList();
        requestMoneySummary();
    }

    public void initAccountList() {
        // The AccountSelector on accountViewTv resets the whole page through clearData when an
        // account is chosen. outFundIndex is then set to the position whose fundAccount matches
        // the cached selected account, which requestMoneySummary uses to pick the account; if none
        // matches, it stays as it was.
        AccountSelector accountSelector = new AccountSelector(this, accountViewTv,
                new AccountSelector.OnAccountSelectListener() {
                    @Override
                    public void onSelectAccountItem(String account, int index) {
                        clearData();
                    }
                });
        AccountDetail accountDetail = AccountCache.getSelectedAccount();
        transferOutTV.setText(accountDetail.fundAccount + FORMAT_LINE + accountDetail.assetPropDescription);

        List<AccountDetail> list = AccountCache.getAccountList();
        // Cleared first because clearData calls this again; appending without clearing would
        // duplicate every entry.
        accountList.clear();
        for (int i = 0; i < list.size(); i++) {
            accountList.add(list.get(i).fundAccount + FORMAT_LINE + list.get(i).assetPropDescription);
            String fundAccount = list.get(i).fundAccount;
            if (accountDetail.fundAccount.equals(fundAccount)) {
                outFundIndex = i;
            }
        }
    }

    /**
     * 清空界面信息
     */
    public void clearData() {
        // Every index returns to -1 and every label to "--" before initData reloads, so nothing
        // chosen for the old account carries into a submission.
        inFundIndex = -1;
        outFundIndex = -1;
        moneyTypeIndex = -1;
        moneyTypeSelectTv.setText("--");
        transferOutTV.setText("--");
        enableMoneyTv.setText("--");
        transferInTv.setText("--");
        transferMoneyTv.setText("");
        moneyTypeTv.setText("--");
        enableTransferMoneyTypeTv.setText("--");

        // initData then reselects the cached account as the sending side and fetches its balances
        // again.
        initData();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Each picker loads the list that matches the tapped field. The field the popup is
        // anchored to also receives the pick, and its id decides which index dealViewClicked
        // updates.
        if (id == R.id.money_type_select_id) {
            popupWindow.setItems(moneyTypeList);
            showPopupWindow(moneyTypeSelectTv);
        } else if (id == R.id.transfer_out_id) {
            popupWindow.setItems(accountList);
            showPopupWindow(transferOutTV);
        } else if (id == R.id.enable_transfer_money) {

        } else if (id == R.id.transfer_in_id) {
            popupWindow.setItems(accountList);
            showPopupWindow(transferInTv);
        } else if (id == R.id.transfer_money_id) {

        } else if (id == R.id.transfer_all_money) {
            // Fills in the whole transferable balance of the chosen currency, formatted to two
            // decimals like the displayed balance; it does nothing before balances arrive or while
            // moneyTypeIndex is -1.
            if (moneyTypeList.size() > 0 && moneyTypeIndex != -1) {
                transferMoneyTv.setText(NumberUtils.format(moneyList.get(moneyTypeIndex).transferBalance, 2, true));
                // Moves the cursor to the end of the inserted text so the user can keep editing
                // from there.
                transferMoneyTv.setSelection(transferMoneyTv.getText().toString().length());
            }
        } else if (id == R.id.submit_btn) {
            checkParams();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Submits through TradeApi with the two trailing arguments left empty. Each callback posts to
     * the main looper, so toasts and view resets run on the UI thread whatever thread the reply
     * comes on. On success, the first result's message is shown and refresh clears the form and
     * reloads balances; an empty list or an error only shows the description and leaves the form
     * filled.
     */
    public void requestTransfer(String inAccount, String outAccount, String bankCode, String moneyType, String amount) {
        TradeApi tradeApi = new TradeApi();
        tradeApi.submitOrderDetail(inAccount, outAccount, bankCode, moneyType, amount, "", "", this, new ListLoadCallback<Result2>() {
            @Override
            public void onUpdateDataList(List<Result2> list, int totalCount, String desc) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(TMoneyTransferActivity.this, list.get(0).message, Toast.LENGTH_LONG).show();
                        refresh();
                    }
                });
            }

            @Override
            public void onUpdateEmptyList(String desc) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(TMoneyTransferActivity.this, desc, Toast.LENGTH_LONG).show();
                    }
                });
            }

            @Override
            public void onUpdateError(int errorCode, String errorDesc) {

                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(TMoneyTransferActivity.this, errorDesc, Toast.LENGTH_LONG).show();
                    }
                });

            }
        });
    }

    public void checkParams() {
        // Checks run in a fixed order and stop at the first failure with a toast: receiving
        // account, sending account, currency, same account, amount above zero, then amount within
        // the balance.
        if (inFundIndex == -1) {
            Toast.makeText(this, getString(R.string.trade_select_in_account), Toast.LENGTH_LONG).show();
            return;
        }
        if (outFundIndex == -1) {
            Toast.makeText(this, getString(R.string.trade_select_out_account), Toast.LENGTH_LONG).show();
            return;
        }
        if (moneyTypeIndex == -1) {
            Toast.makeText(this, getString(R.string.trade_select_transfer_money_type), Toast.LENGTH_LONG).show();
            return;
        }
        // The stored indices are positions in this cached list, in the same order initAccountList
        // used to build accountList.
        List<AccountDetail> list = AccountCache.getAccountList();
        String inAccount = list.get(inFundIndex).fundAccount;
        String outAccount = list.get(outFundIndex).fundAccount;
        String bankCode = AccountCache.getAccountInfo().bankCode;
        String moneyType = moneyList.get(moneyTypeIndex).moneyType;
        String amount = transferMoneyTv.getText().toString();
        String enable = NumberUtils.format(moneyList.get(moneyTypeIndex).transferBalance, 2, true);
        // Two picks count as the same account when their fundAccount strings are equal.
        if (inAccount.equals(outAccount)) {
            Toast.makeText(this, getString(R.string.trade_in_out_account_same), Toast.LENGTH_LONG).show();
            return;
        }
        // An amount such as "0" or "-5" parses to a value not above zero and is refused here.
        if (NumberUtils.toFloat(amount) <= 0) {
            Toast.makeText(this, getString(R.string.trade_money_error), Toast.LENGTH_LONG).show();
            return;
        }
        // Both sides are compared as doubles. The available side is first rounded to two decimals,
        // exactly as displayed.
        if (NumberUtils.toDouble(enable) < NumberUtils.toDouble(amount)) {
            Toast.makeText(this, getString(R.string.trade_enable_money_not_enough), Toast.LENGTH_LONG).show();
            return;
        }
        // The dialog shows the receiving and sending labels, the currency name and the amount. The
        // values captured above are submitted only on confirm, so later edits to the form do not
        // change this request.
        TransferDialog transferDialog = new TransferDialog(this, new TransferDialog.TransferConfirmListener() {
            @Override
            public void onConfirm() {
                requestTransfer(inAccount, outAccount, bankCode, moneyType, amount);
            }
        }, transferInTv.getText().toString(), transferOutTV.getText().toString(), enableTransferMoneyTypeTv.getText().toString(), amount);
        transferDialog.show();

    }


    /**
     * 展示选择pop window
     *
     * @param textView
     */
    public void showPopupWindow(final TextView textView) {
        // The field's current text is passed as the current value. On a pick, the field shows the
        // chosen label and dealViewClicked records its index according to the field's id.
        popupWindow.show(textView, textView.getText().toString(), new TradePopupList.ItemClickCallback<String>() {
            @Override
            public void onItemClick(View v, String aBoolean, int index) {
                textView.setText(aBoolean);
                dealViewClicked(textView, index);
            }
        });
    }

    /**
     * 请求获取资金汇总信息
     */
    public void requestMoneySummary() {
        // Fetches balances for the account at outFundIndex with the cached password, so
        // outFundIndex must already point into AccountCache.getAccountList(). An empty reply or an
        // error only shows a toast and leaves moneyList as it was.
        TradeApi tradeApi = new TradeApi();
        List<AccountDetail> list = AccountCache.getAccountList();
        tradeApi.requestFundInfo(AccountCache.getPassword(), "", list.get(outFundIndex).fundAccount, TMoneyTransferActivity.this, new ListLoadCallback<MoneyInfo>() {
            @Override
            public void onUpdateDataList(List<MoneyInfo> list, int totalCount, String desc) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // moneyList is assigned before fillMoneyTypeList, so both lists share the
                        // reordered order that moneyTypeIndex relies on.
                        moneyList = sortList(list);
                        fillMoneyTypeList(moneyList);
                    }
                });
            }

            @Override
            public void onUpdateEmptyList(String desc) {

                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(TMoneyTransferActivity.this, desc, Toast.LENGTH_LONG).show();
                    }
                });
            }

            @Override
            public void onUpdateError(int errorCode, String errorDesc) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(TMoneyTransferActivity.this, errorDesc, Toast.LENGTH_LONG).show();
                    }
                });
            }
        });
    }

    /**
     * 填充币种列表
     *
     * @param list Money list
     */
    public void fillMoneyTypeList(List<MoneyInfo> list) {
        // Rebuilt on each reply, one name per entry of list and in the same order; Tools turns
        // each moneyType code into its shown name.
        moneyTypeList.clear();
        for (int i = 0; i < list.size(); i++) {
            MoneyInfo moneyInfo = list.get(i);
            moneyTypeList.add(Tools.get().getMoneyType(TMoneyTransferActivity.this, moneyInfo.moneyType));
        }
        // With at least one currency, the first one after sortList becomes the selection and its
        // balance is shown with thousands separators; with none, the labels keep their "--" and
        // moneyTypeIndex is not changed.
        if (moneyTypeList.size() > 0) {
            moneyTypeIndex = 0;
            moneyTypeTv.setText(moneyTypeList.get(0));
            enableTransferMoneyTypeTv.setText(moneyTypeList.get(moneyTypeIndex));

            moneyTypeSelectTv.setText(moneyTypeList.get(moneyTypeIndex));
            enableMoneyTv.setText(NumberUtils.addCommas(NumberUtils.format(list.get(moneyTypeIndex).transferBalance, 2, true)));
        }
    }

    /**
     * 处理选中项
     *
     * @param view  view
     * @param index selected item index
     */
    public void dealViewClicked(View view, int index) {
        // index is the position in the list the popup was given, so it addresses moneyList for a
        // currency and the cached account list for an account.
        if (view.getId() == R.id.money_type_select_id) {
            moneyTypeIndex = index;
            enableMoneyTv.setText(NumberUtils.addCommas(NumberUtils.format(moneyList.get(index).transferBalance, 2, true)));
            moneyTypeTv.setText(moneyTypeList.get(index));
            enableTransferMoneyTypeTv.setText(moneyTypeList.get(index));
        } else if (view.getId() == R.id.transfer_in_id) {
            // Picking the receiving account needs no reload, because balances are fetched only for
            // the sending account.
            inFundIndex = index;
        } else if (view.getId() == R.id.transfer_out_id) {
            // A new transfer-out account changes the available balances, so they are requested
            // again. Until they arrive, no currency is selected.
            outFundIndex = index;
            moneyTypeIndex = -1;
            moneyTypeList.clear();
            moneyTypeSelectTv.setText("--");
            enableMoneyTv.setText("--");
            moneyTypeTv.setText("--");
            enableTransferMoneyTypeTv.setText("--");
            requestMoneySummary();
        }
    }

    /**
     * Returns a new list with every entry whose moneyType is "2" moved to the front and the rest
     * kept in order. Because each such entry is inserted at position 0, several of them end up
     * reversed: [A(1), B(2), C(2)] becomes [C, B, A]. A null input yields an empty list.
     */
    public List<MoneyInfo> sortList(List<MoneyInfo> list) {
        if (list == null) {
            return new ArrayList<MoneyInfo>();
        }
        List<MoneyInfo> ret = new ArrayList<MoneyInfo>();
        for (MoneyInfo data : list) {
            if ("2".equals(data.moneyType)) {
                ret.add(0, data);
            } else {
                ret.add(data);
            }
        }
        return ret;
    }

    /**
     * Called after a successful transfer; clearData resets the form and reloads the balances.
     */
    public void refresh() {
        clearData();
    }

    /**
     * activity_money_transfer must contain every id that initView and the helpers look up.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_money_transfer;
    }
}
