/*
 * Implements ITool as a single shared instance, reached through get(), which mostly forwards to
 * helpers such as AlertLoadingDialogs, UIUtils, BUtils, NumberUtils, MarketUtils, SubscribeUtils
 * and AppUtil. It adds its own lookups that turn short trade, status, currency and market codes
 * into string resources, and one lookup that goes back from text to code. Two static helpers build
 * full-width PopupWindows: one dims the host Activity and restores it on dismiss, the other leaves
 * it alone. Two nested BasePopupWindow subclasses fix colors, width and text size for a menu and
 * an element picker; showPopupWindow uses the element picker. The static instance is the only
 * shared state.
 */
package com.telrerel.yxg.utils.market;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.appcompat.app.AlertDialog;

import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.yxg.callback.StepCallback;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.AppUtil;
import com.telrerel.yxg.view.dialog.AlertLoadingDialogs;
import com.telrerel.yxg.view.widget.market.BasePopupWindow;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class Tools implements ITool {
    /**
     * Created on the first call to get() and never cleared afterwards.
     */
    private static ITool mTool;
    /**
     * Double-checked creation: the outer null test skips the lock once the instance exists, and
     * the inner test under the class lock stops two threads that both saw null from each building
     * one.
     */
    public static ITool get() {
        if (mTool == null) {
            synchronized (Tools.class) {
                if (mTool == null) {
                    mTool = new Tools();
                }
            }
        }
        return mTool;
    }
    /**
     * Private, so get() is the only way to obtain an instance.
     */
    private Tools() {}
    /**
     * The login, logout and loading dialogs are built and shown by AlertLoadingDialogs; these
     * three methods only pass the context and message through.
     */
    @Override
    public AlertDialog showLoginDialog(Context ct) {
        return AlertLoadingDialogs.showLoginDialog(ct);
    }
    @Override
    public AlertDialog showLogoutDialog(Context ct) {
        return AlertLoadingDialogs.showLogoutDialog(ct);
    }
    @Override
    public AlertDialog showLoadingDialog(Context ct, String msg) {
        return AlertLoadingDialogs.showLoadingDialog(ct, msg);
    }
    /**
     * Unit conversion and color lookups all go to UIUtils; ElementPopupWindowImpl also reaches
     * dp2px through get().
     */
    @Override
    public int dp2px(Context ct, int dp) {
        return UIUtils.dp2px(ct, dp);
    }
    @Override
    public int getColor(Context ct, int colorId) {
        return UIUtils.getColor(ct, colorId);
    }
    @Override
    public int getColorByAttr(Context ct, int attr) {
        return UIUtils.getColorByAttr(ct, attr);
    }
    /**
     * Uses the application context from BUtils, so the identifier can be read without a caller
     * context.
     */
    @Override
    public String getUUID() {
        return AppUtil.getUUID(BUtils.getApp());
    }
    @Override
    public String getDeviceName() {
        // Joins manufacturer, model and OS release with underscores; for example, MANUFACTURER m,
        // MODEL x and RELEASE 13 give m_x_Android13.
        return Build.MANUFACTURER + "_" + Build.MODEL + "_" + "Android" + Build.VERSION.RELEASE;
    }
    @Override
    public Context getAppContext() {
        return BUtils.getApp();
    }

    @Override
    public String getString(int id) {
        return BUtils.getString(id);
    }

    /**
     * With a null context this falls back to getString(int), which uses the application-wide
     * lookup; otherwise it reads the caller's own resources.
     */
    @Override
    public String getString(Context context, int id) {
        return context != null ? context.getResources().getString(id): getString(id);
    }

    /**
     * The left button is always the shared cancel string; only the right button changes, and it is
     * passed as a resource id.
     */
    @Override
    public AlertDialog showConfirmDialog(Context context, String message, int rightResId, StepCallback<String> callback) {
        return BUtils.showConfirmDialog(context, message, R.string.str_cancel, rightResId, callback);
    }

    /**
     * Resolves the cancel label through ct, so ct must not be null here, unlike in
     * getString(Context, int).
     */
    @Override
    public AlertDialog showConfirmDialog(Context ct, String title, String message, String rightBtn, StepCallback<String> callback) {
        return BUtils.showConfirmDialog(ct, title, message, ct.getString(R.string.str_cancel), rightBtn, callback);
    }

    @Override
    public AlertDialog showConfirmDialog(Context ct, String title, String message, String leftBtn, String rightBtn, StepCallback<String> callback) {
        return BUtils.showConfirmDialog(ct, title, message, leftBtn, rightBtn, callback);
    }

    /**
     * Takes the context from the anchor view when there is one, and the application context
     * otherwise. Each call builds a new ElementPopupWindowImpl and passes e and ele straight to
     * show.
     */
    @Override
    public void showPopupWindow(View parent, String[] e, String ele, OnItemSelectedListener listener) {
        Context context = parent != null ? parent.getContext() : getAppContext();
        ElementPopupWindowImpl pop = new ElementPopupWindowImpl(context);
        // The adapter forwards clicks and dismissal only when the caller gave a listener, so a
        // null listener is allowed.
        pop.show(parent, e, ele, new BasePopupWindow.OnItemSelectListener() {
            @Override
            public void onItemClicked(View view, String item) {
                if (listener != null) {
                    listener.onItemClicked(view, item);
                }
            }

            @Override
            public void onDismiss() {
                if (listener != null) {
                    listener.onDismiss();
                }
            }
        });
    }

    /**
     * 弹出窗初始化，弹出时背景变暗，关闭后恢复
     */
    public static PopupWindow initPopupWindow(final Activity activity, View view, boolean isOutsideTouch, final PopupWindow.OnDismissListener listener) {
        // The size arguments -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        final PopupWindow window = new PopupWindow(view, -1, -2);
        // A non-null background drawable is what PopupWindow relies on for outside-touch dismissal
        // on older platform versions.
        window.setBackgroundDrawable(new BitmapDrawable());
        // The Activity window drops to half alpha when the popup is built, not when it is shown.
        // Callers should show it right away, or the screen stays dimmed until the window is
        // dismissed.
        final WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.5f;
        activity.getWindow().setAttributes(lp);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // Focusable, so the popup takes key input, including the back key.
        window.setFocusable(true);
        window.setOutsideTouchable(isOutsideTouch);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores full opacity on the same LayoutParams object captured at creation,
                // before notifying the caller's listener.
                lp.alpha = 1f;
                activity.getWindow().setAttributes(lp);
                window.dismiss();
                if (listener != null) {
                    listener.onDismiss();
                }
            }
        });

        return window;
    }

    /**
     * Same setup as initPopupWindow, but the Activity window is never touched, so the dismiss
     * handler only forwards to the listener.
     */
    public static PopupWindow initPopupWindowNoDim(final Activity activity, View view, boolean isOutsideTouch, final PopupWindow.OnDismissListener listener) {
        final PopupWindow window = new PopupWindow(view, -1, -2);
        window.setBackgroundDrawable(new BitmapDrawable());
        window.setFocusable(true);
        window.setOutsideTouchable(isOutsideTouch);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                window.dismiss();
                if (listener != null) {
                    listener.onDismiss();
                }
            }
        });

        return window;
    }

    /**
     * The context argument is ignored; ToastUtils shows the text by itself.
     */
    @Override
    public void toast(Context context, String msg) {
        ToastUtils.showToast(msg);
    }

    /**
     * Resolves the id through context, so context must not be null here.
     */
    @Override
    public void toast(Context context, int msg) {
        ToastUtils.showToast(context.getString(msg));
    }

    @Override
    public double toDouble(String value) {
        return NumberUtils.toDouble(value);
    }

    @Override
    public int toInt(String value) {
        return NumberUtils.toInt(value);
    }

    @Override
    public int[] getHKMarkets(Context context) {
        return MarketUtils.getHKMarkets(context);
    }

    /**
     * Maps the order-type codes g, h, e, j and d to display names. Any other value, null included,
     * is returned unchanged.
     */
    @Override
    public String getTradeTypeName(Context ct, String val) {
        if ("g".equals(val)) {
            return ct.getString(R.string.trade_order_type_AL);
        }
        //限价单
        if ("h".equals(val)) {
            return ct.getString(R.string.trade_order_type_LIMIT);
        }
        //增强限价
        if ("e".equals(val)) {
            return ct.getString(R.string.trade_order_type_ELO);
        }
        //特别限价
        if ("j".equals(val)) {
            return ct.getString(R.string.trade_order_type_SLO);
        }
        if ("d".equals(val)) {
            return ct.getString(R.string.trade_order_type_AO);
        }
        return val;
    }

    @Override
    public String getEntrustOrderPropName(Context ct, String item) {
        if ("d".equals(item)) {
            return ct.getString(R.string.trade_entrust_prop_name_d);
        } else if ("e".equals(item)) {
            return ct.getString(R.string.trade_entrust_prop_name_e);
        } else if ("g".equals(item)) {
            return ct.getString(R.string.trade_entrust_prop_name_g);
        } else if ("h".equals(item)) {
            return ct.getString(R.string.trade_entrust_prop_name_h);
        } else if ("i".equals(item)) {
            return ct.getString(R.string.trade_entrust_prop_name_i);
        } else if ("j".equals(item)) {
            return ct.getString(R.string.trade_entrust_prop_name_j);
        } else if ("k".equals(item)) {
            return ct.getString(R.string.trade_entrust_prop_name_k);
        } else if ("I".equals(item)) {
            return ct.getString(R.string.trade_entrust_prop_name_cancel);
        } else if ("m".equals(item)) {
            return ct.getString(R.string.trade_entrust_prop_name_m);
        } else if ("n".equals(item)) {
            return ct.getString(R.string.trade_entrust_prop_name_n);
        } else if ("o".equals(item)) {
            return ct.getString(R.string.trade_entrust_prop_name_o);
        } else if ("p".equals(item)) {
            return ct.getString(R.string.trade_entrust_prop_name_p);
        } else if ("r".equals(item)) {
            return ct.getString(R.string.trade_entrust_prop_name_r);
        } else if ("s".equals(item)) {
            return ct.getString(R.string.trade_entrust_prop_name_s);
        } else if ("t".equals(item)) {
            return ct.getString(R.string.trade_entrust_prop_name_t);
        }else if ("u".equals(item)) {
            return ct.getString(R.string.trade_entrust_prop_name_u);
        }else if ("v".equals(item)) {
            return ct.getString(R.string.trade_entrust_prop_name_v);
        }
        return "";
    }

    /**
     * Reverse of getTradeTypeName for its five codes, matching val against the names from
     * context's resources. For example, the name that getTradeTypeName gives for "h" maps back to
     * "h". Empty, null or unmatched text falls back to "e".
     */
    @Override
    public String getTradeTypeValue(Context context, String val) {
        if (!TextUtils.isEmpty(val)) {
            Resources resources = context.getResources();
            if (val.equals(resources.getString(R.string.trade_order_type_ELO))) {
                //增强限价
                return "e";
            } else if (val.equals(resources.getString(R.string.trade_order_type_AL))) {
                return "g";
            }  else if (val.equals(resources.getString(R.string.trade_order_type_LIMIT))) {
                //限价单
                return "h";
            } else if (val.equals(resources.getString(R.string.trade_order_type_SLO))) {
                //特别限价
                return "j";
            }  else if (val.equals(resources.getString(R.string.trade_order_type_AO))) {
                return "d";
            }

        }
        return "e";
    }

    /**
     * Maps the digits 0 to 9 and the letters A to H, J, W and X to status strings. An unknown or
     * null status comes back unchanged.
     */
    @Override
    public String getStatus(Context ct, String status) {
        if ("0".equals(status)) return ct.getString(R.string.trade_status0);
        if ("1".equals(status)) return ct.getString(R.string.trade_status1);
        if ("2".equals(status)) return ct.getString(R.string.trade_status2);
        if ("3".equals(status)) return ct.getString(R.string.trade_status3);
        if ("4".equals(status)) return ct.getString(R.string.trade_status4);
        if ("5".equals(status)) return ct.getString(R.string.trade_status5);
        if ("6".equals(status)) return ct.getString(R.string.trade_status6);
        if ("7".equals(status)) return ct.getString(R.string.trade_status7);
        if ("8".equals(status)) return ct.getString(R.string.trade_status8);
        if ("9".equals(status)) return ct.getString(R.string.trade_status9);
        if ("A".equals(status)) return ct.getString(R.string.trade_status_a);
        if ("B".equals(status)) return ct.getString(R.string.trade_status_b);
        if ("C".equals(status)) return ct.getString(R.string.trade_status_c);
        if ("D".equals(status)) return ct.getString(R.string.trade_status_d);
        if ("W".equals(status)) return ct.getString(R.string.trade_status_w);
        if ("X".equals(status)) return ct.getString(R.string.trade_status_x);
        if ("E".equals(status)) return ct.getString(R.string.trade_status_e);
        if ("F".equals(status)) return ct.getString(R.string.trade_status_f);
        if ("G".equals(status)) return ct.getString(R.string.trade_status_g);
        if ("H".equals(status)) return ct.getString(R.string.trade_status_h);
        if ("J".equals(status)) return ct.getString(R.string.trade_status_j);
        return status;
    }

    /**
     * Codes 0, 1 and 2 pick the RMB, USD and HKD resources. Every other code, null included, also
     * gives the HKD name.
     */
    @Override
    public String getMoneyType(Context ct, String moneyType) {
        if ("0".equals(moneyType)) {
            return ct.getString(R.string.finance_currency_rmb);
        }
        if ("1".equals(moneyType)) {
            return ct.getString(R.string.finance_currency_usd);
        }
        if ("2".equals(moneyType)) {
            return ct.getString(R.string.finance_currency_hkd);
        }

        return ct.getString(R.string.finance_currency_hkd);
    }

    /**
     * Left-pads to six characters, then joins the pairs with colons. For example, "93005" becomes
     * "093005" and then "09:30:05". Null or empty input is returned as it is, and input longer
     * than six characters gives an empty string.
     */
    @Override
    public String getTime(String text) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        if (text.length() < 6) {
            StringBuilder buffer = new StringBuilder();
            for (int i = 0; i < 6 - text.length(); i++) {
                buffer.append("0");
            }
            text = buffer.append(text).toString();
        }
        if (text.length() == 6) {
            return text.substring(0, 2) + ":" + text.substring(2, 4) + ":" +
                    text.substring(4, 6);
        }
        return "";
    }

    /**
     * Parses text as yyyyMMdd and rewrites it as yyyy-MM-dd. Both formatters are built on each
     * call, so no SimpleDateFormat instance, which is not thread-safe, is shared. Any parse
     * failure, including null input, is caught and gives an empty string.
     */
    @Override
    public String getDate(String text) {
        String beginDate = "";
        SimpleDateFormat hkfmt = new SimpleDateFormat("yyyyMMdd",Locale.SIMPLIFIED_CHINESE);

        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd",Locale.CANADA);
        try {
            beginDate = fmt.format(hkfmt.parse(text));
        } catch (Exception e) {
            e.printStackTrace();
            beginDate = "";
        }
        return beginDate;
    }

    /**
     * Turns K, t and v into HK, SH and SZ. Anything else passes through unchanged, including the
     * upper-case T and V that getMarkets also accepts.
     */
    @Override
    public String getMarketType(String marketType) {
        if ("K".equals(marketType)) {
            return "HK";
        }

        if ("t".equals(marketType)) {
            return "SH";
        }
        if ("v".equals(marketType)) {
            return "SZ";
        }
        return marketType;
    }

    /**
     * Only "S" gives the sell label; every other value, null included, reads as buy.
     */
    @Override
    public String getBSString(Context ct, String val) {
        if ("S".equals(val)) {
            return getString(ct, R.string.trade_sell);
        } else {
            return getString(ct, R.string.trade_buy);
        }
    }

    /**
     * Ignores ct and asks SubscribeUtils directly.
     */
    @Override
    public boolean isLevel2(Context ct) {
        return SubscribeUtils.isLevel2();
    }

    @Override
    public void sendLocalBroadcast(Context context, Intent intent) {
        AppUtil.sendLocalBroadcast(context, intent);
    }

    /**
     * Returns a drawable resource id, not a color value: B gets the blue background and any other
     * value the orange one.
     */
    @Override
    public int getButtonColor(Context context, String optionType) {
        if ("B".equals(optionType)) {
            //买入
            return R.drawable.bg_corner_2dp_blue;
        } else {
            return R.drawable.bg_corner_2dp_orange;
        }
    }

    /**
     * Both branches call NumberUtils.format(val, 3, true), so the market type does not change the
     * result.
     */
    @Override
    public String getFormatPrice(String marketType, double val) {
        if ("K".equals(marketType)) {
            //香港
            return NumberUtils.format(val, 3, true);
        } else {
            return NumberUtils.format(val, 3, true);
        }
    }

    /**
     * Returns fixed id arrays for K, T or t, and V or v. Any other value, null included, gets an
     * empty array rather than null.
     */
    @Override
    public int[] getMarkets(String marketType) {
        int[] markets = new int[0];
        if ("K".equals(marketType)) {
            markets = new int[]{2002, 2031, 2003, 2034};
        } else if ("T".equals(marketType) || "t".equals(marketType)) {
            markets = new int[]{0, 1, 6, 7, 3, 2016, 8};
        } else if ("V".equals(marketType) || "v".equals(marketType)) {
            markets = new int[]{1000, 1001, 2021, 1004, 1008, 1003, 1009};
        }
        return markets;
    }

    /**
     * Always the constant "1", whatever the device settings.
     */
    @Override
    public String getLanguageType() {
        return "1";
    }

    /**
     * Popup with a fixed light background, grey text, blue selected text, popup width 200, right
     * margin 120 and start-aligned items.
     */
    public static class MenuPopupWindow extends BasePopupWindow {

        public MenuPopupWindow(Context context) {
            super(context);
            setBackgroundColor(0xffeef5ff);
            setDefaultTextColor(0xff5b5b5b);
            setSelectedTextColor(0xff3264ff);
            setDivideColor(0xaad4d4d4);
            setPopupWidth(200);
            setMarginRight(120);
            setGravity(Gravity.START);
        }

        @Override
        protected Point calculateXY(Context context) {
            // Ignores the base calculation and always returns (0, 0).
            Point point = new Point(0, 0);
            return point;
        }

        @Override
        protected int getTextSizeBy() {
            return 16;
        }

        /**
         * Integer arithmetic: offset plus a tenth of size, so size 200 with offset 20 gives 40.
         */
        @Override
        protected int getAngleStartX(int size, int offset) {
            return offset + size / 10;
        }
    }

    /**
     * Private picker that only showPopupWindow builds: a lighter grey default text than the menu,
     * width 150 and size 14 text.
     */
    private static class ElementPopupWindowImpl extends BasePopupWindow {

        private ElementPopupWindowImpl(Context context) {
            super(context);
            setBackgroundColor(0xffeef5ff);
            setDefaultTextColor(0xffa3a3a3);
            setSelectedTextColor(0xff5b5b5b);
            setDivideColor(0xaae4e4e4);
            setPopupWidth(150);
            setMarginRight(120);
        }

        /**
         * Keeps the base x but replaces y with minus 5 dp; at a density of 2, for example, y
         * becomes -10.
         */
        @Override
        protected Point calculateXY(Context context) {
            Point point = super.calculateXY(context);
            point.y = -Tools.get().dp2px(context, 5);
            return point;
        }

        @Override
        protected int getTextSizeBy() {
            return 14;
        }
    }
}
