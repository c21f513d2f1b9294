/*
 * Fills one right-hand cell of a warrant row. The cell's title maps through getIndexByTitle to a
 * Warrant field, and the value is formatted with the market's decimal count. The method sets the
 * size, colour and gravity of the title_id TextView, then picks the text by the index.
 */
package com.telrerel.yxg.view.fragment.market.quotation.hk;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.telrerel.yxg.listener.IConvert;
import com.telrerel.yxg.module.bean.Warrant;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.DateTimeUtils;
import com.telrerel.yxg.utils.market.MarketUtils;
import com.telrerel.yxg.utils.market.QuoteUtils;
import com.telrerel.yxg.utils.market.Stocks;
import com.telrerel.yxg.view.adapter.market.quotation.AbsSimpleRightAdapter;

import java.util.Date;

/**
 * 港股-> 股票详情->图文->窝轮
 */

public class WarrantRightAdapter extends AbsSimpleRightAdapter<Warrant> {

	public WarrantRightAdapter(Context context, IConvert<Warrant> converter) {
		super(context, converter);
	}

	@Override
	protected boolean handleConvertItemView(View itemView, int position, Warrant item, String title) {
		// normalColor equals the default colour set below, so cases 1, 2 and 3 apply the same
		// colour again.
		int normalColor = Color.parseColor("#141E33");
		// Decimal places for the market; every case uses this precision except the 2-decimal
		// percentage and leverage ratio.
		int digit = Stocks.getDecByMarket(item.marketId);
		TextView view = itemView.findViewById(R.id.title_id);
		view.setTextSize(18);
		view.setTextColor(Color.parseColor("#141E33"));
		view.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		// An index with no case leaves the view holding whatever text it already had.
		switch (getIndexByTitle(title)) {
			case 3://涨跌
				view.setTextColor(normalColor);
				view.setText(QuoteUtils.getWithSign(item.change, digit));
				break;
			case 2:
				view.setTextColor(normalColor);
				view.setText(QuoteUtils.getPercentWithSign(item.changePct, digit));
				break;
			case 4://成交额
				view.setText(QuoteUtils.getAmount(item.amount, digit, true, null));
				break;
			case 5://成交量
				// The raw volume is first converted by the market's display volume unit, then
				// formatted.
				long volumeUnit = MarketUtils.getShowVolumeUnit(mContext, item.marketId);
				double volume = QuoteUtils.getVolume(item.volume, volumeUnit);
				view.setText(QuoteUtils.getVolume(volume, digit, true, null));
				break;
			case 20://行使价
				view.setText(QuoteUtils.getPrice(item.strikePrice, digit));
				break;
			case 21://街货占比
				// NaN shows "--"; other values always get 2 decimals plus "%", whatever the market
				// precision.
				if(!Double.isNaN(item.warrantInMarketPer)){
					view.setText(QuoteUtils.getPrice(item.warrantInMarketPer, 2) + "%");
				}else{
					view.setText("--");
				}
				break;
			case 22://街货量
				String warrantInMarket = QuoteUtils.getVolume(item.warrantInMarket, digit, true, null);
				view.setText(warrantInMarket);
				break;
			case 24:
				view.setText(QuoteUtils.getPrice(item.inout, digit));
				break;
			case 27://杠杆
				view.setText(QuoteUtils.getPrice(item.levertrue, digit));
				break;
			case 30://杠杆比率
				if(!Double.isNaN(item.leverageRatio)){
					// Values at or above 8388607 are written back into the item as 0, so this and
					// later binds of the same item show 0.00.
					if(item.leverageRatio >= 8388607){
						item.leverageRatio = 0;
					}
					view.setText(QuoteUtils.getPrice(item.leverageRatio, 2));
				}else{
					view.setText("--");
				}
				break;
			case 29:
				view.setText(QuoteUtils.getPrice(item.recyclingDiff, digit));
				break;
			case 28://回收价
				view.setText(QuoteUtils.getPrice(item.recycling, digit));
				break;
			case 31:
				view.setText(QuoteUtils.getPrice(item.subscriptionRate, digit));
				break;
			case 26:
				view.setText(QuoteUtils.getPrice(item.amplitudeExplicate, digit));
				break;
			case 32://Delta
				view.setText(QuoteUtils.getPrice(item.delta, digit));
				break;
			case 23://溢价
				view.setText(QuoteUtils.getPrice(item.premium, digit));
				break;
			case 1://最新
				view.setTextColor(normalColor);
				view.setText(QuoteUtils.getPrice(item.price, digit));
				break;
			case 19://到期日期
				// endDate is parsed with formatSimpleFullDateTrade and shown as yyyy-MM-dd.
				Date date = DateTimeUtils.getDate(DateTimeUtils.formatSimpleFullDateTrade, item.endDate);
				String formatTime = DateTimeUtils.convertToDate(date.getTime(), "yyyy-MM-dd");
				view.setText(formatTime);
				break;
		}
		// Returns true for every index, including ones with no case.
		return true;
	}
}
