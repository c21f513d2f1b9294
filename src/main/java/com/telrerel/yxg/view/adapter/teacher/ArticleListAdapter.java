/*
 * Feeds a RecyclerView with article rows: a PDF layout for items whose media type is "pdf", a
 * video-style layout for every other item, and a single no-data row when the list is empty.
 * getItemCount and getItemViewType both test the same list, so the count of 1 for an empty list
 * matches view type 1. onCreateViewHolder inflates a data-binding layout for each type, and
 * onBindViewHolder routes each position to bindPdfItem or bindVideoItem. Taps on a row go to the
 * optional OnItemClickListener2 with the bound article, then to the SensorsData click tracker.
 */
package com.telrerel.yxg.view.adapter.teacher;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.databinding.ItemTeacherNullViewBinding;
import com.telrerel.yxg.databinding.ItemTeacherPdfBinding;
import com.telrerel.yxg.databinding.ItemTeacherVideoBinding;
import com.telrerel.yxg.databinding.NoDataColumnBinding;
import com.telrerel.yxg.module.bean.ArticleListBean;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.GlideUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

public class ArticleListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Stays null until setArticles is called, and addArticles needs it to be non-null.
     */
    private List<ArticleListBean> articles;
    /**
     * Used only for Glide thumbnail loads in bindVideoItem; inflation uses the parent's context
     * instead.
     */
    private Context context;
    /**
     * Optional; when null, row taps are only tracked.
     */
    private OnItemClickListener2 itemClickListener;

    public ArticleListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list itself rather than a copy, then redraws every row.
     */
    public void setArticles(List<ArticleListBean> articles) {
        this.articles = articles;
        notifyDataSetChanged();
    }

    /**
     * Appends onto the list given to setArticles, so that method must have run first with a list
     * that supports addAll; the whole list is redrawn rather than only the new range.
     */
    public void addArticles(List<ArticleListBean> list) {
        articles.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Returns the live list the adapter draws from, so edits to it show after the next notify.
     */
    public List<ArticleListBean> getArticles() {
        return articles;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The type numbers come from getItemViewType: 1 is the no-data row, 2 a video row and 3 a
        // PDF row.
        if (viewType == 2) {
            //视频
            ItemTeacherVideoBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.layout_itme_teacher_video, parent, false);
            return new VideoViewHolder(binding);
        } else if (viewType == 1) {
            //空布局
            NoDataColumnBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.no_data_column, parent, false);
            return new NoDataViewHolder(binding);
        } else if (viewType == 3) {
            //pdf
            ItemTeacherPdfBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.layout_itme_teacher_pdf, parent, false);
            return new PdfViewHolder(binding);
        } else {
            ItemTeacherNullViewBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.layout_itme_teacher_nullview, parent, false);
            return new NullViewHolder(binding);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from the list instead of read from the holder, and the instanceof
        // checks make sure the cast matches; nothing is bound for type 1.
        int itemViewType = getItemViewType(position);
        if (itemViewType == 2) {
            if (holder instanceof VideoViewHolder) {
                bindVideoItem((VideoViewHolder) holder, position);
            }

        } else if (itemViewType == 3) {
            if (holder instanceof PdfViewHolder) {
                bindPdfItem((PdfViewHolder) holder, articles.get(position));
            }
        }
    }

    /**
     * Each branch of the lock check sets both the lock view and the summary line limit, so a
     * recycled holder never keeps the previous row's state; a locked item shows at most 2 summary
     * lines and an open one up to 20.
     */
    private void bindPdfItem(PdfViewHolder holder, ArticleListBean article) {
        if (article.getAccess_deny() == 1) {
            holder.binding.lockedView.setVisibility(View.VISIBLE);
            holder.binding.summaryText.setMaxLines(2);
        } else {
            holder.binding.summaryText.setMaxLines(20);
            holder.binding.lockedView.setVisibility(View.GONE);
        }

        // An empty summary hides its view entirely, while the fields below are only cleared and
        // keep their space.
        if (com.telrerel.lib_common.util.strings.StringUtils2.isEmpty(article.getSummary())) {
            holder.binding.summaryText.setVisibility(View.GONE);
        } else {
            holder.binding.summaryText.setVisibility(View.VISIBLE);
            holder.binding.summaryText.setText(article.getSummary());
        }
        // File name, size, time and category are written when non-empty and cleared otherwise.
        if (!com.telrerel.lib_common.util.strings.StringUtils2.isEmpty(article.getFile_name())) {
            holder.binding.fileNameText.setText(article.getFile_name());
        } else {
            holder.binding.fileNameText.setText("");
        }
        if (!com.telrerel.lib_common.util.strings.StringUtils2.isEmpty(article.getFile_size())) {
            holder.binding.fileSizeText.setText(article.getFile_size());
        } else {
            holder.binding.fileSizeText.setText("");
        }
        if (!com.telrerel.lib_common.util.strings.StringUtils2.isEmpty(article.getAdd_time())) {
            holder.binding.timeText.setText(
                    com.telrerel.lib_common.util.strings.DateFormatter.formatTime(
                            article.getAdd_time()
                    )
            );
        } else {
            holder.binding.timeText.setText("");
        }
        if (!com.telrerel.lib_common.util.strings.StringUtils2.isEmpty(article.getCategory_name())) {
            holder.binding.categoryText.setText(
                    article.getCategory_name()
            );
        } else {
            holder.binding.categoryText.setText("");
        }

        // The listener is replaced on every bind and captures this bind's article, so a tap on a
        // recycled row reports the item it currently shows.
        holder.binding.itemLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(article, view);
                }
                // Tracking runs after the callback whether or not a listener is set.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

    }


    /**
     * Reads its article by position, unlike bindPdfItem, which is handed one. Title, summary and
     * thumbnail are hidden when empty, while time and category are only cleared.
     */
    private void bindVideoItem(VideoViewHolder holder, int position) {
        ArticleListBean article = articles.get(position);
        // hiddenView is set to gone on every bind and is never shown here.
        holder.binding.hiddenView.setVisibility(View.GONE);
        if (!com.telrerel.lib_common.util.strings.StringUtils2.isEmpty(article.getTitle())) {
            holder.binding.titleText.setVisibility(View.VISIBLE);
            holder.binding.titleText.setText(
                    article.getTitle()
            );
        } else holder.binding.titleText.setVisibility(View.GONE);

        if (!com.telrerel.lib_common.util.strings.StringUtils2.isEmpty(article.getSummary())) {
            holder.binding.summaryText.setVisibility(View.VISIBLE);
            holder.binding.summaryText.setText(
                    article.getSummary()
            );
        } else holder.binding.summaryText.setVisibility(View.GONE);

        if (!com.telrerel.lib_common.util.strings.StringUtils2.isEmpty(article.getThumb_cdn_url())) {
            holder.binding.thumbImage.setVisibility(View.VISIBLE);
            GlideUtils.loadImageView(
                    context,
                    article.getThumb_cdn_url(),
                    holder.binding.thumbImage,
                    R.mipmap.ic_error_img
            );
        } else {
            holder.binding.thumbImage.setVisibility(View.GONE);
        }
        if (!com.telrerel.lib_common.util.strings.StringUtils2.isEmpty(article.getAdd_time())) {
            holder.binding.timeText.setText(
                    com.telrerel.lib_common.util.strings.DateFormatter.formatTime(
                            article.getAdd_time()
                    )
            );
        } else {
            holder.binding.timeText.setText("");
        }
        if (!com.telrerel.lib_common.util.strings.StringUtils2.isEmpty(article.getCategory_name())) {
            holder.binding.categoryText.setText(
                    article.getCategory_name()
            );
        } else {
            holder.binding.categoryText.setText("");
        }

        // Exactly one of the locked overlay and the unlocked view is visible: the locked one when
        // access_deny is 1, the unlocked one for any other value, such as 0.
        if (article.getAccess_deny() == 1) {
            holder.binding.lockedLayout.container.setVisibility(View.VISIBLE);
            holder.binding.unlockedView.setVisibility(View.GONE);
        } else {
            holder.binding.lockedLayout.container.setVisibility(View.GONE);
            holder.binding.unlockedView.setVisibility(View.VISIBLE);
        }

        // Same pattern as the PDF row: a fresh listener on each bind holds this row's article.
        holder.binding.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(article, view);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns 1 instead of 0 for an empty list, so the no-data row from getItemViewType still
        // appears.
        if (!com.telrerel.lib_common.util.text.StringUtils.isEmpty(articles) && articles != null) {
            return articles.size();
        } else {
            return 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Returns 1 for an empty list, matching the single row counted by getItemCount.
        if (com.telrerel.lib_common.util.text.StringUtils.isEmpty(articles) || articles == null || articles.size() == 0) {
            return 1;
        }
        // Only the exact lower-case string "pdf" selects the PDF layout; any other media type,
        // such as "video" or "PDF", falls to type 2.
        if (articles.get(position).getMedia_type().equals("pdf")) {
            return 3;
        } else {
            return 2;
        }
    }

    /**
     * Replaces any earlier listener; rows bound earlier also use the new one, because their click
     * handlers read the field at tap time.
     */
    public void setOnItemClickListener(OnItemClickListener2 listener) {
        this.itemClickListener = listener;
    }

    /**
     * Keeps the binding so the bind methods can reach views directly by id.
     */
    static class VideoViewHolder extends RecyclerView.ViewHolder {
        ItemTeacherVideoBinding binding;

        public VideoViewHolder(ItemTeacherVideoBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    static class PdfViewHolder extends RecyclerView.ViewHolder {
        ItemTeacherPdfBinding binding;

        public PdfViewHolder(ItemTeacherPdfBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    static class NoDataViewHolder extends RecyclerView.ViewHolder {
        NoDataColumnBinding binding;

        public NoDataViewHolder(NoDataColumnBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    static class NullViewHolder extends RecyclerView.ViewHolder {
        ItemTeacherNullViewBinding binding;

        public NullViewHolder(ItemTeacherNullViewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Receives the article bound to the tapped row and the clicked view.
     */
    public interface OnItemClickListener2 {
        void onItemClick(ArticleListBean item, View view);
    }
}
