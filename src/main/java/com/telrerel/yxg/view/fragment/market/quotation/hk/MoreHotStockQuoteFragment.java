/*
 * Full list of hot blocks for one block type ("type") and market ("what"). request builds a single
 * Parameter keyed by the type, shows loading and asks HotMorePresenter for up to 50 rows. Results
 * come back through the IHotComposite callbacks, which post the update. There is no paging:
 * refresh, retry and sorting all re-run request. Only column 2 is sortable, and sorting changes
 * only mDesc.
 */
package com.telrerel.yxg.view.fragment.market.quotation.hk;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.AdapterView;

import com.telrerel.yxg.module.bean.BaseStock;
import com.telrerel.yxg.module.bean.HotStock;
import com.telrerel.yxg.module.bean.Parameter;
import com.telrerel.yxg.module.bean.SimpleStock;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.module.bean.UpDownNum;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.market.BUtils;
import com.telrerel.yxg.utils.market.SubscribeUtils;
import com.telrerel.yxg.utils.market.TransferUtils;
import com.telrerel.yxg.view.activities.market.HkStockDetailActivity;
import com.telrerel.yxg.view.adapter.market.quotation.AbstractGridAdapter;
import com.telrerel.yxg.view.adapter.market.quotation.BaseColumnAdapter;
import com.telrerel.yxg.view.adapter.market.quotation.HotStockColumnAdapter;
import com.telrerel.yxg.view.adapter.market.quotation.StockNameColumnAdapter;
import com.telrerel.yxg.view.widget.market.RefreshAndLoadView;
import com.telrerel.yxg.view.widget.market.SortHeaderView;
import com.telrerel.yxg.viewmodel.market.quotation.CompositePresenter;
import com.telrerel.yxg.viewmodel.market.quotation.HotMorePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 更多热门板块：参数 "type" 为版块类型，"what" 为市场
 */
public class MoreHotStockQuoteFragment extends NewAbsBaseStockQuoteFragment<HotStock>
        implements CompositePresenter.IHotComposite {

    /**
     * A single page, with nothing loaded past 50 rows.
     */
    private static final int COUNT = 50;

    private int mType;
    private int mMarketId;
    /**
     * Sent as sortFieldType and never changed in this class.
     */
    private int mSortField = 1;
    private int mDesc = 1;
    private final HotMorePresenter mPresenter = new HotMorePresenter();

    @Override
    protected void initChildData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mType = bundle.getInt("type");
            mMarketId = bundle.getInt("what");
        }
        // The header marks column 2 in the mDesc direction before the first request.
        setTitleCellBySortType(2, mDesc);
        request();
    }

    private void request() {
        setLoadingState();
        Parameter parameter = new Parameter();
        parameter.stocks = new ArrayList<>(1);
        // The range is the market alone, given as a stock with an empty code.
        parameter.stocks.add(new SimpleStock(mMarketId, ""));
        parameter.sortFieldType = mSortField;
        parameter.desc = mDesc;
        parameter.begin = 0;
        parameter.count = COUNT;
        parameter.getQuote = SubscribeUtils.getQuote(getContext(), mMarketId);
        SparseArray<Parameter> array = new SparseArray<>(1);
        // Keyed by mType, and the result is read back with that same key in onUpdateHotSymbolList.
        array.put(mType, parameter);
        mPresenter.requestHotSymbolList(array, this);
    }

    @Override
    protected int getTitleStringArrayId() {
        return R.array.more_hot_titles;
    }

    @Override
    protected AbstractGridAdapter<HotStock> createLeftAdapter() {
        return new StockNameColumnAdapter<HotStock>(getActivity(), this) {
            @Override
            protected boolean bindCustomItem(AbstractGridAdapter.ContentViewHolder holder, HotStock hotStock) {
                // A null hotStock is bound as an empty Symbol.
                Symbol symbol = hotStock.hotStock == null ? new Symbol() : hotStock.hotStock;
                getViewHelper().setPadding(holder.contentView, BUtils.dp2px(10), 0, 0, 0);
                return getViewHelper().setNameAndCode(holder.contentView,
                        TransferUtils.transferName(mContext, symbol), symbol.code, null, 16f);
            }
        };
    }

    @Override
    protected BaseColumnAdapter<HotStock> createRightAdapter() {
        return new HotStockColumnAdapter(getActivity(), this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        List<HotStock> hotStocks = getRightAdapter().getDataList();
        // All rows go to the detail page as BaseStock, so position points at the clicked block.
        List<BaseStock> stocks = new ArrayList<>(hotStocks.size());
        for (HotStock hot : hotStocks) {
            stocks.add(hot.getBaseStock());
        }
        HkStockDetailActivity.start(getActivity(), stocks, position);
    }

    @Override
    public void onRefresh(RefreshAndLoadView view) {
        // Ends the pull animation, then shows loading during the full re-request.
        finishRefreshing();
        request();
    }

    @Override
    public void onSort(SortHeaderView v, String currSortType, int newSortType) {
        // 板块只按涨跌幅排序，取消排序时恢复降序
        mDesc = "A".equals(currSortType) ? 0 : 1;
        request();
    }

    @Override
    protected boolean isSortable(String title) {
        // Only the title at index 2 gets a sort control.
        return getIndexByTitle(title) == 2;
    }

    @Override
    protected void onRetry() {
        request();
    }

    @Override
    public Context getViewContext() {
        return getContext();
    }

    @Override
    public void onUpdateHotSymbolList(int key, SparseArray<List<HotStock>> result, int hotMode) {
        // The list is read before posting. A missing key gives null, which the runnable treats as
        // empty.
        final List<HotStock> list = result.get(key);
        post(new Runnable() {
            @Override
            public void run() {
                // Called on every result, although nothing here starts a load-more.
                finishLoadingMore();
                if (list == null || list.isEmpty()) {
                    clear();
                    setEmptyState();
                } else {
                    setSuccessState();
                    updateList(list, false);
                }
            }
        });
    }

    @Override
    public void onUpdateHotFirstStockList(int key, SparseArray<List<HotStock>> result, int hotMode, List<Symbol> list) {
        // The extra first-stock list is ignored, and the result is handled like a plain hot list.
        onUpdateHotSymbolList(key, result, hotMode);
    }

    @Override
    public void onUpdateHotIndexUpDownList(int key, SparseArray<List<HotStock>> result, int hotMode, List<UpDownNum> numList) {
        // Only redraws the current rows; the result and up/down counts are not read here.
        post(new Runnable() {
            @Override
            public void run() {
                notifyDataChanged();
            }
        });
    }
}
