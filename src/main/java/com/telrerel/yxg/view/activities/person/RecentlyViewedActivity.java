/*
 * Shows the recently-viewed screen: it supplies the layout, gives the title bar a back icon that
 * closes the activity, sets the title, and applies a status bar with dark font and dark navigation
 * icons.
 */
package com.telrerel.yxg.view.activities.person;

import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.telrerel.lib_common.view.activity.BaseActivity;
import com.telrerel.yxg.databinding.TitleBarBaseBinding2;
import com.telrerel.yxg.prod.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppClick;
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen;

/**
 * @功能 最近浏览
 */
@SensorsDataIgnoreTrackAppClick
@SensorsDataIgnoreTrackAppViewScreen
public class RecentlyViewedActivity extends BaseActivity<TitleBarBaseBinding2> {



    @Override
    protected int getLayoutId() {
        return R.layout.activity_recently_viewed;
    }

    @Override
    protected void initView(TitleBarBaseBinding2 mDataBind) {
        initTitleBar();
        setTitle(getString(R.string.str_recently_viewed));
    }

    private void initTitleBar() {
        mbind.titleBar.setLeftIcon(com.telrerel.yxg.prod.R.mipmap.ic_back).setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                // finish() only schedules the close, so the click is still reported to the
                // analytics helper with this view.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        }).setTitle(getString(R.string.str_recently_viewed));
    }

    @Override
    protected void initStatusBar() {
        // Passing the title bar lets ImmersionBar shift it below the status bar instead of under
        // it.
        ImmersionBar.with(this).statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .titleBar(mbind.titleBar)
                .init();
    }

}
