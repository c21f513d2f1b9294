package com.telrerel.yxg.market;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.telrerel.lib_common.ui.navigator.AppBottomBar;
import com.telrerel.yxg.MainActivity;
import com.telrerel.yxg.MainApp;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.view.activities.market.NewSearchActivity;
import com.telrerel.yxg.view.activities.video.VideoSearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static com.telrerel.yxg.MainApp.click;
import static com.telrerel.yxg.MainApp.next;
import static com.telrerel.yxg.MainApp.waitFor;
import static com.telrerel.yxg.market.MarketApp.shown;
import static org.robolectric.Shadows.shadowOf;

/** Search jobs: stocks (F1) and videos (F4). */
@RunWith(RobolectricTestRunner.class)
public class SearchJobsTest {

    /** F1: the market tab's search lists the quote server's matches; a word that matches nothing shows the empty view. */
    @Test
    public void stockSearch() throws Exception {
        MainActivity main = MarketApp.market();
        click(MarketApp.inTab(main, "main/tabs/market", R.id.search_button));
        NewSearchActivity search = next(NewSearchActivity.class);
        EditText input = search.findViewById(R.id.et_search);
        input.setText("腾讯");
        // the search runs once typing has paused for half a second
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        MarketApp.waitShown(search, "腾讯控股");
        input.setText("无此股票");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        waitFor("empty view", () -> search.findViewById(R.id.tv_no_result).getVisibility() == View.VISIBLE);
    }

    /** F4: the collection tab's video search lists the courses whose title matches. */
    @Test
    public void videoSearch() throws Exception {
        MainActivity main = MainApp.mainScreen();
        ((AppBottomBar) main.findViewById(R.id.nav_view)).selectTab(3);
        MainApp.idle();
        click(MarketApp.inTab(main, "main/tabs/collection", R.id.search_button));
        VideoSearchActivity search = next(VideoSearchActivity.class);
        EditText input = search.findViewById(R.id.et_search);
        input.setText("价值");
        click(search.findViewById(R.id.search_video));
        waitFor("courses", () -> shown(search).contains("价值投资入门"));
    }
}
