/*
 * Bottom sheet that lets the user pick a day on a calendar and pushes that day into the parent
 * BlockCapitalFragment, which it reaches by casting getParentFragment(). When a day is picked it
 * writes the parent's date string, refreshes the parent's time label, resets paging, requests the
 * data again and stores the chosen millis in selectTime. The next time the sheet opens, the
 * calendar starts on that stored day.
 */
package com.telrerel.yxg.view.fragment.market.quotation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.telrerel.yxg.databinding.FragmentBottomBlockDateBinding;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.DateTimeUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.Calendar;

public class BlockDateBottomFragment extends MarketBottomSheetFragment {
    private FragmentBottomBlockDateBinding mBind;
    private BlockCapitalFragment blockCapitalFragment;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBind = DataBindingUtil.inflate(inflater, R.layout.fragment_bottom_block_date, container, false);
        // initView reads mBind, so it has to run after the binding is inflated on the line above.
        initView();
        return mBind.getRoot();
    }

    private void initView() {
        // The sheet has to be shown as a child of a BlockCapitalFragment; any other parent makes
        // this cast throw ClassCastException, and no parent gives null and a NullPointerException
        // on the next line.
        blockCapitalFragment = (BlockCapitalFragment) getParentFragment();
        // A selectTime of 0 means nothing was picked yet, so the calendar keeps its default day.
        if (blockCapitalFragment.selectTime != 0) {
            mBind.calendarView.setDate(blockCapitalFragment.selectTime);
        }
        // Capping the range at the current moment stops future days from being selected.
        mBind.calendarView.setMaxDate(System.currentTimeMillis());
        mBind.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mBind.calendarView.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(@NonNull CalendarView view, int year, int month, int dayOfMonth) {
                Calendar calendar = Calendar.getInstance();
                // month is zero-based, as Calendar expects, and the time is set to local midnight;
                // the milliseconds field is not cleared and keeps its value from getInstance.
                calendar.set(year, month, dayOfMonth, 0, 0, 0);
                long time = calendar.getTimeInMillis();
                blockCapitalFragment.date = DateTimeUtils.formatFullWithSecond24.format(time);
                blockCapitalFragment.refreshTime(DateTimeUtils.convertToDate(time, "yyyy-MM-dd"));
                blockCapitalFragment.resetPage();
                blockCapitalFragment.requestCapital(false);
                // Saved so that the check in initView puts the calendar back on this day the next
                // time the sheet opens.
                blockCapitalFragment.selectTime = time;
                dismiss();
            }
        });
    }
}
