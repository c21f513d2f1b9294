/*
 * Lists the options of one survey question and stores the tapped option's op as that question's
 * value, so the answer lives on the question bean itself. The highlight is recomputed on every
 * bind by comparing each option's op with that value, which keeps the choice single.
 */
package com.telrerel.yxg.view.adapter.area;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.module.bean.SurveyContentBean;
import com.telrerel.yxg.prod.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 风险测评当前题目的选项；点选项把它的 op 记为该题的答案
 */
public class NewAsqAdapter extends RecyclerView.Adapter<NewAsqAdapter.OptionViewHolder> {
    private LayoutInflater inflater;
    private SurveyContentBean.QuestionsBean questionBean;
    private List<SurveyContentBean.OptionsBean> options = new ArrayList<>();

    public NewAsqAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setQuestionBean(SurveyContentBean.QuestionsBean questionBean) {
        this.questionBean = questionBean;
        // A null question or a null options list yields zero rows, so onBindViewHolder is never
        // reached with a null question.
        options = questionBean == null || questionBean.getOptions() == null ? new ArrayList<>() : questionBean.getOptions();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public OptionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new OptionViewHolder(inflater.inflate(R.layout.item_asq_option, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull OptionViewHolder holder, int position) {
        SurveyContentBean.OptionsBean option = options.get(position);
        holder.optionText.setText(option.getTitle());
        // An option whose op is null is never shown selected, even when the question's value is
        // also null.
        holder.itemView.setSelected(option.getOp() != null && option.getOp().equals(questionBean.getValue()));
        holder.itemView.setOnClickListener(v -> {
            // Writes straight into the shared question bean; the full refresh then re-evaluates
            // every row so only the newly chosen option stays highlighted.
            questionBean.setValue(option.getOp());
            notifyDataSetChanged();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    static class OptionViewHolder extends RecyclerView.ViewHolder {
        TextView optionText;

        OptionViewHolder(View itemView) {
            super(itemView);
            optionText = itemView.findViewById(R.id.tv_option);
        }
    }
}
