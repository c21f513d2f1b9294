/*
 * Static helpers for Android UI code: unit conversion through the context's display metrics,
 * resource and theme-attribute lookup, HTML and list/string conversion, text measurement, and
 * small view adjustments. The two helpers that need a finished layout, touch-area expansion and
 * text auto-fit, post their work to the view's message queue so it runs after measuring. The other
 * helpers act at once and keep no state between calls.
 */
package com.telrerel.yxg.utils.market;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.TouchDelegate;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 界面相关的小工具：尺寸换算、资源读取、文字自适应宽度、对话框宽度等。
 */
public class UIUtils {

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before truncating rounds positive values to the nearest pixel: 3dp at density
        // 1.5 gives 4.5 + 0.5 = 5.0, so 5px, while 10dp at density 2.625 gives 26.25 + 0.5 =
        // 26.75, so 26px.
        return (int) (dp * getDisplayMetrics(context).density + 0.5f);
    }

    public static int dp2px(Context context, int dp) {
        return dp2px(context, (float) dp);
    }

    public static int sp2px(Context context, float sp) {
        // Sp also scales with the user's font-size setting, not just density, and the cast
        // truncates without the rounding that dp2px applies.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getDisplayMetrics(context));
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static String getString(Context context, int resId) {
        return context.getString(resId);
    }

    public static String[] getStrings(Context context, int[] resIds) {
        String[] out = new String[resIds.length];
        // The result has the same length and order as the input, so an empty id array gives an
        // empty string array.
        for (int i = 0; i < resIds.length; i++) out[i] = context.getString(resIds[i]);
        return out;
    }

    public static String[] getStrings(Context context, List<Integer> resIds) {
        String[] out = new String[resIds.size()];
        for (int i = 0; i < out.length; i++) out[i] = context.getString(resIds.get(i));
        return out;
    }

    public static int getColor(Context context, int resId) {
        return ContextCompat.getColor(context, resId);
    }

    public static float getDimen(Context context, int resId) {
        return context.getResources().getDimension(resId);
    }

    public static int getColorByAttr(Context context, int attr) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(attr, value, true);
        // A color-resource attribute is loaded through ContextCompat, while an inline color
        // literal is taken from value.data. A new TypedValue starts with resourceId 0, so it takes
        // the data branch when the attribute holds no resource.
        return value.resourceId != 0 ? ContextCompat.getColor(context, value.resourceId) : value.data;
    }

    public static int[] getColorsByAttr(Context context, int[] attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs);
        int[] colors = new int[attrs.length];
        // Index i of the TypedArray matches attrs[i], and an attribute the theme lacks yields the
        // default 0. recycle must come after every read because the array goes back to a shared
        // pool.
        for (int i = 0; i < attrs.length; i++) colors[i] = ta.getColor(i, 0);
        ta.recycle();
        return colors;
    }

    public static Spanned fromHtml(String html) {
        // A null argument is parsed as an empty string. FROM_HTML_MODE_LEGACY on API 24+ keeps the
        // same parsing as the one-argument call used on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(html == null ? "" : html, Html.FROM_HTML_MODE_LEGACY);
        }
        return Html.fromHtml(html == null ? "" : html);
    }

    public static List<String> asList(String[] array) {
        // Copies into a new ArrayList so callers can add and remove, which the fixed-size
        // Arrays.asList view forbids. A null array gives an empty list.
        return array == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(array));
    }

    /** 用分隔符连接各项 */
    public static String toString(List<String> items, String separator) {
        return items == null ? "" : TextUtils.join(separator, items);
    }

    public static String toStringColor(int color) {
        // Masking drops the alpha byte so only RGB is printed as six uppercase hex digits:
        // 0x80FF8800 becomes "#FF8800".
        return String.format("#%06X", 0xFFFFFF & color);
    }

    public static boolean isAPILevelUp26() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    public static float getPaintHeight(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Ascent is negative, so descent minus ascent is the full glyph height of the font,
        // whatever the text.
        return fm.descent - fm.ascent;
    }

    public static Rect getPaintRect(Paint paint, String text) {
        Rect rect = new Rect();
        // Null text leaves the returned Rect at all zeros rather than failing.
        if (text != null) paint.getTextBounds(text, 0, text.length(), rect);
        return rect;
    }

    /**
     * 对话框宽度为屏宽减去两边各 margin（dp）
     */
    public static void setDialogWidth(Context context, Window window, int margin) {
        if (window == null) return;
        WindowManager.LayoutParams lp = window.getAttributes();
        // The margin is in dp and comes off both sides: a 1080px screen with margin 20 at density
        // 3 gives 1080 - 60 * 2 = 960px.
        lp.width = getDisplayMetrics(context).widthPixels - dp2px(context, margin) * 2;
        window.setAttributes(lp);
    }

    /**
     * 扩大 view 的点击区域（px）
     */
    public static void expandViewTouchDelegate(final View view, final int top, final int bottom, final int left, final int right) {
        final View parent = (View) view.getParent();
        if (parent == null) return;
        // Posting defers reading the hit rect until the parent has laid the child out, because
        // before layout it has no size. A parent holds a single TouchDelegate, so a later call for
        // another child of the same parent replaces this one.
        parent.post(new Runnable() {
            @Override
            public void run() {
                Rect bounds = new Rect();
                view.setEnabled(true);
                view.getHitRect(bounds);
                // Top and left are subtracted and bottom and right added, so every positive amount
                // grows the area outward on its own side.
                bounds.top -= top;
                bounds.bottom += bottom;
                bounds.left -= left;
                bounds.right += right;
                parent.setTouchDelegate(new TouchDelegate(bounds, view));
            }
        });
    }

    public static void hideSoftKeyboard(Activity activity) {
        if (activity == null) return;
        View focus = activity.getCurrentFocus();
        // With no focused view there is no window token to pass, so nothing is hidden.
        if (focus == null) return;
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
    }

    /**
     * 布局完成后缩小字号，使文字在一行内放得下
     */
    public static void autoFitTextSize(final TextView textView) {
        if (textView == null) return;
        // The view's width is 0 until layout, and the unposted version returns without change when
        // the width is 0, so running it directly from setup code would do nothing.
        textView.post(new Runnable() {
            @Override
            public void run() {
                autoFitTextSizeWithoutPost(textView);
            }
        });
    }

    public static void autoFitTextSizeWithoutPost(TextView textView) {
        if (textView == null) return;
        CharSequence text = textView.getText();
        // Only the content width between paddings is available for the text.
        int width = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
        if (TextUtils.isEmpty(text) || width <= 0) return;
        // Trial sizes are applied to a copy so the view's own paint is not changed during the
        // search.
        Paint paint = new Paint(textView.getPaint());
        float size = textView.getTextSize();
        float min = dp2px(textView.getContext(), 8);
        paint.setTextSize(size);
        // Shrinks by 1px per step until the single-line text fits the content width or the size
        // reaches the 8dp floor. Because the check runs before each step, the final size can be up
        // to 1px under the floor.
        while (size > min && paint.measureText(text.toString()) > width) {
            size -= 1;
            paint.setTextSize(size);
        }
        // The size is in pixels, so COMPLEX_UNIT_PX is needed; the one-argument setTextSize would
        // read it as sp and scale it again.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }
}
