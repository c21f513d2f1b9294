/*
 * Pages landscape K-line fragments, one per StockDetailBean, and keeps created fragments in a
 * SparseArray keyed by position. setData rebuilds the whole cache and notifies the pager. getItem
 * recreates a missing entry on demand, and destroyItem evicts it. getItemPosition reports any
 * fragment no longer cached as POSITION_NONE, so after a data change the pager drops that fragment
 * and asks for it again.
 */
package com.telrerel.yxg.view.adapter.market.quotation;

import android.os.Parcelable;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.telrerel.yxg.module.bean.stock.StockDetailBean;
import com.telrerel.yxg.view.fragment.market.quotation.KlineLandScapeFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 横屏k线
 */

public class KlineLandscapeAdapter extends FragmentStatePagerAdapter {
    private List<StockDetailBean> stockList = new ArrayList<>();
    private SparseArray<KlineLandScapeFragment> stockFragmentArray = new SparseArray<>();

    public KlineLandscapeAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Keeps the caller's list itself and creates every fragment up front.
     */
    public void setData(List<StockDetailBean> list) {
        this.stockList = list;
        stockFragmentArray.clear();
        for (int i=0; i<stockList.size(); i++){
            KlineLandScapeFragment fragment = KlineLandScapeFragment.create(stockList.get(i));
            stockFragmentArray.put(i,fragment);
        }
        notifyDataSetChanged();
    }


    @Override
    public Fragment getItem(int position) {
        KlineLandScapeFragment stockDetailsFragment = stockFragmentArray.get(position);
        if (stockDetailsFragment == null){
            KlineLandScapeFragment fragment = KlineLandScapeFragment.create(stockList.get(position));
            stockFragmentArray.put(position,fragment);
        }
        return stockFragmentArray.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Because the entry is evicted here, a page that scrolls back into range gets a new
        // fragment from getItem.
        stockFragmentArray.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public int getItemPosition(Object object) {
        if (stockFragmentArray.indexOfValue((KlineLandScapeFragment) object) >= 0) {
            return super.getItemPosition(object);
        }
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return stockList == null ? 0 : stockList.size();
    }

    /**
     * Returning null means no fragment states are saved for the pager to restore.
     */
    @Override
    public Parcelable saveState() {
        return null;
    }
}
