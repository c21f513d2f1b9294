/*
 * Builds and fills one page of the guess banner: createView inflates the layout and caches its
 * four text views, and bind writes a HomeGuessBean into them. bind relies on those cached fields,
 * so createView must run on the same instance first, and each instance serves one page view.
 */
package com.telrerel.yxg.view.adapter.guess;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.telrerel.yxg.module.bean.HomeGuessBean;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.view.widget.banner.BannerPageHolder;

/**
 * 竞猜 banner 的一页：竞猜标题、消耗积分，左右两个选项（红、蓝）
 */
public class GuessBannerHolder implements BannerPageHolder<HomeGuessBean> {

    private TextView titleView;
    private TextView costView;
    private TextView leftView;
    private TextView rightView;

    @Override
    public View createView(Context context) {
        // Inflated without a parent, so layout params come from whatever container the banner adds
        // the view to.
        View view = LayoutInflater.from(context).inflate(R.layout.item_guess_banner, null);
        titleView = view.findViewById(R.id.tv_guess_title);
        costView = view.findViewById(R.id.tv_guess_cost);
        leftView = view.findViewById(R.id.tv_guess_left);
        rightView = view.findViewById(R.id.tv_guess_right);
        return view;
    }

    @Override
    public void bind(Context context, int position, HomeGuessBean data) {
        titleView.setText(data.getTitle());
        // 不扣积分的竞猜不显示积分
        if (data.getIntegralCost() > 0) {
            costView.setVisibility(View.VISIBLE);
            costView.setText(data.getIntegralCost() + "积分");
        } else {
            costView.setVisibility(View.GONE);
        }
        leftView.setText(data.getChosenOption1());
        rightView.setText(data.getChosenOption2());
    }
}
