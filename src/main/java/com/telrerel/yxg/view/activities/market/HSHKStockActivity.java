/*
 * Shows the Stock Connect market in a ViewPager of HSHKPagerFragment pages: two pages always, and
 * two more when MarketTouchState.isSupported() is true. The launch Bundle carries the starting
 * page in "arg" and an optional "title". Both are read before the base view setup, and the title
 * falls back to one of two string resources. Page changes update the tab titles and tell the newly
 * shown fragment it is visible.
 */
package com.telrerel.yxg.view.activities.market;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.telrerel.yxg.chart.IndexStockConstants;
import com.telrerel.yxg.chart.MarketTouchState;
import com.telrerel.yxg.databinding.LinearFrameBaseBinding;
import com.telrerel.yxg.module.bean.SimpleStock;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.view.adapter.market.quotation.MarketAdapter;
import com.telrerel.yxg.view.fragment.market.quotation.hk.HSHKPagerFragment;
import com.telrerel.yxg.view.widget.market.HshkTabTitles;

import java.util.ArrayList;
import java.util.List;

/**
 * 沪深港通
 */
public class HSHKStockActivity extends AppBaseActivity {
    private String mTitle;
    private List<HSHKPagerFragment> mFragments = new ArrayList<>(4);
    private MarketAdapter mAdapter;
    private ViewPager mViewPager;
    private HshkTabTitles mTitleHandler;
    /**
     * Starting page from the "arg" extra, 0 by default; it is handed to HshkTabTitles as the
     * initially selected tab.
     */
    private int mPosition = 0;


    public static void start(Context context) {
        start(context, 0);
    }

    public static void start(Context context, int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("arg", position);
        start(context, true, bundle, HSHKStockActivity.class);
    }

    public static void start(Context context, boolean isFinish, Bundle bundle, Class activity) {
        Intent intent = new Intent(context, activity);
        intent.putExtras(bundle);
        // A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void initView(LinearFrameBaseBinding rootBinding) {
        // Extras are read before super.initView so mPosition and mTitle are set before the base
        // setup runs.
        readBundle(getIntent().getExtras());
        super.initView(rootBinding);
    }

    protected void readBundle(Bundle args) {
        if (args != null) {
            mPosition = args.getInt("arg", 0);
            mTitle = args.getString("title");
        }
    }

    @Override
    protected void initContentView(View mRoot) {
        mSearchView.setVisibility(View.VISIBLE);
        mViewPager = mRoot.findViewById(R.id.view_pager_id);
        // Each page gets its title, a type index from 0 to 3 that matches its position, and its
        // reference stock.
        mFragments.add(createFragment(R.string.hk_sh, 0, IndexStockConstants.SHHK04_STOCK));
        mFragments.add(createFragment(R.string.hk_sz, 1, IndexStockConstants.SZHK04_STOCK));
        if (MarketTouchState.isSupported()) {
            mFragments.add(createFragment(R.string.sh_hk, 2, IndexStockConstants.SHHK05_STOCK));
            mFragments.add(createFragment(R.string.sz_hk, 3, IndexStockConstants.SZHK05_STOCK));
        }

        mAdapter = new MarketAdapter(getSupportFragmentManager(), mFragments);
        // A limit of 4 keeps every page alive, since there are at most four.
        mViewPager.setOffscreenPageLimit(4);
        mViewPager.setAdapter(mAdapter);

        mTitleHandler = new HshkTabTitles(mRoot, mPosition);
        mTitleHandler.bindViewPager(mViewPager);
    }


    @Override
    protected void initContentData() {
        if (!TextUtils.isEmpty(mTitle)) {
            setTitle(mTitle);
        } else {
            // Without a title extra, the title resource also follows isSupported, matching whether
            // two or four pages were created.
            setTitle(MarketTouchState.isSupported() ? R.string.hs_hk : R.string.hs_hk2);
        }

        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mTitleHandler.selectTab(position);
                // position indexes mFragments directly because the adapter was built from this
                // same list in the same order.
                HSHKPagerFragment fragment = mFragments.get(position);
                if (fragment != null) {
                    fragment.onFragmentShown();
                }
            }
        });
    }

    @Override
    protected int getContentLayoutResource() {
        return R.layout.activity_market_hshk;
    }


    private HSHKPagerFragment createFragment(int resId, int type, SimpleStock stock) {
        HSHKPagerFragment f = new HSHKPagerFragment();
        f.setArguments(createBundle(getString(resId), type, stock));
        return f;
    }

    /**
     * The keys "title", "type" and "object" are what the fragment receives as its arguments.
     */
    private Bundle createBundle(String title, int type, SimpleStock stock) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putInt("type", type);
        bundle.putSerializable("object", stock);
        return bundle;
    }

}
