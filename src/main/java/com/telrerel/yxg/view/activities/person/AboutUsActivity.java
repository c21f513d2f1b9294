/*
 * Shows the about page: a fixed version label, a website and a service phone number taken from the
 * labels' own text, and links that open the risk disclosure, user agreement and privacy policy in
 * WebActivity.
 */
package com.telrerel.yxg.view.activities.person;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.telrerel.lib_common.util.strings.StringUtils2;
import com.telrerel.lib_common.view.activity.PermissionCheckerActivity;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.user.WebUrls;
import com.telrerel.yxg.databinding.TitleLayoutBindingBase;
import com.telrerel.yxg.web.WebActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppClick;

/**
 * 关于我们界面
 */
@SensorsDataIgnoreTrackAppClick
public class AboutUsActivity extends PermissionCheckerActivity<TitleLayoutBindingBase> {

    public static void startAboutUs(Activity activity) {
        Intent intent = new Intent(activity, AboutUsActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initView(TitleLayoutBindingBase viewBinding) {

        // 标题栏
        initTitleBar();

        // The version label shows this literal text rather than any value read at runtime.
        mbind.labelOne.setText("V1.20.19");

    }

    @Override
    protected void initStatusBar() {
        // titleBar pads mbind.titleBar for the status bar; unlike the order screen,
        // super.initStatusBar is not called first.
        ImmersionBar.with(this)
                .titleBar(mbind.titleBar)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .init();
    }

    private void initTitleBar() {
        mbind.titleBar.setLeftImage(R.mipmap.ic_back)
                .setTitleText(getString(R.string.str_about_us))
                .setLeftClickListener(view -> {
                    finish();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                });

    }

    /**
     * Opens whatever text labelTwo shows as a URI through ACTION_VIEW. Empty text does nothing.
     * If no app handles the URI, startActivity throws ActivityNotFoundException.
     */
    public void clickWebsiteAddress(View view) {
        String address = mbind.labelTwo.getText().toString();
        if (!StringUtils2.isEmpty(address)) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri uri = Uri.parse(address);
            intent.setData(uri);
            startActivity(intent);
        }
    }

    /**
     * The dialled number is the text shown in labelThree. The call goes through the base class's
     * permission check.
     */
    public void clickServiceTel(View view) {
        String number = mbind.labelThree.getText().toString();
        if (!StringUtils2.isEmpty(number)) {
            callPhoneWithPermission(number);
        }
    }

    public void onClickRiskWarning(View view) {
        // The risk page gets a title and uses the seven-argument form of WebActivity.start, while
        // the agreement and privacy pages use the six-argument form with an empty title.
        WebActivity.start(this, WebUrls.riskDisclosureUrl,
                getString(R.string.str_risk_warning),null,
                true,false,null);
    }

    public void clickUserAgreement(View view) {
        WebActivity.start(this, WebUrls.platformAgreementUrl, "", null, true, false);
    }

    public void clickPrivacyPolicy(View view) {
        WebActivity.start(this, WebUrls.privacyPolicyUrl, "", null, true, false);
    }



}
