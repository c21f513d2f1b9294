/*
 * Rebuilds the web view's cookies from UserManager session tokens plus a stored RF_TOKEN string.
 */
package com.telrerel.yxg.web;

import com.telrerel.lib_common.util.mmap.MmkvUtils;
import com.telrerel.yxg.config.UserManager;

public class RfWebFragment extends WebFragment {

    @Override
    protected void resetCookies() {
        // 追加保存的 RF_TOKEN cookie
        String sdkCookiesStr = MmkvUtils.getInstance().decode("RF_TOKEN", "");
        // Appends the saved string verbatim after the X-jwt pair, so an empty store leaves a
        // trailing semicolon.
        String cookieStr = String.format("domain=%s;path=/;token=%s;X-SessionId=%s;X-jwt=%s;%s", domain,
                UserManager.get().getCmsToken(), UserManager.get().sessionId, UserManager.get().getAccessToken(), sdkCookiesStr);
        syncCookie(url, cookieStr);
    }
}
