/*
 * Shows the funds-flow query screen: it sets the title and back button, then hosts one
 * TMoneyDetailFragment in fragment_layout_id. After a restore it reuses the fragment the fragment
 * manager already holds rather than adding a new one.
 */
package com.telrerel.yxg.view.trade.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.cyvivio.app.main.trade.activity.TradeSubBaseActivity;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.view.trade.fragment.TMoneyDetailFragment;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * 资金流水查询页面
 *
 */
public class TMoneyActivity extends TradeSubBaseActivity {
    /**
     * Reused from fragment_layout_id when restored, otherwise created in initView and attached there.
     */
    private TMoneyDetailFragment moneyFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView(ViewDataBinding viewDataBinding) {
        setCenterTitle(getResources().getString(R.string.trade_funds_details));
        setTitleBar(findViewById(R.id.title_layout_id));
        setBtnBack();
        // After a configuration change or a restore, the fragment manager has already re-attached
        // the earlier fragment to this container, so adding another here would stack a second copy
        // over it.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_layout_id) instanceof TMoneyDetailFragment) {
            moneyFragment = (TMoneyDetailFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_layout_id);
        } else {
            moneyFragment = new TMoneyDetailFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_layout_id, moneyFragment).commit();
        }
    }

    /**
     * The back button closes the page first, then reports the click to the analytics tracker.
     */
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
        ((TextView)findViewById(R.id.tv_center_title)).setText(title);
    }

    /**
     * activity_query must contain title_layout_id, tv_center_title, btn_back and
     * fragment_layout_id, since initView and the helpers look them up by id.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_query;
    }
}
