package com.telrerel.yxg.web;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.telrerel.yxg.course.GeneralDetailsController;
import com.telrerel.yxg.flutter.DefaultFlutterActivity;
import com.telrerel.yxg.module.bean.GeneralDetailsBean;
import com.telrerel.yxg.module.bean.stock.StockDetailBean;
import com.telrerel.yxg.server.StubServer;
import com.telrerel.yxg.user.UserConfig;
import com.telrerel.yxg.view.activities.image.H5BigImageActivity;
import com.telrerel.yxg.view.activities.market.HkStockDetailActivity;
import com.telrerel.yxg.view.activities.market.NewSearchActivity;
import com.telrerel.yxg.view.activities.market.StockIndexActivity;
import com.telrerel.yxg.view.detail.JumpRouter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

import io.flutter.plugin.common.MethodChannel;

import static com.telrerel.yxg.web.WebApp.call;
import static com.telrerel.yxg.web.WebApp.next;
import static com.telrerel.yxg.web.WebApp.started;
import static com.telrerel.yxg.web.WebApp.waitFor;
import static com.telrerel.yxg.web.WebApp.webView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs O1-O4 and Q6: web pages with their JS bridge, and Flutter pages answering their Dart side
 * through the app's channel handler, each for a signed-in user against the replacement server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class WebJobsTest {

    @Before
    public void setUp() throws Exception {
        WebApp.signedIn();
    }

    /** A content item as the app opens it: its detail from the server (articles/article/{id}), then the jump its type names. */
    static void openItem(String category, String id) {
        AtomicReference<GeneralDetailsBean> item = new AtomicReference<>();
        new GeneralDetailsController(item::set).loadGeneralDetails(UserConfig.getInstance().getXueGuanCode(), category, "", id);
        waitFor(() -> item.get() != null);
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

    /** O1: an article loads its server page, with the page's bridge under all its names. */
    @Test
    public void o1_webPage() {
        WebView view = webView(articlePage());
        assertEquals(StubServer.get().httpUrl() + "/articles/a1", shadowOf(view).getLastLoadedUrl());
        for (String name : new String[]{"zytg_imagePreview", "zytg_stockDetailV2", "zytg_orderContractSigned", "zytg_goBack", "zytg_share", "zytg_qrcode", "hzhf_android"}) {
            assertTrue(name, shadowOf(view).getJavascriptInterface(name) instanceof WebJsBridge);
        }
    }

    /** O2: calls of the page's JS: app info, stock detail (A-share, HK), search, image preview. */
    @Test
    public void o2_jsBridge() {
        WebJsBridge js = (WebJsBridge) shadowOf(webView(articlePage())).getJavascriptInterface("hzhf_android");
        assertTrue(js.getAppInfoDatas().contains("\"xueguanCode\":\"" + UserConfig.getInstance().getXueGuanCode() + "\""));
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

    /** Q6: a kxxl content item opens the training camp Flutter page, whose channel answers. */
    @Test
    public void q6_klineTrainingCamp() {
        DefaultFlutterActivity camp = trainingCamp();
        assertEquals("/KlineTrainCampPage", camp.getRoute());
        assertEquals(true, call(camp, "nativeIsHybrid", null));
    }

    /** O3: a Flutter page opens another Flutter page at its route with its parameters. */
    @Test
    public void o3_flutterPage() {
        call(trainingCamp(), "nativeOpenNewFlutterPage", "{\"route\":\"/hkRanking\",\"params\":{\"marketId\":2002}}");
        DefaultFlutterActivity page = next(DefaultFlutterActivity.class);
        assertEquals("/hkRanking", page.getRoute());
        String params = (String) call(page, "nativeParams", null);
        assertTrue(params, params.contains("\"marketId\":2002") && params.contains("\"market\":2002") && params.contains("accessCheck"));
    }

    /** O4: Flutter asks the app for the user, a proxied HTTP request, a stock detail and a web page. */
    @Test
    public void o4_flutterToNative() {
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
}
