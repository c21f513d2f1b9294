/*
 * Shows the study-history screen: getLayoutId supplies the layout, and initView sets the screen
 * title and configures the bound title bar, whose back icon closes the activity. initStatusBar
 * uses ImmersionBar to make the status and navigation bar icons dark and to fit the title bar
 * below the status bar. The class annotations turn off automatic click and screen-view tracking,
 * so the back click is reported by hand.
 */
package com.telrerel.yxg.view.activities.person;

import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.telrerel.lib_common.view.activity.BaseActivity;
import com.telrerel.yxg.databinding.StudyHistoryBinding;
import com.telrerel.yxg.prod.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppClick;
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen;

@SensorsDataIgnoreTrackAppClick
@SensorsDataIgnoreTrackAppViewScreen
public class StudyHistoryActivity extends BaseActivity<StudyHistoryBinding> {
    @Override
    protected void initView(StudyHistoryBinding binding) {
        initTitleBar();
        setTitle(getString(R.string.str_my_study_history));

    }

    /**
     * The title-bar setters chain, so the icon, click listener and title text are applied in one
     * expression.
     */
    private void initTitleBar() {
        mbind.titleBar
                .setLeftIcon(R.mipmap.ic_back)
                .setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                })
                .setTitle(getString(R.string.str_my_study_history))
        ;
    }

    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .titleBar(mbind.titleBar)
                .init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_study_history;
    }
}
