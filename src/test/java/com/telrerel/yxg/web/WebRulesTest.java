package com.telrerel.yxg.web;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.Gson;
import com.telrerel.yxg.MainApp;
import com.telrerel.yxg.flutter.DefaultFlutterActivity;
import com.telrerel.yxg.module.bean.InboxMessageBean;
import com.telrerel.yxg.module.bean.stock.StockDetailBean;
import com.telrerel.yxg.server.StubServer;
import com.telrerel.yxg.utils.download.DownloadCallback;
import com.telrerel.yxg.utils.download.DownloadManager;
import com.telrerel.yxg.utils.topic.NoticeMsgDispatchUtils;
import com.telrerel.yxg.view.activities.file.FileBrowserActivity;
import com.telrerel.yxg.view.activities.market.HkStockDetailActivity;
import com.telrerel.yxg.view.activities.market.KlineLandscapeActivity;
import com.telrerel.yxg.view.activities.market.StockIndexActivity;
import com.telrerel.yxg.view.activities.scheme.NewSchemeActivity;
import com.telrerel.yxg.view.dialog.LoadingDialog;
import com.telrerel.yxg.view.dialog.LoadingDialogHelper;
import com.telrerel.yxg.view.dialog.MedalInfoDialog;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static com.telrerel.yxg.MainApp.next;
import static com.telrerel.yxg.MainApp.waitFor;
import static com.telrerel.yxg.web.WebApp.bridge;
import static com.telrerel.yxg.web.WebApp.call;
import static com.telrerel.yxg.web.WebApp.dialog;
import static com.telrerel.yxg.web.WebApp.started;
import static com.telrerel.yxg.web.WebApp.webView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Rules the web and Flutter jobs rest on: links a page follows, the proxy whitelist, the camp notice, Flutter stock branches, refusals. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class WebRulesTest {

    @Before
    public void setUp() throws Exception {
        WebApp.signedIn();
    }

    /** A PDF link opens the file viewer, an app-scheme link goes out as a VIEW intent, a web link stays in the page. */
    @Test
    public void linksOfAPage() {
        WebView view = webView(WebJobsTest.articlePage());
        WebViewClient client = shadowOf(view).getWebViewClient();
        String server = StubServer.get().httpUrl();
        assertTrue(client.shouldOverrideUrlLoading(view, server + "/files/report.pdf"));
        assertEquals(FileBrowserActivity.class.getName(), started().getComponent().getClassName());
        assertTrue(client.shouldOverrideUrlLoading(view, "yxg-prod://stock?symbol=600519"));
        Intent scheme = started();
        assertEquals(Intent.ACTION_VIEW, scheme.getAction());
        assertEquals("yxg-prod://stock?symbol=600519", scheme.getDataString());
        assertFalse(client.shouldOverrideUrlLoading(view, server + "/h5/next"));
    }

    /** Pages open from the app's trusted domains only (its own and this machine's), so only they reach the request proxy. */
    @Test
    public void proxyOnlyForTheAppsDomain() {
        String request = "{\"url\":\"/api/v2/uc/config/common/list\",\"method\":\"POST\",\"params\":{\"configKeys\":[\"sms\"]}}";
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        WebActivity.start(from, "https://other.example/h5/tools", "工具", "");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        WebActivity.start(from, "https://m.advisor.example/h5/tools", "工具", "");
        WebActivity ownPage = next(WebActivity.class);
        WebView own = webView(ownPage);
        bridge(ownPage).setProtocolProxy(request, "onProxy");
        waitFor("proxy answer", () -> String.valueOf(shadowOf(own).getLastEvaluatedJavascript()).startsWith("javascript:onProxy('"));
        assertTrue(shadowOf(own).getLastEvaluatedJavascript().contains("\"code\":0"));
    }

    /** A training-camp notice opens the camp, but not a second time while the camp is the top screen. */
    @Test
    public void campNoticeOpensOneCamp() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        InboxMessageBean notice = new Gson().fromJson("{\"appCode\":104}", InboxMessageBean.class);
        NoticeMsgDispatchUtils.dispatchMessage(from, notice, null, null, null);
        assertEquals("/KlineTrainCampPage", next(DefaultFlutterActivity.class).getRoute());
        NoticeMsgDispatchUtils.dispatchMessage(from, notice, null, null, null);
        waitFor("second notice handled", () -> true);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** Flutter's stock detail: a broken market is refused with a message, an HK stock opens the HK detail. */
    @Test
    public void flutterStockDetailByMarket() {
        DefaultFlutterActivity camp = WebJobsTest.trainingCamp();
        call(camp, "nativeOpenStockDetail", "{\"stockList\":[{\"symbol\":\"X\",\"code\":\"X\",\"market\":-1}],\"position\":0}");
        assertEquals("该股票信息异常，无法查看详情", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        call(camp, "nativeOpenStockDetail", "{\"stockList\":[{\"symbol\":\"00700\",\"code\":\"00700\",\"market\":2002}],\"position\":0}");
        assertEquals(HkStockDetailActivity.class.getName(), started().getComponent().getClassName());
    }

    /** What a page asks for is refused where the server or the link says no: a medal not earned, a mini program without id. */
    @Test
    public void refusedMedalAndMiniProgram() {
        WebActivity page = WebJobsTest.articlePage();
        bridge(page).callNativeMedalLayer(2, 0);
        waitFor("medal refused", () -> "尚未获得该勋章".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(dialog(MedalInfoDialog.class));
        WebViewClient client = shadowOf(webView(page)).getWebViewClient();
        assertTrue(client.shouldOverrideUrlLoading(webView(page), "yxg-prod://wx_mini"));
        Robolectric.buildActivity(NewSchemeActivity.class, started()).setup();
        assertEquals("小程序id为空", ShadowToast.getTextOfLatestToast());
    }

    /** Flutter's stock list with an A share tapped: the A-share detail pages only the list's stocks of its own markets. */
    @Test
    public void flutterStockListKeepsTheDetailsMarkets() {
        call(WebJobsTest.trainingCamp(), "nativeOpenStockDetail", "{\"stockList\":[{\"symbol\":\"00700.HK\",\"code\":\"00700\",\"market\":2002},"
                + "{\"symbol\":\"600519\",\"code\":\"600519\",\"market\":1}],\"position\":1}");
        Intent detail = started();
        assertEquals(StockIndexActivity.class.getName(), detail.getComponent().getClassName());
        List<StockDetailBean> stocks = detail.getParcelableArrayListExtra("BUNDLE_STOCK_LIST");
        assertEquals(1, stocks.size());
        assertEquals("600519.SS", stocks.get(0).symbol);
    }

    /** A page's stock list with an entry without symbol before the tapped one: the detail opens on the tapped stock. */
    @Test
    public void pageStockListSkipsAnEntryWithoutSymbol() {
        bridge(WebJobsTest.articlePage()).callNativeStockDetailByMarkets("{\"list\":[{\"symbol\":\"\",\"code\":\"\",\"market\":\"\"},"
                + "{\"symbol\":\"600519.SH\",\"code\":\"600519\",\"market\":\"1\"},{\"symbol\":\"601318.SH\",\"code\":\"601318\",\"market\":\"1\"}],"
                + "\"openIndex\":2,\"functionName\":\"onPage\",\"pageNum\":1,\"pageCount\":1}");
        Intent detail = started();
        assertEquals(StockIndexActivity.class.getName(), detail.getComponent().getClassName());
        List<StockDetailBean> stocks = detail.getParcelableArrayListExtra("BUNDLE_STOCK_LIST");
        assertEquals("601318.SH", stocks.get(detail.getIntExtra(StockIndexActivity.BUNDLE_POSITION, 0)).symbol);
    }

    /** The same list asked for with an indicator: the landscape chart opens on the tapped stock. */
    @Test
    public void pageStockListWithIndicatorSkipsAnEntryWithoutSymbol() {
        bridge(WebJobsTest.articlePage()).callNativeStockDetailByMarkets("{\"list\":[{\"symbol\":\"\",\"code\":\"\",\"market\":\"\"},"
                + "{\"symbol\":\"600519.SH\",\"code\":\"600519\",\"market\":\"1\"},{\"symbol\":\"601318.SH\",\"code\":\"601318\",\"market\":\"1\"}],"
                + "\"openIndex\":2,\"functionName\":\"onPage\",\"pageNum\":1,\"pageCount\":1,\"indicator\":\"MACD\"}");
        Intent chart = started();
        assertEquals(KlineLandscapeActivity.class.getName(), chart.getComponent().getClassName());
        List<StockDetailBean> stocks = chart.getParcelableArrayListExtra("BUNDLE_STOCK_LIST");
        assertEquals("601318.SH", stocks.get(chart.getIntExtra("BUNDLE_POSITION", 0)).symbol);
    }

    /** A page's stock list whose tapped entry has no market suffix: a message, and neither the detail nor the landscape chart opens the next stock. */
    @Test
    public void pageStockListRefusesATappedEntryWithoutSuffix() {
        String list = "{\"list\":[{\"symbol\":\"600519\",\"code\":\"600519\",\"market\":\"1\"},"
                + "{\"symbol\":\"601318.SH\",\"code\":\"601318\",\"market\":\"1\"}],"
                + "\"openIndex\":0,\"functionName\":\"onPage\",\"pageNum\":1,\"pageCount\":1";
        WebActivity page = WebJobsTest.articlePage();
        bridge(page).callNativeStockDetailByMarkets(list + "}");
        waitFor("refused", () -> "无法查询该股票数据".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        ShadowToast.reset();
        bridge(page).callNativeStockDetailByMarkets(list + ",\"indicator\":\"MACD\"}");
        waitFor("refused", () -> "无法查询该股票数据".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** A loading dialog shown as one the user may cancel closes on the back key. */
    @Test
    public void aCancellableLoadingDialogClosesOnBack() {
        LoadingDialogHelper.showLoading(Robolectric.buildActivity(Activity.class).setup().get(), true);
        MainApp.idle();
        LoadingDialog loading = dialog(LoadingDialog.class);
        loading.onBackPressed();
        assertFalse(loading.isShowing());
    }

    /** A file (as the PDF viewer downloads it) whose server stops sending before its end: the download fails and its progress reports stop. */
    @Test
    public void aDownloadCutOffByTheServerFailsAndItsProgressStops() throws Exception {
        HttpServer cut = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        cut.createContext("/", ex -> {
            ex.sendResponseHeaders(200, 1000);
            ex.getResponseBody().write(new byte[10]);
            ex.close();
        });
        cut.start();
        AtomicInteger reports = new AtomicInteger();
        AtomicBoolean failed = new AtomicBoolean();
        DownloadManager.getInstance().download("http://127.0.0.1:" + cut.getAddress().getPort() + "/cut.pdf", new DownloadCallback() {
            public void success(File file) { }
            public void progress(int progress) { reports.incrementAndGet(); }
            public void fail(int code, String msg) { failed.set(true); }
        }, "cut.pdf", false);
        waitFor("failed", failed::get);
        Thread.sleep(100);
        int reported = reports.get();
        Thread.sleep(200);
        cut.stop(0);
        assertEquals(reported, reports.get());
    }
}
