/*
 * Opens a screen that shows one ranking list of stocks inside a single fragment. The static start
 * method puts the section item's title and the Field that RankingStock maps from the item's type
 * into the intent. initContentView reads the title back and hands the Field to a
 * MoreRankingStockQuoteFragment through its arguments. getField gives a default Field when the
 * extra is missing, so the fragment never gets a null parameter.
 */
package com.telrerel.yxg.view.activities.market;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.telrerel.yxg.module.bean.Field;
import com.telrerel.yxg.module.bean.RankingStock;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.view.fragment.market.quotation.hk.AbsListStockQuoteFragment;
import com.telrerel.yxg.view.fragment.market.quotation.hk.MoreRankingStockQuoteFragment;
import com.telrerel.yxg.view.widget.market.SectionLayout;

public class MoreRankingListActivity extends AppBaseActivity {

    public String title;

    public static void start(Context context, SectionLayout.SectionItem item) {
        Intent intent = new Intent(context, MoreRankingListActivity.class);
        // Android needs this flag when start is called with a context that is not an Activity,
        // such as the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        Bundle bundle = new Bundle();
        Field field = RankingStock.getField(item.getType());
        bundle.putString("title", item.title);
        bundle.putSerializable("object", field);

        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutResource() {
        return R.layout.activity_empty;
    }

    @Override
    protected void initContentView(View view) {
        mSearchView.setVisibility(View.VISIBLE);
        title = getIntent().getStringExtra("title");

        AbsListStockQuoteFragment listStockQuoteFragment = createListStockQuoteFragment();
        listStockQuoteFragment.setArguments(createListStockQuoteFragmentBundle());

        // After recreation the fragment manager has already restored the list into this container,
        // so adding again would stack a second copy. commitAllowingStateLoss avoids the exception
        // a commit after state saving would throw.
        if (getSupportFragmentManager().findFragmentById(R.id.empty_root_layout_id) == null)
            getSupportFragmentManager().beginTransaction().
                    add(R.id.empty_root_layout_id, listStockQuoteFragment)
                    .commitAllowingStateLoss();
    }


    @Override
    protected void initContentData() {

    }

    /**
     * 创建ListStockQuoteFragment
     */
    protected AbsListStockQuoteFragment createListStockQuoteFragment() {
        return new MoreRankingStockQuoteFragment();
    }


    /**
     * Only the Field is forwarded under "object"; the title read in initContentView stays in the
     * activity and is not passed to the fragment.
     */
    protected Bundle createListStockQuoteFragmentBundle() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("object", getField());
        return bundle;
    }

    /**
     * 排行榜参数
     */
    protected Field getField() {
        Bundle bundle = getIntent().getExtras();
        // A missing extras bundle and a missing "object" entry both end in the same Field(2, 1),
        // so callers always get a non-null value.
        if (bundle != null) {
            Field field = (Field) bundle.getSerializable("object");
            if (field == null) {
                field = new Field(2, 1);
            }
            return field;
        }
        return new Field(2, 1);
    }
}
