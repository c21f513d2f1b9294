/*
 * Feeds a RecyclerView of bound devices from its own copy of the list and forwards row taps and
 * delete taps to the host. The listener is the Context passed in, taken only if it implements
 * OnDeviceItemListener; otherwise both kinds of tap are ignored. Callers receive an adapter
 * position and look the device up with getItem, which returns null instead of throwing for an
 * out-of-range index.
 */
package com.telrerel.yxg.view.trade.fa2.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.view.trade.fa2.bean.BoundDevice;

import java.util.ArrayList;
import java.util.List;

/**
 * 已绑定设备列表：点击行查看详情，左滑后点击删除解绑。context 需实现 OnDeviceItemListener
 */
public class DeviceAdapter extends RecyclerView.Adapter<DeviceAdapter.DeviceViewHolder> {

    private final Context context;
    private final List<BoundDevice> devices = new ArrayList<>();
    private final OnDeviceItemListener listener;

    public DeviceAdapter(Context context) {
        this.context = context;
        this.listener = context instanceof OnDeviceItemListener ? (OnDeviceItemListener) context : null;
    }

    public void setData(List<BoundDevice> list) {
        // Copies the entries, so later edits to the caller's list do not show until setData is
        // called again; a null list just empties it.
        devices.clear();
        if (list != null) {
            devices.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        devices.clear();
        notifyDataSetChanged();
    }

    public BoundDevice getItem(int position) {
        // Guards against positions such as -1 (RecyclerView.NO_POSITION) or a row that was removed
        // after the click.
        return position >= 0 && position < devices.size() ? devices.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    @NonNull
    @Override
    public DeviceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DeviceViewHolder(LayoutInflater.from(context).inflate(R.layout.trade_activity_2fa_device_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final DeviceViewHolder holder, int position) {
        String name = devices.get(position).name;
        // An empty or null name shows as --.
        holder.title.setText(TextUtils.isEmpty(name) ? "--" : name);
        // Forces the content part to the full screen width, so it alone fills the visible row
        // width.
        holder.content.getLayoutParams().width = context.getResources().getDisplayMetrics().widthPixels;
        holder.content.setOnClickListener(v -> {
            if (listener != null) {
                // The position is read when the tap happens, not at bind time, so it follows rows
                // that have moved since they were bound.
                listener.onItemClick(v, holder.getLayoutPosition());
            }
        });
        holder.delete.setOnClickListener(v -> {
            if (listener != null) {
                listener.onDeleteBtnClick(v, holder.getLayoutPosition());
            }
        });
    }

    static class DeviceViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView delete;
        final ViewGroup content;

        DeviceViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title_id);
            delete = itemView.findViewById(R.id.delete_id);
            content = itemView.findViewById(R.id.layout_content);
        }
    }

    public interface OnDeviceItemListener {
        void onItemClick(View view, int position);

        void onDeleteBtnClick(View view, int position);
    }
}
