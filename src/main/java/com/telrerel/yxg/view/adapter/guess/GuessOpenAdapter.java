/*
 * Fills one row of settled guesses through BaseQuickAdapter's convert callback with the title, the
 * option the user picked, the result, the award and the prize time.
 */
package com.telrerel.yxg.view.adapter.guess;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telrerel.yxg.module.bean.PersonGuessBean;
import com.telrerel.yxg.prod.R;

/**
 * 我的竞猜 - 已开奖  适配器
 */
public class GuessOpenAdapter extends BaseQuickAdapter<PersonGuessBean, BaseViewHolder> {

    /**
     * Kept to resolve the award colour in convert.
     */
    private final Context context;

    public GuessOpenAdapter(int layoutResId, Context context) {
        super(layoutResId);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, PersonGuessBean item) {
        // betRes 1 counts as a win, shown as e.g. "+20积分" in red; any other value shows "未猜中" in
        // the assist colour. Likewise chose 1 picks option 1 and any other value picks option 2.
        boolean win = item.getBetRes() == 1;
        helper.setText(R.id.tv_guess_title, item.getTitle())
                .setText(R.id.tv_guess_choice, item.getChose() == 1 ? item.getChosenOption1() : item.getChosenOption2())
                .setText(R.id.tv_guess_result, item.getResult())
                .setText(R.id.tv_guess_award, win ? "+" + item.getAward() + "积分" : "未猜中")
                .setText(R.id.tv_guess_time, item.getPrizeTimeStr())
                .setTextColor(R.id.tv_guess_award, ContextCompat.getColor(context, win ? R.color.color_red : R.color.color_assist));
    }
}
