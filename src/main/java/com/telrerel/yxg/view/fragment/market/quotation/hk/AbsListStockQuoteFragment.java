/*
 * Base for a paged stock list with live quotes: a name column on the left, a SymbolBaseAdapter on
 * the right, and pages loaded by the subclass's request(beginPos). reload and onRefresh load from
 * row 0 and replace the list, while onLoadMore loads from the current line count and appends.
 * isGettingMore tells the result callbacks which case they are handling; they run off the UI
 * thread and post their view work. Push subscriptions cover the first ten rows of a fresh load and
 * the visible rows after scrolling stops. Pushes are merged into the rows in place, and the
 * fragment unsubscribes in onDestroy.
 */
package com.telrerel.yxg.view.fragment.market.quotation.hk;

import android.view.View;
import android.widget.AdapterView;

import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.yxg.finance.PushListeners;
import com.telrerel.yxg.listener.IUpdatable;
import com.telrerel.yxg.module.bean.BrokerSet;
import com.telrerel.yxg.module.bean.SimpleStock;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.module.bean.TickPush;
import com.telrerel.yxg.network.chat.PushSocketManager;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.market.BUtils;
import com.telrerel.yxg.utils.market.TransferUtils;
import com.telrerel.yxg.view.activities.market.HkStockDetailActivity;
import com.telrerel.yxg.view.adapter.market.quotation.AbstractGridAdapter;
import com.telrerel.yxg.view.adapter.market.quotation.BaseColumnAdapter;
import com.telrerel.yxg.view.adapter.market.quotation.StockNameColumnAdapter;
import com.telrerel.yxg.view.adapter.market.quotation.SymbolBaseAdapter;
import com.telrerel.yxg.view.widget.market.RefreshAndLoadView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 股票行情分页列表：首次加载订阅前 {@link #PUSH_COUNT} 行推送，停止滚动后订阅可见行
 */
public abstract class AbsListStockQuoteFragment extends NewAbsBaseStockQuoteFragment<Symbol>
        implements IUpdatable<Symbol>, PushListeners.Listener {

    /** 每页条数 */
    protected static final int PAGE_COUNT = 20;
    /**
     * With 20-row pages, a fresh load subscribes only rows 0 to 9; the rest wait for
     * onScrollStopped.
     */
    private static final int PUSH_COUNT = 10;

    /** 正在加载更多时为 true，回调据此决定追加还是替换 */
    private boolean isGettingMore = false;

    @Override
    protected AbstractGridAdapter<Symbol> createLeftAdapter() {
        return new StockNameColumnAdapter<Symbol>(getActivity(), this) {
            @Override
            protected boolean bindCustomItem(AbstractGridAdapter.ContentViewHolder holder, Symbol symbol) {
                // Adds a 10 dp left indent before the name and code are set.
                getViewHelper().setPadding(holder.contentView, BUtils.dp2px(10), 0, 0, 0);
                return getViewHelper().setNameAndCode(holder.contentView,
                        TransferUtils.transferName(mContext, symbol), symbol.code, null, 16f);
            }
        };
    }

    @Override
    protected BaseColumnAdapter<Symbol> createRightAdapter() {
        return new SymbolBaseAdapter(getActivity(), this);
    }

    /** 从 beginPos 开始请求一页 */
    protected abstract void request(int beginPos);

    /** 重新从第一行加载 */
    protected void reload() {
        // Unlike onRefresh, reload shows the loading state, so the list is replaced by a loading
        // view until results arrive.
        isGettingMore = false;
        setLoadingState();
        request(0);
    }

    @Override
    public void onRefresh(RefreshAndLoadView view) {
        // Ends the pull animation at once and keeps the current rows visible while the new first
        // page loads.
        finishRefreshing();
        isGettingMore = false;
        request(0);
    }

    @Override
    public void onLoadMore() {
        isGettingMore = true;
        // Starts where the loaded rows end. With 20 rows shown, this asks for request(20).
        request(getLineCount());
    }

    @Override
    protected void onRetry() {
        reload();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        HkStockDetailActivity.start(getActivity(), parent, position);
    }

    @Override
    public void onUpdateDataList(final List<Symbol> list, int code, String msg) {
        // The flag is captured before posting, so the runnable appends or replaces according to
        // this response even though it resets the flag.
        final boolean more = isGettingMore;
        if (!more && list != null && !list.isEmpty()) {
            // Subscriptions happen only for a first page. They are made on the callback thread,
            // before the list is updated.
            PushSocketManager.getInstance().subscribe(getStocks(list, 0, PUSH_COUNT), this);
        }
        post(new Runnable() {
            @Override
            public void run() {
                setSuccessState();
                updateList(list, more);
                // Reset after updateList, so the next response defaults to the replace path.
                isGettingMore = false;
                finishLoadingMore();
            }
        });
    }

    @Override
    public void onUpdateEmptyList(String msg) {
        post(new Runnable() {
            @Override
            public void run() {
                // An empty fresh load clears the list and shows the empty state. An empty
                // load-more keeps the rows and shows a "no more" toast.
                if (!isGettingMore) {
                    clear();
                    setEmptyState();
                } else {
                    ToastUtils.showToast(getString(R.string.loading_no_more));
                }
                isGettingMore = false;
                finishLoadingMore();
            }
        });
    }

    @Override
    public void onUpdateError(int code, String msg) {
        post(new Runnable() {
            @Override
            public void run() {
                // A failed load-more keeps the existing list, with no error state.
                if (!isGettingMore) {
                    setErrorState();
                }
                isGettingMore = false;
                finishLoadingMore();
            }
        });
    }

    @Override
    protected void onScrollStopped(int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        List<Symbol> symbols = getRightAdapter().getDataList();
        // Subscribes the rows currently in view, taken from the right adapter's data.
        PushSocketManager.getInstance().subscribe(getStocks(symbols, firstVisibleItem, visibleItemCount), this);
    }

    private static List<SimpleStock> getStocks(List<Symbol> symbols, int start, int count) {
        List<SimpleStock> stocks = new ArrayList<>(count);
        // Stops at the list end. For start 15, count 10 and 20 symbols, rows 15 to 19 give 5
        // stocks; if start is past the end, the list is empty.
        for (int i = start; i < symbols.size() && i < start + count; i++) {
            Symbol symbol = symbols.get(i);
            stocks.add(new SimpleStock(symbol.market, symbol.code));
        }
        return stocks;
    }

    @Override
    public void onQuoteListPush(List<Symbol> quoteList) {
        // Pushes are keyed by getKey, and matching rows are updated in place with copyPush. Rows
        // without a push keep their values, and the redraw is posted afterwards.
        Map<String, Symbol> map = TransferUtils.newCopyPush(quoteList);
        for (Symbol symbol : getRightAdapter().getDataList()) {
            Symbol push = map.get(symbol.getKey());
            if (push != null) {
                symbol.copyPush(push);
            }
        }
        post(new Runnable() {
            @Override
            public void run() {
                notifyDataChanged();
            }
        });
    }

    /**
     * Tick pushes are not used by this list.
     */
    @Override
    public void onTickListPush(List<TickPush> tickList) {
    }

    /**
     * Broker pushes are not used by this list.
     */
    @Override
    public void onBrokerSetPush(BrokerSet set) {
    }

    /**
     * Server time pushes are not used by this list.
     */
    @Override
    public void onServerTimePush(String res) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops every subscription registered with this fragment as the listener.
        PushSocketManager.getInstance().unsubscribe(this);
    }
}
