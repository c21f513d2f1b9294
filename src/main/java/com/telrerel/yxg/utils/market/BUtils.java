/*
 * Shared helpers for market screens: resource and size lookups through the app context, number
 * formatting, rise/fall coloring, market badge icons, confirm dialogs and list logging. The color
 * helpers read the user's color preference through isPositive and choose red or green from a
 * value's sign. checkChange, checkChangePct and changePrice first pass NaN through isNaN, which
 * shows "--". The confirm dialog overloads resolve string resources and funnel into builders whose
 * click listener calls back only on the positive button.
 */
package com.telrerel.yxg.utils.market;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.telrerel.lib_common.config.AppContextHolder;
import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.yxg.callback.StepCallback;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.view.dialog.CommonAlertDialog;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.text.DecimalFormat;
import java.util.List;

public class BUtils {
    /**
     * 得到上下文
     *
     * @return 上下文
     */
    public static Context getApp() {
        return AppContextHolder.getContext();
    }

    /**
     * dp转像素
     *
     * @param dp dp
     * @return 像素
     */
    public static int dp2px(int dp) {
        return UIUtils.dp2px(getApp(), dp);
    }

    /**
     * sp转像素
     *
     * @param sp sp
     * @return 像素
     */
    public static int sp2px(int sp) {
        return UIUtils.sp2px(getApp(), sp);
    }

    /**
     * 获取颜色
     *
     * @param color 颜色
     * @return 颜色
     */
    public static int getColor(int color) {
        return UIUtils.getColor(getApp(), color);
    }


    /**
     * 获取字符串
     *
     * @param resId id
     * @return 字符串
     */
    public static String getString(int resId) {
        return UIUtils.getString(getApp(), resId);
    }

    /**
     * 获取常量象素
     *
     * @param resId id
     * @return 尺寸像素
     */
    public static int getDimen(int resId) {
        // The cast truncates the dimension toward zero, so 10.7 becomes 10.
        return (int) UIUtils.getDimen(getApp(), resId);
    }

    /**
     * 返回屏幕宽度
     *
     * @return 宽度
     */
    public static int getWidth() {
        DisplayMetrics dm = UIUtils.getDisplayMetrics(getApp());
        return dm.widthPixels;
    }

    /**
     * 返回屏幕高度
     *
     * @return 高度
     */
    public static int getHeight() {
        DisplayMetrics dm = UIUtils.getDisplayMetrics(getApp());
        return dm.heightPixels;
    }


    /**
     * 格式化数字
     *
     * @param value    数字字符串
     * @param decimals 小数位
     * @return 数字
     */
    public static String format(String value, int decimals) {
        double dValue;
        try {
            // Text that Double.parseDouble rejects with NumberFormatException yields "--". Parsed
            // values go to the double overload, which reads decimals as a market code.
            dValue = Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return "--";
        }
        return format(dValue, decimals);
    }

    /**
     * 格式化成交量
     *
     * @param decimals 精度
     * @param codeType 原始数值
     */
    public static String formatVolume(int decimals, String codeType) {
        // Values of 10000 and above use the Chinese-unit formatting (12345 goes there), while 9999
        // is formatted plainly. codeType holds the raw number text.
        double val = NumberUtils.toDouble(codeType);
        if (val >= 10000) {
            return NumberUtils.formatToChinese(val, decimals, true);
        } else {
            return NumberUtils.format(val, decimals, true);
        }
    }

    /**
     * 格式化数字
     *
     * @param value     数值
     * @param precision 市场，用于确定小数位
     * @return 数字
     */
    public static String format(double value, int precision) {
        // precision is a market code; Stocks.getDecByMarket turns it into the decimal count
        // actually used.
        return NumberUtils.format(value, Stocks.getDecByMarket(precision), true);
    }
    /**
     * 通过属性得到颜色
     *
     * @param context 上下文
     * @param attr    属性
     * @return 颜色
     */
    public static int getColorByAttr(Context context, int attr) {
        return UIUtils.getColorByAttr(context, attr);
    }

    public static int[] getColorsByAttr(Context context, int[] attr) {
        return UIUtils.getColorsByAttr(context, attr);
    }

    /**
     * 得到文字色
     *
     * @param value 点位数据
     * @return 文字颜色
     */
    public static int getColor(Context context, double value) {
        return getColor(context, value, -1);
    }

    /**
     * 得到文字色
     *
     * @param context      上下文
     * @param value        点位数据
     * @param defaultColor 颜色
     * @return 文字颜色
     */
    public static int getColor(Context context, double value, int defaultColor) {
        // A defaultColor of -1 means use the title text color. NaN, zero and -999999.99 all take
        // this neutral color in both branches.
        int[] result = new int[4];
        result[0] = context.getResources().getColor(R.color.color_red);
        result[1] = context.getResources().getColor(R.color.color_green);
        result[2] = context.getResources().getColor(R.color.color_title_text);
        result[3] = defaultColor;
        int red = result[0];
        int green = result[1];
        int defColor = result[3];
        if (defColor == -1) {
            defColor = result[2];
        }

        // With the preference at its default, positive maps to red and negative to green, so 1.5
        // is red and -0.2 is green. Otherwise the mapping is swapped.
        if (isPositive()) {
            if (Double.isNaN(value) || ArithmeticUtil.isEqual(value, 0.0) || ArithmeticUtil.isEqual(value, -999999.99)) {
                return defColor;
            } else if (ArithmeticUtil.isPositive(value)) {
                return red;
            } else {
                return green;
            }
        } else {
            if (Double.isNaN(value) || ArithmeticUtil.isEqual(value, 0.0) || ArithmeticUtil.isEqual(value, -999999.99)) {
                return defColor;
            } else if (ArithmeticUtil.isPositive(value)) {
                return green;
            } else {
                return red;
            }
        }
    }

    /**
     * 得到背景
     *
     * @param value 点位数据
     * @return 背景色
     */
    public static int getDrawable(double value) {
        // Chooses by sign alone, without the color preference: NaN or 0 gives gray, above zero
        // red, below zero green.
        if (Double.isNaN(value) || value == 0) {
            return R.drawable.bg_rect_corner_gray;
        } else if (value > 0) {
            return R.drawable.bg_rect_corner_red;
        } else {
            return R.drawable.bg_rect_corner_green;
        }
    }


    /**
     * 设置Nan
     *
     * @param textView 显示文字
     * @param value    变化率
     * @return true：变化率Nan
     */
    public static boolean isNaN(TextView textView, double value) {
        // A NaN value shows "--" in the neutral color (getColor of 0.0) and returns true, so the
        // callers skip their own formatting.
        if (Double.isNaN(value)) {
            textView.setText("--");
            textView.setTextColor(getColor(textView.getContext(), 0.0));
            return true;
        }
        return false;
    }

    /**
     * 判断字符串是否为空
     * 为空：返回指定值
     * 不为空：返回原始值
     *
     * @param value        原始值
     * @param defaultValue 指定值
     * @return 生成后的字符串
     */
    public static String formatNull(String value, String defaultValue) {
        return !TextUtils.isEmpty(value) ? value : defaultValue;
    }

    /**
     * 设置涨跌幅
     *
     * @param textView  控件
     * @param value     数值
     * @param precision 精度
     */
    public static void checkChangePct(TextView textView, double value, int precision) {
        if (!isNaN(textView, value)) {
            textView.setText(NumberUtils.formatPercentWithSign(value, precision));
            textView.setTextColor(getColor(textView.getContext(), value));
        }
    }


    /**
     * 设置涨跌额
     *
     * @param textView  控件
     * @param value     数值
     * @param precision 精度
     */
    public static void checkChange(TextView textView, double value, int precision) {
        if (!isNaN(textView, value)) {
            textView.setText(NumberUtils.formatWithSign(value, precision));
            textView.setTextColor(getColor(textView.getContext(), value));
        }
    }


    /**
     * 设置价格
     *
     * @param textView  控件
     * @param value     数值
     * @param lastClose 决定颜色的数值
     * @param precision 精度
     */
    public static void changePrice(TextView textView, double value, double lastClose, int precision) {
        // The text comes from value but the color from lastClose's sign, so callers pass the
        // number that decides rise or fall.
        if (!isNaN(textView, value)) {
            textView.setText(NumberUtils.format(value, precision, true));
            textView.setTextColor(getColor(textView.getContext(), lastClose));
        }
    }


    /**
     * 将double值*100后转换为string类型
     *
     * @param d       需要转换的值
     * @param isExtra 是否加%
     * @return *100后的string
     */
    public static String getSignDoubleValueString(double d, boolean isExtra, int precision) {
        // NaN and -999999.99 both show "--" without any percent sign.
        if (Double.isNaN(d) || ArithmeticUtil.isEqual(d, -999999.99)) {
            return "--";
        } else {
            String extra = "";
            if (isExtra) {
                extra = "%";
            }
            // Builds a pattern with precision zeros after the point: 2 gives "0.00" and 0 gives
            // "0".
            String f = "0";
            for (int i = 0; i < precision; ++i) {
                f += (i == 0 ? ".0" : "0");
            }
            DecimalFormat df = new DecimalFormat(f);
            // Scales to percent before formatting: 0.0123 with precision 2 becomes "+1.23", plus
            // "%" when isExtra. Results that ArithmeticUtil.isPositive rejects get no added sign,
            // and DecimalFormat writes any minus itself.
            double r = ArithmeticUtil.mul(d, 100.0);
            if (ArithmeticUtil.isPositive(r)) {
                return "+" + df.format(r) + extra;
            } else {
                return df.format(r) + extra;
            }

        }
    }

    /**
     * 下载图片
     *
     * @param context     上下文
     * @param url         图片地址
     * @param imageView   控件
     * @param resId       默认图片
     * @param cacheHolder 缓存池
     */
    public static void downloadImage(final Activity context, final String url, ImageView imageView, int resId, final BitmapCacheMap cacheHolder) {
        BitmapLoader.downloadImage(url, imageView, resId, new StepCallback<Bitmap>() {

            @Override
            public void nextStep(Bitmap step, int key, String value) {
                // Caches the loaded bitmap under its url only when both context and cache are
                // given. The callback's key and value are ignored.
                if (context != null && cacheHolder != null) {
                    cacheHolder.put(context, url, step);
                }
            }
        });
    }


    /**
     * 判断颜色正色或者反色
     */
    public static boolean isPositive() {
        // Setting 0, which is also the default, makes getColor show positive values in red.
        int type = PreferencesUtils.getInt(AppContextHolder.getContext(), "sp_data", "stock_color_setting", 0);
        return type == 0;
    }

    public static int[] keys(SparseArray array) {
        // A null array gives an empty one. Keys come out in SparseArray's ascending order.
        if (array == null) {
            return new int[0];
        }
        int size = array.size();
        int[] keys = new int[size];
        for (int i = 0; i < size; i++) {
            keys[i] = array.keyAt(i);
        }
        return keys;
    }

    /**
     * 设置证券图标
     *
     * @param imageView 展示控件
     * @param market    股票市场标识
     */
    public static void setMarketView(ImageView imageView, String market) {
        // Only the six listed codes show a badge. Any other value, including null, hides the view
        // with GONE so it takes no space.
        if ("HK".equals(market)) {
            imageView.setImageResource(R.mipmap.icon_mark_hk);
            imageView.setVisibility(View.VISIBLE);
        } else if ("US".equals(market)) {
            imageView.setImageResource(R.mipmap.icon_mark_us);
            imageView.setVisibility(View.VISIBLE);
        } else if ("SH".equals(market)) {
            imageView.setImageResource(R.mipmap.icon_mark_sh);
            imageView.setVisibility(View.VISIBLE);
        } else if ("SZ".equals(market)) {
            imageView.setImageResource(R.mipmap.icon_mark_sz);
            imageView.setVisibility(View.VISIBLE);
        } else if ("BJ".equals(market)) {
            imageView.setImageResource(R.mipmap.icon_mark_bj);
            imageView.setVisibility(View.VISIBLE);
        } else if ("CAS".equals(market)) {
            imageView.setImageResource(R.mipmap.icon_mark_cas);
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    /**
     * 获取市场对应的角标图片
     *
     * @param market 市场标识码
     * @return 返回对应的drawable资源图片
     */
    public static int getMarkIcon(String market) {
        // Same codes as setMarketView; 0 means no icon.
        if ("HK".equals(market)) {
            return R.mipmap.icon_mark_hk;
        } else if ("US".equals(market)) {
            return R.mipmap.icon_mark_us;
        } else if ("SH".equals(market)) {
            return R.mipmap.icon_mark_sh;
        } else if ("SZ".equals(market)) {
            return R.mipmap.icon_mark_sz;
        } else if ("BJ".equals(market)) {
            return R.mipmap.icon_mark_bj;
        } else if ("CAS".equals(market)) {
            return R.mipmap.icon_mark_cas;
        } else {
            return 0;
        }
    }

    /**
     * 获取证券的标识图片资源
     *
     * @param symbol 证券编码
     * @param stkWzw 类别
     * @return drawable图片资源
     */
    public static int getMarkIconBySymbol(String symbol, int stkWzw) {
        //债券和板块不显示角标
        if (Stocks.isDebt(stkWzw) || Stocks.isBlockMarket(stkWzw)) {
            return 0;
        }
        // Reads the suffix after the first dot: "00001.HKE" gives "HKE" and the Hong Kong badge,
        // "123.SS" the Shanghai one. A missing or trailing dot, or an unknown suffix, falls
        // through to the category checks.
        if (!TextUtils.isEmpty(symbol) && symbol.contains(".") && symbol.indexOf(".") != symbol.length() - 1) {
            String market = symbol.substring(symbol.indexOf(".") + 1);
            if ("HKE".equals(market) || "HKG".equals(market) || "HKI".equals(market) || "HKM".equals(market) || "HKN".equals(market) || "XBHK".equals(market)) {
                return R.mipmap.icon_mark_hk;
            } else if ("US".equals(market)) {
                return R.mipmap.icon_mark_us;
            } else if ("SS".equals(market)) {
                return R.mipmap.icon_mark_sh;
            } else if ("SZ".equals(market)) {
                return R.mipmap.icon_mark_sz;
            } else if ("BJ".equals(market)) {
                return R.mipmap.icon_mark_bj;
            } else if ("CAS".equals(market)) {
                return R.mipmap.icon_mark_cas;
            }
        }
        // Falls back to the stkWzw category; anything unmatched returns 0.
        if (Stocks.isHKMarket(stkWzw)) {
            return R.mipmap.icon_mark_hk;
        } else if (Stocks.isSHMarket(stkWzw)) {
            return R.mipmap.icon_mark_sh;
        } else if (Stocks.isSZMarket(stkWzw)) {
            return R.mipmap.icon_mark_sz;
        } else if (Stocks.isBJMarket(stkWzw)) {
            return R.mipmap.icon_mark_bj;
        }
        return 0;
    }

    /**
     * 设置涨跌颜色效果
     * 红涨绿跌
     *
     * @param textView1 文本控件1
     * @param textView2 文本控件2
     */
    public static void setUpDownColor(TextView textView1, TextView textView2) {
        // textView1 gets its first two characters red and the rest green; textView2 gets the
        // reverse.
        String upColor = UIUtils.toStringColor(BUtils.getColor(R.color.color_red));
        String downColor = UIUtils.toStringColor(BUtils.getColor(R.color.color_green));
        setUpDownColor(textView1, upColor, downColor);
        setUpDownColor(textView2, downColor, upColor);
    }

    public static void setUpDownColor(final TextView tvUpDown, String s, String q) {
        if (tvUpDown != null) {
            String text = tvUpDown.getText().toString();
            // Texts shorter than four characters are left as they are. Otherwise the first two
            // characters take color s and the rest color q, through HTML font tags.
            if (text.length() >= 4) {
                Spanned spanned = UIUtils.fromHtml("<font color=" + s + ">"
                        + text.substring(0, 2)
                        + "</font>" + "<font color="
                        + q + ">"
                        + text.substring(2) + "</font>");

                tvUpDown.setText(spanned);
            }
        }
    }

    /**
     * 显示提示确认框
     *
     * @param activity 父类
     * @param title    提示语
     * @param callback 回调
     * @return 对话框
     */
    public static AlertDialog showConfirmDialog(Context activity, String title, StepCallback<String> callback) {
        // Defaults to cancel and exit buttons with centered content; the heading is the tips
        // string.
        return showConfirmDialog(activity
                , title
                , R.string.str_cancel
                , R.string.str_exit
                , true
                , callback);
    }
    /**
     * 显示提示确认框
     *
     * @param activity           父类
     * @param title              提示语
     * @param leftTextID         取消字样内容id
     * @param rightTextID        确认字样内容id
     * @param isRightEmphasiseBg 为true时提示语居中显示
     * @param callback           回调
     * @return 对话框
     */
    public static AlertDialog showConfirmDialog(final Context activity, final String title, int leftTextID, int rightTextID, boolean isRightEmphasiseBg, final StepCallback<String> callback) {
        // Resolves the button ids to text and passes the tips string as the heading. In the
        // private overload, title is the content and s the heading.
        String left = activity.getResources().getString(leftTextID);
        String right = activity.getResources().getString(rightTextID);
        return showConfirmDialog(activity,
                title,
                activity.getResources().getString(R.string.str_tips),
                left,
                right,
                isRightEmphasiseBg,
                callback);
    }

    /**
     * 显示提示确认框
     *
     * @param activity    父类
     * @param title       提示语
     * @param leftTextID  取消字样内容id
     * @param rightTextID 确认字样内容id
     * @param callback    回调
     * @return 对话框
     */
    public static AlertDialog showConfirmDialog(final Context activity, final String title, int leftTextID, int rightTextID, final StepCallback<String> callback) {
        // A leftTextID of 0 or -1 turns off dismiss-on-confirm in the builder. The click listener
        // still dismisses after any click.
        return new CommonAlertDialog.Builder(activity)
                .setTitleRes(R.string.str_tips)
                .setContent(title)
                .setCancelTextRes(leftTextID)
                .setConfirmTextRes(rightTextID)
                .setDismissOnConfirm(leftTextID != 0 && leftTextID != -1)
                .setClickListener((dialog, which) -> {
                    // Only the positive button reaches the callback, with the content text, the
                    // button id and "exit". Tracking runs after dismissing.
                    if (which == DialogInterface.BUTTON_POSITIVE && callback != null) {
                        callback.nextStep(title, which, "exit");
                    }
                    dialog.dismiss();
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                })
                .show();
    }

    /**
     * 显示提示确认框
     *
     * @param activity 父类
     * @param s        提示语
     * @param title    标题
     * @param lefts    取消按钮提示语
     * @param rights   确认按钮提示语
     * @param callback 回调
     * @return 对话框
     */
    public static AlertDialog showConfirmDialog(Context activity, String s, String title, String lefts, String rights, StepCallback<String> callback) {
        // s becomes the dialog content and title the heading, matching the private overload's
        // swapped parameter names.
        return showConfirmDialog(activity
                , s
                , title
                , lefts
                , rights
                , false
                , callback);
    }

    private static AlertDialog showConfirmDialog(final Context activity, final String title, String s, String lefts, String rights
            , boolean isRightEmphasiseBg, final StepCallback<String> callback) {

        // An empty or null cancel text turns off dismiss-on-confirm. Centered gravity is used only
        // when isRightEmphasiseBg is true, otherwise START.
        return new CommonAlertDialog.Builder(activity)
                .setTitle(s)
                .setContent(title)
                .setCancelText(lefts)
                .setConfirmText(rights)
                .setGravity(isRightEmphasiseBg ? Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL : Gravity.START)
                .setDismissOnConfirm(!TextUtils.isEmpty(lefts))
                .setClickListener((dialog, which) -> {
                    if (which == DialogInterface.BUTTON_POSITIVE && callback != null) {
                        callback.nextStep(title, which, "exit");
                    }
                    dialog.dismiss();
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                })
                .show();
    }


    public static void print(List<String> printList) {
        print("", printList);
    }

    public static void print(String title, List<String> printList) {
        // A null or empty list logs one notice instead of items. Each item is logged at error
        // level with a 1-based index and the title, for example "print() 1>>a<<" with an empty
        // title.
        if (printList == null || printList.size() == 0) {
            LogUtils.error("print() list is null or empty.");
            return;
        }
        for (int i = 0; i < printList.size(); i++) {
            LogUtils.error("print() " + (i + 1) + ">>" + printList.get(i) + "<<" + title);
        }
    }
}
