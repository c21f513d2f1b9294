/*
 * Lists pending guesses with title, chosen option and cost, showing only the first COLLAPSED_COUNT
 * rows until expanded. updateData replaces the data and updateExpanded toggles the limit, each
 * followed by a full refresh. getItemCount decides how many rows exist, so binding never reaches
 * the hidden items.
 */
package com.telrerel.yxg.view.adapter.guess;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.module.bean.PersonGuessBean;
import com.telrerel.yxg.prod.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的竞猜 - 待开奖  适配器
 */
public class GuessPreAdapter extends RecyclerView.Adapter<GuessPreAdapter.GuessViewHolder> {

    /**
     * 收起时只显示前两条
     */
    private static final int COLLAPSED_COUNT = 2;

    private final LayoutInflater inflater;
    private List<PersonGuessBean> guesses = new ArrayList<>();
    /**
     * Public and writable directly, but assigning it that way skips the refresh that
     * updateExpanded performs.
     */
    public boolean expanded = false;

    public GuessPreAdapter(Activity activity) {
        this.inflater = LayoutInflater.from(activity);
    }

    public void updateData(List<PersonGuessBean> guesses) {
        this.guesses = guesses == null ? new ArrayList<>() : guesses;
        notifyDataSetChanged();
    }

    public void updateExpanded(boolean expanded) {
        this.expanded = expanded;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public GuessViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GuessViewHolder(inflater.inflate(R.layout.item_guess_pre, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull GuessViewHolder holder, int position) {
        PersonGuessBean item = guesses.get(position);
        holder.title.setText(item.getTitle());
        // chose 1 selects the first option; any other value shows the second.
        holder.choice.setText(item.getChose() == 1 ? item.getChosenOption1() : item.getChosenOption2());
        holder.cost.setText(item.getIntegralCost() + "积分");
    }

    @Override
    public int getItemCount() {
        // Full size when expanded or when there are at most two items; five items collapsed give 2
        // rows, one item gives 1.
        if (expanded || guesses.size() <= COLLAPSED_COUNT) {
            return guesses.size();
        }
        return COLLAPSED_COUNT;
    }

    static class GuessViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView choice;
        TextView cost;

        GuessViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_guess_title);
            choice = itemView.findViewById(R.id.tv_guess_choice);
            cost = itemView.findViewById(R.id.tv_guess_cost);
        }
    }
}
