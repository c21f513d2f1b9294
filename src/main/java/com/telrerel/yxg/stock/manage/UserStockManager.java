/*
 * Sends the server calls for stocks in the user's watchlist: loading groups with their stocks,
 * saving a stock into groups, removing stocks, reordering within a group, moving to the top or
 * bottom, copying to another group, and reading one stock's selection status. Results go to the
 * MyStockListCallback view set by either constructor, to per-call callbacks, to toasts, or to one
 * statusLiveData that every loadStockStatus call shares. loadGroupsWithStatus rewrites each
 * returned stock's code, and sometimes its market, before the groups reach the view. Stocks that
 * cannot be resolved are dropped.
 */
package com.telrerel.yxg.stock.manage;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.lib_network.api.HttpRequest;
import com.telrerel.yxg.callback.MarkerCallback;
import com.telrerel.yxg.callback.MyStockListCallback;
import com.telrerel.yxg.db.stock.StockDbManager;
import com.telrerel.yxg.db.stock.StockDigest;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.MyGroupsBean;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.module.form.StockGroupAddForm;
import com.telrerel.yxg.module.form.StockStatusForm;
import com.telrerel.yxg.module.form.UserStockAddForm;
import com.telrerel.yxg.module.form.UserStockSaveForm;
import com.telrerel.yxg.module.form.UserStockSortForm;
import com.telrerel.yxg.utils.manager.StatusViewManager;
import com.telrerel.yxg.utils.market.Stocks;

import java.util.ArrayList;
import java.util.List;

public class UserStockManager {

    private Context context;
    private MarkerCallback listener;
    private int lastStatus = 0;
    /**
     * There is one instance per manager, and every loadStockStatus call returns it, so observers
     * from an earlier call also receive later results.
     */
    private final MutableLiveData<List<Integer>> statusLiveData = new MutableLiveData<>();

    /**
     * Called with the same Symbol object that was passed to saveStock, once the server replies
     * with success.
     */
    public interface SaveStockCallback {
        void onStockSaved(Symbol symbol);
    }

    /**
     * type is 1 after topStock and 2 after bottomStock.
     */
    public interface TopBottomCallback {
        void onTopBottomSuccessFul(Symbol symbol, int type);
    }

    public UserStockManager(Context context, MyStockListCallback view, MarkerCallback listener) {
        this.context = context;
        this.view = view;
        this.listener = listener;
    }

    /**
     * Both constructors set this field, even though it is declared after the first one.
     */
    private MyStockListCallback view;

    /**
     * This constructor leaves listener null.
     */
    public UserStockManager(Context context, MyStockListCallback view) {
        this.context = context;
        this.view = view;
    }

    /**
     * 加载自选股列表.
     */
    public void loadGroups(boolean search, LifecycleOwner owner) {
        // Same request as loadGroupsWithStatus, with null passed as the StatusViewManager.
        loadGroupsWithStatus(search, null, owner);
    }

    /**
     * 加载自选股列表
     */
    public void loadGroupsWithStatus(boolean search, StatusViewManager manager, LifecycleOwner owner) {
        // The boolean search flag is sent as the string "1" or "0".
        HttpRequest.builder().url("/api/v2/sc/stocks/my/groups/new").param("search", (Object) (search ? "1" : "0")).lifecycle(owner).loading(manager).build().get().execute(new SuccessCallback() {
            @Override
            public void success(Object result) {
                handleResult((Result<List<MyGroupsBean>>) result);
            }

            public void handleResult(Result<List<MyGroupsBean>> result) {
                if (view != null) {
                    List<MyGroupsBean> list = result.getData();
                    // Each group's stock list is replaced by a filtered copy. Stocks that fail the
                    // checks below are removed from that group before the view sees it.
                    for (MyGroupsBean bean : list) {
                        List<Symbol> symbolList = new ArrayList<>();
                        for (Symbol symbol : bean.getStocks()) {
                            if (!StringUtils.isEmpty(symbol.symbol)) {
                                // A market id of -1 is resolved from the local stock database by
                                // symbol: the market is parsed from the digest and the code is
                                // taken from dzCode. When no digest is found, the stock is
                                // dropped.
                                if (symbol.getMarketId() == -1) {
                                    StockDigest digest;
                                    digest = StockDbManager.getStockBySymbol(symbol.symbol);
                                    if (digest != null) {
                                        symbol.setMarket(Integer.parseInt(digest.getMarket()));
                                        symbol.code = digest.dzCode;
                                        symbolList.add(symbol);
                                    }
                                } else {
                                    // For HS, fund and debt markets the symbol must contain a dot,
                                    // and the code is the text before the first dot; for example,
                                    // "000001.XX" gives "000001". Symbols without a dot are
                                    // dropped.
                                    if (Stocks.isHSMarket(symbol.getMarketId()) || Stocks.isFund(symbol.getMarketId()) || Stocks.isDebt(symbol.getMarketId())) {
                                        if (symbol.symbol.contains(".")) {
                                            Log.e("symbol", symbol.getSymbol() + "----" + symbol.getSymbol().substring(0, symbol.getSymbol().indexOf(".")));
                                            symbol.setCode(symbol.getSymbol().substring(0, symbol.getSymbol().indexOf(".")));
                                            symbolList.add(symbol);
                                        }
                                    } else {
                                        // For other markets the symbol is used as the code
                                        // unchanged, and symbols that contain a dot are dropped.
                                        if (!symbol.getSymbol().contains(".")) {
                                            symbol.setCode(symbol.getSymbol());
                                            symbolList.add(symbol);
                                        }
                                    }
                                }
                            }
                        }
                        bean.setStocks(symbolList);
                    }
                    // This path always passes true and 0 to the view.
                    view.getMyStockList(list, true, 0);
                }
            }
        });
    }

    /**
     * 保存自选股.
     */
    public void saveStock(final Symbol symbol, List<Integer> groupIds, StatusViewManager manager, LifecycleOwner owner, SaveStockCallback callback) {
        if (symbol == null || StringUtils.isEmpty(symbol.getSymbol())) {
            return;
        }
        // An empty list gets 0 added to it; this changes the caller's own list. A null list is
        // sent as null.
        if (groupIds != null && groupIds.size() == 0) {
            groupIds.add(0);
        }
        UserStockSaveForm form = new UserStockSaveForm();
        form.setSymbol(symbol.getSymbol());
        form.setTradeCode(symbol.tradeCode);
        form.setName(symbol.name);
        // A market id of -1 is left off the form, so the field stays unset.
        if (symbol.getMarketId() != -1) {
            form.setMarketId(String.valueOf(symbol.getMarketId()));
        }
        form.setGroupIds(groupIds);
        HttpRequest.builder().url("/api/v2/sc/stocks/my/group/saveStock").body(form).lifecycle(owner).build().post().execute(new SuccessCallback() {
            @Override
            public void success(Object result) {
                handleResult((Result) result);
            }

            public void handleResult(Result result) {
                if (callback != null && symbol != null) {
                    callback.onStockSaved(symbol);
                }
            }
        });
    }

    /**
     * 删除自选股.
     */
    public void removeStocks(List<Symbol> stockDigests, String groupId, StatusViewManager manager, LifecycleOwner owner) {
        // Null entries and entries with blank symbols are left out of the request, but
        // view.removeStock later receives the original list with those entries still in it.
        if (StringUtils.isEmpty(stockDigests)) return;
        List<String> symbols = new ArrayList<>();
        for (Symbol stkDgt : stockDigests) {
            if (stkDgt != null && !StringUtils.isEmpty(stkDgt.getSymbol())) {
                symbols.add(stkDgt.getSymbol());
            }
        }
        UserStockAddForm form = new UserStockAddForm();
        form.setSymbols(symbols);
        // A null or empty groupId leaves the group unset on the form.
        if (!StringUtils.isEmpty(groupId)) {
            form.setGroupId(groupId);
        }
        HttpRequest.builder().url("/api/v2/sc/stocks/my/group/removeStock").body(form).lifecycle(owner).build().post().execute(new SuccessCallback() {
            @Override
            public void success(Object result) {
                handleResult((Result) result);
            }

            public void handleResult(Result result) {
                if (view != null) {
                    view.removeStock(stockDigests);
                }
            }
        });
    }

    /**
     * 对我的自选进行排序，同一分组内的排序.
     */
    public void sortStocks(List<String> symbols, Integer groupId) {
        UserStockSortForm form = new UserStockSortForm();
        form.setSymbols(symbols);
        form.setGroupId(groupId);
        // No lifecycle owner is set and the response is ignored, so the view is not told whether
        // the new order was saved.
        HttpRequest.builder().url("/api/v2/sc/stocks/my/group/sortStock").body(form).build().post().execute(new SuccessCallback() {
            @Override
            public void success(Object result) {
                handleResult((Result) result);
            }

            public void handleResult(Result result) {
            }
        });
    }

    /**
     * 置顶.
     */
    public void topStock(List<String> symbols, final Symbol symbol, Integer groupId, TopBottomCallback callback) {
        UserStockSortForm form = new UserStockSortForm();
        form.setSymbols(symbols);
        form.setGroupId(groupId);
        // Marks the request as a top move, and a successful reply is reported to the callback as
        // type 1.
        form.setTop(true);
        HttpRequest.builder().url("/api/v2/sc/stocks/my/group/topStock").body(form).build().post().execute(new SuccessCallback() {
            @Override
            public void success(Object result) {
                handleResult((Result) result);
            }

            public void handleResult(Result result) {
                if (callback != null) {
                    callback.onTopBottomSuccessFul(symbol, 1);
                }
            }
        });
    }

    /**
     * 置底.
     */
    public void bottomStock(List<String> symbols, final Symbol symbol, Integer groupId, TopBottomCallback callback) {
        UserStockSortForm form = new UserStockSortForm();
        form.setSymbols(symbols);
        form.setGroupId(groupId);
        form.setTop(true);
        // The form is built the same way as in topStock but sent to the bottomStock endpoint, and
        // success is reported as type 2.
        HttpRequest.builder().url("/api/v2/sc/stocks/my/group/bottomStock").body(form).build().post().execute(new SuccessCallback() {
            @Override
            public void success(Object result) {
                handleResult((Result) result);
            }

            public void handleResult(Result result) {
                if (callback != null) {
                    callback.onTopBottomSuccessFul(symbol, 2);
                }
            }
        });
    }

    /**
     * 将自选股复制到已选的分组里.
     */
    public void copyStocksToGroup(Integer check, List<Symbol> stockDigests) {
        // check is the target group id. Unlike saveStock, a market id of -1 is sent here as the
        // string "-1".
        if (StringUtils.isEmpty(check) || StringUtils.isEmpty(stockDigests)) return;
        List<StockGroupAddForm.StocksBean> list = new ArrayList<>();
        for (Symbol stkDgt : stockDigests) {
            if (stkDgt != null && !StringUtils.isEmpty(stkDgt.getSymbol())) {
                list.add(new StockGroupAddForm.StocksBean(String.valueOf(stkDgt.getMarketId()), stkDgt.name, stkDgt.getSymbol(), stkDgt.tradeCode));
            }
        }
        // When every entry was filtered out, no request is sent.
        if (StringUtils.isEmpty(list)) return;
        StockGroupAddForm form = new StockGroupAddForm();
        form.setGroupId(check);
        form.setStocks(list);
        HttpRequest.builder().url("/api/v2/sc/stocks/my/group/addMultiStockToGroup").body(form).build().post().execute(new SuccessCallback() {
            @Override
            public void success(Object result) {
                handleResult((Result) result);
            }

            public void handleResult(Result result) {
                // The toast shows on any success reply, whatever the result contains.
                ToastUtils.showToast("复制成功");
            }
        });
    }

    /**
     * Returns the shared statusLiveData right away; its value arrives later, when the request
     * succeeds.
     */
    public LiveData<List<Integer>> loadStockStatus(int market, String symbol, LifecycleOwner owner) {
        StockStatusForm form = new StockStatusForm();
        form.setMarket(market);
        form.setSymbol(symbol);
        HttpRequest.builder()
                .url("/api/v2/sc/stocks/my/select/status")
                .body(form)
                .lifecycle(owner)
                .build()
                .post()
                .execute(new SuccessCallback() {
                    @Override
                    public void success(Object result) {
                        handleResult((Result<List<Integer>>) result);
                    }

                    public void handleResult(Result<List<Integer>> result) {
                        // A null result leaves the previous value in place, so observers keep the
                        // status from the last successful call.
                        if (result != null) {
                            statusLiveData.setValue(result.getData());
                        }
                    }
                });
        return statusLiveData;
    }

}
