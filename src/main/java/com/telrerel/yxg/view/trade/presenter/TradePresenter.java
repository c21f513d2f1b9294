/*
 * Turns trade requests from the UI into parameter objects built by ParamsFactory, and hands each
 * one to a new TradeModel. The caller's IUpdatable is wrapped in a CallbackAdapter2, so results
 * come back through that adapter. No state is kept between calls. The IPO methods read the client
 * id, and sometimes the exchange type, from TradeCache.getAccountInfo(), so that call must return
 * a non-null account before they run. getTradeUrl works differently: it calls HttpClient directly,
 * ties the request to the caller's lifecycle, and reports through an OnTradeAddressListener
 * instead of an IUpdatable.
 */
package com.telrerel.yxg.view.trade.presenter;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.cyvivio.app.main.trade.presenter.params.CanBuyParams;
import com.telrerel.lib_common.util.java.CheckUtil;
import com.telrerel.lib_network.callback.ISuccess;
import com.telrerel.lib_network.client.HttpClient;
import com.telrerel.yxg.listener.CallbackAdapter2;
import com.telrerel.yxg.listener.IUpdatable;
import com.telrerel.yxg.listener.OnTradeAddressListener;
import com.telrerel.yxg.module.bean.IPOSharesInfo;
import com.telrerel.yxg.module.bean.VendorBean;
import com.telrerel.yxg.module.bean.stock.Result2;
import com.telrerel.yxg.module.bean.stock.TAccountInfo;
import com.telrerel.yxg.module.bean.stock.TradeOpenEntity;
import com.telrerel.yxg.view.trade.presenter.entity.IPOFinanceRate;
import com.telrerel.yxg.view.trade.presenter.entity.IPOPurchaseAmount;
import com.telrerel.yxg.view.trade.presenter.entity.IPOPurchaseInfo;
import com.telrerel.yxg.view.trade.presenter.entity.TDealHistoryInfo;
import com.telrerel.yxg.view.trade.presenter.entity.TDealInfo;
import com.telrerel.yxg.view.trade.presenter.entity.TEntrustHistoryInfo;
import com.telrerel.yxg.view.trade.presenter.entity.TEntrustInfo;
import com.telrerel.yxg.view.trade.presenter.entity.TFundAccountInfo;
import com.telrerel.yxg.view.trade.presenter.entity.THistoryChangeInfo;
import com.telrerel.yxg.view.trade.presenter.entity.THistoryStockChangeInfo;
import com.telrerel.yxg.view.trade.presenter.entity.THoldInfo;
import com.telrerel.yxg.view.trade.presenter.entity.TMoneyChangeInfo;
import com.telrerel.yxg.view.trade.presenter.entity.TMoneyInfo;
import com.telrerel.yxg.view.trade.presenter.entity.TStockChangeInfo;
import com.telrerel.yxg.view.trade.presenter.params.DealHistoryParams;
import com.telrerel.yxg.view.trade.presenter.params.DealInfoParams;
import com.telrerel.yxg.view.trade.presenter.params.EntrustHistoryParams;
import com.telrerel.yxg.view.trade.presenter.params.EntrustOrDrawnParams;
import com.telrerel.yxg.view.trade.presenter.params.FundAccountParams;
import com.telrerel.yxg.view.trade.presenter.params.HistoryChangeParams;
import com.telrerel.yxg.view.trade.presenter.params.HistoryStockChangeParams;
import com.telrerel.yxg.view.trade.presenter.params.HoldInfoParams;
import com.telrerel.yxg.view.trade.presenter.params.IPOPurchaseParams;
import com.telrerel.yxg.view.trade.presenter.params.IPOQueryParams;
import com.telrerel.yxg.view.trade.presenter.params.LoginParams;
import com.telrerel.yxg.view.trade.presenter.params.ModifyPasswordParams;
import com.telrerel.yxg.view.trade.presenter.params.MoneyChangeParams;
import com.telrerel.yxg.view.trade.presenter.params.MoneySummaryParams;
import com.telrerel.yxg.view.trade.presenter.params.MoneyTransferParams;
import com.telrerel.yxg.view.trade.presenter.params.OrderParams;
import com.telrerel.yxg.view.trade.presenter.params.StockChangeParams;
import com.telrerel.yxg.view.trade.presenter.params.TradeParams;
import com.telrerel.yxg.view.trade.presenter.params.WithdrawOrderParams;
import com.telrerel.yxg.view.trade.utils.TradeCache;

import java.util.ArrayList;

/**
 * Describe:网络请求任务派发
 */

public class TradePresenter {

    /**
     * Shared login path. It builds LoginParams from the credentials and account mark, then sets
     * branchNo to an empty string and copies the save-account flag onto the params, so whatever
     * the factory put in those two fields is replaced before the model sees them.
     */
    private void requestLogin(int accountType, String account, String password, String accountMark, boolean needSaveAccount, IUpdatable<TAccountInfo> callback) {
        LoginParams params = ParamsFactory.createLoginParams(account, password, accountMark);
        params.branchNo = "";
        params.needSaveAccount = needSaveAccount;
        new TradeModel().requestLogin(accountType, params, new CallbackAdapter2<>(callback));
    }

    /**
     * Private worker for requestFundAccountInfo. The params come entirely from the factory, so the
     * request carries no caller input.
     */
    private void requestFundAccount(IUpdatable<TFundAccountInfo> callback) {
        FundAccountParams params = ParamsFactory.createFundAccountParams();
        new TradeModel().requestFundAccountInfo(params, new CallbackAdapter2<>(callback));
    }

    /**
     * Customer login entry point. It fixes the account mark to "8" and passes every other argument
     * to requestLogin unchanged.
     */
    public void requestLoginByCustomer(int accountType, String account, String password, boolean needSaveAccount, IUpdatable<TAccountInfo> callback) {
        requestLogin(accountType, account, password, "8", needSaveAccount, callback);
    }

    public void requestFundAccountInfo(IUpdatable<TFundAccountInfo> callback) {
        requestFundAccount(callback);
    }

    /**
     * The three password strings go to the factory as given; newPassword and repeatPassword are
     * not compared here.
     */
    public void requestModifyPassword(String oldPassword, String newPassword, String repeatPassword, IUpdatable<Result2> callback) {
        ModifyPasswordParams params = ParamsFactory.createModifyPasswordParams(oldPassword, newPassword, repeatPassword);
        new TradeModel().requestModifyPassword(params, new CallbackAdapter2<>(callback));
    }

    public void requestLogout(IUpdatable<Result2> callback) {
        TradeParams params = ParamsFactory.createLogoutParams();
        new TradeModel().requestLogout(params, new CallbackAdapter2<>(callback));
    }

    /**
     * Price and quantity are doubles and bizAction is an int. All seven values go to the factory
     * in the order shown, and the callback receives a String result.
     */
    public void requestEntrustOrder(String stockCode, double price, double quantity, String exchangeType, String priceType, int bizAction, String assetAccount, IUpdatable<String> callback) {
        OrderParams params = ParamsFactory.createOrderParams(stockCode, price, quantity, exchangeType, priceType, bizAction, assetAccount);
        new TradeModel().requestEntrustOrder(params, new CallbackAdapter2<>(callback));
    }

    /**
     * The whole TEntrustInfo record is handed to the factory alongside the two numbers.
     */
    public void requestWithdrawOrder(String entrustNo, String withdrawNo, TEntrustInfo info, IUpdatable<Result2> callback) {
        WithdrawOrderParams params = ParamsFactory.createWithdrawOrderParams(entrustNo, withdrawNo, info);
        new TradeModel().requestWithdrawOrder(params, new CallbackAdapter2<>(callback));
    }

    /**
     * requestMoneySummary and requestMoneyInfo build identical MoneySummaryParams. They differ
     * only in which TradeModel method receives them.
     */
    public void requestMoneySummary(String exchangeType, String currencyType, String clientId, IUpdatable<TMoneyInfo> callback) {
        MoneySummaryParams params = ParamsFactory.createMoneySummaryParams(exchangeType, currencyType, clientId);
        new TradeModel().requestMoneySummary(params, new CallbackAdapter2<>(callback));
    }

    public void requestMoneyInfo(String exchangeType, String currencyType, String clientId, IUpdatable<TMoneyInfo> callback) {
        MoneySummaryParams params = ParamsFactory.createMoneySummaryParams(exchangeType, currencyType, clientId);
        new TradeModel().requestMoneyInfo(params, new CallbackAdapter2<>(callback));
    }

    public void requestCanBuy(String exchangeType, double price, String stockCode, IUpdatable<String> callback) {
        CanBuyParams params = ParamsFactory.createCanBuyParams(exchangeType, price, stockCode);
        new TradeModel().requestCanBuy(params, new CallbackAdapter2<>(callback));
    }

    /**
     * Argument order: the factory receives accountId before clientId, the reverse of this method's
     * signature.
     */
    public void requestDealInfo(String exchangeType, String clientId, String accountId, IUpdatable<TDealInfo> callback) {
        DealInfoParams params = ParamsFactory.createDealParams(exchangeType, accountId, clientId);
        new TradeModel().requestDealInfo(params, new CallbackAdapter2<>(callback));
    }

    public void requestEntrust(String accountId, String clientId, IUpdatable<TEntrustInfo> callback) {
        EntrustOrDrawnParams params = ParamsFactory.createEntrustParams(accountId, clientId);
        new TradeModel().requestEntrustInfo(params, new CallbackAdapter2<>(callback));
    }

    public void requestHold(String accountId, String clientId, String exchangeType, IUpdatable<THoldInfo> callback) {
        HoldInfoParams params = ParamsFactory.createHoldParams(accountId, clientId);
        TradeModel model = new TradeModel();
        // exchangeType is assigned after the factory call, so it replaces the factory's value even
        // when it is null, as the three-argument overload passes.
        params.exchangeType = exchangeType;
        model.requestHoldInfo(params, new CallbackAdapter2<>(callback));
    }

    /**
     * Overload with no exchange type; it delegates with null, which ends up on the params.
     */
    public void requestHold(String accountId, String clientId, IUpdatable<THoldInfo> callback) {
        requestHold(accountId, clientId, null, callback);
    }

    /**
     * The dates are ints, such as the yyyyMMdd numbers that TradeSearchManager's callback
     * delivers.
     */
    public void requestDealHistory(String clientId, String accountId, int startDate, int endDate, IUpdatable<TDealHistoryInfo> callback) {
        DealHistoryParams params = ParamsFactory.createHistoryParams(clientId, accountId, startDate, endDate);
        new TradeModel().requestDealHistory(params, new CallbackAdapter2<>(callback));
    }

    public void requestEntrustHistory(String clientId, int startDate, int endDate, IUpdatable<TEntrustHistoryInfo> callback) {
        EntrustHistoryParams params = ParamsFactory.createEntrustHistoryParams(clientId, startDate, endDate);
        new TradeModel().requestEntrustHistory(params, new CallbackAdapter2<>(callback));
    }

    /**
     * These dates are Strings, unlike the int dates of the history queries. All seven values go to
     * the factory unchanged.
     */
    public void requestMoneyTransfer(String clientId, String startDate, String endDate, String money, String libraCode, String bankCode, String password, IUpdatable<Result2> callback) {
        MoneyTransferParams params = ParamsFactory.createMoneyTransferParams(clientId, startDate, endDate, money, libraCode, bankCode, password);
        new TradeModel().requestMoneyTransfer(params, new CallbackAdapter2<>(callback));
    }

    public void requestMoneyChange(String clientId, IUpdatable<TMoneyChangeInfo> callback) {
        MoneyChangeParams params = ParamsFactory.createMoneyChangeParams(clientId);
        new TradeModel().requestMoneyChange(params, new CallbackAdapter2<>(callback));
    }

    public void requestHistoryMoneyChange(String clientId, int startDate, int endDate, IUpdatable<THistoryChangeInfo> callback) {
        HistoryChangeParams params = ParamsFactory.createHistoryMoneyChangeParams(clientId, startDate, endDate);
        new TradeModel().requestHistoryMoneyChange(params, new CallbackAdapter2<>(callback));
    }

    public void requestStockChange(String clientId, String stockCode, String exchangeType, IUpdatable<TStockChangeInfo> callback) {
        StockChangeParams params = ParamsFactory.createStockChangeParams(clientId, stockCode, exchangeType);
        new TradeModel().requestStockChange(params, new CallbackAdapter2<>(callback));
    }

    public void requestHistoryStockChange(String clientId, String accountId, int startDate, int endDate, IUpdatable<THistoryStockChangeInfo> callback) {
        HistoryStockChangeParams params = ParamsFactory.createHistoryStockChangeParams(clientId, accountId, startDate, endDate);
        new TradeModel().requestHistoryStockChange(params, new CallbackAdapter2<>(callback));
    }

    public void requestIPOShares(String stockCode, String exchangeType, IUpdatable<IPOSharesInfo> callback) {
        // When exchangeType is null or empty (TextUtils.isEmpty covers both), the cached account's
        // exchange type is used instead. The client id always comes from the cache.
        IPOQueryParams params = ParamsFactory.createIPOSharesParams(
                TradeCache.getAccountInfo().clientId,
                (TextUtils.isEmpty(exchangeType)) ? TradeCache.getAccountInfo().exchangeType : exchangeType,
                stockCode
        );
        new TradeModel().requestIPOSharesInfo(params, new CallbackAdapter2<>(callback));
    }

    public void requestIPOPurchaseInfo(String stockCode, IUpdatable<IPOPurchaseInfo> callback) {
        // Unlike requestIPOShares, the caller has no say over the exchange type; both values come
        // from the cached account.
        IPOQueryParams params = ParamsFactory.createIPOSharesParams(
                TradeCache.getAccountInfo().clientId,
                TradeCache.getAccountInfo().exchangeType,
                stockCode
        );
        new TradeModel().requestIPOPurchaseInfo(params, new CallbackAdapter2<>(callback));
    }

    public void requestIPOPurchaseAmount(String stockCode, IUpdatable<IPOPurchaseAmount> callback) {
        // The exchange type is fixed to "K" rather than read from the cache. requestIPOFinanceRate
        // builds the same params.
        IPOQueryParams params = ParamsFactory.createIPOSharesParams(
                TradeCache.getAccountInfo().clientId,
                "K",
                stockCode
        );
        new TradeModel().requestIPOPurchaseAmount(params, new CallbackAdapter2<>(callback));
    }

    public void requestIPOFinanceRate(String stockCode, IUpdatable<IPOFinanceRate> callback) {
        IPOQueryParams params = ParamsFactory.createIPOSharesParams(
                TradeCache.getAccountInfo().clientId,
                "K",
                stockCode
        );
        new TradeModel().requestIPOFinanceRate(params, new CallbackAdapter2<>(callback));
    }

    public void requestIPOPurchase(String stockCode, int amount, double rate, double money, double quotePrice, String bankCode, String bankPassword, String exchangeType, String clientId, IUpdatable<String> callback) {
        // Two client ids reach the factory: the cached account's comes first and the caller's
        // clientId comes last, so the caller cannot replace the first one.
        IPOPurchaseParams params = ParamsFactory.createIPOParams(
                TradeCache.getAccountInfo().clientId,
                exchangeType,
                stockCode,
                amount,
                rate,
                money,
                quotePrice,
                bankCode,
                bankPassword,
                clientId
        );
        new TradeModel().requestIPOPurchase(params, new CallbackAdapter2<>(callback));
    }

    public void getTradeUrl(Context context, int exchangeType, String productName, OnTradeAddressListener mListener) {
        // An empty productName, as CheckUtil judges it, ends the call with no request sent and no
        // listener call.
        if (CheckUtil.isEmpty(productName)) {
            return;
        }
        // Sends a GET to the vendor info endpoint with productName substituted for the {name}
        // segment. context is cast to LifecycleOwner, so a Context that is not one throws
        // ClassCastException.
        HttpClient.Builder()
                .url("/api/v2/sc/vendors/info/{name}")
                .path("name", productName)
                .setLifecycleOwner((LifecycleOwner) context)
                .build()
                .get()
                .request(new ISuccess<TradeOpenEntity>() {
                    @Override
                    public void success(TradeOpenEntity result) {
                        // The listener is checked only when the response arrives, so a null
                        // listener still lets the request go out.
                        if (mListener == null) {
                            return;
                        }
                        // An empty data payload ends the call without telling the listener.
                        if (CheckUtil.isEmpty(result.getData())) {
                            return;
                        }
                        // The single VendorBean is wrapped in a one-element list because the
                        // listener takes a list. The caller's exchangeType int is passed back
                        // alongside it.
                        ArrayList<VendorBean> list = new ArrayList<>();
                        list.add(result.getData());
                        mListener.getTradeUrl(list, exchangeType);
                    }
                });
    }

}
