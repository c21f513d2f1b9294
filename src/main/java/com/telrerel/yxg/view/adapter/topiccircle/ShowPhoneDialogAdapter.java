/*
 * Lists customer numbers in a dialog, one text row each, and passes the tapped CustomerNumberBean
 * to the registered OnItemClickListener. setData swaps in the list and refreshes it. The setData
 * overload that takes a holder sets each row's text and its click handler.
 */
package com.telrerel.yxg.view.adapter.topiccircle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.R;
import com.telrerel.yxg.module.bean.CustomerNumberBean;

import java.util.ArrayList;
import java.util.List;

public class ShowPhoneDialogAdapter extends RecyclerView.Adapter<ShowPhoneDialogAdapter.ViewHolder> {
    private OnItemClickListener onItemClickListener;
    private List<CustomerNumberBean> dataList = new ArrayList<>();
    private Context context;
    private LayoutInflater mLayoutInflater;

    public ShowPhoneDialogAdapter(Context context) {
        this.context = context;
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Keeps the caller's list itself, not a copy, so later changes to it show after the next
     * refresh; a null list gives zero rows.
     */
    public void setData(List<CustomerNumberBean> list) {
        this.dataList = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = mLayoutInflater.inflate(R.layout.item_dialog_phone, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Returns without binding for a position outside the current list.
        if (position < 0 || position >= dataList.size()) {
            return;
        }
        setData(holder, dataList.get(position));
    }

    void setData(ViewHolder holder, CustomerNumberBean bean) {
        // Concatenating an empty string turns whatever getShow returns into text.
        holder.tv.setText(bean.getShow() + "");

        holder.tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after binding still gets the
                // click; with none set, the tap does nothing.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    public interface OnItemClickListener {
        void onItemClick(CustomerNumberBean bean);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv;

        public ViewHolder(View itemView) {
            super(itemView);
            tv = itemView.findViewById(R.id.tv);
        }
    }
}
