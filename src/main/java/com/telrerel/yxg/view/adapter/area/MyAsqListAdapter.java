/*
 * Shows completed survey results (code, grade, score) and, when built with canSelect, keeps one
 * tapped row as the single selection. setList replaces the data and clears the selection, and each
 * bind marks the selected row through the item view's selected state. getSelected reads the bean
 * back at the stored position, so callers get the current choice without tracking clicks
 * themselves.
 */
package com.telrerel.yxg.view.adapter.area;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.module.bean.SurveyResultBean;
import com.telrerel.yxg.prod.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 已做过的风险测评问卷；canSelect 时点一行即选中该问卷（单选）
 */
public class MyAsqListAdapter extends RecyclerView.Adapter<MyAsqListAdapter.AsqViewHolder> {
    private LayoutInflater inflater;
    private boolean canSelect;
    private List<SurveyResultBean> list = new ArrayList<>();
    /**
     * -1 means no row is selected; setList resets to it so an old index never points into a new
     * list.
     */
    private int selectedPos = -1;

    public MyAsqListAdapter(Context context, boolean canSelect) {
        inflater = LayoutInflater.from(context);
        this.canSelect = canSelect;
    }

    public void setList(List<SurveyResultBean> list) {
        this.list = list == null ? new ArrayList<>() : list;
        selectedPos = -1;
        notifyDataSetChanged();
    }

    /**
     * 未选中时为 null
     */
    public SurveyResultBean getSelected() {
        // The bounds check covers both -1 and an index left beyond a shorter list, returning null
        // in either case.
        return selectedPos >= 0 && selectedPos < list.size() ? list.get(selectedPos) : null;
    }

    @NonNull
    @Override
    public AsqViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AsqViewHolder(inflater.inflate(R.layout.item_my_asq, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AsqViewHolder holder, int position) {
        SurveyResultBean bean = list.get(position);
        holder.codeText.setText(bean.getCode());
        holder.gradeText.setText(bean.getGrade());
        // Only the integer part of the score is shown, so 87.6 displays as "87"; a null score
        // gives empty text rather than "null".
        holder.scoreText.setText(bean.getScore() == null ? "" : String.valueOf(bean.getScore().intValue()));
        holder.itemView.setSelected(position == selectedPos);
        holder.itemView.setOnClickListener(v -> {
            if (canSelect) {
                // The position is read at click time, not captured at bind time, so it stays
                // correct after items shift; the full refresh clears the old row's selected state
                // and sets the new one.
                selectedPos = holder.getAdapterPosition();
                notifyDataSetChanged();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class AsqViewHolder extends RecyclerView.ViewHolder {
        TextView codeText;
        TextView gradeText;
        TextView scoreText;

        AsqViewHolder(View itemView) {
            super(itemView);
            codeText = itemView.findViewById(R.id.tv_survey_code);
            gradeText = itemView.findViewById(R.id.tv_survey_grade);
            scoreText = itemView.findViewById(R.id.tv_survey_score);
        }
    }
}
