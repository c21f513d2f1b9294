/*
 * Checks the order entered on TradeOrderFragment, shows a confirmation dialog listing code, side,
 * price, amount and type, and on confirmation either modifies the existing entrust or places a new
 * order through a new TradeApi. Every outcome reaches the fragment as a Result2 through
 * onSubmitCallback, with local failures wrapped by buildResult. submitOrder is the entry point.
 * Input is read again when the user confirms, so the values sent are those in the fragment at that
 * moment.
 */
package com.telrerel.yxg.view.trade.fragment;

import android.content.Context;
import android.text.TextUtils;

import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.yxg.callback.AbstractListDataCallback;
import com.telrerel.yxg.callback.ListLoadCallback;
import com.telrerel.yxg.callback.StepCallback;
import com.telrerel.yxg.module.bean.stock.Result2;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.market.Tools;
import com.telrerel.yxg.view.trade.api.TradeApi;
import com.telrerel.yxg.view.trade.api.bean.EntrustOrder2;

import java.util.List;

public class TradeOrderSubmitter {
    private TradeOrderFragment fragment;
    private Context context;

    TradeOrderSubmitter(TradeOrderFragment fragment) {
        this.fragment = fragment;
        // The context is captured once, so the submitter should be created while the fragment is
        // attached, or getContext returns null.
        this.context = this.fragment.getContext();
    }

    /**
     * Nothing is shown when validation fails. The dialog lines are joined with "\r\n".
     */
    void submitOrder() {
        if (validateInput()) {
            TradeOrderFragment ref = this.fragment;
            String message = getStringRes(R.string.trade_order_code_title) + ref.getStock().code + "\r\n";
            message += getStringRes(R.string.trade_order_bs_title) + Tools.get().getBSString(context, ref.getBSType()) + "\r\n";
            message += getStringRes(R.string.trade_order_price_title) + ref.getInputPrice() + "\r\n";
            message += getStringRes(R.string.trade_order_amount_title) + ref.getInputAmount() + "\r\n";
            message += getStringRes(R.string.trade_order_type_title) + ref.getTradeTypeName();

            Tools.get().showConfirmDialog(context, message, getStringRes(R.string.trade_order_title_tip), ref.getSubmitString(), new StepCallback() {
                @Override
                public void nextStep(Object data, int traceId, String requestCode) {
                    // The dialog's data is cast to String, and onConfirm ignores its arguments and
                    // calls dispatchSubmit.
                    onConfirm((String) data, traceId, requestCode);
                }

                public void onConfirm(String data, int traceId, String requestCode) {
                    dispatchSubmit();
                }
            });

        }
    }

    private String getStringRes(int id) {
        return this.context.getResources().getString(id);
    }

    /**
     * Modification needs entrust mode 1 and a non-null entrust; any other state places a new
     * order.
     */
    private void dispatchSubmit() {
        TradeOrderFragment ref = this.fragment;
        boolean canModify = ref.getEntrustMode() == 1 && ref.getEntrustInfo() != null;
        if (canModify) {
            submitModifiedOrder();
        } else {
            submitNewOrder();
        }
    }

    /**
     * Price and amount are parsed again from the fragment's text. On success the first returned
     * string is the order number with code 0; an empty reply gives code -2019 with the request
     * code as message, and an error uses traceId as code.
     */
    private void submitNewOrder() {
        TradeOrderFragment ref = this.fragment;

        String stockCode = ref.getStock().code;
        String bsType = ref.getBSType();
        String tradeType = getTradeTypeValue2();
        double inputPrice = Tools.get().toDouble(ref.getInputPrice());
        double inputAmount = Tools.get().toDouble(ref.getInputAmount());
        String exchangeType = ref.getExchangeType();
        TradeApi orderService = new TradeApi();
        orderService.submitOrder(stockCode, inputPrice, inputAmount,
                bsType, tradeType, 0, exchangeType, ref, new ListLoadCallback<String>() {
                    @Override
                    public void onUpdateDataList(List<String> dataList, int traceId, String requestCode) {
                        String orderNo = dataList.get(0);
                        ref.onSubmitCallback(buildResult(0, orderNo));
                    }

                    @Override
                    public void onUpdateEmptyList(String requestCode) {
                        ref.onSubmitCallback(buildResult(-2019, requestCode));
                    }

                    @Override
                    public void onUpdateError(int traceId, String errorCode) {
                        ref.onSubmitCallback(buildResult(traceId, errorCode));
                    }
                });
    }

    /**
     * Sends only when price or amount differs from the entrust. The new values are written into
     * the entrust before the request and restored on error, so a failed change leaves the object
     * with its previous numbers. An unchanged order is reported with code -302 and a localized
     * message, without a request.
     */
    private void submitModifiedOrder() {
        TradeOrderFragment ref = this.fragment;
        boolean canModify = ref.getEntrustMode() == 1 && ref.getEntrustInfo() != null;
        if (canModify) {
            double price = Tools.get().toDouble(ref.getInputPrice());
            double amount = Tools.get().toDouble(ref.getInputAmount());
            EntrustOrder2 orderInfo = ref.getEntrustInfo();
            // This is an exact double comparison: "10.50" and "10.5" parse to the same value and
            // count as unchanged.
            if (orderInfo.entrustPrice != price || orderInfo.entrustAmount != amount) {
                final double oldPrice = orderInfo.entrustPrice;
                final double oldAmount = orderInfo.entrustAmount;
                orderInfo.entrustPrice = price;
                orderInfo.entrustAmount = amount;
                TradeApi orderService = new TradeApi();
                orderService.submitEntrust("0", "1", orderInfo, ref, new AbstractListDataCallback<Result2>() {
                    @Override
                    public void onUpdateDataList(List<Result2> dataList, int traceId, String requestCode) {
                        ref.onSubmitCallback(dataList.get(0));
                    }

                    @Override
                    public void onUpdateError(int traceId, String errorCode) {
                        orderInfo.entrustPrice = oldPrice;
                        orderInfo.entrustAmount = oldAmount;
                        ref.onSubmitCallback(buildResult(traceId, errorCode));
                    }
                });

            } else {
                ref.onSubmitCallback(buildResult(-302,
                        Tools.get().getString(ref.getContext(), R.string.trade_modify_order_err)));
            }
        }
    }

    private Result2 buildResult(int code, String message) {
        Result2 result = new Result2();
        result.code = code;
        result.message = message;
        return result;
    }

    /**
     * Checks run in this order: stock code, price (skipped for trade type "d"), amount, then tick
     * multiple. The amount is truncated to long, so "0.5" becomes 0 and fails.
     */
    private boolean validateInput() {
        TradeOrderFragment ref = this.fragment;
        double price = Tools.get().toDouble(ref.getInputPrice());
        double btChange = ref.getMinChangePrice();
        long amount = (long) Tools.get().toDouble(ref.getInputAmount());
        // 价格放大为整数后再校验是否为最小变动价位的整数倍
        long priceVal = Math.round(price * 100000L);
        // Rounding avoids floating error. For example, price 10.25 with a tick of 0.05 gives
        // 1025000 % 5000 = 0, which passes, while 10.27 gives 1027000 % 5000 = 2000, which fails.
        long btchangePrice = Math.round(btChange * 100000L);

        String tradeType = getTradeTypeValue2();
        boolean isDType = "d".equals(tradeType);
        if (TextUtils.isEmpty(ref.getStock().code)) {
            ref.toast(R.string.trade_search_input_stock_code);
            return false;
        }
        if (price <= 0 && !isDType) {
            ref.toast(R.string.trade_input_price_tip);
            return false;
        }

        if (amount <= 0) {
            ref.toast(R.string.trade_input_amount_tip);
            return false;
        }

        // A zero tick skips the multiple check entirely.
        if (btchangePrice != 0) {
            long right = priceVal % btchangePrice;
            if (right != 0 && !isDType) {
                LogUtils.infoWithTag("submit", right + "");
                ref.toast(R.string.trade_input_right_price_tip);
                return false;
            }
        }
        return true;
    }

    /**
     * For the four listed market numbers the value is always "0"; other markets map the fragment's
     * trade type name through Tools.
     */
    private String getTradeTypeValue2() {
        if (fragment.getStock().market != 1
                && fragment.getStock().market != 1001
                && fragment.getStock().market != 2016
                && fragment.getStock().market != 2021) {
            String type = fragment.getTradeTypeName();
            return Tools.get().getTradeTypeValue(context, type);
        } else {
            return "0";
        }
    }
}
