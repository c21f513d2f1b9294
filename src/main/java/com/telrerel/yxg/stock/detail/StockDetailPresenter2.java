/*
 * Serves the stock detail screen by sending each request to a new MarketDataRepository2 bound to
 * the lifecycle owner, and passing the results on to the StockDataListener view. Each data method
 * maps its results to one view method, and tags empty and error reports with a fixed number for
 * its kind of data: 0 symbol quote, 1 finance, 2 broker set, 3 ticks, 4 deal statistics. The
 * method names do not match what the methods load; for example moveStock loads ticks and
 * addFavorite loads finance data. Tick requests pass the value from getType.
 */
package com.telrerel.yxg.stock.detail;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.telrerel.yxg.callback.AbstractListDataCallback;
import com.telrerel.yxg.callback.ListLoadCallback;
import com.telrerel.yxg.callback.StockContract;
import com.telrerel.yxg.module.bean.BrokerSet;
import com.telrerel.yxg.module.bean.DealStatistics;
import com.telrerel.yxg.module.bean.Finance;
import com.telrerel.yxg.module.bean.MarketInfo;
import com.telrerel.yxg.module.bean.SimpleStock;
import com.telrerel.yxg.module.bean.SpreadTable;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.module.bean.TickSet;
import com.telrerel.yxg.finance.MarketDataRepository2;
import com.telrerel.yxg.utils.DateTimeUtils;
import com.telrerel.yxg.utils.market.PointSupplement;
import com.telrerel.yxg.utils.market.SubscribeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 详情页.数据加载器
 */
public class StockDetailPresenter2 implements StockContract.StockPresenter {

    /**
     * May be null; every relaying callback checks it before use.
     */
    private StockContract.StockDataListener view;
    /**
     * Passed to every repository created here, and also to the TickPresenter in setStockGroup.
     */
    private LifecycleOwner owner;

    public StockDetailPresenter2(LifecycleOwner owner, StockContract.StockDataListener view) {
        this.view = view;
        this.owner = owner;
    }

    /**
     * Requests ticks at position pos. Results use tag 3, the same tag as setStockGroup, so the
     * view cannot tell the two sources apart by tag.
     */
    @Override
    public void moveStock(SimpleStock stock, int pos) {
        new MarketDataRepository2(owner)
                .requestTicksAtTime(stock, pos, getType(), new AbstractListDataCallback<TickSet>() {
                    @Override
                    public void onUpdateDataList(List<TickSet> data, int tag, String time) {
                        if (view != null) {
                            view.onUpdateTickDataList(data);
                        }
                    }

                    @Override
                    public void onUpdateEmptyList(String time) {
                        if (view != null) {
                            view.onUpdateEmpty(3);
                        }
                    }

                    @Override
                    public void onUpdateError(int errorCode, String msg) {
                        if (view != null) {
                            view.onUpdateError(3, errorCode, msg);
                        }
                    }
                });
    }

    /**
     * Requests deal statistics for the given market and stock, reported under tag 4.
     */
    @Override
    public void showMarketStock(MarketInfo market, SimpleStock stock) {
        new MarketDataRepository2(owner)
                .requestDealStatistics(market, stock, new AbstractListDataCallback<DealStatistics>() {

                    @Override
                    public void onUpdateDataList(List<DealStatistics> data, int tag, String time) {
                        if (view != null) {
                            view.onUpdateDealStatisticsDataList(data);
                        }
                    }

                    @Override
                    public void onUpdateEmptyList(String time) {
                        if (view != null) {
                            view.onUpdateEmpty(4);
                        }
                    }

                    @Override
                    public void onUpdateError(int errorCode, String msg) {
                        if (view != null) {
                            view.onUpdateError(4, errorCode, msg);
                        }
                    }
                });
    }

    /**
     * Requests the broker set for the stock, using moreType as the request option, and reports it
     * under tag 2.
     */
    @Override
    public void removeStock(SimpleStock stock, int moreType) {
        new MarketDataRepository2(owner)
                .requestBrokerSet(stock, moreType, new AbstractListDataCallback<BrokerSet>() {
                    @Override
                    public void onUpdateDataList(List<BrokerSet> data, int tag, String time) {
                        if (view != null) {
                            // Only the first element of the returned list is passed to the view.
                            view.onUpdateBrokerDataList(data.get(0));
                        }
                    }

                    @Override
                    public void onUpdateEmptyList(String time) {
                        if (view != null) {
                            view.onUpdateEmpty(2);
                        }
                    }

                    @Override
                    public void onUpdateError(int errorCode, String msg) {
                        if (view != null) {
                            view.onUpdateError(2, errorCode, msg);
                        }
                    }
                });
    }

    /**
     * Requests the quote for the single stock passed as moreType, and reports it under tag 0.
     */
    @Override
    public void showStockMenu(Context context, SimpleStock moreType) {
        List<SimpleStock> stocks = new ArrayList<>(1);
        stocks.add(moreType);
        // SubscribeUtils decides this flag from the context and the stock's market, and the
        // repository receives it with the request.
        boolean checked = SubscribeUtils.needQuote(context, moreType.marketId);
        new MarketDataRepository2(owner)
                .requestSymbolsOption(stocks, checked, new AbstractListDataCallback<Symbol>() {
                    @Override
                    public void onUpdateDataList(List<Symbol> data, int tag, String time) {
                        if (view != null) {
                            // Only the first Symbol is passed on, matching the single stock that
                            // was requested.
                            view.onUpdateSymbolQuotation(data.get(0));
                        }
                    }

                    @Override
                    public void onUpdateEmptyList(String time) {
                        if (view != null) {
                            view.onUpdateEmpty(0);
                        }
                    }

                    @Override
                    public void onUpdateError(int errorCode, String msg) {
                        if (view != null) {
                            view.onUpdateError(0, errorCode, msg);
                        }
                    }
                });
    }

    /**
     * Requests finance data for the stock, reports only the first element, and uses tag 1 for
     * empty and error reports.
     */
    @Override
    public void addFavorite(SimpleStock stock) {
        new MarketDataRepository2(owner)
                .requestFinance(stock, new AbstractListDataCallback<Finance>() {
                    @Override
                    public void onUpdateDataList(List<Finance> data, int tag, String time) {
                        if (view != null) {
                            view.onUpdateFinanceData(data.get(0));
                        }
                    }

                    @Override
                    public void onUpdateEmptyList(String time) {
                        if (view != null) {
                            view.onUpdateEmpty(1);
                        }
                    }

                    @Override
                    public void onUpdateError(int errorCode, String msg) {
                        if (view != null) {
                            view.onUpdateError(1, errorCode, msg);
                        }
                    }
                });
    }

    /**
     * Unlike the other methods, passes the caller's callback straight to the repository, so
     * nothing goes through the view.
     */
    @Override
    public void loadSpreadTable(int market, ListLoadCallback<SpreadTable> callback) {
        MarketDataRepository2 repository = new MarketDataRepository2(owner);
        repository.requestSpreadTable(market, callback);
    }

    /**
     * Loads ticks for the trading day that PointSupplement derives from dateTime, starting at an
     * offset computed from dateTime.
     */
    @Override
    public void setStockGroup(SimpleStock stock, String dateTime) {
        String date = PointSupplement.getInstance().getDayByServerTime(dateTime);
        // 计算日期
        long time = DateTimeUtils.getTime(date);
        // The difference is divided by 60 * 1000, so sec holds whole minutes, not seconds. A gap
        // of 34,200,000 ms between dateTime and date gives 570.
        int sec = (int) ((DateTimeUtils.getTime(dateTime) - time) / (60 * 1000));

        // Adapts TickPresenter results to the same view methods and tag 3 that moveStock uses.
        // setPresenter is left empty because the presenter is only needed for this one call.
        TickPresenter presenter = new TickPresenter(new TickPresenter.TickView() {
            @Override
            public void setPresenter(TickPresenter presenter) {
            }

            @Override
            public void onUpdateDataList(List<TickSet> data, int tag, String time) {
                if (view != null) {
                    view.onUpdateTickDataList(data);
                }
            }

            @Override
            public void onUpdateEmptyList(String time) {
                if (view != null) {
                    view.onUpdateEmpty(3);
                }
            }

            @Override
            public void onUpdateError(int errorCode, String msg) {
                if (view != null) {
                    view.onUpdateError(3, errorCode, msg);
                }
            }
        }, owner);
        // The minute offset is passed as the position argument.
        presenter.loadTicksOnDate(stock, date, sec, getType());
    }

    /**
     * The same constant is passed as the request type to both tick requests.
     */
    @Override
    public int getType() {
        return 250;
    }
}
