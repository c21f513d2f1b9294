/*
 * Lists the videos of a collection, each row showing title, cover, a vote count, a trial or lock
 * badge, and a tinted background for the item matching the current content ID. Data comes in
 * through setArticles, which replaces the list, or addArticles, which appends to it. setContentId
 * changes which row is tinted and resets selectedIndex to -1. A tap forwards the article and its
 * position to the registered listener, then rebinds every row so the tint reflects any change the
 * listener made, and finally reports the click to Sensors analytics.
 */
package com.telrerel.yxg.view.adapter.video;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.util.strings.StringUtils2;
import com.telrerel.yxg.databinding.LayoutItmeVideoCollectionBinding;
import com.telrerel.yxg.module.bean.GroupArticlesBean;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.GlideUtils;
import com.telrerel.yxg.utils.market.NumberUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the list of videos in a collection.
 */
public class VideoCollectionAdapter extends RecyclerView.Adapter<VideoCollectionAdapter.CollectionViewHolder> {

    private Context context;
    private List<GroupArticlesBean> articles = new ArrayList<>();
    private String contentId; // ID of the currently playing content
    private String source;
    /**
     * A value of -1 matches no position, so then only contentId decides the tint.
     */
    private int selectedIndex = -1; // index of the selected item
    private OnArticleClickListener listener;

    /**
     * A null contentId matches no row, since equals with a null argument returns false.
     */
    public VideoCollectionAdapter(Context context, String contentId, String source) {
        this.context = context;
        this.contentId = contentId;
        this.source = source;
    }

    @NonNull
    @Override
    public CollectionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutItmeVideoCollectionBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()), R.layout.layout_itme_video_collection, parent, false);
        return new CollectionViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull CollectionViewHolder holder, int position) {
        GroupArticlesBean article = articles.get(position);
        // Title
        if (!StringUtils2.isEmpty(article.getTitle())) {
            holder.binding.titleText.setText(article.getTitle());
        } else {
            holder.binding.titleText.setText("");
        }
        // Cover image
        if (!StringUtils2.isEmpty(article.getThumb_cdn_url())) {
            GlideUtils.loadImageView(context, article.getThumb_cdn_url(), holder.binding.coverImage, R.mipmap.ic_error_img);
        } else {
            holder.binding.coverImage.setImageResource(R.mipmap.ic_image_placeholder);
        }

        // Counts of 10000 and up are shown in units of ten thousand with a "w" suffix: 25300 gives
        // 2.53, passed to NumberUtils.format2 with 1 and false. The double cast matters, since
        // integer division would give 2 and drop the fraction.
        if (article.getVote_cnt() >= 10000) {
            holder.binding.voteCountText.setText(NumberUtils.format2((double) article.getVote_cnt() / 10000, 1, false) + "w");
        } else {
            // Smaller counts are shown as plain integers, so 9999 appears as "9999".
            holder.binding.voteCountText.setText(article.getVote_cnt() + "");

        }
        // Restricted content (access_deny 1) shows the trial badge when exist_demo_url is 1 and
        // the lock badge otherwise; both badges are set on every path so recycled rows are reset.
        if (article.getAccess_deny() == 1) {
            if (article.getExist_demo_url() == 1) {
                holder.binding.lockTag.setVisibility(View.GONE);
                holder.binding.trialTag.setVisibility(View.VISIBLE);
            } else {

                holder.binding.lockTag.setVisibility(View.VISIBLE);
                holder.binding.trialTag.setVisibility(View.GONE);
            }
        } else {
            holder.binding.lockTag.setVisibility(View.GONE);
            holder.binding.trialTag.setVisibility(View.GONE);
        }
        // Item click
        holder.binding.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onArticleClick(article, position);
                    // Rebinds all rows so the tint follows whatever the listener changed, such as
                    // a setContentId call; without a listener nothing is rebound.
                    notifyDataSetChanged();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Highlight the current content or the selected item
        if (article.getContent_id().equals(contentId) || selectedIndex == position) {
            holder.binding.itemLayout.setBackgroundColor(holder.binding.itemLayout.getResources().getColor(R.color.color_assist_bg));
        } else {
            holder.binding.itemLayout.setBackgroundColor(holder.binding.itemLayout.getResources().getColor(R.color.white));
        }
    }


    @Override
    public int getItemCount() {
        return articles.size();
    }

    /**
     * Replaces the data.
     *
     * @param articles data
     */
    public void setArticles(List<GroupArticlesBean> articles) {
        // Clears the list currently held unless it is the passed list, then keeps the passed list
        // by reference rather than copying it.
        if (this.articles != articles) {
            this.articles.clear();
        }
        this.articles = articles;
        notifyDataSetChanged();
    }

    /**
     * Appends data.
     */
    public void addArticles(List<GroupArticlesBean> articles) {
        // Adds to whatever list setArticles last stored, which may be the caller's own list.
        this.articles.addAll(articles);
        notifyDataSetChanged();
    }

    /**
     * Sets the current content ID and clears the selection.
     *
     * @param contentId content ID
     */
    public void setContentId(String contentId) {
        this.contentId = contentId;
        // With the selection reset, contentId alone decides the tint after the refresh.
        this.selectedIndex = -1;
        notifyDataSetChanged();
    }

    public List<GroupArticlesBean> getArticles() {
        // Returns the held list itself, not a copy.
        return articles;
    }

    public class CollectionViewHolder extends RecyclerView.ViewHolder {
        LayoutItmeVideoCollectionBinding binding;

        public CollectionViewHolder(LayoutItmeVideoCollectionBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public interface OnArticleClickListener {
        void onArticleClick(GroupArticlesBean article, int position);
    }

    public void setListener(OnArticleClickListener listener) {
        this.listener = listener;
    }
}
