package com.telrerel.yxg.utils;

import android.widget.TextView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NumberUtil {
    /**
     * Two fixed decimals, so 3.456f gives "3.46". The instance is shared and DecimalFormat is not
     * synchronized.
     */
    private static final DecimalFormat priceFormat = new DecimalFormat("0.00");


    public static String formatPrice(float price){
        return priceFormat.format(price);
    }


    public static String formatNumber(long num) {
        if (num < 10000) {
            return num + "";
        } else if (num >= 10000 && num < 100000000) {
            // Integer division runs before the conversion to double, so 123456 gives "12.0万" and
            // 250000000 gives "2.0亿". Negative numbers are returned unchanged.
            Double aDouble = (double) (num / 10000);
            return aDouble + "万";
        } else if (num >= 100000000) {
            Double aDouble = (double) (num / 100000000);
            return aDouble + "亿";
        }
        return num + "";
    }

    public static String double2String(Double aDouble) {
        return aDouble.intValue() + "";
    }

    /**
     * Above 10000, the unit label is set to 万 and the value is divided with two decimals,
     * HALF_DOWN: 12345 gives "1.23" and 20000 gives "2". Exactly 10000 takes the else branch.
     * There, the label is set to 元: fractional amounts keep two decimals (12.5 gives "12.50") and
     * whole amounts none.
     */
    public static String formatCouponNum(BigDecimal bigDecimal, TextView textView) {
        double d = bigDecimal.doubleValue();
        if(d > 10000) {
            textView.setText("万");
            BigDecimal bigDecimalDivided = bigDecimal.divide(new BigDecimal(10000), 2, RoundingMode.HALF_DOWN);
            if(bigDecimalDivided.doubleValue()!=bigDecimalDivided.intValue()){
                return bigDecimalDivided.toString();
            } else {
               return String.valueOf(bigDecimalDivided.intValue());
            }
        } else {
            textView.setText("元");
            if (bigDecimal.doubleValue() != bigDecimal.intValue()) {
                return String.format("%.2f", d);
            } else {
                return String.valueOf(bigDecimal.intValue());
            }
        }
    }

    public static boolean isOnlyPointNumber(String number){
        // Digits with an optional point and at most two decimals. "12", "12." and "12.34" match,
        // while ".5" and "1.234" do not.
        String regex = "^\\d+\\.?\\d{0,2}$";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(number);
        return m.matches();
    }
}
