/*
 * Lists discovery groups in a RecyclerView with a single view type. Each row shows a group's
 * title, an optional description and a FindGridView filled by a new FindItemAdapter over that
 * group's items. The context is cast to Activity so it can be passed to FindItemAdapter, and the
 * GeneralDetailsController is passed to each item adapter unchanged.
 */
package com.telrerel.yxg.view.adapter.find;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.yxg.course.GeneralDetailsController;
import com.telrerel.yxg.module.bean.FindGroupBean;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.view.widget.recyclerview.FindGridView;

import java.util.List;

public class FindGroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<FindGroupBean> groups;
    private LayoutInflater inflater;
    private Activity activity;
    private GeneralDetailsController clickListener;
    public FindGroupAdapter(Context context, List<FindGroupBean> groups, GeneralDetailsController clickListener) {
        // Throws ClassCastException unless the context is an Activity.
        this.activity = (Activity) context;
        this.groups = groups;
        this.inflater = LayoutInflater.from(context);
        this.clickListener = clickListener;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FindGroupViewHolder(inflater.inflate(R.layout.item_find_group, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The groups list is used as given. When it is null, getItemCount reports 0, so this
        // method is never called.
        FindGroupBean group = groups.get(position);
        FindGroupViewHolder groupViewHolder = (FindGroupViewHolder) holder;
        bindGroup(groupViewHolder, group);
    }

    private void bindGroup(FindGroupViewHolder groupViewHolder, FindGroupBean group) {
        // A group with no items hides its title, summary and grid, leaving an empty row in place.
        if (CollectionUtils.isEmpty(group.getList())) {
            groupViewHolder.gridView.setVisibility(View.GONE);
            groupViewHolder.titleLayout.setVisibility(View.GONE);
            groupViewHolder.summary.setVisibility(View.GONE);
        } else {
            groupViewHolder.titleLayout.setVisibility(View.VISIBLE);
            groupViewHolder.title.setText(group.getName());
            // The summary is shown only when the description is non-empty. Otherwise it is hidden,
            // so a recycled row does not keep showing the previous group's text.
            if (!CollectionUtils.isEmpty(group.getDescription())){
                groupViewHolder.summary.setText(group.getDescription());
                groupViewHolder.summary.setVisibility(View.VISIBLE);
            }else{
                groupViewHolder.summary.setVisibility(View.GONE);
            }
            groupViewHolder.gridView.setVisibility(View.VISIBLE);
            // A new grid adapter is created on every bind and replaces the previous one on a
            // recycled grid.
            FindItemAdapter gridViewAdapter = new FindItemAdapter(activity, group.getList(), clickListener);
            groupViewHolder.gridView.setAdapter(gridViewAdapter);

        }
    }

    @Override
    public int getItemCount() {
        // A null group list counts as zero rows.
        return groups == null ? 0 : groups.size();
    }
    /**
     * Holds the view lookups once per inflated row so that binding does not repeat findViewById.
     */
    public static class FindGroupViewHolder extends RecyclerView.ViewHolder{
        TextView title,summary;
        FindGridView gridView;
        FrameLayout titleLayout;

        public FindGroupViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tvTitle);
            summary = itemView.findViewById(R.id.tv_summary);
            gridView = itemView.findViewById(R.id.gridView);
            titleLayout = itemView.findViewById(R.id.rc_find_title);
        }
    }
}
