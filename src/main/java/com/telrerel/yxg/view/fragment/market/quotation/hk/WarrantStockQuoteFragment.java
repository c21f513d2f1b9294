/*
 * Lists warrants in a two-part grid, a name column and value columns, loaded page by page through
 * WarrantQueryLoader with filter and sort kept in one WarrantQuery. request sets the begin
 * position and starts a load. The loader's callbacks update the grid on the handler thread, where
 * isGettingMore tells a first page from a further page and is cleared only after that handling. A
 * first page subscribes its top ten warrants to quote pushes, a stopped scroll subscribes the
 * visible range, and each push is copied into matching warrants before the value columns refresh.
 */
package com.telrerel.yxg.view.fragment.market.quotation.hk;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.yxg.callback.AbstractListDataCallback;
import com.telrerel.yxg.callback.ListLoadCallback;
import com.telrerel.yxg.finance.MarketDataRepository2;
import com.telrerel.yxg.finance.PushListeners;
import com.telrerel.yxg.finance.RequestThrottle;
import com.telrerel.yxg.stock.detail.WarrantQuery;
import com.telrerel.yxg.stock.detail.WarrantQueryLoader;
import com.telrerel.yxg.module.bean.BaseStock;
import com.telrerel.yxg.module.bean.BrokerSet;
import com.telrerel.yxg.module.bean.HotStock;
import com.telrerel.yxg.module.bean.SimpleStock;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.module.bean.TickPush;
import com.telrerel.yxg.module.bean.Warrant;
import com.telrerel.yxg.network.chat.PushSocketManager;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.tracking.ViewClickTracker;
import com.telrerel.yxg.utils.market.BUtils;
import com.telrerel.yxg.utils.market.Stocks;
import com.telrerel.yxg.utils.market.TransferUtils;
import com.telrerel.yxg.view.activities.market.HkStockDetailActivity;
import com.telrerel.yxg.view.adapter.market.quotation.AbstractGridAdapter;
import com.telrerel.yxg.view.adapter.market.quotation.BaseColumnAdapter;
import com.telrerel.yxg.view.adapter.market.quotation.StockNameColumnAdapter;
import com.telrerel.yxg.view.widget.market.RefreshAndLoadView;
import com.telrerel.yxg.view.widget.market.SortHeaderView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WarrantStockQuoteFragment extends NewAbsBaseStockQuoteFragment<Warrant> implements ListLoadCallback<Warrant>, PushListeners.Listener {

    /**
     * Gates the scroll-triggered subscription so that a burst of scroll stops does not resubscribe
     * every time.
     */
    private RequestThrottle mInterval = new RequestThrottle(300L);
    private WarrantQueryLoader mPresenter;
    /**
     * True while a load-more request is pending. It is set in onLoadMore and cleared inside the
     * posted callbacks.
     */
    private boolean isGettingMore = false;

    private WarrantQuery mWarrantParameter;

    @Override
    protected void initChildData() {
        // Uses the serialized query stored under "object", or a default query when the arguments
        // or that entry are missing, so mWarrantParameter is never null after this.
        Bundle bundle = getArguments();
        if (bundle != null) {
            WarrantQuery warrantParameter = (WarrantQuery) bundle
                    .getSerializable("object");
            mWarrantParameter = (warrantParameter == null) ? new WarrantQuery() : warrantParameter;
        } else {
            mWarrantParameter = new WarrantQuery();
        }
        setTitleCellBySortType(mWarrantParameter.getSortType2(),
                mWarrantParameter.getDesc());
        isGettingMore = false;
        // The loader must exist before request, which does nothing while mPresenter is null.
        mPresenter = new WarrantQueryLoader(this);
        request(0);
    }

    @Override
    protected AbstractGridAdapter<Warrant> createLeftAdapter() {
        return new StockNameColumnAdapter<Warrant>(getActivity(), this) {
            @Override
            protected boolean bindCustomItem(AbstractGridAdapter.ContentViewHolder holder, Warrant warrant) {
                View columnView = holder.contentView;
                getViewHelper().setPadding(columnView, BUtils.dp2px(10), 0, 0, 0);
                getViewHelper().setNameAndCode(columnView, warrant.name, warrant.code, null, 14.0F);

                TextView titleView = (TextView) columnView.findViewById(R.id.title_id);
                TextView codeView = (TextView) columnView.findViewById(R.id.code_id);
                titleView.setTextColor(Color.parseColor("#000000"));
                codeView.setTextColor(Color.parseColor("#5B5B5B"));
                return true;
            }
        };
    }

    @Override
    protected BaseColumnAdapter<Warrant> createRightAdapter() {
        return new WarrantColumnAdapter(getActivity(), this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Indexing by position relies on every adapter item matching one of the types in
        // getParameters, because unmatched items are skipped and would shift later positions.
        BaseStock stock = getParameters(parent).get(position);
        // The tracking label is a fixed category text plus the warrant's name and trade code. The
        // detail screen receives the adapter view and the position.
        ViewClickTracker.getInstance().trackViewClick(view, "\u7a9d\u8f6e\u725b\u718a", stock.name + "-" + stock.tradeCode);
        HkStockDetailActivity.start(getActivity(), parent, position);
    }

    /**
     * Converts each adapter item to a BaseStock, checking types in order. Symbol and Warrant items
     * are copied into new BaseStock objects, BaseStock items are used as they are, HotStock items
     * give their own BaseStock, and any other item is left out.
     */
    protected
    static List<BaseStock> getParameters(AdapterView<?> parent) {
        BaseAdapter adapter = (BaseAdapter) parent.getAdapter();
        int count = adapter.getCount();
        List<BaseStock> parameters = new ArrayList<>(count);
        for (int i = 0; i < count; ++i) {
            Object object = adapter.getItem(i);
            if (object instanceof Symbol) {
                BaseStock stock = new BaseStock();
                stock.copyOnly((Symbol) object);
                parameters.add(stock);
            } else if (object instanceof BaseStock) {
                parameters.add((BaseStock) object);
            } else if (object instanceof HotStock) {
                parameters.add(((HotStock) object).getBaseStock());
            } else if (object instanceof Warrant) {
                BaseStock stock = new BaseStock();
                stock.copy((Warrant) object, parent.getContext());
                parameters.add(stock);
            }
        }
        return parameters;
    }


    @Override
    public void onRefresh(RefreshAndLoadView view) {
        // The indicators finish at once, and the reload then shows its own loading state because
        // it starts at position 0.
        finishRefreshing();
        finishLoadingMore();
        request(0);
    }

    @Override
    public void onLoadMore() {
        // Continues from the current row count, so 20 loaded rows give beginPos 20.
        isGettingMore = true;
        request(getLineCount());
    }

    @Override
    public void onSort(SortHeaderView v, String currSortType, int newSortType) {
        // A sort type of -1 maps to 0. The sort field is looked up from that type, and descending
        // is set when the current header state is "D".
        if (newSortType == -1) {
            newSortType = 0;
        }
        mWarrantParameter.setSortType2(newSortType);
        mWarrantParameter.setSortType(Stocks.getSortFieldBySortType(newSortType));
        mWarrantParameter.setDesc("D".equals(currSortType) ? 1 : 0);
        request(0);
    }

    public void updateWarrantParameter(WarrantQuery warrantParameter) {
        if (warrantParameter != null) {
            // A null query keeps the current conditions but still reloads from the first row.
            mWarrantParameter.copyOtherCondition(warrantParameter);
            mWarrantParameter.copyMoreCondition(warrantParameter);
        }
        request(0);
    }

    public void request(int beginPos) {
        if (mPresenter != null) {
            // Only a first-page request switches to the loading state, so a load-more keeps the
            // list visible.
            if (beginPos == 0) {
                setLoadingState();
            }
            mWarrantParameter.setBeginPos(beginPos);
            mPresenter.loadWarrants(this, mWarrantParameter);
        }
    }

    @Override
    public void onUpdateDataList(final List<Warrant> warrants, final int count, String type) {
        // Subscribes pushes for a first page only. The quote request then fills the warrant
        // objects in place when its answer arrives.
        registerParameter(warrants, isGettingMore);
        getSymbolQuoteForWarrant(warrants);
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                setSuccessState();
                // The flag is read here on the handler thread, so a first page replaces the list
                // and a further page is passed as a change of items only.
                boolean changeItemsOnly = isGettingMore;
                updateList(warrants, changeItemsOnly);
                isGettingMore = false;
                finishLoadingMore();
            }
        });
    }

    @Override
    public void onUpdateEmptyList(String type) {
        // With a null list this subscribes nothing.
        registerParameter(null, isGettingMore);
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                // An empty first page clears the grid and shows the empty state, while an empty
                // further page only tells the user there is no more.
                if (!isGettingMore) {
                    setEmptyState();
                    clear();
                } else {
                    ToastUtils.showToast(getString(R.string.loading_no_more));
                }
                isGettingMore = false;
                finishLoadingMore();
            }
        });
    }

    @Override
    public void onUpdateError(int code, String message) {
        registerParameter(null, isGettingMore);
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                // A failed further page keeps the loaded rows and only stops the load-more
                // indicator.
                if (!isGettingMore) {
                    setErrorState();
                }
                isGettingMore = false;
                finishLoadingMore();
            }
        });
    }

    private void getSymbolQuoteForWarrant(List<Warrant> warrants) {
        // Requests quotes for every warrant in the page and copies each returned symbol into the
        // warrant with the same key. Warrants without a matching symbol keep their values.
        List<SimpleStock> parameters = getStocks(warrants, 0, warrants.size());
        MarketDataRepository2 repository = new MarketDataRepository2(this);
        repository.requestSymbolsOption(parameters, true, new AbstractListDataCallback<Symbol>() {
            @Override
            public void onUpdateDataList(List<Symbol> symbols, int count, String type) {
                Map<String, Symbol> map = TransferUtils.newCopyPush(symbols);
                for (Warrant warrant : warrants) {
                    Symbol symbol = map.get(warrant.getKey());
                    if (symbol != null) {
                        warrant.copy(symbol);
                    }
                }

            }
        });
    }

    private void registerParameter(List<Warrant> warrants, boolean isMore) {
        if (!isMore && warrants != null && warrants.size() > 0) {
            int length = warrants.size();
            // Caps the subscription at the first 10 warrants, so 25 loaded give 10 subscribed.
            length = length > 10 ? 10 : length;
            List<SimpleStock> parameters = getStocks(warrants, 0, length);
            PushSocketManager.getInstance().subscribe(parameters, this);
        }
    }

    /**
     * Takes up to count items from start and stops at the end of the list. Start 8 and count 5 on
     * a 10-item list give items 8 and 9.
     */
    private List<SimpleStock> getStocks(List<Warrant> warrants, int start, int count) {
        List<SimpleStock> parameters = new ArrayList<>(count);
        int length = warrants.size();
        int i = start;
        while (i < length && i < start + count) {
            Warrant warrant = warrants.get(i);
            SimpleStock parameter = new SimpleStock(warrant.marketId, warrant.code);
            parameters.add(parameter);
            ++i;
        }
        return parameters;
    }

    private void onWarrantQuoteListPush(List<Symbol> symbols) {
        // Matches pushes to the value column's own warrant objects by key, then posts the refresh
        // to run on the UI thread.
        Map<String, Symbol> map = TransferUtils.newCopyPush(symbols);
        List<Warrant> warrants = getRightAdapter().getDataList();
        for (Warrant warrant : warrants) {
            Symbol symbol = map.get(warrant.getKey());
            if (symbol != null) {
                warrant.copyPush(symbol);
            }
        }
        post(new Runnable() {
            @Override
            public void run() {
                getRightAdapter().notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onScrollStopped(int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        super.onScrollStopped(firstVisibleItem, visibleItemCount, totalItemCount);

        // Subscribes only the visible range, and only when the throttle allows it.
        if (mInterval.tryAcquire()) {
            List<Warrant> warrants = getRightAdapter().getDataList();

            List<SimpleStock> parameters = getStocks(warrants, firstVisibleItem,
                    visibleItemCount);
            PushSocketManager.getInstance().subscribe(parameters,
                    WarrantStockQuoteFragment.this);
        }
    }

    @Override
    protected void onRetry() {
        super.onRetry();
        request(0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes this fragment from push delivery so pushes stop reaching a destroyed view.
        PushSocketManager.getInstance().unsubscribe(this);
    }

    /**
     * Only quote pushes are used. Tick, broker and server-time pushes are ignored.
     */
    @Override
    public void onQuoteListPush(List<Symbol> symbols) {
        onWarrantQuoteListPush(symbols);
    }

    @Override
    public void onTickListPush(List<TickPush> ticks) {

    }

    @Override
    public void onBrokerSetPush(BrokerSet brokerSet) {

    }

    @Override
    public void onServerTimePush(String timestamp) {

    }

    @Override
    protected int getTitleStringArrayId() {
        return R.array.warrant_titles;
    }
}
