/*
 * Drives a date-range query form. Two TextViews show the start and end dates as yyyy-MM-dd;
 * tapping either one opens a date picker, and tapping search checks the range before passing it to
 * the Callback as yyyyMMdd integers. The constructor wires the click listeners and pre-fills the
 * range from seven days ago to yesterday. A range passes only if its span and the distance from
 * its start to today are both under 365 days, and the start is not after the end.
 */
package com.telrerel.yxg.view.trade.presenter;

import android.app.DatePickerDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import com.telrerel.yxg.R;
import com.telrerel.yxg.utils.market.NumberUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * @Desc: 查询类
 */
public class TradeSearchManager implements View.OnClickListener {

    private Context context;
    /**
     * This instance field can use DATE_PATTERN, declared below it, because static constants are
     * initialized before any instance is built. It formats and parses the displayed yyyy-MM-dd
     * text.
     */
    private DateFormat dateFormat = new SimpleDateFormat(DATE_PATTERN, Locale.SIMPLIFIED_CHINESE);
    private static final String DATE_PATTERN = "yyyy-MM-dd";
    private TextView startTimeTv;
    private TextView endTimeTv;
    private TextView searchTv;
    /**
     * Optional; searchClicked skips the notification when it is null.
     */
    private Callback callback;

    public interface Callback {
        void onSearchClickListener(int startDate, int endDate);
    }

    /**
     * Replaces the callback given to the constructor.
     */
    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public TradeSearchManager(Context context, TextView startTimeTv, TextView endTimeTv, TextView searchTv, Callback callback) {
        this.context = context;
        this.startTimeTv = startTimeTv;
        this.endTimeTv = endTimeTv;
        this.searchTv = searchTv;
        this.callback = callback;
        initView();
        initData();
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id, so the three TextViews must carry the ids start_time_id,
        // end_time_id and search for their clicks to do anything.
        int id = v.getId();
        if (id == R.id.start_time_id) {
            initTime(startTimeTv);

        } else if (id == R.id.end_time_id) {
            initTime(endTimeTv);

        } else if (id == R.id.search) {
            searchClicked();

        }
    }

    public void initView() {
        startTimeTv.setOnClickListener(this);
        endTimeTv.setOnClickListener(this);
        searchTv.setOnClickListener(this);
    }

    public void initData() {
        // Example: run on the 10th of a month, end shows the 9th and start shows the 3rd, covering
        // seven days back to one day back.
        Calendar calendarEnd = Calendar.getInstance();
        String end = "";
        DateFormat sf = new SimpleDateFormat(DATE_PATTERN, Locale.SIMPLIFIED_CHINESE);
        //设置时间
        calendarEnd.add(Calendar.DATE, -1);
        //当前时间减去一天
        end = sf.format(calendarEnd.getTime());
        Calendar calendar = Calendar.getInstance();
        String start = "";
        calendar.add(Calendar.DATE, -7);
        //当前时间减去七天
        start = sf.format(calendar.getTime());
        startTimeTv.setText(start);
        endTimeTv.setText(end);
    }

    public void searchClicked() {
        // The displayed yyyy-MM-dd text is converted to yyyyMMdd so that dayBetween, isDateCorrect
        // and NumberUtils.toInt all see the compact form.
        SimpleDateFormat sf = new SimpleDateFormat("yyyyMMdd", Locale.SIMPLIFIED_CHINESE);
        String currentDate = getCurrentDate("yyyyMMdd");
        String start = startTimeTv.getText().toString();
        try {
            start = sf.format(dateFormat.parse(start));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String end = endTimeTv.getText().toString();
        try {
            end = sf.format(dateFormat.parse(end));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // intTime is the span of the range and intEnd is the distance from start to today. Both
        // are absolute values, so isDateCorrect checks the order separately.
        int intEnd = 0;
        int intTime = 0;
        try {
            intTime = dayBetween(start, end);
            intEnd = dayBetween(start, currentDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Example: start 20 days ago and end 5 days ago give intTime 15 and intEnd 20. Both are
        // under 365, and start is not after end, so both dates are sent as integers.
        if (intTime < 365 && intEnd < 365) {
            if (!isDateCorrect(start, end)) {
                Toast.makeText(context, context.getString(R.string.trade_deal_date_incorrect), Toast.LENGTH_SHORT).show();
                return;
            }
            if (callback != null) {
                callback.onSearchClickListener(NumberUtils.toInt(start), NumberUtils.toInt(end));
            }
        } else {
            Toast.makeText(context, context.getString(R.string.trade_history_notice), Toast.LENGTH_SHORT).show();
        }

    }

    public void initTime(TextView timeStr) {
        String str = timeStr.getText().toString();
        Calendar calendarForInit = Calendar.getInstance();
        // The picker opens on the date currently shown if that text parses strictly as yyyy-MM-dd;
        // otherwise it opens on today.
        if (isDate(str, DATE_PATTERN)) {
            try {
                calendarForInit.setTime(dateFormat.parse(str));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        int year = calendarForInit.get(Calendar.YEAR);
        int month = calendarForInit.get(Calendar.MONTH);
        int week = calendarForInit.get(Calendar.DAY_OF_MONTH);
        new DatePickerDialog(context, 4, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // Values are read from the DatePicker rather than the listener's arguments. The
                // month is zero-based, which matches Calendar.MONTH.
                int y = view.getYear();
                int m = view.getMonth();
                int d = view.getDayOfMonth();
                calendarForInit.set(Calendar.YEAR, y);
                calendarForInit.set(Calendar.MONTH, m);
                calendarForInit.set(Calendar.DAY_OF_MONTH, d);
                // The chosen date is written back through the same dateFormat, so the TextView
                // keeps yyyy-MM-dd text that searchClicked can parse.
                timeStr.setText(dateFormat.format(calendarForInit.getTime()));
            }
        }, year, month, week).show();
    }


    /**
     * 检查日期是否符合 需要的格式
     *
     * @param strDate 时间文本
     * @param pattern 时间格式 如：yyyy-MM-dd HH:mm:ss
     * @return true 符合
     * <p>
     * false 不符合
     */
    public static boolean isDate(String strDate, String pattern) {
        // Null or empty text returns false without parsing.
        if (!TextUtils.isEmpty(strDate)) {
            SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.SIMPLIFIED_CHINESE);
            //设置lenient为false.
            //否则SimpleDateFormat会比较宽松地验证日期，比如2017-02-29会被接受，并转换成2017-03-01
            sdf.setLenient(false);
            try {
                Date date;
                // Strict parse: any text the pattern rejects throws, and the method returns false.
                date = sdf.parse(strDate);
                String format = sdf.format(date);
                return true;
            } catch (Exception e) {
                //如果throw java.text.ParseException或者NullPointerException，就说明格式不对
                return false;
            }
        }
        return false;
    }

    /**
     * 获取当前时间
     *
     * @param formatText 时间显示类型
     */
    public static String getCurrentDate(String formatText) {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat(formatText, Locale.US);
        return format.format(calendar.getTime());
    }


    /*时间对比*/
    public static int dayBetween(String smdate, String bdate)
            throws ParseException {
        // Parses both yyyyMMdd strings to midnight and divides the millisecond difference by one
        // day. Example: a start three days before the end gives 259,200,000 / 86,400,000 = 3. The
        // absolute value is returned, so argument order does not matter.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.SIMPLIFIED_CHINESE);
        //Calendar是一个抽象类，在实际使用时实现特定的子类的对象，创建对象的过程对程序员来说是透明的，
        //只需要使用getInstance 方法创建即可，
        // 创建对象的语法格式为 Calendar c = Calendar.getInstance();
        Calendar cal = Calendar.getInstance();
        cal.setTime(sdf.parse(smdate));
        long time1 = cal.getTimeInMillis();
        cal.setTime(sdf.parse(bdate));
        long time2 = cal.getTimeInMillis();
        long between_days = (time2 - time1) / (1000 * 3600 * 24);
        return Math.abs(Integer.parseInt(String.valueOf(between_days)));
        //转换为绝对值后 返回
    }

    /**
     * Returns false only when start parses to a later instant than end. Equal dates, and text that
     * fails to parse, count as correct.
     */
    private boolean isDateCorrect(String start, String end) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.SIMPLIFIED_CHINESE);
        Calendar calendarStart = Calendar.getInstance();
        Calendar calendarEnd = Calendar.getInstance();
        try {
            calendarStart.setTime(sdf.parse(start));
            long time1 = calendarStart.getTimeInMillis();
            //转换为时间戳
            calendarEnd.setTime(sdf.parse(end));
            long time2 = calendarEnd.getTimeInMillis();

            if (time1 > time2) {
                return false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return true;
    }
}
