/*
 * Lists groups of collected articles. Each row holds a group title and a nested vertical
 * RecyclerView of that group's articles, backed by CourseRightListAdapter. A group with more than
 * 3 articles gets an expand button. Its open or closed state is stored on the group bean itself,
 * so the state survives recycling and rebinding. Clicks on an inner article reach
 * OnGroupArticleClickListener with the article's index inside its group and the article bean.
 */
package com.telrerel.yxg.view.adapter.collection;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.util.android.DensityUtils;
import com.telrerel.yxg.module.bean.CourseVideoListBean;
import com.telrerel.yxg.module.bean.GroupArticlesBean;
import com.telrerel.yxg.prod.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class CollectionGroupAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Starts as an empty list, so the adapter can report zero rows before setGroups is called.
     */
    private List<CourseVideoListBean> groups = new ArrayList<>();
    private OnGroupArticleClickListener clickListener;

    public CollectionGroupAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createGroupViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindGroupViewHolder((GroupViewHolder) holder, position);
    }

    public GroupViewHolder createGroupViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.course_right_title_recyclerview, parent, false);
        return new GroupViewHolder(view);
    }

    public void bindGroupViewHolder(GroupViewHolder holder, int position) {
        // The first group gets 16dp of top padding and every later group gets 24dp. Setting the
        // padding in both branches resets recycled holders.
        if (position == 0) {
            holder.titleText.setPadding(
                    DensityUtils.dpToPx(0), DensityUtils.dpToPx(16),
                    DensityUtils.dpToPx(0), DensityUtils.dpToPx(0));
        } else {
            holder.titleText.setPadding(
                    DensityUtils.dpToPx(0), DensityUtils.dpToPx(24),
                    DensityUtils.dpToPx(0), DensityUtils.dpToPx(0));
        }
        holder.titleText.setText(groups.get(position).getGroup_name());
        List<GroupArticlesBean> articles = groups.get(position).getGroup_articles();

        CourseVideoListBean group = groups.get(position);
        // A new inner adapter and layout manager are built on every bind. This replaces whatever a
        // recycled holder showed before.
        CourseRightListAdapter rightListAdapter = new CourseRightListAdapter(context, articles);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        linearLayoutManager.setAutoMeasureEnabled(true);
        holder.articleList.setLayoutManager(linearLayoutManager);
        holder.articleList.setAdapter(rightListAdapter);
        rightListAdapter.setOnItemClickListener(new CourseRightListAdapter.OnArticleClickListener() {
            @Override
            public void onArticleClick(int position) {
                GroupArticlesBean articlesBean = articles.get(position);
                if (clickListener != null) {
                    clickListener.onArticleClick(position, articlesBean);
                }
            }
        });

        // The button appears only for more than 3 articles. For 3 or fewer, setExpanded is never
        // called on the inner adapter here, so the inner adapter's own default applies.
        if (articles.size() > 3) {
            rightListAdapter.setExpanded(group.isExpanded());
            updateExpandButton(holder, rightListAdapter, group, articles.size());
            holder.expandButton.setVisibility(View.VISIBLE);
        } else {
            holder.expandButton.setVisibility(View.GONE);
        }

        // The click handler is attached even when the button is hidden. It works from the group
        // and adapter captured in this bind.
        holder.expandButton.setOnClickListener(v -> {
            toggleExpand(holder, rightListAdapter, group, articles.size());
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * Flips the stored state into the inner adapter first, then copies the adapter's expanded
     * field back onto the group. The adapter's value is what gets persisted.
     */
    private void toggleExpand(GroupViewHolder holder, CourseRightListAdapter adapter, CourseVideoListBean group, int articleCount) {
        boolean isExpanded = group.isExpanded();
        adapter.setExpanded(!isExpanded);
        group.setExpanded(adapter.expanded);
        updateExpandButton(holder, adapter, group, articleCount);
    }

    private void updateExpandButton(GroupViewHolder holder, CourseRightListAdapter adapter, CourseVideoListBean group, int articleCount) {
        if (group.isExpanded()) {
            holder.expandButton.setText(context.getString(R.string.str_course_close));
            holder.expandButton.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getDrawable(R.mipmap.icon_arrow_grey_up), null);
        } else {
            // When collapsed, the button shows the full article count and a down arrow. For
            // example, with 7 articles, "7" is formatted into str_course_expend.
            String expandText = String.format(context.getString(R.string.str_course_expend), String.valueOf(articleCount));
            holder.expandButton.setText(expandText);
            holder.expandButton.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getDrawable(R.mipmap.icon_arrow_grey_down), null);
        }
    }

    @Override
    public int getItemCount() {
        // Guards against setGroups(null) as well as the initial empty list.
        return groups == null ? 0 : groups.size();
    }

    public void setGroups(List<CourseVideoListBean> groups) {
        this.groups = groups;
        notifyDataSetChanged();
    }

    public interface OnGroupArticleClickListener {
        void onArticleClick(int position, GroupArticlesBean articlesBean);
    }

    public void setOnGroupArticleClickListener(OnGroupArticleClickListener listener) {
        this.clickListener = listener;
    }

    class GroupViewHolder extends RecyclerView.ViewHolder {
        TextView expandButton;
        TextView titleText;
        RecyclerView articleList;

        public GroupViewHolder(@NonNull View itemView) {
            super(itemView);
            expandButton = itemView.findViewById(R.id.expand_button);
            titleText = itemView.findViewById(R.id.txt_right_title);
            articleList = itemView.findViewById(R.id.recyclerview_title);
        }
    }
}
