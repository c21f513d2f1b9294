/*
 * Shows purchasable packages with their name and first sell price, keeps one selected row (the
 * first by default) and forwards taps to an optional listener. A row tap moves the selection and
 * reports the package; a tap on the detail view reports the package's detail URL instead and
 * leaves the selection alone. updateData replaces the list and resets the selection to the first
 * row.
 */
package com.telrerel.yxg.view.adapter.area;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.yxg.module.bean.PackagesBean;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.DataHandleUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 可购买的套餐列表，单选；默认选中第一个
 */
public class PackageListAdapter extends RecyclerView.Adapter<PackageListAdapter.PackageViewHolder> {
    private LayoutInflater inflater;
    private List<PackagesBean> packages = new ArrayList<>();
    /**
     * Starting at 0 makes the first package appear selected before any tap; with an empty list it
     * matches no row.
     */
    private int selectedPos = 0;
    private OnItemClickListener listener;

    public PackageListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void updateData(List<PackagesBean> packages) {
        this.packages = packages == null ? new ArrayList<>() : packages;
        // The reset does not call the listener, so a caller that needs the default package has to
        // read it itself.
        selectedPos = 0;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public PackageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PackageViewHolder(inflater.inflate(R.layout.item_package_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PackageViewHolder holder, int position) {
        final PackagesBean bean = packages.get(position);
        holder.nameText.setText(bean.getPackage_name());
        // Only the first entry of sell_price is shown, prefixed with the yuan sign and formatted
        // by formatTwo; with a null or empty list this step is skipped.
        if (!CollectionUtils.isEmpty(bean.getSell_price())) {
            holder.priceText.setText("¥" + DataHandleUtils.formatTwo(bean.getSell_price().get(0)));
        }
        holder.itemView.setSelected(position == selectedPos);
        holder.itemView.setOnClickListener(v -> {
            // The adapter position is read at click time; notifyDataSetChanged rebinds all rows so
            // the previous row loses its selected state.
            selectedPos = holder.getAdapterPosition();
            notifyDataSetChanged();
            // Without a listener the selection still moves; only the callback is skipped.
            if (listener != null) {
                listener.onPackageSelected(bean);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // The detail view has its own click listener and does not change the selected row.
        holder.detailText.setOnClickListener(v -> {
            if (listener != null) {
                listener.onDetailClick(bean.getDetail_url());
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @Override
    public int getItemCount() {
        return packages.size();
    }

    static class PackageViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        TextView priceText;
        TextView detailText;

        PackageViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tv_package_name);
            priceText = itemView.findViewById(R.id.tv_package_price);
            detailText = itemView.findViewById(R.id.tv_package_detail);
        }
    }

    /**
     * Callbacks for the host: onPackageSelected after a row tap, onDetailClick with the tapped
     * package's detail_url.
     */
    public interface OnItemClickListener {
        void onPackageSelected(PackagesBean selectedPackage);

        void onDetailClick(String pageUrl);
    }
}
