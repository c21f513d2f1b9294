package com.telrerel.yxg.market;

import android.widget.EditText;

import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.view.activities.video.VideoSearchActivity;
import com.telrerel.yxg.view.fragment.home.VideoCollectFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.telrerel.yxg.market.MarketApp.next;
import static com.telrerel.yxg.market.MarketApp.texts;
import static com.telrerel.yxg.market.MarketApp.waitFor;

/** Search jobs: the video search of the collection (F4). */
@RunWith(RobolectricTestRunner.class)
public class SearchJobsTest {

    @Before
    public void setUp() throws Exception {
        MarketApp.start();
    }

    /** F4: the collection's video search lists the courses whose title matches. */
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
    }
}
