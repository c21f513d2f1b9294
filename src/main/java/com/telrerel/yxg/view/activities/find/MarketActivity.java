/*
 * Hosts a MarketFragment under a title bar whose back icon simply finishes the activity. initView
 * sets up the bar first and then adds the fragment to fragment_container in a single committed
 * transaction.
 */
package com.telrerel.yxg.view.activities.find;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.telrerel.lib_common.view.activity.PermissionCheckerActivity;
import com.telrerel.yxg.databinding.TitleFragmentBindingBase;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.view.fragment.home.MarketFragment;
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen;

/**
 * Excluded from the Sensors Analytics SDK's automatic screen-view tracking.
 */
@SensorsDataIgnoreTrackAppViewScreen
public class MarketActivity extends PermissionCheckerActivity<TitleFragmentBindingBase> {

    @Override
    protected void initView(TitleFragmentBindingBase bind) {
        initTitleBar();
        initFragment();
    }

    private void initFragment() {
        MarketFragment marketFragment = new MarketFragment();
        marketFragment.setIsNeedAdjustTitleBar(false);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        transaction.add(R.id.fragment_container, marketFragment);
        // commit is asynchronous, so the fragment attaches shortly after initView returns rather
        // than at once.
        transaction.commit();
    }


    private void initTitleBar() {
        mbind.titleBar
                .showLeft()
                .setLeftIcon(R.mipmap.ic_back)
                .setLeftClickListener(v -> { finish(); })
                .setTitle(getString(R.string.market_title));

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_market_activity;
    }

}
