/*
 * Order-entry screen. StockSearchPanel owns the searched stock and its quote; when it reports a
 * loaded stock, onStockLoaded fills in the name, the default price and the lot-size hint, then
 * asks for the tradable amount. Switching the side and loading a quote both re-query the buyable
 * or sellable amount. TradeOrderSubmitter is given this fragment, reads its public getters (stock,
 * side, price, amount, type name, mode, original order, exchange type, price tick) and reports
 * back through onSubmitCallback. initViewData reads the arguments and needs the views and panel
 * that initLayoutView creates.
 */
package com.telrerel.yxg.view.trade.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.callback.AbstractListDataCallback;
import com.telrerel.yxg.callback.StepCallback;
import com.telrerel.yxg.module.bean.BaseStock;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.module.bean.stock.Result2;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.market.Stocks;
import com.telrerel.yxg.utils.market.Tools;
import com.telrerel.yxg.view.trade.api.TradeApi;
import com.telrerel.yxg.view.trade.api.bean.DealRecord2;
import com.telrerel.yxg.view.trade.api.bean.EntrustOrder2;

import java.io.Serializable;
import java.util.List;

/**
 * 下单页：搜索股票并显示行情与买卖一档，选择买卖方向与委托类型，输入价格与数量后提交（TradeOrderSubmitter）。
 * 参数：object 为股票（BaseStock）或改单的委托（EntrustOrder2），arg 为买卖方向 B/S，type 为 1 时为改单
 */
public class TradeOrderFragment extends TradeBaseFragment {

    private StockSearchPanel searchPanel;
    private TradeOrderSubmitter submitter;
    private final TradeApi tradeApi = new TradeApi();

    private EditText stockCodeEdit;
    private TextView stockNameView;
    private TextView buyTab;
    private TextView sellTab;
    private TextView tradeTypeView;
    private EditText priceEdit;
    private EditText amountEdit;
    private TextView enableAmountView;
    private TextView submitButton;

    /**
     * Defaults to buy and is kept when the arguments carry no "arg".
     */
    private String bsType = "B";
    /**
     * 1 means modifying an existing order; a missing "type" gives 0.
     */
    private int entrustMode;
    /**
     * Set only when arguments carry an EntrustOrder2 with type 1.
     */
    private EntrustOrder2 entrustInfo;

    @Override
    protected int getLayoutResource() {
        return R.layout.trade_order_fragment;
    }

    @Override
    protected void initLayoutView(View view) {
        stockCodeEdit = view.findViewById(R.id.et_stock_code);
        stockNameView = view.findViewById(R.id.tv_stock_name);
        buyTab = view.findViewById(R.id.tv_buy_tab);
        sellTab = view.findViewById(R.id.tv_sell_tab);
        tradeTypeView = view.findViewById(R.id.tv_trade_type);
        priceEdit = view.findViewById(R.id.et_price);
        amountEdit = view.findViewById(R.id.et_amount);
        enableAmountView = view.findViewById(R.id.tv_enable_amount);
        submitButton = view.findViewById(R.id.btn_submit);

        searchPanel = new StockSearchPanel(this, new StepCallback<Symbol>() {
            @Override
            public void nextStep(Symbol stock, int code, String msg) {
                onStockLoaded(stock);
            }
        });
        searchPanel.setSearchService(tradeApi);
        searchPanel.bindSearchInput(stockCodeEdit, (ImageView) view.findViewById(R.id.iv_search));
        searchPanel.bindPriceViews(view.findViewById(R.id.tv_price), view.findViewById(R.id.tv_change), view.findViewById(R.id.tv_change_pct));
        searchPanel.bindVolumeViews(view.findViewById(R.id.tv_buy_price), view.findViewById(R.id.tv_buy_volume),
                view.findViewById(R.id.tv_sell_price), view.findViewById(R.id.tv_sell_volume));
        searchPanel.setTrendIcon(view.findViewById(R.id.iv_trend));
        RecyclerView resultList = view.findViewById(R.id.rv_search_result);
        resultList.setLayoutManager(new LinearLayoutManager(getContext()));
        searchPanel.bindResultViews(view.findViewById(R.id.ll_search_result), resultList);
        submitter = new TradeOrderSubmitter(this);

        buyTab.setOnClickListener(v -> setBSType("B"));
        sellTab.setOnClickListener(v -> setBSType("S"));
        // The default type shown is ELO. getTradeTypeName returns this display text, so the chosen
        // type travels as its label.
        tradeTypeView.setText(R.string.trade_order_type_ELO);
        tradeTypeView.setOnClickListener(v -> chooseTradeType());
        submitButton.setOnClickListener(v -> submitter.submitOrder());
    }

    @Override
    protected void initViewData(Bundle savedInstanceState) {
        Bundle args = getArguments();
        Serializable object = null;
        if (args != null) {
            object = args.getSerializable("object");
            entrustMode = args.getInt("type", 0);
            if (!TextUtils.isEmpty(args.getString("arg"))) {
                bsType = args.getString("arg");
            }
        }
        Symbol stock = new Symbol();
        // Modify mode needs both type 1 and an EntrustOrder2 in the arguments.
        if (entrustMode == 1 && object instanceof EntrustOrder2) {
            entrustInfo = (EntrustOrder2) object;
            // The order's side overrides any "arg": anything other than "B" becomes "S".
            bsType = "B".equals(entrustInfo.entrustBS) ? "B" : "S";
            stock.code = entrustInfo.stockCode;
            stock.market = entrustInfo.market;
            priceEdit.setText(Tools.get().getFormatPrice(entrustInfo.exchangeType, entrustInfo.entrustPrice));
            // The long cast drops any fraction, e.g. 500.0 shows as "500".
            amountEdit.setText(String.valueOf((long) entrustInfo.entrustAmount));
            // The code field is locked so a modified order stays on its stock.
            stockCodeEdit.setEnabled(false);
        } else if (object instanceof BaseStock) {
            BaseStock baseStock = (BaseStock) object;
            stock.code = baseStock.code;
            stock.market = baseStock.marketId;
            stock.name = baseStock.name;
        }
        // Applied after the arguments so the tabs, the button text and the panel side match the
        // final direction. The amount is queried again once the stock loads.
        setBSType(bsType);
        if (!TextUtils.isEmpty(stock.code)) {
            stockCodeEdit.setText(stock.code);
            // A non-zero market is quoted directly; otherwise the code is searched across the HK
            // market list.
            if (stock.market != 0) {
                searchPanel.requestQuote(stock);
            } else {
                searchPanel.searchStock(stock.code, Tools.get().getHKMarkets(getContext()));
            }
        }
    }

    /**
     * A single place to change side: it updates both tabs, the submit label and the panel's side,
     * then re-queries the tradable amount.
     */
    private void setBSType(String bs) {
        bsType = bs;
        buyTab.setSelected("B".equals(bs));
        sellTab.setSelected("S".equals(bs));
        submitButton.setText(getSubmitString());
        searchPanel.setSide(bs, true);
        queryEnableAmount();
    }

    private void chooseTradeType() {
        // The choice only changes the displayed text, which the submitter later reads.
        final String[] names = {getString(R.string.trade_order_type_ELO), getString(R.string.trade_order_type_LIMIT),
                getString(R.string.trade_order_type_SLO), getString(R.string.trade_order_type_AL), getString(R.string.trade_order_type_AO)};
        new AlertDialog.Builder(requireContext())
                .setItems(names, (dialog, which) -> tradeTypeView.setText(names[which]))
                .show();
    }

    /**
     * 行情返回后显示名称，价格为空时按买卖方向填入对盘价，并查询可买/可卖数量
     */
    private void onStockLoaded(Symbol stock) {
        stockNameView.setText(stock.name);
        // Fills the price only when it is empty, so a modify price or a typed price is kept. For a
        // buy, this uses getSidePriceText("B").
        if (TextUtils.isEmpty(priceEdit.getText())) {
            priceEdit.setText(searchPanel.getSidePriceText(bsType));
        }
        amountEdit.setHint(searchPanel.getLotSizeText());
        queryEnableAmount();
    }

    /**
     * 买入查询最大可买数量（403），卖出取持仓的可卖数量（504）
     */
    private void queryEnableAmount() {
        final Symbol stock = searchPanel.getStock();
        // The label is cleared while no stock with a code is loaded.
        if (stock == null || TextUtils.isEmpty(stock.code)) {
            enableAmountView.setText("");
            return;
        }
        if ("B".equals(bsType)) {
            // For a buy, the typed price is used if present, otherwise the panel's price for the
            // side. The first string of the result is appended to the buyable label.
            String price = TextUtils.isEmpty(getInputPrice()) ? searchPanel.getSidePriceText(bsType) : getInputPrice();
            tradeApi.submitTransfer(stock.code, Tools.get().toDouble(price), getExchangeType(), this, new AbstractListDataCallback<String>() {
                @Override
                public void onUpdateDataList(List<String> list, int total, String msg) {
                    post(() -> enableAmountView.setText(getString(R.string.trade_enable_buy) + list.get(0)));
                }
            });
        } else {
            // For a sell, holdings are fetched and filtered by code. If several rows match, each
            // posts, and the last one posted is the one left showing.
            tradeApi.requestOrderStatus(stock.code, "", getExchangeType(), this, new AbstractListDataCallback<DealRecord2>() {
                @Override
                public void onUpdateDataList(List<DealRecord2> list, int total, String msg) {
                    for (DealRecord2 hold : list) {
                        if (stock.code.equals(hold.stockCode)) {
                            post(() -> enableAmountView.setText(getString(R.string.trade_enable_sell) + (long) hold.enableAmount));
                        }
                    }
                }
            });
        }
    }

    public Symbol getStock() {
        Symbol stock = searchPanel.getStock();
        // Returns an empty Symbol instead of null, so getExchangeType and getMinChangePrice can
        // read fields directly.
        return stock != null ? stock : new Symbol();
    }

    public String getBSType() {
        return bsType;
    }

    public String getInputPrice() {
        return priceEdit.getText().toString().trim();
    }

    public String getInputAmount() {
        return amountEdit.getText().toString().trim();
    }

    public String getTradeTypeName() {
        return tradeTypeView.getText().toString();
    }

    public String getSubmitString() {
        return getString("S".equals(bsType) ? R.string.trade_sell : R.string.trade_buy);
    }

    public int getEntrustMode() {
        return entrustMode;
    }

    public EntrustOrder2 getEntrustInfo() {
        return entrustInfo;
    }

    /**
     * 市场对应的交易类别：港股 K、沪市 t、深市 v
     */
    public String getExchangeType() {
        // HK markets are checked first, then "t", then "v", using each type's market list. A
        // market found in none of them falls back to "K".
        int market = getStock().market;
        if (Stocks.isHKMarket(market)) {
            return "K";
        }
        for (String type : new String[]{"t", "v"}) {
            for (int m : Tools.get().getMarkets(type)) {
                if (m == market) {
                    return type;
                }
            }
        }
        return "K";
    }

    /**
     * 最小变动价位：按股票价格小数位数，如 3 位为 0.001
     */
    public double getMinChangePrice() {
        int dec = getStock().dec;
        // dec 3 gives 10^-3 = 0.001. A dec of zero or below gives 0.
        return dec > 0 ? Math.pow(10, -dec) : 0;
    }

    /**
     * 下单/改单结果：成功提示委托编号并清空数量，失败提示服务端信息
     */
    public void onSubmitCallback(final Result2 result) {
        post(() -> {
            // Code 0 is success; the message is appended to the submitted text. The amount is
            // cleared and the tradable amount re-queried, since the order changed it.
            if (result.code == 0) {
                toast(getString(R.string.trade_order_submitted) + result.message);
                amountEdit.setText("");
                queryEnableAmount();
            } else {
                toast(result.message);
            }
        });
    }

    @Override
    protected void onFragmentShown(boolean isFirstShown) {
    }

    @Override
    protected void onFragmentHidden(boolean isFirstHidden) {
    }
}
