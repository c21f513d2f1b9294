/*
 * Shows a first-run guide. Four fixed pages are built as maps and handed to a ConvenientBanner
 * through LauncherHolderCreator, with dot indicators and looping turned off. A page listener shows
 * the enter button only on the last page, and its click goes to login through UserConfig and
 * closes the guide. Back never leaves at once: it takes two presses within two seconds before
 * ActivityStack.exitApp is called.
 */
package com.telrerel.yxg.view.activities.guide;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.listener.OnPageChangeListener;
import com.telrerel.lib_common.util.android.ActivityStack;
import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.view.activity.BaseActivity;
import com.telrerel.yxg.databinding.GuideBinding;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.user.UserConfig;
import com.telrerel.yxg.view.widget.launcher.LauncherHolderCreator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 引导页Activity
 */
public class GuideActivity extends BaseActivity<GuideBinding> {

    /**
     * Holds one map per page with keys image, hint and title; its size also decides which index
     * counts as the last page.
     */
    private ArrayList<Map<String, Object>> data = new ArrayList<>();
    /**
     * Time of the last back press that showed the exit tip. It starts at 0, so the first press
     * always shows the tip.
     */
    private long exitTime;

    @Override protected void initView(GuideBinding bind) {
        initViewPager();
    }

    private void initViewPager() {
        // Each page uses the same launcher image and differs only in its hint and title text.
        data.add(new HashMap<String, Object>() {{
            put("image", R.mipmap.ic_launcher);
            put("hint", "全领域金融市场动态数据库");
            put("title", "金融大数据");
        }});
        data.add(new HashMap<String, Object>() {{
            put("image", R.mipmap.ic_launcher);
            put("hint", "科学管理 高效合作");
            put("title", "投融资管理系统");
        }});
        data.add(new HashMap<String, Object>() {{
            put("image", R.mipmap.ic_launcher);
            put("hint", "专属资管体验提升");
            put("title", "LP/项目方管理系统");
        }});
        data.add(new HashMap<String, Object>() {{
            put("image", R.mipmap.ic_launcher);
            put("hint", "项目追踪 任务分配");
            put("title", "项目管理");
        }});

        mbind.banner.setPages(
                new LauncherHolderCreator(),
                data
        ).setPageIndicator(new int[]{R.drawable.dot_normal, R.drawable.dot_focus})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setOnPageChangeListener(new OnPageChangeListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    }

                    @Override public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    }

                    @Override public void onPageSelected(int index) {
                        // With four pages, index 3 shows the button and any other index hides it,
                        // so swiping back from the last page hides it again. The visibility checks
                        // avoid needless set calls.
                        if (index == data.size() - 1) {
                            if (mbind.enterButton.getVisibility() == View.GONE) {
                                mbind.enterButton.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (mbind.enterButton.getVisibility() == View.VISIBLE) {
                                mbind.enterButton.setVisibility(View.GONE);
                            }
                        }
                    }
                })
                .setCanLoop(false);//禁止循环滚动
    }

    /**
     * Takes a View so it fits a click-handler signature; finish removes the guide, so back from
     * login does not return to it.
     */
    public void clickEntryApp(View v) {
        UserConfig.getInstance().navigateToLogin(this);
        finish();
    }

    @Override public int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override public void onBackPressed() {
        exitApp();
    }

    private void exitApp() {
        // Example: presses at 10,000 ms and 11,500 ms differ by 1,500, so the second one exits. A
        // second press at 12,500 ms differs by 2,500, so it shows the tip again and restarts the
        // window.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            ToastUtils.showToast(getString(R.string.str_exit_tips));
            exitTime = System.currentTimeMillis();
        } else {
            ActivityStack.exitApp();
        }
    }
}
