/*
 * Shows an H5 page in a WebView, with the URL and display options read from fragment arguments.
 * initView runs the setup in order: argument parsing and URL rewriting (extra query values, and
 * signed parameters for partner hosts), the title bar, then cookies, settings, clients, JS
 * bridges, proxy and the page load. Some resources are answered from local files: offline H5
 * package files and, for the advisor domain, files named in /flutter paths. LiveBus channels and
 * the two view models carry order and service results, which end in navigation or a new service
 * page. The chrome client handles permission prompts, the file chooser (finished through
 * ObjectRegistry callbacks that fill uploadMessage), fullscreen video, progress and titles.
 */
package com.telrerel.yxg.web;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.MimeTypeMap;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.webkit.ProxyConfig;
import androidx.webkit.ProxyController;

import com.gyf.immersionbar.ImmersionBar;
import com.google.gson.reflect.TypeToken;
import com.telrerel.lib_common.bus.LiveBus;
import com.telrerel.lib_common.config.AppContextHolder;
import com.telrerel.lib_common.ui.loading.LoadingDialog;
import com.telrerel.lib_common.ui.media.VideoCapture;
import com.telrerel.lib_common.util.registry.RegistryKey;
import com.telrerel.lib_common.util.registry.ObjectCallback;
import com.telrerel.lib_common.util.registry.ObjectRegistry;
import com.telrerel.lib_common.util.android.ActivityStack;
import com.telrerel.lib_common.util.android.DensityUtils;
import com.telrerel.lib_common.util.file.FileUtils;
import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.lib_network.util.GsonUtil;
import com.telrerel.lib_common.util.net.NetworkUtils;
import com.telrerel.lib_common.view.activity.PermissionCheckerActivity;
import com.telrerel.lib_common.view.fragment.BaseFragment;
import com.telrerel.yxg.callback.DoneUrlCallback;
import com.telrerel.yxg.callback.MedalCallback;
import com.telrerel.yxg.callback.MedalInfoCallback;
import com.telrerel.yxg.callback.OpenServiceCallback;
import com.telrerel.yxg.callback.OrderInfoCallback;
import com.telrerel.yxg.callback.SymbolSelectCallback;
import com.telrerel.yxg.databinding.WebFragmentBinding;
import com.telrerel.yxg.medal.MedalApi;
import com.telrerel.yxg.tracking.BaseTracker;
import com.telrerel.yxg.user.AppConfigStore;
import com.telrerel.yxg.user.DnsConfigStore;
import com.telrerel.yxg.user.UserConfig;
import com.telrerel.yxg.view.detail.JumpRouter;
import com.telrerel.yxg.view.detail.OrderNavigator;
import com.telrerel.yxg.view.dialog.MedalInfoDialog;
import com.telrerel.yxg.viewmodel.CreateOrderViewModel;
import com.telrerel.yxg.viewmodel.PackageDetailViewModel;
import com.telrerel.yxg.module.bean.HotNewsBean;
import com.telrerel.yxg.module.bean.LocalH5Entity;
import com.telrerel.yxg.module.bean.MedalListRespBean;
import com.telrerel.yxg.module.bean.MyGroupsBean;
import com.telrerel.yxg.module.bean.OfflineH5Bean;
import com.telrerel.yxg.module.bean.OpenServiceBean;
import com.telrerel.yxg.module.bean.OrderInfoBean;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.module.bean.TopicCircleShareBean;
import com.telrerel.yxg.module.bean.WebCookieBean;
import com.telrerel.yxg.module.bean.WebProxyBean;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.DownLocalH5Manager;
import com.telrerel.yxg.utils.OptionalStockListUtil;
import com.telrerel.yxg.utils.UrlUtils;
import com.telrerel.yxg.utils.download.Md5Util;
import com.telrerel.yxg.utils.manager.WebCacheManager;
import com.telrerel.yxg.utils.share.ShareUtil;
import com.telrerel.yxg.view.activities.buy.BuyKitWebViewActivity;
import com.telrerel.yxg.view.activities.file.FileBrowserActivity;
import com.telrerel.yxg.view.activities.nopermission.NoPermissionActivity;
import com.telrerel.yxg.view.activities.order.CertificationActivity;
import com.telrerel.yxg.view.activities.order.OrderStepActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppClick;
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.tencent.tpns.baseapi.base.util.NetworkUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executor;

/**
 * H5页面
 */
@SensorsDataIgnoreTrackAppClick
@SensorsDataIgnoreTrackAppViewScreen
public class WebFragment extends BaseFragment<WebFragmentBinding> implements MedalInfoCallback, DoneUrlCallback, OpenServiceCallback, OrderInfoCallback {
    /**
     * Sent as the appid query parameter by changeParams for the two partner hosts.
     */
    public String APP_ID = "YOUR_APP_ID";
    /**
     * Appended after "&key=" to the sorted parameter string that changeParams hashes; only the
     * resulting sign, not this value, is added to the URL.
     */
    public String APP_SCRATE = "YOUR_APP_SECRET";

    private static final String TAG = "WebActivity";


    /**
     * Bundle keys written by getInstance and read back in initData; both sides must use the same
     * constant for a value to survive.
     */
    protected static final String WEB_IS_SHOW_HEAD = "web_is_show_head";
    protected static final String WEB_AGENT = "web_agent";
    protected static final String WEB_URL = "web_url";
    protected static final String WEB_TITLE = "web_title";
    protected static final String WEB_NEW_BEAN = "web_new_bean";
    protected static final String WEB_SHARE = "web_share";
    protected static final String WEB_ORDER_POSTION = "web_order_postion";
    /**
     * LiveBus channel observed in initCallbackOrder; a Symbol posted on it is passed on to
     * webSearchListener.
     */
    public static final String BACK_H5 = "back_h5";
    protected static final String CATEGORY = "categoryKey";
    protected final static String SHAREBEAN = "sharebean";    /**服务开通*/
    /**
     * Set when this page is the service-opening page, either from its title in initData or by
     * doneUrl; onBackPressed then posts to "open_service", clears it and finishes the activity.
     */
    private boolean isServiceOpen = false;

    /**
     * Last two host labels with a leading dot, from changeDomain, for example ".b.c"; used as the
     * cookie domain and in the whitelist check. It stays null when the URL has no host or does not
     * parse.
     */
    protected String domain;

    /**
     * Packs every parameter into the argument Bundle; the two beans go in with putSerializable and
     * may be null, and initData reads them back with the same keys.
     */
    public static WebFragment getInstance(String url, String title, String userAgent, boolean isShowHeader, boolean isShare,
                                          int intExtra, TopicCircleShareBean topicCircleShareBean, HotNewsBean hotNewsBean) {
        WebFragment fragment = new WebFragment();
        Bundle bundle = new Bundle();
        bundle.putString(WEB_URL, url);
        bundle.putString(WEB_TITLE, title);
        bundle.putString(WEB_AGENT, userAgent);
        bundle.putBoolean(WEB_IS_SHOW_HEAD, isShowHeader);
        bundle.putBoolean(WEB_SHARE, isShare);
        bundle.putInt(WEB_ORDER_POSTION, intExtra);
        bundle.putSerializable(SHAREBEAN, topicCircleShareBean);
        bundle.putSerializable(WEB_NEW_BEAN, hotNewsBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    protected String url;
    /**
     * Set to the argument URL in initData before hotNewsBean or changeParams can change url, so
     * partner hosts share the unsigned argument URL; other hosts rebuild it on each share click.
     */
    protected String shareUrl;//分享URL
    protected String title;
    private String agent;
    protected boolean isShare;
    protected boolean isShowHead;
    private TopicCircleShareBean topicCircleShareBean;
    /**
     * 文件选择框回调
     */
    private ValueCallback<Uri[]> uploadMessage;

    private View mCustomView;                          // 自定义的布局
    private WebChromeClient.CustomViewCallback mCustomViewCallback;//  自定义视频的回调方法
    private FullscreenHolder fullscreenContainer;      // 全屏时的布局
    /**
     * A value of 1 makes onBackPressed finish the activity at once instead of walking page
     * history.
     */
    private int intExtra;
    private CreateOrderViewModel orderModel;
    private SymbolSelectCallback webSearchListener;//h5返回搜索到的资讯hot声明监听器

    /**
     * 详情页推荐
     */
    private HotNewsBean hotNewsBean;//首页详情页
    private MedalApi medalInfoPresenter;
    /**
     * Registry key for the image callback in initCallback and the key handed to the media dialog,
     * so the picked image reaches this fragment's uploadMessage.
     */
    private String imageCallBackKey = "WebActivity-select-image";
    private String shareTitle;
    private PackageDetailViewModel teacherChooseModel;
    private OrderInfoBean orderInfoBeanNew;
    /**
     * False until the first onResume ends, so returnHtmlPage fires only on the second and later
     * resumes.
     */
    private boolean webResume = false;

    /**
     * Set by hasLocalH5 when an allowed offline package matching the URL is on disk;
     * shouldInterceptRequest then serves request paths under its key from local files.
     */
    private OfflineH5Bean localH5Bean;//这里代表可以使用离线包的bean信息

    /**
     * Starts at 0 and is rewritten on each setNoPermissionColumnView run; see the trace there.
     */
    private int height;
    /**
     * Turned off by "needTitle=1" in the URL so onReceivedTitle leaves the bar title alone.
     */
    private boolean isShowH5Title = true;

    @Override
    protected void initView(WebFragmentBinding mbind) {
        initCallback();
        initData();
        initTitleBar();
        initWeb();
        orderModel = new ViewModelProvider(this).get(CreateOrderViewModel.class);
        orderModel.setOrderInfoCallback(this);
        orderModel.setOpenServiceCallback(this);
        teacherChooseModel = new ViewModelProvider(this).get(PackageDetailViewModel.class);
        teacherChooseModel.setCallback(this);
        initCallbackOrder();
        isInternetConnect();
    }

    /**
     * 判断网络 设置没有网络页面
     */
    private void isInternetConnect() {
        // Offline, the overlay and title bar are forced visible even for topType pages; the reload
        // button undoes this once the network is back.
        if (!NetworkUtils.isConnected()) {
            {
                mbind.noNetworkLayout.setVisibility(View.VISIBLE);
                mbind.titleBar.setVisibility(View.VISIBLE);
                setNoPermissionColumnView();
            }
        } else {
            mbind.noNetworkLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 设置居中
     */
    private void setNoPermissionColumnView() {
        // The 50 ms delay gives layout a chance to measure noNetworkContent; before layout its
        // height reads 0.
        mbind.noNetworkLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                // With height 0 and content 600 px, height becomes 600 and the top padding 300; a
                // second run gives 600 - 300 = 300 and padding 150, so repeated calls shrink the
                // offset.
                height = mbind.noNetworkContent.getHeight() - height / 2;
                mbind.noNetworkContent.setPadding(0, height / 2, 0, 0);
            }
        }, 50);
    }

    private void initCallbackOrder() {
        // The Symbol arrives through the untyped Observer and is cast; a value of another type
        // would throw ClassCastException.
        LiveBus.getInstance()
                .getChannel(BACK_H5)
                .observe(this, new Observer() {
                    @Override
                    public void onChanged(Object o) {
                        handleSymbol((Symbol) o);

                    }

                    public void handleSymbol(Symbol data) {
                        if (StringUtils.isEmpty(data)) return;
                        if (webSearchListener != null) {
                            webSearchListener.onSymbolSelected(data);
                        }
                    }
                });

        // The string form of the posted value is taken as an order number and polled through
        // orderModel.
        LiveBus.getInstance().getChannel("servier_ok").observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                checkOrder(o.toString());
            }
        });

        // An OrderInfoBean posted here loads product details through teacherChooseModel, whose
        // callback was set to this fragment in initView.
        LiveBus.getInstance().getChannel("order_service").observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {

                handleOrderInfo((OrderInfoBean) o);

            }

            public void handleOrderInfo(OrderInfoBean infoBean) {
                if (CollectionUtils.isEmpty(infoBean)) {
                    return;
                }
                //无服务弹框 下单成功 回调
                getDoneUrl(infoBean);
            }
        });

        // Starts the open-service check; the bean is kept in orderInfoBeanNew so OnOpenService can
        // navigate with it.
        LiveBus.getInstance().getChannel("order_purchas_service").observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {

                handlePurchaseOrderInfo((OrderInfoBean) o);

            }

            public void handlePurchaseOrderInfo(OrderInfoBean infoBean) {
                if (CollectionUtils.isEmpty(infoBean)) {
                    return;
                }
                //无服务弹框 下单成功 回调
                openService(infoBean);
            }
        });
    }

    /**
     * 下单
     */
    @Override
    public void onSuccessInfo(OrderInfoBean orderInfoBean) {
        // Navigation target is chosen by the bean's navi_code; a null result is ignored.
        if (orderInfoBean != null) {
            OrderNavigator.navigate(getActivity(), orderInfoBean.getNavi_code(), orderInfoBean);
        }
    }

    private void getDoneUrl(OrderInfoBean indoBean) {
        // Integer.parseInt throws NumberFormatException when product_id is null or not a decimal
        // integer, and nothing here catches it.
        teacherChooseModel.loadProductDetail(indoBean.getPackage_code(), Integer.parseInt(indoBean.getProduct_id()), indoBean.getCustomer_phone());
    }

    private void checkOrder(String obj) {
        if (CollectionUtils.isEmpty(obj.toString())) {
            return;
        }
        // obj is already a String, so toString returns it unchanged.
        orderModel.pollOrderStatus(obj.toString(), 1);
    }

    @Override
    public void doneUrl(String url, String name) {
        // Closes the purchase-flow screens and any open WebActivity before starting a fresh
        // service page, so back from that page does not land on them.
        ActivityStack.finishActivity(NoPermissionActivity.class);//关闭站内直播页-无权限页
        ActivityStack.finishActivity(BuyKitWebViewActivity.class);//关闭部落-无权限页
        ActivityStack.finishActivity(OrderStepActivity.class);//关闭下单页
        ActivityStack.finishActivity(CertificationActivity.class);//关闭证件页

        ActivityStack.finishActivity(WebActivity.class);//关闭跳转页
        isServiceOpen = true;
        // The title "服务开通" makes the new page's initData set isServiceOpen as well, so its back
        // press posts the open_service message.
        WebActivity.start(getActivity(), url, "服务开通", null, true, true);
    }

    private void openService(OrderInfoBean orderInfoBean) {
        // Kept because OnOpenService receives only the OpenServiceBean and needs the original
        // order for navigation.
        orderInfoBeanNew = orderInfoBean;
        orderModel.loadOpenService(orderInfoBean.getOrder_no());
    }

    @Override
    public void OnOpenService(OpenServiceBean openServiceBean) {
        // When the service is not yet opened nothing happens, so no screen changes.
        if (openServiceBean.isOpened()) {
            OrderNavigator.navigate(getActivity(), openServiceBean.getNavi_code(), orderInfoBeanNew);
        }
    }

    private void initData() {
        // getArguments must be non-null, which holds for instances built by getInstance.
        url = getArguments().getString(WEB_URL);
        shareUrl = url;
        title = getArguments().getString(WEB_TITLE);
        agent = getArguments().getString(WEB_AGENT);
        topicCircleShareBean = (TopicCircleShareBean) getArguments().getSerializable(SHAREBEAN);
        isShowHead = getArguments().getBoolean(WEB_IS_SHOW_HEAD, true);
        hotNewsBean = (HotNewsBean) getArguments().getSerializable(WEB_NEW_BEAN);
        //记录详情页打点
        BaseTracker.contentType = "文章";
        // "详情页" doubles as a marker: onReceivedTitle replaces it with the first non-empty page
        // title.
        if (CollectionUtils.isEmpty(title)) title = "详情页";
        // A news bean overrides both url and title given in the arguments.
        if (hotNewsBean != null) {//替换主页和详情页的推荐Url
            url = hotNewsBean.getDetailUrl();
            title = hotNewsBean.getTitle();
        }
        isShare = getArguments().getBoolean(WEB_SHARE, false);
        intExtra = getArguments().getInt(WEB_ORDER_POSTION, 0);
        domain = null;//截取url domain

        // Without a host the method returns early: domain stays null, the status bar is not
        // styled, no query values are appended and the reload button gets no listener.
        String urlHost = UrlUtils.UrlgetHost(url);
        if (TextUtils.isEmpty(urlHost)) {
            return;
        }
        // Its result chooses between appending with "&" and with "?" for the CMS hosts below.
        boolean isResolve = UrlUtils.resolve(url);
        // topType=2 hides the progress bar and share slot; topType=1 shows a loading dialog
        // dismissed after 10 s and hides the header, which initTitleBar later honours.
        if (url.contains("topType=2")) {
            mbind.progressBar.setVisibility(View.GONE);
            mbind.titleBar.getRightRoot().setVisibility(View.INVISIBLE);
        } else if (url.contains("topType=1")) {
            LoadingDialog.show(getActivity());
            AppContextHolder.getMainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    LoadingDialog.dismiss();
                }
            }, 10000);
            //全屏的情况下又不显示分享按钮
            isShowHead = false;
        }
        // Runs after the topType handling but before any query is appended; it only reads the
        // fullScreen flag.
        setStatusBar();
        if (url.contains("needTitle=1")) {
            isShowH5Title = false;
        }
        // For the three CMS hosts the user's xueguan_code is appended, e.g. ".../p?a=1" gains
        // "&xueguan_code=X".
        if (urlHost.equals("cmsapi.dev.cms-portal.example") || urlHost.equals("cms.advisor.example") || urlHost.equals("cmsapi.qtest.cms-portal.example")) {
            if (isResolve) {
                url += "&xueguan_code=" + UserConfig.getInstance().getXueGuanCode();
            } else {
                url += "?xueguan_code=" + UserConfig.getInstance().getXueGuanCode();
            }
        }
        // The URL is parsed after the CMS append, so domain comes from the final host; on
        // MalformedURLException domain stays null and no signature is added.
        try {
            //获取对应域名
            URL url1 = new URL(url);

            domain = changeDomain(url1.getHost());
            // 给拼接参数
            changeParams(url1.getHost());

        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        if (title != null && title.equals("服务开通")) {
            isServiceOpen = true;
        }
        // Reads the url field at click time, so the reload includes every parameter added above.
        mbind.reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NetworkUtils.isConnected()) {
                    mbind.noNetworkLayout.setVisibility(View.VISIBLE);
                    mbind.titleBar.setVisibility(View.VISIBLE);
                } else {
                    mbind.noNetworkLayout.setVisibility(View.GONE);
                    // Any topType value keeps the title bar hidden after a reload.
                    if (url.contains("topType")) {
                        mbind.titleBar.setVisibility(View.GONE);
                    } else {
                        mbind.titleBar.setVisibility(View.VISIBLE);
                    }
                    String url1 = url;
                    WebView webView = mbind.webView;
                    webView.loadUrl(url1);
                    JSHookAop.loadUrl(webView, url1);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }


    /**
     * 白名单
     */
    public boolean noContainDomain() {
        // Returns true when domain is not whitelisted. With a saved list, domain ".a.b" and entry
        // "a.b", the substring matches and it returns false, so cookies are set. Without a list
        // only the advisor domain substring passes. domain must be non-null; syncCookie checks
        // this first.
        if (!CollectionUtils.isEmpty(AppConfigStore.savedIps)) {
            for (String savedIp : AppConfigStore.savedIps) {
                if (domain.contains(savedIp)) {
                    return false;
                }
            }
            return true;
        } else {
            if (!domain.contains("advisor.example")) {
                return true;
            }
            return false;
        }
    }

    public void setStatusBar() {
        // With fullScreen=1 fitsSystemWindows is false, so content draws under the status bar;
        // dark icons are requested either way.
        boolean isFullScreen = url.contains("fullScreen=1");
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .fitsSystemWindows(!isFullScreen).init();
    }

    /**
     * Adds union_id, appid, randstr and timestamp, sorts every query parameter by name, joins them
     * as name=value pairs, appends the key and adds the upper-cased Md5Util digest as sign. For
     * "?x=1" the string hashed is "appid=A&randstr=R&timestamp=T&union_id=U&x=1&key=S".
     */
    public void changeParams(String host) {
        if ("xs.partner.example".equals(host) || "stock.partner-cloud.example".equals(host)) {
            String appId = APP_ID;// Your_AppId
            long currentTimeMillis = System.currentTimeMillis();
            // Seconds since the epoch, not milliseconds.
            long timeStamp = currentTimeMillis / 1000;
            String randomString = generateRandomString(16);// Any_RandString
            // Stays empty when no user is stored, so the URL carries "union_id=" with no value and
            // the empty value is also signed.
            String openId = "";
            if (!CollectionUtils.isEmpty(UserConfig.getInstance().getUser())) {
                openId = UserConfig.getInstance().getUser().getOpenId();// Your_UserId
            }
            url = url + (url.contains("?") ? "&" : "?") + "union_id=" + openId + "&appid=" + appId + "&randstr=" + randomString + "&timestamp=" + timeStamp;

            Uri uri = Uri.parse(url);
            // 使用Map集合来存储参数名和参数值
            Map<String, String> paramMap = new HashMap<>();
            // getQueryParameter returns the first value and decodes it, so a repeated name is
            // signed once and encoded values are signed in decoded form.
            for (String paramName : uri.getQueryParameterNames()) {
                paramMap.put(paramName, uri.getQueryParameter(paramName));
            }


            // 按参数名的字节逐个比较排序
            Comparator<String> comparator = (s1, s2) -> {
                // Bytes compare as signed Java bytes, so upper case sorts before lower case ("Z"
                // before "a"), a prefix sorts first ("a" before "ab") and bytes of non-ASCII
                // characters sort before ASCII.
                byte[] bytes1 = s1.getBytes();
                byte[] bytes2 = s2.getBytes();
                int minLength = Math.min(bytes1.length, bytes2.length);
                for (int i = 0; i < minLength; i++) {
                    int b1 = bytes1[i] - bytes2[i];
                    if (b1 != 0) {
                        return b1;
                    }
                }
                return bytes1.length - bytes2.length;
            };
            TreeMap<String, String> sortedMap = new TreeMap<>(comparator);
            sortedMap.putAll(paramMap);
            StringBuilder result = new StringBuilder();
            for (Map.Entry<String, String> entry : sortedMap.entrySet()) {
                if (result.length() > 0) {
                    result.append("&");
                }
                result.append(entry.getKey())
                        .append("=")
                        .append(entry.getValue());
            }
            String str = result.append("&key=")
                    .append(APP_SCRATE).toString();
            String sign = Md5Util.generateCode(str).toUpperCase();
            // The sign is appended after the sorted pairs are built, so it is never part of the
            // hashed string.
            url = url + "&sign=" + sign;
            Log.e("拼接的参数", url);
        }
    }

    /**
     * Each of the length characters is drawn from the 62 letters and digits with SecureRandom;
     * changeParams asks for 16.
     */
    private String generateRandomString(int length) {
        SecureRandom secureRandom = new SecureRandom();
        StringBuilder stringBuilder = new StringBuilder(length);
        for (int index = 0; index < length; index++) {
            String allowedChar = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
            stringBuilder.append(allowedChar.charAt(secureRandom.nextInt(allowedChar.length())));
        }
        return stringBuilder.toString();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_web_layout;
    }

    @Override
    public void lazyload() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first, sending the current optional stock list to
        // the page's addOptionalStocks function.
        injectMarket2Js(OptionalStockListUtil.getInstance().getList(), "addOptionalStocks");
        if (webResume) {//二次进入页面回调h5方法
            returnHtmlPage();
        }
        webResume = true;
    }

    /**
     * 控制页面进入和推出回调
     */
    public void returnHtmlPage() {
        // The page function's return value is ignored because no result callback is passed.
        mbind.webView.evaluateJavascript("javascript:returnHtmlPage()", null);//注意调用的JS方法名要对应上
    }


    /**
     * Called only on API 29 and higher from initWeb. In IP-connect mode for URLs containing
     * "advisor" every WebView request goes through the proxy with a direct fallback; otherwise any
     * earlier override is cleared.
     */
    private void setWebProxy(String url) {
        try {
            // 判断URL中是否包含domain
            if ((DnsConfigStore.loadIpConnect() || DnsConfigStore.isIpConnect()) && url.contains("advisor")) {
                WebProxyBean webProxy = AppConfigStore.getWebProxy();
                // Default proxy used when the stored proxy bean lacks an ip or a port.
                String proxyUrl = "http://203.0.113.10:" + 8843;
                if (!CollectionUtils.isEmpty(webProxy) && !CollectionUtils.isEmpty(webProxy.getIp()) && !CollectionUtils.isEmpty(webProxy.getProxy())) {
                    proxyUrl = "http://" + webProxy.getIp() + ":" + webProxy.getProxy();
                }
                final ProxyConfig proxyConfig = new ProxyConfig.Builder().addProxyRule(proxyUrl).addDirect().build();// 创建一个添加代理服务器配置
                // The executor drops the runnable it is given, so the completion listener never
                // runs; it is empty anyway.
                ProxyController.getInstance().setProxyOverride(proxyConfig, new Executor() {
                    @Override
                    public void execute(Runnable command) {
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            } else {
                ProxyController.getInstance().clearProxyOverride(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                    }
                }, new Runnable() {
                    @Override
                    public void run() {

                    }
                });// 清除之前的代理服务器配置
            }
        } catch (Exception e) {

        }
    }


    /**
     * The list is serialized to a JSON array and placed inside single quotes as the only argument
     * of the page function named by type.
     */
    private void injectMarket2Js(List<MyGroupsBean> list, String type) {
        String js = "javascript:" + type + "('" + GsonUtil.getInstance().toJsonTree(list, new TypeToken<List<Symbol>>() {
        }.getType()).getAsJsonArray() + "')";
        evaluateJavascript(js);
    }


    /**
     * 标题栏初始化
     */
    protected void initTitleBar() {
        // A hidden header also means no back or share button is set up.
        if (!isShowHead) {
            mbind.titleBar.setVisibility(View.GONE);
            return;
        }
        // The right icon is sized to 19 dp before the share icon is set.
        ViewGroup.LayoutParams layoutParams = mbind.titleBar.getRightImageView().getLayoutParams();
        layoutParams.height = DensityUtils.dpToPx(19.0F);
        layoutParams.width = DensityUtils.dpToPx(19.0F);
        mbind.titleBar.setTitle(title).setLeftIcon(R.mipmap.ic_back).showLeftIcon().setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        if (isShare)
            mbind.titleBar.setRightIcon(R.mipmap.ic_share_icon).setRightClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Host and query style are recomputed from url on every click, so parameters
                    // appended in initData are included.
                    String host = UrlUtils.UrlgetHost(url);
                    boolean isResolve = UrlUtils.resolve(url);
                    // The share title falls back to the page title only once; after that
                    // setShareTitle or the first fallback sticks.
                    if (CollectionUtils.isEmpty(shareTitle)) {
                        shareTitle = title;
                    }
                    // CMS shares add xueguan_code and, unless present, appName=yxg.
                    if (host.equals("cmsapi.dev.cms-portal.example") || host.equals("cms.advisor.example")) {
                        String cmsShareUrl;
                        if (isResolve) {
                            String codeUrl = url + "&xueguan_code=" + UserConfig.getInstance().getXueGuanCode();
                            if (!url.contains("appName=")) {
                                cmsShareUrl = codeUrl + "&appName=yxg";
                            } else {
                                cmsShareUrl = codeUrl;
                            }
                        } else {
                            String codeUrl = url + "?xueguan_code=" + UserConfig.getInstance().getXueGuanCode();
                            if (!url.contains("appName=")) {
                                cmsShareUrl = codeUrl + "&appName=yxg";
                            } else {
                                cmsShareUrl = codeUrl;
                            }
                        }
                        ShareUtil.shareDiagnose(getActivity(), cmsShareUrl, shareTitle, topicCircleShareBean, "", true, v, true);
                    } else if ("xs.partner.example".equals(host) || "stock.partner-cloud.example".equals(host)) {
                        // Partner pages drop the circle share bean and share shareUrl, which is
                        // the argument URL without the signature.
                        topicCircleShareBean = null;
                        ShareUtil.shareDiagnose(getActivity(), shareUrl, shareTitle, topicCircleShareBean, "", true, v, true);
                    } else {
                        // Other pages share url with appName=yxg added once, using "&" or "?" as
                        // the query style requires.
                        shareUrl = url;
                        if (isResolve) {
                            if (!url.contains("appName=")) {
                                shareUrl = url + "&appName=yxg";
                            } else {
                                shareUrl = url;
                            }
                        } else {
                            if (!url.contains("appName=")) {
                                shareUrl = url + "?appName=yxg";
                            } else {
                                shareUrl = url;
                            }
                        }
                        ShareUtil.shareDiagnose(getActivity(), shareUrl, shareTitle, topicCircleShareBean, "", true, v, true);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);

                }
            });
    }

    /**
     * Registers the two result callbacks the media dialogs report to; each turns a file path into
     * a file Uri, answers uploadMessage once and clears it, and does nothing when no chooser is
     * pending.
     */
    private void initCallback() {
        ObjectRegistry.getInstance().put(RegistryKey.REQ_TAKE_VIDEO, new ObjectCallback() {
            @Override
            public void executeCallback(Object param) {
                handleVideo((String) param);
            }

            public void handleVideo(String video) {
                if (uploadMessage == null) {
                    return;
                }
                uploadMessage.onReceiveValue(new Uri[]{Uri.fromFile(new File(video))});
                uploadMessage = null;
            }
        });

        ObjectRegistry.getInstance().put(imageCallBackKey, new ObjectCallback() {
            @Override
            public void executeCallback(Object param) {
                handleImage((Uri) param);
            }

            public void handleImage(Uri uri) {
                if (uploadMessage == null) {
                    return;
                }
                // The picked Uri's path is treated as a file path and wrapped with Uri.fromFile.
                uploadMessage.onReceiveValue(new Uri[]{Uri.fromFile(new File(uri.getPath()))});
                uploadMessage = null;
            }
        });
    }

    /**
     * 解析Url domain
     *
     * @param url1
     * @return
     */
    private String changeDomain(String url1) {
        String[] parts = url1.split("\\.");
        // 提取域名信息
        if (parts.length >= 2) {
            // 获取倒数第二个部分和最后一个部分，并用点号连接起来作为域名
            String domain = "." + parts[parts.length - 2] + "." + parts[parts.length - 1];
            return domain;
        } else {
            // 如果无法解析域名，返回默认值
            return ".com";
        }
    }


    /**
     * For advisor URLs carrying a vv parameter, the first visit bypasses the cache, deletes the
     * matching offline package and records the visit; later visits and all other URLs use the
     * default cache mode.
     */
    public void initWebSetting() {
        WebSettings webSettings = mbind.webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(true);//设置缩放按钮
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        if (isOpenCacheSetting(url)) {//是否开启缓存处理
            if (WebCacheManager.hasUrlVisited(url)) {
                //非首次访问
                webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
            } else {//首次访问
                webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
                // Runs before hasLocalH5 in initWeb, so the package check for this load happens
                // after the deletion.
                deleteLocalH5(url);
                WebCacheManager.markUrlVisited(url);
            }
        } else {
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        }
        // 允许加载网络图片
        webSettings.setBlockNetworkImage(false);
        // The default agent is extended by getUserAgent, which never actually throws; the declared
        // exception is wrapped in RuntimeException.
        String userAgentString = webSettings.getUserAgentString();
        try {
            userAgentString = getUserAgent(userAgentString);
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException(e);
        }
        if (!StringUtils.isEmpty(userAgentString)) {
            webSettings.setUserAgentString(userAgentString);
        }
        // https情况下按兼容模式加载http资源
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    }


    /**
     * Installs the chrome client (permissions, windows, chooser, progress, title, fullscreen
     * video) and the view client (resource interception, navigation, SSL and page-finish scripts).
     */
    public void initWebClient() {
        mbind.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onPermissionRequest(PermissionRequest request) {
                // 获取请求的权限列表webrtc
                String[] requestedResources = request.getResources();
                List<String> grantedResources = new ArrayList<>();
                // 遍历请求的权限
                for (String resource : requestedResources) {
                    // Unknown resource names fall through the switch and are left out; each known
                    // one is granted because every helper below returns true.
                    switch (resource) {
                        case "android.webkit.resource.VIDEO_CAPTURE":
                            // 检查是否允许视频捕获
                            if (canCaptureVideo()) {
                                grantedResources.add(PermissionRequest.RESOURCE_VIDEO_CAPTURE);
                            }
                            break;
                        case "android.webkit.resource.AUDIO_CAPTURE":
                            // 检查是否允许音频捕获
                            if (canCaptureAudio()) {
                                grantedResources.add(PermissionRequest.RESOURCE_AUDIO_CAPTURE);
                            }
                            break;
                        case "android.webkit.resource.PROTECTED_MEDIA_ID":
                            // 检查是否允许保护式媒体ID
                            if (canUseProtectedMedia()) {
                                grantedResources.add(PermissionRequest.RESOURCE_PROTECTED_MEDIA_ID);
                            }
                            break;
                        case "android.webkit.resource.MIDI_SYSEX":
                            // 检查是否允许MIDI SYSEX
                            if (canUseMidi()) {
                                grantedResources.add(PermissionRequest.RESOURCE_MIDI_SYSEX);
                            }
                            break;
                    }
                }
                // 授予允许的权限
                if (!grantedResources.isEmpty()) {
                    String[] toGrant = grantedResources.toArray(new String[0]);
                    // If camera or microphone is among the grants, the user confirms the whole
                    // set: a request for video and MIDI puts both in one dialog, and cancelling or
                    // refusing denies all of it. Without an activity the request is denied.
                    boolean needConsent = grantedResources.contains(PermissionRequest.RESOURCE_VIDEO_CAPTURE)
                            || grantedResources.contains(PermissionRequest.RESOURCE_AUDIO_CAPTURE);
                    if (!needConsent) {
                        request.grant(toGrant);
                    } else if (getActivity() == null) {
                        request.deny();
                    } else {
                        new AlertDialog.Builder(getActivity())
                                .setMessage("当前页面请求使用摄像头或麦克风，是否允许？")
                                .setPositiveButton("允许", (dialog, which) -> request.grant(toGrant))
                                .setNegativeButton("拒绝", (dialog, which) -> request.deny())
                                .setOnCancelListener(dialog -> request.deny())
                                .show();
                    }
                } else {
                    // 如果没有权限则拒绝授权
                    request.deny();
                }
            }

            private boolean canCaptureVideo() {
                // 目前总是允许视频捕获
                return true;
            }

            private boolean canCaptureAudio() {
                // 目前总是允许音频捕获
                return true;
            }

            private boolean canUseProtectedMedia() {
                // 目前总是允许保护式媒体ID
                return true;
            }

            private boolean canUseMidi() {
                // 目前总是允许MIDI SYSEX
                return true;
            }


            /**
             * 新窗口中的链接在当前WebView中打开
             */
            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog,
                                          boolean isUserGesture, Message resultMsg) {
                // A helper WebView, never attached to the screen, is returned through the
                // transport; the first navigation it tries is loaded into the main WebView
                // instead.
                WebView newWebView = new WebView(view.getContext());
                newWebView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        WebView webView = mbind.webView;
                        webView.loadUrl(url);
                        JSHookAop.loadUrl(webView, url);
                        return true;
                    }
                });
                WebView.WebViewTransport transport =
                        (WebView.WebViewTransport) resultMsg.obj;
                transport.setWebView(newWebView);
                resultMsg.sendToTarget();
                return true;
            }

            // A pending callback is answered with null first, since WebView allows one open
            // chooser. Only the first accept type decides: images open the media dialog, videos
            // the permission-checked recorder, anything else is cancelled at once. Without a
            // PermissionCheckerActivity the callback stays pending until the next chooser call.
            @Override
            public boolean onShowFileChooser(WebView webView,
                                             final ValueCallback<Uri[]> filePathCallback, final FileChooserParams FileChooserParams) {
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }
                uploadMessage = filePathCallback;
                String[] acceptType = FileChooserParams.getAcceptTypes();
                if (acceptType[0].contains("image/*")) {
                    if (getActivity() instanceof PermissionCheckerActivity) {
                        VideoCapture.showMediaDialog(((PermissionCheckerActivity)getActivity()), imageCallBackKey);
                    }
                } else if (acceptType[0].contains("video/*")) {
                    if (getActivity() instanceof PermissionCheckerActivity) {
                        ((PermissionCheckerActivity)getActivity()).openVideoWithPermissionCheck(getActivity());
                    }
                } else {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // With the header hidden the progress bar is never updated.
                if (!isShowHead) return;
                if (newProgress == 100) {
                    mbind.progressBar.setVisibility(View.GONE);
                } else {
                    if (mbind.progressBar.getVisibility() == View.GONE)
                        mbind.progressBar.setVisibility(View.VISIBLE);
                    mbind.progressBar.setProgress(newProgress);
                }
            }


            @Override
            public void onReceivedTitle(WebView webView, String title) {
                LogUtils.info("onReceivedTitle().........");
                boolean networkConnected = NetworkUtil.isNetworkConnected(getActivity());
                // Titles are taken only while the network is up, with quotes stripped; an empty
                // result keeps the current title.
                if (isShowH5Title && networkConnected) {//来允许H5设置标题
                    String input = StringUtils.stripQuotes(title);
                    if (StringUtils.isEmpty(input)) return;
                    mbind.titleBar.setTitle(input);
                    // Replaces the "详情页" marker so a later share uses the page's own title.
                    if (WebFragment.this.title.equals("详情页")) {
                        WebFragment.this.title = input;
                    }

                }
            }


            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                super.onShowCustomView(view, callback);

                // Super is called first, then the activity is switched to fullscreen landscape.
                showCustomView(view, callback);
            }


            @Override
            public void onHideCustomView() {
                super.onHideCustomView();

                hideCustomView();
            }
        });

        // shouldInterceptRequest runs off the main thread and returns null from super for anything
        // not answered here.
        mbind.webView.setWebViewClient(new WebViewClient() {
            //拦截资源请求并进行处理
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // 获取资源的URL

                String resourceUrl = request.getUrl().toString();
                Uri host = request.getUrl();
                String newUrl = host.getHost();
                if (localH5Bean != null && resourceUrl.contains(localH5Bean.getKey())) {
                    String key = localH5Bean.getKey();
                    int index = resourceUrl.indexOf(key);
                    String url1 = DownLocalH5Manager.getInstance().filePath + resourceUrl.substring(index);
                    File file = new File(url1);
                    // 更改资源的响应内容
                    if (file.exists()) {
                        WebResourceResponse replaceStream = replaceStream(file);
                        if (replaceStream != null)
                            return replaceStream;
                    }
                }
                // /flutter requests on the advisor domain are answered from a local file of the
                // same name when it exists.
                if (resourceUrl.contains("/flutter") && newUrl.contains("advisor.example")) {
                    WebResourceResponse servervZytg = interceptByFileName(resourceUrl);
                    if (servervZytg != null) return servervZytg;
                    else return super.shouldInterceptRequest(view, request);
                }
                // 对于其他资源，交给默认处理
                return super.shouldInterceptRequest(view, request);

            }

            // A .pdf opens the file browser and tel: goes to the permission-checked dialer; both
            // consume the click. http, https and file links load in place (false), yxg-prod links
            // go to JumpRouter, and every other scheme is blocked (true).
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtils.info("shouldOverrideUrlLoading().........");
                boolean b = true;
                Uri uri = Uri.parse(url);
                if (url != null && url.endsWith(".pdf")) {
                    FileBrowserActivity.start(getActivity(), url, title);
                    return true;
                } else if (url != null && url.startsWith("tel:")) {
                    // 继续点击拨打电话进行之后的流程
                    String substring = url.replaceAll("tel:", "");
                    if (getActivity() instanceof PermissionCheckerActivity) {
                        ((PermissionCheckerActivity)getActivity()).callPhoneWithPermission(substring);
                    }
                } else if (url != null && (url.startsWith("http") || url.startsWith("https") || url.startsWith("file"))) {
                    b = false;
                    return b;
                } else if (uri.getScheme().equals("yxg-prod")) {
                    if (CollectionUtils.isEmpty(url)) return b;
                    JumpRouter.openScheme(getActivity(), url);
                    return b;
                } else if (url != null && (url.startsWith("http") || url.startsWith("https"))) {
                    b = false;
                    return b;
                }
                return b;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                LogUtils.info("onReceivedError().........");
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                LogUtils.info("onReceivedSslError().........");
                // Every certificate error cancels the load, so a page with an invalid certificate
                // is never shown.
                handler.cancel();
                LogUtils.info("加载https的回调");
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LogUtils.info("onPageFinished().........");

                // Cookies are flushed after each page finish so cookies set during the load are
                // persisted.
                acceptThirdPartyCookies();
                // The source page and source entrance from BaseTracker are passed to page
                // functions in single quotes after every page finish.
                String zytgEntranceScript = "javascript:zytg_entranceFrom('" + BaseTracker.sourcePage + "')";
                WebView webView = mbind.webView;
                webView.loadUrl(zytgEntranceScript);
                JSHookAop.loadUrl(webView, zytgEntranceScript);

                //打点事件，若是从html 页面跳转进来
                String zytgEntranceScript2 = "javascript:zytg_sourceEntrance('" + BaseTracker.sourceEntrance + "')";
                WebView webView1 = mbind.webView;
                webView1.loadUrl(zytgEntranceScript2);
                JSHookAop.loadUrl(webView1, zytgEntranceScript2);

            }
        });
    }

    /**
     * "text/html; charset=utf-8" gives "text/html"; null gives null.
     */
    private String getMime(String contentTypeValue) {
        if (contentTypeValue == null) {
            return null;
        }
        String[] values = contentTypeValue.split(";");
        String mime = values[0];

        return mime;
    }

    /**
     * "text/html; charset=utf-8" gives "utf-8"; a value without a second part or without "=" gives
     * null.
     */
    private String getCharset(String contentTypeValue) {
        if (contentTypeValue == null) {
            return null;
        }
        String[] values = contentTypeValue.split(";");
        if (values == null || values.length <= 1) {
            return null;
        }
        String charsetValue = values[1];
        if (!charsetValue.contains("=")) {
            return null;
        }
        String charset = charsetValue.substring(charsetValue.indexOf("=") + 1);

        return charset;
    }


    /**
     * True for image, audio and video types, e.g. "image/png".
     */
    private boolean isBinaryRes(String mime) {
        return mime.startsWith("image")
                || mime.startsWith("audio")
                || mime.startsWith("video");
    }

    /**
     * Case-sensitive substring test on header names: "Set-Cookie" matches, "set-cookie" does not.
     */
    private boolean containCookie(Map<String, String> responseHeaders) {
        for (Map.Entry<String, String> entry : responseHeaders.entrySet()) {
            if (entry.getKey().contains("Cookie")) {
                return true;
            }
        }
        return false;
    }


    /**
     * An empty url leaves the WebView blank. Cookies are reset before loading, JS interfaces are
     * added before loadUrl so the first page sees them, and hasLocalH5 sets localH5Bean before
     * resource requests start.
     */
    public void initWeb() {
        if (StringUtils.isEmpty(url)) return;
        resetCookies();
        LogUtils.info("loadUrl : " + url);
        initWebSetting();
        initWebClient();
        initJs();
        hasLocalH5(url);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            setWebProxy(url);
        }
        WebView webView = mbind.webView;
        String url1 = url;
        webView.loadUrl(url1);
        // Each loadUrl here is followed by the same call on JSHookAop with the same arguments.
        JSHookAop.loadUrl(webView, url1);
    }


    // 视频全屏参数
    static class FullscreenHolder extends FrameLayout {

        /**
         * Black backdrop that holds the page's fullscreen video view.
         */
        public FullscreenHolder(Context ctx) {
            super(ctx);
            setBackgroundColor(ctx.getResources().getColor(android.R.color.black));
        }

        @Override
        public boolean onTouchEvent(MotionEvent evt) {
            // The holder never consumes a touch itself.
            return false;
        }

    }

    /**
     * 页面视频全屏
     *
     * @param view
     * @param callback
     */
    private void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        // if a view already exists then immediately terminate the new one
        if (mCustomView != null) {
            callback.onCustomViewHidden();
            return;
        }

        mbind.titleBar.setVisibility(View.GONE);
        setStatusBarVisibility(false);
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        mbind.webView.setVisibility(View.INVISIBLE);

        // Add the custom view to its container.
        FrameLayout decorView = (FrameLayout) getActivity().getWindow().getDecorView();
        fullscreenContainer = new FullscreenHolder(getActivity());
        fullscreenContainer.addView(view, 0);
        // Added at index 0 of the decor view; hideCustomView removes this same container.
        decorView.addView(fullscreenContainer, 0);
        mCustomView = view;
        mCustomViewCallback = callback;
    }

    /**
     * 隐藏视频全屏
     */
    private void hideCustomView() {
        if (mCustomView == null) {
            return;
        }

        mbind.titleBar.setVisibility(View.VISIBLE);
        setStatusBarVisibility(true);
        // Always returns to portrait, whatever the orientation was before fullscreen.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Remove the custom view from its container.
        FrameLayout decorView = (FrameLayout) getActivity().getWindow().getDecorView();
        decorView.removeView(fullscreenContainer);
        fullscreenContainer = null;
        mCustomView = null;
        // The WebView is told the custom view is gone only after the container is removed.
        mCustomViewCallback.onCustomViewHidden();
        mbind.webView.setVisibility(View.VISIBLE);

    }

    /**
     * 隐藏控制栏
     *
     * @param show
     */
    private void setStatusBarVisibility(boolean show) {
        // setFlags masks only FLAG_FULLSCREEN: false sets it, true clears it, other window flags
        // are untouched.
        int flag = 0;
        if (!show) {
            flag = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        }

        getActivity().getWindow().setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Seven names, each bound to its own WebJsBridge for the same activity and fragment; pages
     * call them as global objects with these names.
     */
    private void initJs() {
        mbind.webView.addJavascriptInterface(new WebJsBridge(getActivity(), this), "zytg_imagePreview");//预览图片
        mbind.webView.addJavascriptInterface(new WebJsBridge(getActivity(), this), "zytg_stockDetailV2");//跳转股票对应类型
        mbind.webView.addJavascriptInterface(new WebJsBridge(getActivity(), this), "zytg_orderContractSigned");//下单
        mbind.webView.addJavascriptInterface(new WebJsBridge(getActivity(), this), "zytg_goBack");//返回
        mbind.webView.addJavascriptInterface(new WebJsBridge(getActivity(), this), "zytg_share");//分享
        mbind.webView.addJavascriptInterface(new WebJsBridge(getActivity(), this), "zytg_qrcode");//扫描二维码
        mbind.webView.addJavascriptInterface(new WebJsBridge(getActivity(), this), "hzhf_android");
    }

    /**
     * 接收第三方Cookie
     */
    private void acceptThirdPartyCookies() {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        //注意：同步 Cookie 和获取需要在同一线程先执行同步所以获取才能生效
        cookieManager.getCookie(url);
        CookieManager.getInstance().flush();
    }

    /**
     * MedalApi is created once and reused; isNew of 1 asks for new-medal mode and the result
     * arrives in getMedalInfo.
     */
    public void toGetMedalInfo(int id, int isNew) {
        if (medalInfoPresenter == null) {
            medalInfoPresenter = new MedalApi(getActivity(), this);
        }
        medalInfoPresenter.getMedal(this, id, isNew == 1 ? true : false);
    }

    @Override
    public void getMedalInfo(MedalListRespBean bean, boolean isNewMedal) {
        MedalInfoDialog dialog = MedalInfoDialog.create(getActivity());
        dialog.setShowBottomBar(false);
        dialog.setNewMedalMode(false);
        dialog.setShowMyMedalEntry(true);
        dialog.setShowTime(isNewMedal);
        // A medal shown outside new-medal mode has its wearing flag set to 0 on the bean before
        // display.
        if (!isNewMedal) {
            bean.setIfWearing(0);
        }
        dialog.show2(bean, new MedalCallback() {
            @Override
            public void onMedalSelected(MedalListRespBean bean, int currentLogIndex) {

            }
        });
    }

    public void submitTeacherSuccess() {

    }

    /**
     * The default agent is concatenated into the format string, followed by the language, app name
     * and app tag; a "%" in the default agent would be read as a format specifier.
     */
    private String getUserAgent(String os_name) throws PackageManager.NameNotFoundException {
        return String.format(os_name + " Language/zh_CN %sApp/%s %s", "yxg", "1.20.19", "yxg");
    }

    /**
     * Builds one semicolon string: the configured key=value when both are set, then domain, path,
     * tokens, session id and names. syncCookie splits it, so "domain=.b.c;path=/;token=T" becomes
     * separate cookies named domain, path and token. A null domain yields "domain=null", but
     * syncCookie then sets nothing.
     */
    protected void resetCookies() {
        WebCookieBean webProxy = AppConfigStore.getWebCookie();
        String newVlaue = "";
        if (!CollectionUtils.isEmpty(webProxy) && !CollectionUtils.isEmpty(webProxy.getKey()) && !CollectionUtils.isEmpty(webProxy.getValue())) {
            newVlaue = webProxy.getKey() + "=%s;domain=%s;path=/;token=%s;X-SessionId=%s;X-jwt=%s;bizName=%s;appName=%s";
            newVlaue = String.format(newVlaue, webProxy.getValue(), domain
                    , UserConfig.getInstance().getCmsToken()
                    , UserConfig.getInstance().getSessionId()
                    , UserConfig.getInstance().getAccessToken(), "yxg", "yxg");
        }
        if (CollectionUtils.isEmpty(newVlaue)) {
            newVlaue = String.format("domain=%s;path=/;token=%s;X-SessionId=%s;X-jwt=%s;bizName=%s;appName=%s", domain
                    , UserConfig.getInstance().getCmsToken()
                    , UserConfig.getInstance().getSessionId()
                    , UserConfig.getInstance().getAccessToken(), "yxg", "yxg");
        }

        syncCookie(url, newVlaue);
    }

    /**
     * 同步实现方法
     *
     * @param url
     * @param cookies
     */
    public void syncCookie(String url, String cookies) {
        // Every stored cookie is removed, not only those for this domain, before this page's
        // cookies are set; an empty url skips all of it.
        CookieSyncManager.createInstance(AppContextHolder.getContext());
        if (!TextUtils.isEmpty(url)) {
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            cookieManager.removeSessionCookie();
            // 清理cookie
            cookieManager.removeAllCookie();
            String[] newcookies = cookies.split(";");
            // Cookies are set only when domain is known and whitelisted by noContainDomain.
            if (!CollectionUtils.isEmpty(domain) && !noContainDomain()) {
                for (String cookie : newcookies) {
                    //将cookies同步到WebView
                    cookieManager.setCookie(domain, cookie);
                }
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                cookieManager.setAcceptThirdPartyCookies(mbind.webView, true);
            }
            CookieManager.getInstance().flush();
        }

    }

    /**
     * Receives symbols forwarded from the BACK_H5 channel.
     */
    public void setWebSearchListener(SymbolSelectCallback webSearchListener) {
        this.webSearchListener = webSearchListener;
    }

    public void evaluateJavascript(String str) {
        mbind.webView.evaluateJavascript(str, null);
    }


    /**
     * When set before a share click it is used instead of the page title.
     */
    public void setShareTitle(String title) {
        this.shareTitle = title;
    }


    /**
     * Checked in order: service page posts "开通成功" on "open_service" and finishes; intExtra of 1
     * finishes; otherwise the page is told through zytg_webDidGoBack, then history goes back or
     * the activity finishes.
     */
    public void onBackPressed() {
        if (isServiceOpen) {
            LiveBus.getInstance().getChannel("open_service").setValue("开通成功");
            isServiceOpen = false;
            getActivity().finish();
        } else if (intExtra == 1) {
            getActivity().finish();
        } else if (mbind.webView.canGoBack()) {
            WebView webView = mbind.webView;
            webView.loadUrl("javascript:zytg_webDidGoBack()");
            JSHookAop.loadUrl(webView, "javascript:zytg_webDidGoBack()");
            mbind.webView.goBack();
        } else {
            WebView webView = mbind.webView;
            webView.loadUrl("javascript:zytg_webDidGoBack()");
            JSHookAop.loadUrl(webView, "javascript:zytg_webDidGoBack()");
            getActivity().finish();
        }
    }

    /**
     * 按文件名使用本地文件替换资源
     * wasm fetch || xmlhttprequest
     *
     * @param resourceUrl
     */

    private WebResourceResponse interceptByFileName(String resourceUrl) {
        // Only the last path segment is used, so ".../flutter/a/main.wasm?x=1" looks for baseDir +
        // "main.wasm". A missing file or any exception returns null and the request goes to the
        // network.
        try {
            Uri uri = Uri.parse(resourceUrl);
            String fileName = uri.getLastPathSegment();
            if (CollectionUtils.isEmpty(fileName)) return null;
            File file = FileUtils.getFile(FileUtils.baseDir + fileName);
            if (file == null) {
                return null;
            }
            if (file.exists()) {
                WebResourceResponse webResourceResponse = replaceStream(file);
                if (webResourceResponse != null) return webResourceResponse;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * .js and .wasm get explicit types ahead of the MimeTypeMap lookup; an unknown extension
     * leaves the MIME type null. The charset is always utf-8, and the opened stream is handed to
     * WebView.
     */
    public static WebResourceResponse replaceStream(File file) {
        if (file != null && file.exists()) {
            String fileName = file.getName();
            String guessMime;
            if (fileName.endsWith(".js")) {
                guessMime = "application/javascript";
            } else if (fileName.endsWith(".wasm")) {
                guessMime = "application/wasm";
            } else {
                String extension = MimeTypeMap.getFileExtensionFromUrl(fileName);
                guessMime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            }
            try {
                FileInputStream inputStream = new FileInputStream(file);
                WebResourceResponse response = new WebResourceResponse(guessMime, "utf-8", inputStream);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // WebAssembly files also get a wildcard CORS origin and no-cache headers so
                    // fetch and instantiate accept them.
                    if (fileName.endsWith(".wasm")) {
                        Map<String, String> headerMap = new HashMap<>();//Access-Control-Allow-Origin:*
                        headerMap.put("Mime-Type", "application/wasm");
                        headerMap.put("Access-Control-Allow-Origin", "*");
                        headerMap.put("Cache-Control", "no-cache");
                        response.setResponseHeaders(headerMap);
                    }
                }
                return response;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 返回是否存在本地化包
     *
     * @param url
     * @return
     */
    private boolean hasLocalH5(String url) {
        // Starts the package download for this URL first, then picks the first allowed entry whose
        // "/key" occurs in the URL and whose folder exists; localH5Bean is only set, never
        // cleared.
        DownLocalH5Manager.getInstance().downSingleH5Work(url);

        LocalH5Entity localH5Entity = AppConfigStore.getOfflineH5();
        if (localH5Entity != null && localH5Entity.getData() != null) {
            for (OfflineH5Bean data : localH5Entity.getData()) {
                String url1 = DownLocalH5Manager.getInstance().filePath + data.getKey();
                if (url.contains("/" + data.getKey()) && FileUtils.exists(url1) && data.isAllow()) {
                    localH5Bean = data;
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 删除第一个匹配的本地离线包
     *
     * @param url
     */
    private void deleteLocalH5(String url) {
        // Deletes only the first entry whose "/key" occurs in the URL and exists on disk, whether
        // or not it is allowed.
        LocalH5Entity localH5Entity = AppConfigStore.getOfflineH5();
        if (localH5Entity != null && localH5Entity.getData() != null) {
            for (OfflineH5Bean data : localH5Entity.getData()) {
                String url1 = DownLocalH5Manager.getInstance().filePath + data.getKey();
                if (url.contains("/" + data.getKey()) && FileUtils.exists(url1)) {
                    FileUtils.delete(url1);
                    break;
                }
            }
        }
    }


    /**
     * 横竖屏切换时调整全屏状态
     *
     * @param newConfig
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            fullscreen(true);
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            //竖屏
            //取消全屏设置
            fullscreen(false);
            setStatusBar();
        }
    }


    /**
     * 是否全屏
     *
     * @param open 是否打开全屏
     */
    private void fullscreen(boolean open) {
        // Both branches change FLAG_FULLSCREEN and FLAG_LAYOUT_NO_LIMITS together, so opening and
        // closing are symmetric.
        if (open) {
            WindowManager.LayoutParams attrs = getActivity().getWindow().getAttributes();
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;

            getActivity().getWindow().setAttributes(attrs);
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else {
            WindowManager.LayoutParams attrs = getActivity().getWindow().getAttributes();
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);

            getActivity().getWindow().setAttributes(attrs);
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    /**
     * 是否开启缓存设置
     *
     * @param url
     * @return
     */
    private boolean isOpenCacheSetting(String url) {

        // True only for advisor-domain URLs that contain "vv=" or "VV=", for example one ending
        // "?vv=3".
        if (!url.contains("advisor.example")) {
            return false;
        }
        if (url.contains("vv=") || url.contains("VV=")) {
            return true;
        }

        return false;
    }

    /**
     * 是否是重定向状态码
     *
     * @param responseCode 状态码
     * @return
     */
    private boolean needRedirect(int responseCode) {
        // True for 300 through 399, so 304 counts as well as 301 and 302.
        if (responseCode >= 300 && responseCode < 400) {
            return true;
        }
        return false;
    }

}
