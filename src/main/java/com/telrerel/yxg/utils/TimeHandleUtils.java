/*
 * Formats dates and date-time strings for display, mostly relative to the current moment. The
 * shared static SimpleDateFormat fields back the one-line toXxx formatters. They also supply
 * today's date in the getProcessed methods, which split a "yyyy-MM-dd HH:mm:ss" style string at
 * whitespace, compare its date part with today's, and choose a shorter form for today, for the
 * current year or for other years. The methods from convertDateTimeString onward build their own
 * formatters with the device's default locale, while the others use the China locale.
 */
package com.telrerel.yxg.utils;

import com.telrerel.lib_common.util.strings.CollectionUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeHandleUtils {

    /**
     * Default full date-time pattern; the getProcessed methods format the current time with it to
     * get today's date part, and getProcessedWithoutSecondTime also parses its input with it.
     */
    public static SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.CHINA);
    public static SimpleDateFormat YMD=new SimpleDateFormat("yyyy-MM-dd",Locale.CHINA);
    public static SimpleDateFormat Y=new SimpleDateFormat("yyyy",Locale.CHINA);
    public static SimpleDateFormat MD=new SimpleDateFormat("MM-dd",Locale.CHINA);
    public static SimpleDateFormat YMD2=new SimpleDateFormat("yyyy.MM.dd",Locale.CHINA);
    public static SimpleDateFormat MD_HM=new SimpleDateFormat("MM-dd HH:mm",Locale.CHINA);
    public static SimpleDateFormat HM=new SimpleDateFormat("HH:mm",Locale.CHINA);
    public static SimpleDateFormat HMS=new SimpleDateFormat("HH:mm:ss",Locale.CHINA);
    public static SimpleDateFormat DD=new SimpleDateFormat("dd",Locale.CHINA);
    public static SimpleDateFormat YMDHM=new SimpleDateFormat("yyyy-MM-dd HH:mm",Locale.CHINA);



    /**
     * Like every toXxx formatter except toHMS, a null date makes format throw
     * NullPointerException.
     */
    public static String toHM(Date time) {
        return HM.format(time);
    }

    public static String toHMS(Date time) {
        try {
            return HMS.format(time);
        } catch (NullPointerException e) {
            return "";
        }
    }

    public static String toHDHM(Date time) {
        return MD_HM.format(time);
    }

    public static String toYMD(Date time) {
        return YMD.format(time);
    }

    public static String toY(Date time) {
        return Y.format(time);
    }

    public static String toMD(Date time) {
        return MD.format(time);
    }

    public static String toYMD2(Date time) {
        return YMD2.format(time);
    }

    public static String toDD(Date time) {
        return DD.format(time);
    }

    public static String toYMDHM(Date time) {
        return YMDHM.format(time);
    }



    /**
     * Expects a date and a time separated by whitespace; a string with no whitespace comes back
     * unchanged. Today's entries show "今天 " plus the time text exactly as given. Other days in the
     * current year show MM月dd日 HH:mm:ss, and other years show only yyyy-MM-dd.
     */
    public static String getProcessedTime(String time){
        String[] allTimeArray = time.split("\\s+");
        if (allTimeArray.length>1){
            String day=allTimeArray[0];
            String hmsTime=allTimeArray[1];

            Date currentDate=new Date();

            String nowTime=format.format(currentDate);
            String nowDay=nowTime.split("\\s+")[0];

            // The dates are compared as text, so the input's date part must use the same
            // zero-padded yyyy-MM-dd form that format produces; a date written without leading
            // zeros never counts as today.
            if (day.equals(nowDay)){
                return "今天 "+hmsTime;
            }else {
                SimpleDateFormat sametimeFormat=new SimpleDateFormat("MM月dd日 HH:mm:ss",Locale.CHINA);
                SimpleDateFormat otherFormat =new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.CHINA);

                Date parse =null;
                try {
                    parse = otherFormat.parse(time);
                } catch (ParseException e) {
                    e.printStackTrace();
                    return time;
                }
                // getYear returns years since 1900, which is enough here because only equality is
                // tested.
                int currentYear=currentDate.getYear();
                int year1 = parse.getYear();
                if (currentYear!= year1){
                    return YMD.format(parse);
                }else {
                    return sametimeFormat.format(parse);
                }
            }

        }else {
            return time;
        }
    }

    /**
     * Uses the same split and today test as getProcessedTime. Here the whole string is parsed with
     * format first, so text that does not match yyyy-MM-dd HH:mm:ss comes back unchanged, even for
     * today. Each formatted result drops the seconds, and other years use the full year-month-day
     * form in Chinese units.
     */
    public static String getProcessedWithoutSecondTime(String time){
        String[] allTimeArray = time.split("\\s+");
        if (allTimeArray.length>1){
            String day=allTimeArray[0];
            String hmsTime=allTimeArray[1];

            Date currentDate=new Date();

            String nowTime=format.format(currentDate);
            String nowDay=nowTime.split("\\s+")[0];

            SimpleDateFormat sametimeFormat=new SimpleDateFormat("MM月dd日 HH:mm",Locale.CHINA);
            SimpleDateFormat otherFormat =new SimpleDateFormat("yyyy年MM月dd日 HH:mm",Locale.CHINA);

            try {
                Date parse=format.parse(time);
                if (day.equals(nowDay)){
                    return "今天 "+new SimpleDateFormat("HH:mm",Locale.CHINA).format(parse);
                }else {
                    int currentYear=currentDate.getYear();
                    int year1 = parse.getYear();
                    if (currentYear!= year1){
                        return otherFormat.format(parse);
                    }else {
                        return sametimeFormat.format(parse);
                    }
                }
            } catch (ParseException e) {
                e.printStackTrace();
                return time;
            }

        }else {
            return time;
        }
    }

    /**
     * Returns only a day label: "今天 " with its trailing space for today, MM月dd日 within the current
     * year, or yyyy-MM-dd otherwise.
     */
    public static String getProcessedWithoutDate(String time){

        String[] allTimeArray = time.split("\\s+");
        if (allTimeArray.length>1){
            String day=allTimeArray[0];
            String hmsTime=allTimeArray[1];

            Date currentDate=new Date();

            String nowTime=format.format(currentDate);
            String nowDay=nowTime.split("\\s+")[0];

            SimpleDateFormat sametimeFormat=new SimpleDateFormat("MM月dd日",Locale.CHINA);
            SimpleDateFormat otherFormat =new SimpleDateFormat("yyyy-MM-dd",Locale.CHINA);

            try {
                // parse(String) reads only the leading date and ignores the time that follows, so
                // the parsed Date is midnight of that day.
                Date parse=otherFormat.parse(time);
                if (day.equals(nowDay)){
                    return "今天 ";
                }else {
                    int currentYear=currentDate.getYear();
                    int year1 = parse.getYear();
                    if (currentYear!= year1){
                        return YMD.format(parse);
                    }else {
                        return sametimeFormat.format(parse);
                    }
                }
            } catch (ParseException e) {
                e.printStackTrace();
                return time;
            }

        }else {

            return time;
        }
    }

    public static String getDate(String time){
        // When CollectionUtils.isEmpty reports the text as empty, the result is an empty string.
        boolean empty = CollectionUtils.isEmpty(time);
        if (empty){
            return "";
        }
        String[] allTimeArray = time.split("\\s+");
        if (allTimeArray.length>1){
            SimpleDateFormat otherFormat =new SimpleDateFormat("yyyy-MM-dd",Locale.CHINA);
            try {
                // Parsing the leading date and formatting it again keeps only yyyy-MM-dd; input
                // without whitespace skips this step and is returned as is.
                Date parse=otherFormat.parse(time);
                return YMD.format(parse);
            } catch (ParseException e) {
                e.printStackTrace();
                return time;
            }

        }else {
            return time;
        }
    }


    public static String getDateToString(long milSecond){

        Date date = new Date(milSecond);
        // A local formatter hides the shared field of the same name; the epoch milliseconds are
        // shown in the device's time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.CHINA);
        return format.format(date);
    }

    /**
     * 将给定的全日期，转换成 月日
     * */
    public static String getMonthDayTime(String alldate){
        // Needs at least three dash-separated parts, as in yyyy-MM-dd; with fewer parts the array
        // index throws.
        String[] dates = alldate.split("-");
        return dates[1]+"-"+dates[2];
    }

    public static String getYMDTime(String allTime){
        String[] split = allTime.split("\\s+");
        if (split.length>1){
            // Returns everything before the first whitespace, normally the date part.
            return split[0];
        }else {
            return allTime;
        }
    }

    /**
     * 是否与当前时间相差超过24小时
     */
    public static boolean isMoreThan24Hours(long time){
        long timeCurr = System.currentTimeMillis();
        // Integer division cuts the difference to whole hours, so the result is true only once 24
        // full hours have passed: 23 h 59 min gives 23 and false, while 24 h gives 24 and true. A
        // time in the future gives a negative value and false.
        return (timeCurr - time) / (1000 * 60 * 60) > 23;
    }

    /**
     * 将给定的字符串，转换为日期格式
     */
    public static String convertDateTimeString(String timeString) {
        try {
            // Z accepts a numeric RFC 822 offset such as +0800, and the parsed instant is then
            // shown in the device's default time zone. Any parse failure returns an empty string.
            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault());
            Date date = inputFormat.parse(timeString);

            // 判断是否为今天
            if (isToday(date)) {
                SimpleDateFormat outputFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
                return "今天 " + outputFormat.format(date);
            } else {
                SimpleDateFormat outputFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
                return outputFormat.format(date);
            }
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 判断日期是否为今天
     */
    public static boolean isToday(Date date) {
        // Compares calendar days as formatted text in the default time zone, so two instants on
        // the same local day match whatever their hour.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String today = dateFormat.format(new Date());
        String targetDate = dateFormat.format(date);
        return today.equals(targetDate);
    }

    /**
     * 智能格式化日期时间
     * @param date 要格式化的日期
     * @return 格式化后的日期字符串
     */
    public static String formatSmartDate(Date date) {
        // A null date gives an empty string. After that, today shows HH:mm, the current year shows
        // MM-dd HH:mm, and any other year shows yyyy-MM-dd HH:mm, with the checks made in that
        // order.
        if (date == null) return "";

        Date currentDate = new Date();
        SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy", Locale.getDefault());
        SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

        String currentYear = yearFormat.format(currentDate);
        String dateYear = yearFormat.format(date);
        String currentDay = dayFormat.format(currentDate);
        String dateDay = dayFormat.format(date);

        // 如果是今天
        if (currentDay.equals(dateDay)) {
            SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
            return timeFormat.format(date);
        }

        // 如果是今年
        if (currentYear.equals(dateYear)) {
            SimpleDateFormat monthDayFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
            return monthDayFormat.format(date);
        }

        // 如果是往年
        SimpleDateFormat fullFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        return fullFormat.format(date);
    }
}
