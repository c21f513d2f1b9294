/*
 * Keeps the user's stock groups and a flattened list of all their stocks, answers membership and
 * removal by symbol, and holds the sort state of the list. setList must be called first to fill
 * the flat list. Later removals change only the flat list, not the groups. updateState advances
 * the sort state, tells every registered listener to refresh, and returns a sorted copy built by
 * getSortResult.
 */
package com.telrerel.yxg.utils;

import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.yxg.module.bean.MyGroupsBean;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.view.fragment.market.optional.OptionalGroupView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class OptionalStockListUtil {

    private OptionalStockListUtil() {
    }

    private static class Holder {
        public static final OptionalStockListUtil instance = new OptionalStockListUtil();
    }

    public static synchronized OptionalStockListUtil getInstance() {
        return Holder.instance;
    }

    private List<MyGroupsBean> groupsBeanList = new ArrayList<>();
    private List<Symbol> stockBeanList = new ArrayList<>();
    private int sortState = SORT_WAY_NORMAL;
    private int sortType = SORT_TYPE_NONE;


    public static final int SORT_WAY_NORMAL = 0;
    public static final int SORT_WAY_NEGATIVE = 1;
    public static final int SORT_WAY_POSITIVE = 2;

    public static final int SORT_TYPE_NONE = 0;
    public static final int SORT_TYPE_PRICE = 1;
    public static final int SORT_TYPE_RATE = 2;

    public String currentSymbol;

    public void setList(List<MyGroupsBean> beanList) {
        // Stores the given list as it is and rebuilds the flat stock list from it.
        this.groupsBeanList = beanList;
        setAllStocks();
    }

    public List<MyGroupsBean> getList() {
        return groupsBeanList;
    }

    /**
     * Skips empty groups and groups without stocks. A stock that sits in several groups is added
     * once per group.
     */
    private void setAllStocks() {
        stockBeanList.clear();
        for (MyGroupsBean group : groupsBeanList) {
            if (!StringUtils.isEmpty(group) && !StringUtils.isEmpty(group.getStocks())) {
                for (Symbol stock : group.getStocks()) {
                    stockBeanList.add(stock);
                }
            }
        }
    }

    public List<Symbol> getAllStocks() {
        return stockBeanList;
    }

    /**
     * The symbol match ignores case, and an empty symbol or an empty list gives false.
     */
    public boolean isAlreadyAdd(String symbol) {
        if (!StringUtils.isEmpty(symbol) && !StringUtils.isEmpty(stockBeanList)) {
            for (Symbol stock : stockBeanList) {
                if (!StringUtils.isEmpty(stock.getSymbol())) {
                    if (stock.getSymbol().equalsIgnoreCase(symbol)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Removes each of the given stocks by its symbol; tells whether {@code current} was one of them.
     */
    public boolean removeStocks(List<Symbol> stocks, String current) {
        // Null entries are skipped. Removal ignores case, but the check against current uses
        // case-sensitive equals, and current must not be null.
        boolean removedCurrent = false;
        for (Symbol s : stocks) {
            if (s == null) continue;
            removeStockBySymbol(s.getSymbol());
            if (current.equals(s.getSymbol())) removedCurrent = true;
        }
        return removedCurrent;
    }

    public void removeStockBySymbol(String symbol){
        if (!StringUtils.isEmpty(symbol) && !StringUtils.isEmpty(stockBeanList)) {
            // Every matching entry is removed. After a removal shifts the next element into index
            // i, i-- makes the loop check that index again.
            for (int i=0; i<stockBeanList.size(); i++) {
                if (!StringUtils.isEmpty(stockBeanList.get(i).getSymbol())) {
                    if (stockBeanList.get(i).getSymbol().equalsIgnoreCase(symbol)) {
                        stockBeanList.remove(i);
                        i--;
                    }
                }
            }
        }
    }

    /**
     * Each call moves the sort state from NORMAL to NEGATIVE to POSITIVE and back to NORMAL,
     * whatever the type. For example, a price tap while in POSITIVE returns to NORMAL. All
     * listeners are told to refresh before the sorted result is built.
     */
    public List<Symbol> updateState(List<Symbol> currentList, int type) {
        sortType = type;
        if (sortState == SORT_WAY_POSITIVE) {
            sortState = SORT_WAY_NORMAL;
        } else {
            sortState += 1;
        }

        for (OptionalGroupView view : callbackMap.keySet()) {
            OptionalStockSortListener optionalStockSortListener = callbackMap.get(view);
            if (optionalStockSortListener != null) {
                optionalStockSortListener.refreshSortList();
            }
        }
        return getSortResult(currentList);
    }

    /**
     * Always returns a new copy, and an empty input gives an empty list. NORMAL keeps the input
     * order. NEGATIVE passes false and POSITIVE passes true as SortUtil's first argument, and the
     * second argument is true only for the price type.
     */
    public List<Symbol> getSortResult(List<Symbol> currentList) {
        CopyOnWriteArrayList<Symbol> stocks = new CopyOnWriteArrayList<>();
        if (StringUtils.isEmpty(currentList)) return stocks;
        stocks.addAll(currentList);

        if (SORT_WAY_NEGATIVE == sortState) {
            Collections.sort(stocks, new SortUtil(false, sortType == SORT_TYPE_PRICE));
        } else if (SORT_WAY_POSITIVE == sortState) {
            Collections.sort(stocks, new SortUtil(true, sortType == SORT_TYPE_PRICE));
        }
        return stocks;
    }

    public int getSortState() {
        return this.sortState;
    }

    public int getSortType() {
        return this.sortType;
    }

    /**
     * Listeners are keyed by view. Registering the same view again replaces its callback, a null
     * view is ignored, and removeOptionalStockSortListener clears every entry.
     */
    public HashMap<OptionalGroupView, OptionalStockSortListener> callbackMap = new HashMap<>();

    public interface OptionalStockSortListener {
        void refreshSortList();
    }

    public void addOptionalStockSortListener(OptionalGroupView view, OptionalStockSortListener callback) {
        if (view != null) {
            callbackMap.put(view, callback);
        }
    }

    public void removeOptionalStockSortListener() {
        callbackMap.clear();
    }
}
