/*
 * Lists watchlist groups with a check image per row and works in one of two modes. In single mode
 * a tap records the group's id and reports the group to OnGroupClickListener. In multi mode a tap
 * toggles the group's selected flag and its id in selectedIds. setGroups adds the ids of groups
 * already flagged selected, and getSelectedIds hands out the live list. The group whose name
 * equals the localized "all" string is always drawn selected and ignores taps in multi mode.
 */
package com.telrerel.yxg.view.adapter.market.select;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.yxg.databinding.ItemGroupSelectBinding;
import com.telrerel.yxg.module.bean.MyGroupsBean;
import com.telrerel.yxg.prod.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class GroupSelectAdapter extends RecyclerView.Adapter<GroupSelectAdapter.GroupSelectViewHolder> {

    private List<MyGroupsBean> groups = new ArrayList<>();
    private List<Integer> selectedIds = new ArrayList<>();
    private Context mContext;
    private final LayoutInflater inflater;
    private OnGroupClickListener listener;
    private boolean isSingle;

    public GroupSelectAdapter(Context mContext, boolean isSingle) {
        this.mContext = mContext;
        this.isSingle = isSingle;
        this.inflater = LayoutInflater.from(mContext);
    }

    public void setGroups(List<MyGroupsBean> groups) {
        this.groups = groups;
        handleGroupsSelected(this.groups);
        notifyDataSetChanged();
    }

    /**
     * Ids are only added here, never removed, so ids from an earlier setGroups call remain unless
     * clearSelection runs first.
     */
    void handleGroupsSelected(@NonNull List<MyGroupsBean> groups) {
        for (MyGroupsBean group : groups) {
            if (group.isSelected() && !this.selectedIds.contains(group.getGroupId()))
                this.selectedIds.add(group.getGroupId());
        }
    }

    /**
     * Resets the ids and every non-null bean's flag but does not notify, so rows keep their old
     * images until the list is redrawn.
     */
    public void clearSelection() {
        this.selectedIds.clear();
        for (MyGroupsBean groups : this.groups) {
            if (groups == null)
                continue;
            groups.setSelected(false);
        }
    }

    /**
     * Returns the adapter's own list, so callers see later toggles and should not treat it as a
     * snapshot.
     */
    public List<Integer> getSelectedIds() {
        return selectedIds;
    }

    @NonNull
    @Override
    public GroupSelectViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemGroupSelectBinding binding = ItemGroupSelectBinding.inflate(inflater, parent, false);
        return new GroupSelectViewHolder(binding.getRoot(), binding);
    }

    @Override
    public void onBindViewHolder(@NonNull GroupSelectViewHolder holder, int position) {
        MyGroupsBean bean = groups.get(position);

        // A flag that StringUtils.isEmpty reports as empty draws the same as false.
        if (StringUtils.isEmpty(bean.isSelected()) || !bean.isSelected()) {
            holder.binding.chooseImage.setImageResource(R.mipmap.choose_icon_choose_default);
        } else {
            holder.binding.chooseImage.setImageResource(R.mipmap.choose_icon_choose_selected);
        }

        if (!StringUtils.isEmpty(bean.getGroupName())) {
            holder.binding.groupNameText.setText(bean.getGroupName());
            if (bean.getGroupName().equals(mContext.getString(R.string.str_all)))
                holder.binding.chooseImage.setImageResource(R.mipmap.choose_icon_choose_selected);
        }
        holder.binding.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSingle) {
                    if (listener != null) {
                        // This runs only when a listener is set, and the id is appended without
                        // checking whether it is already present.
                        selectedIds.add(bean.getGroupId());
                        listener.onGroupClick(bean);
                    }
                } else {
                    // The "all" group cannot be toggled, but the click is still tracked before
                    // returning.
                    if (mContext.getString(R.string.str_all).equals(bean.getGroupName())) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    toggleSelection(bean, position);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void toggleSelection(MyGroupsBean bean, int position) {
        if (bean.isSelected()) {
            // Integer.valueOf makes this call List.remove(Object), which removes the id value
            // rather than the element at that index. With ids [5, 7], removing 7 drops the value 7
            // instead of reading index 7.
            selectedIds.remove(Integer.valueOf(bean.getGroupId()));
        } else {
            selectedIds.add(bean.getGroupId());
        }
        bean.setSelected(!bean.isSelected());
        notifyItemChanged(position);
    }

    @Override
    public int getItemCount() {
        return groups == null ? 0 : groups.size();
    }

    public void setOnGroupClickListener(OnGroupClickListener listener) {
        this.listener = listener;
    }


    static class GroupSelectViewHolder extends RecyclerView.ViewHolder {
        ItemGroupSelectBinding binding;

        public GroupSelectViewHolder(View root, ItemGroupSelectBinding binding) {
            super(root);
            this.binding = binding;
        }
    }

    public interface OnGroupClickListener {
        void onGroupClick(MyGroupsBean group);
    }
}
