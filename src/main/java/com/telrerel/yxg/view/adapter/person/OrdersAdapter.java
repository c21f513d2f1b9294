/*
 * Lists a person's orders, each row showing the package name and a status word derived from the
 * order's end time. setOrders swaps in the list and redraws all rows. Binding parses the end time
 * and greys the row once that time has passed; otherwise it shows the row in the normal title
 * colour.
 */
package com.telrerel.yxg.view.adapter.person;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.yxg.module.bean.PersonCardInfoHBean;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.DateTimeUtils;

import java.text.ParseException;
import java.util.ArrayList;

public class OrdersAdapter extends RecyclerView.Adapter<OrdersAdapter.OrderViewHolder> {

    private Context context;
    /**
     * Null until setOrders is called.
     */
    private ArrayList<PersonCardInfoHBean.OrdersBean> orders;

    public OrdersAdapter(Context context) {
        this.context = context;
    }

    @Override
    public OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(OrderViewHolder baseViewHolder, int position) {
        OrderViewHolder holder = baseViewHolder;
        bindItem(holder, position);
    }

    public OrderViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_dialog_person, parent, false);
        OrderViewHolder holder = new OrderViewHolder(view);
        return holder;
    }

    public void bindItem(OrderViewHolder holder, int position) {
        PersonCardInfoHBean.OrdersBean ordersBean = orders.get(position);
        String endTime = ordersBean.getEndTime();
        // The name is set before parsing, so it updates even when the end time fails to parse.
        holder.productsText.setText(ordersBean.getPackageName());

        long time = 0L;
        try {
            // An empty end time becomes 0, which falls to the in-service branch, as does any time
            // still in the future; a time equal to or before now counts as expired.
            time = TextUtils.isEmpty(endTime) ? 0 : DateTimeUtils.formatSimpleFullDate.parse(endTime).getTime();
            if (time != 0 && time <= System.currentTimeMillis()) {
                holder.dateText.setText("已过期");
                holder.dateText.setTextColor(context.getResources().getColor(R.color.color_7a8297));
                holder.productsText.setTextColor(context.getResources().getColor(R.color.color_7a8297));
            } else {
                holder.dateText.setText("服务中");
                holder.dateText.setTextColor(context.getResources().getColor(R.color.color_title_text));
                holder.productsText.setTextColor(context.getResources().getColor(R.color.color_title_text));
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    public void setOrders(ArrayList<PersonCardInfoHBean.OrdersBean> list) {
        this.orders = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Zero when the StringUtils helper reports the list empty.
        return StringUtils.isEmpty(orders) ? 0 : orders.size();
    }

    public static class OrderViewHolder extends RecyclerView.ViewHolder {

        private TextView dateText;
        private TextView productsText;

        public OrderViewHolder(View itemView) {
            super(itemView);
            dateText = itemView.findViewById(R.id.tv_date);
            productsText = itemView.findViewById(R.id.tv_products);
        }
    }
}
