/*
 * Exposes native app functions to JavaScript running in a WebView. Each @JavascriptInterface
 * method parses the page's string or JSON arguments and then opens a stock, image, search or chat
 * screen, stores or reads H5 cache entries, or posts values to LiveBus channels. Answers go back
 * to the page as "javascript:fn(...)" strings passed to webFragment.evaluateJavascript on the main
 * thread. Quote requests keep a single push subscription, which is replaced on each new result and
 * released at the activity's onDestroy. Paging of stock lists is shared with
 * QuickSwitchStockController through loadMode, pageCallback and currentPage: nextPage asks the
 * page for more rows, and the page's next callNativeStockDetailByMarkets call delivers them.
 */
package com.telrerel.yxg.web;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.telrerel.lib_common.bus.LiveBus;
import com.telrerel.lib_common.config.AppContextHolder;
import com.telrerel.lib_common.ui.loading.LoadingDialog;
import com.telrerel.lib_common.util.android.ActivityStack;
import com.telrerel.lib_common.util.android.DensityUtils;
import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_network.util.GsonUtil;
import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.lib_common.view.activity.PermissionCheckerActivity;
import com.telrerel.yxg.callback.AbstractListDataCallback;
import com.telrerel.yxg.callback.SymbolSelectCallback;
import com.telrerel.yxg.db.h5.H5Cache;
import com.telrerel.yxg.db.h5.H5DbManager;
import com.telrerel.yxg.db.stock.StockDbManager;
import com.telrerel.yxg.db.stock.StockDigest;
import com.telrerel.yxg.finance.MarketDataRepository2;
import com.telrerel.yxg.finance.PushListeners;
import com.telrerel.yxg.module.bean.BaseStock;
import com.telrerel.yxg.module.bean.BrokerSet;
import com.telrerel.yxg.module.bean.H5StockBean;
import com.telrerel.yxg.module.bean.MyGroupsBean;
import com.telrerel.yxg.module.bean.OSSNoticeBean;
import com.telrerel.yxg.module.bean.ProxyParamsBean;
import com.telrerel.yxg.module.bean.SimpleStock;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.module.bean.SymbolMark;
import com.telrerel.yxg.module.bean.TaskStatusBean;
import com.telrerel.yxg.module.bean.TickPush;
import com.telrerel.yxg.module.bean.WebStockListBean;
import com.telrerel.yxg.module.bean.stock.StockDetailBean;
import com.telrerel.yxg.network.chat.PushSocketManager;
import com.telrerel.yxg.user.AppConfigStore;
import com.telrerel.yxg.user.UserConfig;
import com.telrerel.yxg.utils.DialogUtils;
import com.telrerel.yxg.utils.LocalRecordsUtils;
import com.telrerel.yxg.utils.OptionalStockListUtil;
import com.telrerel.yxg.utils.OssUploadUtils;
import com.telrerel.yxg.utils.ProxyRequestUtils;
import com.telrerel.yxg.utils.Tool;
import com.telrerel.yxg.utils.market.QuickSwitchStockController;
import com.telrerel.yxg.utils.market.Stocks;
import com.telrerel.yxg.utils.share.ShareUtil;
import com.telrerel.yxg.view.activities.image.BigImageActivity;
import com.telrerel.yxg.view.activities.image.H5BigImageActivity;
import com.telrerel.yxg.view.activities.market.HkStockDetailActivity;
import com.telrerel.yxg.view.activities.market.KlineLandscapeActivity;
import com.telrerel.yxg.view.activities.market.NewSearchActivity;
import com.telrerel.yxg.view.activities.market.StockIndexActivity;
import com.telrerel.yxg.view.activities.topiccircle.PrivateWorkChatActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements IDataProvider so QuickSwitchStockController can ask for further pages of a stock list
 * through nextPage, once callNativeStockDetailByMarkets has registered this instance.
 */
public class WebJsBridge implements QuickSwitchStockController.IDataProvider {
    /**
     * Quote source bound to the activity's lifecycle; getStockQuotation uses it to load the page's
     * requested symbols.
     */
    private MarketDataRepository2 quoteLoader;
    private Activity activity;
    private WebFragment webFragment;
    private Gson gson;
    /**
     * Reused by every callNativePicture call and cleared before each list is rebuilt, so the image
     * viewer gets only the current request's URLs.
     */
    private ArrayList<String> imageUrls = new ArrayList<>();
    /**
     * Bridge methods are invoked off the main thread, so activity launches, LiveBus writes and
     * evaluateJavascript calls are posted through this handler.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * The one live quote subscription: getStockQuotation replaces it on each result, and the
     * lifecycle observer releases it on destroy.
     */
    private PushListeners.Listener quotePushListener;

    /**
     * The activity must also be a LifecycleOwner; the casts below throw ClassCastException
     * otherwise.
     */
    public WebJsBridge(Activity activity, WebFragment webFragment) {
        this.activity = activity;
        this.webFragment = webFragment;
        this.quoteLoader = new MarketDataRepository2((LifecycleOwner) activity);
        ((LifecycleOwner) activity).getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(LifecycleOwner owner) {
                if (quotePushListener != null) {
                    PushSocketManager.getInstance().unsubscribe(quotePushListener);
                    quotePushListener = null;
                }
            }
        });
        this.gson = GsonUtil.getGson();
    }

    /**
     * 展示图片
     *
     * @param title     标题
     * @param content   内容
     * @param paths     列表链接
     * @param imageLink 图片链接
     */
    @JavascriptInterface
    public void callNativePicture(String title, String content, String[] paths, String imageLink) {
        // Returns early only when both sources are missing; a single image link or a non-empty
        // list is enough to continue.
        if ((paths == null || paths.length == 0) && StringUtils.isEmpty(imageLink)) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                //优先判断是否传入的单张图片，否则默认是列表
                if (paths == null || paths.length == 0) {
                    // Single-image case: only imageLink is shown, handed over as bytes.
                    BigImageActivity.startBigImage(activity, imageLink.getBytes());
                } else {
                    imageUrls.clear();
                    // With imageLink set, it is placed first and duplicates are removed from the
                    // rest, e.g. imageLink "b" and paths ["a","b","c"] give ["b","a","c"], opened
                    // at "b".
                    if (!StringUtils.isEmpty(imageLink)) {
                        imageUrls.add(imageLink);
                        for (String url : paths) {
                            if (!url.equals(imageLink)) {
                                imageUrls.add(url);
                            }
                        }
                        H5BigImageActivity.start(activity, imageLink, imageUrls);
                    } else {
                        for (String url : paths) {
                            imageUrls.add(url);
                        }
                        // Without imageLink the list keeps the page's order and opens at its first
                        // entry.
                        H5BigImageActivity.start(activity, paths[0], imageUrls);
                    }
                }
            }
        });
    }

    /**
     * h5个股详情
     *
     * @param symbol         symbol
     * @param code           code
     * @param indicatorCodes 指标code
     */
    @JavascriptInterface
    public void callNativeStockDetail(String symbol, String code, String indicatorCodes) {
        // Only the symbol is copied into the detail bean, so an empty symbol has nothing to open.
        if (StringUtils.isEmpty(symbol)) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                StockDetailBean stockDetailBean = new StockDetailBean();
                stockDetailBean.symbol = symbol;
                // No indicator codes opens the normal detail screen; otherwise the landscape chart
                // opens for this one stock with those indicator codes.
                if (CollectionUtils.isEmpty(indicatorCodes)) {
                    StockIndexActivity.startStockDetail(activity, stockDetailBean, true);
                } else {
                    List<StockDetailBean> beans = new ArrayList<>();
                    beans.add(stockDetailBean);
                    KlineLandscapeActivity.start(activity, 2,
                            indicatorCodes, beans, 0, true, 0);
                }
            }
        });
    }

    /**
     * h5个股详情
     *
     * @param dzSymbol symbol
     * @param dzCode   code
     * @param dzMarket market
     */
    @JavascriptInterface
    public void callNativeStockDetailByMarket(String dzSymbol, String dzCode, int dzMarket) {
        // A market of -1 cannot be mapped to a detail screen, so the user gets a toast and nothing
        // opens.
        if (dzMarket == -1) {
            ToastUtils.showToast("该股票信息异常，无法查看详情");
            return;
        }
        // US-market stocks fall outside both branches below, so nothing opens for them.
        if (!Stocks.isUSStock(dzMarket)) {
            mainHandler.post(() -> {
                // Markets other than SZ, SH and BJ open HkStockDetailActivity with a one-element
                // list; the three A-share markets open StockIndexActivity.
                if (!Stocks.isSZMarket(dzMarket) && !Stocks.isSHMarket(dzMarket) && !Stocks.isBJMarket(dzMarket)) {
                    List<BaseStock> baseStocks = new ArrayList<>(1);
                    BaseStock baseStock = new BaseStock();
                    baseStock.code = dzCode;
                    baseStock.symbol = dzSymbol;
                    baseStock.marketId = dzMarket;
                    baseStocks.add(baseStock);
                    HkStockDetailActivity.start(activity, baseStocks);
                } else {
                    //a股
                    StockDetailBean stockDetailBean = new StockDetailBean();
                    stockDetailBean.symbol = dzSymbol;
                    stockDetailBean.code = dzCode;
                    stockDetailBean.market = dzMarket;
                    StockIndexActivity.startStockDetail(activity, stockDetailBean, true);
                }
            });
        }
    }

    /**
     * 我的合同签约
     */
    @JavascriptInterface
    public void orderContractSigned(String path) {
        if (StringUtils.isEmpty(path)) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Publishes the signed path on the "servier_ok" channel for other screens to
                // observe; it runs inside the posted runnable so setValue happens on the main
                // thread.
                LiveBus.getInstance().getChannel("servier_ok").setValue(path);
            }
        });
    }

    /**
     * 分享
     *
     * @param title 标题
     * @param url   分享链接
     */
    @JavascriptInterface
    public void share(String title, String content, String imageUrl, String url) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!StringUtils.isEmpty(url)) {
                    // Sharing runs only when a URL is given; the URL and title are what reach
                    // ShareUtil.
                    ShareUtil.shareDiagnose(activity, url, title, null, "", true, null, false);
                }
            }
        });

    }

    /**
     * 返回
     *
     * @param content 内容(暂无)
     */
    @JavascriptInterface
    public void goBack(String content) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The "open_service" value is published before finish() so observers in other
                // screens learn the outcome as this one closes.
                LiveBus.getInstance().getChannel("open_service").setValue("开通成功");
                activity.finish();
            }
        });
    }

    @JavascriptInterface
    public void addOptionalStocks(String stockStr) {
        // Parses the page's group JSON and replaces the whole optional-stock list with it.
        List<MyGroupsBean> myGroupsBeans = gson.fromJson(stockStr, new TypeToken<List<MyGroupsBean>>() {
        }.getType());
        OptionalStockListUtil.getInstance().setList(myGroupsBeans);
    }


    /**
     * 打开新的webView
     *
     * @param url url
     */
    @JavascriptInterface
    public void openNewWebView(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Ignores an empty URL; otherwise opens a new WebActivity with empty extra fields,
        // directly from the bridge thread.
        WebActivity.start(activity, url, "", "");
    }

    /***
     * 营销页关闭
     */
    @JavascriptInterface
    public void closeLdy() {
        // Finishes WebActivity instances through ActivityStack rather than finishing only this
        // bridge's activity.
        ActivityStack.finishActivity(WebActivity.class);
    }

    /**
     * 重新扫码
     **/
    @JavascriptInterface
    public void againScanCode() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Signals a fresh scan on "h5_open_qrcode" before closing this page, so the
                // listener can reopen the scanner.
                LiveBus.getInstance().getChannel("h5_open_qrcode").setValue("againScanCode");
                activity.finish();
            }
        });
    }

    /***
     * 打开股票搜索
     * @param indicatorCodes 指标code
     */
    @JavascriptInterface
    public void openAppSearchPage(String indicatorCodes) {
        // indicatorCodes is a JSON integer array such as "[1,2]"; false tells the search screen
        // that no result is returned to the page.
        ArrayList<Integer> t = gson.fromJson(indicatorCodes, new TypeToken<ArrayList<Integer>>() {
        }.getType());
        NewSearchActivity.start(activity, t, false);
    }

    /***
     * 打开股票搜索(需要返回值)
     * @param indicatorCodes 指标code
     */
    @JavascriptInterface
    public void openAppSearchPageGetValue(String indicatorCodes, String functionName) {
        ArrayList<Integer> t = gson.fromJson(indicatorCodes, new TypeToken<ArrayList<Integer>>() {
        }.getType());
        // Starts the search and then registers a callback on the fragment, so a chosen symbol is
        // sent back to the page's functionName.
        NewSearchActivity.start(activity, t, true);
        if (webFragment != null) {
            webFragment.setWebSearchListener(new SymbolSelectCallback() {
                @Override
                public void onSymbolSelected(Symbol symbol) {
                    pushSymbolToJs(symbol, functionName);
                }
            });
        }
    }

    @JavascriptInterface
    public void closeLoading() {
        LoadingDialog.dismiss();
    }

    /**
     * Sends one symbol as JSON inside single quotes, e.g. javascript:fn('{...}'), on the main
     * thread.
     */
    private void pushSymbolToJs(Symbol symbol, String functionName) {
        mainHandler.post(() -> {
            StringBuilder builder = new StringBuilder();
            builder.append("javascript:").append(functionName).append("('").append(gson.toJson(symbol)).append("')");
            if (webFragment != null) {
                webFragment.evaluateJavascript(builder.toString());
            }
        });
    }

    /**
     * Sends a symbol list as a JSON array inside a backtick template literal rather than single
     * quotes.
     */
    private void pushSymbolListToJs(List<Symbol> symbols, String functionName) {
        mainHandler.post(() -> {
            String jsonString = String.valueOf(gson.toJsonTree(symbols, new TypeToken<List<Symbol>>() {
            }.getType()).getAsJsonArray()).replace("NaN", "null"); // 将系统插入的NaN替换为null
            StringBuilder builder = new StringBuilder();
            builder.append("javascript:").append(functionName).append("(`").append(jsonString).append("`)");
            if (webFragment != null) {
                webFragment.evaluateJavascript(builder.toString());

            }
        });
    }

    @JavascriptInterface
    public void getStockQuotation(String jsonStr, String functionName, String pushCallback) {
        // jsonStr is a JSON array of SimpleStock entries naming the stocks to quote.
        List<SimpleStock> codes = gson.fromJson(jsonStr, new TypeToken<List<SimpleStock>>() {
        }.getType());
        quoteLoader.requestSymbolsWithInfo(codes, new AbstractListDataCallback<Symbol>() {
            @Override
            public void onUpdateDataList(List<Symbol> dataList, int updateFlag, String nextPageKey) {
                super.onUpdateDataList(dataList, updateFlag, nextPageKey);
                // Drops the previous subscription first, so only the symbols from the latest
                // request keep pushing updates.
                if (quotePushListener != null) {
                    PushSocketManager.getInstance().unsubscribe(quotePushListener);
                }
                // The snapshot goes to functionName; later pushes for the same symbols go to
                // pushCallback.
                pushSymbolListToJs(dataList, functionName);
                List<SymbolMark> marks = new ArrayList<>();
                for (Symbol symbol : dataList) {
                    // Push marks come from the returned symbols' market and code, not from the
                    // request, so unresolved codes are not subscribed.
                    marks.add(new SymbolMark(symbol.market, symbol.code));
                }
                quotePushListener = new PushListeners.Listener() {
                    @Override
                    public void onQuoteListPush(List<Symbol> symbolList) {
                        pushSymbolListToJs(symbolList, pushCallback);
                    }

                    @Override
                    public void onBrokerSetPush(BrokerSet brokerSet) {
                    }

                    @Override
                    public void onServerTimePush(String serverTime) {
                    }

                    @Override
                    public void onTickListPush(List<TickPush> tickList) {
                    }
                };
                // Subscribes after the snapshot has been queued, so the page receives its first
                // list before any pushed update.
                PushSocketManager.getInstance().subscribe(marks, quotePushListener);
            }

            @Override
            public void onUpdateEmptyList(String message) {
                super.onUpdateEmptyList(message);
                // An empty result still calls functionName with an empty array, so the page's
                // callback fires in every outcome.
                pushSymbolListToJs(new ArrayList<>(), functionName);
            }

            @Override
            public void onUpdateError(int errorCode, String errorMsg) {
                super.onUpdateError(errorCode, errorMsg);
                // Errors also answer with an empty array, the same as an empty result.
                pushSymbolListToJs(new ArrayList<>(), functionName);
            }
        });
    }

    @JavascriptInterface
    public void setCacheData(String cacheDataJson) {
        // The page sends JSON with key, expirationTime and time; the full original JSON is stored
        // as the entry's data.
        JsonObject jsonObject = new Gson().fromJson(cacheDataJson, JsonObject.class);
        H5Cache cache = new H5Cache();
        String key = jsonObject.get("key").getAsString();
        // An empty key stops here and nothing is saved.
        if (CollectionUtils.isEmpty(key)) {
            return;
        }
        cache.key = key;
        cache.expirationTime = jsonObject.get("expirationTime").getAsLong();
        cache.time = jsonObject.get("time").getAsLong();
        cache.data = cacheDataJson;
        H5DbManager.save(cache);
    }

    @JavascriptInterface
    public void readCacheData(String key, String functionName) throws JSONException {
        // The lookup and the reply both run on the main thread, and the reply always uses the same
        // functionName.
        mainHandler.post(() -> {
            if (CollectionUtils.isEmpty(key)) {
                return;
            }
            H5Cache userDataListDbEntity = H5DbManager.getCacheByKey(key);
            String callMethod = null;
            try {
                // expirationTime 0 means the entry never expires; otherwise it counts only while
                // expirationTime is at least the current epoch milliseconds, e.g. 1000 against a
                // clock of 2000 is a miss.
                if (userDataListDbEntity != null && (userDataListDbEntity.expirationTime == 0 || userDataListDbEntity.expirationTime >= System.currentTimeMillis())) {
                    // A hit returns the whole JSON stored by setCacheData, including its key and
                    // times.
                    JSONObject jsonObject = new JSONObject(userDataListDbEntity.data);
                    StringBuilder builder = new StringBuilder();
                    builder.append("javascript:").append(functionName).append("('").append(jsonObject).append("')");
                    callMethod = builder.toString();
                } else {
                    // A miss or an expired entry returns only {"key":key}, so the page can tell
                    // that no data came back.
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("key", key);
                    StringBuilder builder = new StringBuilder();
                    builder.append("javascript:").append(functionName).append("('").append(jsonObject).append("')");
                    callMethod = builder.toString();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (webFragment != null) {
                webFragment.evaluateJavascript(callMethod);
            }
        });
    }

    @JavascriptInterface
    public int getStatusBarHeight() {
        // Status bar height converted from pixels to dp so the page can use it as a CSS length.
        return DensityUtils.pxToDp(Tool.getStatusBarHeight(activity));
    }

    @JavascriptInterface
    public String getAppInfoDatas() {
        // Returned synchronously as a JSON string with fixed app and biz names plus the user's
        // xueguan code.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("appName", "yxg");
        jsonObject.addProperty("bizName", "yxg");
        jsonObject.addProperty("xueguanCode", UserConfig.getInstance().getXueGuanCode());
        // xueguanName is added only when the user info exists and has a non-empty name.
        if (UserConfig.getInstance().getXueGuanInfo() != null && !CollectionUtils.isEmpty(UserConfig.getInstance().getXueGuanInfo().getName())) {
            jsonObject.addProperty("xueguanName", UserConfig.getInstance().getXueGuanInfo().getName());
        }
        // The title comes from the fragment and is added only when it is non-empty.
        if (!CollectionUtils.isEmpty(activity) && !CollectionUtils.isEmpty(webFragment.title)) {
            jsonObject.addProperty("title", webFragment.title);
        }
        return GsonUtil.getGson().toJson(jsonObject);
    }

    @JavascriptInterface
    public void callNativeStockDetailByMarkets(String codes) {
        // The page sends list, functionName, pageNum, pageCount, openIndex and indicator in one
        // JSON object.
        WebStockListBean webStockListBean = GsonUtil.getGson().fromJson(codes, WebStockListBean.class);
        List<StockDetailBean> beans = new ArrayList<>();
        for (WebStockListBean.ListBean bean : webStockListBean.list) {
            StockDetailBean stockDetailBean = new StockDetailBean();
            stockDetailBean.symbol = bean.symbol;
            stockDetailBean.code = bean.code;
            // market arrives as a string and is parsed to int; an empty value leaves the bean's
            // default market.
            if (!TextUtils.isEmpty(bean.market)) {
                stockDetailBean.market = Integer.parseInt(bean.market);
            }
            beans.add(stockDetailBean);
        }
        // Saved for nextPage, which calls this function asking for page currentPage + 1.
        pageCallback = webStockListBean.functionName;
        currentPage = webStockListBean.pageNum;
        // A call answering nextPage appends its rows to the controller instead of opening a
        // screen, then resets loadMode so the next call opens a screen again.
        if (loadMode.equals("next")) {
            QuickSwitchStockController.getInstance().setNextData(beans, activity.hashCode());
            loadMode = "";
        } else {
            // Registers this bridge under the activity's hash code, the key the opened screen gets
            // back when there is more than one page.
            QuickSwitchStockController.getInstance().registerDataProvider(activity.hashCode(), this);
            if (CollectionUtils.isEmpty(webStockListBean.indicator)) {
                // With no indicator the detail screen opens, otherwise the landscape chart; a
                // pageCount of 1 passes 0 instead of the activity hash code.
                StockIndexActivity.startStockDetail(activity, webStockListBean.indicator, beans, webStockListBean.openIndex, true,
                        webStockListBean.pageCount == 1 ? 0 : activity.hashCode());
            } else {
                KlineLandscapeActivity.start(activity, 2, webStockListBean.indicator, beans, webStockListBean.openIndex, true,
                        webStockListBean.pageCount == 1 ? 0 : activity.hashCode());
            }
        }
    }

    /**
     * Set to "next" by nextPage and consumed by the following callNativeStockDetailByMarkets call.
     */
    private String loadMode = "";
    /**
     * Page function and current page saved from the last stock-list call, used to request the next
     * page.
     */
    private String pageCallback = "";
    private int currentPage = 0;

    @Override
    public void nextPage() {
        loadMode = "next";
        StringBuilder builder = new StringBuilder();
        builder.append("javascript:").append(pageCallback).append("(-1,").append(currentPage + 1).append(")");
        if (webFragment != null) {
            webFragment.evaluateJavascript(builder.toString());
        }
    }

    @Override
    public void lastPage() {

    }

    /**
     * 文章注入
     * @param code 文章信息json
     */
    @JavascriptInterface
    public void articleInject(String code) {
        // Parses the article JSON on the main thread and records it as a recent H5 entry; empty
        // input records nothing.
        mainHandler.post(() -> {
            if(!CollectionUtils.isEmpty(code)) {
                Gson gson = new Gson();
                JsonObject jsonObject = gson.fromJson(code, JsonObject.class);
                LocalRecordsUtils.toAssembleH5Recently(jsonObject);
            }
        });
    }

    @JavascriptInterface
    public void switchWebViewMode(int mode) {
        // Only a WebActivity host is rotated: mode 1 sets landscape and any other value sets
        // portrait.
        if (activity instanceof WebActivity) {
            if (mode == 1) {
                //横屏
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    }

    @JavascriptInterface
    public String queryIsStockSymbol(String stringArray) {
        // Returns "" for empty input, an empty parsed list or no matches in the local stock
        // database.
        if (CollectionUtils.isEmpty(stringArray)) {
            return "";
        }
        Gson gson = GsonUtil.getGson();
        List<String> codes = gson.fromJson(stringArray, new TypeToken<List<String>>() {
        }.getType());
        if (CollectionUtils.isEmpty(codes)) {
            return "";
        }
        List<StockDigest> stocks = StockDbManager.getStockByStockList(codes);
        if (CollectionUtils.isEmpty(stocks)) {
            return "";
        }
        List<H5StockBean> beans = new ArrayList<>();
        // Each matched stock maps to symbol, code and market from the local stock database, using
        // dzCode and dzMarket.
        for (StockDigest stockDigest : stocks) {
            H5StockBean bean = new H5StockBean();
            bean.setSymbol(stockDigest.symbol);
            bean.setCode(stockDigest.dzCode);
            bean.setMarket(stockDigest.dzMarket);
            beans.add(bean);
        }

        // Returned synchronously as a JSON array of H5StockBean entries.
        return gson.toJson(beans);
    }

    /**
     * 传递文章标题
     */
    @JavascriptInterface
    public void sendArticleTitle(String articleTitle) {
        // The page's article title becomes the fragment's share title; empty titles are ignored.
        if (webFragment != null && !CollectionUtils.isEmpty(articleTitle)) {
            webFragment.setShareTitle(articleTitle);
        }
    }

    /**
     * 打开客服
     */
    @JavascriptInterface
    public void callNativeKfPage() {
        PrivateWorkChatActivity.startPrivateWorkChat(activity, 0, null, 10);
    }

    @JavascriptInterface
    public void copyText(String text) {
        // Without an activity there is no context for the clipboard, so nothing is copied.
        if (CollectionUtils.isEmpty(activity)) {
            return;
        }
        Tool.copyToClipboards(activity, text);
    }

    /**
     * 跳转勋章界面或者弹窗
     */
    @JavascriptInterface
    public void callNativeMedalLayer(int id, int to) {
        if (webFragment != null) {
            // The medal id and target value are passed straight to the fragment, which decides
            // what to show.
            webFragment.toGetMedalInfo(id, to);
        }
    }

    /**
     * 开启录音
     */
    @JavascriptInterface
    public void openRecording() {
        // Like the proxy, upload, task and share entries below, this does nothing while
        // webFragment.noContainDomain() is true.
        if (webFragment == null || webFragment.noContainDomain()) return;
        // Only a PermissionCheckerActivity host can start audio recording.
        if (activity != null && activity instanceof PermissionCheckerActivity) {
            ((PermissionCheckerActivity) activity).openAudio();
        }
    }

    /**
     * 代理请求
     */
    @JavascriptInterface
    public void setProtocolProxy(String json, String functionName) {
        if (webFragment == null || webFragment.noContainDomain()) return;
        // The request is described by the page's JSON; the response is serialized and returned to
        // functionName through the app-wide main handler.
        ProxyParamsBean proxyParamsBean = gson.fromJson(json, ProxyParamsBean.class);
        ProxyRequestUtils.proxyRequest(proxyParamsBean, (LifecycleOwner) activity, new ProxyRequestUtils.CallBackListener() {
            @Override
            public void onResponse(Object obj) {
                AppContextHolder.getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        StringBuilder builder = new StringBuilder();
                        builder.append("javascript:").append(functionName).append("('").append(gson.toJson(obj)).append("')");
                        if (webFragment != null) {
                            webFragment.evaluateJavascript(builder.toString());
                        }
                    }
                });
            }

        });
    }

    /**
     * 上传图片
     */
    @JavascriptInterface
    public void uploadOSS(String json, String functionName) {
        if (webFragment == null || webFragment.noContainDomain()) return;
        // Any exception while parsing or starting the upload is caught and ignored, so the page
        // receives no callback in that case.
        try {
            OSSNoticeBean ossNoticeBean = gson.fromJson(json, OSSNoticeBean.class);
            // Uploads only when the parsed bean is present and its upload flag is 1.
            if (!CollectionUtils.isEmpty(ossNoticeBean) && ossNoticeBean.getUpload() == 1) {
                OssUploadUtils.getAliSignUrl(ossNoticeBean, new OssUploadUtils.CallBackListener() {
                    @Override
                    public void onResponse(Object obj) {
                        AppContextHolder.getMainHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                StringBuilder builder = new StringBuilder();
                                builder.append("javascript:").append(functionName).append("('").append(gson.toJson(obj)).append("')");
                                if (webFragment != null) {
                                    webFragment.evaluateJavascript(builder.toString());
                                }
                            }
                        });

                    }
                });
            }
        } catch (Exception e) {

        }
    }


    @JavascriptInterface
    public void nativeTaskStatus(String json) {
        if (webFragment == null || webFragment.noContainDomain()) return;
        if (!CollectionUtils.isEmpty(json)) {
            TaskStatusBean taskStatusBean = gson.fromJson(json, TaskStatusBean.class);
            // Only the "visitCallNotice" task name is handled; its finish flag is written to the
            // shared AppConfigStore field.
            if ("visitCallNotice".equals(taskStatusBean.getTaskName())) {
                AppConfigStore.visitCallNoticeFinished = taskStatusBean.isFinish();
            }
        }
    }
    @JavascriptInterface
    public void callNativeShare(String copyImg) {
        if (webFragment == null || webFragment.noContainDomain()) return;
        if (!CollectionUtils.isEmpty(copyImg)) {
            // A non-empty image string opens the photo share dialog on the host activity.
            DialogUtils.showPhotoShareDialog(activity, copyImg);
        }
    }
}
