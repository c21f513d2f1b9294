/*
 * Keeps a start date and an end date for history queries, shows them in two text views as
 * yyyy-MM-dd, and reports them as yyyyMMdd integers when the search view is tapped. The two
 * Calendar fields are the only state. The constructor moves start back one month, the pickers edit
 * the fields in place, and show redraws both labels after every change. refreshRange checks the
 * order of the dates before calling the listener.
 */
package com.telrerel.yxg.view.trade.api;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.telrerel.yxg.prod.R;

import java.util.Calendar;
import java.util.Locale;

/**
 * 历史查询的时间范围选择：默认最近一个月，点击起止日期可修改，点击查询按 yyyyMMdd 回调起止日期
 */
public class MoneyHistoryManager {

    private final Context context;
    private final TextView startTimeTv;
    private final TextView endTimeTv;
    private final DateRangeListener listener;
    private final Calendar start = Calendar.getInstance();
    private final Calendar end = Calendar.getInstance();

    public MoneyHistoryManager(Context context, TextView startTimeTv, TextView endTimeTv, TextView searchTv, DateRangeListener listener) {
        this.context = context;
        this.startTimeTv = startTimeTv;
        this.endTimeTv = endTimeTv;
        this.listener = listener;
        // Calendar clamps the day when moving back a month, so the 31st becomes the last day of a
        // shorter previous month.
        start.add(Calendar.MONTH, -1);
        show();
        startTimeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pick(start);
            }
        });
        endTimeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pick(end);
            }
        });
        searchTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshRange();
            }
        });
    }

    private void pick(final Calendar target) {
        new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // The picker's month is zero-based like Calendar.MONTH, so it is stored unchanged.
                target.set(year, month, dayOfMonth);
                show();
            }
        }, target.get(Calendar.YEAR), target.get(Calendar.MONTH), target.get(Calendar.DAY_OF_MONTH)).show();
    }

    private void show() {
        startTimeTv.setText(format(start));
        endTimeTv.setText(format(end));
    }

    private static String format(Calendar c) {
        // Adds 1 because Calendar.MONTH runs from 0 to 11.
        return String.format(Locale.CHINA, "%04d-%02d-%02d", c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
    }

    private static int toInt(Calendar c) {
        // Packs the date as yyyyMMdd so that integer order matches date order; for example, year Y
        // with month index 2 and day 5 gives Y*10000 + 305.
        return c.get(Calendar.YEAR) * 10000 + (c.get(Calendar.MONTH) + 1) * 100 + c.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 起始日期晚于结束日期时提示并不查询
     */
    public void refreshRange() {
        // Equal start and end dates are allowed; only a start after the end is rejected.
        if (toInt(start) > toInt(end)) {
            com.telrerel.lib_common.util.android.ToastUtils.showCenterToast(context.getString(R.string.trade_deal_date_incorrect));
            return;
        }
        if (listener != null) {
            listener.onRangeSelected(toInt(start), toInt(end));
        }
    }

    public interface DateRangeListener {
        void onRangeSelected(int startDate, int endDate);
    }
}
