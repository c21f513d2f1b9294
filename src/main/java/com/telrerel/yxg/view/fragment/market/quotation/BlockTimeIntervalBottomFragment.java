/*
 * Bottom sheet that chooses the accumulation period for the parent BlockCapitalFragment's capital
 * list. On opening it reads the parent's intervalText label, uses viewMap to find that option's
 * row in optionGroup, and highlights it. Each button writes its label into intervalText and passes
 * a day count to requestCapital. requestCapital sets the parent's period, resets paging, reloads
 * the data and closes the sheet. The labels written by the buttons are the same strings used as
 * viewMap keys, so the next opening can find the current choice.
 */
package com.telrerel.yxg.view.fragment.market.quotation;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.telrerel.yxg.databinding.FragmentBottomBlockTimeIntervalBinding;
import com.telrerel.yxg.prod.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.HashMap;

public class BlockTimeIntervalBottomFragment extends MarketBottomSheetFragment {
    private FragmentBottomBlockTimeIntervalBinding mBind;
    private BlockCapitalFragment blockCapitalFragment;

    /**
     * Maps each period label to its row index in optionGroup, starting at 2 and following the row
     * order on screen. A label not in this map makes get return null, and unboxing it throws
     * NullPointerException.
     */
    private static HashMap<String, Integer> viewMap = new HashMap<>();

    static {
        viewMap.put("当日实时", 2);
        viewMap.put("3日合计", 3);
        viewMap.put("5日合计", 4);
        viewMap.put("10日合计", 5);
        viewMap.put("34日合计", 6);
        viewMap.put("55日合计", 7);
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBind = DataBindingUtil.inflate(inflater, R.layout.fragment_bottom_block_time_interval, container, false);
        initView();
        return mBind.getRoot();
    }

    private void initView() {
        blockCapitalFragment = (BlockCapitalFragment) getParentFragment();
        String text = blockCapitalFragment.getRoot().intervalText.getText().toString();
        // Example: intervalText "10日合计" maps to index 5, so the sixth child of optionGroup gets
        // the highlight.
        ViewGroup bt = (ViewGroup) mBind.optionGroup.getChildAt(viewMap.get(text));
        bt.setBackgroundColor(Color.parseColor("#fff7f8"));
        TextView tv = (TextView) bt.getChildAt(0);
        // The row's first child must be the TextView for this cast and recolor to work.
        tv.setTextColor(Color.parseColor("#FA3D41"));
        mBind.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // The listeners are registered in a different order from the rows, but order has no effect
        // here: each button sets its own label and period.
        mBind.fiveDayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                blockCapitalFragment.getRoot().intervalText.setText("5日合计");
                requestCapital(5);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mBind.tenDayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                blockCapitalFragment.getRoot().intervalText.setText("10日合计");
                requestCapital(10);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mBind.todayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                blockCapitalFragment.getRoot().intervalText.setText("当日实时");
                // The real-time option sends period 1; the other options send their own day count
                // (3, 5, 10, 34 or 55).
                requestCapital(1);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mBind.threeDayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                blockCapitalFragment.getRoot().intervalText.setText("3日合计");
                requestCapital(3);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mBind.thirtyFourDayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                blockCapitalFragment.getRoot().intervalText.setText("34日合计");
                requestCapital(34);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mBind.fiftyFiveDayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                blockCapitalFragment.getRoot().intervalText.setText("55日合计");
                requestCapital(55);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * period is assigned before resetPage and requestCapital so the reload uses the new interval;
     * the sheet closes after each choice.
     */
    private void requestCapital(int period) {
        blockCapitalFragment.period = period;
        blockCapitalFragment.resetPage();
        blockCapitalFragment.requestCapital(false);
        dismiss();
    }
}
