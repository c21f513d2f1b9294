/*
 * Edits the web proxy (IP and port) and web cookie (key and value) settings kept in
 * AppConfigStore. initData fills the inputs from the stored beans or from built-in defaults, then
 * wires the reset and save buttons. Save writes both beans and then removes every cookie from the
 * WebView CookieManager. Reset restores the defaults in the inputs and has ClearUtil clear the
 * stored web settings.
 */
package com.telrerel.yxg.view.activities.person;

import android.view.View;
import android.webkit.CookieManager;

import com.gyf.immersionbar.ImmersionBar;
import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.lib_common.view.activity.PermissionCheckerActivity;
import com.telrerel.yxg.user.AppConfigStore;
import com.telrerel.yxg.databinding.ServerConfigBaseBinding;
import com.telrerel.yxg.module.bean.WebCookieBean;
import com.telrerel.yxg.module.bean.WebProxyBean;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.ClearUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppClick;

@SensorsDataIgnoreTrackAppClick
public class WebSettingActivity extends PermissionCheckerActivity<ServerConfigBaseBinding> {

    @Override
    protected void initView(ServerConfigBaseBinding binding) {
        initListener();
        initData();
    }

    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .titleBar(mbind.titleBar)
                .init();
    }

    private void initListener() {
        mbind.titleBar
                .setLeftIcon(R.mipmap.ic_back)
                .setTitle("代理/灰度服务设置")
                .setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                })
        ;
    }

    /**
     * Stored proxy values are shown only when the bean exists and both the IP and port are
     * non-empty; otherwise both inputs get the built-in defaults, so a stored IP without a port is
     * also replaced. The cookie inputs stay empty unless both a key and a value are stored.
     */
    private void initData() {
        WebProxyBean webProxyBean = AppConfigStore.getWebProxy();
        if (!CollectionUtils.isEmpty(webProxyBean)
                && !CollectionUtils.isEmpty(webProxyBean.getProxy()) && !CollectionUtils.isEmpty(webProxyBean.getIp())) {
            mbind.ipInput.setText(webProxyBean.getIp());
            mbind.proxyInput.setText(webProxyBean.getProxy());
        } else {
            mbind.ipInput.setText("203.0.113.10");
            mbind.proxyInput.setText("8843");
        }

        WebCookieBean webCookieBean = AppConfigStore.getWebCookie();
        if (!CollectionUtils.isEmpty(webCookieBean)) {
            if (!CollectionUtils.isEmpty(webCookieBean.getKey()) && !CollectionUtils.isEmpty(webCookieBean.getValue())) {
                mbind.cookieKeyInput.setText(webCookieBean.getKey());
                mbind.cookieValueInput.setText(webCookieBean.getValue());
            }
        }

        // Reset fills the same defaults as initData and empties the cookie fields before clearing
        // the stored settings; nothing is saved from the inputs.
        mbind.resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showToast("已重置");
                mbind.ipInput.setText("203.0.113.10");
                mbind.proxyInput.setText("8843");
                mbind.cookieKeyInput.setText("");
                mbind.cookieValueInput.setText("");
                ClearUtil.getInstance().clearWebSetting();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Save stores whatever the inputs hold with no checks, so an empty field is saved as an
        // empty string. The toast appears before the values are written.
        mbind.saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showToast("已保存");
                String ip = mbind.ipInput.getText().toString();
                String proxy = mbind.proxyInput.getText().toString();
                String cookieKey = mbind.cookieKeyInput.getText().toString();
                String cookieValue = mbind.cookieValueInput.getText().toString();

                WebProxyBean proxyBean = new WebProxyBean();
                proxyBean.setIp(ip);
                proxyBean.setProxy(proxy);
                AppConfigStore.setWebProxy(proxyBean);

                WebCookieBean cookieBean = new WebCookieBean();
                cookieBean.setKey(cookieKey);
                cookieBean.setValue(cookieValue);
                AppConfigStore.setWebCookie(cookieBean);

                CookieManager cookieManager = CookieManager.getInstance();
                // removeAllCookies with a null callback runs without reporting when it finishes,
                // and flush then asks the cookie store to persist its current state.
                cookieManager.removeAllCookies(null);
                cookieManager.flush();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_setting;
    }

}
