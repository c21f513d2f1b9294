/*
 * Shows the account cancellation statement in a WebView and lets the user go on to
 * DestroyAccountActivity only after agreeing. isCheck mirrors the checkbox, and updateButtonStatus
 * enables and colours the next button from it. initView calls updateButtonStatus before the
 * listeners exist, so the button starts disabled.
 */
package com.telrerel.yxg.view.activities.person;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.telrerel.lib_common.view.activity.BaseActivity;
import com.telrerel.yxg.databinding.CancellationAccountBinding;
import com.telrerel.yxg.prod.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppClick;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

@SensorsDataIgnoreTrackAppClick
public class CancellationAccountActivity extends BaseActivity<CancellationAccountBinding> {

    /**
     * Mirrors agreeCheckBox, written only by its change listener; false at start.
     */
    private boolean isCheck;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cancellation_account;
    }

    @Override
    protected void initView(CancellationAccountBinding viewBinding) {
        setTitle("注销账号页面");
        initTitleBar();
        updateButtonStatus();
        initData();
    }

    private void initTitleBar() {
        mbind.titleBar.setLeftImage(R.mipmap.ic_back)
                .setTitleText("申请注销")
                .setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
    }

    private void initData() {
       mbind.agreementRow.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               // Tapping the row flips the box; the change listener then updates isCheck and the
               // button, so isCheck is not set here.
               mbind.agreeCheckBox.setChecked(!isCheck);
               SensorsDataAutoTrackHelper.trackViewOnClick(view);
           }
       });
       // The lambda parameter shadows the field, hence the this.isCheck assignment.
       mbind.agreeCheckBox.setOnCheckedChangeListener((button, isCheck) -> {
           this.isCheck=isCheck;
           updateButtonStatus();
           SensorsDataAutoTrackHelper.trackViewOnClick(button);
       });
       WebView wv = mbind.webView;
        wv.loadUrl("https://api.invest-app.example/static/uc/riskStatement.html");
        // Each load is paired with a report to the analytics JS hook, here and for in-page
        // navigation below.
        JSHookAop.loadUrl(wv,"https://api.invest-app.example/static/uc/riskStatement.html");
       mbind.webView.setWebViewClient(new WebViewClient() {
           @Override
           public boolean shouldOverrideUrlLoading(WebView webView, String s) {
               // Keeps every link inside this WebView; returning true tells WebView the load has
               // been handled here.
               webView.loadUrl(s);
               JSHookAop.loadUrl(webView,s);
               return true;
           }
       });
    }

    /**
     * Reachable only while the button is enabled, which updateButtonStatus allows only when
     * isCheck is true.
     */
    public void clickNextButton(View view){
        Intent intent=new Intent(this,DestroyAccountActivity.class);
        startActivity(intent);
    }
    private void updateButtonStatus() {
        if (isCheck) {
            mbind.nextButton.setEnabled(true);
            mbind.nextButton.setBackgroundColor(getResources().getColor(R.color.color_main_theme));
            mbind.nextButton.setTextColor(getResources().getColor(R.color.white));
        } else {
            mbind.nextButton.setEnabled(false);
            mbind.nextButton.setBackgroundColor(getResources().getColor(R.color.color_unable_bg));
            mbind.nextButton.setTextColor(getResources().getColor(R.color.alp_40_white));
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroys the WebView along with the activity to release its resources.
        mbind.webView.destroy();
    }


}
