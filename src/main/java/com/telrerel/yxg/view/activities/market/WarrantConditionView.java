/*
 * Shows a filter panel for warrants: a leverage-ratio radio group, six low/high range rows, and
 * reset and submit buttons. bindView inflates the panel once, binds listeners, then fills it from
 * an earlier WarrantQuery. On submit, the current choices are copied into a new WarrantQuery,
 * which goes to the StepCallback from setCallback only when isInputValid passes. The radio
 * listener keeps the leverageRatio field in step with the group, and submit reads that field.
 */
package com.telrerel.yxg.view.activities.market;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.yxg.callback.StepCallback;
import com.telrerel.yxg.stock.detail.WarrantQuery;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.view.widget.market.LineView;

/**
 * 涡轮的条件单个item的view
 */
public class WarrantConditionView {

    private View rootView;
    private Context context;
    //杠杆比率标题
    private TextView leverageTitle;
    //杠杆比率choose view
    private RadioGroup leverageGroup;

    //行权价
    private LineView strikePriceView;
    //街货比例
    private LineView warrantInMarketView;
    //换股比率
    private LineView subscriptionRateView;
    //溢价
    private LineView premiumView;
    //回收价
    private LineView recyclingView;
    //隐含波幅
    private LineView amplitudeView;

    //重置按钮
    private TextView resetButton;
    //提交按钮
    private TextView submitButton;

    /**
     * Receives the built query on a valid submit; while it is null, the submit button does
     * nothing.
     */
    private StepCallback<WarrantQuery> callback;

    //杠杆比率选择  1，1倍以下，2：1-5倍，3：5-10倍，4：10倍以上，5：默认未选择
    private int leverageRatio = 5;


    /**
     * Work happens only on the first call, while rootView is null; later calls just replace the
     * context and ignore condition. Because a parent is passed, inflate attaches the layout to
     * view and returns view itself, so rootView is that parent and the lookups below search it.
     * condition must be non-null on that first call because fillFromCondition reads it directly.
     * Listeners are bound before filling so that checking the saved leverage button fires the
     * change listener and sets leverageRatio.
     */
    void bindView(Context context, ViewGroup view, WarrantQuery condition) {
        this.context = context;
        if (rootView == null) {
            rootView = LayoutInflater.from(context).inflate(R.layout.item_warrant_more_condition, view);

            leverageTitle = rootView.findViewById(R.id.warrant_ggblv_title_id);
            leverageGroup = rootView.findViewById(R.id.warrant_ggblv_layout_id);

            strikePriceView = rootView.findViewById(R.id.warrant_xsj_id);
            warrantInMarketView = rootView.findViewById(R.id.warrant_jhbl_id);
            subscriptionRateView = rootView.findViewById(R.id.warrant_hgblv_id);
            premiumView = rootView.findViewById(R.id.warrant_yj_id);
            recyclingView = rootView.findViewById(R.id.warrant_hsj_id);
            amplitudeView = rootView.findViewById(R.id.warrant_ysbf_id);

            resetButton = rootView.findViewById(R.id.warrant_reset_id);
            submitButton = rootView.findViewById(R.id.warrant_submit_id);

            //设置标题
            strikePriceView.setTitle(R.string.warrant_xsj);
            warrantInMarketView.setTitle(R.string.warrant_jhbl);
            subscriptionRateView.setTitle(R.string.warrant_hgblv);
            premiumView.setTitle(R.string.warrant_yj);
            recyclingView.setTitle(R.string.warrant_hsj);
            amplitudeView.setTitle(R.string.warrant_ysbf);

            //绑定事件
            bindListeners();
            //填充之前选中的数据
            fillFromCondition(condition);
        }
    }

    //绑定事件
    private void bindListeners() {
        //拦截点击，避免穿透到下层
        rootView.setOnClickListener(v -> {
        });

        // Tapping the title clears the choice by checking the default button, which the listener
        // below turns into leverageRatio 5.
        leverageTitle.setOnClickListener(v -> {
            leverageGroup.check(R.id.warrant_ggblv_default);
        });
        // Maps the checked button to the codes listed on leverageRatio; any other id, including
        // the default button, gives 5. RadioGroup calls this only when the checked id actually
        // changes.
        leverageGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.warrant_ggblv_1mul) {
                leverageRatio = 1;
            } else if (checkedId == R.id.warrant_ggblv_1_5mul) {
                leverageRatio = 2;
            } else if (checkedId == R.id.warrant_ggblv_5_10mul) {
                leverageRatio = 3;
            } else if (checkedId == R.id.warrant_ggblv_10mul) {
                leverageRatio = 4;
            } else {
                leverageRatio = 5;
            }
        });
        // Reset goes through the radio group, so leverageRatio returns to 5 through the listener,
        // and it empties all six range rows.
        resetButton.setOnClickListener(v -> {
            //重置
            leverageGroup.check(R.id.warrant_ggblv_default);
            strikePriceView.clearValues();
            warrantInMarketView.clearValues();
            subscriptionRateView.clearValues();
            premiumView.clearValues();
            recyclingView.clearValues();
            amplitudeView.clearValues();
        });

        // The query is built before validation but handed on only when isInputValid passes.
        // Otherwise a toast shows the parameter error and the callback is not called.
        submitButton.setOnClickListener(v -> {
            if (callback != null) {
                WarrantQuery query = new WarrantQuery();
                query.setLeverageRatio(leverageRatio);

                query.setStrikePrice(strikePriceView.getFirstValue(), strikePriceView.getSecondValue());
                query.setWarrantInMarketPer(warrantInMarketView.getFirstValue(), warrantInMarketView.getSecondValue());
                query.setSubscriptionRate(subscriptionRateView.getFirstValue(), subscriptionRateView.getSecondValue());
                query.setPremium(premiumView.getFirstValue(), premiumView.getSecondValue());
                query.setRecycling(recyclingView.getFirstValue(), recyclingView.getSecondValue());
                query.setAmplitudeExplicate(amplitudeView.getFirstValue(), amplitudeView.getSecondValue());

                if (isInputValid()) {
                    callback.nextStep(query, 0, "");
                } else {
                    ToastUtils.showToast(context.getString(R.string.error_params));
                }
            }
        });
    }

    /**
     * A zero on either side counts as an open bound, so a row is rejected only when both ends are
     * non-zero and low exceeds high. For example, 5 to 3 fails, while 5 to 0, 0 to 3 and 3 to 3
     * pass. The first failing row returns false.
     */
    private boolean isInputValid() {
        if ((strikePriceView.getFirstValue() != 0 && strikePriceView.getSecondValue() != 0 ) && strikePriceView.getFirstValue() > strikePriceView.getSecondValue()) {
            return false;
        }
        if ((warrantInMarketView.getFirstValue() != 0 && warrantInMarketView.getSecondValue() != 0) && (warrantInMarketView.getFirstValue() > warrantInMarketView.getSecondValue())) {
            return false;
        }
        if ((subscriptionRateView.getFirstValue() != 0 && subscriptionRateView.getSecondValue() != 0) && (subscriptionRateView.getFirstValue() > subscriptionRateView.getSecondValue())) {
            return false;
        }
        if ((premiumView.getFirstValue() != 0 && premiumView.getSecondValue() != 0) && (premiumView.getFirstValue() > premiumView.getSecondValue())) {
            return false;
        }
        if ((recyclingView.getFirstValue() != 0 && recyclingView.getSecondValue() != 0) && (recyclingView.getFirstValue() > recyclingView.getSecondValue())) {
            return false;
        }

        if ((amplitudeView.getFirstValue() != 0 && amplitudeView.getSecondValue() != 0) && (amplitudeView.getFirstValue() > amplitudeView.getSecondValue())) {
            return false;
        }
        return true;
    }

    /***
     * 将传进来数据来填充view
     */
    private void fillFromCondition(WarrantQuery condition) {
        //得到杠杆的id
        int checkedId = leverageIdFor(condition.getLeverageRatio());
        // Checking the button fires the listener bound earlier, which sets leverageRatio to match
        // the saved value.
        leverageGroup.check(checkedId);

        strikePriceView.setValue(condition.getStrikePriceLow(), condition.getStrikePriceHigh());
        warrantInMarketView.setValue(condition.getWarrantInMarketPerLow(), condition.getWarrantInMarketPerHigh());
        subscriptionRateView.setValue(condition.getSubscriptionRateLow(), condition.getSubscriptionRateHigh());
        premiumView.setValue(condition.getPremiumLow(), condition.getPremiumHigh());
        recyclingView.setValue(condition.getRecyclingLow(), condition.getRecyclingHigh());
        amplitudeView.setValue(condition.getAmplitudeExplicateLow(), condition.getAmplitudeExplicateHigh());
    }

    void setCallback(StepCallback<WarrantQuery> callback) {
        this.callback = callback;
    }

    /**
     * 根据输入的杠杆比率的值，返回对应的id
     */
    private int leverageIdFor(int leverageRatio) {
        // Inverse of the checked-id listener; values outside 1 to 4 fall back to the default,
        // unselected button.
        switch (leverageRatio) {
            case 1:
                return R.id.warrant_ggblv_1mul;
            case 2:
                return R.id.warrant_ggblv_1_5mul;
            case 3:
                return R.id.warrant_ggblv_5_10mul;
            case 4:
                return R.id.warrant_ggblv_10mul;
            default:
                return R.id.warrant_ggblv_default;
        }
    }

}
