/*
 * Pager adapter that creates one StockIndexDetailsFragment per StockDetailBean and caches them by
 * position in a SparseArray. setData replaces the list, rebuilds the whole cache eagerly and
 * notifies the pager. getItemPosition returns POSITION_NONE, so after that notification the pager
 * drops every page and asks for it again instead of keeping old fragments. destroyItem evicts a
 * position's fragment, and getItem then rebuilds it on demand from the bean at that position.
 */
package com.telrerel.yxg.view.adapter.market;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.telrerel.yxg.module.bean.BaseStock;
import com.telrerel.yxg.module.bean.stock.StockDetailBean;
import com.telrerel.yxg.view.fragment.market.quotation.StockIndexDetailsFragment;

import java.util.ArrayList;
import java.util.List;

public class StockDetailAdapter extends FragmentStatePagerAdapter {

    private List<StockDetailBean> stockList = new ArrayList<>();
    private SparseArray<StockIndexDetailsFragment> stockFragmentArray = new SparseArray<>();

    public StockDetailAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setData(List<StockDetailBean> list) {
        // The list is kept by reference; getCount tolerates null, but a null here would fail in
        // the loop below.
        stockList = list;
        stockFragmentArray.clear();
        for (int i = 0; i < stockList.size(); i++) {
            StockDetailBean item = stockList.get(i);

            // Symbol, code and market are copied from the bean, with market going into marketId,
            // the same way getItem does it.
            BaseStock stock = new BaseStock();
            stock.symbol = item.symbol;
            stock.code = item.code;
            stock.marketId = item.market;

            StockIndexDetailsFragment fragment = StockIndexDetailsFragment.create(item.symbol,stock);
            stockFragmentArray.put(i, fragment);
        }
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // A cache miss happens after destroyItem has evicted this position; the fragment is
        // rebuilt from the same bean.
        StockIndexDetailsFragment fragment = stockFragmentArray.get(position);
        if (fragment == null) {
            StockDetailBean item = stockList.get(position);
            BaseStock stock = new BaseStock();
            stock.symbol = item.symbol;
            stock.code = item.code;
            stock.marketId = item.market;


            fragment = StockIndexDetailsFragment.create(item.symbol,stock);
            stockFragmentArray.put(position, fragment);
        }
        return stockFragmentArray.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Dropping the cached fragment makes the next getItem for this position build a new one
        // rather than reuse a destroyed instance.
        stockFragmentArray.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return stockList == null ? 0 : stockList.size();
    }


}
