/*
 * Checks the order form of a TradeOrderFragment, shows a confirmation dialog listing the code,
 * side, price, amount and order type, and after confirmation either places a new order or modifies
 * an existing one. Every outcome, success or failure, goes back to the fragment as a Result2
 * through onSubmitCallback. Modify mode is entrust mode 1 with an existing entrust. In that mode
 * the new price and amount are written into that entrust and sent through requestWithdrawOrder.
 */
package com.telrerel.yxg.view.trade.fragment;

import android.content.Context;
import android.text.TextUtils;

import com.telrerel.lib_common.util.log.ZyLogger;
import com.telrerel.yxg.R;
import com.telrerel.yxg.callback.StepCallback;
import com.telrerel.yxg.listener.IUpdatable;
import com.telrerel.yxg.listener.UpdatableAdapter;
import com.telrerel.yxg.module.bean.stock.Result2;
import com.telrerel.yxg.utils.market.Tools;
import com.telrerel.yxg.view.trade.presenter.TradePresenter;
import com.telrerel.yxg.view.trade.presenter.entity.TEntrustInfo;

import java.util.List;

public class OrderSubmitAdapter {
    private Context mContext;
    private TradeOrderFragment mOrderFragment;

    OrderSubmitAdapter(TradeOrderFragment orderFragment) {
        mOrderFragment = orderFragment;
        mContext = mOrderFragment.getContext();
    }

    void submit() {
        // When a check fails nothing else happens here, because checkInput has already shown a
        // toast.
        if(checkInput()) {
            String msg = getString(R.string.trade_order_code_title)
                    + mOrderFragment.getStock().code + "\r\n";

            msg += getString(R.string.trade_order_bs_title) +
                    Tools.get().getBSString(mContext, mOrderFragment.getBSType()) + "\r\n";
            msg += getString(R.string.trade_order_price_title)
                    + mOrderFragment.getInputPrice() + "\r\n";
            msg += getString(R.string.trade_order_amount_title)
                    + mOrderFragment.getInputAmount() + "\r\n";
            msg += getString(R.string.trade_order_type_title)
                    + mOrderFragment.getTradeTypeName();
            // submitImpl runs only from the dialog's nextStep callback, so nothing is sent without
            // confirmation.
            Tools.get().showConfirmDialog(mContext, msg,
                    getString(R.string.trade_order_title_tip),
                    mOrderFragment.getSubmitString(), new StepCallback<String>() {
                        @Override
                        public void nextStep(String data, int code, String message) {
                            submitImpl();
                        }
                    });
        }
    }

    private String getString(int resId) {
        return mContext.getResources().getString(resId);
    }

    private void submitImpl() {
        // Entrust mode 1 without an entrust falls through to placing a new order.
        if(mOrderFragment.getEntrustMode() == 1 && mOrderFragment.getEntrustInfo() != null) {
            modifyOrder();
        } else {
            entrust();
        }
    }

    private void entrust() {
        final TradeOrderFragment orderFragment = mOrderFragment;
        TradePresenter presenter = new TradePresenter();
        final String code = orderFragment.getStock().code;
        final String bs = orderFragment.getBSType();
        final String tradeMode = getTradeOrderType();
        final double price = Tools.get().toDouble(orderFragment.getInputPrice());
        final double amount = Tools.get().toDouble(orderFragment.getInputAmount());
        final String exchangeType = orderFragment.getExchangeType();
        // The fixed trade code 0 is also used as the result code when the order succeeds.
        final int tradeCode = 0;
        presenter.requestEntrustOrder(code, price, amount, bs,
                tradeMode, tradeCode, exchangeType, new IUpdatable<String>() {
                    @Override
                    public void onUpdateDataList(List<String> infoList, int count, String next) {
                        // On success the first string of the answer becomes the result message.
                        orderFragment.onSubmitCallback(newResult(tradeCode, infoList.get(0)));
                    }

                    @Override
                    public void onUpdateEmptyList(String message) {
                        // The code -2019 marks an empty answer, so the fragment can tell it apart
                        // from an error.
                        orderFragment.onSubmitCallback(newResult(-2019, message));
                    }

                    @Override
                    public void onUpdateError(int code, String message) {
                        orderFragment.onSubmitCallback(newResult(code, message));
                    }
                });
    }

    private void modifyOrder() {
        final TradeOrderFragment orderFragment = mOrderFragment;
        // The check is repeated here, so a call from anywhere other than submitImpl does nothing
        // unless modify mode holds.
        if(orderFragment.getEntrustMode() != 1 || orderFragment.getEntrustInfo() == null) {
            return;
        }
        double price = Tools.get().toDouble(orderFragment.getInputPrice());
        double amount = Tools.get().toDouble(orderFragment.getInputAmount());
        final TEntrustInfo entrustInfo = orderFragment.getEntrustInfo();
        // Exact double comparison: if both price and amount are unchanged, a -302 result is
        // reported and no request is sent.
        if(entrustInfo.entrustPrice == price && entrustInfo.entrustAmount == amount) {
            orderFragment.onSubmitCallback(newResult(
                    -302, Tools.get().getString(orderFragment.getContext(), R.string.trade_modify_order_err)
                    ));
            return;
        }
        // entrustInfo is changed before the request is sent and is restored when the request
        // fails.
        final double oldPrice = entrustInfo.entrustPrice;
        final double oldAmount = entrustInfo.entrustAmount;
        entrustInfo.entrustPrice = price;
        entrustInfo.entrustAmount = amount;
        TradePresenter presenter = new TradePresenter();
        presenter.requestWithdrawOrder("0", "1", entrustInfo,
                new UpdatableAdapter<Result2>() {
                    @Override
                    public void onUpdateDataList(List<Result2> infoList, int count, String next) {
                        // The server's Result2 is passed on unchanged.
                        orderFragment.onSubmitCallback(infoList.get(0));
                    }

                    @Override
                    public void onUpdateError(int code, String message) {
                        entrustInfo.entrustPrice = oldPrice;
                        entrustInfo.entrustAmount = oldAmount;
                        orderFragment.onSubmitCallback(newResult(code, message));
                    }
                });

    }

    private Result2 newResult(int code, String msg) {
        Result2 result2 = new Result2();
        result2.code = code;
        result2.message = msg;
        return result2;
    }

    private boolean checkInput() {
        TradeOrderFragment orderFragment = mOrderFragment;
        double price = Tools.get().toDouble(orderFragment.getInputPrice());
        double changePrice = orderFragment.getMinChangePrice();
        // The amount is cut to a whole number, so an input of 0.9 becomes 0 and is rejected below.
        long amount = (long)Tools.get().toDouble(orderFragment.getInputAmount());
        // Prices are scaled to whole units of 0.00001 so the tick check can use a long remainder.
        // For example, a price of 10.25 with a tick of 0.05 gives 1025000 % 5000 = 0, which
        // passes, while 10.23 gives 1023000 % 5000 = 3000, which is rejected.
        long perices = Math.round(price * 100000L);
        long diffR = Math.round(changePrice * 100000L);
        // For order type "d" the price checks are skipped, so a zero price is allowed and ticks
        // are not checked.
        boolean isDType = "d".equals(getTradeOrderType());
        if(TextUtils.isEmpty(orderFragment.getStock().code)) {
            orderFragment.toast(R.string.trade_search_input_stock_code);
            return false;
        } else if(price <= 0 && !isDType) {
            orderFragment.toast(R.string.trade_input_price_tip);
            return false;
        } else if(amount <= 0) {
            orderFragment.toast(R.string.trade_input_amount_tip);
            return false;
        } else if(diffR != 0 && perices % diffR != 0 && !isDType) {
            ZyLogger.i("submit", "" + perices % diffR);
            orderFragment.toast(R.string.trade_input_right_price_tip);
            return false;
        }
        return true;
    }

    private String getTradeOrderType() {
        // For markets 1, 1001, 2016 and 2021 the type is always "0". For all other markets it is
        // looked up from the name of the selected trade type.
        if(mOrderFragment.getStock().market != 1 && mOrderFragment.getStock().market != 1001
                && mOrderFragment.getStock().market != 2016 && mOrderFragment.getStock().market != 2021) {
            String tradeType = mOrderFragment.getTradeTypeName();
            return Tools.get().getTradeTypeValue(mContext, tradeType);
        }
        return "0";
    }
}
