/*
 * Reacts when the trading session is dropped, for screens built on this base. onCreate registers a
 * local receiver for "session.timeout" and "trade_logout", and onDestroy unregisters it. A timeout
 * that arrives while the app is in the foreground and the user is logged in shows a confirm
 * dialog. Confirming clears the account, opens the trade login, sends "trade_login.exit" and
 * "trade_logout", and finishes the screen. Subclasses supply the layout, view setup and data
 * loading.
 */
package com.telrerel.yxg.view.trade.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.telrerel.yxg.callback.StepResultCallback;
import com.telrerel.yxg.utils.AppUtil;
import com.telrerel.yxg.utils.market.BroadcastRegister;
import com.telrerel.yxg.view.dialog.DialogManager;
import com.telrerel.yxg.view.trade.manager.AccountCache;

/**
 * 主要用于处理交易被踢下线
 */
public abstract class TradeSubNewBaseActivity extends TradeBaseActivity {
    /**
     * One dialog per activity, so repeated timeouts go through the same instance.
     */
    private DialogManager mTimeOutDialog = new DialogManager();
    public BroadcastRegister mBroadcastRegister;

    protected abstract int getLayoutResource();
    protected abstract void initView();
    protected abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBroadcastRegister = BroadcastRegister.registerLocal(this, new BroadcastRegister.Callback() {
            @Override
            public void onReceive(Context context, Intent intent) {
                onReceiveImpl(context,intent);
            }
        },"session.timeout","trade_logout");
    }

    private void onReceiveImpl(Context context, Intent intent) {
        // Only "session.timeout" is handled; a "trade_logout" broadcast reaches this switch and
        // does nothing.
        switch (intent.getAction()){
            case "session.timeout":
                if (AppUtil.isAppOnForeground(context)){
                    // The extra must be present, since its toString gives the dialog message.
                    showSessionTimeoutDialog(intent.getSerializableExtra("session.timeout").toString());      //交易中断提示
                }
                break;
        }
    }

    /**
     * 交易已断开
     */
    private void showSessionTimeoutDialog(String msg) {
        //交易断开时弹出客户端被踢下线登提示
        if (!mTimeOutDialog.isShowing()) {
            // When the user is no longer logged in to trade, no dialog appears.
            if (AccountCache.isTradeFlag()) {
                mTimeOutDialog.showConfirm(this,msg,new StepResultCallback() {
                    @Override
                    public void nextStep(int step, String note) {
                        // logout clears the account and finishes first; the "trade_logout"
                        // broadcast then reaches other registered screens.
                        logout();
                        AppUtil.sendLocalBroadcast(TradeSubNewBaseActivity.this, "trade_logout");
                    }
                });
            }
        }else {
            mTimeOutDialog.showDialog();
        }
    }

    private void logout(){
        AccountCache.clearAccount();
        TradeLoginActivity.start(this);
        AppUtil.sendLocalBroadcast(this,"trade_login.exit");
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the case where onCreate did not get as far as registering.
        if (mBroadcastRegister != null){
            mBroadcastRegister.unregisterLocal();
        }
    }
}
