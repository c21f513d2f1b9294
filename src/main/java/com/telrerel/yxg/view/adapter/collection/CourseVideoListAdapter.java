/*
 * Lists a course's videos and highlights the current one. A row is highlighted when its detail id
 * equals selectedId or its index equals selectedPosition. updateVideos sets the list and the
 * position, and setSelectedId sets the id and clears the position to -1; each then rebinds every
 * row. Rows show a title, a cover or placeholder, a vote count shortened to units of ten thousand
 * with a "w" suffix, and try or lock icons. The video list stays null until updateVideos is
 * called, and getItemCount reports 0 until then.
 */
package com.telrerel.yxg.view.adapter.collection;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.util.strings.StringUtils2;
import com.telrerel.yxg.databinding.CourseVideoItemBinding;
import com.telrerel.yxg.module.bean.VideoContentBean;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.GlideUtils;
import com.telrerel.yxg.utils.market.NumberUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

/**
 * 课程视频Item adapter
 */
public class CourseVideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<VideoContentBean> videos;
    private OnVideoClickListener listener;
    /**
     * The initial value comes from the constructor's detailId; it is matched against each video's
     * detail id.
     */
    private String selectedId;
    /**
     * -1 matches no row index, so only selectedId decides the highlight.
     */
    private int selectedPosition = -1;
    private String label;

    public CourseVideoListAdapter(Context context, String detailId, String label) {
        this.context = context;
        this.selectedId = detailId;
        this.label = label;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        CourseVideoItemBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.item_course_video_list,
                parent,
                false
        );
        return new VideoViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        VideoContentBean video = videos.get(position);
        if (video != null) {
            // onCreateViewHolder only creates VideoViewHolder, so this cast holds for every row.
            VideoViewHolder viewHolder = (VideoViewHolder) holder;
            if (!StringUtils2.isEmpty(video.getTitle())) {
                viewHolder.binding.titleText.setText(video.getTitle());
            } else {
                // Text is cleared explicitly so a recycled row does not show an old title.
                viewHolder.binding.titleText.setText("");
            }
            if (!StringUtils2.isEmpty(video.getThumb_cdn_url())) {
                GlideUtils.loadImageView(context, video.getThumb_cdn_url(), viewHolder.binding.coverImage, R.mipmap.ic_error_img);
            } else {
                // Sets the placeholder directly so a reused row does not keep a previous cover.
                viewHolder.binding.coverImage.setImageResource(R.mipmap.ic_image_placeholder);
            }
            if (video.getVote_cnt() >= 10000) {
                // Dividing by 10000.0 keeps the fraction: 12345 becomes 1.2345, which
                // NumberUtils.format2 formats before "w" is appended.
                viewHolder.binding.voteCountText.setText(NumberUtils.format2(video.getVote_cnt() / 10000.0, 1, false) + "w");
            } else {
                // Counts below 10000 show as the plain integer, for example "9876".
                viewHolder.binding.voteCountText.setText(video.getVote_cnt() + "");
            }

            // Denied with a demo shows the try icon, denied without one shows the lock, and
            // otherwise both are hidden.
            if (video.getAccess_deny() == 1) {
                if (video.getExist_demo_url() == 1) {
                    viewHolder.binding.lockIcon.setVisibility(View.GONE);
                    viewHolder.binding.tryIcon.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.binding.lockIcon.setVisibility(View.VISIBLE);
                    viewHolder.binding.tryIcon.setVisibility(View.GONE);
                }
            } else {
                viewHolder.binding.lockIcon.setVisibility(View.GONE);
                viewHolder.binding.tryIcon.setVisibility(View.GONE);
            }
            viewHolder.binding.itemLayout.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onVideoClick(video, position);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });

            // Either match highlights the row. Both branches set a color because holders are
            // reused across positions.
            if (video.getDetail_id().equals(selectedId) || selectedPosition == position) {
                viewHolder.binding.itemLayout.setBackgroundColor(viewHolder.binding.itemLayout.getResources().getColor(R.color.color_assist_bg));
            } else {
                viewHolder.binding.itemLayout.setBackgroundColor(viewHolder.binding.itemLayout.getResources().getColor(R.color.white));
            }
        }
    }

    @Override
    public int getItemCount() {
        if (videos != null) {
            return videos.size();
        }
        return 0;
    }

    public void updateVideos(List<VideoContentBean> videos, int selectedPosition) {
        // Keeps the caller's list by reference.
        this.videos = videos;
        // The caller picks the index. Passing -1 leaves the highlight to selectedId alone.
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public void setSelectedId(String detailId) {
        selectedId = detailId;
        // Resetting the index makes the id the only match, so a previously chosen position stops
        // highlighting.
        selectedPosition = -1;
        notifyDataSetChanged();
    }

    public void setOnVideoClickListener(OnVideoClickListener listener) {
        this.listener = listener;
    }

    public interface OnVideoClickListener {
        void onVideoClick(VideoContentBean video, int position);
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {
        CourseVideoItemBinding binding;

        public VideoViewHolder(CourseVideoItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
