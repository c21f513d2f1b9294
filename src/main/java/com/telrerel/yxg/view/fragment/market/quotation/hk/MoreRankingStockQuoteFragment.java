/*
 * Paged list of rankings or index constituents, described by a Field passed as "object". With no
 * Field, a new Field(2, 1) is used. request asks for constituents when type is 1 and a stock is
 * set. Otherwise it asks for a ranking over that stock or, with no stock, over HK_ALL. Pages hold
 * PAGE_COUNT rows. Sorting writes the new field and direction into mField and reloads.
 */
package com.telrerel.yxg.view.fragment.market.quotation.hk;

import android.os.Bundle;

import com.telrerel.yxg.module.bean.Field;
import com.telrerel.yxg.module.bean.SimpleStock;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.market.Stocks;
import com.telrerel.yxg.utils.market.SubscribeUtils;
import com.telrerel.yxg.view.widget.market.SortHeaderView;
import com.telrerel.yxg.viewmodel.market.quotation.IndexStocksPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 更多排行 / 成分股列表。参数 "object" 为 {@link Field}：
 * type 1 且有股票时取该指数的成分股，type 3 按市场或板块取列表，没有股票时取港股排行
 */
public class MoreRankingStockQuoteFragment extends AbsListStockQuoteFragment {

    /** 没有指定股票时的排行范围：全部港股 */
    private static final SimpleStock HK_ALL = new SimpleStock(2900, "", 3);

    private Field mField;
    private IndexStocksPresenter mPresenter;

    @Override
    protected void initChildData() {
        Bundle bundle = getArguments();
        Field field = bundle == null ? null : (Field) bundle.getSerializable("object");
        // Created after the presenter is needed, so request returns early if called before
        // initChildData.
        mField = field == null ? new Field(2, 1) : field;
        mPresenter = new IndexStocksPresenter(this);
        // Maps the stored field back to a header column. A field with no column gives -1.
        setTitleCellBySortType(getSortTypeByField(mField.field), mField.desc);
        reload();
    }

    @Override
    protected int getTitleStringArrayId() {
        return R.array.more_ranking_titles;
    }

    @Override
    protected void request(int beginPos) {
        if (mPresenter == null) {
            return;
        }
        SimpleStock stock = mField.stock;
        // For example, a type 1 field with an index stock gets constituents; a type 3 field, or a
        // missing stock, goes to the ranking branch.
        if (stock != null && mField.type == 1) {
            int quote = SubscribeUtils.getQuote(getContext(), stock.marketId);
            mPresenter.requestIndexStocksList(stock, beginPos, PAGE_COUNT, mField.field, mField.desc, quote);
        } else {
            List<SimpleStock> stocks = new ArrayList<>(1);
            // The ranking covers the given stock, or all of HK_ALL when none is set.
            stocks.add(stock != null ? stock : HK_ALL);
            // The quote mode follows the market of the single stock in the list.
            int quote = SubscribeUtils.getQuote(getContext(), stocks.get(0).marketId);
            mPresenter.requestSymbolRankingList(stocks, mField.field, beginPos, PAGE_COUNT, mField.desc, quote);
        }
    }

    @Override
    public void onSort(SortHeaderView v, String currSortType, int newSortType) {
        // 取消排序时回到默认的涨跌幅降序
        if (newSortType == -1) {
            // A cleared sort goes back to column 2's field, descending, and the header is reset to
            // match.
            mField.field = Stocks.getSortFieldBySortType(2);
            mField.desc = 1;
            setTitleCellBySortType(2, 1);
        } else {
            mField.field = Stocks.getSortFieldBySortType(newSortType);
            // "D" gives 1; any other value gives 0.
            mField.desc = "D".equals(currSortType) ? 1 : 0;
        }
        reload();
    }

    /** 排序字段对应的列编号，没有对应列时为 -1 */
    private int getSortTypeByField(int field) {
        // Scans columns 1 to 11 and returns the first whose sort field equals field. For example,
        // column 2's field gives 2.
        for (int sortType = 1; sortType <= 11; sortType++) {
            if (Stocks.getSortFieldBySortType(sortType) == field) {
                return sortType;
            }
        }
        return -1;
    }
}
