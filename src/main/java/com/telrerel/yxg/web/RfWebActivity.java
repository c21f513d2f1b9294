/*
 * Opens the shared web screen with broker-session cookies added. The token travels through the
 * MMKV store and not the intent: start saves it under RF_TOKEN, then initView reads it back after
 * the parent has built the page. initView joins it into one cookie string with the user's CMS
 * token, session id and access token, and passes that to resetCookies. initStartRfWebActivity
 * first fetches the token through LoginViewModel and opens the page only in the callback.
 */
package com.telrerel.yxg.web;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.telrerel.lib_common.util.storage.MmkvStore;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.yxg.callback.InputCallback;
import com.telrerel.yxg.databinding.FrameLayoutBaseBinding;
import com.telrerel.yxg.login.LoginViewModel;
import com.telrerel.yxg.module.bean.HotNewsBean;
import com.telrerel.yxg.user.UserConfig;

public class RfWebActivity extends WebActivity {

    // 设置cookie的key
    public static final String RF_TOKEN="RF_TOKEN";


    /**
     * Extra key for start's int type argument; the shorter start overload passes 0.
     */
    public static final String BUY_OR_SELL = "BUY_OR_SELL";


    @Override
    protected void initView(FrameLayoutBaseBinding viewBinder) {
        // Must run first: the parent's initView reads url from the intent and creates the fragment
        // that resetCookies passes the cookie to.
        super.initView(viewBinder);
        // If no token was ever stored, this is an empty string.
        String token = MmkvStore.getInstance().decodeString(RF_TOKEN,"");
        // The result has the form "domain=D;path=/;token=C;X-SessionId=S;X-jwt=A;T", with the
        // stored token T added as the last piece after the user's three values.
        String cookies =String.format("domain=%s;path=/;token=%s;X-SessionId=%s;X-jwt=%s;%s",
               domain,
                UserConfig.getInstance().getCmsToken(),
                UserConfig.getInstance().getSessionId(),
                UserConfig.getInstance().getAccessToken(),token);
        resetCookies(url, cookies);
    }

    /**
     * The url, title and isShowHead arguments are captured by the callback and used only when it
     * fires. The agent is passed as "", so no browser agent is set.
     */
    public static void initStartRfWebActivity(Activity activity, String url, String title, boolean isShowHead ){
        LoginViewModel loginViewModel = new LoginViewModel();
        // The page opens only after the token arrives, with share shown and no news item.
        loginViewModel.fetchRfToken(new InputCallback() {
            @Override
            public void onInput(String t) {
                start(activity, url, title, "", isShowHead, true,null,t);
            }
        });
    }
    /**
     *
     * @param activity 页面activity
     * @param url Url
     * @param title 标题
     * @param agent 不为null的话 设置浏览器代理
     * @param isShowHead 是否显示头部
     * @param isShare 是否显示分享
     */
    public static void start(Activity activity,String url,String title,String agent,boolean isShowHead,boolean isShare,HotNewsBean hotNewsBean,String token) {
        // Same as the full overload, with type 0.
        start( activity,  url,  title,  agent,  isShowHead,  isShare,  hotNewsBean,  token,0);
    }

    /**
     *
     * @param activity 页面activity
     * @param url Url
     * @param title 标题
     * @param agent 不为null的话 设置浏览器代理
     * @param isShowHead 是否显示头部
     * @param isShare 是否显示分享
     */
    public static void start(Activity activity,String url,String title,String agent,boolean isShowHead,boolean isShare,HotNewsBean hotNewsBean,String token,int type) {
        // The token is kept in the shared store, so a later start overwrites it before this page
        // reads it. Unlike WebActivity.start, no domain check runs here.
        MmkvStore.getInstance().encodeString(RF_TOKEN,token);
        Intent intent = new Intent(activity, RfWebActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(WEB_URL, url);
        bundle.putString(WEB_TITLE, title);
        if (!StringUtils.isEmpty(agent)) bundle.putString(WEB_AGENT,agent);
        bundle.putBoolean(WEB_IS_SHOW_HEAD,isShowHead);
        bundle.putBoolean(WEB_SHARE,isShare);
        if (hotNewsBean != null ) {
            bundle.putSerializable(WEB_NEW_BEAN, hotNewsBean);
        }
        bundle.putInt(BUY_OR_SELL,type);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
