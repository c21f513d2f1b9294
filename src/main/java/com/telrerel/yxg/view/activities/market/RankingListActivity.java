/*
 * Shows a titled screen that hosts one ranking fragment. The static start methods build an Intent
 * that carries the caller's Bundle and can launch any activity class. The base class inflates
 * getContentLayoutResource, and initContentView adds the fragment into that layout's ranking
 * container. initStatusBar makes the status and navigation icons dark and pushes the title bar
 * below the status bar.
 */
package com.telrerel.yxg.view.activities.market;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.gyf.immersionbar.ImmersionBar;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.view.fragment.market.quotation.HKMarketRankingFragment;

/**
 * 排行页
 */
public class RankingListActivity extends AppBaseActivity {

    public static void start(Context context) {
        start(context, false, new Bundle(), RankingListActivity.class);
    }

    /**
     * Takes the target class as a parameter, so other screens can reuse the same launch logic.
     * needResult is accepted but not read.
     */
    public static void start(Context context, boolean needResult, Bundle bundle, Class cls) {
        Intent intent = new Intent(context, cls);
        intent.putExtras(bundle);
        // Android refuses to start an activity from a non-Activity context, such as an application
        // or service, unless FLAG_ACTIVITY_NEW_TASK is set.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void initContentView(View view) {
        setTitle(R.string.nav_hk_menu_ranking);
        HKMarketRankingFragment rankingFragment = new HKMarketRankingFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // commitAllowingStateLoss commits even after the state has been saved, accepting that the
        // add may be lost if the activity is later restored.
        transaction.add(R.id.ranking_list_root_layout_id, rankingFragment).commitAllowingStateLoss();
        setTitle(R.string.nav_hk_menu_ranking);
    }

    @Override
    protected void initContentData() {

    }

    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .titleBarMarginTop(findViewById(R.id.title_layout_id))
                .init();
    }

    @Override
    protected int getContentLayoutResource() {
        return R.layout.activity_ranking_list;
    }
}
