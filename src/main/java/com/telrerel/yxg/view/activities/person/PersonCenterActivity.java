/*
 * Hosts the personal-center layout: it sets the title, registers itself on ActivityStack so other
 * screens can find or close it, and uses dark status-bar icons. Automatic screen-view tracking is
 * turned off for it.
 */
package com.telrerel.yxg.view.activities.person;

import com.gyf.immersionbar.ImmersionBar;
import com.telrerel.lib_common.util.android.ActivityStack;
import com.telrerel.lib_common.view.activity.PermissionCheckerActivity;
import com.telrerel.yxg.databinding.PersonCenterBinding;
import com.telrerel.yxg.prod.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen;

/**
 * Desc: 个人中心activity
 */
@SensorsDataIgnoreTrackAppViewScreen
public class PersonCenterActivity extends PermissionCheckerActivity<PersonCenterBinding> {

    public static final String REQUEST_OPEN_QRCODE = "h5_open_qrcode";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_person_center;
    }

    @Override
    protected void initView(PersonCenterBinding binding) {
        setTitle("个人中心");
        // Pushed so ActivityStack helpers elsewhere can reach this activity.
        ActivityStack.push(this);
    }

    @Override
    protected void initStatusBar() {
        // No title bar is passed, unlike the other screens; only icon colours are set.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .init();
    }
}
