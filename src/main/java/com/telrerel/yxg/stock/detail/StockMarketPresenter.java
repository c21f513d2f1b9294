/*
 * Loads the data for a stock market page and pushes it into a StockContract.HotStockView: index
 * quotes, hot sectors, market up/down counts and ranking lists. Each setter starts its own request
 * with a fresh MarketDataRepository2 or HotStockLoader tied to the same owner, and delivers
 * results only when the view is non-null. Quote and up/down requests substitute placeholder or
 * zeroed values on empty or error results, so the view is still updated. Hot-sector and ranking
 * requests leave the view untouched in those cases.
 */
package com.telrerel.yxg.stock.detail;

import android.util.SparseArray;

import androidx.lifecycle.LifecycleOwner;

import com.telrerel.yxg.callback.ListLoadCallback;
import com.telrerel.yxg.callback.StockContract;
import com.telrerel.yxg.module.bean.BaseStock;
import com.telrerel.yxg.module.bean.HotStock;
import com.telrerel.yxg.module.bean.Parameter;
import com.telrerel.yxg.module.bean.RankingStock;
import com.telrerel.yxg.module.bean.SimpleStock;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.module.bean.UpDownNum;
import com.telrerel.yxg.finance.MarketDataRepository2;
import com.telrerel.yxg.utils.market.BUtils;
import com.telrerel.yxg.utils.market.TransferUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 股票行情页面P
 * Stock market page P
 */
public class StockMarketPresenter implements StockContract.HotStockPresenter {
    private LifecycleOwner owner;
    private StockContract.HotStockView view;

    public StockMarketPresenter(LifecycleOwner owner, StockContract.HotStockView view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void setStocks(List<SimpleStock> stocks) {
        MarketDataRepository2 repository2 = new MarketDataRepository2(owner);
        repository2.requestSymbolsWithInfo(stocks, new ListLoadCallback<Symbol>() {
            @Override
            public void onUpdateDataList(List<Symbol> dataList, int count, String operate) {
                if (view != null) {
                    // The whole converted list is passed on, however many symbols came back.
                    List<BaseStock> list = TransferUtils.transferSymbol(true, dataList);
                    view.updateStockIndex(list);
                }
            }

            @Override
            public void onUpdateEmptyList(String desc) {
                if (view != null) {
                    // Empty and error results show three placeholder BaseStocks from
                    // BaseStock.createEmptyList, so the view still gets a list of three entries.
                    List<BaseStock> list = BaseStock.createEmptyList(3);
                    view.updateStockIndex(list);
                }
            }

            @Override
            public void onUpdateError(int errorCode, String desc) {
                if (view != null) {
                    List<BaseStock> list = BaseStock.createEmptyList(3);
                    view.updateStockIndex(list);
                }
            }
        });
    }

    @Override
    public void setParameters(SparseArray<Parameter> parameters) {
        HotStockLoader loader = new HotStockLoader(owner);
        // HotStockLoader's first mode reports every stage through onUpdateDataList with a
        // one-element list, so element 0 is the SparseArray of the key that just updated. Its
        // notifyResult never calls the empty or error methods, so leaving them empty loses
        // nothing.
        loader.loadHotStockGroups(parameters, new ListLoadCallback<SparseArray<List<HotStock>>>() {
            @Override
            public void onUpdateDataList(List<SparseArray<List<HotStock>>> dataList,
                                         int count, String operate) {
                if (view != null) {
                    view.updateHotStock(dataList.get(0));
                }
            }

            @Override
            public void onUpdateEmptyList(String desc) {

            }

            @Override
            public void onUpdateError(int errorCode, String desc) {

            }
        });
    }

    @Override
    public void setTabIndex(final int tabIndex) {
        MarketDataRepository2 repository2 = new MarketDataRepository2(owner);
        // Only the first UpDownNum is shown. On empty or error, a new UpDownNum built from
        // tabIndex and two zeros is shown instead.
        repository2.requestUpDownNum(tabIndex, new ListLoadCallback<UpDownNum>() {
            @Override
            public void onUpdateDataList(List<UpDownNum> dataList, int count, String operate) {
                if (view != null) {
                    view.updateMarketUpDown(dataList.get(0));
                }
            }

            @Override
            public void onUpdateEmptyList(String desc) {
                if (view != null) {
                    view.updateMarketUpDown(new UpDownNum(tabIndex, 0, 0));
                }
            }

            @Override
            public void onUpdateError(int errorCode, String desc) {
                if (view != null) {
                    view.updateMarketUpDown(new UpDownNum(tabIndex, 0, 0));
                }
            }
        });
    }

    @Override
    public void setIndexIds(final int[] indexIds) {
        MarketDataRepository2 repository2 = new MarketDataRepository2(owner);
        repository2.requestUpDownNums(indexIds, new ListLoadCallback<UpDownNum>() {
            @Override
            public void onUpdateDataList(List<UpDownNum> dataList, int count, String operate) {
                if (view != null) {
                    view.updateMarketUpDown(dataList);
                }
            }

            @Override
            public void onUpdateEmptyList(String desc) {
                if (view != null) {
                    // The fallback builds one zeroed entry per index id, in the same order; for
                    // example, ids {1, 5} give two entries built from 1 and 5.
                    List<UpDownNum> list = new ArrayList<>();
                    for (int index = 0; index < indexIds.length; index++) {
                        UpDownNum upDownNum = new UpDownNum(indexIds[index], 0, 0);
                        list.add(upDownNum);
                    }
                    view.updateMarketUpDown(list);
                }
            }

            @Override
            public void onUpdateError(int errorCode, String desc) {
                if (view != null) {
                    List<UpDownNum> list = new ArrayList<>();
                    for (int index = 0; index < indexIds.length; index++) {
                        UpDownNum upDownNum = new UpDownNum(indexIds[index], 0, 0);
                        list.add(upDownNum);
                    }
                    view.updateMarketUpDown(list);
                }
            }
        });
    }

    @Override
    public void setParametersWithStocks(SparseArray<Parameter> parameters, List<SimpleStock> stocks) {
        // A null map does nothing, and one repository is shared by the requests of all keys.
        if (parameters != null) {
            MarketDataRepository2 repository2 = new MarketDataRepository2(owner);
            int[] keys = BUtils.keys(parameters);
            for (int key : keys) {
                Parameter parameter = parameters.get(key);
                // A non-empty stocks list overwrites each Parameter's own stocks, and the change
                // stays in the caller's Parameter objects for later calls; a null or empty list
                // keeps them.
                if (stocks != null && stocks.size() > 0) {
                    parameter.stocks = stocks;
                }
                repository2.requestSortedSymbols(parameter.stocks, parameter.sortFieldType,
                        parameter.begin, parameter.count, parameter.desc, parameter.getQuote,
                        new ListLoadCallback<Symbol>() {
                            @Override
                            public void onUpdateDataList(List<Symbol> dataList, int count, String operate) {
                                if (view != null) {
                                    // Each response sends a fresh one-key SparseArray, so the view
                                    // gets one separate update per key.
                                    SparseArray<List<RankingStock>> parameters = new SparseArray<>(1);
                                    List<RankingStock> list = RankingStock.transferSymbol(key, dataList);
                                    parameters.put(key, list);
                                    view.updateRankingStock(parameters);
                                }
                            }

                            // Empty and error results are ignored, so the view keeps whatever
                            // ranking it showed before.
                            @Override
                            public void onUpdateEmptyList(String desc) {

                            }

                            @Override
                            public void onUpdateError(int errorCode, String desc) {

                            }
                        });
            }
        }
    }
}
