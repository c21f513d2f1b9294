/*
 * Hosts a WebFragment that shows a page given through intent extras. The static start helpers pack
 * the URL, title, agent, header and share flags and optional beans into a Bundle under the shared
 * keys. WebActivity's start helpers open nothing when UrlUtils.containDomain rejects the URL. On
 * creation, initData reads those extras back, lets a HotNewsBean replace the URL and title, then
 * adds the fragment to R.id.frameLayout. Later calls such as resetCookies from a subclass and back
 * presses are passed on to that fragment, once it exists.
 */
package com.telrerel.yxg.web;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.lib_common.util.strings.StringUtils2;
import com.telrerel.lib_common.view.activity.PermissionCheckerActivity;
import com.telrerel.yxg.databinding.FrameLayoutBaseBinding;
import com.telrerel.yxg.module.bean.HotNewsBean;
import com.telrerel.yxg.module.bean.TopicCircleShareBean;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.tracking.BaseTracker;
import com.telrerel.yxg.user.UserConfig;
import com.telrerel.yxg.utils.UrlUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppClick;
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen;

@SensorsDataIgnoreTrackAppClick
@SensorsDataIgnoreTrackAppViewScreen
public class WebActivity extends PermissionCheckerActivity<FrameLayoutBaseBinding> {
    private static final String TAG = "WebActivity";
    /**
     * Extra keys shared by the start helpers, initData and RfWebActivity, so a key changed here
     * must match on both sides.
     */
    protected static final String WEB_URL = "web_url";
    protected static final String WEB_TITLE = "web_title";
    protected static final String WEB_AGENT = "web_agent";
    protected static final String WEB_IS_SHOW_HEAD = "web_is_show_head";
    protected static final String WEB_SHARE = "web_share";
    protected static final String WEB_NEW_BEAN = "web_new_bean";
    protected static final String WEB_ORDER_POSTION = "web_order_postion";
    protected static final String SHAREBEAN = "sharebean";
    protected static final String CATEGORY = "categoryKey";
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    private WebFragment webFragment;
    private String agent;
    protected boolean isShowHead;
    protected boolean isShare;
    protected String url;
    protected String title;
    protected String domain;
    private HotNewsBean hotNewsBean;
    private TopicCircleShareBean topicCircleShareBean;
    public String APP_ID ="YOUR_APP_ID";
    public  String APP_SCRATE ="YOUR_APP_SECRET";
    public static final String BACK_H5 = "back_h5";
    private int intExtra;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initView(FrameLayoutBaseBinding viewBinder) {
        // All setup happens in initData; subclasses that override this call super first and then
        // use the fragment.
        initData();
    }

    private void initData() {
        try{
            url = getIntent().getStringExtra(WEB_URL);
            title = getIntent().getStringExtra(WEB_TITLE);
            agent = getIntent().getStringExtra(WEB_AGENT);
            topicCircleShareBean = (TopicCircleShareBean) getIntent().getSerializableExtra(SHAREBEAN);
            // Missing extras fall back to set defaults: the header shows (true), sharing is off
            // (false) and the order position is 0.
            isShowHead=getIntent().getBooleanExtra(WEB_IS_SHOW_HEAD,true);
            hotNewsBean = (HotNewsBean) getIntent().getSerializableExtra(WEB_NEW_BEAN);
            // Sets a static field on the tracker, so every page opened here overwrites the value
            // for all readers.
            BaseTracker.contentType = "文章";
            // A news item takes priority: its detail URL and title replace the ones passed in the
            // intent.
            if (hotNewsBean != null) {
                url = hotNewsBean.getDetailUrl();
                title = hotNewsBean.getTitle();
            }
            // The screen title is set only when the title is not empty.
            if (!StringUtils2.isEmpty(title)){
                setTitle(title);
            }
            isShare = getIntent().getBooleanExtra(WEB_SHARE, false);
            intExtra = getIntent().getIntExtra(WEB_ORDER_POSTION, 0);
            fragmentManager= getSupportFragmentManager();
            fragmentTransaction = fragmentManager.beginTransaction();
            // The null check keeps an existing fragment instead of building a second one.
            if (webFragment==null){
                webFragment =WebFragment.getInstance(url,title,agent,isShowHead,isShare,intExtra,topicCircleShareBean,hotNewsBean);
            }
            fragmentTransaction.add(R.id.frameLayout,webFragment);
            // Allows the commit even after the activity state has been saved, at the cost of that
            // change not being restored.
            fragmentTransaction.commitAllowingStateLoss();
        }catch (Exception e){}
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
    public static void start(Activity activity,String url,String title,String agent,boolean isShowHead,boolean isShare,HotNewsBean hotNewsBean,TopicCircleShareBean topicCircleShareBean) {
        // Returns without opening anything when the URL fails the domain check.
        if (!UrlUtils.containDomain(url))return;
        Intent intent = new Intent(activity, WebActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(WEB_URL, url);
        bundle.putString(WEB_TITLE, title);
        // The share bean is put even when it is null; initData then reads null.
        bundle.putSerializable(SHAREBEAN, topicCircleShareBean);
        if (!StringUtils.isEmpty(agent)) bundle.putString(WEB_AGENT,agent);
        bundle.putBoolean(WEB_IS_SHOW_HEAD,isShowHead);
        bundle.putBoolean(WEB_SHARE,isShare);
        if (hotNewsBean != null) {
            bundle.putSerializable(WEB_NEW_BEAN, hotNewsBean);
        }
        intent.putExtras(bundle);
        activity.startActivity(intent);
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
    public static void start(Activity activity, String url, String title, String agent, boolean isShowHead, boolean isShare, HotNewsBean hotNewsBean) {
        if (!UrlUtils.containDomain(url))return;
        Intent intent = new Intent(activity, WebActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(WEB_URL, url);
        bundle.putString(WEB_TITLE, title);
        if (!StringUtils.isEmpty(agent)) bundle.putString(WEB_AGENT,agent);
        bundle.putBoolean(WEB_IS_SHOW_HEAD,isShowHead);
        bundle.putBoolean(WEB_SHARE,isShare);
        if (hotNewsBean != null) {
            bundle.putSerializable(WEB_NEW_BEAN, hotNewsBean);
        }
        intent.putExtras(bundle);
        activity.startActivity(intent);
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
    public static void startOrder(Activity activity, String url, String title, String agent, boolean isShowHead, boolean isShare, int uisition) {
        // Like start, but it passes an order position that initData reads into intExtra and hands
        // to the fragment; no news bean is sent.
        if (!UrlUtils.containDomain(url))return;
        Intent intent = new Intent(activity, WebActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(WEB_URL, url);
        bundle.putString(WEB_TITLE, title);
        if (!StringUtils.isEmpty(agent)) bundle.putString(WEB_AGENT,agent);
        bundle.putBoolean(WEB_IS_SHOW_HEAD,isShowHead);
        bundle.putBoolean(WEB_SHARE,isShare);
        bundle.putInt(WEB_ORDER_POSTION,uisition);
        intent.putExtras(bundle);
        activity.startActivity(intent);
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
    public static void start(Activity activity,String url,String title,String agent,boolean isShowHead,boolean isShare) {
        start(activity,url,title,agent,isShowHead,isShare,null);
    }

    /**
     *
     * @param activity 页面activity
     * @param url Url
     * @param title 标题
     * @param agent 不为null的话 设置浏览器代理
     */
    public static void start(Activity activity,String url,String title,String agent) {
        // Shows the header and enables sharing, with no news item.
        start(activity,url,title,agent,true,true,null );

    }

    /**
     *
     * @param activity 页面activity
     * @param type 类型 用作区分
     * @param url url
     * @param code 股票代码
     */
    public static void startTraderWeb(Activity activity,String type,int uisition,String url,String title,String code,String domain) {
        if (activity==null||CollectionUtils.isEmpty(url))
            return;

        // Type must be non-null, because equals is called on it.
        if (type.equals("rfzq")) {
            // The broker page opens once its token has been fetched, which needs the trade login.
            RfWebActivity.initStartRfWebActivity(activity,url,title,true);
            return;
        } else if (type.equals("dgzq")) {
            String stockCode;
            String squre;
            String substring2;
            // Splits a code like "600000.SS" at the first dot into stockCode "600000" and suffix
            // "SS", and turns the suffix SS into SH. A suffix such as "SZ" is kept as it is.
            if (!TextUtils.isEmpty(code)&&code.contains(".")){
                stockCode = code.substring(0, code.indexOf("."));
                substring2 = code.substring(code.indexOf(".")+1, code.length());
                squre = substring2;
                if ("SS".equals(substring2))
                    squre="SH";
            }else {
                // Without a dot, the whole code is used both as the stock code and as the market.
                squre=code;
                stockCode = code;
            }

            code = "?code=" + stockCode;
            squre = "&market=" + squre;
            String autBindString = "&auth_bind_station=" + UserConfig.getInstance().getSessionId();
            // For "600000.SS" the result is domain +
            // "?code=600000&market=SH&chancel=2&source=070037&auth_bind_station=" + session id, so
            // domain must already hold the base page address.
            url =  domain+code+squre+"&chancel=2&source=070037"+autBindString;
        }
        // Other types keep the given URL. This URL, built or not, still has to pass the domain
        // check in start.
        start(activity,url,title,"",true,true,null);
    }


    /**
     * 重新设置Cookies
     */
    protected void resetCookies(String domain,String cookie){
        // Does nothing if the fragment was never created; RfWebActivity calls this right after
        // super.initView.
        if (webFragment!=null){
            webFragment.syncCookie(domain,cookie);
        }
    }

    @Override
    public void onBackPressed() {
        // Super is not called, so a back press never finishes the activity directly here: it only
        // reaches the fragment, and with no fragment nothing happens.
        if (webFragment!=null){
            webFragment.onBackPressed();
        }
    }
}
