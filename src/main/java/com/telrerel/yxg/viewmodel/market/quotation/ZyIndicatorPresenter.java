/*
 * Loads indicator data for the K-line chart and keeps the local indicator settings in step with
 * the server. getZyIndicatorDetails has three sources. Native patterns are computed on the device
 * from the stored K-line bars. Other patterns come from the KChartDataManager cache or from a
 * server request, and results go to the listener keyed by pattern. getZyComposeIndicatorData
 * follows the same cache-then-request path for composite indicators. The subscription and config
 * requests save into UserManager when a user is logged in. They then call IndicatorUtils.flush so
 * saved settings are read again; the config request also downloads the indicator script when its
 * version changes.
 */
package com.telrerel.yxg.viewmodel.market.quotation;

import android.text.TextUtils;

import com.telrerel.lib_common.util.android.ToastUtil;
import com.telrerel.lib_common.util.java.ObjectUtils;
import com.telrerel.lib_network.callback.ISuccess;
import com.telrerel.lib_network.client.HttpClient;
import com.telrerel.yxg.config.UserManager;
import com.telrerel.yxg.listener.OnZyIndicatorDataListener;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.ZyIndicatorConfigEntity;
import com.telrerel.yxg.module.bean.ZyIndicatorEntity;
import com.telrerel.yxg.module.bean.ZyIndicatorListEntity;
import com.telrerel.yxg.db.kline.KlineBean;
import com.telrerel.yxg.module.bean.stock.ZyIndicatorData;
import com.telrerel.yxg.utils.download.HttpManager;
import com.telrerel.yxg.utils.manager.StatusViewManager;
import com.telrerel.yxg.view.widget.kchart.data.KChartDataManager;
import com.telrerel.yxg.view.widget.kchart.indicator.impl.MidcourtLineMAIndicator;
import com.telrerel.yxg.view.widget.kchart.indicator.impl.ShortLineMAIndicator;
import com.telrerel.yxg.view.widget.kchart.utils.IndicatorUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * description: 指标数据
 */
public class ZyIndicatorPresenter {

    /**
     * Receives detail and composite results. It is null when the no-argument constructor is used;
     * the server-response callbacks check for null before delivering.
     */
    OnZyIndicatorDataListener listener;

    public ZyIndicatorPresenter(OnZyIndicatorDataListener listener) {
        this.listener = listener;
    }

    /**
     * Leaves the listener null; getZyIndicatorPermissionList and getZyIndicatorConfig never use
     * it.
     */
    public ZyIndicatorPresenter() {
    }

    /**
     * 获取指标订阅数据
     */
    public void getZyIndicatorPermissionList() {
        // The subscription list is saved only when the response has data and a user is logged in,
        // and flush runs right after the save so IndicatorUtils picks up the new permissions.
        HttpClient.Builder()
                .url("/api/v2/functions/app_indicator_favor")
                .build()
                .get()
                .request(new ISuccess<ZyIndicatorListEntity>() {
                    @Override
                    public void success(ZyIndicatorListEntity response) {
                        if (response.getData() != null) {
                            if (UserManager.get().isLogin()) {
                                UserManager.get().saveZyIndicatorPermission(response);
                                //刷新配置
                                IndicatorUtils.getInstance().flush();
                            }
                        }
                    }
                });
    }

    /**
     * 获取指标详细数据
     */
    public void getZyIndicatorDetails(String symbol, String pattern, String period, String moldId, StatusViewManager statusViewManager) {
        // An empty pattern returns with no callback at all, so the view keeps whatever it last
        // drew.
        if (TextUtils.isEmpty(pattern))
            return;
        // When the indicator does not support this period, the listener gets an empty list rather
        // than nothing, so the chart can clear the indicator.
        boolean hasPeriod = IndicatorUtils.getInstance().isHasPeriod(pattern, period);
        if (!hasPeriod) {
            listener.getZyNativeIndicatorData(pattern, new ArrayList<>());
            return;
        }
        //原生指标，本地计算数据
        if (IndicatorUtils.getInstance().isNativeIndicator(pattern)) {
            // Native results are cached per symbol, pattern, period and moldId, so repeated calls
            // skip the computation.
            List indicator = KChartDataManager.getInstance().getZyNativeIndicatorData(symbol, pattern, period, moldId);
            if (ObjectUtils.isEmpty(indicator)) {
                // With no stored bars (null) the method returns without calling the listener.
                List<KlineBean> origin = KChartDataManager.getInstance().getAllList(symbol, period, moldId);
                if (origin == null) {
                    return;
                }
                // Only these two patterns are computed here; any other native pattern keeps the
                // empty result from the cache lookup, and that result is stored and delivered as
                // it is.
                if (pattern.equals("i_zxcp_c")) {
                    indicator = MidcourtLineMAIndicator.converterData(origin);
                } else if (pattern.equals("i_dxcp_c")) {
                    indicator = ShortLineMAIndicator.converterData(origin);
                }
                // Stored before delivery, so the next call with the same four keys returns from
                // the cache branch above.
                KChartDataManager.getInstance().setZyNativeIndicatorData(symbol, pattern, period, moldId, indicator);
            }
            listener.getZyNativeIndicatorData(pattern, indicator);
            return;
        }
        //非原生指标
        ZyIndicatorData value = KChartDataManager.getInstance().getZyIndicatorData(symbol, pattern, period);
        // A cache hit is delivered directly, but only when a listener exists; with a null listener
        // the code falls through to the network request.
        if (value != null) {
            if (listener != null) {
                listener.getZyIndicatorData(pattern, value);
                return;
            }
        }
        // Symbol and pattern fill the URL placeholders and period is sent as a query parameter. A
        // failed request only shows the server message as a toast, and the listener is not called.
        HttpClient.Builder()
                .url("/api/v2/sc/qm/{symbol}/{pattern}")
                .path("symbol", symbol)
                .path("pattern", pattern)
                .params("period", period)
                .error((code, msg) -> ToastUtil.showToast(msg))
                .build()
                .get()
                .request(new ISuccess<ZyIndicatorEntity>() {
                    @Override
                    public void success(ZyIndicatorEntity response) {
                        if (listener != null) {
                            if (response.getData() != null) {
                                // Only non-null data is cached, but the listener is still called
                                // with null so the view can react to an empty reply.
                                KChartDataManager.getInstance().setZyIndicatorData(symbol, pattern, period, response.getData());
                            }
                            listener.getZyIndicatorData(pattern, response.getData());
                        }
                    }
                });
    }

    /**
     * Fetches the "app_canvas" config. When a user is logged in it saves the config, and it
     * downloads the indicator script only if the server's script version differs from the cached
     * one.
     */
    public void getZyIndicatorConfig() {
        HttpClient.Builder()
                .url("/api/v2/sc/config/{name}")
                .path("name", "app_canvas")
                .build()
                .get()
                .request(new ISuccess<Result<ZyIndicatorConfigEntity>>() {
                    @Override
                    public void success(Result<ZyIndicatorConfigEntity> entity) {
                        // With no data nothing is saved and no download starts.
                        if (entity.getData() == null) {
                            return;
                        }
                        if (UserManager.get().isLogin()) {
                            // A download needs four things: a cached config, a server version and
                            // script URL that are both non-empty, and a non-empty cached version
                            // that differs. Example: cached "3" and server "4" starts a download.
                            // An empty cached version skips the download, yet the new config is
                            // still saved below.
                            if (UserManager.get().getZyIndicatorConfig() != null)
                                if (!TextUtils.isEmpty(entity.getData().getJs_version()) && !TextUtils.isEmpty(entity.getData().getJs_ind())) {
                                    //缓存里有js版本号时才做比较
                                    if (!TextUtils.isEmpty(UserManager.get().getZyIndicatorConfig().getJs_version())) {
                                        //如果服务器版本不一样，那么就重新请求保存js
                                        if (!UserManager.get().getZyIndicatorConfig().getJs_version().equals(entity.getData().getJs_version())) {
                                            // The request runs asynchronously, so the save and
                                            // flush after this block happen before the download
                                            // finishes, whatever its outcome.
                                            HttpManager.getInstance().asyncRequest(entity.getData().getJs_ind(), new Callback() {
                                                @Override
                                                public void onFailure(Call call, IOException e) {
                                                    //下载失败时把js版本号置为0后保存配置
                                                    entity.getData().setJs_version("0");
                                                    UserManager.get().saveZyIndicatorConfig(entity.getData());
                                                    IndicatorUtils.getInstance().flush();
                                                }

                                                @Override
                                                public void onResponse(Call call, Response response) throws IOException {
                                                    // A non-success status closes the response and saves
                                                    // no script, while the config with the new version
                                                    // has already been saved below.
                                                    if (!response.isSuccessful()) {
                                                        response.close();
                                                        return;
                                                    }
                                                    InputStreamReader is = new InputStreamReader(response.body().byteStream());
                                                    BufferedReader reader = new BufferedReader(is);
                                                    StringWriter sw = new StringWriter();
                                                    String line;
                                                    try {
                                                        // readLine drops line terminators and the lines are
                                                        // written with none added back, so "a\nb" is stored
                                                        // as "ab".
                                                        while ((line = reader.readLine()) != null) {
                                                            sw.write(line);
                                                        }
                                                    } finally {
                                                        // Closing the reader also closes the body stream it
                                                        // wraps; it runs in finally so the stream closes
                                                        // even if a read throws.
                                                        reader.close();
                                                    }
                                                    sw.close();
                                                    String indicatorJs = sw.toString();
                                                    UserManager.get().saveIndicatorJs(indicatorJs);
                                                }
                                            });
                                        }
                                    }
                                }
                            // Runs for every logged-in response with data, whether or not a
                            // download was started or succeeded.
                            UserManager.get().saveZyIndicatorConfig(entity.getData());
                            IndicatorUtils.getInstance().flush();
                        }
                    }
                });
    }

    /**
     * Only the Min60 and Day1 periods are served; any other period gets an empty list through the
     * native-data callback.
     */
    public void getZyComposeIndicatorData(String symbol, String pattern, String patternName, String mode, String period) {
        if (!"Min60".equals(period) && !"Day1".equals(period)) {
            listener.getZyNativeIndicatorData(pattern, new ArrayList<>());
            return;
        }
        // The cache is keyed by patternName, while the listener receives pattern, so two patterns
        // that share a patternName share one cache entry.
        ZyIndicatorData value = KChartDataManager.getInstance().getZyIndicatorData(symbol, patternName, period);
        if (value != null) {
            if (listener != null) {
                listener.getZyIndicatorData(pattern, value);
                return;
            }
        }
        // patternName fills the path, mode is sent as strategy, and "right" is always "re". No
        // error handler is set here, unlike the detail request.
        HttpClient.Builder()
                .url("/api/v2/sc/qm/comps/{symbol}/{pattern}")
                .path("symbol", symbol)
                .path("pattern", patternName)
                .params("strategy", mode)
                .params("period", period)
                .params("right", "re")
                .build()
                .get()
                .request(new ISuccess<Result<ZyIndicatorData>>() {
                    @Override
                    public void success(Result<ZyIndicatorData> response) {
                        ZyIndicatorData data = response.getData();
                        if (listener != null) {
                            if (response.getData() != null) {
                                // Only a non-null result is cached; the listener is called even
                                // when the data is null.
                                KChartDataManager.getInstance().setZyIndicatorData(symbol, patternName, period, response.getData());
                            }
                            listener.getZyIndicatorData(pattern, response.getData());
                        }
                    }
                });
    }
}
