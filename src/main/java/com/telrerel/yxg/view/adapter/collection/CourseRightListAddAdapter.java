/*
 * Shows a full, pageable list of articles using the same row rules as the collapsed list: title,
 * thumbnail, try or lock icon, and a capped vote count. setArticles swaps in a new list and
 * appendArticles adds a page to the current one. Both then trigger a full refresh. On a tap, the
 * tracker's source page and entrance fields are set first, and then the position and bean go to
 * the listener.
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
import com.telrerel.yxg.tracking.BaseTracker;
import com.telrerel.yxg.utils.GlideUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class CourseRightListAddAdapter extends RecyclerView.Adapter<CourseRightListAddAdapter.AddArticleViewHolder> {
    private List<GroupArticlesBean> articles = new ArrayList<>();
    private OnAddArticleClickListener listener;
    private Context context;

    public CourseRightListAddAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list by reference, so later appends modify that same object. It must be
     * mutable and non-null if appendArticles will follow.
     */
    public void setArticles(List<GroupArticlesBean> articles) {
        // Empties the list held until now, which may be the object a previous caller passed in.
        this.articles.clear();
        this.articles = articles;
        notifyDataSetChanged();
    }

    public void appendArticles(List<GroupArticlesBean> list) {
        // New items go at the end, and notifyDataSetChanged rebinds every row, not only the new
        // range.
        articles.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public AddArticleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.course_right_list_add, parent, false);
        return new AddArticleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AddArticleViewHolder holder, int position) {
        GroupArticlesBean bean = articles.get(position);
        if (bean == null) {
            return;
        }
        // 设置文章标题
        holder.title.setText(articles.get(position).getTitle());

        // 加载文章缩略图
        if (!StringUtils2.isEmpty(bean.getThumb_cdn_url())) {
            // 加载缩略图地址
            GlideUtils.loadImageView(context, bean.getThumb_cdn_url(), holder.thumb, R.mipmap.ic_error_img);
        } else {
            // Clears any image left from the row this holder showed before.
            holder.thumb.setImageDrawable(null);
        }

        // Same rule as the collapsed list: try icon for denied items with a demo, lock for denied
        // items without one, and neither otherwise.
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
            // For example, a count of 25000 shows as "19999+赞".
            holder.voteCount.setText("19999+赞");
        } else {
            holder.voteCount.setText(bean.getVote_cnt() + "赞");
        }

        holder.container.setOnClickListener(v -> {
            if (listener != null) {
                // Set only when a listener exists, and before it runs, so code reached from the
                // listener sees the new source values.
                BaseTracker.sourcePage = "馆藏";
                BaseTracker.sourceEntrance = "课程视频";
                // Passes the bean captured at bind time together with its position.
                listener.onArticleClick(position, bean);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * A null list, possible after setArticles(null), counts as 0 rows.
     */
    @Override
    public int getItemCount() {
        //没有的时候，返回0
        return articles == null ? 0 : articles.size();
    }

    public void setOnArticleClickListener(OnAddArticleClickListener listener) {
        this.listener = listener;
    }

    public interface OnAddArticleClickListener {
        void onArticleClick(int position, GroupArticlesBean articlesBean);
    }

    class AddArticleViewHolder extends RecyclerView.ViewHolder {
        LinearLayout container;
        TextView title;
        ImageView thumb;
        ImageView tryIcon;
        ImageView lockIcon;
        TextView voteCount;

        public AddArticleViewHolder(View itemView) {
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
