/*
 * Connects the quotation detail view to QuotationPresenter: each request method starts a fresh
 * QuotationPresenter call, or a TickSetPresenter call for older ticks, and wraps the reply in an
 * adapter that forwards data, empty and error results to the one ITeletextView. Each section
 * carries a fixed int tag in onUpdateEmpty and onUpdateError, so the view can tell which part
 * failed: 0 symbol quote, 1 finance, 2 brokers, 3 ticks, 4 deal statistics. Both tick paths
 * request pages of getEachRequestCount, which is 250. requestSpreadTable is the exception and
 * hands its caller's listener straight through.
 */
package com.telrerel.yxg.viewmodel.market.quotation;

import android.content.Context;

import com.telrerel.yxg.listener.IUpdatable;
import com.telrerel.yxg.listener.QuotationContract;
import com.telrerel.yxg.listener.UpdatableAdapter;
import com.telrerel.yxg.module.bean.BrokerSet;
import com.telrerel.yxg.module.bean.DealStatistics;
import com.telrerel.yxg.module.bean.Finance;
import com.telrerel.yxg.module.bean.MarketInfo;
import com.telrerel.yxg.module.bean.SimpleStock;
import com.telrerel.yxg.module.bean.SpreadTable;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.module.bean.TickSet;
import com.telrerel.yxg.utils.DateTimeUtils;
import com.telrerel.yxg.utils.market.PointSupplement;
import com.telrerel.yxg.utils.market.SubscribeUtils;
import com.telrerel.yxg.viewmodel.market.QuotationPresenter;

import java.util.ArrayList;
import java.util.List;

public class TeletextPresenter implements QuotationContract.ITeletextPresenter {
    /**
     * The single receiver of results; it may be null, so every callback checks it before
     * forwarding.
     */
    private QuotationContract.ITeletextView mListener;

    public TeletextPresenter(QuotationContract.ITeletextView mListener) {
        this.mListener = mListener;
    }

    /**
     * 请求内容为Symbol
     */
    @Override
    public void requestSymbolQuotation(final Context context, SimpleStock stock) {
        // The symbol detail request takes a list, so the one stock is wrapped in a single-element
        // list.
        List<SimpleStock> bond = new ArrayList<>(1);
        bond.add(stock);
        // Whether the level-2 quote is requested depends on the stock's market id, as decided by
        // SubscribeUtils with the given context.
        boolean bLevel2 = SubscribeUtils.needQuote(context, stock.marketId);
        new QuotationPresenter().requestSymbolDetail(bond, bLevel2, new UpdatableAdapter<Symbol>() {
            @Override
            public void onUpdateDataList(List<Symbol> dataList, int totalCount, String msg) {
                if (mListener != null) {
                    // Only the first element is forwarded, matching the one stock requested; empty
                    // results are expected to come through onUpdateEmptyList, not here.
                    mListener.onUpdateSymbolQuotation(dataList.get(0));
                }
            }

            @Override
            public void onUpdateEmptyList(String msg) {
                if (mListener != null) {
                    // Tag 0 identifies the symbol quotation section.
                    mListener.onUpdateEmpty(0);
                }
            }

            @Override
            public void onUpdateError(int code, String msg) {
                if (mListener != null) {
                    mListener.onUpdateError(0, code, msg);
                }
            }
        });
    }

    @Override
    public void requestTickData(SimpleStock stock, int clickTimes) {
        // clickTimes fills the slot that TickSetPresenter calls total, and the page size comes
        // from getEachRequestCount (250).
        new QuotationPresenter().requestTickData(stock, clickTimes, getEachRequestCount(), new UpdatableAdapter<TickSet>() {
            @Override
            public void onUpdateDataList(List<TickSet> dataList, int totalCount, String msg) {
                if (mListener != null) {
                    mListener.onUpdateTickDataList(dataList);
                }
            }

            @Override
            public void onUpdateEmptyList(String msg) {
                if (mListener != null) {
                    // Tag 3 marks the tick section; requestMoreTickData reports with the same tag,
                    // so the view handles both tick paths alike.
                    mListener.onUpdateEmpty(3);
                }
            }

            @Override
            public void onUpdateError(int code, String msg) {
                if (mListener != null) {
                    mListener.onUpdateError(3, code, msg);
                }
            }
        });
    }

    @Override
    public void requestDealStatisticsData(MarketInfo marketInfo, SimpleStock stock) {
        new QuotationPresenter().requestDealStatisticsList(marketInfo, stock, new UpdatableAdapter<DealStatistics>() {
            @Override
            public void onUpdateDataList(List<DealStatistics> dataList, int totalCount, String msg) {
                if (mListener != null) {
                    // Deal statistics are forwarded as the whole list, unlike finance and brokers,
                    // which pass only the first element.
                    mListener.onUpdateDealStatisticsDataList(dataList);
                }
            }

            @Override
            public void onUpdateEmptyList(String msg) {
                if (mListener != null) {
                    // Tag 4 marks the deal statistics section.
                    mListener.onUpdateEmpty(4);
                }
            }

            @Override
            public void onUpdateError(int code, String msg) {
                if (mListener != null) {
                    mListener.onUpdateError(4, code, msg);
                }
            }
        });
    }

    @Override
    public void requestFinanceData(SimpleStock stock) {
        new QuotationPresenter().requestFinanceData(stock, new UpdatableAdapter<Finance>() {
            @Override
            public void onUpdateDataList(List<Finance> dataList, int totalCount, String msg) {
                if (mListener != null) {
                    // Finance data is a single object, so only the first list element is passed
                    // on.
                    mListener.onUpdateFinanceData(dataList.get(0));
                }
            }

            @Override
            public void onUpdateEmptyList(String msg) {
                if (mListener != null) {
                    // Tag 1 marks the finance section.
                    mListener.onUpdateEmpty(1);
                }
            }

            @Override
            public void onUpdateError(int code, String msg) {
                if (mListener != null) {
                    mListener.onUpdateError(1, code, msg);
                }
            }
        });
    }

    @Override
    public void requestBrokerList(SimpleStock stock, int type) {
        // type is passed unchanged to QuotationPresenter to select the broker list variant.
        new QuotationPresenter().requestBrokerList(stock, type, new UpdatableAdapter<BrokerSet>() {
            @Override
            public void onUpdateDataList(List<BrokerSet> dataList, int totalCount, String msg) {
                if (mListener != null) {
                    // Only the first BrokerSet is forwarded to the view.
                    mListener.onUpdateBrokerDataList(dataList.get(0));
                }
            }

            @Override
            public void onUpdateEmptyList(String msg) {
                if (mListener != null) {
                    // Tag 2 marks the broker section.
                    mListener.onUpdateEmpty(2);
                }
            }

            @Override
            public void onUpdateError(int code, String msg) {
                if (mListener != null) {
                    mListener.onUpdateError(2, code, msg);
                }
            }
        });
    }

    @Override
    public void requestSpreadTable(int count, IUpdatable<SpreadTable> listener) {
        // Results go directly to the caller's listener, so they bypass mListener and carry no
        // section tag.
        new QuotationPresenter().requestSpreadTable(count, listener);
    }

    @Override
    public void requestMoreTickData(SimpleStock stock, String time) {
        // Takes the trading day of the given server time and turns both that day and the time into
        // millisecond values to measure how far into the day the time lies.
        String date = PointSupplement.getInstance().getDayByServerTime(time);
        long begin = DateTimeUtils.getTime(date);
        long end = DateTimeUtils.getTime(time);
        // 距当天起始的分钟数
        int dragOff = (int) ((end - begin) / 60000L);
        // A TickSetPresenter is built for this one request only; its setPresenter hook does
        // nothing because no reference to the presenter is kept.
        new TickSetPresenter(new TickSetPresenter.ITickSetView() {
            @Override
            public void onUpdateDataList(List<TickSet> dataList, int totalCount, String msg) {
                if (null != mListener)
                    mListener.onUpdateTickDataList(dataList);
            }

            @Override
            public void onUpdateEmptyList(String msg) {
                if (mListener != null) {
                    mListener.onUpdateEmpty(3);
                }
            }

            @Override
            public void onUpdateError(int code, String msg) {
                if (mListener != null) {
                    mListener.onUpdateError(3, code, msg);
                }
            }

            @Override
            public void setPresenter(TickSetPresenter presenter) {
            }
        }).requestTickData(stock, date, dragOff, getEachRequestCount());
    }

    @Override
    public int getEachRequestCount() {
        // Page size shared by requestTickData and requestMoreTickData.
        return TickSetPresenter.EACH_COUNT2;
    }
}
