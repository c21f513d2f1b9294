/*
 * Configures a market-ranking page on top of AbsChildMarketFragment with no index row, no hot
 * block and no up/down counts. It supplies only a ranking section, a fixed market id, one ranking
 * stock and four ranking sort parameters. initData runs requestAll and then starts the refresh
 * timer, first display starts the timer again, and every hide stops it.
 */
package com.telrerel.yxg.view.fragment.market.quotation;

import android.util.SparseArray;
import android.view.View;
import android.widget.LinearLayout;

import com.telrerel.yxg.module.bean.Parameter;
import com.telrerel.yxg.module.bean.SimpleStock;
import com.telrerel.yxg.module.bean.UpDownNum;
import com.telrerel.yxg.view.fragment.market.quotation.hk.AbsChildMarketFragment;
import com.telrerel.yxg.view.widget.market.HotStockHandler;
import com.telrerel.yxg.view.widget.market.RankingStockHandler;

import java.util.ArrayList;
import java.util.List;

public class HKMarketRankingFragment extends AbsChildMarketFragment {

    @Override
    protected void initIndexContainer(LinearLayout parent) {
        // Both views are hidden, matching getIndexStocks returning null, so no index content would
        // fill them.
        mIndexLayout.setVisibility(View.GONE);
        mFirstSpace.setVisibility(View.GONE);
    }

    @Override
    protected void initHotHandler(HotStockHandler hotHandler) {
    }

    @Override
    protected void initRankingHandler(RankingStockHandler rankingHandler) {
        // Leaves a spacing of 10 before inflating the sections built by createMainRankingSections.
        rankingHandler.setSpaceHeight(10);
        rankingHandler.inflateSectionView(mActivity, RankingStockHandler.createMainRankingSections(mActivity));
    }

    @Override
    protected int getMarketId() {
        return 2002;
    }

    @Override
    protected List<SimpleStock> getIndexStocks() {
        return null;
    }

    @Override
    protected SparseArray<Parameter> getRankingParameters() {
        // Builds four parameters keyed 0 to 3, each starting from getDefaultParameter. Entries 0
        // and 1 share sortFieldType 1 and differ only in that entry 1 sets desc to 0. Entries 2
        // and 3 change only sortFieldType.
        SparseArray<Parameter> parameterSparseArray = new SparseArray<>(4);
        Parameter parameterA = getDefaultParameter();
        parameterA.sortFieldType = 1;
        parameterSparseArray.put(0, parameterA);
        Parameter parameterB = getDefaultParameter();
        parameterB.sortFieldType = 1;
        parameterB.desc = 0;
        parameterSparseArray.put(1, parameterB);
        Parameter parameterC = getDefaultParameter();
        parameterC.sortFieldType = 9;
        parameterSparseArray.put(2, parameterC);
        Parameter parameterD = getDefaultParameter();
        parameterD.sortFieldType = 14;
        parameterSparseArray.put(3, parameterD);
        return parameterSparseArray;
    }

    @Override
    protected List<SimpleStock> getRankingStocks() {
        // The list holds one entry even though its initial capacity is 2.
        List<SimpleStock> list = new ArrayList<>(2);
        list.add(new SimpleStock(2900, "", 3));
        return list;
    }

    @Override
    protected SparseArray<Parameter> getHotMarketBlock() {
        return null;
    }

    @Override
    protected boolean needGettingUpDownData() {
        // Returning false goes with the two empty updateMarketUpDown overrides below.
        return false;
    }

    @Override
    public void updateMarketUpDown(UpDownNum upDownNum) {

    }

    @Override
    public void updateMarketUpDown(List<UpDownNum> upDownNums) {

    }

    /**
     * In this override the timer is started only when firstShow is true, while onFragmentHidden
     * stops it on every hide.
     */
    @Override
    protected void onFragmentShown(boolean firstShow) {
        super.onFragmentShown(firstShow);
        if(firstShow){
            startTimerRefresh();
        }
    }

    @Override
    protected void onFragmentHidden(boolean firstShow) {
        super.onFragmentHidden(firstShow);
        stopTimerRefresh();
    }

    @Override
    protected void initData() {
        super.initData();
        // Fetches all data once before periodic refreshing begins.
        requestAll();
        startTimerRefresh();
    }


}
