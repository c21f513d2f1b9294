/*
 * Binds a list of GroupArticlesBean items into RecyclerView rows inflated from the
 * item_day_watch_video_layout data-binding layout, filling each row with its title, summary,
 * processed add time and thumbnail. Callers replace the list with setData or extend it with
 * addData, and each call triggers a full notifyDataSetChanged refresh. A registered
 * OnItemClickListener receives the bean of a tapped row. setData and getDataList hand out the list
 * reference itself, so the caller and the adapter work on the same rows.
 */
package com.telrerel.yxg.view.adapter.video;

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
import com.telrerel.yxg.module.bean.GroupArticlesBean;
import com.telrerel.yxg.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class VideoContentAdapter extends RecyclerView.Adapter<VideoContentAdapter.VideoContentVideoViewHolder> {
    /**
     * Starts as an empty list rather than null, so addData can append before any setData call.
     */
    private List<GroupArticlesBean> dataList = new ArrayList<>();
    private Context context;
    private OnItemClickListener mOnItemClickListener;

    private String category;
    private int granted;

    public VideoContentAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<GroupArticlesBean> dataList) {
        // When a different list is passed in, the one held now is emptied before it is replaced,
        // and a caller that still holds that earlier list sees it cleared. When the same list is
        // passed again, the clear is skipped, because it would otherwise wipe the new data too.
        if (this.dataList != dataList) {
            this.dataList.clear();
        }
        // Stores the caller's list itself rather than a copy, so later addData calls append into
        // that caller's list.
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    public void addData(List<GroupArticlesBean> dataList) {
        // Appends to whatever list setData last stored, so both that list and the argument must be
        // non-null.
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }

    public List<GroupArticlesBean> getDataList() {
        return dataList;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setGranted(int granted) {
        this.granted = granted;
    }

    @Override
    public VideoContentVideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemDayWatchVideoLayoutBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext())
                , R.layout.item_day_watch_video_layout, parent, false);
        return new VideoContentVideoViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull final VideoContentVideoViewHolder holder, int position) {
        // Each text view is set to an empty string when its value is missing, because a recycled
        // holder still shows the text of the row it displayed before.
        final GroupArticlesBean bean = dataList.get(position);
        //标题
        if (!StringUtils.isEmpty(bean.getTitle())) {
            holder.binding.dayWatchTitle.setText(bean.getTitle());
        } else {
            holder.binding.dayWatchTitle.setText("");
        }

        //描述
        if (!StringUtils.isEmpty(bean.getSummary())) {
            holder.binding.summaryTv.setText(bean.getSummary());
        } else {
            holder.binding.summaryTv.setText("");
        }
        if (!StringUtils.isEmpty(bean.getAdd_time())) {
            holder.binding.timeTv.setText(TimeHandleUtils.getProcessedTime(bean.getAdd_time()));
        } else {
            holder.binding.timeTv.setText("");
        }
        // The source label and the no-permission tip are hidden for every row, whatever the bean
        // holds.
        holder.binding.sourceTv.setVisibility(View.GONE);
        holder.binding.noPermissionTipLinear.noPermissionTipLinear.setVisibility(View.GONE);

        // With no thumbnail URL the placeholder is set directly. With a URL, loading goes through
        // GlideUtils, and ic_error_img is passed along with it.
        if (!StringUtils.isEmpty(bean.getThumb_cdn_url())) {
            GlideUtils.loadImageView(context, bean.getThumb_cdn_url(), holder.binding.dayWatchThumbImg, R.mipmap.ic_error_img);
        } else {
            holder.binding.dayWatchThumbImg.setImageResource(R.mipmap.ic_image_placeholder);
        }

        // The listener field is read when the click happens, so a listener set after binding still
        // receives clicks. The bean passed to it is the one bound at this position.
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
        // Reports zero rows after setData(null), which leaves dataList null.
        return (dataList == null) ? 0 : dataList.size();
    }

    static class VideoContentVideoViewHolder extends RecyclerView.ViewHolder {
        ItemDayWatchVideoLayoutBinding binding;

        public VideoContentVideoViewHolder(ItemDayWatchVideoLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(GroupArticlesBean bean);
    }
}
