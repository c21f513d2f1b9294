/*
 * Tab strip of four plate categories above a single child-fragment container. The tabs and the
 * container are built in code, and onViewCreated selects the first tab. Each tap swaps the
 * container's child fragment, creating each category page on first use and reusing it afterwards.
 * The container's generated id is kept in the saved state so it stays the same after recreation.
 */
package com.telrerel.yxg.view.fragment.hot;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.market.BUtils;
import com.telrerel.yxg.view.fragment.hotplate.PlateIndustryFragment;
import com.telrerel.yxg.view.fragment.hotplate.PlateRadarFragment;
import com.telrerel.yxg.view.fragment.hotplate.PlateRegionFragment;
import com.telrerel.yxg.view.fragment.hotplate.PlateStyleFragment;

/**
 * 监控范围 - 板块：行业、地域、风格、雷达四类，切换标签显示对应的板块列表
 */
public class MonitorRangePlateFragment extends Fragment {

    /**
     * Indexes 0 to 3 map to the four page classes in select() in this order, and any index above 2
     * gets the last one.
     */
    private final String[] mTitles = {"行业", "地域", "风格", "雷达"};
    /**
     * Both arrays are sized from mTitles, so a tab and its page share an index.
     */
    private final TextView[] mTabs = new TextView[mTitles.length];
    private final Fragment[] mPages = new Fragment[mTitles.length];
    private int mContainerId;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout tabs = new LinearLayout(inflater.getContext());
        tabs.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < mTitles.length; i++) {
            final int index = i;
            TextView tab = new TextView(inflater.getContext());
            tab.setText(mTitles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(v -> select(index));
            mTabs[i] = tab;
            // Equal weights split the row evenly, and each tab is 40dp tall.
            tabs.addView(tab, new LinearLayout.LayoutParams(0, BUtils.dp2px(40), 1));
        }
        root.addView(tabs);
        FrameLayout content = new FrameLayout(inflater.getContext());
        // The field is checked first because it survives when only the view is rebuilt; otherwise
        // the id saved before recreation is reused.
        if (mContainerId == 0 && savedInstanceState != null) {
            mContainerId = savedInstanceState.getInt("container_id", 0);
        }
        if (mContainerId == 0) {
            // Otherwise a new unique id is generated, which is never 0, the value that marks the
            // id as unset.
            mContainerId = View.generateViewId();
        }
        content.setId(mContainerId);
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        return root;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved only once set, matching the 0 check in onCreateView.
        if (mContainerId != 0) {
            outState.putInt("container_id", mContainerId);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view holding the container exists by now, so the first replace has a target.
        select(0);
    }

    private void select(int index) {
        // Pages are created lazily and kept in mPages; replace removes the old page from the
        // container, but its instance is reused on the next tap.
        if (mPages[index] == null) {
            mPages[index] = index == 0 ? new PlateIndustryFragment() : index == 1 ? new PlateRegionFragment()
                    : index == 2 ? new PlateStyleFragment() : new PlateRadarFragment();
        }
        // commitAllowingStateLoss lets a tap that comes after state saving still go through,
        // although that change is then not saved.
        getChildFragmentManager().beginTransaction().replace(mContainerId, mPages[index]).commitAllowingStateLoss();
        for (int i = 0; i < mTabs.length; i++) {
            // The selected tab is blue and the others are dark gray.
            mTabs[i].setTextColor(i == index ? Color.parseColor("#3264FF") : Color.parseColor("#333333"));
        }
    }
}
