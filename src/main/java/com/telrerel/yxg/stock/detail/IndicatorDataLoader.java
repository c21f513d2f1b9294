/*
 * Loads chart indicator data and indicator settings from the server and a local cache, and hands
 * the results to the ZyIndicatorCallback in listener. loadFavoriteIndicators and loadCanvasConfig
 * store server responses in UserConfig and then refresh IndicatorPermissionManager, whose
 * hasPeriod and isNative answers steer loadIndicatorData. loadIndicatorData and
 * loadCompIndicatorData follow one path: answer from the KChartDataManager cache when it holds an
 * entry, otherwise request the server, cache any non-null result and call back. Native indicators
 * are never fetched; they are computed from cached K lines and then cached.
 */
package com.telrerel.yxg.stock.detail;

import android.text.TextUtils;

import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.lib_network.api.HttpRequest;
import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.yxg.callback.ZyIndicatorCallback;
import com.telrerel.yxg.db.kline.KlineBean;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.ZyIndicatorConfigEntity;
import com.telrerel.yxg.module.bean.ZyIndicatorEntity;
import com.telrerel.yxg.module.bean.ZyIndicatorListEntity;
import com.telrerel.yxg.module.bean.stock.ZyIndicatorData;
import com.telrerel.yxg.user.UserConfig;
import com.telrerel.yxg.utils.download.HttpManager;
import com.telrerel.yxg.view.widget.kchart.cache.KChartDataManager;
import com.telrerel.yxg.view.widget.kchart.indicator.IndicatorNameEnums;
import com.telrerel.yxg.view.widget.kchart.indicator.impl.MidcourtLineMAIndicator;
import com.telrerel.yxg.view.widget.kchart.indicator.impl.ShortLineMAIndicator;
import com.telrerel.yxg.view.widget.kchart.permission.IndicatorPermissionManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class IndicatorDataLoader {
    /**
     * Receives indicator results. It is null after the no-argument constructor, which fits callers
     * that only use loadFavoriteIndicators or loadCanvasConfig, since neither of them reads it.
     */
    ZyIndicatorCallback listener;

    public IndicatorDataLoader(ZyIndicatorCallback listener) {
        this.listener = listener;
    }

    public IndicatorDataLoader() {

    }

    /**
     * 获取收藏的指标列表
     */
    public void loadFavoriteIndicators() {
        HttpRequest.builder()
                .url("/api/v2/functions/app_indicator_favor")
                .build()
                .get()
                .request(new SuccessCallback<ZyIndicatorListEntity>() {
                    @Override
                    public void success(ZyIndicatorListEntity result) {
                        handleFavorites(result);
                    }

                    public void handleFavorites(ZyIndicatorListEntity result) {
                        // Permissions are stored only when the response has data and a user is
                        // logged in. In any other case the stored permissions and the permission
                        // manager are left as they were.
                        if (result.getData() != null && UserConfig.getInstance().isLoggedIn()) {
                            UserConfig.getInstance().saveZyPermission(result);
                            //刷新指标使用权限管理器
                            IndicatorPermissionManager.getInstance().refresh();
                        }
                    }
                });
    }

    /**
     * 获取指标线数据
     */
    public void loadIndicatorData(String symbol, String pattern, String period, String action) {

        // An empty pattern ends the call with no callback at all.
        if (TextUtils.isEmpty(pattern)) {
            return;
        }

        //如果当前指标此周期下没有权限，不请求网络，直接返回空List
        if (!IndicatorPermissionManager.getInstance().hasPeriod(pattern, period)) {
            listener.getZyNativeIndicatorData(pattern, new ArrayList<>());
            return;
        }

        //若当前指标是原生指标，读取本地数据并通过回调返回
        if (IndicatorPermissionManager.getInstance().isNative(pattern)) {
            // The cache is keyed by symbol, pattern, period and action (the adjustment sent
            // elsewhere as "fq").
            List list = KChartDataManager.getInstance().getIndicatorList(symbol, pattern, period, action);
            // A miss, as judged by StringUtils.isEmpty, leads to local computation from the cached
            // K lines.
            if (StringUtils.isEmpty(list)) {
                //没有K线数据时不返回
                List<KlineBean> klines = KChartDataManager.getInstance().getKlines(symbol, period, action);
                if (klines == null) {
                    return;
                }
                //由K线本地计算指标数据
                if (IndicatorNameEnums.ZXCP.equals(pattern)) {
                    list = MidcourtLineMAIndicator.converterData(klines);
                } else if (IndicatorNameEnums.DXCP.equals(pattern)) {
                    list = ShortLineMAIndicator.converterData(klines);
                }

                //缓存指标
                KChartDataManager.getInstance().putIndicatorList(symbol, pattern, period, action, list);
            }

            //回调返回原生指标数据
            listener.getZyNativeIndicatorData(pattern, list);

            // Stops native indicators from reaching the cache lookup and request below.
            return;
        }

        //非原生指标直接读缓存，没有缓存则请求网络
        ZyIndicatorData data = KChartDataManager.getInstance().getIndicator(symbol, pattern, period, action);
        // A cached entry is used only when a listener exists to receive it. Otherwise control goes
        // on to the request.
        if (data != null && listener != null) {
            listener.getZyIndicatorData(pattern, data);
            return;
        }

        // symbol and pattern fill the URL path, and period and action are sent as the "period" and
        // "fq" query parameters. A request error shows the server's content as a toast and makes
        // no callback.
        HttpRequest.builder()
                .url("/api/v2/sc/qm/{symbol}/{pattern}")
                .pathParam("symbol", symbol)
                .pathParam("pattern", pattern)
                .param("period", (Object) period)
                .param("fq", (Object) action)
                .error((code, content) -> ToastUtils.showToast(content))
                .build()
                .get()
                .request(new SuccessCallback<ZyIndicatorEntity>() {
                    @Override
                    public void success(ZyIndicatorEntity result) {
                        handleIndicatorEntity(result);
                    }

                    public void handleIndicatorEntity(ZyIndicatorEntity result) {
                        if (listener != null) {
                            // Only non-null data is cached, so a null result is still passed to
                            // the listener, and the next call for the same key requests the server
                            // again.
                            if (result.getData() != null) {
                                KChartDataManager.getInstance().putIndicator(symbol, pattern, period, action, result.getData());
                            }
                            listener.getZyIndicatorData(pattern, result.getData());
                        }
                    }
                });
    }

    /**
     * 获取画布配置信息
     */
    public void loadCanvasConfig() {
        HttpRequest.builder()
                .url("/api/v2/sc/config/{name}")
                .pathParam("name", "app_canvas")
                .build()
                .get()
                .request(new SuccessCallback<Result<ZyIndicatorConfigEntity>>() {
                    @Override
                    public void success(Result<ZyIndicatorConfigEntity> result) {
                        handleCanvasConfig(result);
                    }

                    public void handleCanvasConfig(Result<ZyIndicatorConfigEntity> result) {
                        // A response without data is ignored, and the stored config is left as it
                        // was.
                        if (result.getData() == null) return;

                        if (UserConfig.getInstance().isLoggedIn()) {
                            // The script is fetched only when the new config has both a version
                            // and a script URL, and either no stored config exists or the stored
                            // version is set and differs from the new one.
                            if (!TextUtils.isEmpty(result.getData().getJs_version()) &&
                                    !TextUtils.isEmpty(result.getData().getJs_ind()) &&
                                    (UserConfig.getInstance().getZyConfig() == null ||
                                    (!TextUtils.isEmpty(UserConfig.getInstance().getZyConfig().getJs_version()) &&
                                    !UserConfig.getInstance().getZyConfig().getJs_version().equals(result.getData().getJs_version())))) {
                                // The script is downloaded in the background. The save and refresh
                                // after this block run at once, without waiting for the download.
                                HttpManager.getInstance().asyncRequest(result.getData().getJs_ind(), new Callback() {
                                    @Override
                                    public void onFailure(Call call, IOException e) {
                                        // Storing version "0" makes the stored version non-empty.
                                        // A later config whose version is, say, "3" then differs
                                        // from it, so the download is tried again.
                                        result.getData().setJs_version("0");
                                        UserConfig.getInstance().saveZyConfig(result.getData());
                                        IndicatorPermissionManager.getInstance().refresh();
                                    }

                                    @Override
                                    public void onResponse(Call call, Response response) throws IOException {
                                        // A non-success HTTP status is handled like a failed call.
                                        // The response is closed first, since its body is never
                                        // read.
                                        if (!response.isSuccessful()) {
                                            response.close();
                                            result.getData().setJs_version("0");
                                            UserConfig.getInstance().saveZyConfig(result.getData());
                                            IndicatorPermissionManager.getInstance().refresh();
                                            return;
                                        }
                                        // Reads the body line by line. readLine drops the line
                                        // breaks and write adds none, so "a\nb" is stored as "ab".
                                        InputStreamReader fileReader = new InputStreamReader(response.body().byteStream());
                                        BufferedReader reader = new BufferedReader(fileReader);
                                        StringWriter jsWriter = new StringWriter();
                                        try {
                                            String str = null;
                                            while ((str = reader.readLine()) != null) {
                                                jsWriter.write(str);
                                            }
                                        } finally {
                                            // Closing the reader also closes the wrapped body
                                            // stream, even when reading throws.
                                            reader.close();
                                        }
                                        jsWriter.close();
                                        UserConfig.getInstance().setIndicatorJsKey(jsWriter.toString());
                                    }
                                });
                            }
                            // Saved for every logged-in response, with or without a download. The
                            // download handlers change this same data object and may save it again
                            // later.
                            UserConfig.getInstance().saveZyConfig(result.getData());
                            //刷新指标使用权限管理器
                            IndicatorPermissionManager.getInstance().refresh();
                        }
                    }
                });
    }

    /**
     * 按策略获取指标线数据
     */
    public void loadCompIndicatorData(String symbol, String key, String pattern, String strategy, String period) {
        // Only the Min60 and Day1 periods are requested. Any other period gets an empty list
        // through the native callback, reported under key.
        if (!"Min60".equals(period) && !"Day1".equals(period)) {
            //只有60分钟、日线周期请求数据，其他周期直接返回空列表
            listener.getZyNativeIndicatorData(key, new ArrayList<>());
            return;
        }

        // The cache key holds the pattern, the period and the fixed adjustment "re", but neither
        // key nor strategy. Calls that differ only in those two share one cached entry.
        ZyIndicatorData data = KChartDataManager.getInstance().getIndicator(symbol, pattern, period, "re");

        if (data != null && listener != null) {
            listener.getZyIndicatorData(key, data);
            return;
        }

        // Requests the strategy-based variant for the fixed adjustment "re", sent as "right".
        // Results are reported under key, while pattern names the indicator in the URL.
        HttpRequest.builder()
                .url("/api/v2/sc/qm/comps/{symbol}/{pattern}")
                .pathParam("symbol", symbol)
                .pathParam("pattern", pattern)
                .param("strategy", (Object) strategy)
                .param("period", (Object) period)
                .param("right", (Object) "re")
                .build()
                .get()
                .request(new SuccessCallback<Result<ZyIndicatorData>>() {
                    @Override
                    public void success(Result<ZyIndicatorData> result) {
                        handleCompResult(result);
                    }

                    public void handleCompResult(Result<ZyIndicatorData> result) {
                        ZyIndicatorData cache = result.getData();
                        if (listener != null) {
                            // As in loadIndicatorData, only non-null data is cached, and nothing
                            // is cached or reported when there is no listener.
                            if (result.getData() != null) {
                                KChartDataManager.getInstance().putIndicator(symbol, pattern, period, "re", result.getData());
                            }
                            listener.getZyIndicatorData(key, result.getData());
                        }
                    }
                });
    }

}
