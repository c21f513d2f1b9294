/*
 * Binds a RecyclerView list of collected daily-watch videos, one TalkshowListBean per row, through
 * a data-binding item layout. setData replaces the backing list and addData appends to it, and
 * both then refresh the whole list. Each bind fills in the title, summary, time and category,
 * falling back to empty values. It shows either the thumbnail or a no-permission tip, and sends
 * row taps to the registered item listener.
 */
package com.telrerel.yxg.view.adapter.collection;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.yxg.utils.TimeHandleUtils;
import com.telrerel.yxg.R;
import com.telrerel.yxg.databinding.ItemDayWatchVideoLayoutBinding;
import com.telrerel.yxg.module.bean.TalkshowListBean;
import com.telrerel.yxg.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * desc:  收藏列表-每日必看
 */
public class CollectionDayWatchVideoAdapter extends RecyclerView.Adapter<CollectionDayWatchVideoAdapter.CollectionDayWatchVideoViewHolder> {
    private List<TalkshowListBean> dataList = new ArrayList<>();
    private Context context;

    public CollectionDayWatchVideoAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<TalkshowListBean> data) {
        // The caller's list is stored as is, not copied, so later addData calls change that same
        // object and getDataList returns it.
        this.dataList = data;
        notifyDataSetChanged();
    }

    public void addData(List<TalkshowListBean> data) {
        // Appends to the list last passed to setData, or to the initial empty ArrayList if setData
        // was never called.
        dataList.addAll(data);
        notifyDataSetChanged();
    }

    public List<TalkshowListBean> getDataList() {
        return dataList;
    }

    @Override
    public CollectionDayWatchVideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemDayWatchVideoLayoutBinding inflate = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_day_watch_video_layout, parent, false);
        return new CollectionDayWatchVideoViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(CollectionDayWatchVideoViewHolder holder, int position) {
        final TalkshowListBean bean = dataList.get(position);
        // Each field is written on both branches because holders are recycled; dropping an else
        // branch would leave the previous row's text in place.
        if (!StringUtils.isEmpty(bean.getTitle())) {
            holder.binding.dayWatchTitle.setText(bean.getTitle());
        } else {
            holder.binding.dayWatchTitle.setText("");
        }
        // An empty summary sets the view to GONE so it takes no space, instead of showing blank
        // text.
        if (!StringUtils.isEmpty(bean.getSummary())) {
            holder.binding.summaryTv.setVisibility(View.VISIBLE);
            holder.binding.summaryTv.setText(bean.getSummary());
        } else {
            holder.binding.summaryTv.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(bean.getFeed_time())) {
            // The raw feed_time string is converted by TimeHandleUtils.getProcessedTime before
            // display.
            holder.binding.timeTv.setText(TimeHandleUtils.getProcessedTime(bean.getFeed_time()));
        } else {
            holder.binding.timeTv.setText("");
        }
        if (!StringUtils.isEmpty(bean.getCategory_name())) {
            holder.binding.sourceTv.setText(bean.getCategory_name());
        } else {
            holder.binding.sourceTv.setText("");
        }
        // When getAccess_deny returns 1, the no-permission tip replaces the video area; any other
        // value shows the video area with its thumbnail.
        if (bean.getAccess_deny() == 1) {
            holder.binding.noPermissionTipLinear.noPermissionTipLinear.setVisibility(View.VISIBLE);
            holder.binding.classesVideoRl.setVisibility(View.GONE);
        } else {
            holder.binding.noPermissionTipLinear.noPermissionTipLinear.setVisibility(View.GONE);
            holder.binding.classesVideoRl.setVisibility(View.VISIBLE);
            if (!StringUtils.isEmpty(bean.getThumb_cdn_url())) {
                // A non-empty URL is loaded through GlideUtils with ic_error_img as the error
                // image; an empty URL sets the placeholder directly.
                GlideUtils.loadImageView(context, bean.getThumb_cdn_url(), holder.binding.dayWatchThumbImg, R.mipmap.ic_error_img);
            } else {
                holder.binding.dayWatchThumbImg.setImageResource(R.mipmap.ic_image_placeholder);
            }
        }
        // The click listener is set again on every bind and captures this position's bean, so a
        // tap reports the row's current data; without a registered listener, taps do nothing.
        holder.binding.dayWatchRootLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * Holds the generated binding so onBindViewHolder reaches the views without findViewById; the
     * binding's root view becomes the item view.
     */
    static class CollectionDayWatchVideoViewHolder extends RecyclerView.ViewHolder {
        ItemDayWatchVideoLayoutBinding binding;

        public CollectionDayWatchVideoViewHolder(@NonNull ItemDayWatchVideoLayoutBinding itemView) {
            super(itemView.getRoot());
            this.binding = itemView;
        }
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.mOnItemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(TalkshowListBean talkshowListBean);
    }
}
