/*
 * Groups the presenter and view contracts of the quotation screens as nested interfaces: an
 * index-market pair, a market home pair, a pager detail pair and a teletext detail pair, plus two
 * standalone trigger listeners. Each presenter extends BasePresenter and declares request methods.
 * Its matching view extends BaseView, parameterised by that presenter, and declares the update
 * methods for the same data. SimpleTeletextView gives empty bodies for every ITeletextView method,
 * so a caller can override only the updates it needs.
 */
package com.telrerel.yxg.listener;

import android.content.Context;
import android.util.SparseArray;

import com.telrerel.yxg.module.bean.BaseStock;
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

/**
 * Has no members of its own and serves only as a namespace for the nested contracts.
 */
public interface QuotationContract {

    // ==========================================
    // 大盘指数
    // ==========================================

    interface IIndexMarketPresenter extends BasePresenter {

        /**
         * Interface fields are implicitly public static final, so this count of 6 is a shared
         * constant that can be read as IIndexMarketPresenter.REQ_COUNT without an instance.
         */
        int REQ_COUNT = 6;

        /**
         * 获取大盘指数
         * @param type
         * @param count
         */
        void requestSymbolQuotation(int type, int count);

    }

    /**
     * Tied to IIndexMarketPresenter through the BaseView type parameter; updateQuotation receives
     * the int type alongside the symbols.
     */
    interface IIndexMarketView extends BaseView<IIndexMarketPresenter> {

        /**
         * 刷新大盘指数
         * @param type
         * @param symbols
         */
        void updateQuotation(int type, List<Symbol> symbols);
    }

    // ==========================================
    // 市场首页
    // ==========================================

    interface IChildMarketPresenter extends BasePresenter {

        /**
         * There are two overloads, one for a single market id and one for several. The view
         * likewise has a single-value form and a list form of updateMarketUpDown.
         */
        void requestMarketUpDown(int marketId);

        void requestMarketUpDown(int[] marketIds);

        void requestIndex(List<SimpleStock> request);

        /**
         * SparseArray maps int keys to Parameter values, so several hot-list requests can go in
         * one call, each under its own key.
         */
        void requestHotSymbolList(SparseArray<Parameter> request);

        /**
         * Takes the same int-keyed Parameter map as the hot list, plus a list of index stocks.
         */
        void requestSymbolRankingList(SparseArray<Parameter> request, List<SimpleStock> indexes);

    }

    interface IChildMarketView extends BaseView<IChildMarketPresenter>{

        void updateMarketUpDown(UpDownNum data);

        void updateMarketUpDown(List<UpDownNum> data);

        void updateStockIndex(List<BaseStock> data);

        /**
         * Ranking and hot results arrive as SparseArrays of lists, with one list per int key.
         */
        void updateRankingStock(SparseArray<List<RankingStock>> data);

        void updateHotStock(SparseArray<List<HotStock>> data);

    }

    /**
     * Standalone listener not tied to any presenter: one callback reports a market, type and sort
     * order change, and the other reports a stock code.
     */
    interface OnChangePctTriggerListener{

        void onChangePctTriggered(String market, String type, int sortType);

        void onStockCodeTriggered(String code);
    }

    // ==========================================
    // 市场首页
    // ==========================================

    interface OnPushTriggerListener{

        /**
         * Takes no arguments, so any state needed to respond must be held by the implementer.
         */
        void onPushTriggered();
    }

    // ==========================================
    // 盘面页
    // ==========================================

    interface IPagerDetailPresenter extends BasePresenter {

        void requestBlockUpDown(int blockId);

        void requestMarketUpDown(int marketId);

        void requestSymbolQuotation(SimpleStock stock, boolean isRefresh);

        void requestSymbolWarrant(SimpleStock simpleStock);

        void requestFinanceData(SimpleStock simpleStock);

    }

    interface IPagerDetailView extends BaseView<IPagerDetailPresenter> {

        /**
         * Returns a Context from the view; SearchContract.View declares the same method.
         */
        Context getViewContext();

        void updateMarketUpDown(UpDownNum upDownNum);

        void updateSymbolQuotation(List<Symbol> data);

        void updateSymbolWarrant(SymbolWarrant data);

        void updateFinanceData(Finance data);
    }

    // ==========================================
    // 详情页
    // ==========================================

    interface ITeletextPresenter extends BasePresenter {

        /**
         * The batch size is left to each presenter implementation; the interface fixes no value.
         */
        int getEachRequestCount();

        void requestSymbolQuotation(Context mContext, SimpleStock stock);

        void requestFinanceData(SimpleStock stock);

        /**
         * The first tick request takes an int firstDate, and the follow-up takes a String lastId.
         * The view has separate callbacks for the two resulting lists.
         */
        void requestTickData(SimpleStock stock, int firstDate);

        void requestMoreTickData(SimpleStock stock, String lastId);

        void requestBrokerList(SimpleStock stock, int firstBrokerPrice);

        void requestDealStatisticsData(MarketInfo marketInfo, SimpleStock stock);

        /**
         * ITeletextView has no spread-table method, so the caller supplies its own
         * IUpdatable<SpreadTable> to receive this result.
         */
        void requestSpreadTable(int startId, IUpdatable<SpreadTable> onUpdateListener);
    }

    interface ITeletextView extends BaseView<ITeletextPresenter> {

        /**
         * Receives only a request code, so the implementer must match it against the codes it
         * issued to know which request came back empty.
         */
        void onUpdateEmpty(int requestCode);

        void onUpdateSymbolQuotation(Symbol symbol);

        void onUpdateTickDataList(List<TickSet> tickList);

        void onUpdateMoreTickDataList(List<TickSet> moreTickList);

        void onUpdateBrokerDataList(BrokerSet brokerSet);

        void onUpdateDealStatisticsDataList(List<DealStatistics> dealStatisticsList);

        void onUpdateFinanceData(Finance financeData);

        /**
         * Carries both an error code and the request code, so one handler can tell the failures of
         * different requests apart.
         */
        void onUpdateError(int errorCode, int requestCode, String error);
    }

    /**
     * Every method has an empty body, so any update that is not overridden is silently ignored.
     */
    class SimpleTeletextView implements ITeletextView {

        /**
         * Discards the presenter instead of storing it, so a subclass that needs the presenter
         * must override this too.
         */
        @Override
        public void setPresenter(ITeletextPresenter presenter) {
        }

        @Override
        public void onUpdateSymbolQuotation(Symbol symbol) {
        }

        @Override
        public void onUpdateTickDataList(List<TickSet> tickList) {
        }

        @Override
        public void onUpdateMoreTickDataList(List<TickSet> moreTickList) {
        }

        @Override
        public void onUpdateBrokerDataList(BrokerSet brokerSet) {
        }

        @Override
        public void onUpdateDealStatisticsDataList(List<DealStatistics> dealStatisticsList) {
        }

        @Override
        public void onUpdateFinanceData(Finance financeData) {
        }

        @Override
        public void onUpdateError(int errorCode, int requestCode, String error) {
        }

        @Override
        public void onUpdateEmpty(int requestCode) {
        }
    }

}
