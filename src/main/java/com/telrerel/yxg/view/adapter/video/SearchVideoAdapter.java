/*
 * Shows video search results in a RecyclerView, one row per SearchVideoList entry with cover,
 * title, course name and a trial or lock badge. setVideos replaces the list and keyword, and
 * appendVideos adds a further page and keyword; both rebind every row. onBindViewHolder colours
 * the first case-sensitive match of the current keyword in both the title and the course name with
 * the main theme colour. A row tap goes to the listener registered with setListener, if any, and
 * is then reported to the Sensors analytics click tracker.
 */
package com.telrerel.yxg.view.adapter.video;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.util.strings.StringUtils2;
import com.telrerel.yxg.databinding.ItemSearchVideoLayoutBinding;
import com.telrerel.yxg.module.bean.SearchVideoList;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.GlideUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for video search results; highlights the keyword in the title and course name.
 */
public class SearchVideoAdapter extends RecyclerView.Adapter<SearchVideoAdapter.SearchViewHolder> {

    private Context context;
    /**
     * Starts empty so appendVideos and getItemCount work before any setVideos call.
     */
    private List<SearchVideoList> videos = new ArrayList<>();
    /**
     * One keyword applies to the whole list, so the latest set or append call decides the
     * highlight for every row, including rows bound earlier.
     */
    private String keyword;
    private OnVideoClickListener listener;

    public SearchVideoAdapter(Context context) {
        this.context = context;
    }

    public void setVideos(List<SearchVideoList> videos, String keyword) {
        // Keeps the passed list itself, not a copy, so later appendVideos calls add their items to
        // the caller's list.
        this.videos = videos;
        this.keyword = keyword;
        // A full refresh is needed because the keyword may have changed for rows already on
        // screen.
        notifyDataSetChanged();
    }

    /**
     * Appends data.
     */
    public void appendVideos(List<SearchVideoList> videos, String keyword) {
        this.videos.addAll(videos);
        this.keyword = keyword;
        // Rebinds all rows rather than only the inserted range, since the new keyword also
        // recolours earlier rows.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public SearchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemSearchVideoLayoutBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.item_search_video_layout,
                parent,
                false
        );
        return new SearchViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull SearchViewHolder holder, int position) {
        SearchVideoList video = videos.get(position);
        // Null entries are skipped without touching the row's views.
        if (video == null) {
            return;
        }
        // Title with highlighted keyword
        if (!StringUtils2.isEmpty(video.getTitle())) {
            String content = video.getTitle();
            // Only the first occurrence is coloured, and matching is case-sensitive: for the title
            // "Intro to Java" and keyword "Java", indexOf gives 9 and length 4, so the span covers
            // characters 9 up to 13.
            if (!StringUtils2.isEmpty(keyword) && content != null && content.contains(keyword)) {
                String string = keyword;
                int indexOfSub = content.indexOf(string);
                int length = string.length();
                SpannableString spannableString = new SpannableString(content);
                // The colour resource is read as a string and parsed by Color.parseColor, so it
                // must resolve to a form that method accepts, such as #RRGGBB;
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from spreading to text inserted at its
                // edges.
                spannableString.setSpan(
                        new ForegroundColorSpan(Color.parseColor(context.getString(R.color.color_main_theme))),
                        indexOfSub, indexOfSub + length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.binding.titleText.setText(spannableString);
            } else {
                holder.binding.titleText.setText(content);
            }
        } else {
            // Cleared explicitly because the holder is recycled and may still show an earlier
            // title.
            holder.binding.titleText.setText("");
        }

        // The cover is loaded only for a non-empty URL. Otherwise the error image is shown.
        if (!StringUtils2.isEmpty(video.getThumb_cdn_url())) {
            GlideUtils.loadImageView(context, video.getThumb_cdn_url(), holder.binding.coverImage, R.mipmap.ic_error_img);
        } else {
            holder.binding.coverImage.setImageResource(R.mipmap.ic_error_img);
        }
        // An access_deny of 1 marks restricted content: a non-empty demo_url shows the trial
        // badge, otherwise the lock badge, and any other value hides both. Every branch sets both
        // badges, so a recycled row never keeps the previous item's badge.
        if (video.getAccess_deny() == 1) {
            if (!StringUtils2.isEmpty(video.getDemo_url())) {
                holder.binding.trialTag.setVisibility(View.VISIBLE);
                holder.binding.lockTag.setVisibility(View.GONE);
            } else {
                holder.binding.trialTag.setVisibility(View.GONE);
                holder.binding.lockTag.setVisibility(View.VISIBLE);
            }
        } else {
            holder.binding.trialTag.setVisibility(View.GONE);
            holder.binding.lockTag.setVisibility(View.GONE);
        }

        // Course name with highlighted keyword
        if (!StringUtils2.isEmpty(video.getCourse_name())) {

            String title = video.getCourse_name();
            // Same first-match, case-sensitive highlighting as the title above.
            if (!StringUtils2.isEmpty(keyword) && title != null && title.contains(keyword)) {
                String string = keyword;
                int indexOfSub = title.indexOf(string);
                int length = string.length();
                SpannableString spannableString = new SpannableString(title);
                spannableString.setSpan(
                        new ForegroundColorSpan(Color.parseColor(context.getString(R.color.color_main_theme))),
                        indexOfSub, indexOfSub + length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.binding.courseNameText.setText(spannableString);
            } else {
                holder.binding.courseNameText.setText(video.getCourse_name());
            }
        } else {
            holder.binding.courseNameText.setText("");
        }
        // Item click
        holder.binding.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onVideoClick(video);
                }
                // Tracking runs whether or not a listener is registered.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns 0 when setVideos has stored a null list.
        return videos == null ? 0 : videos.size();
    }

    public void setListener(OnVideoClickListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps the data binding so onBindViewHolder reaches the row's views directly.
     */
    static class SearchViewHolder extends RecyclerView.ViewHolder {
        ItemSearchVideoLayoutBinding binding;

        public SearchViewHolder(@NonNull ItemSearchVideoLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Receives the tapped search result; registered through setListener.
     */
    public interface OnVideoClickListener {
        void onVideoClick(SearchVideoList video);
    }
}
