/*
 * Lists the user's stock groups by name and sends each row's delete and rename taps to one
 * registered listener. A delete is forwarded only when the group's allow-deleted flag is empty by
 * ObjectUtils or true. Otherwise a toast is shown and no callback fires. A rename is forwarded
 * whenever a listener is set. The adapter keeps the caller's list as given and redraws every row
 * on setData.
 */
package com.telrerel.yxg.view.adapter.market.optional;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.util.android.ToastUtil;
import com.telrerel.lib_common.util.java.ObjectUtils;
import com.telrerel.yxg.databinding.ItemGroupManageBinding;
import com.telrerel.yxg.module.bean.MyGroupsBean;

import java.util.ArrayList;
import java.util.List;

public class GroupManageAdapter extends RecyclerView.Adapter<GroupManageAdapter.GroupManageViewHolder> {

    private List<MyGroupsBean> dataList = new ArrayList<>();
    private Context context;
    private final LayoutInflater mlayoutInflater;

    public GroupManageAdapter(Context context) {
        super();
        this.context = context;
        mlayoutInflater = LayoutInflater.from(context);
    }


    /**
     * Stores the reference itself; a null list is tolerated by getItemCount, which then reports
     * zero rows.
     */
    public void setData(List<MyGroupsBean> data) {
        dataList = data;
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public GroupManageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemGroupManageBinding mBind = ItemGroupManageBinding.inflate(mlayoutInflater, parent, false);
        return new GroupManageViewHolder(mBind.getRoot(), mBind);
    }

    @Override
    public void onBindViewHolder(@NonNull GroupManageViewHolder holder, int position) {
        MyGroupsBean myGroupsBean = dataList.get(position);
        if (!ObjectUtils.isEmpty(myGroupsBean.getGroupName())) {
            holder.binding.stockNameTv.setText(myGroupsBean.getGroupName());
        }
        // Each bind installs new listeners that capture this row's bean, replacing those from any
        // earlier bind of a recycled holder.
        holder.binding.deleteFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A flag that ObjectUtils reports as empty counts as deletable, so only an
                // explicit false blocks deletion.
                if (ObjectUtils.isEmpty(myGroupsBean.isAllowDeleted()) || myGroupsBean.isAllowDeleted()) {
                    if (mOnDeleteGroupListener != null) {
                        mOnDeleteGroupListener.onDeleteGroup(myGroupsBean);
                    }
                } else {
                    ToastUtil.showToast("该分组不允许删除");
                }
            }
        });
        // Renaming is forwarded without checking the allow-deleted flag.
        holder.binding.renameImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnDeleteGroupListener != null) {
                    mOnDeleteGroupListener.onChangeGroupName(myGroupsBean);
                }
            }
        });

    }


    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }


    public static class GroupManageViewHolder extends RecyclerView.ViewHolder {
        ItemGroupManageBinding binding;

        public GroupManageViewHolder(View itemView, ItemGroupManageBinding binding) {
            super(itemView);
            this.binding = binding;
        }
    }

    /**
     * 管理回调
     */
    private OnGroupManageListener mOnDeleteGroupListener;

    public void setOnGroupManageListener(OnGroupManageListener listener) {
        mOnDeleteGroupListener = listener;
    }

    /**
     * Callbacks carry the row's bean only; the adapter itself neither removes nor renames
     * anything.
     */
    public interface OnGroupManageListener {
        /**
         * 删除
         *
         * @param myGroupsBean 分组数据bean类
         */
        void onDeleteGroup(MyGroupsBean myGroupsBean);

        /**
         * 改名
         *
         * @param myGroupsBean 分组数据bean类
         */
        void onChangeGroupName(MyGroupsBean myGroupsBean);
    }

}
