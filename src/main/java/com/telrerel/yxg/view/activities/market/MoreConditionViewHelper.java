/*
 * Builds and drives a panel of warrant filter conditions: one radio group that chooses a leverage
 * code and six LineView rows, each holding a first and a second numeric bound. inflate builds the
 * views once, wires the listeners and then fills the controls from a WarrantParameter. The submit
 * button reads every control back into a new WarrantParameter, checks each range and hands the
 * result to the callback registered with addCallback. The leverage code lives in mGGBLVValue and
 * is kept in step with the radio group only through the group's checked-change listener.
 */
package com.telrerel.yxg.view.activities.market;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.telrerel.lib_common.util.android.ToastUtil;
import com.telrerel.yxg.R;
import com.telrerel.yxg.listener.Callback;
import com.telrerel.yxg.view.widget.market.LineView;
import com.telrerel.yxg.viewmodel.market.quotation.WarrantParameter;

public class MoreConditionViewHelper {
    private Context mContext;

    private View mRootView;

    private TextView mGGBLVTitleView;
    private RadioGroup mGGBLVGroup;

    private LineView mXSJLineView;
    private LineView mJHBLLineView;
    private LineView mHGBLVLineView;
    private LineView mYJLineView;
    private LineView mHSJLineView;
    private LineView mYSBFLineView;

    private TextView mResetButton;
    private TextView mSubmitButton;

    /**
     * Leverage code from 1 to 5; 5 pairs with the default radio button, so the field and the group
     * agree before any button is checked.
     */
    private int mGGBLVValue = 5;

    /**
     * Receives the built WarrantParameter on submit; while it is null, the submit button does
     * nothing at all, not even validation.
     */
    private Callback<WarrantParameter> mCallback;

    /**
     * Builds the panel only on the first call; later calls just replace the context used for the
     * error toast and ignore params, so showing the panel again keeps what the user entered.
     */
    void inflate(Context context, ViewGroup container, WarrantParameter params) {
        this.mContext = context;
        if (mRootView == null){
            // With a non-null container, LayoutInflater attaches the layout and returns the
            // container itself, so the lookups below and mRootView all refer to the container.
            View rootView = LayoutInflater.from(context).inflate(R.layout.item_warrant_more_condition, container);
            mGGBLVTitleView = rootView.findViewById(R.id.warrant_ggblv_title_id);
            mGGBLVGroup = rootView.findViewById(R.id.warrant_ggblv_layout_id);
            mXSJLineView = rootView.findViewById(R.id.warrant_xsj_id);
            mJHBLLineView = rootView.findViewById(R.id.warrant_jhbl_id);
            mHGBLVLineView = rootView.findViewById(R.id.warrant_hgblv_id);
            mYJLineView = rootView.findViewById(R.id.warrant_yj_id);
            mHSJLineView = rootView.findViewById(R.id.warrant_hsj_id);
            mYSBFLineView = rootView.findViewById(R.id.warrant_ysbf_id);
            mResetButton = rootView.findViewById(R.id.warrant_reset_id);
            mSubmitButton = rootView.findViewById(R.id.warrant_submit_id);
            mXSJLineView.setTitle(R.string.warrant_xsj);
            mJHBLLineView.setTitle(R.string.warrant_jhbl);
            mHGBLVLineView.setTitle(R.string.warrant_hgblv);
            mYJLineView.setTitle(R.string.warrant_yj);
            mHSJLineView.setTitle(R.string.warrant_hsj);
            mYSBFLineView.setTitle(R.string.warrant_ysbf);

            mRootView = rootView;
            // Listeners go on before setup, so checking a radio button in setup runs the
            // checked-change listener and sets mGGBLVValue from params.
            setListener();
            setup(params);
        }
    }

    private void setListener(){
        // Consume clicks so they don't reach the views underneath
        mRootView.setOnClickListener(e -> {  });
        // Tapping the title selects the default button, which through the listener below sets
        // mGGBLVValue back to 5.
        mGGBLVTitleView.setOnClickListener(v -> mGGBLVGroup.check(R.id.warrant_ggblv_default));

        // Maps the checked button to a leverage code and is the inverse of getIdByLeverageRatio;
        // any other id, including the default button, gives 5.
        mGGBLVGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.warrant_ggblv_1mul) {
                mGGBLVValue = 1;
            } else if (checkedId == R.id.warrant_ggblv_1_5mul) {
                mGGBLVValue = 2;
            } else if (checkedId == R.id.warrant_ggblv_5_10mul) {
                mGGBLVValue = 3;
            } else if (checkedId == R.id.warrant_ggblv_10mul) {
                mGGBLVValue = 4;
            } else {
                mGGBLVValue = 5;
            }
        });

        // Returns every control to its empty state; mGGBLVValue follows through the checked-change
        // listener.
        mResetButton.setOnClickListener(v -> {
            mGGBLVGroup.check(R.id.warrant_ggblv_default);
            mXSJLineView.clearValues();
            mJHBLLineView.clearValues();
            mHGBLVLineView.clearValues();
            mYJLineView.clearValues();
            mHSJLineView.clearValues();
            mYSBFLineView.clearValues();
        });

        mSubmitButton.setOnClickListener(v -> {
            if (mCallback != null){
                // A fresh WarrantParameter is built on each tap, so the object passed to inflate
                // is never changed here.
                WarrantParameter params =  new WarrantParameter();
                params.setLeverageRatio(mGGBLVValue);
                params.setStrikePrice(mXSJLineView.getFirstValue(), mXSJLineView.getSecondValue());
                params.setWarrantInMarketPer(mJHBLLineView.getFirstValue(), mJHBLLineView.getSecondValue());
                params.setSubscriptionRate(mHGBLVLineView.getFirstValue(), mHGBLVLineView.getSecondValue());
                params.setPremium(mYJLineView.getFirstValue(), mYJLineView.getSecondValue());
                params.setRecycling(mHSJLineView.getFirstValue(), mHSJLineView.getSecondValue());
                params.setAmplitudeExplicate(mYSBFLineView.getFirstValue(), mYSBFLineView.getSecondValue());
                // Validation runs after the object is built but reads the LineViews again; on
                // failure the callback is skipped and an error toast is shown instead.
                if (isParamsValid()) {
                    mCallback.nextStep(params, 0, "");
                } else {
                    ToastUtil.showToast(mContext.getString(R.string.error_params));
                }
            }
        });
    }
    /**
     * A row fails only when both bounds are non-zero and the first exceeds the second, so zero
     * counts as an unset bound. For example 10 and 5 fails, 5 and 10 passes, and 10 and 0 passes
     * because the upper bound is open.
     */
    private boolean isParamsValid() {
        if (mXSJLineView.getFirstValue() != 0 && mXSJLineView.getSecondValue() != 0 && (mXSJLineView.getFirstValue() > mXSJLineView.getSecondValue())) return false;
        if (mJHBLLineView.getFirstValue() != 0 && mJHBLLineView.getSecondValue() != 0 && (mJHBLLineView.getFirstValue() > mJHBLLineView.getSecondValue())) return false;
        if (mHGBLVLineView.getFirstValue() != 0 && mHGBLVLineView.getSecondValue() != 0 && (mHGBLVLineView.getFirstValue() > mHGBLVLineView.getSecondValue())) return false;
        if (mYJLineView.getFirstValue() != 0 && mYJLineView.getSecondValue() != 0 && (mYJLineView.getFirstValue() > mYJLineView.getSecondValue())) return false;
        if (mHSJLineView.getFirstValue() != 0 && mHSJLineView.getSecondValue() != 0 && (mHSJLineView.getFirstValue() > mHSJLineView.getSecondValue())) return false;
        if (mYSBFLineView.getFirstValue() != 0 && mYSBFLineView.getSecondValue() != 0 && (mYSBFLineView.getFirstValue() > mYSBFLineView.getSecondValue())) return false;
        return true;
    }

    /**
     * Checks the leverage button matching params and copies each low and high pair into its row.
     */
    private void setup(WarrantParameter params){
        mGGBLVGroup.check(getIdByLeverageRatio(params.getLeverageRatio()));
        mXSJLineView.setValue(params.getStrikePriceLow(), params.getStrikePriceHigh());
        mJHBLLineView.setValue(params.getWarrantInMarketPerLow(), params.getWarrantInMarketPerHigh());
        mHGBLVLineView.setValue(params.getSubscriptionRateLow(), params.getSubscriptionRateHigh());
        mYJLineView.setValue(params.getPremiumLow(), params.getPremiumHigh());
        mHSJLineView.setValue(params.getRecyclingLow(), params.getRecyclingHigh());
        mYSBFLineView.setValue(params.getAmplitudeExplicateLow(), params.getAmplitudeExplicateHigh());
    }

    /**
     * Replaces any earlier callback; it can be set before or after inflate because it is read only
     * on submit.
     */
    void addCallback(Callback<WarrantParameter> callback) {
        mCallback = callback;
    }

    /**
     * Example: 3 gives the 5_10mul button, while 0, 5 or any other unknown code gives the default
     * button.
     */
    private int getIdByLeverageRatio(int leverageRatio) {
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
