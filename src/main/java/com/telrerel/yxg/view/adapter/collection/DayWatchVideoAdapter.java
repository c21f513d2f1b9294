/*
 * Shows a feed of talk-show entries. Each entry has a title, an optional summary, a formatted feed
 * time, a category, and either a cover image or a lock panel. setTalkshows replaces the list,
 * appendTalkshows adds a page, and getTalkshows exposes the live list; both setTalkshows and
 * appendTalkshows trigger a full refresh. A tap sets the tracker's source fields, then passes the
 * bean to the listener.
 */
package com.telrerel.yxg.view.adapter.collection;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.util.strings.DateFormatter;
import com.telrerel.lib_common.util.strings.StringUtils2;
import com.telrerel.yxg.databinding.DayWatchItemBinding;
import com.telrerel.yxg.module.bean.TalkshowListBean;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.tracking.BaseTracker;
import com.telrerel.yxg.utils.GlideUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName : DayWatchVideoAdapter
 * @Description : 日更视频列表
 */
public class DayWatchVideoAdapter extends RecyclerView.Adapter<DayWatchVideoAdapter.DayWatchViewHolder> {
    /**
     * Starts as an empty ArrayList, so appendTalkshows works before any setTalkshows call. After
     * setTalkshows, appends modify the caller's list object.
     */
    private List<TalkshowListBean> talkshows = new ArrayList<>();
    private OnTalkshowClickListener listener;
    private Context context;

    public DayWatchVideoAdapter(Context context) {
        this.context = context;
    }

    public void setTalkshows(List<TalkshowListBean> talkshows) {
        this.talkshows = talkshows;
        // Every row is rebound, since the new list may differ in any position.
        notifyDataSetChanged();
    }

    public void appendTalkshows(List<TalkshowListBean> list) {
        talkshows.addAll(list);
        notifyDataSetChanged();
    }

    public List<TalkshowListBean> getTalkshows() {
        // Returns the held list itself. Changes made through it are not shown until the adapter is
        // notified.
        return talkshows;
    }

    @NonNull
    @Override
    public DayWatchVideoAdapter.DayWatchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        DayWatchItemBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.item_day_watch_video_layout,
                parent,
                false);
        return new DayWatchViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull DayWatchVideoAdapter.DayWatchViewHolder holder, int position) {
        // Declared final so the click lambda below can capture this row's bean.
        final TalkshowListBean talkshow = talkshows.get(position);
        if (!StringUtils2.isEmpty(talkshow.getTitle())) {
            holder.binding.titleText.setText(talkshow.getTitle());
        } else {
            holder.binding.titleText.setText("");
        }
        if (!StringUtils2.isEmpty(talkshow.getSummary())) {
            // Empty summaries use GONE, so the summary takes no space in the row.
            holder.binding.summaryText.setVisibility(View.VISIBLE);
            holder.binding.summaryText.setText(talkshow.getSummary());
        } else {
            holder.binding.summaryText.setVisibility(View.GONE);
        }
        if (!StringUtils2.isEmpty(talkshow.getFeed_time())) {
            // The raw feed time string goes to DateFormatter.formatTime, and the result is shown
            // as is.
            holder.binding.timeText.setText(DateFormatter.formatTime(talkshow.getFeed_time()));
        } else {
            holder.binding.timeText.setText("");
        }
        if (!StringUtils2.isEmpty(talkshow.getCategory_name())) {
            holder.binding.categoryText.setText(talkshow.getCategory_name());
        } else {
            holder.binding.categoryText.setText("");
        }
        // Only an access_deny value of 1 hides the cover and shows the lock panel. Any other value
        // shows the cover.
        if (talkshow.getAccess_deny() == 1) {
            holder.binding.lockLayout.container.setVisibility(View.VISIBLE);
            holder.binding.coverLayout.setVisibility(View.GONE);
        } else {
            holder.binding.lockLayout.container.setVisibility(View.GONE);
            holder.binding.coverLayout.setVisibility(View.VISIBLE);
            // The image load happens only for accessible rows, because locked rows hide the cover.
            if (!StringUtils2.isEmpty(talkshow.getThumb_cdn_url())) {
                GlideUtils.loadImageView(context, talkshow.getThumb_cdn_url(), holder.binding.coverImage, R.mipmap.ic_error_img);
            } else {
                // Uses a placeholder resource when there is no URL, so a reused row does not keep
                // an old cover.
                holder.binding.coverImage.setImageResource(R.mipmap.ic_image_placeholder);
            }
        }
        holder.binding.itemLayout.setOnClickListener(v -> {
            if (listener != null) {
                // Set only when a listener exists, and before the listener call, so the listener
                // sees these values.
                BaseTracker.sourcePage = "馆藏";
                BaseTracker.sourceEntrance = "日更视频";
                listener.onItemClick(talkshow);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @Override
    public int getItemCount() {
        return talkshows == null ? 0 : talkshows.size();
    }

    public void setOnItemClickListener(OnTalkshowClickListener listener) {
        this.listener = listener;
    }

    public interface OnTalkshowClickListener {
        void onItemClick(TalkshowListBean bean);
    }

    /**
     * Static, so it holds no reference to the adapter.
     */
    static class DayWatchViewHolder extends RecyclerView.ViewHolder {
        DayWatchItemBinding binding;

        public DayWatchViewHolder(DayWatchItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
