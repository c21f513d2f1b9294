/*
 * Shows a paged news list for one stock. The launch intent supplies the stock code, a category ID
 * and a market number. initContentData reads them, installs an HkStockNewsPresenter and requests
 * the first page, so the presenter is set before onRefresh runs. Refresh and load-more both ask
 * the presenter for a page of pageCount items, and each newsSuccess result goes to the base list
 * through onUpdateDataList. Tapping an item opens HKStockInfoContentActivity with that item's news
 * ID.
 */
package com.telrerel.yxg.view.activities.market;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.yxg.callback.HKStockInfoNewsContract;
import com.telrerel.yxg.callback.ViewHolderBinder;
import com.telrerel.yxg.module.bean.stock.HKStockInfoListBean;
import com.telrerel.yxg.stock.detail.HkStockNewsPresenter;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.view.adapter.market.quotation.HkStockNewsAdapter;
import com.telrerel.yxg.view.adapter.market.quotation.LoadMoreAdapter;

public class HKStockInfoListActivity extends AbsRecyclerViewActivity<HKStockInfoListBean.NewListBean>
        implements HKStockInfoNewsContract.NewsView {

    public static final String CODE_KEY = "code";
    public static final String TYPE_KEY = "model_type";
    public static final String MARKET_KEY = "market";
    /**
     * Page number starting at 1 and sent with each request; onRefresh resets it and
     * requestMoreData advances it.
     */
    private int pageIndex = 1;
    private int pageCount = 10;

    private String code;
    private int market;
    private String categoryId;
    private HKStockInfoNewsContract.NewsRequest presenter;

    @Override
    protected void initContentView(View mRoot) {
        super.initContentView(mRoot);
        setTitle(R.string.more_news);
    }

    @Override
    protected void initContentData() {
        // Extras are read first because every request sends code, categoryId and market.
        getIntentData();
        setPresenter(new HkStockNewsPresenter(this));
        onRefresh();
    }

    private void getIntentData() {
        Intent intent = getIntent();
        if (null != intent) {
            code = intent.getStringExtra(CODE_KEY);
            categoryId = intent.getStringExtra(TYPE_KEY);
            // Market is 0 when the extra is missing, and the raw value is mapped through
            // HkStockNewsPresenter.getMarketType before each request.
            market = intent.getIntExtra(MARKET_KEY, 0);
        }
    }

    @Override
    protected LoadMoreAdapter<HKStockInfoListBean.NewListBean, ? extends RecyclerView.ViewHolder> createRecyclerViewAdapter() {
        // The adapter starts without data; rows arrive later through onUpdateDataList.
        HkStockNewsAdapter hkStockNewsAdapter = new HkStockNewsAdapter(this, null);
        hkStockNewsAdapter.setItemClickListener(new ViewHolderBinder<HKStockInfoListBean.NewListBean>() {
            @Override
            public void bindViewHolder(RecyclerView.ViewHolder viewHolder, HKStockInfoListBean.NewListBean bean, int index) {
                HKStockInfoContentActivity.startActivity(HKStockInfoListActivity.this, bean.getNewID());
            }
        });
        return hkStockNewsAdapter;
    }

    @Override
    public void onRefresh() {
        // Restarts paging at page 1.
        pageIndex = 1;
        int marketType = HkStockNewsPresenter.getMarketType(market);
        presenter.requestNews(categoryId, marketType, 0, code, pageIndex, pageCount, this);
    }

    @Override
    protected void requestMoreData(HKStockInfoListBean.NewListBean lastData) {
        // lastData is ignored and paging relies only on the counter, so after one refresh and two
        // load-more calls the request carries pageIndex 3 and pageCount 10.
        pageIndex++;
        int marketType = HkStockNewsPresenter.getMarketType(market);
        presenter.requestNews(categoryId, marketType, 0, code, pageIndex, pageCount, this);
    }

    @Override
    public void setPresenter(HKStockInfoNewsContract.NewsRequest newsRequest) {
        this.presenter = newsRequest;
    }

    @Override
    public void showMessage(final String message) {
        // Posts the toast to the UI thread, so this can be called from any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showToast(message);
            }
        });
    }

    @Override
    public void newsSuccess(HKStockInfoListBean listBean) {
        onUpdateDataList(listBean.getNewList(), 0, null);
    }

    public static void startActivity(Context context, String code, String modelType, int market) {
        Intent i = new Intent(context, HKStockInfoListActivity.class);
        i.putExtra(CODE_KEY, code);
        i.putExtra(TYPE_KEY, modelType);
        i.putExtra(MARKET_KEY, market);
        context.startActivity(i);
    }
}
