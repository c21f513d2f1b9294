/*
 * Serves a fixed fragment list and optional titles to a view pager, and getTabView builds a custom
 * tab view for each page. A null list counts as zero pages. A null list, missing titles or an
 * out-of-range position gives null from getItem and getPageTitle.
 */
package com.telrerel.yxg.view.adapter.market.quotation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.telrerel.yxg.prod.R;

import java.util.List;

/**
 * 市场
 */

public class NewMarketAdapter extends FragmentPagerAdapter {

    private List<? extends Fragment> data;
    private String[] titles;
    private Context mContext ;

    public NewMarketAdapter(FragmentManager fm, List<? extends Fragment> data, Context context) {
        this(fm, data, null, context);
    }

    public NewMarketAdapter(FragmentManager fm, List<? extends Fragment> data, String[] titles, Context context) {
        super(fm);
        this.data = data;
        this.titles = titles;
        mContext  = context;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (null == titles || titles.length <= position) {
            return null;
        }
        return titles[position];
    }

    @Override
    public Fragment getItem(int position) {
        if (null != data && data.size() > position) {
            return data.get(position);
        } else {
            return null;
        }
    }

    @Override
    public int getCount() {
        return null == data ? 0 : data.size();
    }

    /**
     * Requires titles from the four-argument constructor and a position within them, because the
     * three-argument constructor leaves titles null. Inflating with a null parent ignores the root
     * layout parameters of the tab layout, so the tab that hosts the view decides its size.
     */
    public View getTabView(int position) {
        View view = LayoutInflater.from( mContext).inflate( R.layout.tab_layout_item, null);
        TextView ctvTitle = view.findViewById(R.id.tab_layout_text);
        ctvTitle.setText(titles[position]);
        return view;
    }

}
