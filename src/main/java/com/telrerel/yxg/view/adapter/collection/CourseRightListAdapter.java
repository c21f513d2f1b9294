/*
 * Shows a list of articles, limited to the first three rows until it is expanded. getItemCount
 * reads the expanded flag. setExpanded changes that flag and reports the rows from index 3 onward
 * as inserted or removed, so RecyclerView updates only that range instead of rebinding every row.
 * Each row shows a title, a thumbnail, a try icon or a lock icon chosen from the access flags, and
 * a capped vote count. Taps pass the row position to the listener.
 */
package com.telrerel.yxg.view.adapter.collection;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.util.strings.StringUtils2;
import com.telrerel.yxg.module.bean.GroupArticlesBean;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.GlideUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 该适配器适用于课程右侧列表数据列表显示
 */
public class CourseRightListAdapter extends RecyclerView.Adapter<CourseRightListAdapter.ArticleViewHolder> {
    /**
     * The constructor replaces this empty list with the caller's list, which is kept by reference;
     * getItemCount returns 0 if that list is null.
     */
    private List<GroupArticlesBean> articles = new ArrayList<>();
    private OnArticleClickListener listener;
    /**
     * Public, so other code can read it. Assigning it directly skips the insert and remove
     * notifications that setExpanded sends.
     */
    public boolean expanded = false;

    private Context context;

    public CourseRightListAdapter(Context context, List<GroupArticlesBean> articles) {
        this.context = context;
        this.articles = articles;
    }

    /**
     * 适配器展开状态
     *
     * @param expanded 布尔类型,true为展开,false未展开
     */
    public void setExpanded(boolean expanded) {
        // The flag must change before notifying, so getItemCount already returns the new count
        // when RecyclerView asks for it.
        this.expanded = expanded;
        if (expanded) {
            // With 8 articles, expanding inserts 5 rows at positions 3 to 7, and collapsing
            // removes the same 5.
            notifyItemRangeInserted(3, articles.size() - 3);
        } else {
            notifyItemRangeRemoved(3, articles.size() - 3);
        }
    }

    @NonNull
    @Override
    public ArticleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.course_right_list, parent, false);
        return new ArticleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ArticleViewHolder holder, int position) {
        GroupArticlesBean bean = articles.get(position);
        if (bean == null) {
            return;
        }
        // 设置文章标题
        holder.title.setText(articles.get(position).getTitle());

        // 加载文章缩略图
        if (!StringUtils2.isEmpty(bean.getThumb_cdn_url())) {
            // 如果缩略图链接不为空，加载图片url
            GlideUtils.loadImageView(context, bean.getThumb_cdn_url(), holder.thumb, R.mipmap.ic_error_img);
        } else {
            // Clears the image so a recycled holder does not keep the previous row's thumbnail.
            holder.thumb.setImageDrawable(null);
        }

        // Access denied with a demo shows the try icon, access denied without a demo shows the
        // lock, and any other value shows neither. Both icons are set in every branch because
        // holders are reused.
        if (bean.getAccess_deny() == 1) {
            if (bean.getExist_demo_url() == 1) {
                holder.tryIcon.setVisibility(View.VISIBLE);
                holder.lockIcon.setVisibility(View.GONE);
            } else {
                holder.tryIcon.setVisibility(View.GONE);
                holder.lockIcon.setVisibility(View.VISIBLE);
            }
        } else {
            holder.tryIcon.setVisibility(View.GONE);
            holder.lockIcon.setVisibility(View.GONE);
        }

        // 显示文章点赞数
        if (bean.getVote_cnt() > 19999) {
            // Counts above 19999 become fixed text: 20000 shows "19999+赞", while 19999 shows
            // "19999赞".
            holder.voteCount.setText("19999+赞");
        } else {
            holder.voteCount.setText(bean.getVote_cnt() + "赞");
        }

        // 设置点击监听器
        holder.container.setOnClickListener(v -> {
            if (listener != null) {
                // The position passed is the one captured when this row was bound.
                listener.onArticleClick(position);
            }
            // The tracking call runs whether or not a listener is set.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @Override
    public int getItemCount() {
        // 尚未设置列表信息
        if (articles == null) return 0;
        // 当未展开并且列表的数量大于3个
        if (!expanded && articles.size() > 3) {
            // 显示前三个item
            return 3;
        }
        // 否则显示全部item
        return articles.size();
    }

    public void setOnItemClickListener(OnArticleClickListener listener) {
        this.listener = listener;
    }

    public interface OnArticleClickListener {
        void onArticleClick(int position);
    }

    /**
     * Looks up each child view once per inflated row, so binding does not search the layout again.
     */
    class ArticleViewHolder extends RecyclerView.ViewHolder {
        LinearLayout container;
        TextView title;
        ImageView thumb;
        ImageView tryIcon;
        ImageView lockIcon;
        TextView voteCount;

        public ArticleViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.linear_ll);
            title = itemView.findViewById(R.id.text_teielt);
            thumb = itemView.findViewById(R.id.thumb_cdn);
            tryIcon = itemView.findViewById(R.id.see_try);
            lockIcon = itemView.findViewById(R.id.no_permission_lock);
            voteCount = itemView.findViewById(R.id.vote_cnt);
        }
    }
}
