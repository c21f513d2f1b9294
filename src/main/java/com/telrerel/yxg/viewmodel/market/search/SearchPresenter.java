/*
 * Turns a user's search key into a list of SearchBean rows for a SearchContract view, and rebuilds
 * the saved search history in the same row form. search picks a code lookup or a name lookup on a
 * QuotationPresenter it creates itself. The anonymous listener it passes in maps each returned
 * Symbol list through handleSearchBeans before handing it to the view. Both live results and
 * history drop entries that Constant.filterSpecifiedMarket rejects, and give each row a symbol
 * made of its code plus the market suffix from Stocks.
 */
package com.telrerel.yxg.viewmodel.market.search;

import android.content.Context;
import android.text.TextUtils;

import com.telrerel.yxg.enums.Constant;
import com.telrerel.yxg.listener.SearchContract;
import com.telrerel.yxg.listener.UpdatableAdapter;
import com.telrerel.yxg.module.bean.BaseStock;
import com.telrerel.yxg.module.bean.SearchBean;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.utils.market.Stocks;
import com.telrerel.yxg.viewmodel.market.QuotationPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * description ：搜索presenter
 */
public class SearchPresenter implements SearchContract.Presenter {

    public static final String TAG = "SearchPresenter";
    /**
     * getSearchHistory needs this non-null, since it reads the view's context without a check.
     */
    private SearchContract.View view;
    private QuotationPresenter quotationPresenter;

    public SearchPresenter(SearchContract.View view) {
        this.view = view;
        quotationPresenter = new QuotationPresenter();
    }

    @Override
    public void search(int[] types, String key) {
        if (quotationPresenter == null) {
            return;
        }
        // A null or empty key shows the empty state and skips the query, so isNumeric is never
        // reached with an empty key, where its loop would run zero times and report true.
        if (TextUtils.isEmpty(key)) {
            if (view != null) {
                view.setEmpty();
            }
            return;
        }
        // Empty and error results both end in setEmpty, so the view cannot tell a failed request
        // from a search with no match; the tag argument is ignored in all three callbacks.
        UpdatableAdapter<Symbol> listener = new UpdatableAdapter<Symbol>() {
            @Override
            public void onUpdateDataList(List<Symbol> data, int addSize, String tag) {
                if (view != null) {
                    List<SearchBean> list = handleSearchBeans(data);
                    view.searchSuccess(list);
                }
            }

            @Override
            public void onUpdateEmptyList(String tag) {
                if (view != null) {
                    view.setEmpty();
                }
            }

            @Override
            public void onUpdateError(int code, String tag) {
                if (view != null) {
                    view.setEmpty();
                }
            }
        };
        // A key made only of digits, such as "12345", is searched as a code; any other character,
        // as in "12a45", sends it as a name.
        if (isNumeric(key)) {
            quotationPresenter.requestSearchListByCode(types, key, listener);
        } else {
            quotationPresenter.requestSearchListByName(types, key, listener);
        }
    }

    @Override
    public void addOptional(BaseStock baseStock, int typeVal) {
        List<BaseStock> list = new ArrayList<BaseStock>();
        list.add(baseStock);
    }

    @Override
    public void deleteOptional(BaseStock baseStock, int typeVal) {
        List<BaseStock> list = new ArrayList<BaseStock>();
        list.add(baseStock);
    }

    /**
     * Keeps the order the lookup returned, skipping symbols the market filter rejects; each kept
     * row copies the symbol and gets code plus market suffix as its symbol string. data must be
     * non-null.
     */
    private List<SearchBean> handleSearchBeans(List<Symbol> data) {
        Context context = view.getViewContext();
        List<SearchBean> list = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            Symbol symbol = data.get(i);
            if (Constant.filterSpecifiedMarket(symbol.market, symbol.code)) {
                continue;
            }
            SearchBean searchBean = new SearchBean();
            searchBean.copy(symbol);
            String suffix = Stocks.getMarkSuffix(searchBean.market);
            searchBean.symbol = searchBean.code + suffix;
            list.add(searchBean);
        }
        return list;
    }


    /**
     * Reads the stored BaseStock entries for the account through SearchUtil and copies them field
     * by field, because BaseStock holds the market in marketId while SearchBean uses market; quote
     * fields are not copied, and SearchUtil stores them as zero anyway.
     */
    @Override
    public List<SearchBean> getSearchHistory(String account) {
        Context context = view.getViewContext();
        List<SearchBean> list = new ArrayList<>();
        List<BaseStock> searchHistoryList = SearchUtil.getSearchHistory(context, account);
        for (int i = 0; i < searchHistoryList.size(); i++) {
            BaseStock bean = searchHistoryList.get(i);

            if (Constant.filterSpecifiedMarket(bean.marketId, bean.code)) {
                continue;
            }
            SearchBean searchBean = new SearchBean();
            searchBean.market = bean.marketId;
            searchBean.code = bean.code;
            searchBean.tradeCode = bean.tradeCode;
            searchBean.name = bean.name;
            searchBean.twName = bean.twName;
            searchBean.enName = bean.enName;
            searchBean.dec = bean.dec;
            searchBean.tradeTimeId = bean.tradeTimeId;

            String suffix = Stocks.getMarkSuffix(searchBean.market);
            searchBean.symbol = searchBean.code + suffix;
            list.add(searchBean);
        }
        return list;
    }

    /***
     * 判断一个字符串是否数
     */
    private boolean isNumeric(String str) {
        // Returns false at the first non-digit; Character.isDigit also accepts digits from other
        // scripts, such as full-width ones.
        for (int i = 0; i < str.length(); i++) {
            System.out.println(str.charAt(i));
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
