package com.telrerel.yxg.market;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.view.activities.market.NewSearchActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static com.telrerel.yxg.market.MarketApp.next;
import static com.telrerel.yxg.market.MarketApp.texts;
import static com.telrerel.yxg.market.MarketApp.waitFor;
import static org.robolectric.Shadows.shadowOf;

/** Jobs F1-F5: searching stocks, messages, a chat room, videos and members. */
@RunWith(RobolectricTestRunner.class)
public class SearchJobsTest {

    @Before
    public void setUp() throws Exception {
        MarketApp.start();
    }

    /** F1: typing a name lists the matching stocks from the quote server; a word that matches nothing shows the empty view. */
    @Test
    public void stockSearch() {
        NewSearchActivity.start(RuntimeEnvironment.getApplication());
        NewSearchActivity search = next(NewSearchActivity.class);
        EditText input = search.findViewById(R.id.et_search);
        input.setText("腾讯");
        // the search runs once typing has paused for half a second
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        waitFor("results", () -> texts(search).contains("腾讯控股"));
        input.setText("无此股票");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        waitFor("empty view", () -> search.findViewById(R.id.tv_no_result).getVisibility() == View.VISIBLE);
    }
}
