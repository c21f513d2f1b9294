/*
 * Shows a package description page in a WebView inside a full-width dialog anchored to the bottom
 * of the screen, or an empty-state message when there is no URL. showUrl calls show() first, so
 * onCreate has already set up the window and views before they are used. The first non-empty URL
 * creates the WebView and later ones reload into the same instance. The WebView keeps every
 * navigation inside itself, cancels loads with SSL errors, and drives the progress bar. Each
 * loadUrl call is followed by the same URL passed to JSHookAop.loadUrl, and dismiss loads an empty
 * URL into an existing WebView.
 */
package com.telrerel.yxg.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.yxg.prod.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

/**
 * 弹框，套餐介绍
 */

public class PackageDetailDialog extends Dialog implements View.OnClickListener {

    private WebView webView;
    private RelativeLayout closeLayout;
    private FrameLayout webContainer;
    private Context context;

    /**
     * Holds the URL from the last showUrl call; createWebView reads it.
     */
    private String url;
    private ProgressBar progressBar;
    private LinearLayout emptyLayout;
    private TextView emptyText;

    public PackageDetailDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_package_detail_layout);
        Window window = this.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = window.getAttributes();
        // The width is set to the full display width, so the dialog spans the screen.
        lp.width = window.getWindowManager().getDefaultDisplay().getWidth();
        lp.gravity = Gravity.BOTTOM;
        if (lp.gravity == Gravity.BOTTOM) {//y偏移值，负值向下移动
            lp.y = 0;
        }
        window.setAttributes(lp);
        initViews();
    }

    /**
     * show() must come before the view work here, because the views and the window layout only
     * exist after onCreate. When the URL is empty, the empty-state layout is shown and the web
     * container is hidden.
     */
    public void showUrl(String url) {
        this.url = url;
        show();
        if (!CollectionUtils.isEmpty(this.url)) {
            // A WebView is created only on the first non-empty URL; after that the existing one
            // reloads the new URL.
            if(webView == null) {
                createWebView();
            }else {
                webView.loadUrl(this.url);
                JSHookAop.loadUrl(webView, this.url);
            }
            emptyLayout.setVisibility(View.GONE);
            webContainer.setVisibility(View.VISIBLE);
        }else {
            emptyLayout.setVisibility(View.VISIBLE);
            webContainer.setVisibility(View.GONE);
        }
    }

    private void initViews() {
        closeLayout = findViewById(R.id.close_relative);
        webContainer = findViewById(R.id.parent_fl);
        progressBar = findViewById(R.id.progressBar);
        emptyLayout = findViewById(R.id.teacher_empty_linear);
        // The empty-state text is looked up inside emptyLayout, not in the whole dialog.
        emptyText = emptyLayout.findViewById(R.id.text_no);
        closeLayout.setOnClickListener(this);
        emptyText.setText("暂无套餐介绍");
    }

    /**
     * 生成webview
     */
    void createWebView() {
        // With no URL, no WebView is built and webView stays null, so the next non-empty showUrl
        // builds it.
        if (CollectionUtils.isEmpty(this.url)) return;
        // Any old children are removed first, so the container holds only the new WebView.
        webContainer.removeAllViews();
        LinearLayout.LayoutParams webParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        webView = new WebView(context);
        webView.setLayoutParams(webParams);
        webContainer.addView(webView);
        webView.loadUrl(url);
        JSHookAop.loadUrl(webView, url);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
                // Every link inside the page loads in this WebView, and returning true stops the
                // system from handing it elsewhere.
                String target = request.getUrl().toString();
                webView.loadUrl(target);
                JSHookAop.loadUrl(webView, target);
                return true;
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(webView, request, error);
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Cancelling stops loading any page whose certificate check fails.
                sslErrorHandler.cancel();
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
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
            }

            @Override
            public void onProgressChanged(WebView view, int i) {
                // At 100 % the progress bar is hidden. Any other value shows it again if hidden
                // and sets the progress.
                if (progressBar != null && i == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    if (progressBar.getVisibility() == View.GONE)
                        progressBar.setVisibility(View.VISIBLE);
                    if (progressBar != null)
                        progressBar.setProgress(i);
                }
            }
        });

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);
        settings.setSupportMultipleWindows(true);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        // LOAD_NO_CACHE fetches the page from the network on each load instead of using cached
        // copies.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setBlockNetworkImage(false);
        // Pages may load http content inside an https page.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

        // Download requests are received and ignored, so links that start a download do nothing.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String s, String s1, String s2, String s3, long l) {
            }
        });


    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.close_relative) {
            dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The WebView is kept after dismiss, and the next showUrl loads the new URL into it.
        if(webView != null) {
            webView.loadUrl("");
            JSHookAop.loadUrl(webView, "");
        }
    }
}
