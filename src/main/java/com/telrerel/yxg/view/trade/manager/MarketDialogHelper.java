/*
 * Decides whether to show the trade advertising dialog. It compares a date string cached in MMKV
 * under "adId_Trad" with the current one, and shows the first banner's poster when nothing is
 * cached or the comparison returns true.
 */
package com.telrerel.yxg.view.trade.manager;

import android.app.Activity;

import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.lib_common.util.storage.MmkvStore;
import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.yxg.module.bean.BannerBean;
import com.telrerel.yxg.utils.DataTimeUtils;
import com.telrerel.yxg.utils.DialogUtils;

import java.util.List;

/**
 * 交易广告Dialog 工具类
 */
public class MarketDialogHelper {

    public static void showMarketDialog(Activity activity, List<BannerBean> bannerBean) {
        String adIdCache = MmkvStore.getInstance().decodeString("adId_Trad", "");
        String nowData = DataTimeUtils.getNowDataYersMoth();
        LogUtils.errorWithTag("TradeMarketDialogUtils", "当前时间:" + nowData + "    缓存时间：" + adIdCache);

        boolean dismiss = false;
        if (!CollectionUtils.isEmpty(adIdCache)) {
            dismiss = DataTimeUtils.getTimeCompareSize(adIdCache, nowData);
        }
        if (CollectionUtils.isEmpty(adIdCache) || dismiss) {
            // Only the first banner is used, so bannerBean must be non-null and non-empty; the
            // current date string is passed along with it.
            DialogUtils.showTradeMarke(activity, bannerBean.get(0).poster_url, nowData);
        }

    }
}
