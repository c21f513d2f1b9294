package com.telrerel.yxg.web;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.viewpager.widget.ViewPager;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.telrerel.yxg.MainActivity;
import com.telrerel.yxg.R;
import com.telrerel.yxg.course.GeneralDetailsController;
import com.telrerel.yxg.flutter.DefaultFlutterActivity;
import com.telrerel.yxg.module.bean.GeneralDetailsBean;
import com.telrerel.yxg.module.bean.stock.StockDetailBean;
import com.telrerel.yxg.server.StubServer;
import com.telrerel.yxg.user.AppConfigStore;
import com.telrerel.yxg.user.UserConfig;
import com.telrerel.yxg.utils.market.QuickSwitchStockController;
import com.telrerel.yxg.utils.share.ShareDialog;
import com.telrerel.yxg.view.activities.file.FileBrowserActivity;
import com.telrerel.yxg.view.activities.image.BigImageActivity;
import com.telrerel.yxg.view.activities.image.H5BigImageActivity;
import com.telrerel.yxg.view.activities.market.HkStockDetailActivity;
import com.telrerel.yxg.view.activities.market.NewSearchActivity;
import com.telrerel.yxg.view.activities.market.StockIndexActivity;
import com.telrerel.yxg.view.activities.scheme.NewSchemeActivity;
import com.telrerel.yxg.view.detail.JumpRouter;
import com.telrerel.yxg.view.dialog.GuessSelectDialog;
import com.telrerel.yxg.view.dialog.MedalInfoDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

import io.flutter.plugin.common.MethodChannel;

import static com.telrerel.yxg.MainApp.click;
import static com.telrerel.yxg.MainApp.next;
import static com.telrerel.yxg.MainApp.texts;
import static com.telrerel.yxg.MainApp.waitFor;
import static com.telrerel.yxg.web.WebApp.bridge;
import static com.telrerel.yxg.web.WebApp.call;
import static com.telrerel.yxg.web.WebApp.dialog;
import static com.telrerel.yxg.web.WebApp.started;
import static com.telrerel.yxg.web.WebApp.webView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Web pages with their JS bridge, Flutter pages answering their Dart side through the
 * app's channel handler, and what pages and the home screen open (files, images, share, guesses, medals,
 * mini programs), each for a user signed in from the app's start against the replacement server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class WebJobsTest {

    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        main = WebApp.signedIn();
    }

    /** A content item as the app opens it: its detail from the server (articles/article/{id}), then the jump its type names. */
    static void openItem(String category, String id) {
        AtomicReference<GeneralDetailsBean> item = new AtomicReference<>();
        new GeneralDetailsController(item::set).loadGeneralDetails(UserConfig.getInstance().getXueGuanCode(), category, "", id);
        waitFor("item " + id, () -> item.get() != null);
        JumpRouter.jumpFromDetails(Robolectric.buildActivity(Activity.class).setup().get(), item.get());
    }

    /** An article, opened in the app's web page (jump type common_web). */
    static WebActivity articlePage() {
        openItem("article", "a1");
        return next(WebActivity.class);
    }

    /** The K-line training camp (jump type kxxl). */
    static DefaultFlutterActivity trainingCamp() {
        openItem("kxxl", "k1");
        return next(DefaultFlutterActivity.class);
    }

    /** The stock a detail page is asked to show first. */
    static StockDetailBean stock(Intent detail) {
        return detail.<StockDetailBean>getParcelableArrayListExtra("BUNDLE_STOCK_LIST").get(0);
    }

    /** An article loads its server page, with the page's bridge under all its names. */
    @Test
    public void webPage() {
        WebView view = webView(articlePage());
        assertEquals(StubServer.get().httpUrl() + "/articles/a1", shadowOf(view).getLastLoadedUrl());
        for (String name : new String[]{"zytg_imagePreview", "zytg_stockDetailV2", "zytg_orderContractSigned", "zytg_goBack", "zytg_share", "zytg_qrcode", "hzhf_android"}) {
            assertTrue(name, shadowOf(view).getJavascriptInterface(name) instanceof WebJsBridge);
        }
    }

    /** Calls of the page's JS: app info, quotes, stock detail (A-share, HK), search, image preview. */
    @Test
    public void jsBridge() throws Exception {
        WebActivity page = articlePage();
        WebJsBridge js = bridge(page);
        assertTrue(js.getAppInfoDatas().contains("\"xueguanCode\":\"" + UserConfig.getInstance().getXueGuanCode() + "\""));
        // the page's quote callback gets JSON its JSON.parse takes (strict: no NaN)
        js.getStockQuotation("[{\"marketId\":1,\"code\":\"600519\"}]", "onQuotes", "onQuotePush");
        waitFor("quotes", () -> String.valueOf(shadowOf(webView(page)).getLastEvaluatedJavascript()).startsWith("javascript:onQuotes(`"));
        String script = shadowOf(webView(page)).getLastEvaluatedJavascript();
        JsonArray quotes = new Gson().getAdapter(JsonArray.class).fromJson(script.substring(script.indexOf('`') + 1, script.lastIndexOf('`')));
        assertEquals("600519", quotes.get(0).getAsJsonObject().get("code").getAsString());
        js.callNativeStockDetailByMarket("600519.SH", "600519", 1);
        Intent detail = started();
        assertEquals(StockIndexActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("600519", stock(detail).code);
        js.callNativeStockDetailByMarket("00700.HK", "00700", 2002);
        assertEquals(HkStockDetailActivity.class.getName(), started().getComponent().getClassName());
        js.openAppSearchPage("[1,2002]");
        assertEquals(NewSearchActivity.class.getName(), started().getComponent().getClassName());
        js.callNativePicture("", "", new String[]{"http://img/a.png", "http://img/b.png"}, "http://img/b.png");
        assertEquals(H5BigImageActivity.class.getName(), started().getComponent().getClassName());
    }

    /** On a page the server serves: the bridge's proxy, upload credentials, task status and recording answer. */
    @Test
    public void bridgeOnAServedPage() {
        WebActivity page = articlePage();
        WebJsBridge js = bridge(page);
        WebView view = webView(page);
        js.setProtocolProxy("{\"url\":\"/api/v2/uc/config/common/list\",\"method\":\"POST\",\"params\":{\"configKeys\":[\"sms\"]}}", "onProxy");
        waitFor("proxy answer", () -> String.valueOf(shadowOf(view).getLastEvaluatedJavascript()).startsWith("javascript:onProxy('"));
        assertTrue(shadowOf(view).getLastEvaluatedJavascript().contains("\"code\":0"));
        js.uploadOSS("{\"upload\":1}", "onSts");
        waitFor("upload credentials", () -> String.valueOf(shadowOf(view).getLastEvaluatedJavascript()).startsWith("javascript:onSts('"));
        js.nativeTaskStatus("{\"taskName\":\"visitCallNotice\",\"finish\":true}");
        assertTrue(AppConfigStore.visitCallNoticeFinished);
        js.openRecording();
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(page).getLastRequestedPermission().requestedPermissions[0]);
    }

    /** A page's stock list opens the detail again after the detail has paged that list once. */
    @Test
    public void stockListAfterANextPage() {
        WebActivity page = articlePage();
        WebJsBridge js = bridge(page);
        String list = "{\"list\":[{\"symbol\":\"600519.SH\",\"code\":\"600519\",\"market\":\"1\"}],\"functionName\":\"onPage\",\"pageNum\":1,\"pageCount\":2}";
        js.callNativeStockDetailByMarkets(list);
        assertEquals(StockIndexActivity.class.getName(), started().getComponent().getClassName());
        QuickSwitchStockController.getInstance().nextNotice(page.hashCode());
        js.callNativeStockDetailByMarkets(list.replace("\"pageNum\":1", "\"pageNum\":2"));
        js.callNativeStockDetailByMarkets(list);
        assertEquals(StockIndexActivity.class.getName(), started().getComponent().getClassName());
    }

    /** A kxxl content item opens the training camp Flutter page, whose channel answers. */
    @Test
    public void klineTrainingCamp() {
        DefaultFlutterActivity camp = trainingCamp();
        assertEquals("/KlineTrainCampPage", camp.getRoute());
        assertEquals(true, call(camp, "nativeIsHybrid", null));
    }

    /** A Flutter page opens another Flutter page at its route with its parameters. */
    @Test
    public void flutterPage() {
        call(trainingCamp(), "nativeOpenNewFlutterPage", "{\"route\":\"/hkRanking\",\"params\":{\"marketId\":2002}}");
        DefaultFlutterActivity page = next(DefaultFlutterActivity.class);
        assertEquals("/hkRanking", page.getRoute());
        String params = (String) call(page, "nativeParams", null);
        assertTrue(params, params.contains("\"marketId\":2002") && params.contains("\"market\":2002") && params.contains("accessCheck"));
    }

    /** Flutter asks the app for the user, a proxied HTTP request, a stock detail and a web page. */
    @Test
    public void flutterToNative() {
        DefaultFlutterActivity camp = trainingCamp();
        assertTrue(((String) call(camp, "nativeGetUserInfo", null)).contains(UserConfig.getInstance().getUser().getMobile()));
        String proxied = (String) call(camp, "nativeHttpAgency", "{\"url\":\"/api/v2/uc/config/common/list\",\"method\":\"POST\",\"params\":{\"configKeys\":[\"sms\"]}}", true);
        assertTrue(proxied, proxied.contains("\"code\":0") && proxied.contains("\"sms\""));
        call(camp, "nativeOpenStockDetail", "{\"stockList\":[{\"symbol\":\"600519\",\"code\":\"600519\",\"market\":1}],\"position\":0}");
        Intent detail = started();
        assertEquals(StockIndexActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("600519.SS", stock(detail).symbol);
        call(camp, "nativeWeb", "{\"url\":\"" + StubServer.get().httpUrl() + "/h5/risk_survey\",\"title\":\"风险测评\"}");
        assertEquals(WebActivity.class.getName(), started().getComponent().getClassName());
        assertSame(MethodChannel.NOT_IMPLEMENTED, call(camp, "nativeNoSuchMethod", null));
    }

    /** A page's PDF link opens the file viewer, which downloads the file from the server and shows its page. */
    @Test
    public void pdfViewer() {
        WebView view = webView(articlePage());
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, StubServer.get().httpUrl() + "/files/report.pdf");
        // the user allowed the viewer's storage access when the phone asked
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        FileBrowserActivity viewer = next(FileBrowserActivity.class);
        PDFView pdf = viewer.findViewById(R.id.pdf_view);
        waitFor("pdf page", () -> pdf.getChildCount() > 0 && ((ViewGroup) ((ViewGroup) pdf.getChildAt(0)).getChildAt(0)).getChildCount() == 1);
        assertEquals(View.VISIBLE, pdf.getVisibility());
        assertEquals(View.GONE, viewer.findViewById(R.id.loading_layout).getVisibility());
    }

    /** A page's pictures open the image viewer from the tapped one; a single picture opens alone; a tap closes it. */
    @Test
    public void imageViewers() {
        WebJsBridge js = bridge(articlePage());
        String img = StubServer.get().httpUrl() + "/img/";
        js.callNativePicture("", "", new String[]{img + "a.png", img + "b.png"}, img + "b.png");
        ViewPager pages = next(H5BigImageActivity.class).findViewById(R.id.viewpager);
        assertEquals(2, pages.getAdapter().getCount());
        js.callNativePicture("", "", null, img + "a.png");
        BigImageActivity single = next(BigImageActivity.class);
        click(single.findViewById(R.id.photo_view));
        assertTrue(single.isFinishing());
    }

    /** The page's share button opens the share sheet; WeChat, not installed on this phone, is refused with a message. */
    @Test
    public void share() {
        WebActivity web = articlePage();
        click(web.findViewById(R.id.right_root));
        Dialog sheet = dialog(ShareDialog.class);
        assertTrue(sheet != null && sheet.isShowing());
        click(sheet.findViewById(R.id.share_wx_friend_linear));
        assertEquals("您未安装微信", ShadowToast.getTextOfLatestToast());
        assertFalse(sheet.isShowing());
    }

    /** The home screen's guess banner: a pick is confirmed in its dialog and joins the guess on the server. */
    @Test
    public void guess() {
        View home = main.getSupportFragmentManager().findFragmentByTag("main/tabs/home").getView();
        waitFor("guess banner", () -> texts(home).contains("收涨还是收跌？"));
        click(home.findViewById(R.id.tv_guess_left));
        Dialog pick = dialog(GuessSelectDialog.class);
        assertNotNull("no guess dialog: " + ShadowDialog.getShownDialogs(), pick);
        assertTrue(texts(pick.getWindow().getDecorView()), texts(pick.getWindow().getDecorView()).contains("收涨还是收跌？"));
        click(pick.findViewById(R.id.img_sure));
        waitFor("joined", () -> "竞猜成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(pick.isShowing());
        // a second pick on the same guess is refused, and the refusal shows
        click(home.findViewById(R.id.tv_guess_left));
        click(dialog(GuessSelectDialog.class).findViewById(R.id.img_sure));
        waitFor("refused", () -> "您已参与过该竞猜".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A page asks for a medal's layer: the medal's card shows its name and condition. */
    @Test
    public void medalDialog() {
        bridge(articlePage()).callNativeMedalLayer(1, 1);
        waitFor("medal card", () -> dialog(MedalInfoDialog.class) != null);
        String shown = texts(dialog(MedalInfoDialog.class).getWindow().getDecorView());
        assertTrue(shown, shown.contains("新人勋章"));
    }

    /** A page's mini-program link reaches the app's link entry, which asks WeChat; not installed, it says so. */
    @Test
    public void wxMiniProgram() {
        WebView view = webView(articlePage());
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "yxg-prod://wx_mini?wx_id=gh_demo"));
        Intent link = started();
        assertEquals(NewSchemeActivity.class.getName(), view.getContext().getPackageManager().resolveActivity(link, 0).activityInfo.name);
        assertTrue(Robolectric.buildActivity(NewSchemeActivity.class, link).setup().get().isFinishing());
        assertEquals("您还未安装微信", ShadowToast.getTextOfLatestToast());
    }

    /** A Flutter page opens a live show: the live room's web page starts with the live's title. */
    @Test
    public void flutterLive() {
        String url = StubServer.get().httpUrl() + "/live/r1";
        call(trainingCamp(), "nativeLiveXET", "{\"sourceUrl\":\"" + url + "\",\"title\":\"早盘直播\",\"roomCode\":\"r1\"}");
        Intent live = started();
        assertEquals(WebActivity.class.getName(), live.getComponent().getClassName());
        assertEquals(url, live.getStringExtra(WebActivity.WEB_URL));
        assertEquals("早盘直播", live.getStringExtra(WebActivity.WEB_TITLE));
    }
}
