/*
 * Shows one category of Hong Kong stock news in an AutoFitListView. createFragment puts code,
 * name, category id and market into a Bundle, and the setArguments override copies them into
 * fields straight away. When the fragment becomes visible and the list is still empty, it asks the
 * presenter for page pageIndex of pageCount items. The presenter answers through newsSuccess or
 * showMessage, both of which post to the handler. An empty result or an error shows the no-data
 * view and drops the "more" footer; otherwise the adapter is filled. The footer opens the full
 * list activity, and an item tap opens the article by its news ID.
 */
package com.telrerel.yxg.view.fragment.market.quotation.hk;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.telrerel.lib_common.config.AppContextHolder;
import com.telrerel.yxg.callback.HKStockInfoNewsContract;
import com.telrerel.yxg.stock.detail.HkStockNewsPresenter;
import com.telrerel.yxg.module.bean.stock.HKStockInfoListBean;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.tracking.ViewClickTracker;
import com.telrerel.yxg.view.activities.market.HKStockInfoContentActivity;
import com.telrerel.yxg.view.activities.market.HKStockInfoListActivity;
import com.telrerel.yxg.view.adapter.market.quotation.HkStockNewsAdapter2;
import com.telrerel.yxg.view.fragment.market.quotation.DzBaseFragment;
import com.telrerel.yxg.view.widget.market.AutoFitListView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.List;

public class HKStockInfoListFragment extends DzBaseFragment implements HKStockInfoNewsContract.NewsView {
    /**
     * Bundle keys. createFragment and setArguments use the same literal strings.
     */
    public static final String CODE_KEY = "code";
    public static final String MARKET_KEY = "market";
    public static final String NAME_KEY = "name";
    public static final String TYPE_KEY = "model_type";
    private String categoryId;
    private String code;
    private AutoFitListView list;
    private View listFooter;
    private HkStockNewsAdapter2 mAdapter;
    private int market;
    private String name;
    private View noDataView;
    private HKStockInfoNewsContract.NewsRequest presenter;
    private View view;
    /**
     * Always the first page of 10; nothing in this class changes these values.
     */
    private int pageIndex = 1;
    private int pageCount = 10;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_hk_stock_info_list;
    }

    // Reuses the already created view, detaching it from its old parent first.
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Reusing the view keeps the list, footer and adapter across view recreation. Android does
        // not allow adding a view that still has a parent, which is why it is removed from its old
        // parent first.
        View view = this.view;
        if (view != null) {
            ViewGroup viewGroup2 = (ViewGroup) view.getParent();
            if (viewGroup2 != null) {
                viewGroup2.removeView(this.view);
            }
        } else {
            this.view = super.onCreateView(layoutInflater, viewGroup, bundle);
        }
        return this.view;
    }


    @Override
    protected void initLayout(View view) {
        this.list = (AutoFitListView) view.findViewById(R.id.list);
        this.noDataView = view.findViewById(R.id.tv_no);
        initFooter();
    }

    @Override
    protected void initData() {
        // The presenter must be set before setUserVisibleHint requests news. Visibility that
        // arrives before init is handled by the delayed retry there.
        setPresenter(new HkStockNewsPresenter(this));
    }

    private void initFooter() {
        // The guard keeps a second footer from being added if initLayout runs again.
        if (this.listFooter == null) {
            this.listFooter = LayoutInflater.from(getContext()).inflate(R.layout.list_footer_more, this.list, false);
            this.list.addFooterView(this.listFooter);
            this.listFooter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the full list for the same stock, category and market.
                    HKStockInfoListActivity.startActivity(HKStockInfoListFragment.this.getContext(), HKStockInfoListFragment.this.code, HKStockInfoListFragment.this.categoryId, HKStockInfoListFragment.this.market);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }
    }

    @Override
    public void setArguments(Bundle bundle) {
        super.setArguments(bundle);
        // Copying at set time makes the fields usable before any lifecycle callback. A missing
        // market reads as 0.
        if (bundle != null) {
            this.code = bundle.getString("code");
            this.name = bundle.getString("name");
            this.categoryId = bundle.getString("model_type");
            this.market = bundle.getInt("market");
        }
    }

    @Override
    public void setPresenter(HKStockInfoNewsContract.NewsRequest newsRequest) {
        this.presenter = newsRequest;
    }

    @Override
    public void newsSuccess(final HKStockInfoListBean bean) {
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                // A null or empty list is treated like an error: no footer and the no-data view
                // shown.
                if (bean.getNewList() == null || bean.getNewList().size() == 0) {
                    HKStockInfoListFragment.this.list.removeFooterView(HKStockInfoListFragment.this.listFooter);
                    HKStockInfoListFragment.this.noDataView.setVisibility(View.VISIBLE);
                    return;
                }
                HKStockInfoListFragment.this.noDataView.setVisibility(View.GONE);
                HKStockInfoListFragment.this.setAdapter(bean.getNewList());
            }
        });
    }

    private void setAdapter(final List<HKStockInfoListBean.NewListBean> news) {
        // fewer than a full page means there is nothing more to load
        if (news.size() < 10) {
            // 10 matches pageCount and the count passed to the adapter.
            list.removeFooterView(listFooter);
        }
        // The first result creates the adapter, and later results replace its data.
        if (mAdapter == null) {
            mAdapter = new HkStockNewsAdapter2(getContext(), news, 10);
            list.setAdapter(mAdapter);
        } else {
            mAdapter.setNews(news);
        }
        // The listener is replaced on every call, so it captures the latest news list. The title
        // is read from that list, while the opened ID comes from the adapter at the same position.
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                SensorsDataAPI.sharedInstance().ignoreView(HKStockInfoListFragment.this.list);
                // The click is tracked with the label "name-code" and the item title.
                ViewClickTracker.getInstance().trackViewClick(view, HKStockInfoListFragment.this.name + "-" + HKStockInfoListFragment.this.code, news.get(position).getNewTitle());
                HKStockInfoContentActivity.startActivity(HKStockInfoListFragment.this.getContext(), HKStockInfoListFragment.this.mAdapter.getNewsItem(position).getNewID());
                SensorsDataAutoTrackHelper.trackListView(adapterView, view, position);
            }
        });
    }

    @Override
    public void showMessage(String message) {
        // Any message from the presenter is handled as a failure.
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                HKStockInfoListFragment.this.list.removeFooterView(HKStockInfoListFragment.this.listFooter);
                HKStockInfoListFragment.this.noDataView.setVisibility(View.VISIBLE);
            }
        });
    }

    public static HKStockInfoListFragment createFragment(String code, String name, String categoryId, int market) {
        HKStockInfoListFragment hKStockInfoListFragment = new HKStockInfoListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("code", code);
        bundle.putString("name", name);
        bundle.putString("model_type", categoryId);
        bundle.putInt("market", market);
        hKStockInfoListFragment.setArguments(bundle);
        return hKStockInfoListFragment;
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // After init, news is requested only while the adapter is missing or empty, so
            // returning to a tab that already has data does not reload it.
            if (this.isInitDone) {
                HkStockNewsAdapter2 hkStockNewsAdapter2 = this.mAdapter;
                if (hkStockNewsAdapter2 == null || hkStockNewsAdapter2.getCount() == 0) {
                    this.presenter.requestNews(this.categoryId, 2, 0, this.code, this.pageIndex, this.pageCount, this);
                    return;
                }
                return;
            }
            // Before init, the same check runs 500 ms later on the app-wide handler.
            AppContextHolder.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (HKStockInfoListFragment.this.mAdapter == null || HKStockInfoListFragment.this.mAdapter.getCount() == 0) {
                        HKStockInfoListFragment.this.presenter.requestNews(HKStockInfoListFragment.this.categoryId, 2, 0, HKStockInfoListFragment.this.code, HKStockInfoListFragment.this.pageIndex, HKStockInfoListFragment.this.pageCount, HKStockInfoListFragment.this);
                    }
                }
            }, 500L);
        }
    }
}
