/*
 * Shows a user's collected articles as a RecyclerView list with three row kinds: PDF rows, video
 * rows, and one placeholder row when there are no articles. getItemCount and getItemViewType both
 * check for an empty list, so an empty adapter reports one row of type 1. onCreateViewHolder
 * inflates a data-binding layout for each type, and onBindViewHolder fills only the PDF and video
 * holders from the article at that position. Rows forward clicks to a single
 * OnArticleClickListener with the clicked article and view. The list itself is supplied through
 * setArticles and extended through addArticles.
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
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.lib_common.util.strings.StringUtils2;
import com.telrerel.yxg.databinding.ItemTeacherNullViewBinding;
import com.telrerel.yxg.databinding.ItemTeacherPdfBinding;
import com.telrerel.yxg.databinding.ItemTeacherVideoBinding;
import com.telrerel.yxg.databinding.NoDataColumnBinding;
import com.telrerel.yxg.module.bean.CollectionArticleBean;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.GlideUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

public class CollectionArticleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private OnArticleClickListener clickListener;
    private Context context;
    /**
     * Holds the caller's list as given, with no copy, and stays null until setArticles is called;
     * getArticles and addArticles work on this same instance.
     */
    private List<CollectionArticleBean> articles;

    public CollectionArticleAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The type is computed again here instead of read from the holder. Only types 3 (PDF) and
        // 2 (video) are bound. The type-1 placeholder inflates no_data_column and shows nothing
        // from the data, so it passes through the switch without binding.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case 3:
                if (holder instanceof PdfViewHolder) {
                    bindPdfItem((PdfViewHolder) holder, articles.get(position));
                }
                break;
            case 2:
                if (holder instanceof VideoViewHolder) {
                    bindVideoItem((VideoViewHolder) holder, position);
                }
                break;
        }
    }

    /**
     * 绑定PDF项目
     */
    private void bindPdfItem(PdfViewHolder holder, CollectionArticleBean article) {
        // A value of exactly 1 marks the article as denied. The deny overlay is then shown and the
        // summary is cut to 2 lines; otherwise it may run to 20 lines. Both branches set both
        // views, so a recycled holder never keeps the previous row's state.
        if (article.getAccess_deny() == 1) {
            holder.binding.accessDenyView.setVisibility(View.VISIBLE);
            holder.binding.summaryText.setMaxLines(2);
        } else {
            holder.binding.summaryText.setMaxLines(20);
            holder.binding.accessDenyView.setVisibility(View.GONE);
        }
        // The summary is hidden rather than blanked when it is empty, so the row collapses that
        // space.
        if (!StringUtils2.isEmpty(article.getSummary())) {
            holder.binding.summaryText.setVisibility(View.VISIBLE);
            holder.binding.summaryText.setText(article.getSummary());
        } else {
            holder.binding.summaryText.setVisibility(View.GONE);
        }

        // Title, size, time and category are set only when non-empty. Otherwise the view is
        // cleared, so a reused holder shows nothing of the previous article.
        if (!StringUtils2.isEmpty(article.getTitle())) {
            holder.binding.titleText.setText(article.getTitle());
        } else {
            holder.binding.titleText.setText("");
        }
        if (!StringUtils2.isEmpty(article.getFile_size())) {
            holder.binding.fileSizeText.setText(article.getFile_size());
        } else {
            holder.binding.fileSizeText.setText("");
        }
        if (!StringUtils2.isEmpty(article.getAdd_time())) {
            holder.binding.timeText.setText(
                    DateFormatter.formatDate(article.getAdd_time()));
        } else {
            holder.binding.timeText.setText("");
        }
        if (!StringUtils2.isEmpty(article.getCategory_name())) {
            holder.binding.categoryText.setText(article.getCategory_name());
        } else {
            holder.binding.categoryText.setText("");
        }
        // The listener is set again on every bind so that the lambda captures this position's
        // article. A recycled holder would otherwise report the article it was first bound to.
        holder.binding.itemLayout.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onArticleClick(article, v);
            }
            // Click tracking runs after the listener, and it runs even when no listener is set.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * 绑定视频项目
     */
    private void bindVideoItem(VideoViewHolder holder, int position) {
        // Unlike the PDF path, which receives the article from onBindViewHolder, this method looks
        // the article up itself, so the position must be valid for the current list.
        CollectionArticleBean article = articles.get(position);

        // The tag view is always hidden for collected videos, whatever the article holds.
        holder.binding.tagView.setVisibility(View.GONE);

        // 标题
        if (!StringUtils2.isEmpty(article.getTitle())) {
            holder.binding.titleText.setVisibility(View.VISIBLE);
            holder.binding.titleText.setText(article.getTitle());
        } else {
            holder.binding.titleText.setVisibility(View.GONE);
        }

        // 摘要
        if (!StringUtils2.isEmpty(article.getSummary())) {
            holder.binding.summaryText.setVisibility(View.VISIBLE);
            holder.binding.summaryText.setText(article.getSummary());
        } else {
            holder.binding.summaryText.setVisibility(View.GONE);
        }

        // 封面图片
        if (!StringUtils2.isEmpty(article.getThumb_cdn_url())) {
            holder.binding.coverImage.setVisibility(View.VISIBLE);
            // A cover that fails to load falls back to ic_error_img. With no URL at all, the image
            // view is hidden instead.
            GlideUtils.loadImageView(context, article.getThumb_cdn_url(),
                    holder.binding.coverImage, R.mipmap.ic_error_img);
        } else {
            holder.binding.coverImage.setVisibility(View.GONE);
        }

        // 添加时间
        if (!StringUtils2.isEmpty(article.getAdd_time())) {
            holder.binding.timeText.setText(DateFormatter.formatDate(article.getAdd_time()));
        } else {
            holder.binding.timeText.setText("");
        }

        // 分类名称
        if (!StringUtils2.isEmpty(article.getCategory_name())) {
            holder.binding.categoryText.setText(article.getCategory_name());
        } else {
            holder.binding.categoryText.setText("");
        }

        // 权限检查
        if (article.getAccess_deny()==1){
            holder.binding.accessDenyLayout.denyView.setVisibility(View.VISIBLE);
            holder.binding.accessibleView.setVisibility(View.GONE);
        }else{
            holder.binding.accessDenyLayout.denyView.setVisibility(View.GONE);
            holder.binding.accessibleView.setVisibility(View.VISIBLE);
        }

        // 点击事件
        holder.binding.itemLayout.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onArticleClick(article, v);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @Override
    public int getItemCount() {
        int count;
        // An empty or missing list still counts as one row, so the placeholder can be shown. For
        // example, an empty list gives a count of 1, and a list of 4 gives 4.
        if (StringUtils.isEmpty(articles) || articles == null) {
            count = 1;
        } else {
            count = articles.size();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // Maps each row to a type. With no data, the type is 1. A media type equal to "pdf"
        // (case-sensitive) gives 3. Any other media type, such as "video" or "audio", gives 2. The
        // media type must be non-null for this comparison.
        if (StringUtils.isEmpty(articles) || articles == null || articles.size() == 0) {
            return 1;
        } else if (articles.get(position).getMedia_type().equals("pdf")){
            return 3;
        }else{
            return 2;
        }
    }

    public interface OnArticleClickListener {
        void onArticleClick(CollectionArticleBean article, View view);
    }

    public void setOnArticleClickListener(OnArticleClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Replaces the list reference and rebinds every row. Passing an empty list switches the
     * adapter to the single placeholder row.
     */
    public void setArticles(List<CollectionArticleBean> articles) {
        this.articles = articles;
        notifyDataSetChanged();
    }

    /**
     * Appends into the list already held, so setArticles must have been called first with a
     * modifiable list. The whole list is then rebound rather than only the new range.
     */
    public void addArticles(List<CollectionArticleBean> articles) {
        this.articles.addAll(articles);
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, so any change a caller makes shows up on the next bind.
     */
    public List<CollectionArticleBean> getArticles() {
        return articles;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 2 uses the video layout, 1 the no-data layout, and 3 the PDF layout. Any other
        // value falls through to the null-view layout.
        if (viewType == 2) {
            ItemTeacherVideoBinding ivb = DataBindingUtil
                    .inflate(
                            LayoutInflater.from(parent.getContext()),
                            R.layout.layout_itme_teacher_video,
                            parent,
                            false
                    );
            return new VideoViewHolder(ivb);
        } else if (viewType == 1) {
            NoDataColumnBinding mb = DataBindingUtil
                    .inflate(
                            LayoutInflater.from(parent.getContext()),
                            R.layout.no_data_column,
                            parent,
                            false
                    );
            return new NoDataViewHolder(mb);
        } else if (viewType == 3) {
            ItemTeacherPdfBinding itb = DataBindingUtil
                    .inflate(
                            LayoutInflater.from(parent.getContext()),
                            R.layout.layout_itme_teacher_pdf,
                            parent,
                            false
                    );
            return new PdfViewHolder(itb);
        } else {
            ItemTeacherNullViewBinding itb = DataBindingUtil
                    .inflate(
                            LayoutInflater.from(parent.getContext()),
                            R.layout.layout_itme_teacher_nullview,
                            parent,
                            false
                    );
            return new NullViewHolder(itb);
        }
    }

    static class NullViewHolder extends RecyclerView.ViewHolder {

        ItemTeacherNullViewBinding binding;

        public NullViewHolder(@NonNull ItemTeacherNullViewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    static class VideoViewHolder extends RecyclerView.ViewHolder {

        ItemTeacherVideoBinding binding;
        public VideoViewHolder(@NonNull ItemTeacherVideoBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    static class PdfViewHolder extends RecyclerView.ViewHolder {

        ItemTeacherPdfBinding binding;

        public PdfViewHolder(@NonNull ItemTeacherPdfBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    static class NoDataViewHolder extends RecyclerView.ViewHolder {

        NoDataColumnBinding binding;

        public NoDataViewHolder(@NonNull NoDataColumnBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

}
