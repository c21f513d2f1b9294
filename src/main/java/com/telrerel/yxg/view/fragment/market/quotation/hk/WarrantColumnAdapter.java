/*
 * Fills one cell of a warrant table. bindColumn turns the column key into a numeric code with
 * getColumnCode and writes the matching Warrant field into the cell's title_id TextView. Each bind
 * first resets the text size, color and right-centered alignment, so a reused cell starts from the
 * same styling. Most prices use the market's decimal count. Codes not listed leave the text as it
 * was, and the method always returns true.
 */
package com.telrerel.yxg.view.fragment.market.quotation.hk;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.telrerel.yxg.callback.TableAdapterCallback;
import com.telrerel.yxg.module.bean.Warrant;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.DateTimeUtils;
import com.telrerel.yxg.utils.market.MarketUtils;
import com.telrerel.yxg.utils.market.QuoteUtils;
import com.telrerel.yxg.utils.market.Stocks;
import com.telrerel.yxg.view.adapter.market.quotation.BaseColumnAdapter2;

/** 窝轮界列适配器 */
public class WarrantColumnAdapter extends BaseColumnAdapter2<Warrant> {
    public WarrantColumnAdapter(Context context, TableAdapterCallback<Warrant> callback) {
        super(context, callback);
    }

    @Override
    protected boolean bindColumn(View columnView, int position, Warrant dataBean, String columnKey) {
        int riseColor = ContextCompat.getColor(context, R.color.color_title_text);
        // The market's decimal count serves most columns; street share percentage and leverage
        // ratio use a fixed 2.
        int decimal = Stocks.getDecByMarket(dataBean.marketId);
        TextView columnText = (TextView) columnView.findViewById(R.id.title_id);
        columnText.setTextSize(18);
        columnText.setTextColor(ContextCompat.getColor(context, R.color.color_title_text));
        // Styling is set on every bind because the same column view can be bound to different
        // rows.
        columnText.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        double currentPrice=dataBean.price;
        switch (getColumnCode(columnKey)) {
            case 1:  // 现价
                columnText.setTextColor(riseColor);
                columnText.setText(QuoteUtils.getPrice(currentPrice, decimal));
                break;
            case 2: // 涨跌幅
                columnText.setTextColor(riseColor);
                columnText.setText(QuoteUtils.getPercentWithSign(dataBean.changePct, decimal));
                break;
            case 3: // 涨跌
                columnText.setTextColor(riseColor);
                columnText.setText(QuoteUtils.getWithSign(dataBean.change, decimal));
                break;
            case 4: // 成交额
                columnText.setText(QuoteUtils.getAmount(dataBean.amount, decimal, true, null));
                break;
            case 5: // 成交量
                // The raw volume is first converted by the market's display unit and only then
                // formatted.
                long unitVolume = MarketUtils.getShowVolumeUnit(context, dataBean.marketId);
                double volume = QuoteUtils.getVolume(dataBean.volume, unitVolume);
                columnText.setText(QuoteUtils.getVolume(volume, decimal, true, null));
                break;
            case 19: // 最后交易日
                // endDate is parsed with formatSimpleFullDateTrade and shown again as yyyy-MM-dd.
                columnText.setText(DateTimeUtils.convertToDate(DateTimeUtils.getDate(
                        DateTimeUtils.formatSimpleFullDateTrade, dataBean.endDate).
                                getTime(), "yyyy-MM-dd"));
                break;
            case 20:  // 行使价
                columnText.setText(QuoteUtils.getPrice(dataBean.strikePrice, decimal));
                break;
            case 21:  // 街货占比
                // NaN marks a missing value and shows "--"; otherwise the value gets two decimals
                // and a percent sign.
                if (Double.isNaN(dataBean.warrantInMarketPer)) {
                    columnText.setText("--");
                } else {
                    columnText.setText(QuoteUtils.getPrice(
                            dataBean.warrantInMarketPer, 2) + "%");
                }
                break;
            case 22:  // 街货量
                columnText.setText(QuoteUtils.getVolume(
                        dataBean.warrantInMarket, decimal, true, null));
                break;
            case 23: // 溢价
                columnText.setText(QuoteUtils.getPrice(dataBean.premium, decimal));
                break;
            case 24:    // 打和点
                columnText.setText(QuoteUtils.getPrice(dataBean.inout, decimal));
                break;
            case 26:    // 引申波幅
                columnText.setText(QuoteUtils.getPrice(dataBean.amplitudeExplicate, decimal));
                break;
            case 27:    // 杠杆实际值
                columnText.setText(QuoteUtils.getPrice(dataBean.levertrue, decimal));
                break;
            case 28:    // 回收价
                columnText.setText(QuoteUtils.getPrice(dataBean.recycling, decimal));
                break;
            case 29:  // 距回收价
                columnText.setText(QuoteUtils.getPrice(dataBean.recyclingDiff, decimal));
                break;
            case 30: // 杠杆比率
                // NaN shows "--"; any other value is shown with two decimals.
                if (!Double.isNaN(dataBean.leverageRatio)) {
                    // 超出范围的值按 0 显示
                    if (dataBean.leverageRatio >= 8388607.0) {
                        // The zero is written back into the bean, so a ratio of 9000000 becomes 0
                        // here and later binds of the same bean also show 0.
                        dataBean.leverageRatio = 0;
                    }
                    columnText.setText(QuoteUtils.getPrice(dataBean.leverageRatio, 2));
                } else {
                    columnText.setText("--");
                }
                break;
            case 31:    // 换股比率
                columnText.setText(QuoteUtils.getPrice(dataBean.subscriptionRate, decimal));
                break;
            case 32:    // 对冲值
                columnText.setText(QuoteUtils.getPrice(dataBean.delta, decimal));
                break;
            default:
                break;
        }
        // The result does not depend on whether the column code was recognized.
        return true;
    }
}
