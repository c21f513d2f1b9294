package com.telrerel.yxg.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 升级时打开手机厂商的应用商店：按品牌找商店包名，打开本 App 的商店详情页；打不开时用浏览器打开 url。
 */
public class AppMarketUtils {

    private static final AppMarketUtils TOOLS = new AppMarketUtils();

    public static AppMarketUtils getTools() {
        return TOOLS;
    }

    private AppMarketUtils() {
    }

    /**
     * 统一的品牌名，服务端 approved 列表里用的就是它
     */
    public String getDeviceBrand(String brand) {
        if (brand == null) {
            return "";
        }
        // Matching ignores case; each sub-brand label collapses to its parent family, and an
        // unlisted brand comes back lowercased but otherwise unchanged.
        switch (brand.toLowerCase()) {
            case "honor":
            case "huawei":
                return "huawei";
            case "xiaomi":
            case "redmi":
                return "xiaomi";
            case "oppo":
            case "realme":
            case "oneplus":
                return "oppo";
            case "vivo":
            case "iqoo":
                return "vivo";
            default:
                return brand.toLowerCase();
        }
    }

    /**
     * 品牌对应的应用商店包名，没有时为空串
     */
    public String getBrandName(String brand) {
        // Goes through getDeviceBrand, so raw brand strings in any case, and sub-brand names,
        // resolve to the same store.
        switch (getDeviceBrand(brand)) {
            case "huawei":
                return "com.huawei.appmarket";
            case "xiaomi":
                return "com.xiaomi.market";
            case "oppo":
                return "com.heytap.market";
            case "vivo":
                return "com.bbk.appstore";
            default:
                return "";
        }
    }

    public void startMarkets(Context context, String marketPackage, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // An empty package, which getBrandName returns for unknown brands, leaves the intent open
        // to any store that handles it.
        if (marketPackage != null && !marketPackage.isEmpty()) {
            intent.setPackage(marketPackage);
        }
        // If no installed app handles the intent, startActivity throws and the url opens in a
        // browser instead.
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            Tool.openWeb(context, url);
        }
    }
}
