/*
 * Converts between date strings and epoch milliseconds with SimpleDateFormat, mostly in the China
 * locale, and checks day spans, clock-time windows and day changes. SimpleDateFormat keeps
 * internal state, so methods that share one of the static formatters lock on it, and the others
 * build a new formatter per call, some inside a lock on syncObject. A parse failure does not
 * raise: each method falls back to a default value, as noted at each one. isCrossDate keeps the
 * last seen day of month through AppConfigStore.
 */
package com.telrerel.yxg.utils;

import android.text.format.Time;

import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.yxg.user.AppConfigStore;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

public class DateTimeUtils {

    /**
     * Durations in milliseconds. DAY is 86,400,000, which still fits in an int.
     */
    public static final int SECOND = 1000;
    public static final int MINUTE = 60000;
    public static final int HOUR = 3600000;
    public static final int DAY = 24 * 3600000;
    public static final Locale DEFAULT_LOCALE = Locale.CHINA;
    /**
     * Shared formatters are not thread-safe. In this class, formatFullWithSecond,
     * formatSimpleFullDate and formatYMDHMS are used only while holding a lock on that formatter
     * object.
     */
    public static final SimpleDateFormat formatMonth = new SimpleDateFormat("M月d日", DEFAULT_LOCALE);
    public static final SimpleDateFormat formatWithoutYear = new SimpleDateFormat("M月d日 HH:mm", DEFAULT_LOCALE);
    public static final SimpleDateFormat formatYear = new SimpleDateFormat("yyyy年M月d日", DEFAULT_LOCALE);
    public static final SimpleDateFormat formatFull = new SimpleDateFormat("yyyy年M月d日 HH:mm", DEFAULT_LOCALE);
    public static final SimpleDateFormat formatTime = new SimpleDateFormat("HH:mm", DEFAULT_LOCALE);
    public static final SimpleDateFormat formatImOnlyTime = new SimpleDateFormat("HH:mm", DEFAULT_LOCALE);
    public static final SimpleDateFormat formatImWithoutYear = new SimpleDateFormat("M-d HH:mm", DEFAULT_LOCALE);
    public static final SimpleDateFormat formatImFull = new SimpleDateFormat("yyyy-M-d HH:mm", DEFAULT_LOCALE);

    public static final SimpleDateFormat formatYM = new SimpleDateFormat("yyyy-MM", DEFAULT_LOCALE);
    public static final SimpleDateFormat formatMD_HM = new SimpleDateFormat("MM-dd HH:mm", DEFAULT_LOCALE);
    public static final SimpleDateFormat formatMD_HM_WEEK = new SimpleDateFormat("MM-dd HH:mm E", DEFAULT_LOCALE);
    /**
     * yyyy年份
     */
    private static final SimpleDateFormat formatYMDHMS = new SimpleDateFormat("yyyyMMddHHmmss", DEFAULT_LOCALE);

    /**
     * yyyy年份毫秒
     */
    private static final SimpleDateFormat formatYMDHMSS = new SimpleDateFormat("yyyyMMddHHmmssSSS", DEFAULT_LOCALE);

    public static final SimpleDateFormat formatTimeWithSecond = new SimpleDateFormat("HH:mm:ss", DEFAULT_LOCALE);
    public static final SimpleDateFormat formatWithoutYearWithSecond = new SimpleDateFormat("MM-dd HH:mm:ss", DEFAULT_LOCALE);
    /**
     * Single-letter fields print without zero padding, so 09:05:03 prints as "9:5:3". When
     * parsing, numeric fields still accept two digits, so "yyyy-MM-dd HH:mm:ss" strings parse too.
     */
    public static final SimpleDateFormat formatFullWithSecond = new SimpleDateFormat("yyyy-M-d H:m:s", DEFAULT_LOCALE);

    public static final SimpleDateFormat formatFullWithSecond24 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", DEFAULT_LOCALE);
    public static final SimpleDateFormat formatSimpleFullDate = new SimpleDateFormat("yyyy-MM-dd", DEFAULT_LOCALE);

    public static final SimpleDateFormat formatSimpleFullDateTrade = new SimpleDateFormat("yyyyMMdd", DEFAULT_LOCALE);

    public static final SimpleDateFormat formatMD = new SimpleDateFormat("MM-dd", DEFAULT_LOCALE);
    public static final SimpleDateFormat formatYYMD = new SimpleDateFormat("yy-MM-dd", DEFAULT_LOCALE);

    /**
     * Lock that guards formatYMDHMSS in getTimeWithYMDHMSS and wraps the per-call formatters in
     * convertToDate, convert2Time, getLocalTime() and getLastTime.
     */
    private static final Object syncObject = new Object();

    private DateTimeUtils() {
    }

    /**
     * 将日期字符串转换成时间戳
     *
     * @param dateString 字符串日期
     * @param pattern    日期格式
     * @return
     */
    public static long getUnixTime(String dateString, String pattern) {
        // Returns 0 when parsing fails or the pattern is invalid, since any exception is caught. A
        // new formatter per call needs no lock.
        long unixTime = 0;
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat(pattern, Locale.CHINA);
            unixTime = dateFormat.parse(dateString).getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return unixTime;
    }

    /**
     * 得到两个"yyyy-mm--dd HH:mm:ss"格式的时间差,精确到分钟
     *
     * @param first
     * @param second
     * @return
     */
    public static long getDistanceTimes(String first, String second) {
        //返回0不做处理
        long between = 0;
        try {
            SimpleDateFormat formatM = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            Date firsTime = formatM.parse(first);
            Date secondTime = formatM.parse(second);
            // Minutes of first minus second, truncated toward zero: 10:05:30 minus 10:00:00 on the
            // same day is 330,000 ms, or 5. A parse failure also gives 0, the same as equal times.
            between = ((firsTime.getTime() - secondTime.getTime()) / (60 * 1000));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return between;
    }

    // 将时间戳格式化为yyyy-M-d H:m:s的时间串
    public static String getTime(long time) {
        // Locks on the shared formatter, the same lock the getTime(String) overloads take.
        synchronized (formatFullWithSecond) {
            return formatFullWithSecond.format(new Date(time));
        }
    }

    //将yyyy-MM-dd HH:mm:ss的时间串转换为时间戳
    public static long getTime(String time) {
        try {
            synchronized (formatFullWithSecond) {
                // On failure the current time is returned, so a bad string reads as now rather
                // than raising.
                return formatFullWithSecond.parse(time).getTime();
            }
        } catch (Exception e) {
            LogUtils.errorWithTagAndThrowable("DateTimeUtils", "time>>" + time, e);
            return getCurrentTime();
        }
    }

    //将yyyy-MM-dd HH:mm:ss的时间串转换为时间戳
    public static long getTime(String time, long defaultTime) {
        try {
            synchronized (formatFullWithSecond) {
                // defaultTime is added as an offset in milliseconds. On failure the current time
                // comes back without that offset.
                return formatFullWithSecond.parse(time).getTime() + defaultTime;
            }
        } catch (Exception e) {
            LogUtils.errorWithTag("DateTimeUtils", "time>>" + time);
            e.printStackTrace();
            return getCurrentTime();
        }
    }

    public static long getCurrentTime() {
        return new Date().getTime();
    }

    //将yyyy-MM-dd 的日期串转换为时间戳
    public static long getDate(String day) {
        try {
            synchronized (formatSimpleFullDate) {
                // Gives midnight of that day in the default time zone, or the current time on
                // failure.
                return formatSimpleFullDate.parse(day).getTime();
            }
        } catch (Exception e) {
            LogUtils.errorWithTag("DateTimeUtils", "day>>" + day);
            return getCurrentTime();
        }
    }


    public static String convertToDate(long date, String format) {
        SimpleDateFormat simpleDateFormat;
        synchronized (syncObject) {
            // A fresh formatter each call. An invalid pattern throws IllegalArgumentException to
            // the caller.
            simpleDateFormat = new SimpleDateFormat(format, Locale.CHINA);
            return simpleDateFormat.format(new Date(date));
        }
    }

    public static long convert2Time(String date, String format) {
        try {
            SimpleDateFormat formatter;
            synchronized (syncObject) {
                // Only ParseException is caught, so a bad pattern or a null date still throws. A
                // parse failure gives the current time.
                formatter = new SimpleDateFormat(format, Locale.CHINA);
                Date dt = formatter.parse(date);
                return dt.getTime();
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return System.currentTimeMillis();
    }

    /**
     * 获取当前的yyyyMMddHHmmss格式的时间
     *
     * @return
     */
    public static String getTimeWithYMDHMS() {
        synchronized (formatYMDHMS) {
            return formatYMDHMS.format(new Date());
        }
    }

    /**
     * 获取当前的yyyyMMddHHmmssSSS格式的时间
     *
     * @return
     */
    public static String getTimeWithYMDHMSS() {
        synchronized (syncObject) {
            // formatYMDHMSS is private and used only here, so syncObject is its only guard.
            return formatYMDHMSS.format(new Date());
        }
    }

    //获取当前手机时间
    public static String getLocalTime() {
        synchronized (syncObject) {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            return formatter.format(new Date());
        }
    }

    //获取昨天时间
    public static String getLastTime() {
        synchronized (syncObject) {
            Calendar cal = Calendar.getInstance();
            // One calendar day back from now in the default zone, formatted with the default
            // locale rather than Locale.CHINA.
            cal.add(Calendar.DATE, -1);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            return sdf.format(cal.getTime());
        }
    }

    /**
     * Uses the caller's formatter without a lock, so a shared one must not be used from other
     * threads at the same time. Failure gives the current date.
     */
    public static Date getDate(SimpleDateFormat formatter, String date) {
        try {
            return formatter.parse(date);
        } catch (Exception e) {
            return new Date();
        }
    }

    /**
     * 将服务器返回的时间(2017-12-12 10:10:10)转成2017-12-12 0:0:0
     *
     * @param serverTime
     * @return
     */
    public static String getDayByServerTime(String serverTime) {
        String day = "";
        try {
            // Keeps everything before the first space. Input without a space makes substring(0,
            // -1) throw, which is caught, and the input is returned as is.
            day = serverTime.substring(0, serverTime.indexOf(" ")) + " 0:0:0";
        } catch (Exception e) {
            LogUtils.errorWithTag("DateTimeUtils", "serverTime>>" + serverTime);
            e.printStackTrace();
            return serverTime;
        }
        return day;
    }

    /**
     * 日期格式转换
     */
    public static String formatDate(String date, String originFormat, String targetFormat) {
        // Both formatters use the default locale. On ParseException the date string is returned
        // unchanged.
        SimpleDateFormat originFormatter = new SimpleDateFormat(originFormat);
        SimpleDateFormat targetFormatter = new SimpleDateFormat(targetFormat);
        String formattedDate = date;
        try {
            Date originDate = originFormatter.parse(date);
            formattedDate = targetFormatter.format(originDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return formattedDate;
    }


    /**
     * 计算两个日期间隔的天数
     *
     * @param date1
     * @param date2
     * @param format
     * @return
     */
    public static int getIntervalDays(String date1, String date2, String format) {
        // Returns 0 when parsing fails, which is also the result when date2 is the day before
        // date1.
        int diffDays = 0;
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Calendar xCalendar = Calendar.getInstance(); // x
        Calendar yCalendar = Calendar.getInstance(); // y
        try {
            xCalendar.setTime(sdf.parse(date1));
            yCalendar.setTime(sdf.parse(date2));
            int dayOfYear1 = xCalendar.get(Calendar.DAY_OF_YEAR);
            int dayOfYear2 = yCalendar.get(Calendar.DAY_OF_YEAR);
            // At most one of these loops runs, adding the full lengths of the years from the
            // earlier year up to the later one to the later date's day number. From day 365 of a
            // common year to day 1 of the next, 365 is added to 1, giving 366 - 365 + 1 = 2.
            for (int year = xCalendar.get(Calendar.YEAR); year < yCalendar.get(Calendar.YEAR); year++) {
                dayOfYear2 += new GregorianCalendar().isLeapYear(year) ? 366 : 365;
            }
            for (int year = yCalendar.get(Calendar.YEAR); year < xCalendar.get(Calendar.YEAR); year++) {
                dayOfYear1 += new GregorianCalendar().isLeapYear(year) ? 366 : 365;
            }
            // Day of year is compared, with the days of the years between added. The +1 counts
            // both ends: the same day gives 1, and day 8 to day 10 gives 3.
            diffDays = dayOfYear2 - dayOfYear1 + 1;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return diffDays;
    }

    /**
     * 获取当地时区对应的时间
     * @param time 时间
     * @param targetFormat 目标格式
     */
    public static String getLocalTime(String time, String targetFormat) {
        // Reads time as GMT in yyyy-MM-dd HH:mm:ss and writes it in GMT+8, eight hours later, so
        // 16:30:00 GMT becomes 00:30 of the next day. The input comes back unchanged if it cannot
        // be parsed.
        SimpleDateFormat originFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        originFormatter.setTimeZone(TimeZone.getTimeZone("GMT"));
        SimpleDateFormat targetFormatter = new SimpleDateFormat(targetFormat);
        targetFormatter.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        String formattedDate = time;
        try {
            Date originDate = originFormatter.parse(time);
            formattedDate = targetFormatter.format(originDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return formattedDate;
    }

    /**
     * 获取当地时区对应的时间
     * @param time 时间
     * @param originFormat 时间原格式
     * @param targetFormat 目标格式
     */
    public static String getLocalTime(String time, String originFormat, String targetFormat) {
        // Same GMT to GMT+8 shift as the two-argument form, with the input pattern supplied by the
        // caller.
        SimpleDateFormat originFormatter = new SimpleDateFormat(originFormat);
        originFormatter.setTimeZone(TimeZone.getTimeZone("GMT"));
        SimpleDateFormat targetFormatter = new SimpleDateFormat(targetFormat);
        targetFormatter.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        String formattedDate = time;
        try {
            Date originDate = originFormatter.parse(time);
            formattedDate = targetFormatter.format(originDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return formattedDate;
    }

    /**
     * 检查time与当前时间的时间跨度是否在1年以内
     * @param time 需要比较的时间
     * @param format time的时间格式
     */
    public static boolean isDateWithinAYear(String time, String format) {
        SimpleDateFormat originFormatter = new SimpleDateFormat(format);
        Calendar xCalendar = Calendar.getInstance(); // x
        // Both are read from now, before setTime replaces the calendar's time: dayOfYear1 holds
        // the current year and dayOfYear2 the current day of year.
        int dayOfYear1 = xCalendar.get(Calendar.YEAR);
        int dayOfYear2 = xCalendar.get(Calendar.DAY_OF_YEAR);
        boolean isDateWithinAYear = false;
        try {
            xCalendar.setTime(originFormatter.parse(time));
            // 闰年还是多出一天
            int diffYears = dayOfYear1 - xCalendar.get(Calendar.YEAR);
            int offsetDay = 0;
            // The same year always counts as within. A leap current year, on or after day 60,
            // allows one more day.
            if (diffYears == 0) {
                return true;
            } else if ((dayOfYear1 % 400 == 0) || ((dayOfYear1 % 4 == 0) && (dayOfYear1 % 100 != 0))) {
                if (dayOfYear2 >= 60)
                    offsetDay = 1;
            }
            // Only the previous year can pass, and only when its day of year is later than
            // today's, or equal after day 60 of a leap year. With today at day 100, last year's
            // day 150 gives -50 < 0, so true; equal days give false in a common year. Later years
            // give false, and a parse failure returns true.
            if (diffYears == 1 && dayOfYear2 - xCalendar.get(Calendar.DAY_OF_YEAR) < offsetDay) {
                isDateWithinAYear = true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
            return true;
        }
        return isDateWithinAYear;
    }

    /**
     * 判断当前时间是否在指定区间内
     */
    public static boolean isCurrentInTimeScope(int beginHour, int beginMin, int endHour, int endMin) {
        long nowTime = System.currentTimeMillis();
        // begin and end are copies of now with only hour and minute replaced, so they keep now's
        // date and seconds. Both ends count as inside.
        Time now = new Time();
        now.set(nowTime);
        Time beginTime = new Time();
        beginTime.set(nowTime);
        beginTime.hour = beginHour;
        beginTime.minute = beginMin;
        Time endTime = new Time();
        endTime.set(nowTime);
        endTime.hour = endHour;
        endTime.minute = endMin;
        boolean result = false;
        // A begin not before end means a window crossing midnight, such as 21:00 to 02:30. now is
        // first checked against yesterday's begin through today's end, then end becomes today's
        // begin and any time from it on counts: at 23:00 the first check fails and the second
        // passes. Equal begin and end cover the whole day.
        if (!beginTime.before(endTime)) {
            beginTime.set(beginTime.toMillis(true) - 24 * 3600 * 1000);
            result = !now.before(beginTime) && !now.after(endTime);
            endTime = new Time();
            endTime.set(beginTime.toMillis(true) + 24 * 3600 * 1000);
            return result || !now.before(endTime);
        }

        result = !now.before(beginTime) && !now.after(endTime);
        return result;
    }

    /**
     * 获取当前时间的日期
     *
     * @return
     */
    public static int getCurrentDay() {
        Calendar cc = Calendar.getInstance();
        // Day of month, 1 to 31, in the default zone.
        return cc.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 是否需要跨天处理
     */
    public static boolean isCrossDate() {
        int curDate = getCurrentDay();
        int settingDate = AppConfigStore.getCurrentDay();
        // A stored 0 is read as no day saved yet: the current day is saved and no change is
        // reported.
        if (settingDate == 0) {
            AppConfigStore.setCurrentDay(curDate);
            return false;
        } else if (curDate != settingDate) {
            AppConfigStore.setCurrentDay(curDate);
            return true;
        }
        return false;
    }

}
