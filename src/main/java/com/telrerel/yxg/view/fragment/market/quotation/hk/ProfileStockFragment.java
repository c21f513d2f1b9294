/*
 * Shows a stock's profile as a plain list of key/value rows. createFragment stores the stock code
 * in the arguments, readBundle reads it back, and initData asks ProfileLoader for the profile with
 * the zh_CN locale. The callback hops back through post and rebuilds the row container from
 * item_block_stock views.
 */
package com.telrerel.yxg.view.fragment.market.quotation.hk;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telrerel.yxg.callback.AbstractListDataCallback;
import com.telrerel.yxg.module.bean.ProfileBean;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.stock.detail.ProfileLoader;
import com.telrerel.yxg.view.fragment.market.quotation.DzBaseFragment;

import java.util.List;

/**
 * 港股资讯的“简况”：F10 公司概况，一项一行
 */
public class ProfileStockFragment extends DzBaseFragment {

    private ViewGroup mListLayout;
    private String code;

    public static ProfileStockFragment createFragment(String code) {
        ProfileStockFragment fragment = new ProfileStockFragment();
        Bundle bundle = new Bundle();
        bundle.putString("code", code);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_block_stock_list;
    }

    @Override
    protected void readBundle(Bundle bundle) {
        super.readBundle(bundle);
        if (bundle != null) {
            code = bundle.getString("code");
        }
    }

    @Override
    protected void initLayout(View view) {
        mListLayout = view.findViewById(R.id.block_stock_list_id);
    }

    @Override
    protected void initData() {
        // The locale string is fixed. code stays null when the fragment was created without
        // arguments.
        new ProfileLoader().loadProfile(code, "zh_CN", new AbstractListDataCallback<ProfileBean>() {
            @Override
            public void onUpdateDataList(final List<ProfileBean> list, int size, String msg) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        // The reply can arrive after the fragment is detached, when getContext and
                        // the views can no longer be used, so it returns without touching them.
                        if (!isAdded()) {
                            return;
                        }
                        // Clearing first means a second reply replaces the rows instead of
                        // appending another copy of them.
                        mListLayout.removeAllViews();
                        for (ProfileBean bean : list) {
                            // Each row is inflated with attachToRoot false so the container's
                            // layout params apply, then added explicitly.
                            View row = LayoutInflater.from(getContext()).inflate(R.layout.item_block_stock, mListLayout, false);
                            ((TextView) row.findViewById(R.id.block_stock_name_id)).setText(bean.key);
                            ((TextView) row.findViewById(R.id.block_stock_value_id)).setText(bean.value);
                            mListLayout.addView(row);
                        }
                    }
                });
            }
        }, this);
    }
}
