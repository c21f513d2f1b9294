/*
 * Handles a scanned QR result. With no network it shows an error and a rescan button. If the
 * result is an http(s) URL containing "token=", it appends scan, app and channel parameters, opens
 * the URL in WebActivity and finishes. The session id is appended only when the host is judged to
 * be the app's own. Any other result shows a URL error with the same rescan button.
 */
package com.telrerel.yxg.view.activities.person;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.telrerel.lib_common.util.net.NetworkUtils;
import com.telrerel.lib_common.view.activity.PermissionCheckerActivity;
import com.telrerel.yxg.databinding.ResultBaseBinding;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.user.AppConfigStore;
import com.telrerel.yxg.user.ChannelUtils;
import com.telrerel.yxg.user.UserConfig;
import com.telrerel.yxg.utils.UrlUtils;
import com.telrerel.yxg.web.WebActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class QrCodeResultActivity extends PermissionCheckerActivity<ResultBaseBinding> {

    private static final String QRCODE_RESULT_KEY = "QRCODE_RESULT_KEY";
    private static final String SCAN_CALLBACK = "SCAN_CALLBACK";

    private static final int BTN_CODE_AGAIN=1;
    private static final int BTN_CODE_FINISH=2;
    private static final int BTN_CODE_LOGIN=3;
    private int btnStatus=BTN_CODE_LOGIN;

    private String token;

    /**
     * The scan callback is passed through so a rescan started from this screen can reuse it.
     */
    public static void start(Activity activity,String qrCodeResult,String scanCallback){
        Intent intent=new Intent(activity,QrCodeResultActivity.class);
        intent.putExtra(QRCODE_RESULT_KEY, qrCodeResult);
        intent.putExtra(SCAN_CALLBACK, scanCallback);
        activity.startActivity(intent);
    }

    @Override
    protected void initView(ResultBaseBinding binding) {
        setTitleBar(mbind.titleBar);
        String scanCallback = getIntent().getStringExtra(SCAN_CALLBACK);
        mbind.titleBar.setLeftIcon(R.mipmap.ic_back).setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QrCodeResultActivity.this.finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        }).setTitle(getString(R.string.str_qrcode_scan));
        mbind.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts a new scan with a permission check, then finishes, so repeated rescans do
                // not stack result screens.
                startScanWithCheckPermissions(QrCodeResultActivity.this,scanCallback);
                QrCodeResultActivity.this.finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Network is checked before the result is read, so offline scans never open a URL.
        if(!NetworkUtils.isNetworkAvailable()){
            mbind.statusText.setText(getString(R.string.str_qrcode_net_error_tips));
            mbind.icon.setImageResource(R.mipmap.ic_qrcode_error);
            btnStatus=BTN_CODE_AGAIN;
            mbind.button.setText(R.string.str_qrcode_re_scan);
            return;
        }
        String qrCodeResult = getIntent().getStringExtra(QRCODE_RESULT_KEY);
        if(!TextUtils.isEmpty(qrCodeResult)
                &&(qrCodeResult.contains("http://")||qrCodeResult.contains("https://"))
                &&qrCodeResult.contains("token=")){
            // 会话只交给自家域名（同 WebFragment.noContainDomain：白名单为空时只认 advisor.example）
            String host = UrlUtils.UrlgetHost(qrCodeResult);
            // With no saved domains, the host is lowercased and given a leading dot, so
            // "advisor.example" and "m.advisor.example" match but "otheradvisor.example" does not;
            // a null host never matches. With saved domains, UrlUtils.containDomain decides.
            boolean ownHost = AppConfigStore.savedIps.isEmpty()
                    ? host != null && ("." + host.toLowerCase()).endsWith(".advisor.example")
                    : UrlUtils.containDomain(qrCodeResult);
            // 拼接扫码状态、渠道和会话参数
            qrCodeResult += "&scanState=0" +
                    "&bizName=yxg" +
                    "&appName=yxg" +
                    "&channel=" + ChannelUtils.getChannel() +
                    (ownHost ? "&sessionId=" + UserConfig.getInstance().getSessionId() : "");
            // The result screen is finished after the web page opens, so going back skips it.
            WebActivity.start(this, qrCodeResult, "扫一扫", null, true, false);
            finish();
            return;
        }
        // Reached when the result is empty, not an http(s) URL, or has no "token=".
        mbind.statusText.setText(getString(R.string.str_qrcode_url_error_tips));
        mbind.icon.setImageResource(R.mipmap.ic_qrcode_error);
        btnStatus=BTN_CODE_AGAIN;
        mbind.button.setText(R.string.str_qrcode_re_scan);
    }

    @Override
    public int getLayoutId()
    {
        // The layout is bound as ResultBaseBinding by the base activity.
        return R.layout.activity_qrcode_result;
    }
}
