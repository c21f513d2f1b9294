/*
 * Requests block and fund-flow data and delivers it in two ways. findBlockCode and loadBlockStocks
 * report through a Consumer and drive an optional StatusView for loading, empty and error states.
 * loadStockMainCapital, loadMainCapitalIn and loadBuySellOrderTotals instead publish into the
 * public MutableLiveData fields, which keep their last value between calls on the same instance,
 * so each response replaces the previous one. Those fields are written with setValue, which
 * LiveData only allows on the main thread. loadBlockStocks and loadStockMainCapital share the same
 * endpoint and form type with different settings.
 */
package com.telrerel.yxg.finance;

import androidx.core.util.Consumer;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.lib_network.api.HttpRequest;
import com.telrerel.lib_network.callback.ErrorCallback;
import com.telrerel.lib_network.callback.FailureCallback;
import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.stock.BlockMarketForm;
import com.telrerel.yxg.module.bean.stock.BlockSimpleBean;
import com.telrerel.yxg.module.bean.stock.BlockStockBean;
import com.telrerel.yxg.module.bean.stock.BuySellOrderForm;
import com.telrerel.yxg.module.bean.stock.BuySellOrdersBean;
import com.telrerel.yxg.module.bean.stock.MainCapitalInBean;
import com.telrerel.yxg.module.bean.stock.StockMainCapitalBean;
import com.telrerel.yxg.utils.DateTimeUtils;
import com.telrerel.yxg.view.widget.statusview.StatusView;

import java.util.ArrayList;
import java.util.List;

public class StockCapitalRepository {
    /**
     * Cleared to null on error or failure, but a successful response with null data leaves the
     * previous value in place.
     */
    public MutableLiveData<StockMainCapitalBean> stockMainCapital = new MutableLiveData<>();
    /**
     * Overwritten with whatever data each successful response carries, including null.
     */
    public MutableLiveData<List<MainCapitalInBean>> mainCapitalInList = new MutableLiveData<>();
    /**
     * Like mainCapitalInList, this is replaced by each successful response's data, including null.
     */
    public MutableLiveData<List<BuySellOrdersBean>> buySellOrders = new MutableLiveData<>();

    public void findBlockCode(StatusView statusView, LifecycleOwner lifecycleOwner, String blockName, Consumer<String> callback) {
        // Every search also sends the current time in milliseconds as qchcTime, so no two requests
        // carry the same parameters.
        HttpRequest.builder().url("/api/v2/sc/blocks/like-search")
                .param("blockName", (Object) blockName)
                .param("qchcTime", System.currentTimeMillis())
                .lifecycle(lifecycleOwner)
                .loading(statusView)
                .builder()
                .get()
                .execute(new SuccessCallback() {
                    @Override
                    public void success(Object data) {
                        handleResult((Result<List<BlockSimpleBean>>) data);
                    }

                    public void handleResult(Result<List<BlockSimpleBean>> result) {
                        // A null or empty result shows the no-data state and the consumer is never
                        // called.
                        if (CollectionUtils.isEmpty(result.getData())) {
                            if (statusView != null) {
                                statusView.showNoData();
                            }
                            return;
                        }
                        for (BlockSimpleBean bean : result.getData()) {
                            // The match is exact and case-sensitive, and the first match wins: a
                            // search for "Bank" returning "Banking" then "Bank" yields the second
                            // entry's code.
                            if (bean.getBlockName().equals(blockName)) {
                                callback.accept(bean.getBlockCode());
                                if (statusView != null) {
                                    statusView.showSuccess();
                                }
                                return;
                            }
                        }
                        // If the search returns entries but none matches exactly, the result is
                        // also treated as no data.
                        if (statusView != null) {
                            statusView.showNoData();
                        }
                    }
                });
    }

    public void loadBlockStocks(final StatusView statusView, final LifecycleOwner lifecycleOwner, final String qchcTime, final int pageIndex,
                                final int period, final int marketKind, final boolean isDescOrder, final String orderByFiled,
                                final String blockName, final String blockCode, final int pageSize,
                                final Consumer<BlockStockBean> callback) {

        BlockMarketForm blockMarketForm = new BlockMarketForm();
        blockMarketForm.setPeriodDate(qchcTime);
        blockMarketForm.setPageIndex(pageIndex);
        // The boolean becomes the sort-direction string: true gives "desc", false gives "asc".
        if (isDescOrder) {
            blockMarketForm.setSortAsc("desc");
        } else {
            blockMarketForm.setSortAsc("asc");
        }
        blockMarketForm.setPageSize(pageSize);
        blockMarketForm.setMarketKind(marketKind);
        blockMarketForm.setSectorName(blockName);
        blockMarketForm.setSectorCode(blockCode);
        blockMarketForm.setPeriod(period);
        blockMarketForm.setSortField(orderByFiled);
        // The parent sort field is fixed at 5 and both filters are off, whatever the caller
        // passes.
        blockMarketForm.setSortParentField(5);
        blockMarketForm.setOnlyFavor(false);
        blockMarketForm.setOnlyNew(false);
        HttpRequest.builder()
                .url("/api/v2/sc/fundflow/stocks/new")
                .loading(statusView)
                .lifecycle(lifecycleOwner)
                .body(blockMarketForm)
                .execute(new FailureCallback() {
                    @Override
                    public void onFailure(Throwable throwable) {
                        // Both the consumer and the StatusView must be non-null for any failure
                        // handling; when they are, the consumer receives null, so consumers must
                        // accept a null result.
                        if (callback != null && statusView != null) {
                            statusView.showNetError();
                            ToastUtils.showToast(throwable.getMessage());
                            callback.accept(null);
                        }
                    }
                })
                .execute(new ErrorCallback() {
                    @Override
                    public void onError(int errCode, String msg) {
                        if (callback != null && statusView != null) {
                            // Error code 602 shows the no-data view with the server's message;
                            // every other code shows the network-error view.
                            if (errCode == 602) {
                                statusView.showNoData(msg);
                            } else {
                                statusView.showNetError();
                            }
                            callback.accept(null);
                        }
                    }
                })
                .builder()
                .post()
                .execute(new SuccessCallback() {
                    @Override
                    public void success(Object data) {
                        handleResult((Result<BlockStockBean>) data);
                    }

                    public void handleResult(Result<BlockStockBean> result) {
                        if (callback != null) {
                            // result.getData() is forwarded as is and may be null.
                            callback.accept(result.getData());
                        }
                    }
                });

    }

    //获取个股主力资金
    public void loadStockMainCapital(String qchcTime, int period) {
        BlockMarketForm blockMarketForm = new BlockMarketForm();
        // The period date is always the current time formatted to the second, not a caller value;
        // qchcTime is used only as the single top symbol below.
        blockMarketForm.setPeriodDate(DateTimeUtils.formatFullWithSecond24.format(System.currentTimeMillis()));
        blockMarketForm.setPageIndex(1);
        blockMarketForm.setSortAsc("desc");
        blockMarketForm.setPeriod(period);
        blockMarketForm.setSortField("netTurnover");
        blockMarketForm.setSortParentField(5);
        blockMarketForm.setOnlyFavor(false);
        blockMarketForm.setOnlyNew(false);
        // Example: loadStockMainCapital("X", 1) sends page 1 sorted by netTurnover descending,
        // with period 1 and topSymbols ["X"]; no page size or sector is set.
        List<String> s = new ArrayList<>();
        s.add(qchcTime);
        blockMarketForm.setTopSymbols(s);
        HttpRequest.builder().url("/api/v2/sc/fundflow/stocks/new")
                .body(blockMarketForm)
                .execute(new ErrorCallback() {
                    @Override
                    public void onError(int errCode, String msg) {
                        stockMainCapital.setValue(null);
                    }
                })
                .execute(new FailureCallback() {
                    @Override
                    public void onFailure(Throwable throwable) {
                        stockMainCapital.setValue(null);
                    }
                })
                .builder()
                .post()
                .execute(new SuccessCallback() {
                    @Override
                    public void success(Object data) {
                        handleResult((Result<StockMainCapitalBean>) data);
                    }

                    public void handleResult(Result<StockMainCapitalBean> result) {
                        // A null data field leaves stockMainCapital unchanged instead of clearing
                        // it.
                        if (result.getData() != null) {
                            stockMainCapital.setValue(result.getData());
                        }
                    }
                });
    }
    //获取最近主力流入
    public void loadMainCapitalIn(int mode, String qchcTime) {
        // The qchcTime argument is sent as the "symbol" query parameter; with no failure or error
        // callback, mainCapitalInList keeps its old value when the request fails.
        HttpRequest.builder().url("/api/v2/sc/fundflow/getZhuLiDataList")
                .param("mode", mode)
                .param("symbol", (Object) qchcTime)
                .builder().get()
                .execute(new SuccessCallback() {
                    @Override
                    public void success(Object data) {
                        handleResult((Result<List<MainCapitalInBean>>) data);
                    }

                    public void handleResult(Result<List<MainCapitalInBean>> result) {
                        mainCapitalInList.setValue(result.getData());
                    }
                });
    }

    // 获取买卖委托委卖，各种笔数
    public void loadBuySellOrderTotals(int period, String qchcTime, String qchcTime2) {
        BuySellOrderForm mm = new BuySellOrderForm();
        // qchcTime becomes the symbol and qchcTime2 becomes the period date.
        mm.setSymbol(qchcTime);
        mm.setPeriod(period);
        mm.setPeriodDate(qchcTime2);
        HttpRequest.builder().url("/api/v2/sc/level2/order/total-cnt").body(mm).builder().post()
                .execute(new SuccessCallback() {
                    @Override
                    public void success(Object data) {
                        handleResult((Result<List<BuySellOrdersBean>>) data);
                    }

                    public void handleResult(Result<List<BuySellOrdersBean>> result) {
                        // As in loadMainCapitalIn, only success updates the field; on failure,
                        // observers see the previous orders.
                        buySellOrders.setValue(result.getData());
                    }
                });
    }
}
