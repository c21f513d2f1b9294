/*
 * Static helpers for stock screens. They strip or join the parts of dotted symbols, format numbers
 * to two decimals with an optional "¥", and colour TextViews red, green or a neutral colour by the
 * sign of a value or by a price comparison. They also build broker trade URLs from a
 * TradeAddressbBean and the symbol held by OptionalStockListUtil, and fill index name, price and
 * change views from a Symbol. Colours are read through AppContextHolder's context, which must be
 * set before any colouring method runs. getSortResult is the one instance method, and it copies
 * into a list field that the same instance reuses on later calls.
 */
package com.telrerel.yxg.utils;

import android.content.Context;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.telrerel.lib_common.config.AppContextHolder;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.yxg.callback.ItemSelectCallback2;
import com.telrerel.yxg.module.bean.Symbol;
import com.telrerel.yxg.module.bean.TradeAddressbBean;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.user.UserConfig;
import com.telrerel.yxg.utils.market.QuoteUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class DataHandleUtils {

    /**
     * Mask strings indexed by length minus one, so replaceMask can take lengths 1 to 8. Entry n
     * holds n asterisks.
     */
    private static List<String> codeList = Arrays.asList("*", "**", "***", "****", "*****", "******", "*******", "********");

    /**
     * 股票代码转换
     *
     * @param symbol
     * @return
     */
    public static String getSymbol(String symbol) {
        // Takes the part before the first dot: "600000.SH" gives "600000", while a symbol with no
        // dot comes back unchanged. A null symbol throws from split.
        String[] symbolArray = splitDot(symbol);
        if (symbolArray != null) {
            return symbolArray[0];
        } else {
            return symbol;
        }
    }

    /**
     * 分割带“.”的标记
     *
     * @param symbol
     * @return
     */
    public static String[] splitDot(String symbol) {
        // split takes a regex, so the dot is put in a character class to match it literally.
        // Trailing empty pieces are dropped, so "600000." gives one piece and returns null, the
        // same as a symbol with no dot.
        String[] symbolArray = symbol.split("[.]");
        if (symbolArray == null || symbolArray.length <= 1) {
            return null;
        }
        return symbolArray;
    }


    /**
     * 转换小数点后面两位
     *
     * @param price String
     * @return String
     */
    public static String formatTwo(String price) {
        // Null or empty input gives an empty string. Text that is not a number throws
        // NumberFormatException from parseDouble.
        if (StringUtils.isEmpty(price)) {
            return "";
        } else {
            double priceNumber = Double.parseDouble(price);
            // The string "NaN" parses to NaN and is shown as "0.0", with one decimal rather than
            // two.
            if (Double.isNaN(priceNumber)) {
                return "0.0";
            }
            // Pads or rounds to two places using the default locale, e.g. "3.1" gives "3.10".
            return String.format("%.2f", priceNumber);
        }
    }

    /**
     * 转换小数点后面两位
     *
     * @param price BigDecimal
     * @return String
     */
    public static String formatTwo(BigDecimal price) {
        if (price == null) {
            return "";
        } else {
            // Goes through double, so very large or very precise BigDecimals lose digits before
            // being rounded to two places.
            return String.format("%.2f", price.doubleValue());
        }
    }

    /**
     * 转换小数点后面两位
     *
     * @param price BigDecimal
     * @return String
     */
    public static String formatMoneyTwo(BigDecimal price) {
        if (price == null) {
            return "";
        } else {
            // Same as formatTwo(BigDecimal) with a leading yuan sign. Null still gives an empty
            // string with no sign.
            return "¥" + String.format("%.2f", price.doubleValue());
        }
    }

    /**
     * 转换小数点后面两位
     *
     * @param price double
     * @return String
     */
    public static String formatTwo(double price) {
        return String.format("%.2f", price);
    }

    /**
     * 转换小数点后面两位添加人民币标记
     *
     * @param price double
     * @return String
     */
    public static String formatMoneyTwo(double price) {
        // A negative value gives "¥-1.50", with the minus after the currency mark.
        return "¥" + String.format("%.2f", price);
    }

    /**
     * 获取名称（代码）
     *
     * @param symbol
     * @return
     */
    public static String getStockAndCode(String symbol) {
        // Splits on single spaces only: "ABC 000001" becomes "ABC(000001)". Parts after the second
        // are dropped, and a double space leaves an empty second part, giving "ABC()".
        String[] symbolArray = symbol.split(" ");
        if (symbolArray.length > 1) {
            return symbolArray[0] + "(" + symbolArray[1] + ")";
        } else {
            return symbol;
        }
    }

    /**
     * 获取股票代码，去掉小数点
     *
     * @param symbolNo
     * @return
     */
    public static String getSymbolWithOutDot(String symbolNo) {
        // Joins the first two dot pieces, so "600000.SH" gives "600000SH". Unlike getSymbol, input
        // without a dot gives an empty string, and any third piece is dropped.
        String[] symbolNoArr = symbolNo.split("[.]");
        if (symbolNoArr != null && symbolNoArr.length > 1) {
            return "" + symbolNoArr[0] + symbolNoArr[1];
        } else {
            return "";
        }
    }

    /**
     * 把日期去掉年份
     *
     * @param data
     * @return
     */
    public static String getDataWithOutYear(String data) {
        // For a dash-separated date, keeps the second and third parts joined by a dash, so
        // "yyyy-MM-dd" becomes "MM-dd". A time after the day stays attached to the third part.
        // Fewer than three parts return the input as is.
        String[] datas = data.split("-");
        if (datas.length > 2) {
            String result = datas[1] + "-" + datas[2];
            return result;
        }
        return data;
    }

    /**
     * 获取股票代码
     *
     * @param symbolNo
     * @return
     */
    public static String getSymbolNumber(String symbolNo) {
        // Same split as getSymbolWithOutDot, but returns only the part before the dot, or an empty
        // string when there is no dot.
        String[] symbolNoArr = symbolNo.split("[.]");
        if (symbolNoArr != null && symbolNoArr.length > 1) {
            return symbolNoArr[0];
        } else {
            return "";
        }
    }

    /**
     * Colours by sign: above zero is red, below zero green, and zero the assist colour. NaN fails
     * both comparisons and also gets the assist colour.
     */
    public static void setTextColor(TextView textView, double number) {
        if (number > 0) {
            int color = AppContextHolder.getContext().getResources().getColor(R.color.color_red);
            textView.setTextColor(color);

        } else if (number < 0) {
            int color = AppContextHolder.getContext().getResources().getColor(R.color.color_green);
            textView.setTextColor(color);
        } else {
            int color = AppContextHolder.getContext().getResources().getColor(R.color.color_assist);
            textView.setTextColor(color);
        }
    }

    /**
     * Sets both colour and text. text carries an explicit sign and goes through formatTwo(String):
     * 1.5 gives "+1.5", which parses back to "1.50", and gets "+" again for "+1.50", plus "%" when
     * isRate is true. Zero and NaN land in the last branch and show "0.00".
     */
    public static void setPriceTextColor(TextView textView, double number, boolean isRate) {
        String text = "";
        if (number > 0) {
            int color = AppContextHolder.getContext().getResources().getColor(R.color.color_red);
            textView.setTextColor(color);
            text = "" + "+" + number;
        } else if (number < 0) {
            int color = AppContextHolder.getContext().getResources().getColor(R.color.color_green);
            textView.setTextColor(color);
            text = String.valueOf(number);
        } else {
            int color = AppContextHolder.getContext().getResources().getColor(R.color.color_assist);
            textView.setTextColor(color);
            text = "0.00";
        }
        if (!isRate) {
            // The leading "+" is added here because formatTwo drops the plus sign that text
            // carried in.
            textView.setText((number > 0 ? "+" : "") + formatTwo(text));
        } else textView.setText((number > 0 ? "+" : "") + formatTwo(text) + "%");
    }

    /**
     * Float twin of setTextColor that reads colours through ContextCompat. NaN falls through to
     * the assist colour.
     */
    public static void setDayChangePercentColor(TextView tv, float value) {
        if (value > 0) {
            int color = ContextCompat.getColor(AppContextHolder.getContext(), R.color.color_red);
            tv.setTextColor(color);
        } else if (value < 0) {
            int color = ContextCompat.getColor(AppContextHolder.getContext(), R.color.color_green);
            tv.setTextColor(color);
        } else {
            int color = ContextCompat.getColor(AppContextHolder.getContext(), R.color.color_assist);
            tv.setTextColor(color);
        }
    }

    public static void setDayChangePercentColor(TextView tv, double value) {
        // NaN is checked first and given the assist colour. The remaining branches match the float
        // version.
        if (Double.isNaN(value)) {
            int color = ContextCompat.getColor(AppContextHolder.getContext(), R.color.color_assist);
            tv.setTextColor(color);
        } else {
            if (value > 0) {
                int color = ContextCompat.getColor(AppContextHolder.getContext(), R.color.color_red);
                tv.setTextColor(color);
            } else if (value < 0) {
                int color = ContextCompat.getColor(AppContextHolder.getContext(), R.color.color_green);
                tv.setTextColor(color);
            } else {
                int color = ContextCompat.getColor(AppContextHolder.getContext(), R.color.color_assist);
                tv.setTextColor(color);
            }
        }
    }

    /**
     * Compares currentPrice with compPrice rather than with zero: higher is red and lower green.
     * Equal prices, or either one NaN, use color_assist_text, which differs from the color_assist
     * used by the sign-based methods.
     */
    public static void setPriceColor(TextView tv, double currentPrice, double compPrice) {
        if (Double.isNaN(currentPrice) || Double.isNaN(compPrice)) {
            tv.setTextColor(ContextCompat.getColor(AppContextHolder.getContext(), R.color.color_assist_text));
        } else {
            if (currentPrice > compPrice) {
                int color = ContextCompat.getColor(AppContextHolder.getContext(), R.color.color_red);
                tv.setTextColor(color);
            } else if (currentPrice < compPrice) {
                int color = ContextCompat.getColor(AppContextHolder.getContext(), R.color.color_green);
                tv.setTextColor(color);
            } else {
                int color = ContextCompat.getColor(AppContextHolder.getContext(), R.color.color_assist_text);
                tv.setTextColor(color);
            }
        }
    }

    /**
     * 请求地址添加HTTP
     *
     * @param url
     * @return
     */
    public static String addHttp(String url) {
        if (url.startsWith("http")) {
            return url;
        }
        return "http:" + url;
    }

    /**
     * 获得XSD参数
     *
     * @param context
     */
    public static void getXsdParameters(Context context) {

        // Builds a semicolon-separated device string that starts with "&op_station=MA:Android".
        // Each later field is appended only when Tool returns a non-empty value.
        StringBuffer sb = new StringBuffer();
        sb.append("&op_station=MA:").append("Android");
        // IMEI and IMSI are read only below Android 10 (Q). On Q and later those fields are left
        // out.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            if (!StringUtils.isEmpty(Tool.getIMEI(context)))
                sb.append(";IMEI:").append(Tool.getIMEI(context));
        }
        if (!StringUtils.isEmpty(Tool.getSystemVersion()))
            sb.append(";OSV:").append("android").append(Tool.getSystemVersion());
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            if (!StringUtils.isEmpty(Tool.getIMSI(context)))
                sb.append(";IMSI:").append(Tool.getIMSI(context));
        }
        if (!StringUtils.isEmpty(Tool.getMacAddress()))
            sb.append(";MAC:").append(Tool.getMacAddress());

        String info = sb.toString();

        // The result is stored rather than returned, and it overwrites any earlier value, so
        // callers read it from UserConfig after this runs.
        UserConfig.getInstance().lastSessionKey = info;
    }


    /**
     * 获取交易地址
     *
     * @param bean
     * @param isBuy
     */
    public static String getTradeUrl(TradeAddressbBean bean, boolean isBuy, Context context) {
        // Returns null when bean is null or has no name, and an empty string when its code matches
        // none of the branches below. getCode must be non-null, since equals is called on it.
        if (bean != null && !StringUtils.isEmpty(bean.getName())) {
            String url = "";
            // Every branch that sends a symbol reads it from the OptionalStockListUtil singleton
            // and cuts it to the part before the dot with getSymbol.
            String currentSymbol = OptionalStockListUtil.getInstance().currentSymbol;
            OptionalStockListUtil.getInstance().currentSymbol = "" + currentSymbol;
            // For "dgzq" the stored URL gets "?code=" plus the symbol, which starts a query
            // string.
            if (bean.getCode().equals("dgzq")) {
                if (isBuy) {
                    url = "" + bean.getBuy_url() + "?code=" + getSymbol(OptionalStockListUtil.getInstance().currentSymbol);
                } else {
                    url = "" + bean.getSell_url() + "?code=" + getSymbol(OptionalStockListUtil.getInstance().currentSymbol);
                }
            } else if (bean.getCode().equals("xsd")) {
                String mobiles = "";
                if (UserConfig.getInstance().getUser() != null) {
                    mobiles = UserConfig.getInstance().getUser().getMobile();
                }
                if (isBuy) {
                    // Here Tool.getXSDParameters supplies the query, and the symbol is appended
                    // after it as "&symbol=".
                    url = "" + bean.getBuy_url() + Tool.getXSDParameters(context) + "&symbol=" + getSymbol(OptionalStockListUtil.getInstance().currentSymbol);
                } else {
                    url = "" + bean.getSell_url() + Tool.getXSDParameters(context) + "&symbol=" + getSymbol(OptionalStockListUtil.getInstance().currentSymbol);
                }
            } else if (bean.getCode().equals("dycy")) {
                String tabStr = "";
                if (isBuy) {
                    // The tab fragment goes after the query: tab=0 for buy and tab=1 for sell.
                    tabStr = "#!/deal/stock?tab=0";
                    url = "" + bean.getBuy_url() + Tool.getDYCYParameters(context) + "&stockcode=" +
                            getSymbol(OptionalStockListUtil.getInstance().currentSymbol) + tabStr;
                } else {
                    tabStr = "#!/deal/stock?tab=1";
                    url = "" + bean.getSell_url() + Tool.getDYCYParameters(context) + "&stockcode=" +
                            getSymbol(OptionalStockListUtil.getInstance().currentSymbol) + tabStr;
                }

            } else if (bean.getCode().equals("cczq")) {
                if (isBuy) {
                    // For "cczq" the stored URL is used with nothing appended.
                    url = bean.getBuy_url();
                } else {
                    url = bean.getSell_url();
                }
            }
            return url;
        }
        return null;
    }

    /**
     * Working copy reused across calls on one instance. Each call clears it, so a list returned
     * earlier changes when getSortResult runs again.
     */
    private List<Symbol> stockList = new ArrayList<>();

    public List<Symbol> getSortResult(List<Symbol> sourceStockList, boolean needAdjust, int flag,
                                      boolean isBusiness, ItemSelectCallback2 callBack) {
        // Input that StringUtils.isEmpty reports as empty is returned at once, and callBack is not
        // called.
        if(StringUtils.isEmpty(sourceStockList)) return sourceStockList;
        stockList.clear();
        stockList.addAll(sourceStockList);
        // needAdjust steps the sort state in a cycle, 0 to 1 to 2 and back to 0. For example, flag
        // 2 becomes 0, so the unsorted source list is returned and callBack gets 0.
        if (needAdjust) {
            if (flag == 2) {
                flag = 0;
            } else {
                flag++;
            }
        }
        // flag为1或2时排序，其他值返回原列表
        if (1 == flag) {
            // Sorting acts on the copy, so sourceStockList keeps its order. The two states differ
            // only in the first SortUtil argument.
            Collections.sort(stockList, new SortUtil(false, isBusiness));
        } else if (2 == flag) {
            Collections.sort(stockList, new SortUtil(true, isBusiness));
        } else {
            if (callBack != null) {
                callBack.onItemSelected(flag);
            }
            return sourceStockList;
        }
        // callBack receives the adjusted flag, which is the value to pass in as flag on a later
        // call to continue the cycle.
        if (callBack != null) {
            callBack.onItemSelected(flag);
        }
        return stockList;
    }

    /**
     * 根据特定字符改变字体颜色
     *
     * @param str
     * @param color
     * @param start
     * @param end
     */
    public static SpannableStringBuilder changePartTextColor(String str, int color, int start, int end) {
        // Colours str from start inclusive to end exclusive, and both must lie within str or
        // setSpan throws. INCLUSIVE_EXCLUSIVE means text later inserted at start takes the colour,
        // while text inserted at end does not.
        SpannableStringBuilder builder = new SpannableStringBuilder(str);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
        builder.setSpan(colorSpan, start, end,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return builder;
    }

    public static List<Integer> getIncludeIndex(String content, String[] param_target) {
        List<Integer> indexList = new ArrayList<Integer>();

        // Stops at the first target, in param_target order, that occurs in content and returns two
        // numbers: its first index and a colour int. The colour is red for "上涨", green for "下跌"
        // and color_assist_text otherwise. No match gives an empty list.
        for (String item : param_target) {
            int index = content.indexOf(item);
            if (index != -1) {
                indexList.add(index);
                if (item.equals("上涨")) {
                    indexList.add(ContextCompat.getColor(AppContextHolder.getContext(), R.color.color_red));
                } else if (item.equals("下跌")) {
                    indexList.add(ContextCompat.getColor(AppContextHolder.getContext(), R.color.color_green));
                } else {
                    indexList.add(ContextCompat.getColor(AppContextHolder.getContext(), R.color.color_assist_text));
                }
                return indexList;
            }
        }
        return indexList;
    }


    /**
     * Replaces lenght characters from start with as many asterisks, so replaceMask("ABCDEFGHIJK",
     * 3, 4) gives "ABC****HIJK". A string shorter than start plus lenght comes back unchanged, and
     * empty or null input gives an empty string. lenght must be 1 to 8 to index codeList.
     */
    public static String replaceMask(String code, int start, int lenght) {
        if (!StringUtils.isEmpty(code)) {
            int codeLength = code.length();
            if (codeLength >= start + lenght) {
                StringBuffer codeBuffer = new StringBuffer(code);
                codeBuffer.replace(start, start + lenght, codeList.get(lenght - 1));
                return codeBuffer.toString();
            } else {
                return code;
            }
        } else {
            return "";
        }
    }

    /**
     * 各种指数现价赋值
     *
     * @param stock
     * @param stockname
     * @param stockcurr
     * @param stockchg
     */
    public static void setAppointIndexData(Symbol stock, TextView stockname, TextView stockcurr, TextView stockchg) {
        // 设置名称
        if (!StringUtils.isEmpty(stock.getName())) {
            // Only reached with a non-empty name. Otherwise the view keeps whatever text it had.
            stockname.setText(stock.getName());
        }
        //设置现价
        stock.setCurrent(QuoteUtils.getPrice(stock.price, stock.getDec()));

        // The current price was just written back into stock from QuoteUtils.getPrice. The views
        // change only when it is non-empty, and a zero or negative price shows dash placeholders
        // in color_assist_text.
        if (!StringUtils.isEmpty(stock.getCurrent())) {
            if (Double.parseDouble(stock.getCurrent()) <= 0.0) {
                stockcurr.setText("--");
                stockchg.setText("-- --");
                stockcurr.setTextColor(ContextCompat.getColor(AppContextHolder.getContext(), R.color.color_assist_text));
                stockchg.setTextColor(ContextCompat.getColor(AppContextHolder.getContext(), R.color.color_assist_text));
            } else {
                stockcurr.setText(DataHandleUtils.formatTwo(stock.getCurrent().toString()));
                if (!StringUtils.isEmpty(stock.getChange_amount()) && !StringUtils.isEmpty(stock.getChange_rate())) {
                    // Colour and sign follow change_rate: a positive rate adds a "+" before the
                    // rate, while a negative rate carries its own minus from formatting. When
                    // either change field is empty, the change view is left as it was.
                    if (Double.valueOf(stock.getChange_rate().toString()) > 0) {
                        stockcurr.setTextColor(ContextCompat.getColor(AppContextHolder.getContext(), R.color.color_red));
                        stockchg.setTextColor(ContextCompat.getColor(AppContextHolder.getContext(), R.color.color_red));
                        stockchg.setText(DataHandleUtils.formatTwo(stock.getChange_amount().toString()) + "  +"
                                + DataHandleUtils.formatTwo(stock.getChange_rate().toString()) + "%");

                    } else if (Double.valueOf(stock.getChange_rate().toString()) < 0) {
                        stockcurr.setTextColor(ContextCompat.getColor(AppContextHolder.getContext(), R.color.color_green));
                        stockchg.setTextColor(ContextCompat.getColor(AppContextHolder.getContext(), R.color.color_green));
                        stockchg.setText(DataHandleUtils.formatTwo(stock.getChange_amount().toString()) + " "
                                + DataHandleUtils.formatTwo(stock.getChange_rate().toString()) + "%");
                    } else {
                        // A zero rate sets the text but leaves both colours as they were, so a
                        // reused view keeps its earlier colour.
                        stockchg.setText(DataHandleUtils.formatTwo(stock.getChange_amount().toString()) + " "
                                + DataHandleUtils.formatTwo(stock.getChange_rate().toString()) + "%");
                    }
                }
            }
        }

    }

}
