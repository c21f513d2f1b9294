/*
 * Settings screen for a trading session. Two checkboxes mirror AccountCache's OrderAddOptional and
 * RiskShown flags, and each title row toggles its checkbox so that saving happens only in the
 * checkbox listeners. The exit entry opens a confirm dialog; exit then shows a loading dialog and
 * calls TradeApi.requestDelegationParams. On a non-empty result or an error, afterExit clears the
 * trade flag and password, stops TradeService, finishes the activity and opens TradeLoginActivity.
 */
package com.telrerel.yxg.view.trade.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.yxg.callback.AbstractListDataCallback;
import com.telrerel.yxg.callback.StepCallback;
import com.telrerel.yxg.module.bean.stock.Result2;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.market.Tools;
import com.telrerel.yxg.view.trade.activity.TradeLoginActivity;
import com.telrerel.yxg.view.trade.activity.TradeService;
import com.telrerel.yxg.view.trade.api.TradeApi;
import com.telrerel.yxg.view.trade.manager.AccountCache;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

/**
 * 交易-更多
 */
public class TradeMoreFragment extends TradeBaseFragment {

    @Override
    protected void initLayoutView(View inflate) {
        TextView orderOptionalTitle = inflate.findViewById(R.id.trade_order_optional_title_id);
        CheckBox orderOptionalCb = inflate.findViewById(R.id.trade_order_optional_cb_id);
        TextView riskShownTitle = inflate.findViewById(R.id.trade_risk_shown_title_id);
        CheckBox riskShownCb = inflate.findViewById(R.id.trade_risk_shown_cb_id);
        // The stored value is applied before the listener is attached, so this initial setChecked
        // neither writes back nor records a click.
        orderOptionalCb.setChecked(AccountCache.isOrderAddOptional());
        orderOptionalCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Every change, whether from a tap on the box or from its title row, is saved
                // immediately.
                AccountCache.setOrderAddOptional(isChecked);
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });

        riskShownCb.setChecked(AccountCache.isRiskShown());
        riskShownCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AccountCache.setRiskShown(isChecked);
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });

        orderOptionalTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setChecked fires the checkbox listener above, so the flag is saved there, and a
                // click is tracked for both the title and the checkbox.
                boolean isChecked = orderOptionalCb.isChecked();
                orderOptionalCb.setChecked(!isChecked);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        riskShownTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isChecked = riskShownCb.isChecked();
                riskShownCb.setChecked(!isChecked);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        TextView mTextExit = inflate.findViewById(R.id.trade_exit_id);
        mTextExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onExitClicked();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

    }


    private void onExitClicked() {
        String mMessage = Tools.get().getString(getContext(), R.string.trade_exit_message);
        Tools.get().showConfirmDialog(getContext(), mMessage, R.string.exit, new StepCallback() {
            @Override
            public void nextStep(Object task, int nextStep, String reason) {
                // confirmExit ignores the values it receives and always proceeds to exit.
                confirmExit((String) task, nextStep, reason);
            }

            public void confirmExit(String task, int nextStep, String reason) {
                exit();
            }
        });
    }

    private void exit() {
        showLoadingDialog();
        TradeApi api = new TradeApi();
        api.requestDelegationParams(this, new AbstractListDataCallback<Result2>() {
            @Override
            public void onUpdateDataList(List<Result2> dataList, int total, String msg) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        // Only the first result item is read. Its message is toasted when code is
                        // 0, but the dialog is dismissed and the session ended for any code.
                        if (dataList.size() > 0) {
                            Result2 item = dataList.get(0);
                            if (item.code == 0) {
                                toast(item.message);
                            }
                            dismissLoadingDialog();
                            afterExit();
                            LogUtils.infoWithTag("trade_more", "code=" + item.code + ", msg=" + item.message);
                        }
                    }
                });
            }

            @Override
            public void onUpdateError(int code, String msg) {
                // A failed logout request still ends the local session.
                post(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoadingDialog();
                        afterExit();
                    }
                });
            }
        });
    }

    private void afterExit() {
        // Local credentials are cleared before anything that needs the host activity.
        AccountCache.setTradeFlag(false);
        AccountCache.clearPassword();
        // 停止服务
        if (getActivity() != null) {
            // Stopping the service and finishing need the host activity and are skipped when the
            // fragment is detached, while the login screen is still started.
            getActivity().stopService(new Intent(getActivity(), TradeService.class));
            getActivity().finish();
        }
        // 启动交易登录
        TradeLoginActivity.start(getContext());
    }

    /**
     * Nothing to load; the screen's state comes entirely from AccountCache in initLayoutView.
     */
    @Override
    protected void initViewData(Bundle savedInstanceState) {

    }

    @Override
    protected void onFragmentShown(boolean isFirstShown) {

    }

    @Override
    protected void onFragmentHidden(boolean isFirstHidden) {

    }

    /**
     * Replaces the loading dialog with Tools' logout dialog, which exit shows while the logout
     * request runs.
     */
    @Override
    protected AlertDialog createLoadingDialog() {
        return Tools.get().showLogoutDialog(getContext());
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.trade_fragment_more;
    }


}
