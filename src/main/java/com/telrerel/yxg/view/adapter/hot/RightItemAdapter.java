/*
 * Fills the right-hand rows of the zhanqu list: three indicator tip texts, the present price and
 * the change percent, with views reused through a ViewHolder kept in the tag. The rounded change
 * percent chooses the price and change colours. The raw change percent, whether the zhanqu has a
 * dz code, and a time-of-day check then decide whether numbers or dashes are shown.
 */
package com.telrerel.yxg.view.adapter.hot;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telrerel.yxg.module.bean.MonitorRangeZoneBean;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.DateTimeUtils;
import com.telrerel.yxg.utils.market.QuoteUtils;

import java.util.List;

/**
 * 右侧战区行情列表适配器.
 * 
 * <p>展示战区的指标得分提示、现价和涨跌幅
 * 根据涨跌显示不同颜色（涨红跌绿）
 */
public class RightItemAdapter extends BaseAdapter {
    private Context context;
    /**
     * Package-private, so classes in this package can replace or read the list directly; it is
     * read again on every getView.
     */
    List<MonitorRangeZoneBean.DataBean.ZhanquBean> items;

    public RightItemAdapter(
            Context context,
            List<MonitorRangeZoneBean.DataBean.ZhanquBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items != null ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View currentView;

        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_right_item_a, parent, false);
            holder.rotateTipText = convertView.findViewById(R.id.right_item_textview1);
            holder.mmzsTipText = convertView.findViewById(R.id.right_item_textview2);
            holder.gjhyTipText = convertView.findViewById(R.id.right_item_textview3);
            holder.priceText = convertView.findViewById(R.id.right_item_textview4);
            holder.changeText = convertView.findViewById(R.id.right_item_textview5);
            currentView = convertView;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            currentView = convertView;
        }
        MonitorRangeZoneBean.DataBean.ZhanquBean baseBean = items.get(position);

        // The tips are cleared first because rows are reused; an indicator this bean lacks would
        // otherwise keep the previous row's text.
        List<MonitorRangeZoneBean.DataBean.ZhanquBean.IndicatorScoresBeanX> indicatorList = baseBean.getIndicatorScores();
        holder.rotateTipText.setText("");
        holder.mmzsTipText.setText("");
        holder.gjhyTipText.setText("");
        for (int i = 0; i < indicatorList.size(); i++) {
            final String indicatorCodeX = indicatorList.get(i).getCodeX();
            if (indicatorCodeX.equals("rotate_10")) {
                holder.rotateTipText.setText(indicatorList.get(i).getScoreTips());
                // getColorHex must be a string Color.parseColor accepts, or binding throws
                // IllegalArgumentException; the i_gjhy tip keeps whatever colour the view already
                // had.
                holder.rotateTipText.setTextColor(Color.parseColor(indicatorList.get(i).getColorHex()));
            } else if (indicatorCodeX.equals("i_mmzs")) {
                holder.mmzsTipText.setText(indicatorList.get(i).getScoreTips());
                holder.mmzsTipText.setTextColor(Color.parseColor(indicatorList.get(i).getColorHex()));
            } else if (indicatorCodeX.equals("i_gjhy")) {
                holder.gjhyTipText.setText(indicatorList.get(i).getScoreTips());
            }
        }
        // True when DateTimeUtils reports the current time inside the range given by 9, 0, 9, 30;
        // it matters only when the change is exactly zero.
        boolean isPre = DateTimeUtils.isCurrentInTimeScope(9, 0, 9, 30);
        String rate = QuoteUtils.getValueWithPercentAndPlus(baseBean.getChangPercent(), 2);
        // Colour uses the change rounded to two places, while the branches below use the raw
        // value. Example: 0.004 rounds to 0.0, so the row is grey, yet the price and rate are
        // still shown through the positive branch.
        Double rateGain = round(baseBean.getChangPercent(), 2);
        if (rateGain > 0) {
            holder.changeText.setTextColor(Color.parseColor("#FA3D41"));
            holder.priceText.setTextColor(Color.parseColor("#FA3D41"));
        } else if (rateGain == 0) {
            holder.changeText.setTextColor(Color.parseColor("#333333"));
            holder.priceText.setTextColor(Color.parseColor("#333333"));
        } else if (rateGain < 0) {
            holder.changeText.setTextColor(Color.parseColor("#30B774"));
            holder.priceText.setTextColor(Color.parseColor("#30B774"));
        }

        // A null dz code shows dashes for both fields but keeps the colour chosen above.
        if (baseBean.getDzCode() == null) {
            holder.priceText.setText("--");
            holder.changeText.setText("--");
        } else {
            if (baseBean.getChangPercent() > 0) {
                holder.priceText.setText(QuoteUtils.getPrice(baseBean.getPresentPrice(), 2));
                holder.changeText.setText(rate);
            } else if (baseBean.getChangPercent() == 0) {
                // When the change is exactly zero, the colours are set grey again. During the
                // isPre window, dashes replace the price and rate.
                holder.changeText.setTextColor(Color.parseColor("#333333"));
                holder.priceText.setTextColor(Color.parseColor("#333333"));
                if (isPre) {
                    holder.priceText.setText("--");
                    holder.changeText.setText("--");
                } else {
                    holder.priceText.setText(QuoteUtils.getPrice(baseBean.getPresentPrice(), 2));
                    holder.changeText.setText(rate);
                }
            } else if (baseBean.getChangPercent() < 0) {
                holder.priceText.setText(QuoteUtils.getPrice(baseBean.getPresentPrice(), 2));
                holder.changeText.setText(rate);
            }
        }
        return currentView;
    }

    /**
     * 保留幾位小數.
     * 
     * @param value 数值
     * @param decimalPlaces 小数位数
     * @return 舍入后的数值
     */
    public Double round(
            double value,
            int decimalPlaces) {
        Double intermediateValue = null;
        try {
            double place = Math.pow(10.0d, (double) decimalPlaces);
            // Adds 0.5 and floors at the scaled size, so halves round up toward positive infinity.
            // Example with two places: 0.004 gives floor(0.9)/100 = 0.0, and -0.006 gives
            // floor(-0.1)/100 = -0.01.
            intermediateValue = Math.floor((place * value) + 0.5d) / place;
        } catch (Exception e) {
        }
        return intermediateValue;
    }

    static class ViewHolder {
        TextView rotateTipText;
        TextView mmzsTipText;
        TextView gjhyTipText;
        TextView priceText;
        TextView changeText;
    }
}
