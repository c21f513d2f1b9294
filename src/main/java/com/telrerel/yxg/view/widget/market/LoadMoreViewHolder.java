/*
 * Footer row built in code: a centered, full-width TextView 40dp high, whose text setState chooses
 * from the load state.
 */
package com.telrerel.yxg.view.widget.market;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrerel.yxg.utils.market.UIUtils;

/**
 * 列表末尾的“加载更多”行：0 上拉加载更多，1 正在加载，2 加载失败
 */
public class LoadMoreViewHolder extends RecyclerView.ViewHolder {

    public LoadMoreViewHolder(Context context) {
        super(createView(context));
    }

    private static TextView createView(Context context) {
        TextView view = new TextView(context);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.dp2px(context, 40)));
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.parseColor("#8A8A8A"));
        view.setTextSize(12);
        return view;
    }

    /**
     * State 1 shows the loading text, 2 shows the failure text with a retry hint, and any other
     * value, including 0, shows the pull-up hint.
     */
    public void setState(int state) {
        ((TextView) itemView).setText(state == 1 ? "正在加载…" : state == 2 ? "加载失败，点击重试" : "上拉加载更多");
    }
}
