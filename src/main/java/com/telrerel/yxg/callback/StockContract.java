/*
 * Groups presenter and view interfaces for stock screens: a single-stock data listener with its
 * presenter, a market list, a hot-stock screen and two trigger listeners. Each view extends
 * BaseView typed with its presenter, so setPresenter links a view to the presenter that drives it.
 * StockDataAdapter gives empty bodies for the data listener, so implementers override only the
 * updates they use.
 */
package com.telrerel.yxg.callback;

import android.content.Context;
import android.util.SparseArray;

import com.telrerel.yxg.listener.BaseView;
import com.telrerel.yxg.module.bean.BaseStock;
import com.telrerel.yxg.module.bean.BlockStock;
import com.telrerel.yxg.module.bean.BrokerSet;
import com.telrerel.yxg.module.bean.DealStatistics;
import com.telrerel.yxg.module.bean.Finance;
import com.telrerel.yxg.module.bean.HotStock;
import com.telrerel.yxg.module.bean.MarketInfo;
import com.telrerel.yxg.module.bean.Parameter;
import com.telrerel.yxg.module.bean.RankingStock;
import com.telrerel.yxg.module.bean.SimpleStock;
import com.telrerel.yxg.module.bean.SpreadTable;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.module.bean.SymbolWarrant;
import com.telrerel.yxg.module.bean.TickSet;
import com.telrerel.yxg.module.bean.UpDownNum;

import java.util.List;

public interface StockContract {

    interface StockDataListener extends BaseView<StockPresenter> {

        /**
         * Error reports carry the code and message plus an integer type, which onUpdateEmpty also
         * receives.
         */
        void onUpdateError(int code, int type, String msg);

        void onUpdateEmpty(int type);

        void onUpdateSymbolQuotation(Symbol symbol);

        void onUpdateTickDataList(List<TickSet> list);

        void onUpdateBrokerDataList(BrokerSet brokerSet);

        void onUpdateDealStatisticsDataList(List<DealStatistics> list);

        void onUpdateFinanceData(Finance finance);
    }

    interface StockPresenter {

        int getType();

        /**
         * Spread table rows come back through the generic ListLoadCallback, so
         * DelegatingCallbackAdapter can route them to list, empty or error updates.
         */
        void loadSpreadTable(int levelCount, ListLoadCallback<SpreadTable> callback);

        void showStockMenu(Context context, SimpleStock simpleStock);

        void showMarketStock(MarketInfo marketInfo, SimpleStock simpleStock);

        void addFavorite(SimpleStock simpleStock);

        /**
         * setStockGroup takes a group name string, while moveStock and removeStock take an integer
         * group number.
         */
        void setStockGroup(SimpleStock simpleStock, String group);

        void moveStock(SimpleStock simpleStock, int groupNo);

        void removeStock(SimpleStock simpleStock, int groupNo);
    }

    /**
     * Empty StockDataListener; setPresenter also does nothing, so no presenter is kept.
     */
    class StockDataAdapter implements StockDataListener {

        @Override
        public void setPresenter(StockPresenter presenter) {

        }

        @Override
        public void onUpdateError(int code, int type, String msg) {

        }

        @Override
        public void onUpdateEmpty(int type) {

        }

        @Override
        public void onUpdateSymbolQuotation(Symbol symbol) {

        }

        @Override
        public void onUpdateTickDataList(List<TickSet> list) {

        }

        /**
         * Not declared in StockDataListener, so it is reachable only through a
         * StockDataAdapter-typed reference.
         */
        public void onUpdateMoreTickDataList(List<TickSet> list) {

        }

        @Override
        public void onUpdateBrokerDataList(BrokerSet brokerSet) {

        }

        @Override
        public void onUpdateDealStatisticsDataList(List<DealStatistics> list) {

        }

        @Override
        public void onUpdateFinanceData(Finance finance) {

        }

    }

    /**
     * Market list presenter: click and long-click handlers, checked state and sort type;
     * onBlockStockClick also takes an integer count.
     */
    interface MarketPresenter {

        void onBlockStockClick(BlockStock blockStock, int count);

        void onStockClick(SimpleStock stock);

        void setStockChecked(SimpleStock stock, boolean selected);

        void onStockLongClick(SimpleStock stock);

        void setSortType(int sortType);
    }

    interface MarketView extends BaseView<MarketPresenter> {

        void updateSymbolQuotation(List<Symbol> data);

        void updateMarketUpDown(UpDownNum upDownNum);

        void updateSymbolWarrant(SymbolWarrant warrant);

        void updateFinanceData(Finance finance);
    }

    interface HotStockPresenter {

        void setTabIndex(int tabIndex);

        void setParameters(SparseArray<Parameter> parameterArray);

        void setParametersWithStocks(SparseArray<Parameter> parameterArray, List<SimpleStock> stockList);

        void setStocks(List<SimpleStock> stockList);

        void setIndexIds(int[] indexIds);

    }

    interface HotStockView extends BaseView<HotStockPresenter> {

        void updateRankingStock(SparseArray<List<RankingStock>> array);

        void updateHotStock(SparseArray<List<HotStock>> array);

        /**
         * Two overloads: one takes a list of up/down counts, the other a single UpDownNum.
         */
        void updateMarketUpDown(List<UpDownNum> list);

        void updateMarketUpDown(UpDownNum upDownNum);

        void updateStockIndex(List<BaseStock> stockList);
    }

    /**
     * Fires with an id, stock number and integer relation for a change-percent trigger, or with a
     * stock number alone.
     */
    interface TriggerListener {

        void onChangePctTriggered(String id, String stockNo, int relation);

        void onStockCodeTriggered(String stockNo);
    }

    interface PushTriggerListener {

        void onPushTriggered();

    }
}
