/*
 * Shows short videos as cover cards with a title and a vote count, marking private videos with
 * either a try-watch icon or a lock icon. The adapter owns one videos list that setVideos replaces
 * and appendVideos extends, each ignoring empty input. Every card click hands its position and
 * that whole list to the VideoClickListener. getLastSourceId returns the source id of the last
 * loaded video.
 */
package com.telrerel.yxg.view.adapter.video;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.yxg.module.bean.ShortVideoBean;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.AvoidDoubleClickListener;
import com.telrerel.yxg.utils.GlideUtils;
import com.telrerel.yxg.utils.market.NumberUtils;

import java.util.ArrayList;

public class ShortVideoListAdapter extends RecyclerView.Adapter {
    private Context context;
    private boolean showPlayable;

    private ArrayList<ShortVideoBean> videos = new ArrayList<>();
    private VideoClickListener listener;


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only one view type is created, so every holder is a ShortVideoViewHolder.
        bindVideo((ShortVideoViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public interface VideoClickListener {
        void onVideoClick(int position, ArrayList<ShortVideoBean> data);
    }

    public ShortVideoListAdapter(Context context, boolean showPlayable) {
        this.context = context;
        this.showPlayable = showPlayable;
    }

    public ShortVideoViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.rc_short_video_list_item, parent, false);
        return new ShortVideoViewHolder(view);
    }

    public void bindVideo(ShortVideoViewHolder holder, final int position) {
        ShortVideoBean data = videos.get(position);

        GlideUtils.loadImageView(this.context, data.getThumb_cdn_url(), holder.coverImage);
        //私有，0表示公开，1表示私有
        if (data.getAccess_deny() == 1) {
            //试看
            if (data.getExist_demo_url()==1){
                // A private video with a demo url shows the try icon and a private video without
                // one shows the lock, while public videos show neither.
                holder.tryIcon.setVisibility(View.VISIBLE);
                holder.lockIcon.setVisibility(View.GONE);
            }else {
                holder.tryIcon.setVisibility(View.GONE);
                holder.lockIcon.setVisibility(View.VISIBLE);
            }
        } else {
            holder.tryIcon.setVisibility(View.GONE);
            holder.lockIcon.setVisibility(View.GONE);
        }

        // Counts of 10000 or more are divided by 10000 and formatted by NumberUtils.format2 with a
        // w suffix. For example, 12345 becomes 1.2345 before formatting, while 9999 is shown as
        // 9999.
        if (data.getVote_cnt() >= 10000) {
            double d = (double) data.getVote_cnt();
            double p = 10000d;
            double v = d / p;
            String s = NumberUtils.format2(v, 1, false);
            holder.likeNum.setText(s + "w");
        } else {
            holder.likeNum.setText(String.valueOf(data.getVote_cnt()));
        }

        holder.nameText.setText(data.getTitle());

        // The click passes the position captured at bind time and the adapter's own list, not a
        // copy.
        holder.root.setOnClickListener(new AvoidDoubleClickListener() {
            @Override
            public void onAvoidDoubleClick(View v) {
                listener.onVideoClick(position, videos);
            }
        });

    }

    public void setVideos(ArrayList<ShortVideoBean> data) {
        // An empty or null list is ignored, leaving the current videos in place. Otherwise the
        // given list is stored by reference, so later appends also grow the caller's list.
        if (StringUtils.isEmpty(data)) {
            return;
        }
        videos = data;
        notifyDataSetChanged();
    }

    public void appendVideos(ArrayList<ShortVideoBean> data) {
        if (StringUtils.isEmpty(data)) {
            return;
        }
        videos.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    public void setListener(VideoClickListener listener) {
        this.listener = listener;
    }

    /**
     * Looks up the card views once per holder, so bindVideo does not search the layout on each
     * bind.
     */
    public static class ShortVideoViewHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout root;
        public ImageView lockIcon;
        public ImageView tryIcon;
        public ImageView coverImage;
        public TextView nameText;
        public TextView likeNum;

        public ShortVideoViewHolder(@NonNull View itemView) {
            super(itemView);
            root = itemView.findViewById(R.id.cl_root);
            lockIcon = itemView.findViewById(R.id.iv_short_video_list_lock);
            tryIcon = itemView.findViewById(R.id.iv_short_video_list_try_see);
            coverImage = itemView.findViewById(R.id.iv_short_video_list_item);
            likeNum = itemView.findViewById(R.id.tv_short_video_like_num);
            nameText = itemView.findViewById(R.id.tv_short_video_name);
        }
    }

    /**
     * Reads the last loaded video, so at least one video must be present.
     */
    public String getLastSourceId() {
        String sid = videos.get(videos.size() - 1).getSource_id();
        return sid;
    }
}
