/*
 * Shows the user's groups as a checkable list and keeps the chosen group ids in selectList
 * alongside each bean's selected flag. setData seeds selectList from beans that are already
 * flagged. In multi-select mode a tap toggles both the flag and the id and redraws that row. In
 * single-select mode a tap records the id and hands the group to the listener. Callers read the
 * result through getSelectGroups and reset it with clearGroupState.
 */
package com.telrerel.yxg.view.adapter.market.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.util.java.ObjectUtils;
import com.telrerel.yxg.R;
import com.telrerel.yxg.databinding.ItemOptionalGroupBinding;
import com.telrerel.yxg.module.bean.MyGroupsBean;

import java.util.ArrayList;
import java.util.List;

public class OptionalGroupDialogAdapter extends RecyclerView.Adapter<OptionalGroupDialogAdapter.OptionalGroupDialogViewHolder> {
    private List<MyGroupsBean> dataList = new ArrayList<>();
    private boolean isSingleSelection;
    /**
     * Ids of the chosen groups. The list is not emptied by setData, so ids from earlier data stay
     * until clearGroupState runs.
     */
    private List<Integer> selectList = new ArrayList<>();
    private Context context;
    private final LayoutInflater mLayoutInflater;
    private OnItemClickListener mOnItemClickListener;


    public OptionalGroupDialogAdapter(Context context, boolean singleSelection) {
        this.context = context;
        this.isSingleSelection = singleSelection;
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    public void setData(List<MyGroupsBean> groupsBeans) {
        this.dataList = groupsBeans;
        initSelectList(groupsBeans);
        notifyDataSetChanged();
    }

    /**
     * Adds the ids of flagged beans without clearing first; the contains check keeps an id from
     * being added twice when the same data is set again.
     */
    void initSelectList(List<MyGroupsBean> list) {
        for (MyGroupsBean myGroupsBean : list) {
            if (myGroupsBean.isSelected() && !selectList.contains(myGroupsBean.getGroupId())) {
                selectList.add(myGroupsBean.getGroupId());
            }
        }
    }

    /**
     * Resets the id list and every bean's flag, skipping null beans. It does not notify the
     * adapter, so visible rows keep their old icons until the caller refreshes them.
     */
    public void clearGroupState() {
        selectList.clear();
        for (MyGroupsBean myGroupsBean : dataList) {
            if (myGroupsBean != null) {
                myGroupsBean.setSelected(false);
            }
        }
    }

    /**
     * Returns the live list, not a copy, so later taps change what the caller is holding.
     */
    public List<Integer> getSelectGroups() {
        return selectList;
    }


    @NonNull
    @Override
    public OptionalGroupDialogViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemOptionalGroupBinding binding = ItemOptionalGroupBinding.inflate(mLayoutInflater, parent, false);
        return new OptionalGroupDialogViewHolder(binding.getRoot(), binding);
    }

    @Override
    public void onBindViewHolder(@NonNull OptionalGroupDialogViewHolder holder, int position) {
        final MyGroupsBean myGroupsBean = dataList.get(position);
        if (!ObjectUtils.isEmpty(myGroupsBean.isSelected()) && myGroupsBean.isSelected()) {
            holder.binding.optionalGroupIconImg.setImageResource(R.mipmap.choose_icon_choose_selected);
        } else {
            holder.binding.optionalGroupIconImg.setImageResource(R.mipmap.choose_icon_choose_default);
        }

        if (!ObjectUtils.isEmpty(myGroupsBean.getGroupName())) {
            holder.binding.optionalGroupNameTv.setText(myGroupsBean.getGroupName());
        }

        holder.binding.itemOptionalGroupRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In single-select mode the id is recorded only when a listener is set, and the
                // row is not redrawn here.
                if (isSingleSelection) {        //单选使用
                    if (null != mOnItemClickListener) {
                        selectList.add(myGroupsBean.getGroupId());
                        mOnItemClickListener.onItemClick(myGroupsBean);
                    }
                } else {        //多选使用
                    // The group whose name equals the str_all string cannot be toggled in
                    // multi-select mode.
                    if (!context.getString(R.string.str_all).equals(myGroupsBean.getGroupName())) {
                        setItemState(myGroupsBean, position);
                    }
                }
            }
        });

    }

    /**
     * Updates selectList from the current flag before flipping it. The Integer cast makes remove
     * work by value. With ids [3, 7], removing group 7 leaves [3], whereas a bare int 7 would be
     * taken as an index.
     */
    private void setItemState(final MyGroupsBean myGroupsBean, int position) {
        if (myGroupsBean.isSelected()) {
            selectList.remove((Integer) myGroupsBean.getGroupId());
        } else {
            selectList.add(myGroupsBean.getGroupId());
        }
        myGroupsBean.setSelected(!myGroupsBean.isSelected());
        // Rebinds only this row so its check icon matches the new flag.
        notifyItemChanged(position);
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    public interface OnItemClickListener {
        void onItemClick(MyGroupsBean myGroupsBean);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    static class OptionalGroupDialogViewHolder extends RecyclerView.ViewHolder {
        ItemOptionalGroupBinding binding;

        public OptionalGroupDialogViewHolder(@NonNull View itemView, ItemOptionalGroupBinding itemOptionalGroupBinding) {
            super(itemView);
            this.binding = itemOptionalGroupBinding;
        }
    }
}
