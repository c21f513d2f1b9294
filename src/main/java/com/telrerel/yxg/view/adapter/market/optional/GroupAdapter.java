/*
 * Shows a RecyclerView list of watchlist groups, one row per MyGroupsBean, and forwards the two
 * per-row taps to an OnGroupActionListener set through setListener. setGroups swaps in the
 * caller's list and redraws everything, and each bind attaches fresh click handlers that capture
 * that row's bean. Tapping deleteFrame first checks the bean's allow-deleted flag, then either
 * calls onGroupClick or shows a refusal toast. Tapping renameImage calls onGroupDelete with no
 * check.
 */
package com.telrerel.yxg.view.adapter.market.optional;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.yxg.databinding.GroupManageBinding2;
import com.telrerel.yxg.module.bean.MyGroupsBean;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class GroupAdapter extends RecyclerView.Adapter<GroupAdapter.GroupViewHolder> {

    private List<MyGroupsBean> groups = new ArrayList<>();
    private Context context;
    private final LayoutInflater inflater;
    private OnGroupActionListener listener;

    public GroupAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the caller's list object rather than copying it, so later changes to that list show up
     * after the next notify; getItemCount tolerates null.
     */
    public void setGroups(List<MyGroupsBean> groups) {
        this.groups = groups;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public GroupViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        GroupManageBinding2 binding = GroupManageBinding2.inflate(inflater, parent, false);
        return new GroupViewHolder(binding.getRoot(), binding);
    }

    @Override
    public void onBindViewHolder(@NonNull GroupViewHolder holder, int position) {
        MyGroupsBean bean = groups.get(position);
        // An empty name leaves whatever text the reused row already showed.
        if (!StringUtils.isEmpty(bean.getGroupName())) {
            holder.binding.stockNameView.setText(bean.getGroupName());
        }
        holder.binding.deleteFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A flag that StringUtils.isEmpty reports as empty counts as allowed, so only an
                // explicit false reaches the toast branch. With no listener set, an allowed tap
                // does nothing.
                if (StringUtils.isEmpty(bean.isAllowDeleted()) || bean.isAllowDeleted()) {
                    if (listener != null)
                        listener.onGroupClick(bean);
                } else {
                    ToastUtils.showToast("该分组不允许删除");
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        holder.binding.renameImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onGroupDelete(bean);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public int getItemCount() {
        return groups == null ? 0 : groups.size();
    }

    public static class GroupViewHolder extends RecyclerView.ViewHolder {

        GroupManageBinding2 binding;

        public GroupViewHolder(View root, GroupManageBinding2 binding) {
            super(root);
            this.binding = binding;
        }
    }

    public interface OnGroupActionListener {
        void onGroupClick(MyGroupsBean groupsBean);

        void onGroupDelete(MyGroupsBean groupsBean);
    }

    /**
     * The handlers read this field at tap time, so a listener set after setGroups still receives
     * taps on rows that are already bound.
     */
    public void setListener(OnGroupActionListener listener) {
        this.listener = listener;
    }
}
