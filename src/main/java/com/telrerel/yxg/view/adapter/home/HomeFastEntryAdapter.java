/*
 * Shows the home page quick entries as a RecyclerView of data-bound items, each item bound by
 * setting its BannerBean on the binding. setData copies the given entries into the adapter's own
 * list and refreshes, so later changes to the caller's list have no effect. A click on an item's
 * root layout goes to the registered OnItemClickListener with that bean.
 */
package com.telrerel.yxg.view.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.databinding.ItemFastContentBinding;
import com.telrerel.yxg.module.bean.BannerBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页快速入口adapter
 */
public class HomeFastEntryAdapter extends RecyclerView.Adapter<HomeFastEntryAdapter.FastViewHolder> {
    private Context context;
    private OnItemClickListener mOnItemClickListener;
    private LayoutInflater mlayoutInflater;
    /**
     * Starts as an empty list, so getItemCount is 0 before any setData call.
     */
    private List<BannerBean> messages = new ArrayList<>();

    public HomeFastEntryAdapter(Context context) {
        this.context = context;
        mlayoutInflater = LayoutInflater.from(context);
    }

    /**
     * Clears and refills the adapter's own list; a null argument throws NullPointerException from
     * addAll after the old entries have already been removed.
     */
    public void setData(List<BannerBean> homeDataList) {
        messages.clear();
        messages.addAll(homeDataList);
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list; editing it changes what is shown only after a notify call.
     */
    public List<BannerBean> getData() {
        return messages;
    }

    @Override
    public FastViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemFastContentBinding binding = ItemFastContentBinding.inflate(LayoutInflater.from(context), parent, false);
        return new FastViewHolder(binding.getRoot(), binding);
    }

    @Override
    public void onBindViewHolder(@NonNull FastViewHolder holder, final int position) {
        final BannerBean bean = messages.get(position);
        holder.bindData(bean);
        holder.binding.itemRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are ignored until a listener is set, and the view argument is always
                // passed as null.
                if (mOnItemClickListener != null)
                    mOnItemClickListener.onItemClick(bean, null);
            }
        });
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    static class FastViewHolder extends RecyclerView.ViewHolder {
        private ItemFastContentBinding binding;

        public FastViewHolder(@NonNull View itemView, ItemFastContentBinding binding) {
            super(itemView);
            this.binding = binding;
        }

        public void bindData(BannerBean model) {
            // Sets the layout's banner variable; the layout's binding expressions then fill the
            // views.
            binding.setBanner(model);
        }
    }


    public interface OnItemClickListener {
        void onItemClick(BannerBean viewModel, View view);
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }
}
