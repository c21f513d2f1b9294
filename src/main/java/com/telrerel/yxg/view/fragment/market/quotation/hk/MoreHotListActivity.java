/*
 * Hosts MoreHotStockQuoteFragment in an empty container and passes the launch data on to it. start
 * packs a SectionLayout.SectionItem and an int into the intent. initContentView reads them back
 * through readBundle and hands the item's type to the fragment as "type" and the int as "what".
 */
package com.telrerel.yxg.view.fragment.market.quotation.hk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.view.activities.market.AppBaseActivity;
import com.telrerel.yxg.view.widget.market.SectionLayout;

import java.io.Serializable;

public class MoreHotListActivity extends AppBaseActivity {

    private int mHotType;
    private int mMarketId;

    public static void start(Context context, SectionLayout.SectionItem sectionItem, int what) {
        Intent intent = new Intent(context, MoreHotListActivity.class);
        // The new-task flag lets callers start this screen from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putSerializable("object", sectionItem);
        bundle.putInt("what", what);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void initContentData() {

    }

    @Override
    protected int getContentLayoutResource() {
        return R.layout.activity_empty;
    }

    @Override
    protected void initContentView(View view) {
        mSearchView.setVisibility(View.VISIBLE);
        readBundle();

        Bundle bundle = new Bundle();
        bundle.putInt("type",mHotType);
        bundle.putInt("what",mMarketId);
        MoreHotStockQuoteFragment fragment = new MoreHotStockQuoteFragment();
        fragment.setArguments(bundle);
        // The fragment is added only when the container is empty, so a recreated activity whose
        // fragment was restored does not get a second copy.
        if (getSupportFragmentManager().findFragmentById(R.id.empty_root_layout_id) == null)
            getSupportFragmentManager().beginTransaction().add(R.id.empty_root_layout_id,fragment).commitAllowingStateLoss();

    }


    /**
     * Without extras both ids stay 0. Without a SectionItem, only mHotType stays 0 and the title
     * is left unchanged.
     */
    private void readBundle() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mMarketId = bundle.getInt("what");
            Serializable object = bundle.getSerializable("object");
            if (object != null && object instanceof SectionLayout.SectionItem) {
                SectionLayout.SectionItem sectionItem = (SectionLayout.SectionItem) object;
                if (!TextUtils.isEmpty(sectionItem.title))
                    setTitle(sectionItem.title);

                mHotType =  sectionItem.getType();
            }

        }

    }
}
