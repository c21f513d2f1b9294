package com.telrerel.yxg.utils;

import android.text.TextUtils;

import com.telrerel.yxg.db.chatSocket.MessageBean;
import com.telrerel.yxg.module.bean.AtInfoBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;

/**
 * 数值、日期和文本的格式化。
 */
public class ValueUtil {

    public static final String YY_MD = "yyyy-MM-dd";
    public static final String YY_MD_HM = "yyyy-MM-dd HH:mm";

    private static final double WAN = 10000d;
    private static final double YI = 100000000d;

    /**
     * 两位小数；一万以上以“万”、一亿以上以“亿”为单位。例如 12.345 为 12.35，123456 为 12.35万。
     */
    public static String formatPrice(double value) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return "--";
        }
        double abs = Math.abs(value);
        if (abs >= YI) {
            return String.format(Locale.CHINA, "%.2f亿", value / YI);
        }
        if (abs >= WAN) {
            return String.format(Locale.CHINA, "%.2f万", value / WAN);
        }
        return String.format(Locale.CHINA, "%.2f", value);
    }

    public static String formatPrice(String value) {
        return formatPrice(toDouble(value));
    }

    /**
     * 成交量：一万以下为整数；一万以上以“万”、一亿以上以“亿”为单位，两位小数。
     */
    public static String formatVolume(double value) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return "--";
        }
        double abs = Math.abs(value);
        if (abs >= YI) {
            return String.format(Locale.CHINA, "%.2f亿", value / YI);
        }
        if (abs >= WAN) {
            return String.format(Locale.CHINA, "%.2f万", value / WAN);
        }
        return String.valueOf(Math.round(value));
    }

    public static String formatVolume(String value) {
        return formatVolume(toDouble(value));
    }

    private static double toDouble(String value) {
        if (TextUtils.isEmpty(value)) {
            return Double.NaN;
        }
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    /**
     * 去掉文件名末尾的 .pdf（不分大小写）
     */
    public static String removeSuffixPdf(String fileName) {
        if (fileName == null) {
            return "";
        }
        if (fileName.toLowerCase(Locale.ROOT).endsWith(".pdf")) {
            return fileName.substring(0, fileName.length() - 4);
        }
        return fileName;
    }

    /**
     * 按 pattern 解析，失败时为 null
     */
    public static Date stringToDate(String text, String pattern) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    public static String formatDate(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    public static String formatDate(long millis, String pattern) {
        return formatDate(new Date(millis), pattern);
    }

    /**
     * 把消息内容里的 @ 占位符 {userId} 换成 “@显示名”，用于复制文字。
     */
    public static String convertAtContent(MessageBean messageBean) {
        if (messageBean == null || messageBean.getContent() == null) {
            return "";
        }
        String content = messageBean.getContent();
        if (messageBean.getAtUserInfos() == null) {
            return content;
        }
        for (AtInfoBean atInfo : messageBean.getAtUserInfos()) {
            content = content.replaceAll("\\{" + atInfo.getUserId() + "\\}", Matcher.quoteReplacement("@" + atInfo.getDisplayName()));
        }
        return content;
    }

    public static boolean isEmpty(Object value) {
        if (value == null) {
            return true;
        }
        if (value instanceof CharSequence) {
            return ((CharSequence) value).length() == 0;
        }
        if (value instanceof Collection) {
            return ((Collection<?>) value).isEmpty();
        }
        if (value instanceof Map) {
            return ((Map<?, ?>) value).isEmpty();
        }
        return false;
    }
}
