/*
 * Shows the details of one entrusted order taken from the launching intent. initView binds the
 * labels, sets the title and makes the back button close the screen, then calls initData. initData
 * reads a serializable "entrustInfo" extra and, when it is present, hands it to fillData, which
 * formats each order field into its label. Without the extra, the labels keep whatever the layout
 * gives them.
 */
package com.telrerel.yxg.view.trade.activity;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.market.NumberUtils;
import com.telrerel.yxg.utils.market.Tools;
import com.telrerel.yxg.utils.market.UIUtils;
import com.telrerel.yxg.view.trade.api.bean.EntrustOrder2;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * 委托订单详情界面
 */
public class OrderDetailActivity extends TradeBaseActivity {


    private TextView titleView;

    /**
     * 标题左边按钮容器
     */
    private FrameLayout leftView;

    private TextView mBuyOrSell;

    private TextView stockName;
    private TextView stockState;
    private TextView stockPrice;
    private TextView dealAmount;
    private TextView noDealAmount;
    private TextView stockType;
    private TextView stockNumber;
    private TextView stockTime;
    private TextView dealAveragePrice;
    private TextView remark;

    /**
     * Holds the order read from the intent, and stays null when the "entrustInfo" extra is absent.
     */
    private EntrustOrder2 entrustInfo;

    /**
     * This overload passes an empty title and no order, so the details appear only if the intent
     * also carries the "entrustInfo" extra that initData reads.
     */
    public static void start(Context context){
        start(context,"",OrderDetailActivity.class);
    }

    @Override
    protected void initView(ViewDataBinding binding) {

        titleView = (TextView) findViewById(R.id.title_id);
        leftView = (FrameLayout) findViewById(R.id.back_icon_layout_id);

        mBuyOrSell = findViewById(R.id.buy_or_sell);

        stockName = findViewById(R.id.stock_name);
        stockState = findViewById(R.id.stock_state);
        stockPrice = findViewById(R.id.stock_price);
        dealAmount = findViewById(R.id.stock_amount_deal);
        dealAveragePrice = findViewById(R.id.deal_average_price);
        noDealAmount = findViewById(R.id.amount_no_deal);
        stockType = findViewById(R.id.stock_type);
        stockNumber = findViewById(R.id.stock_number);
        stockTime = findViewById(R.id.stock_time);
        remark = findViewById(R.id.order_remark);


        titleView.setText(getString(R.string.trade_order_detail));

        // Both labels are made visible here whatever visibility the layout declares for them.
        mBuyOrSell.setVisibility(View.VISIBLE);
        stockState.setVisibility(View.VISIBLE);

        leftView.setOnClickListener(v -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // Must run after the view lookups above, because fillData writes into those fields.
        initData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_trade_detail;
    }

    protected void initData() {
       EntrustOrder2    entrustInfo = (EntrustOrder2) getIntent().getSerializableExtra("entrustInfo");
        this.entrustInfo = entrustInfo;
        // A missing extra leaves every label untouched instead of failing inside fillData.
        if (entrustInfo != null) {
            fillData(entrustInfo);
        }
    }

    /**
     * Any side code other than "B", including null, is shown as a sell, and both branches take the
     * background colour from entrustBS. A null exchangeType does not equal "" and so gets the
     * "code.market" form, while an empty one shows the bare code. The unfilled amount subtracts
     * the absolute values, e.g. 1000 entrusted and 300 filled gives 700.
     */
    public void fillData(EntrustOrder2 entrust) {
        //买卖
        if ("B".equals(entrust.entrustBS)) {
            mBuyOrSell.setText(getResources().getString(R.string.trade_buy));
            mBuyOrSell.setBackgroundResource(Tools.get().getButtonColor(this,entrust.entrustBS));
        }else {
            mBuyOrSell.setText(getResources().getString(R.string.trade_sell));
            mBuyOrSell.setBackgroundResource(Tools.get().getButtonColor(this,entrust.entrustBS));
        }

        //股票代码+市场类型
        String codeAddIner = "";
        if ("".equals(entrust.exchangeType)) {
            codeAddIner = entrust.stockCode;
        } else {
            codeAddIner = entrust.stockCode +"." + Tools.get().getMarketType(entrust.exchangeType);
        }
        //股票名称
        String innerCodeString = entrust.stockNamegb;
        // The code and the name are joined with no separator between them.
        stockName.setText(codeAddIner + innerCodeString);

        //委托价格
        stockPrice.setText(Tools.get().getFormatPrice(entrust.exchangeType,entrust.entrustPrice));
        //成交数量
        dealAmount.setText(NumberUtils.format2(Math.abs(entrust.businessAmount), 0, false));
        //委托数量 - 成交数量
        noDealAmount.setText(NumberUtils.format2(Math.abs(entrust.entrustAmount) - Math.abs(entrust.businessAmount), 0, false));
        //委托状态
        stockState.setText(entrust.entrustStatusDescription);
        //委托属性
        stockType.setText( Tools.get().getEntrustOrderPropName(this,entrust.entrustProp));
        //initDate 初始日期 + entrustTime 委托时间
        stockTime.setText(Tools.get().getDate(entrust.initDate) + " " + Tools.get().getTime(String.valueOf(entrust.entrustTime)));
        //委托编号
        stockNumber.setText(entrust.entrustNo);

        //成交价格
        String showValueOfDealPrice = (entrust.businessAmount == 0) ? "--" : Tools.get().getFormatPrice(entrust.exchangeType,entrust.businessPrice);
        // When nothing has filled (businessAmount 0), this shows "--" instead of a formatted
        // businessPrice.
        dealAveragePrice.setText(showValueOfDealPrice);

        //备注
        remark.setText(entrust.remark);

        //自适应字体大小
        UIUtils.autoFitTextSize(stockName);
        // Runs after every setText, so the size fitting works on the final strings.
        UIUtils.autoFitTextSize(stockState);
    }
}
