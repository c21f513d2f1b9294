package com.telrerel.yxg.market;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.MainActivity;
import com.telrerel.yxg.MainApp;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.server.StubServer;
import com.telrerel.yxg.view.activities.market.NewSearchActivity;
import com.telrerel.yxg.view.activities.market.OptionalStockActivity;
import com.telrerel.yxg.web.WebActivity;
import com.telrerel.yxg.web.WebJsBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import static com.telrerel.yxg.MainApp.click;
import static com.telrerel.yxg.MainApp.next;
import static com.telrerel.yxg.MainApp.waitFor;
import static com.telrerel.yxg.MainApp.waitShown;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The watchlist of a signed-in user, kept on the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class WatchlistJobsTest {

    /** The market tab's search (the 自选 page has loaded the user's groups): the first result for the word. */
    private static View searchFirstRow(MainActivity main, String word, String name) {
        click(MarketApp.inTab(main, "main/tabs/market", R.id.search_button));
        NewSearchActivity search = next(NewSearchActivity.class);
        ((EditText) search.findViewById(R.id.et_search)).setText(word);
        // the search runs once typing has paused
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        waitShown(search, name);
        return ((RecyclerView) search.findViewById(R.id.rv)).getChildAt(0);
    }

    /** A stock added from the search shows in the 全部 group of the 自选 page when the page comes back to the front. */
    @Test
    public void watchlistGroups() throws Exception {
        MainActivity main = MarketApp.market();
        waitShown(main, "全部|");
        // the search covers the main screen (paused) and, once done, uncovers it (resumed): the app's own controller does both
        ActivityController<MainActivity> screen = ReflectionHelpers.getField(shadowOf(main), "controller");
        screen.pause();
        View row = searchFirstRow(main, "茅台", "贵州茅台");
        click(row.findViewById(R.id.add_stock_iv));
        waitFor("marked as added", () -> row.findViewById(R.id.already_add_tv).getVisibility() == View.VISIBLE);
        screen.resume();
        View pager = MarketApp.inTab(main, "main/tabs/market", R.id.optional_view_pager);
        waitFor("row in the group", () -> MainApp.texts(pager).contains("贵州茅台"));
    }

    /** A search result's add button saves the stock into the user's group on the server, and the row shows it as added. */
    @Test
    public void addStockFromSearch() throws Exception {
        MainActivity main = MarketApp.market();
        waitShown(main, "全部|");
        View row = searchFirstRow(main, "茅台", "贵州茅台");
        click(row.findViewById(R.id.add_stock_iv));
        waitFor("marked as added", () -> row.findViewById(R.id.already_add_tv).getVisibility() == View.VISIBLE);
    }

    /** From the 自选 page's edit control, the group manager creates a new group; a name already taken is refused. */
    @Test
    public void editGroups() throws Exception {
        MainActivity main = MarketApp.market();
        waitShown(main, "全部|");
        click(MarketApp.inTab(main, "main/tabs/market", R.id.edit_frame));
        OptionalStockActivity manage = next(OptionalStockActivity.class);
        MarketApp.clickText(manage, "管理分组");
        click(manage.findViewById(R.id.new_group_linear));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.new_group_name_et)).setText("科技");
        click(dialog.findViewById(R.id.new_group_confirm_tv));
        waitShown(manage, "科技|");
        // a second group of the same name is refused, and the user is told
        click(manage.findViewById(R.id.new_group_linear));
        Dialog again = ShadowDialog.getLatestDialog();
        ((EditText) again.findViewById(R.id.new_group_name_et)).setText("科技");
        click(again.findViewById(R.id.new_group_confirm_tv));
        waitFor("refused", () -> "分组名称已存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A web page hands over the watchlist through the JS bridge; search then marks those stocks as added. */
    @Test
    public void watchlistFromWebPage() throws Exception {
        MainActivity main = MarketApp.market();
        waitShown(main, "全部|");
        WebActivity.start(main, StubServer.get().httpUrl() + "/h5/order", "", "", true, false);
        WebActivity web = next(WebActivity.class);
        WebJsBridge js = (WebJsBridge) shadowOf((WebView) web.findViewById(R.id.web_view)).getJavascriptInterface("hzhf_android");
        js.addOptionalStocks("[{\"groupId\":1,\"groupName\":\"全部\",\"stocks\":[{\"symbol\":\"600036.SH\",\"name\":\"招商银行\"}]}]");
        View row = searchFirstRow(main, "招商", "招商银行");
        assertEquals(View.VISIBLE, row.findViewById(R.id.already_add_tv).getVisibility());
    }
}
