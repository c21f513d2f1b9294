/*
 * Declares the shared helpers that quote and trading pages call. These cover dialogs (login,
 * logout, loading, confirm), a selection popup and toasts. They also cover pixel, color and string
 * lookup from resources or theme attributes, device and language info, lenient number parsing,
 * market code lists, and mapping of trade codes to display text. Callers depend only on this
 * interface, so every method here must be provided by an implementation.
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

/**
 * 行情与交易页面共用的工具操作（对话框、尺寸、格式化、市场判断等），由 Tools 实现
 */
public interface ITool {

    AlertDialog showLoginDialog(Context ct);

    AlertDialog showLogoutDialog(Context ct);

    AlertDialog showLoadingDialog(Context ct, String msg);

    /**
     * Takes whole dp and returns whole pixels, so fractional dp cannot be passed.
     */
    int dp2px(Context ct, int dp);

    int getColor(Context ct, int colorId);

    int getColorByAttr(Context ct, int attr);

    String getUUID();

    String getDeviceName();

    Context getAppContext();

    String getString(int id);

    String getString(Context context, int id);

    /**
     * The confirm overloads take the right button either as a string resource id or as text, with
     * optional title and left-button text. Each takes a StepCallback and returns an AlertDialog.
     */
    AlertDialog showConfirmDialog(Context context, String message, int rightResId, StepCallback<String> callback);

    AlertDialog showConfirmDialog(Context ct, String title, String message, String rightBtn, StepCallback<String> callback);

    AlertDialog showConfirmDialog(Context ct, String title, String message, String leftBtn, String rightBtn, StepCallback<String> callback);

    /**
     * The listener is an OnItemSelectedListener, so selection and popup dismissal both reach it.
     */
    void showPopupWindow(View parent, String[] e, String ele, OnItemSelectedListener listener);

    void toast(Context context, String msg);

    void toast(Context context, int msg);

    double toDouble(String value);

    int toInt(String value);

    int[] getHKMarkets(Context context);

    String getTradeTypeName(Context ct, String val);

    String getEntrustOrderPropName(Context ct, String item);

    String getTradeTypeValue(Context context, String val);

    String getStatus(Context ct, String status);

    String getMoneyType(Context ct, String moneyType);

    String getTime(String text);

    String getDate(String text);

    String getMarketType(String marketType);

    String getBSString(Context ct, String val);

    boolean isLevel2(Context ct);

    void sendLocalBroadcast(Context context, Intent intent);

    int getButtonColor(Context context, String optionType);

    String getFormatPrice(String marketType, double val);

    int[] getMarkets(String marketType);

    String getLanguageType();
}
