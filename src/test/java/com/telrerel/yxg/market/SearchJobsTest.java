package com.telrerel.yxg.market;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.view.activities.market.NewSearchActivity;
import com.telrerel.yxg.view.activities.message.MessageCenterSearchActivity;
import com.telrerel.yxg.view.activities.video.VideoSearchActivity;
import com.telrerel.yxg.view.fragment.home.VideoCollectFragment;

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
        NewSearchActivity.start(MarketApp.host(new androidx.fragment.app.Fragment()));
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

    /** F2: the message centre's search finds chat rooms by name; a name that matches nothing shows the empty view. */
    @Test
    public void messageSearch() {
        MarketApp.login();
        android.app.Activity from = MarketApp.host(new androidx.fragment.app.Fragment());
        // the message centre opens this search for teachers
        from.startActivity(new android.content.Intent(from, MessageCenterSearchActivity.class));
        MessageCenterSearchActivity search = next(MessageCenterSearchActivity.class);
        EditText input = search.findViewById(R.id.et_search);
        input.setText("价值");
        MarketApp.click(search.findViewById(R.id.tv_search));
        waitFor("rooms", () -> texts(search).contains("价值投资交流圈"));
        input.setText("无此房间");
        MarketApp.click(search.findViewById(R.id.tv_search));
        waitFor("empty view", () -> search.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
    }

    /** F4: the collection's video search lists the matching courses; a word that matches nothing shows the empty view. */
    @Test
    public void videoSearch() {
        MarketApp.login();
        android.app.Activity collection = MarketApp.host(new VideoCollectFragment());
        MarketApp.click(collection.findViewById(R.id.search_button));
        VideoSearchActivity search = next(VideoSearchActivity.class);
        EditText input = search.findViewById(R.id.et_search);
        input.setText("价值");
        MarketApp.click(search.findViewById(R.id.search_video));
        waitFor("courses", () -> texts(search).contains("价值投资入门"));
        input.setText("无此课程");
        MarketApp.click(search.findViewById(R.id.search_video));
        waitFor("empty view", () -> texts(search).contains("暂无数据"));
    }
}
