package com.telrerel.yxg.market;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.server.StubServer;
import com.telrerel.yxg.utils.OptionalStockListUtil;
import com.telrerel.yxg.view.activities.find.MarketActivity;
import com.telrerel.yxg.view.activities.market.NewSearchActivity;
import com.telrerel.yxg.view.activities.market.OptionalStockActivity;
import com.telrerel.yxg.web.WebActivity;
import com.telrerel.yxg.web.WebJsBridge;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static com.telrerel.yxg.market.MarketApp.click;
import static com.telrerel.yxg.market.MarketApp.next;
import static com.telrerel.yxg.market.MarketApp.texts;
import static com.telrerel.yxg.market.MarketApp.waitFor;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs E1-E4: the watchlist of a signed-in user, kept on the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class WatchlistJobsTest {

    @Before
    public void setUp() throws Exception {
        MarketApp.start();
        MarketApp.login();
    }

    /** Searches a stock; the first result row, once the app knows the user's groups. */
    private static View searchFirstRow(String word, String name) {
        OptionalStockListUtil.getInstance().setList(new java.util.ArrayList<>());
        NewSearchActivity.start(MarketApp.host(new androidx.fragment.app.Fragment()));
        NewSearchActivity search = next(NewSearchActivity.class);
        waitFor("groups", () -> OptionalStockListUtil.getInstance().getList() != null
                && !OptionalStockListUtil.getInstance().getList().isEmpty());
        ((EditText) search.findViewById(R.id.et_search)).setText(word);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        waitFor("results", () -> texts(search).contains(name));
        return ((RecyclerView) search.findViewById(R.id.rv)).getChildAt(0);
    }

    /** E3: the add button of a search result puts the stock into the default group on the server. */
    @Test
    public void addStockFromSearch() {
        View row = searchFirstRow("腾讯", "腾讯控股");
        click(row.findViewById(R.id.add_stock_iv));
        // the mark is set once the server has saved the stock
        waitFor("marked as added", () -> row.findViewById(R.id.already_add_tv).getVisibility() == View.VISIBLE);
    }

    /** E1: the 自选 page lists the groups and, with quotes, the stocks the user added. */
    @Test
    public void watchlistWithGroups() {
        click(searchFirstRow("茅台", "贵州茅台").findViewById(R.id.add_stock_iv));
        Activity market = openWatchlist();
        waitFor("watchlist", () -> texts(market).contains("全部|") && texts(market).contains("贵州茅台"));
    }

    /** E2: from the watchlist's edit control, the group manager creates a new group. */
    @Test
    public void editGroups() {
        Activity market = openWatchlist();
        waitFor("groups", () -> texts(market).contains("全部|"));
        click(market.findViewById(R.id.edit_frame));
        OptionalStockActivity manage = next(OptionalStockActivity.class);
        click(MarketApp.withText(manage.getWindow().getDecorView(), "管理分组"));
        click(manage.findViewById(R.id.new_group_linear));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.new_group_name_et)).setText("科技");
        click(dialog.findViewById(R.id.new_group_confirm_tv));
        waitFor("new group", () -> texts(manage).contains("科技|"));
    }

    /** E4: a web page hands over the watchlist through the JS bridge; search then marks those stocks as added. */
    @Test
    public void watchlistFromWebPage() {
        Activity from = MarketApp.host(new androidx.fragment.app.Fragment());
        WebActivity.start(from, StubServer.get().httpUrl() + "/h5/order", "", "", true, false);
        WebActivity web = next(WebActivity.class);
        WebJsBridge js = (WebJsBridge) shadowOf((android.webkit.WebView) web.findViewById(R.id.web_view)).getJavascriptInterface("hzhf_android");
        js.addOptionalStocks("[{\"groupId\":1,\"groupName\":\"全部\",\"stocks\":[{\"symbol\":\"600036.SH\",\"name\":\"招商银行\"}]}]");
        NewSearchActivity.start(MarketApp.host(new androidx.fragment.app.Fragment()));
        NewSearchActivity search = next(NewSearchActivity.class);
        ((EditText) search.findViewById(R.id.et_search)).setText("招商");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        waitFor("results", () -> texts(search).contains("招商银行"));
        View row = ((RecyclerView) search.findViewById(R.id.rv)).getChildAt(0);
        assertTrue(row.findViewById(R.id.already_add_tv).getVisibility() == View.VISIBLE);
    }

    private static Activity openWatchlist() {
        Activity from = MarketApp.host(new androidx.fragment.app.Fragment());
        from.startActivity(new Intent(from, MarketActivity.class));
        return next(MarketActivity.class);
    }
}
