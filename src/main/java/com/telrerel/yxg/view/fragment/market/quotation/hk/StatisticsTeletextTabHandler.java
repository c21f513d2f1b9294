/*
 * Shows deal statistics rows in a vertical RecyclerView backed by DealStatisticsAdapter.
 * onUpdateDataList replaces the rows. updateSymbol gives the adapter the previous close as base
 * price, the price decimals and the total volume.
 */
package com.telrerel.yxg.view.fragment.market.quotation.hk;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.R;
import com.telrerel.yxg.module.bean.DealStatistics;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.view.adapter.market.quotation.DealStatisticsAdapter;

import java.util.List;

public class StatisticsTeletextTabHandler extends AbsTeletextTabHandler<DealStatistics> {

    private DealStatisticsAdapter mAdapter;

    public StatisticsTeletextTabHandler(Context context) {
        super(context);
    }

    @Override
    void initView(View view) {
        final RecyclerView recyclerView =  view.findViewById(R.id.recycle_view_id);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        mNoDataView =  view.findViewById(R.id.stats_no_data_id);
        mAdapter = new DealStatisticsAdapter(mContext);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onUpdateDataList(List<DealStatistics> result, int indexId, String id) {
        // mAdapter is always set here, because initView runs during construction.
        mAdapter.setItems(result);
    }

    @Override
    public void updateSymbol(Symbol mStock) {
        // A null symbol is ignored, and the adapter keeps its earlier base price, decimals and
        // volume.
        if (mAdapter != null && mStock != null) {
            mAdapter.setBasePrice(mStock.lastClose);
            mAdapter.setPriceDecimals(mStock.getDec());
            mAdapter.setTotalVolume(mStock.volume);
        }
    }

    @Override
    int getTabResourceId() {
        return R.layout.fragment_market_stock_detail_teletext_tab4;
    }
}
