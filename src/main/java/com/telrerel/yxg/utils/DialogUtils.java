/*
 * Builds and shows the app's dialogs and popups from static helpers: confirmation and two-button
 * prompts, bottom sheets and menus, a K-line minute picker, an adjustment-type picker, a font-size
 * popup, an ad image dialog, share dialogs and a wait dialog. Most methods follow one sequence:
 * inflate a layout, create a themed AlertDialog or Dialog, show it, install the custom view, then
 * wire each button to dismiss the dialog, call one method of the caller's callback and report the
 * click to SensorsDataAutoTrackHelper. The minute picker shares its highlight and listener setup
 * through helpers that work on a six-entry TextView array, and the array's order fixes which index
 * means which interval. The one piece of shared mutable state is the static shareBitmap. The medal
 * share flow writes it, and the cancel callbacks of both share dialogs recycle it.
 */
package com.telrerel.yxg.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.telrerel.lib_common.util.android.DensityUtils;
import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.util.storage.MmkvStore;
import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.yxg.callback.ItemClickCallback2;
import com.telrerel.yxg.callback.LifecycleCallback;
import com.telrerel.yxg.callback.ObjectCallback;
import com.telrerel.yxg.callback.StartStopCallback;
import com.telrerel.yxg.callback.ThreeStateCallback;
import com.telrerel.yxg.callback.TripleStateCallback;
import com.telrerel.yxg.callback.TwoStateCallback;
import com.telrerel.yxg.callback.TwoStateCallbackAlt;
import com.telrerel.yxg.module.bean.MedalListRespBean;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.dialog.PhotoShareDialog;
import com.telrerel.yxg.utils.wx.WXService;
import com.telrerel.yxg.view.dialog.MedalShareDialog;
import com.telrerel.yxg.view.widget.textview.ClickableColorSpan;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * Stateless apart from shareBitmap; callers use only its static methods, each of which touches
 * views and so runs on the thread that owns the given context's UI.
 */
public class DialogUtils {
    /**
     * 公用弹框
     *
     * @param context:      上下文
     * @param content:      内容
     * @param confirm_text: 确认文字
     * @param listener:     监听事件
     */
    public static void showDialog(Activity context, String content, String confirm_text, View.OnClickListener listener) {
        // A null context returns before anything is built, so the caller's listener is not invoked
        // at all.
        if (context == null) {
            return;
        }
        // Setting cancelable false on the builder before create() means the back key cannot close
        // the dialog, which leaves the confirm text as the way out.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.theme_bg_dialog);
        builder.setCancelable(false);
        final AlertDialog dlg = builder.create();
        View contentView = LayoutInflater.from(context).inflate(
                R.layout.dialog_confirm, null);
        builder.setCancelable(false);
        // show() comes before setContentView because an AlertDialog installs its own built-in
        // layout the first time it is shown; setting the custom view afterwards replaces that
        // layout instead of being overwritten by it.
        dlg.show();
        dlg.setContentView(contentView);
        TextView contentTv = (TextView) contentView.findViewById(R.id.content_tv);
        TextView confirmTv = (TextView) contentView.findViewById(R.id.confirm_tv);
        contentTv.setText(content);
        contentTv.setMovementMethod(LinkMovementMethod.getInstance());
        confirmTv.setText(confirm_text);
        // The dialog is dismissed before the listener runs, so a listener that opens another
        // dialog does not stack it under this one.
        confirmTv.setOnClickListener(v -> {
            dlg.dismiss();
            if (listener != null)
                listener.onClick(v);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * 简单 弹框
     *
     * @param ctx:                          上下文
     * @param title:                        标题
     * @param onDialogSelectListener:       监听事件
     */
    public static void showSimpleDialog(Context ctx, String title, TwoStateCallback onDialogSelectListener) {
        // With a null context no dialog appears and neither callback method runs.
        if (ctx == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx, R.style.theme_bg_dialog);
        final AlertDialog dlg = builder.create();
        View contentView = LayoutInflater.from(ctx).inflate(
                R.layout.dialog_simple, null);
        // Not cancelable, so the back key cannot close the prompt; cancel and confirm are the
        // buttons that close it.
        dlg.setCancelable(false);
        dlg.show();
        dlg.setContentView(contentView);
        TextView titleTv = (TextView) contentView.findViewById(R.id.title_tv);
        TextView cancelTv = (TextView) contentView.findViewById(R.id.cancel_tv);
        TextView confirmTv = (TextView) contentView.findViewById(R.id.confirm_tv);
        titleTv.setText(title);
        // Cancel maps to onClose and confirm to onOpen. Here the callback runs before dismiss, the
        // reverse of showDialog, so a callback that shows a new dialog does so while this one is
        // still on screen.
        cancelTv.setOnClickListener(v -> {
            if (onDialogSelectListener != null)
                onDialogSelectListener.onClose();
            dlg.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        confirmTv.setOnClickListener(v -> {
            if (onDialogSelectListener != null)
                onDialogSelectListener.onOpen();
            dlg.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * @param ctx:                          上下文
     * @param cancelText:                   取消文本内容
     * @param cancelColor:                  取消文本颜色
     * @param confirmText:                  确定文本内容
     * @param confirmColor:                 确定文本色
     * @param onDialogSelectListener:
     * @param title:                        标题文本
     */

    public static void showSimpleDialog(Context ctx, String title, String cancelText, int cancelColor, String confirmText, int confirmColor, TwoStateCallback onDialogSelectListener) {
        // Same dialog_simple layout as the two-argument overload, but both buttons get caller text
        // and colour. Colours are applied unconditionally, so passing 0 sets a fully transparent
        // ARGB colour and the button text disappears, unlike the overload below, which treats 0 as
        // "keep the layout colour".
        if (ctx == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx, R.style.theme_bg_dialog);
        final AlertDialog dlg = builder.create();
        View contentView = LayoutInflater.from(ctx).inflate(
                R.layout.dialog_simple, null);
        dlg.setCancelable(false);
        dlg.show();
        dlg.setContentView(contentView);
        TextView titleTv = (TextView) contentView.findViewById(R.id.title_tv);
        TextView cancelTv = (TextView) contentView.findViewById(R.id.cancel_tv);
        TextView confirmTv = (TextView) contentView.findViewById(R.id.confirm_tv);
        titleTv.setText(title);
        // A null cancelText or confirmText is passed straight to setText, which clears the button
        // label rather than keeping the layout default.
        cancelTv.setText(cancelText);
        cancelTv.setTextColor(cancelColor);
        confirmTv.setText(confirmText);
        confirmTv.setTextColor(confirmColor);
        // Button mapping and order match the simpler overload: callback first (cancel to onClose,
        // confirm to onOpen), then dismiss, then tracking.
        cancelTv.setOnClickListener(v -> {
            if (onDialogSelectListener != null)
                onDialogSelectListener.onClose();
            dlg.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        confirmTv.setOnClickListener(v -> {
            if (onDialogSelectListener != null)
                onDialogSelectListener.onOpen();
            dlg.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * @param ctx:                         上下文
     * @param cancelText:                  取消文本内容
     * @param cancelColor:                 取消文本颜色
     * @param confirmText:                 确定文本内容
     * @param confirmColor:                确定文本色
     * @param onDialogSelectListener:
     * @param title:                       标题文本
     */
    public static void showSimpleDialog(Context ctx, String title, String content, String cancelText, int cancelColor, String confirmText, int confirmColor, TwoStateCallback onDialogSelectListener) {
        // Uses dialog_simple_tips, which adds a content line under the title. Every text and
        // colour argument is optional, so callers can override just one part of the layout.
        if (ctx == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx, R.style.theme_bg_dialog);
        final AlertDialog dlg = builder.create();
        View contentView = LayoutInflater.from(ctx).inflate(
                R.layout.dialog_simple_tips, null);
        // Back key is disabled as in the other prompts; only the two buttons close it.
        dlg.setCancelable(false);
        dlg.show();
        dlg.setContentView(contentView);
        TextView titleTv = contentView.findViewById(R.id.title_tv);
        TextView contentTv = contentView.findViewById(R.id.content_tv);
        TextView cancelTv = contentView.findViewById(R.id.cancel_tv);
        TextView confirmTv = contentView.findViewById(R.id.confirm_tv);
        // Each text is set only when CollectionUtils.isEmpty returns false for it, so an empty
        // argument leaves the text defined in the layout file in place.
        if (!CollectionUtils.isEmpty(title)) {
            titleTv.setText(title);
        }
        if (!CollectionUtils.isEmpty(content)) {
            contentTv.setText(content);
        }
        if (!CollectionUtils.isEmpty(cancelText)) {
            cancelTv.setText(cancelText);
        }
        if (!CollectionUtils.isEmpty(confirmText)) {
            confirmTv.setText(confirmText);
        }
        // A colour is applied only when its int value is non-zero, so 0 leaves the layout's own
        // colour.
        if (cancelColor != 0) {
            cancelTv.setTextColor(cancelColor);
        }
        if (confirmColor != 0) {
            confirmTv.setTextColor(confirmColor);
        }
        // Cancel calls onClose and confirm calls onOpen, each before the dialog is dismissed; a
        // null callback just closes the dialog.
        cancelTv.setOnClickListener(v -> {
            if (onDialogSelectListener != null)
                onDialogSelectListener.onClose();
            dlg.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        confirmTv.setOnClickListener(v -> {
            if (onDialogSelectListener != null)
                onDialogSelectListener.onOpen();
            dlg.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * 新建分组弹框UI
     *
     * @param context:        上下文
     * @param default_name:   默认名字
     * @param listener
     */
    public static AlertDialog showNewGroupDialog(Context context, String default_name, ObjectCallback listener) {

        // Unlike most methods here there is no null check, so context must be non-null or the
        // builder call fails.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.theme_bg_dialog);
        final AlertDialog dlg = builder.create();
        View contentView = LayoutInflater.from(context).inflate(
                R.layout.dialog_new_group, null);
        // The dialog cannot be cancelled by the back key; the cancel text dismisses it without
        // calling the listener.
        dlg.setCancelable(false);
        dlg.show();
        dlg.setContentView(contentView);
        EditText new_group_name_et = contentView.findViewById(R.id.new_group_name_et);
        TextView cancelTv = contentView.findViewById(R.id.new_group_cancel_tv);
        TextView confirmTv = contentView.findViewById(R.id.new_group_confirm_tv);
        // A non-empty default name is prefilled and the caret is moved to its end; for "Group1"
        // setSelection(6) places it after the last character so typing appends.
        if (!StringUtils.isEmpty(default_name)) {
            new_group_name_et.setText(default_name);
            new_group_name_et.setSelection(default_name.length());
        }
        cancelTv.setOnClickListener(v -> {
            dlg.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        confirmTv.setOnClickListener(v -> {
            // The name is trimmed before the check and before it is passed on: "  A " gives "A",
            // while "   " trims to length 0, shows a toast and keeps the dialog open for another
            // try.
            if (new_group_name_et.getText().toString().trim().length() > 0) {
                if (listener != null) {
                    listener.onConfirm(new_group_name_et.getText().toString().trim());
                }
                dlg.dismiss();
            } else {
                ToastUtils.showToast("分组名不能为空");
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // AlertDialog sets FLAG_ALT_FOCUSABLE_IM on its window when its built-in content has no
        // text editor, which keeps the soft keyboard away from the EditText set afterwards.
        // Clearing it and requesting SOFT_INPUT_STATE_ALWAYS_VISIBLE lets the keyboard open for
        // the name field.
        dlg.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dlg.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        // The dialog is returned so the caller can dismiss it later, for example after the group
        // has been created.
        return dlg;
    }

    /**
     * 默认 弹框工具类
     *
     * @param context:                上下文
     * @param content:                内容
     * @param onDialogSelectListener: 监听事件
     */
    public static void showDefaultDialog(Context context, String content, TwoStateCallback onDialogSelectListener) {

        // Uses MaterialDialog with fixed positive and negative labels; positive maps to onOpen and
        // negative to onClose. No dismiss call is made here, so closing is left to
        // MaterialDialog's own button handling.
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.content(content)
                .positiveText("确定")
                .negativeText("取消")
                .onPositive((dialog, which) -> {
                    if (onDialogSelectListener != null)
                        onDialogSelectListener.onOpen();
                }).onNegative((dialog, which) -> {
            if (onDialogSelectListener != null)
                onDialogSelectListener.onClose();
        }).build().show();
    }

    /**
     * 自选 弹框
     *
     * @param context:       上下文
     * @param listener:
     */
    public static void showSetOptionalDialog(Activity context, StartStopCallback listener) {
        if (context == null) {
            return;
        }
        // Bottom sheet: the window is pinned to the bottom of the screen and stretched to the full
        // display width in pixels.
        Dialog mSetOptionalDialog = new Dialog(context, R.style.theme_bg_dialog);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_set_optional, null);
        mSetOptionalDialog.setContentView(dialogView);
        Window window = mSetOptionalDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        // Width comes from the activity's default display, which is why this method needs an
        // Activity rather than a plain Context.
        Display d = context.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = window.getAttributes();
        p.width = d.getWidth(); // 宽度设置为屏幕
        window.setAttributes(p);
        // Tapping outside closes the sheet without calling the listener, the same outcome as the
        // cancel text.
        mSetOptionalDialog.setCanceledOnTouchOutside(true);
        mSetOptionalDialog.show();
        TextView resetTv = dialogView.findViewById(R.id.set_optional_reset_tv);
        TextView deleteTv = dialogView.findViewById(R.id.set_optional_delete_tv);
        TextView cancelTv = dialogView.findViewById(R.id.set_optional_cancel_tv);
        // Reset maps to onStart and delete to onFinish; each calls the listener first and then
        // dismisses, while cancel only dismisses.
        resetTv.setOnClickListener(v -> {
            if (listener != null)
                listener.onStart();
            mSetOptionalDialog.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        deleteTv.setOnClickListener(v -> {
            if (listener != null)
                listener.onFinish();
            mSetOptionalDialog.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        cancelTv.setOnClickListener(v -> {
            mSetOptionalDialog.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * 选择分钟弹框
     *
     * @param context:   上下文
     * @param dialog:
     * @param view_mask: 黑色背景
     * @param position:
     * @param listener:
     */
    public static Dialog showSelectMinuteKLineDialog(Context context, Dialog dialog, View view_mask, int position, boolean isPort, ItemClickCallback2 listener) {
        // Returns the dialog so the caller can pass it back on the next call; a null context
        // yields null and shows nothing.
        if (context == null) {
            return null;
        }
        // Reuse path: the existing dialog's six entries are re-highlighted for position, the
        // dialog is shown again and the mask made visible. The dismiss listener attached when the
        // dialog was first built is still in place, so closing it hides the mask again.
        if (dialog != null) {
            setViewColor(position, getTextViewArray(dialog), context);
            dialog.show();
            view_mask.setVisibility(View.VISIBLE);
            return dialog;
        } else {
            // Creation path: a cancelable dialog that also closes on outside taps, both of which
            // go through the dismiss listener set below.
            AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.theme_dialog);
            builder.setCancelable(true);
            final AlertDialog dlg = builder.create();
            Window window = dlg.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            dlg.setCanceledOnTouchOutside(true);
            View contentView;
            // Portrait and landscape use different layouts; both must contain the same six minute
            // ids and both arrow images.
            if (isPort) {
                contentView = LayoutInflater.from(context).inflate(R.layout.dialog_select_minute_layout, null);
            } else {
                contentView = LayoutInflater.from(context).inflate(R.layout.dialog_select_minute_landscape_layout, null);
            }
            ImageView iv_arrow_top = contentView.findViewById(R.id.iv_arrow_top);
            ImageView iv_arrow_bottom = contentView.findViewById(R.id.iv_arrow_bottom);
            // Highlights the current interval before the dialog is shown, so it opens with the
            // right entry already coloured.
            TextView[] viewArray = getTextViewArray(contentView);
            setViewColor(position, viewArray, context);
            // In portrait the popup hangs from the top-right corner, 148dp down and 3dp in from
            // the right edge, with only the top arrow visible. In landscape it sits at the
            // bottom-left, 36dp up and 335dp in from the left, with only the bottom arrow visible.
            // With a RIGHT or BOTTOM gravity, x and y count inward from that edge.
            if (isPort) {
                iv_arrow_bottom.setVisibility(View.GONE);
                window.setGravity(Gravity.TOP | Gravity.RIGHT);
                params.y = DensityUtils.dp2px(148);
                params.x = DensityUtils.dp2px(3);
            } else {
                iv_arrow_top.setVisibility(View.GONE);
                window.setGravity(Gravity.BOTTOM | Gravity.LEFT);
                params.y = DensityUtils.dp2px(36);
                params.x = DensityUtils.dp2px(335);
            }
            setAllViewOnClicklistener(viewArray, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every entry is reset to the assist colour first, so exactly one entry is
                    // highlighted after the tap.
                    clearAllView(viewArray, context);
                    // Each of the six views the listener is attached to has one of these ids, so
                    // id is one of the six interval codes; for example, tapping tv_ftMinute
                    // reports "Min15".
                    String id = "";
                    switch (v.getId()) {
                        case R.id.tv_oneMinute:
                            id = "Min1";//1分钟
                            break;
                        case R.id.tv_fvMinute:
                            id = "Min5";//5分钟
                            break;
                        case R.id.tv_ftMinute:
                            id = "Min15";//15分钟
                            break;
                        case R.id.tv_ttMinute:
                            id = "Min30";//30分钟
                            break;
                        case R.id.tv_stMinute:
                            id = "Min60";//60分钟
                            break;
                        case R.id.tv_120Minute:
                            id = "Min120";//120分钟
                            break;
                    }
                    // listener is used without a null check, so callers must pass one.
                    listener.onItemClick(id, v);
                    ((TextView) v).setTextColor(context.getResources().getColor(R.color.color_main_theme));
                    if (dlg != null) {
                        dlg.dismiss();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            // Hides the dark mask on any dismissal: an item tap, the back key or a touch outside.
            dlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    view_mask.setVisibility(View.GONE);
                }
            });
            // show() precedes setContentView for the same AlertDialog reason as in showDialog; the
            // mask is shown after the dialog so it appears together with it.
            dlg.show();
            dlg.setContentView(contentView);
            view_mask.setVisibility(View.VISIBLE);
            return dlg;
        }
    }

    /**
     * Maps the caller's position code to an array index as index = position - 5. For example,
     * position 7 highlights viewArray[2], the 15-minute entry. Codes outside 5 to 10 leave all six
     * entries in the assist colour.
     */
    static void setViewColor(int position, TextView[] viewArray, Context context) {
        clearAllView(viewArray, context);
        int color = context.getResources().getColor(R.color.color_main_theme);
        switch (position) {
            case 5://1分钟
                viewArray[0].setTextColor(color);
                break;
            case 6://5分钟
                viewArray[1].setTextColor(color);
                break;
            case 7://15分钟
                viewArray[2].setTextColor(color);
                break;
            case 8://30分钟
                viewArray[3].setTextColor(color);
                break;
            case 9://60分钟
                viewArray[4].setTextColor(color);
                break;
            case 10://120分钟
                viewArray[5].setTextColor(color);
                break;
        }
    }

    /**
     * Expects an array of at least six non-null TextViews in the order built by getTextViewArray;
     * a missing id in the layout would make an entry null here.
     */
    static void clearAllView(TextView[] viewArray, Context context) {
        int color = context.getResources().getColor(R.color.color_assist_text);
        viewArray[0].setTextColor(color);
        viewArray[1].setTextColor(color);
        viewArray[2].setTextColor(color);
        viewArray[3].setTextColor(color);
        viewArray[4].setTextColor(color);
        viewArray[5].setTextColor(color);
    }

    /**
     * One shared listener serves all six entries; it tells them apart by view id.
     */
    static void setAllViewOnClicklistener(TextView[] viewArray, View.OnClickListener listener) {
        viewArray[0].setOnClickListener(listener);
        viewArray[1].setOnClickListener(listener);
        viewArray[2].setOnClickListener(listener);
        viewArray[3].setOnClickListener(listener);
        viewArray[4].setOnClickListener(listener);
        viewArray[5].setOnClickListener(listener);
    }

    /**
     * The Dialog overload searches the dialog's window, so the dialog's content must already be
     * set. The reuse path passes a dialog that was set up on creation, which satisfies this.
     */
    static TextView[] getTextViewArray(Dialog dialog) {
        TextView[] tv = new TextView[6];
        TextView tv_oneMinute = dialog.findViewById(R.id.tv_oneMinute);
        TextView tv_fvMinute = dialog.findViewById(R.id.tv_fvMinute);
        TextView tv_ftMinute = dialog.findViewById(R.id.tv_ftMinute);
        TextView tv_ttMinute = dialog.findViewById(R.id.tv_ttMinute);
        TextView tv_stMinute = dialog.findViewById(R.id.tv_stMinute);
        TextView tv_120Minute = dialog.findViewById(R.id.tv_120Minute);
        // Index order (1, 5, 15, 30, 60, 120 minutes) is the contract shared with setViewColor and
        // the id switch in the click listener.
        tv[0] = tv_oneMinute;
        tv[1] = tv_fvMinute;
        tv[2] = tv_ftMinute;
        tv[3] = tv_ttMinute;
        tv[4] = tv_stMinute;
        tv[5] = tv_120Minute;
        return tv;
    }

    /**
     * Same lookup as the Dialog overload but inside an inflated view, used before the view has
     * been attached to a dialog.
     */
    static TextView[] getTextViewArray(View view) {
        TextView[] tv = new TextView[6];
        TextView tv_oneMinute = view.findViewById(R.id.tv_oneMinute);
        TextView tv_fvMinute = view.findViewById(R.id.tv_fvMinute);
        TextView tv_ftMinute = view.findViewById(R.id.tv_ftMinute);
        TextView tv_ttMinute = view.findViewById(R.id.tv_ttMinute);
        TextView tv_stMinute = view.findViewById(R.id.tv_stMinute);
        TextView tv_120Minute = view.findViewById(R.id.tv_120Minute);
        tv[0] = tv_oneMinute;
        tv[1] = tv_fvMinute;
        tv[2] = tv_ftMinute;
        tv[3] = tv_ttMinute;
        tv[4] = tv_stMinute;
        tv[5] = tv_120Minute;
        return tv;
    }

    /**
     * 复权Diaog
     * @param context   : 上下文
     * @param fq        ：复权类型
     * @param isPort    ：横屏竖屏
     * @param onFQListener  ：监听事件
     */
    public static void showFuQuanDialog(Context context, String fq, boolean isPort, ThreeStateCallback onFQListener) {
        // Adjustment picker. fq selects the initially highlighted row, and switching on a null
        // String throws a NullPointerException, so fq must be non-null.
        if (context == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.theme_dialog);
        builder.setCancelable(true);
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_fq_layout, null);
        final AlertDialog dlg = builder.create();
        Window window = dlg.getWindow();
        // Anchored top-right: 64dp down and, measured in from the right edge, 153dp in portrait or
        // 1dp in landscape.
        window.setGravity(Gravity.RIGHT | Gravity.TOP);
        WindowManager.LayoutParams params = window.getAttributes();
        if (isPort) {
            params.x = DensityUtils.dp2px(153);
        } else {
            params.x = DensityUtils.dp2px(1);
        }
        params.y = DensityUtils.dp2px(64);
        dlg.setCanceledOnTouchOutside(true);
        dlg.show();
        dlg.setContentView(contentView);
        TextView tv_front_fq = contentView.findViewById(R.id.tv_front_fq);
        TextView tv_behind_fq = contentView.findViewById(R.id.tv_behind_fq);
        TextView tv_no_fq = contentView.findViewById(R.id.tv_no_fq);
        ImageView iv_front_fq = contentView.findViewById(R.id.iv_front_fq);
        ImageView iv_behind_fq = contentView.findViewById(R.id.iv_behind_fq);
        ImageView iv_no_fq = contentView.findViewById(R.id.iv_no_fq);
        View ll_front_fq = contentView.findViewById(R.id.ll_front_fq);
        View ll_behind_fq = contentView.findViewById(R.id.ll_behind_fq);
        View ll_no_fq = contentView.findViewById(R.id.ll_no_fq);
        // Only "", "ex" and "re" highlight a row; any other value opens with no row selected. The
        // highlight colour literal is the same one used by the click handlers below.
        switch (fq) {
            case "":
                iv_no_fq.setImageResource(R.mipmap.icon_no_fq_clicked);
                tv_no_fq.setTextColor(Color.parseColor("#0B9DFF"));
                break;
            case "ex":
                iv_behind_fq.setImageResource(R.mipmap.icon_b_fq_clicked);
                tv_behind_fq.setTextColor(Color.parseColor("#0B9DFF"));
                break;
            case "re":
                iv_front_fq.setImageResource(R.mipmap.icon_f_fq_clicked);
                tv_front_fq.setTextColor(Color.parseColor("#0B9DFF"));
                break;
        }
        // Every row first resets all three rows through restoreState, then highlights itself, so
        // one row stays selected. The "re" row maps to onPause, "ex" to onStop and "" to onStart.
        ll_front_fq.setOnClickListener(v -> {
            restoreState(context, tv_front_fq, tv_behind_fq, tv_no_fq, iv_front_fq, iv_behind_fq, iv_no_fq);
            iv_front_fq.setImageResource(R.mipmap.icon_f_fq_clicked);
            tv_front_fq.setTextColor(Color.parseColor("#0B9DFF"));
            // dismiss sits inside the null check, so with a null listener a tap only moves the
            // highlight and the dialog stays open.
            if (onFQListener != null) {
                onFQListener.onPause();
                dlg.dismiss();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        ll_behind_fq.setOnClickListener(v -> {
            restoreState(context, tv_front_fq, tv_behind_fq, tv_no_fq, iv_front_fq, iv_behind_fq, iv_no_fq);
            iv_behind_fq.setImageResource(R.mipmap.icon_b_fq_clicked);
            tv_behind_fq.setTextColor(Color.parseColor("#0B9DFF"));
            if (onFQListener != null) {
                onFQListener.onStop();
                dlg.dismiss();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        ll_no_fq.setOnClickListener(v -> {
            restoreState(context, tv_front_fq, tv_behind_fq, tv_no_fq, iv_front_fq, iv_behind_fq, iv_no_fq);
            iv_no_fq.setImageResource(R.mipmap.icon_no_fq_clicked);
            tv_no_fq.setTextColor(Color.parseColor("#0B9DFF"));
            if (onFQListener != null) {
                onFQListener.onStart();
                dlg.dismiss();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * Resets the text colour and icon of all three rows to their unselected state; the caller
     * applies the new selection afterwards.
     */
    private static void restoreState(Context context, TextView tv_front_fq, TextView tv_behind_fq, TextView tv_no_fq, ImageView iv_front_fq, ImageView iv_behind_fq, ImageView iv_no_fq) {
        tv_front_fq.setTextColor(context.getResources().getColor(R.color.color_assist_text));
        tv_behind_fq.setTextColor(context.getResources().getColor(R.color.color_assist_text));
        tv_no_fq.setTextColor(context.getResources().getColor(R.color.color_assist_text));
        iv_front_fq.setImageResource(R.mipmap.icon_f_fq);
        iv_behind_fq.setImageResource(R.mipmap.icon_b_fq);
        iv_no_fq.setImageResource(R.mipmap.icon_no_fq);

    }

    /**
     * 每个字体大小更改监听器
     */
    public interface FontSizeChangeListener {
        /**
         * Receives the SeekBar's progress value unchanged, so its range is the range set on
         * sb_font_size in the layout.
         */
        void onFontSizeChange(int fontSize);
    }

    /**
     * 设置字体Window
     *
     * @param context
     * @param view    Window填充父View
     * @param type
     */
    public static void showSetFontWindow(Context context, View view, int type, FontSizeChangeListener listener) {
        // No null check on context or view; both must be non-null.
        View fontSetView = LayoutInflater.from(context).inflate(R.layout.popup_font_set, null);
        TextView cancelFontSet = (TextView) fontSetView.findViewById(R.id.btn_cancel_font_set);
        final SeekBar seekBar = (SeekBar) fontSetView.findViewById(R.id.sb_font_size);

        // The initial progress is set before the change listener is attached, so opening the popup
        // does not report a font change; SeekBar clamps type into its own range.
        seekBar.setProgress(type);

        // Full-width popup with wrapped height; focusable so the back key closes it, and
        // outside-touchable so a tap elsewhere closes it.
        PopupWindow window = new PopupWindow(fontSetView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setFocusable(true);
        // A background drawable is set alongside outside-touchable because on some platform
        // versions a PopupWindow only reacts to outside touches when it has one.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setOutsideTouchable(true);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (window.isShowing())
                    window.dismiss();
            }
        });

        // onProgressChanged fires for every step while dragging and for programmatic changes
        // alike, so the listener can see several sizes in one gesture; tracking is recorded once,
        // when the drag ends.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (listener != null)
                    listener.onFontSizeChange(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
            }
        });

        cancelFontSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        //在底部显示popupWindow
        window.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Ad dialog: shows the image at imageUrl and records ad_id when the user closes it with the
     * close text.
     */
    public static void showTradeMarke(Activity context, String imageUrl, String ad_id) {
        if (context == null) {
            return;
        }
        //上下文,一般为Activity
        Dialog dialog = new Dialog(context);
        //加载布局
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_trade_market, null);
        //隐藏标题
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets the image's own shape show instead of the default
        // dialog frame.
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.setContentView(contentView);
        // Outside taps do not close it; the close text closes it and writes ad_id, while the back
        // key can still cancel it without writing.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        Window window = dialog.getWindow();
        //获取Window里的属性
        WindowManager.LayoutParams params = window.getAttributes();
        // The centre gravity is written into the same attributes object that the Glide callback
        // fills in later.
        params.gravity = Gravity.CENTER;

        // When the bitmap arrives, its pixel width and height are copied into the window's layout
        // params; this load is separate from the image view load below.
        Glide.with(context).asBitmap().load(imageUrl).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                params.width = width;
                params.height = height;
                window.setGravity(Gravity.CENTER);
            }
        });

        // The visible picture is loaded into popup_poster_imageview by GlideUtils, independently
        // of the size measurement above.
        ImageView pic = contentView.findViewById(R.id.popup_poster_imageview);
        GlideUtils.loadImageView(context, imageUrl, pic);
        TextView close = contentView.findViewById(R.id.image_onclick);
        close.setOnClickListener(v -> {
            // ad_id is stored under the key "adId_Trad" in MmkvStore before the dialog is
            // dismissed.
            MmkvStore.getInstance().encodeString("adId_Trad", ad_id);
            dialog.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }


    /**
     * Holds the most recent snapshot rendered by the medal share flow, so a later cancel from
     * either share dialog can recycle it.
     */
    private static Bitmap shareBitmap;

    /**
     * 勋章分享弹框
     *
     * @param context
     * @param medalListRespBean
     */
    public static void showShareDialog(Activity context, MedalListRespBean medalListRespBean) {

        // Medal share: the share dialog passes back the chosen share type and the view to capture.
        MedalShareDialog medalShareDialog = MedalShareDialog.create(context);
        medalShareDialog.showMedal(medalListRespBean, new MedalShareDialog.MedalShareListener() {
            @Override
            public void onShareChoose(String shareType, View view) {
                // For the two WeChat targets, a missing app shows a toast and returns, leaving the
                // share dialog open.
                if (shareType == "wx_friend" || shareType == "wx_circle") {
                    if (!WXService.getInstance().api.isWXAppInstalled()) {
                        ToastUtils.showToast("您未安装微信");
                        return;
                    }
                    // The view's background is set to white before the snapshot, so the captured
                    // bitmap has a white rather than see-through background.
                    view.setBackgroundColor(context.getResources().getColor(R.color.white));
                    // The snapshot is kept in the static field; if CollectionUtils.isEmpty reports
                    // it empty, nothing is shared and the dialog stays open.
                    shareBitmap = SpliceImageUtil.getInstance(context).getBitmapFromView(view);
                    if (CollectionUtils.isEmpty(shareBitmap)) {
                        return;
                    }
                    // After handing the bitmap to WXService the dialog is dismissed. The save
                    // branch below does not dismiss here and instead passes the dialog to
                    // ImageUtls.savePic.
                    WXService.getInstance().shareWxPicture(shareBitmap, shareType, true);
                    medalShareDialog.dismiss();
                } else if (shareType == "save_photo") {
                    view.setBackgroundColor(context.getResources().getColor(R.color.white));
                    shareBitmap = SpliceImageUtil.getInstance(context).getBitmapFromView(view);
                    if (CollectionUtils.isEmpty(shareBitmap)) {
                        return;
                    }
                    ImageUtls.savePic(context, shareBitmap, medalShareDialog);
                }
            }

            // Recycles the stored snapshot when the dialog is cancelled; the field keeps pointing
            // at the recycled bitmap afterwards.
            @Override
            public void cancel() {
                if (!CollectionUtils.isEmpty(shareBitmap)) {
                    shareBitmap.recycle();
                }
            }
        });
    }

    /**
     * Photo share: the dialog renders the bitmap itself and passes it to onShareChoose along with
     * the chosen type.
     */
    public static void showPhotoShareDialog(Activity mContext, String photoData) {
        PhotoShareDialog photoShareDialog = PhotoShareDialog.getInstance(mContext);
        photoShareDialog.setPhotoData(photoData, new PhotoShareDialog.OnShareChooseListener() {
            @Override
            public void onShareChoose(String shareType, Bitmap bitmap) {
                // An empty bitmap returns early, leaving the dialog open.
                if (CollectionUtils.isEmpty(bitmap)) {
                    return;
                }
                // A missing WeChat app shows a toast and returns before dismiss; every other path,
                // including an unmatched shareType, reaches the dismiss below.
                if (shareType == "wx_friend" || shareType == "wx_circle") {
                    if (!WXService.getInstance().api.isWXAppInstalled()) {
                        ToastUtils.showToast("您未安装微信");
                        return;
                    }
                    WXService.getInstance().shareWxPicture(bitmap, shareType, true);
                } else if (shareType == "save_photo") {
                    ImageUtls.savePic(mContext, bitmap, photoShareDialog);
                }
                photoShareDialog.dismiss();
            }

            // This cancel recycles the static shareBitmap written by the medal flow, not the
            // bitmap this dialog produced.
            @Override
            public void cancel() {
                if (!CollectionUtils.isEmpty(shareBitmap)) {
                    shareBitmap.recycle();
                }
            }
        });
    }


    /**
     * 显示等待对话框
     * @param context
     * @param waitDialog
     * @param message
     * @return
     */
    public static ProgressDialog showWaitDialog(Context context, ProgressDialog waitDialog, String message) {
        // Reuse pattern: pass back the returned dialog on each call. A null argument creates a
        // CustomColorProgressDialog that is indeterminate and cancelable by the back key or an
        // outside tap.
        if (waitDialog == null) {
            waitDialog = new CustomColorProgressDialog(context);
            waitDialog.setIndeterminate(true);
            waitDialog.setCanceledOnTouchOutside(true);
            waitDialog.setCancelable(true);
        }
        // If the dialog is already showing, only the message changes; calling again with a new
        // text updates it in place instead of showing it twice.
        if (waitDialog.isShowing()) {
            waitDialog.setMessage(message);
            return waitDialog;
        }
        waitDialog.setMessage(message);
        waitDialog.show();
        return waitDialog;
    }


    /**
     *  关闭弹框
     * @param dialog
     */
    public static void dismissDialog(Dialog dialog) {
        // Null-tolerant dismiss, so callers can pass a dialog that was never created.
        if (dialog != null) {
            dialog.dismiss();
        }
    }


    /**
     * 转账弹框
     * @param context                       上下文
     * @param isShowEntrustAssistant        委托助理框是否显示
     * @param listener                      监听事件
     */
    public static void showTransferAccountDialog(Activity context, boolean isShowEntrustAssistant, LifecycleCallback listener) {
        // Action menu with three rows; a null context shows nothing.
        if (context == null) {
            return;
        }
        Dialog dialog = new Dialog(context, R.style.theme_bg_dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_transfer_account, null);
        TextView tv_look_account = view.findViewById(R.id.look_account_tv);
        TextView tv_check_info = view.findViewById(R.id.check_info_tv);
        TextView tv_entrust_assistant = view.findViewById(R.id.entrust_assistant_tv);
        // A plain Dialog has no built-in layout to install, so here the content view can be set
        // before show().
        dialog.setContentView(view);
        dialog.show();
        Window dialogWindow = dialog.getWindow();
        Display d = context.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        // The width is the display width in pixels minus 104dp; for example, if dp2px(104f)
        // returns 312 on a 1080-pixel-wide display, the dialog is 768 pixels wide.
        p.width = d.getWidth() - DensityUtils.dp2px(104f);//dialog 宽度为屏幕宽度减去 104dp
        dialogWindow.setAttributes(p);//设置生效
        // The entrust-assistant row is shown or removed from layout according to the flag.
        tv_entrust_assistant.setVisibility(isShowEntrustAssistant ? View.VISIBLE : View.GONE);
        // Look-account maps to onShow, check-info to onHide and entrust-assistant to onReset; each
        // calls the listener, then dismisses.
        tv_look_account.setOnClickListener(v -> {
            if (listener != null) {
                listener.onShow();
            }
            dialog.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        tv_check_info.setOnClickListener(v -> {
            if (listener != null) {
                listener.onHide();
            }
            dialog.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        tv_entrust_assistant.setOnClickListener(v -> {
            if (listener != null) {
                listener.onReset();
            }
            dialog.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }


    /**
     * 联系客户经理 弹框
     *
     * @param context
     */
    public static void showSalesmanPhoneDialog(Activity context, String content, String phone, int pos_start, boolean isCenter, TwoStateCallback onDialogSelectListener) {
        // Prompt whose content contains a tappable phone number starting at character pos_start.
        if (context == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.theme_bg_dialog);
        AlertDialog dlg = builder.create();
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_salesman_phone, null);
        // Back key is disabled, so one of the two buttons has to close it.
        dlg.setCancelable(false);
        dlg.show();
        dlg.setContentView(contentView);
        TextView contentTv = contentView.findViewById(R.id.content_tv);
        TextView cancelTv = contentView.findViewById(R.id.cancel_tv);
        TextView confirmTv = contentView.findViewById(R.id.confirm_tv);
        // With isCenter the content is centred horizontally; otherwise it keeps the layout's
        // gravity.
        if (isCenter) {
            contentTv.setGravity(Gravity.CENTER_HORIZONTAL);
        }
        // The span covers pos_start up to pos_start + phone.length(). For "Call 12345 now" with
        // phone "12345" and pos_start 5, it covers indexes 5 to 10. That end must not exceed
        // content.length(), or setSpan throws an IndexOutOfBoundsException.
        SpannableString spannableString = new SpannableString(content);
        // ClickableColorSpan gets the theme colour resource and a listener that dials phone
        // through Tool.callPhone when the span is tapped.
        ClickableColorSpan span = new ClickableColorSpan(R.color.color_main_theme, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tool.callPhone(context, phone);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        spannableString.setSpan(span, pos_start, pos_start + phone.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentTv.setText(spannableString);
        // LinkMovementMethod is what routes taps on the TextView to the clickable span; without it
        // the number would be coloured but not tappable.
        contentTv.setMovementMethod(LinkMovementMethod.getInstance());
        // Confirm dismisses and then calls onOpen. Cancel only dismisses and does not call
        // onClose.
        confirmTv.setOnClickListener(v -> {
            dlg.dismiss();
            if (onDialogSelectListener != null) {
                onDialogSelectListener.onOpen();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        cancelTv.setOnClickListener(v -> {
            dlg.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * 复制银行信息
     *
     * @param context
     * @param isShowCopyOpenBankInfo
     */
    public static void showCopyDialog(Activity context, boolean isShowCopyOpenBankInfo, TripleStateCallback listener) {
        // Copy menu with up to three rows; the bank row and its divider are hidden when
        // isShowCopyOpenBankInfo is false.
        if (context == null) {
            return;
        }
        Dialog dialog = new Dialog(context, R.style.theme_bg_dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_copy_account, null);
        TextView tv_copy_account_name = view.findViewById(R.id.copy_account_name_tv);
        TextView tv_copy_account = view.findViewById(R.id.copy_account_tv);
        TextView tv_copy_open_bank = view.findViewById(R.id.copy_open_bank_tv);
        View copy_open_bank_bottom_view = view.findViewById(R.id.copy_open_bank_bottom_view);
        // Like the transfer menu, the content is set, then shown, then the window width is reduced
        // by 104dp from the display width.
        dialog.setContentView(view);
        dialog.show();
        Window dialogWindow = dialog.getWindow();
        Display d = context.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.width = d.getWidth() - DensityUtils.dp2px(104f);//dialog 宽度为屏幕宽度减去 104dp
        dialogWindow.setAttributes(p);//设置生效

        if (!isShowCopyOpenBankInfo) {
            tv_copy_open_bank.setVisibility(View.GONE);
            copy_open_bank_bottom_view.setVisibility(View.GONE);
        }

        // Account name maps to onStart, account number to onPause and opening bank to onStop; each
        // calls the listener, then dismisses.
        tv_copy_account_name.setOnClickListener(v -> {
            if (listener != null) {
                listener.onStart();
            }
            dialog.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        tv_copy_account.setOnClickListener(v -> {
            if (listener != null) {
                listener.onPause();
            }
            dialog.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        tv_copy_open_bank.setOnClickListener(v -> {
            if (listener != null) {
                listener.onStop();
            }
            dialog.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * 编辑
     *
     * @param context
     */
    public static void showEditDialog(Activity context, TwoStateCallbackAlt listener) {
        // Two-row edit menu, sized like the other menus to the display width minus 104dp.
        if (context == null) {
            return;
        }
        Dialog dialog = new Dialog(context, R.style.theme_bg_dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_edit_layout, null);
        TextView change_tv = view.findViewById(R.id.change_tv);
        TextView delete_tv = view.findViewById(R.id.delete_tv);
        dialog.setContentView(view);
        dialog.show();
        Window dialogWindow = dialog.getWindow();
        Display d = context.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.width = d.getWidth() - DensityUtils.dp2px(104);//dialog 宽度为屏幕宽度减去 104dp
        dialogWindow.setAttributes(p);//设置生效
        // Change maps to onOpen and delete to onClose on the TwoStateCallbackAlt listener, each
        // followed by dismiss.
        change_tv.setOnClickListener(v -> {
            if (listener != null) {
                listener.onOpen();
            }
            dialog.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        delete_tv.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClose();
            }
            dialog.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }


    /**
     * 消息提示框
     *
     * @param context
     * @param title
     * @param content
     * @param onDialogSelectListener
     */
    public static void showReminderDialog(Activity context, String title, String content, TwoStateCallback onDialogSelectListener) {
        // Title-and-content prompt with cancel and confirm, using the same show-then-set-content
        // order as the other AlertDialogs.
        if (context == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.theme_bg_dialog);
        final AlertDialog dlg = builder.create();
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_reminder, null);
        // Not cancelable, so the back key does not close it without a choice.
        dlg.setCancelable(false);
        dlg.show();
        dlg.setContentView(contentView);
        TextView titleTv = contentView.findViewById(R.id.title_tv);
        TextView contentTv = contentView.findViewById(R.id.content_tv);
        TextView cancelTv = contentView.findViewById(R.id.cancel_tv);
        TextView confirmTv = contentView.findViewById(R.id.confirm_tv);
        titleTv.setText(title);
        contentTv.setText(content);
        // Cancel calls onClose and confirm calls onOpen, both before dismiss; a null callback only
        // closes the dialog.
        cancelTv.setOnClickListener(v -> {
            if (onDialogSelectListener != null)
                onDialogSelectListener.onClose();
            dlg.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        confirmTv.setOnClickListener(v -> {
            if (onDialogSelectListener != null)
                onDialogSelectListener.onOpen();
            dlg.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * @param context
     * @param content
     * @param confirm_text
     * @param listener
     */
    public static void showConfirmDialog(Activity context, String content, String confirm_text, View.OnClickListener listener) {
        // Single-button notice whose content may hold a number in parentheses that becomes
        // tappable.
        if (context == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.theme_bg_dialog);
        AlertDialog dlg = builder.create();
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_confirm, null);
        // The back key cannot close it; the confirm text is the only button.
        dlg.setCancelable(false);
        dlg.show();
        dlg.setContentView(contentView);
        TextView contentTv = contentView.findViewById(R.id.content_tv);
        TextView confirmTv = contentView.findViewById(R.id.confirm_tv);
        //设置颜色变化字体
        SpannableString spannableString = new SpannableString(content);
        // Only the first "(" and the first ")" after it are used, and the span covers the text
        // between them. For example, "Hotline (400123) open" gives pos_start 8 and pos_end 15, so
        // the span runs from 9 to 15 and dials "400123". A ")" before the "(" is not used.
        int pos_start = content.indexOf("(");
        // If content has no "(", pos_start is -1; indexOf treats a negative start as 0, so pos_end
        // may still be found, but the check below skips the span because pos_start is -1.
        int pos_end = content.indexOf(")", pos_start);
        if (pos_start != -1 && pos_end != -1) {
            ClickableColorSpan span = new ClickableColorSpan(R.color.color_main_theme, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The number is cut from content when the span is tapped, excluding both
                    // parentheses.
                    Tool.callPhone(context, content.substring(pos_start + 1, pos_end));
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            spannableString.setSpan(span, pos_start + 1, pos_end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // The text is set whether or not a span was added, so content without parentheses shows as
        // plain text.
        contentTv.setText(spannableString);
        contentTv.setMovementMethod(LinkMovementMethod.getInstance());
        confirmTv.setText(confirm_text);
        // Dismisses before calling the listener, matching showDialog, so the listener runs with
        // this dialog already closed.
        confirmTv.setOnClickListener(v -> {
            dlg.dismiss();
            if (listener != null)
                listener.onClick(v);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }


}
