/*
 * Lists deal statistics rows for the shown stock. bindViews builds a vertical RecyclerView with
 * its adapter and picks up the no-data text from the layout. onUpdateDataList hands loaded rows to
 * that adapter, and updateQuote passes it the symbol's last close, decimal count and volume.
 */
package com.telrerel.yxg.view.fragment.market.quotation.hk;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.module.bean.DealStatistics;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.view.adapter.market.quotation.DealStatisticsAdapter;

import java.util.List;

public class DealStatisticsTab extends BaseItemAdapter<DealStatistics> {
    private DealStatisticsAdapter statsAdapter;

    public DealStatisticsTab(Fragment fragment) {
        super(fragment);
    }

    @Override
    int getLayoutResource() {
        return R.layout.fragment_market_stock_detail_teletext_tab4;
    }

    @Override
    void bindViews(View root) {
        RecyclerView recyclerView = (RecyclerView) root.findViewById(R.id.recycle_view_id);
        recyclerView.setLayoutManager(new LinearLayoutManager(fragment.getContext(), LinearLayoutManager.VERTICAL, false));
        noDataView = (TextView) root.findViewById(R.id.stats_no_data_id);
        // The adapter is kept in statsAdapter because both update methods reach the list only
        // through this field.
        recyclerView.setAdapter(statsAdapter = new DealStatisticsAdapter(fragment.getContext()));
    }

    @Override
    public void onUpdateDataList(List<DealStatistics> dataList, int dataCategory, String message) {
        // Passes the whole received list to the adapter; dataCategory and message are not used
        // here.
        statsAdapter.setItems(dataList);
    }

    @Override
    public void updateQuote(Symbol symbol) {
        // Skips the update when a quote arrives before bindViews has created the adapter, or when
        // no symbol is given.
        if (statsAdapter != null && symbol != null) {
            statsAdapter.setBasePrice(symbol.lastClose);
            statsAdapter.setPriceDecimals(symbol.getDec());
            statsAdapter.setTotalVolume(symbol.volume);
        }
    }
}
