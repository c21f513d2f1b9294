/*
 * Sends the user's watchlist and search-history operations to the server. It loads the group list,
 * saves a stock to groups, removes stocks, reads, adds to and clears search history, reorders or
 * pins stocks, and copies stocks into a group. Results go to the OnOptionalStockListener from the
 * constructor, to a per-call OnSaveSucceedListener, or to a toast. Several requests ignore their
 * response. No state is shared between calls, so the methods can be called in any order.
 */
package com.telrerel.yxg.viewmodel.market.search;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.telrerel.lib_common.util.android.ToastUtil;
import com.telrerel.lib_common.util.java.ObjectUtils;
import com.telrerel.lib_network.callback.ISuccess;
import com.telrerel.lib_network.client.HttpClient;
import com.telrerel.yxg.listener.OnOptionalStockListener;
import com.telrerel.yxg.listener.OnSearchStockListener;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.MyGroupsBean;
import com.telrerel.yxg.module.bean.StockSummaryBean;
import com.telrerel.yxg.module.form.StockGroupAddForm;
import com.telrerel.yxg.module.form.UserStockAddForm;
import com.telrerel.yxg.module.form.UserStockSaveForm;
import com.telrerel.yxg.module.form.UserStockSortForm;
import com.telrerel.yxg.utils.manager.StatusViewManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 自选相关操作
 */
public class OptionalStockPresenter {

    private Context context;
    private OnOptionalStockListener onOptionalStockListener;
    /**
     * Set only by the three-argument constructor.
     */
    private OnSearchStockListener onSearchStockListener;

    private int page = 0;

    public OptionalStockPresenter(Context context, OnOptionalStockListener listener) {
        this.context = context;
        this.onOptionalStockListener = listener;
    }

    public OptionalStockPresenter(Context context, OnOptionalStockListener listener, OnSearchStockListener onSearchStockListener) {
        this.context = context;
        this.onOptionalStockListener = listener;
        this.onSearchStockListener = onSearchStockListener;
    }

    /**
     * 获取用户自选列表
     */
    public void getMyStock(boolean isSearch, LifecycleOwner lifecycleOwner) {
        // The search flag is sent as "1" or "0". The listener gets the group list with the fixed
        // arguments true and 0, while getHistory uses true and 1 in the same positions.
        HttpClient.Builder()
                .url("/api/v2/sc/stocks/my/groups")
                .params("search", isSearch ? "1" : "0")
                .setLifecycleOwner(lifecycleOwner)
                .build()
                .get()
                .request(new ISuccess<Result<List<MyGroupsBean>>>() {
                    @Override
                    public void success(Result<List<MyGroupsBean>> result) {
                        if (onOptionalStockListener != null) {
                            onOptionalStockListener.getMyStockList(result.getData(), true, 0);
                        }
                    }
                });
    }

    /**
     * 保存自选列表
     */
    public void saveStock(StockSummaryBean stockBean, List<Integer> groupIds, StatusViewManager statusViewManager, LifecycleOwner lifecycleOwner, OnSaveSucceedListener listener) {
        // A null stock or an empty symbol sends nothing.
        if (stockBean == null || ObjectUtils.isEmpty(stockBean.getSymbol())) {
            return;
        }
        // An empty list is changed in place to [0], so the caller's own list now holds 0. A null
        // list stays null and is sent as such.
        if (groupIds != null && groupIds.size() == 0) {
            groupIds.add(0);
        }
        UserStockSaveForm form = new UserStockSaveForm();
        form.setSymbol(stockBean.getSymbol());
        form.setTradeCode(stockBean.getTradeCode());
        form.setName(stockBean.getName());
        // A marketId of -1 leaves the form's marketId unset; any other value is sent as its
        // decimal string, for example 1 becomes "1".
        if (stockBean.getMarketId() != -1) {
            form.setMarketId(String.valueOf(stockBean.getMarketId()));
        }
        form.setGroupIds(groupIds);
        HttpClient.Builder()
                .url("/api/v2/sc/stocks/my/group/saveStock")
                .requestBody(form)
                .setLifecycleOwner(lifecycleOwner)
                .build()
                .post()
                .request(new ISuccess<Result>() {
                    @Override
                    public void success(Result result) {
                        if (listener != null) {
                            // stockBean was already checked for null above, so this check always
                            // passes.
                            if (stockBean != null) {
                                listener.succeed(stockBean);
                            }
                        }
                    }
                });
    }


    /**
     * 移除自选列表
     */
    public void removeStock(List<StockSummaryBean> symbolList, Integer groupId, StatusViewManager statusViewManager, LifecycleOwner lifecycleOwner) {
        // A null or empty list sends nothing.
        if (ObjectUtils.isEmpty(symbolList)) {
            return;
        }
        List<String> symbols = new ArrayList<>();
        // Null items and items with empty symbols are left out of the request. The listener still
        // receives the full original list, skipped items included.
        for (StockSummaryBean item : symbolList) {
            if (item != null && !ObjectUtils.isEmpty(item.getSymbol())) {
                symbols.add(item.getSymbol());
            }
        }
        UserStockAddForm form = new UserStockAddForm();
        form.setSymbols(symbols);
        // The group id is set only when present; otherwise the form's default goes out.
        if (!ObjectUtils.isEmpty(groupId)) {
            form.setGroupId(groupId);
        }
        HttpClient.Builder()
                .url("/api/v2/sc/stocks/my/group/removeStock")
                .requestBody(form)
                .setLifecycleOwner(lifecycleOwner)
                .build()
                .post()
                .request(new ISuccess<Result>() {
                    @Override
                    public void success(Result result) {
                        if (onOptionalStockListener != null) {
                            onOptionalStockListener.removeStock(symbolList);
                        }
                    }
                });
    }

    /**
     * 获取搜索历史
     */
    public void getHistory() {
        HttpClient.Builder()
                .url("/api/v2/sc/stocks/search/my")
                .build()
                .get()
                .request(new ISuccess<Result<List<StockSummaryBean>>>() {
                    @Override
                    public void success(Result<List<StockSummaryBean>> result) {
                        if (onOptionalStockListener != null) {
                            // History results reuse getStockList with true and 1 as the last two
                            // arguments.
                            onOptionalStockListener.getStockList(result.getData(), true, 1);
                        }
                    }
                });
    }

    /**
     * 保存搜索历史
     */
    public void savaHistoty(String symbol) {
        // Sends one symbol per call, and the response is ignored.
        UserStockAddForm form = new UserStockAddForm();
        form.getSymbols().add(symbol);
        HttpClient.Builder()
                .url("/api/v2/sc/stocks/search/add")
                .requestBody(form)
                .build()
                .post()
                .request(new ISuccess<Result>() {
                    @Override
                    public void success(Result result) {

                    }
                });
    }

    /**
     * 清空搜索历史
     */
    public void clearHistory() {
        HttpClient.Builder()
                .url("/api/v2/sc/stocks/search/clear")
                .build()
                .post()
                .request(new ISuccess<Result>() {
                    @Override
                    public void success(Result result) {
                        // The listener is told only after the server confirms, so the local
                        // history clears only on success.
                        if (onOptionalStockListener != null) {
                            onOptionalStockListener.clearHistory();
                        }
                    }
                });
    }

    /**
     * 改变顺序
     */
    public void changeOrder(List<String> list, Integer groupId) {
        // The order of the list is the new order within the group, and groupId is sent as given,
        // even when null. The response is ignored, so a failed reorder leaves the local order
        // unchanged on the server's side without notice.
        UserStockSortForm form = new UserStockSortForm();
        form.setSymbols(list);
        form.setGroupId(groupId);
        HttpClient.Builder()
                .url("/api/v2/sc/stocks/my/group/sortStock")
                .requestBody(form)
                .build()
                .post()
                .request(new ISuccess<Result>() {
                    @Override
                    public void success(Result result) {

                    }
                });
    }

    /**
     * 置顶
     */
    public void topStock(List<String> list, Integer groupId) {
        UserStockSortForm form = new UserStockSortForm();
        form.setSymbols(list);
        form.setGroupId(groupId);
        // Same body as changeOrder plus the top flag, sent to the topStock endpoint.
        form.setTop(true);
        HttpClient.Builder()
                .url("/api/v2/sc/stocks/my/group/topStock")
                .requestBody(form)
                .build()
                .post()
                .request(new ISuccess<Result>() {
                    @Override
                    public void success(Result result) {

                    }
                });
    }

    /**
     * 添加自选到某个分组
     */
    public void addStock(Integer groupId, List<StockSummaryBean> list) {
        // An empty group id or list sends nothing.
        if (ObjectUtils.isEmpty(groupId) || ObjectUtils.isEmpty(list)) {
            return;
        }
        List<StockGroupAddForm.StocksBean> stockAddList = new ArrayList<>();
        for (StockSummaryBean item : list) {
            if (item != null && !ObjectUtils.isEmpty(item.getSymbol())) {
                // Unlike saveStock, marketId is always converted, so -1 is sent as "-1".
                stockAddList.add(new StockGroupAddForm.StocksBean(String.valueOf(item.getMarketId()), item.getName(), item.getSymbol(), item.getTradeCode()));
            }
        }
        // When every item was filtered out, no request is made.
        if (ObjectUtils.isEmpty(stockAddList)) {
            return;
        }
        StockGroupAddForm form = new StockGroupAddForm();
        form.setGroupId(groupId);
        form.setStocks(stockAddList);
        HttpClient.Builder()
                .url("/api/v2/sc/stocks/my/group/addMultiStockToGroup")
                .requestBody(form)
                .build()
                .post()
                .request(new ISuccess<Result>() {
                    @Override
                    public void success(Result result) {
                        // On success a fixed confirmation toast is shown; the server message is
                        // not used.
                        ToastUtil.showToast("复制成功");
                    }
                });
    }

    /**
     * Per-call callback for saveStock; it receives the same stock object that was passed in.
     */
    public interface OnSaveSucceedListener {
        void succeed(StockSummaryBean stockSummaryBean);
    }
}
