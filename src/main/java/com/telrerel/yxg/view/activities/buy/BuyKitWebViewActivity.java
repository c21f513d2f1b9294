/*
 * Shows a package's introduction page in a WebView, with a buy bar under it that opens either a
 * new order or an order already in progress. initView reads the extras written by start, loads the
 * page and disables the bar. initData then loads product packages, and each package update asks
 * OrderViewModel for in-progress orders. OrderViewModel answers through the MyOrderCallback
 * methods: MyOrderList relabels and enables the bar, and OrderDeatail opens a chosen order.
 * buyLinear uses the stored order and package lists to pick where to go, and onDestroy tears the
 * WebView down.
 */
package com.telrerel.yxg.view.activities.buy;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.telrerel.lib_common.ui.loading.LoadingDialog;
import com.telrerel.lib_common.util.android.DensityUtils;
import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.lib_common.view.activity.BaseActivity;
import com.telrerel.yxg.callback.MyOrderCallback;
import com.telrerel.yxg.databinding.ActivityBuyKitWebViewBinding;
import com.telrerel.yxg.module.bean.OrderBean;
import com.telrerel.yxg.module.bean.OrderInfoBean;
import com.telrerel.yxg.module.bean.PackagesBean;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.user.UserConfig;
import com.telrerel.yxg.utils.Tool;
import com.telrerel.yxg.utils.TwoClickUtil;
import com.telrerel.yxg.view.activities.order.SubmitOrderActivity;
import com.telrerel.yxg.view.detail.OrderNavigator;
import com.telrerel.yxg.viewmodel.OrderViewModel;
import com.telrerel.yxg.viewmodel.ProductViewModel;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * desc : 套餐介绍网页及购买入口
 */
public class BuyKitWebViewActivity extends BaseActivity<ActivityBuyKitWebViewBinding> implements View.OnClickListener
        , MyOrderCallback {

    /**
     * Extra keys shared by start and initView; the access level and category name use literal keys
     * instead.
     */
    public static final String title = "title";
    public static final String guide_url = "guide_url";
    public static final String categoryKey = "categoryKey";//分类key
    private OrderViewModel myOrderModel;
    /**
     * Orders from the last MyOrderList call; buyLinear treats an empty list as having no order to
     * continue.
     */
    private List<OrderBean.OrdersBean> ordersBeanList = new ArrayList<>();
    /**
     * Packages from the latest observer update, matched against order package codes by
     * package_code.
     */
    private List<PackagesBean> lists = new ArrayList<>();
    private ProductViewModel packageListModel;
    private String titles;
    private String url;
    private WebView webView;
    private String accessLevel;//权限配置
    private String categoryName;

    /**
     * 跳转
     */
    public static void start(Context mContext, String categoryKey, Map<String, Object> data, String level, String categoryName, String guide_url) {
        Intent intent = new Intent(mContext, BuyKitWebViewActivity.class);
        Bundle bundle = new Bundle();
        // The category key is only put when non-empty, so initView reads null for it otherwise.
        if (!CollectionUtils.isEmpty(categoryKey)) {
            bundle.putString(BuyKitWebViewActivity.categoryKey, categoryKey);
        }
        // Concatenating with "" turns a missing title entry or a null guide_url into the text null
        // rather than a null extra.
        bundle.putString(BuyKitWebViewActivity.title, data.get("title") + "");
        bundle.putString(BuyKitWebViewActivity.guide_url, guide_url + "");
        bundle.putString("access_level", level);
        bundle.putString("category_name", categoryName);
        mContext.startActivity(intent.putExtras(bundle));
    }

    String category;

    @Override
    protected void initView(ActivityBuyKitWebViewBinding binding) {
        // Both ViewModels are scoped to this activity; the callback must be set before initData,
        // since order results arrive only through MyOrderList and OrderDeatail.
        packageListModel = new ViewModelProvider(this).get(ProductViewModel.class);
        myOrderModel = new ViewModelProvider(this).get(OrderViewModel.class);
        myOrderModel.setCallback(this);
        mbind.titleBar.defaultTitleLayout.setVisibility(View.VISIBLE);
        mbind.titleBar.extraTitleLayout.setVisibility(View.GONE);

        titles = this.getIntent().getStringExtra("title");
        category = this.getIntent().getStringExtra(BuyKitWebViewActivity.categoryKey);
        categoryName = this.getIntent().getStringExtra("category_name");
        accessLevel = this.getIntent().getStringExtra("access_level");
        mbind.titleBar.titleTv.setText(titles + "");
        // Any exception while reading the URL or building the WebView is ignored, so the page
        // stays blank but the buy bar still works.
        try {
            url = this.getIntent().getStringExtra(guide_url);
            initWeb();
        } catch (Exception ignored) {
        }
        mbind.phoneBar.phoneTv.setOnClickListener(this);
        mbind.titleBar.backIv.setOnClickListener(this);
        // The bar stays disabled and greyed until MyOrderList runs, so a tap can't act on order
        // lists that have not loaded.
        mbind.buyBar.buyLayout.setEnabled(false);//按钮不可点击
        mbind.buyBar.buyTv.setTextColor(Color.parseColor("#66FFFFFF"));//字体颜色
        mbind.buyBar.buyLayout.setBackgroundResource(R.color.color_unable_bg);
        initData();
    }

    private void initData() {
        // This dialog is dismissed in MyOrderList, after both the packages and the in-progress
        // orders have arrived.
        LoadingDialog.show(this);
        packageListModel.loadProducts("yxg", UserConfig.getInstance().getUser().getMobile(), accessLevel);
        // Every new package list triggers a fresh order query, so the buy label follows the latest
        // packages.
        packageListModel.getPackages().observe(this, new Observer() {

            public void updatePackages(List<PackagesBean> packages) {
                lists.clear();
                // The field now refers to the observed list itself; checkorder passes it on, and
                // OrderViewModel hands it back in MyOrderList.
                lists = packages;
                checkorder(lists);
            }

            @Override
            public void onChanged(Object o) {
                updatePackages((List<PackagesBean>) o);
            }
        });
    }

    private void checkorder(List<PackagesBean> lists) {
        // The empty first argument and state "process" ask for in-progress orders; the package
        // list travels with the request and returns in MyOrderList.
        myOrderModel.loadOrders("", "process", lists);
    }

    @Override
    public void OrderDeatail(OrderInfoBean data) {
        if (data != null) {
            // The detail's navi_code decides which screen OrderNavigator opens; a null detail does
            // nothing.
            OrderNavigator.navigate(this, data.getNavi_code(), data);
        }
    }

    @Override
    public void MyOrderList(List<OrderBean.OrdersBean> ordersBeanList, List<PackagesBean> lists) {
        // The label becomes the continue-order text when any order's package code equals any
        // package code in the lists field (not the parameter); orders without a code are skipped.
        // Example: orders coded A and empty, packages coded B and A, give one match. With no match
        // the label keeps the layout's text.
        this.ordersBeanList = ordersBeanList;
        for (int i = 0; i < this.ordersBeanList.size(); i++) {
            String package_code = this.ordersBeanList.get(i).getPackageX().getPackage_code();
            if (package_code == null || package_code.equals("")) {
                continue;
            }
            for (int j = 0; j < this.lists.size(); j++) {
                if ((package_code).equals(this.lists.get(j).getPackage_code())) {
                    mbind.buyBar.buyTv.setText("继续订单");
                }
            }
        }
        // The bar is enabled whether or not anything matched, ending the disabled state set in
        // initView.
        mbind.buyBar.buyLayout.setEnabled(true);//按钮可点击
        mbind.buyBar.buyTv.setTextColor(Color.parseColor("#FFFFFF"));//字体颜色
        mbind.buyBar.buyLayout.setBackgroundResource(R.color.color_main_theme);
        LoadingDialog.dismiss();
    }

    //客服样式设置
    private void initKfyy() {
        // Resizes the service icon to 26 dp square, converted to pixels, and swaps its image; the
        // cast needs the icon's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams mLayoutParams = (RelativeLayout.LayoutParams) mbind.titleBar.serviceIv.getLayoutParams();
        mLayoutParams.width = DensityUtils.dpToPx(26.0F);
        mLayoutParams.height = DensityUtils.dpToPx(26.0F);
        mbind.titleBar.serviceIv.setLayoutParams(mLayoutParams);
        mbind.titleBar.serviceIv.setImageResource(R.mipmap.customer_service_black);
    }

    @Override
    public void onClick(View v) {
        // Back closes the screen; the phone label dials the trimmed number it shows.
        if (v.getId() == R.id.back_iv) {
            finish();
        } else if (v.getId() == R.id.phone_tv) {
            Tool.callPhone(BuyKitWebViewActivity.this, mbind.phoneBar.phoneTv.getText().toString().trim());
        }
        // The click is reported to the tracking helper for every view, handled or not.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }

    public void buyLinear(View view) {
        // Repeated taps within TwoClickUtil's window are ignored.
        if (TwoClickUtil.isContinueClick()) {
            return;
        }
        LoadingDialog.show(this);
        // With no in-progress orders a new order is started; otherwise the label set by
        // MyOrderList decides.
        if (ordersBeanList.size() == 0) {
            SubmitOrderActivity.start(BuyKitWebViewActivity.this, accessLevel, "yxg", categoryName);
        } else {
            String text = mbind.buyBar.buyTv.getText().toString().trim();
            if (text.equals("我要购买")) {
                SubmitOrderActivity.start(BuyKitWebViewActivity.this, accessLevel, "yxg", categoryName);
            } else if (text.equals("继续订单")) {
                // Requests detail for each order whose package code matches a loaded package, and
                // OrderDeatail navigates when the answer comes. An order without a package code
                // ends the method at once.
                for (int i = 0; i < ordersBeanList.size(); i++) {
                    String package_code = ordersBeanList.get(i).getPackageX().getPackage_code();
                    String order_no = ordersBeanList.get(i).getOrder_no();
                    if (package_code == null || package_code.equals("")) {
                        return;
                    }
                    for (int j = 0; j < lists.size(); j++) {
                        if (package_code.equals(this.lists.get(j).getPackage_code())) {
                            myOrderModel.loadOrderDetail(order_no);
                        }
                    }
                }
            }
        }
        // This runs right after the requests start; the detail result arrives later through the
        // callback.
        LoadingDialog.dismiss();
    }

    /**
     * init webView
     */
    private void initWeb() {
        // An empty URL leaves the web container empty.
        if (CollectionUtils.isEmpty(url)) {
            return;
        }
        //动态添加webview
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The view is built with the application context and added in code, so onDestroy can
        // remove and destroy it.
        webView = new WebView(getApplicationContext());
        webView.setLayoutParams(layoutParams);
        mbind.webContainer.addView(webView);
        // Each load goes through both WebView and JSHookAop.loadUrl, which pass the same URL to
        // the JS bridge hook.
        webView.loadUrl(url);
        JSHookAop.loadUrl(webView, url);

        webView.setWebViewClient(new WebViewClient() {

            // 拦截链接跳转，始终重新加载原页面
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Here url is the activity field, not the request's URL; returning true tells
                // WebView the app handled the navigation itself.
                view.loadUrl(url);
                JSHookAop.loadUrl(view, url);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            // 证书错误时取消加载
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }


            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });

        // 显示加载进度和页面标题
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar hides; below that it is shown again if hidden and given the
                // value, so each new load restarts it.
                if (mbind.progressBar != null && newProgress == 100) {
                    mbind.progressBar.setVisibility(View.GONE);
                } else {
                    if (mbind.progressBar.getVisibility() == View.GONE) {
                        mbind.progressBar.setVisibility(View.VISIBLE);
                    }
                    if (mbind.progressBar != null) {
                        mbind.progressBar.setProgress(newProgress);//设置进度值
                    }
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // The page title, with quotes stripped, replaces the title from the extras only
                // when non-empty.
                String trim = StringUtils.stripQuotes(title);
                if (!CollectionUtils.isEmpty(trim)) {
                    mbind.titleBar.titleTv.setText(trim);
                }
            }
        });
        WebSettings webSettings = webView.getSettings();
        // JavaScript, DOM storage and multiple windows are on, and LOAD_NO_CACHE makes every load
        // go to the network.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setBlockNetworkImage(false);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        webView.setDownloadListener(new DownloadListener() {  //用于响应html中的下载链接
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // Downloads go to whichever app handles ACTION_VIEW for the URL; if none exists,
                // the exception is ignored and nothing happens.
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException ignored) {
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // A blank page is loaded first to stop the current content; then cache, history and
            // form data are cleared, and the view is detached before destroy. Nulling the field
            // keeps a second call from touching it.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            JSHookAop.loadDataWithBaseURL(webView,null, "", "text/html", "utf-8", null);
            webView.clearCache(true);
            webView.clearHistory();
            webView.clearFormData();
            //释放资源
            mbind.webContainer.removeView(webView);
            webView.destroy();
            webView = null;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_buy_kit_web_view;
    }

}
