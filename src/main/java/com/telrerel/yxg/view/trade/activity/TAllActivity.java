/*
 * Lists the trading functions as tiles that share one click listener. Each click first checks the
 * cached trade-login flag and goes to the login screen if it is not set. Otherwise the view id
 * picks a destination, in most cases TradeQueryActivity with a query-type constant. The logout
 * path runs from a confirmation dialog to exit(), which shows a loading dialog and calls TradeApi.
 * Both the reply and the error are posted to the main thread, where afterExit clears login state,
 * stops the trading service, broadcasts "trade_login.exit" and closes the screen.
 */
package com.telrerel.yxg.view.trade.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.ViewDataBinding;

import com.cyvivio.app.main.trade.activity.IPOActivity;
import com.cyvivio.app.main.trade.activity.TradeOrderActivity;
import com.cyvivio.app.main.trade.activity.TradeSubBaseActivity;
import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.yxg.callback.AbstractListDataCallback;
import com.telrerel.yxg.callback.StepCallback;
import com.telrerel.yxg.module.bean.stock.Result2;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.user.WebUrls;
import com.telrerel.yxg.utils.AppUtil;
import com.telrerel.yxg.utils.market.Tools;
import com.telrerel.yxg.view.trade.api.TradeApi;
import com.telrerel.yxg.view.trade.fa2.DeviceListActivity;
import com.telrerel.yxg.view.trade.manager.AccountCache;
import com.telrerel.yxg.web.RfWebActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

public class TAllActivity extends TradeSubBaseActivity implements View.OnClickListener {

    /**
     * Created on demand by showLogoutLoadingDialog and set back to null when dismissed, so the
     * next show builds a new one.
     */
    private AlertDialog mLoadingDialog;
    /**
     * Built while the activity is constructed on the main thread, so the runnables it posts run on
     * that thread.
     */
    private Handler mHandler = new Handler();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_all_funtion;
    }

    @Override
    protected void initView(ViewDataBinding binding) {
        View titleLayout = findViewById(R.id.title_layout_id);
        setTitleBar(titleLayout);
        setBtnBack();
        setCenterTitle(getResources().getString(R.string.trade_all_function));
        // Every tile uses this activity as its listener, and onClick tells the tiles apart by view
        // id.
        findViewById(R.id.trade_order_id).setOnClickListener(this);
        findViewById(R.id.trade_exit_id).setOnClickListener(this);
        findViewById(R.id.hold_detail_id).setOnClickListener(this);
        findViewById(R.id.deal_today_id).setOnClickListener(this);
        findViewById(R.id.deal_history_id).setOnClickListener(this);
        findViewById(R.id.money_detail_id).setOnClickListener(this);
        findViewById(R.id.money_transfer_id).setOnClickListener(this);
        findViewById(R.id.money_history_detail).setOnClickListener(this);
        findViewById(R.id.stock_transfer_id).setOnClickListener(this);
        findViewById(R.id.stock_history_transfer_id).setOnClickListener(this);
        findViewById(R.id.ipo_subscribe_id).setOnClickListener(this);
        findViewById(R.id.trade_income_money_id).setOnClickListener(this);
        findViewById(R.id.current_money_id).setOnClickListener(this);
        findViewById(R.id.trade_cancel_order_id).setOnClickListener(this);
        findViewById(R.id.entrust_today_id).setOnClickListener(this);
        findViewById(R.id.entrust_history_id).setOnClickListener(this);
        findViewById(R.id.trade_modify_password_id).setOnClickListener(this);
    }


    protected void setCenterTitle(String title) {
        TextView titleView = (TextView) findViewById(R.id.tv_center_title);

        titleView.setText(title);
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

    @Override
    public void onClick(View v) {
        // Tracking is called before the early return, because the shared tracking call at the end
        // is skipped on this path.
        if (!AccountCache.isTradeFlag()) {
            TradeLoginActivity.start(this);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }

        // An id that matches no branch opens nothing, and only the tracking call at the end runs.
        int key = v.getId();
        if (key == R.id.trade_order_id) { //下单
            Intent intent = new Intent(this, TradeOrderActivity.class);
            startActivity(intent);

        } else if (key == R.id.hold_detail_id) { //当日持仓
            TradeQueryActivity.start(this, TradeQueryActivity.HOLD);
        } else if (key == R.id.deal_today_id) { //当日成交
            TradeQueryActivity.start(this, TradeQueryActivity.DEAL);
        } else if (key == R.id.deal_history_id) { //历史成交
            TradeQueryActivity.start(this, TradeQueryActivity.DEAL_HISTORY);
        } else if (key == R.id.money_detail_id) { //资金明细
            start(TMoneyActivity.class);
        } else if (key == R.id.money_transfer_id) { //银行转账
            start(TMoneyTransferActivity.class);
        } else if (key == R.id.trade_income_money_id) { //出入金
            RfWebActivity.initStartRfWebActivity(this, WebUrls.accessLoginUrl(), "出入金", false);
        } else if (key == R.id.current_money_id) { //当日流水
            TradeQueryActivity.start(this, TradeQueryActivity.MONEY_TRANSFER);
        } else if (key == R.id.money_history_detail) { //历史流水
            TradeQueryActivity.start(this, TradeQueryActivity.MONEY_HISTORY_TRANSFER);
        } else if (key == R.id.stock_transfer_id) { //当日过户
            TradeQueryActivity.start(this, TradeQueryActivity.STOCK_TRANSFER);
        } else if (key == R.id.stock_history_transfer_id) { //历史过户
            TradeQueryActivity.start(this, TradeQueryActivity.STOCK_HISTORY_TRANSFER);
        } else if (key == R.id.ipo_subscribe_id) { //进入IPO页面
            IPOActivity.start(this, IPOActivity.class);
        } else if (key == R.id.trade_exit_id) { //交易退出
            // The exit tile opens the device list rather than logging out here.
            DeviceListActivity.start(this);
        } else if (key == R.id.trade_cancel_order_id) { //撤单查询
            TradeQueryActivity.start(this, TradeQueryActivity.WITHDRAWABLE);
        } else if (key == R.id.entrust_today_id) { // 当日委托
            TradeQueryActivity.start(this, TradeQueryActivity.ENTRUST_TODAY);
        } else if (key == R.id.entrust_history_id) { // 历史委托
            TradeQueryActivity.start(this, TradeQueryActivity.ENTRUST_HISTORY);
        } else if (key == R.id.trade_modify_password_id) { // 修改交易密码
            TradeModifyPasswordActivity.start(this, TradeModifyPasswordActivity.NORMAL_MODE);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }

    /**
     * Starts the given activity with no extras, using this activity as the context.
     */
    public void start(Class c) {
        Intent intent = new Intent();
        intent.setClass(this, c);
        startActivity(intent);
    }

    /**
     * Whatever the callback receives, it ends in exit(), and handleStep ignores all three of its
     * arguments.
     */
    private void showExitTradeDialog() {
        String msg = Tools.get().getString(this, R.string.trade_exit_message);
        Tools.get().showConfirmDialog(this, msg, R.string.exit, new StepCallback() {
            @Override
            public void nextStep(Object url, int role, String method) {
                // url is cast to String, so the dialog must pass a String or null.
                handleStep((String) url, role, method);
            }

            public void handleStep(String url, int role, String method) {
                exit();
            }
        });
    }


    private void exit() {
        // The loading dialog is shown before the request is sent, and afterExit dismisses it.
        showLogoutLoadingDialog();
        TradeApi api = new TradeApi();
        api.requestDelegationParams(this, new AbstractListDataCallback<Result2>() {
            @Override
            public void onUpdateDataList(List<Result2> result, int page, String cookieOrMsg) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        // An empty result list does nothing, so the loading dialog stays up and
                        // the screen stays open.
                        if (result.size() > 0) {
                            com.telrerel.yxg.module.bean.stock.Result2 r2 = result.get(0);
                            // The server message is toasted only for code 0, while afterExit runs
                            // for any code.
                            if (r2.code == 0) {
                                toast(r2.message);
                            }
                            afterExit();
                            LogUtils.infoWithTag("trade_more", "code=" + r2.code + ", msg=" + r2.message);
                        }
                    }
                });
            }

            @Override
            public void onUpdateError(int errorCode, String reason) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        // A failed request still logs out locally, so the user is never left
                        // logged in after confirming.
                        afterExit();
                    }
                });
            }
        });


    }

    /**
     * 显示退出登录加载框
     */
    public final void showLogoutLoadingDialog() {
        // An existing dialog is reused, and the null check before show covers a null return from
        // showLogoutDialog.
        if (mLoadingDialog == null) {
            mLoadingDialog = Tools.get().showLogoutDialog(this);
        }
        if (mLoadingDialog != null) {
            mLoadingDialog.show();
        }
    }

    /**
     * 关闭退出登录加载框
     */
    public final void dismissLogoutLoadingDialog() {
        if (null != mLoadingDialog && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        mLoadingDialog = null;
    }

    private void post(Runnable r) {
        mHandler.post(r);
    }

    private void afterExit() {
        // Clears the login flag and password before stopping TradeService and broadcasting the
        // exit, then dismisses the dialog and closes the screen.
        AccountCache.setTradeFlag(false);
        AccountCache.clearPassword();
        stopService(new Intent(this, TradeService.class));
        AppUtil.sendLocalBroadcast(this, "trade_login.exit");
        dismissLogoutLoadingDialog();
        finish();
    }

}
