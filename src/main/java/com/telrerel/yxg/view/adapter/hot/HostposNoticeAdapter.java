/*
 * Shows stock notices as a list, binding each element of the constructor's list to a row with five
 * text fields: name, number, price, time and reason. Each row is inflated once and then reused
 * through a ViewHolder kept in the view's tag, so getView looks up the views only for new rows and
 * rebinds the text every time.
 */
package com.telrerel.yxg.view.adapter.hot;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telrerel.yxg.module.bean.HostposStockNotice;
import com.telrerel.yxg.prod.R;

import java.util.List;

/**
 * 股票公告列表适配器
 */
public class HostposNoticeAdapter extends BaseAdapter {

    private final Context context;

    /** 公告数据列表 */
    private final List<HostposStockNotice.DataBean> notices;

    public HostposNoticeAdapter(Context context, List<HostposStockNotice.DataBean> notices) {
        this.context = context;
        // The list is stored as given and must be non-null, since getCount and getView call it
        // without a check.
        this.notices = notices;
    }

    @Override
    public int getCount() {
        return notices.size();
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    /**
     * Typed form of getItem, so callers get a DataBean without casting; a position outside the
     * list throws from List.get.
     */
    public HostposStockNotice.DataBean getItemAt(int position) {
        return notices.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.hostpos_notice_list_item, null);
            holder = new ViewHolder();
            holder.nameText = (TextView) convertView.findViewById(R.id.symbol_name);
            holder.numberText = (TextView) convertView.findViewById(R.id.symbol_number);
            holder.priceText = (TextView) convertView.findViewById(R.id.symbol_price);
            holder.timeText = (TextView) convertView.findViewById(R.id.symbol_time);
            holder.reasonText = (TextView) convertView.findViewById(R.id.symbol_reason);
            convertView.setTag(holder);
        } else {
            // A reused row already carries the holder set when it was first inflated, so only the
            // text below is rebound.
            holder = (ViewHolder) convertView.getTag();
        }

        HostposStockNotice.DataBean notice = notices.get(position);
        holder.nameText.setText(notice.getSymbolName());
        holder.numberText.setText(notice.getDzSymbol());
        // The price goes through String.valueOf so that setText receives text and not the raw
        // value.
        holder.priceText.setText(String.valueOf(notice.getPosPrice()));
        holder.timeText.setText(notice.getPosTime());
        holder.reasonText.setText(notice.getReason());

        return convertView;
    }

    class ViewHolder {
        TextView nameText;
        TextView numberText;
        TextView priceText;
        TextView timeText;
        TextView reasonText;
    }
}
