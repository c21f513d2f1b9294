/*
 * Exposes native screens to page scripts in a WebView. Each @JavascriptInterface method takes
 * string arguments from JavaScript and opens an image viewer, a stock chart or a share sheet, or
 * closes the hosting activity. Bridge calls arrive off the main thread, so the methods that start
 * UI hand their work to a Handler on the main looper. Every call uses the activity given to the
 * constructor.
 */
package com.telrerel.yxg.web;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import com.telrerel.lib_common.util.java.ObjectUtils;
import com.telrerel.lib_common.util.log.ZyLogger;
import com.telrerel.lib_common.view.activity.PermissionCheckerActivity;
import com.telrerel.yxg.utils.share.ShareUtil;
import com.telrerel.yxg.view.activities.image.BigImageActivity;
import com.telrerel.yxg.view.activities.image.H5BigImageActivity;
import com.telrerel.yxg.view.activities.market.KlineLandscapeActivity;
import com.telrerel.yxg.view.activities.market.StockIndexActivity;

import java.util.ArrayList;

public class AndroidInterface {
    private PermissionCheckerActivity activity;
    private ArrayList<String> imgList = new ArrayList<>();
    /**
     * Posts bridge work to the main thread, since WebView invokes these methods on its own
     * background thread.
     */
    private Handler deliver;

    public AndroidInterface(PermissionCheckerActivity activity) {
        this.activity = activity;
        deliver = new Handler(Looper.getMainLooper());
    }

    @JavascriptInterface
    public void callNativePicture(String urlNumber, String size, String[] imgUrls, final String currentImageUrl) {
        if ((null == imgUrls || imgUrls.length == 0) && ObjectUtils.isEmpty(currentImageUrl)) {
            return;
        }
        deliver.post(new Runnable() {
            @Override
            public void run() {
                if (imgUrls != null && imgUrls.length != 0) {
                    imgList.clear();
                } else {
                    BigImageActivity.startBigImage(activity, currentImageUrl.getBytes());
                    return;
                }
                if (!ObjectUtils.isEmpty(currentImageUrl)) {
                    //将当前点击的那张图片放在第一个，否则将从第一张开始看
                    imgList.add(currentImageUrl);
                    for (String imgUrl : imgUrls) {
                        if (!imgUrl.equals(currentImageUrl)) {
                            imgList.add(imgUrl);
                        }
                    }
                    H5BigImageActivity.start(activity, currentImageUrl, imgList);
                }
            }
        });
    }

    @JavascriptInterface
    public void callNativeStockDetail(String marketCode, String isLandScape, String indicatorName) {
        ZyLogger.i("callNativeStockDetail  symbol : " + marketCode + " mode : " + isLandScape + " indicatorName : " + indicatorName);
        if (ObjectUtils.isEmpty(marketCode)) return;
        deliver.post(new Runnable() {
            @Override
            public void run() {
                if (ObjectUtils.isEmpty(indicatorName)) {
                    // An isLandScape value of "2" selects 19 and anything else selects 0. A
                    // non-empty indicatorName instead opens the landscape chart with 19 or 17,
                    // chosen by the same test.
                    StockIndexActivity.startStockDetail(activity, marketCode, "2".equals(isLandScape) ? 19 : 0);
                } else {
                    if ("2".equals(isLandScape)) {
                        KlineLandscapeActivity.startLandscapeIndex(activity, marketCode, 2, 19, indicatorName);
                    } else {
                        KlineLandscapeActivity.startLandscapeIndex(activity, marketCode, 2, 17, indicatorName);
                    }
                }
            }
        });
    }

    @JavascriptInterface
    public void orderContractSigned(String orderNumber) {
        if (ObjectUtils.isEmpty(orderNumber)) return;
        deliver.post(new Runnable() {
            @Override
            public void run() {
                ZyLogger.i("AndroidInterface ---> 发送继续订单事件  ContinueOrderEvent ");
            }
        });
    }

    @JavascriptInterface
    public void share(String title, String content, String imgUrl, final String pageURL) {
        deliver.post(new Runnable() {
            @Override
            public void run() {
                // Nothing is shared without a page URL.
                if (!ObjectUtils.isEmpty(pageURL)) {
                    ShareUtil.shareDiagnose(activity, pageURL, title);
                }
            }
        });
    }

    @JavascriptInterface
    public void closeLdy() {
        activity.finish();
    }

    @JavascriptInterface
    public void againScanCode() {
        // Starts the scan through the permission-checking path, then closes this page.
        activity.startScanWithCheckPermissions(activity);
        activity.finish();

    }
}
