/*
 * Shows a risk disclosure that must be accepted before trading goes on. The back key is swallowed,
 * so the screen closes only through the title back button or by submitting with the box ticked.
 * Accepting clears the cached risk flag and closes the screen. On the first acceptance it also
 * broadcasts "trade_login.success", and if the intent carries both a stock and an argument it
 * opens the order screen with them.
 */
package com.telrerel.yxg.view.trade.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.cyvivio.app.main.trade.activity.TradeOrderActivity;
import com.telrerel.yxg.module.bean.BaseStock;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.AppUtil;
import com.telrerel.yxg.view.trade.manager.AccountCache;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class RiskDisclosureActivity extends TradeBaseActivity {
    public static void start(Context context) {
        start(context, context.getString(R.string.trade_risk_disclosure_title), RiskDisclosureActivity.class);
    }

    /**
     * Keeps go2TradeMainActivity's broadcast and navigation to one run per activity instance.
     */
    private boolean isInvoked = false;

    public static void start(Context context, BaseStock stock, String arg) {
        start(context, stock, arg, RiskDisclosureActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.trade_activity_risk_disclosure;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 拦截返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Consuming the back key stops the hardware back button from dismissing the
            // disclosure, and every other key goes to the default handling.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initView(ViewDataBinding binding) {
        View titleLayout = findViewById(R.id.title_layout_id);
        setTitleBar(titleLayout);
        TextView contentView = (TextView) findViewById(R.id.content_id);
        TextView submitButton = (TextView) findViewById(R.id.btn_submit_id);
        CheckBox riskSwitch = (CheckBox) findViewById(R.id.trade_risk_switch_id);
        View backIconLayout = findViewById(R.id.back_icon_layout_id);

        //默认阅读
        riskSwitch.setChecked(true);

        backIconLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 我已阅读并同意
                // The risk flag is cleared only when the box is ticked; with the tip the disclosure
                // stays due.
                if (riskSwitch.isChecked()) {
                    AccountCache.setRiskShown(false);
                    finish();
                    // finish() only marks the activity as finishing, so the handler still runs
                    // go2TradeMainActivity afterwards.
                    if (isInvoked == false) go2TradeMainActivity();
                } else {
                    toast(R.string.trade_risk_read_and_agree_tip);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        contentView.setText(R.string.trade_risk_disclosure_content);

    }

    private void go2TradeMainActivity() {
        isInvoked = true;
        AppUtil.sendLocalBroadcast(this, "trade_login.success");
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            BaseStock stock = (BaseStock) bundle.getSerializable("object");
            String arg = bundle.getString("arg");
            // The order screen opens only with a stock and a non-empty arg, and otherwise only the
            // broadcast is sent.
            if (stock != null && !TextUtils.isEmpty(arg)) {
                start(this, stock, arg, 0, TradeOrderActivity.class);
            }
        }
    }
}
