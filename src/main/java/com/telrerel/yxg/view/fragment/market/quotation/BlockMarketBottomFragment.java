/*
 * Bottom sheet that offers the market filter for the parent BlockCapitalFragment. On opening it
 * reads the parent's current marketText label, uses viewMap to find which child of optionGroup
 * holds that option, and highlights it. Each option button writes its own label into marketText
 * and passes a market-kind code to requestCapital. requestCapital stores the code in the parent,
 * resets paging, reloads the data and closes the sheet. The label text is the state shared between
 * sheet and parent: the labels the buttons write are exactly the keys of viewMap, which is how the
 * next opening finds the current choice.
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

import com.telrerel.yxg.databinding.FragmentBottomBlockMarketBinding;
import com.telrerel.yxg.prod.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.HashMap;

public class BlockMarketBottomFragment extends MarketBottomSheetFragment {
    private FragmentBottomBlockMarketBinding mBind;
    private BlockCapitalFragment blockCapitalFragment;

    /**
     * Maps each label text to the index of its row inside optionGroup; the indices start at 2.
     * Keys must match the labels set by the click handlers character for character. A label
     * missing from the map makes get return null, and unboxing that to int throws
     * NullPointerException.
     */
    private static HashMap<String, Integer> viewMap = new HashMap<>();

    static {
        viewMap.put("全部市场", 2);
        viewMap.put("沪市A股", 3);
        viewMap.put("深市A股", 4);
        viewMap.put("创业板", 5);
        viewMap.put("科创板", 6);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBind = DataBindingUtil.inflate(inflater, R.layout.fragment_bottom_block_market, container, false);
        initView();
        return mBind.getRoot();
    }

    private void initView() {
        blockCapitalFragment = (BlockCapitalFragment) getParentFragment();
        String text = blockCapitalFragment.getRoot().marketText.getText().toString();
        // Example: if marketText shows "沪市A股", viewMap gives 3, and the fourth child of
        // optionGroup is the row that gets highlighted.
        ViewGroup bt = (ViewGroup) mBind.optionGroup.getChildAt(viewMap.get(text));
        bt.setBackgroundColor(Color.parseColor("#fff7f8"));
        // Only the first child of the row is recolored, so each option row must hold its TextView
        // at index 0.
        TextView tv = (TextView) bt.getChildAt(0);
        tv.setTextColor(Color.parseColor("#FA3D41"));
        mBind.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mBind.allMarketButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                blockCapitalFragment.getRoot().marketText.setText("全部市场");
                // The market-kind codes passed here (-1, 1, 2, 4, 7) are separate from the viewMap
                // row indices; only the parent's marketKind field carries them.
                requestCapital(-1);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mBind.shanghaiButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                blockCapitalFragment.getRoot().marketText.setText("沪市A股");
                requestCapital(1);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mBind.shenzhenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                blockCapitalFragment.getRoot().marketText.setText("深市A股");
                requestCapital(2);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mBind.gemButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                blockCapitalFragment.getRoot().marketText.setText("创业板");
                requestCapital(4);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mBind.starBoardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                blockCapitalFragment.getRoot().marketText.setText("科创板");
                requestCapital(7);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * marketKind is set before resetPage and requestCapital so that the new request already uses
     * the chosen market. Each call closes the sheet.
     */
    private void requestCapital(int marketKind) {
        blockCapitalFragment.marketKind = marketKind;
        blockCapitalFragment.resetPage();
        blockCapitalFragment.requestCapital(false);
        dismiss();
    }
}
