/*
 * Shows a dropdown list of text options in a PopupWindow under an anchor view, drawn on a rounded
 * background with a small pointer triangle at the top. show inflates the layout and creates the
 * window, then initLayout adds one TextView per option plus divider views. It highlights the
 * entries named in currentItem and wires a shared click listener that reports the choice,
 * recolours the items and dismisses the window. Subclasses change the placement, pointer position,
 * text size, height cap and divider positions by overriding calculateXY, getAngleStartX,
 * getTextSizeBy, getMaxHeight and getGroupIndex. The setters only take effect on a later call to
 * show, because the fields are read while the window is built.
 */
package com.telrerel.yxg.view.widget.market;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.telrerel.yxg.R;
import com.telrerel.yxg.utils.market.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 弹窗基类
 */

public class ElementPopupWindow {

    /**
     * Used to inflate the layout, create item and divider views and convert dp values; getContext
     * exposes it to subclasses.
     */
    private Context mContext;

    /**
     * 默认弹窗宽度
     */
    protected int popupWidth = 100;

    /**
     * 默认边距
     */
    private int marginRight = 0;

    /**
     * 默认背景颜色
     */
    private int backgroundColor = 0xFF333333;

    /**
     * 默认文本颜色
     */
    private int defaultTextColor = Color.WHITE;

    /**
     * 选中文本颜色
     */
    private int selectedTextColor = Color.WHITE;

    /**
     * 分割线颜色
     */
    private int divideColor = Color.WHITE;

    /**
     * 重心
     */
    private int gravity = Gravity.CENTER;

    public ElementPopupWindow(Context context) {
        this.mContext = context;
    }

    /**
     * Each call builds a fresh PopupWindow from the given options, so options must be non-null. A
     * null or empty currentItem highlights nothing, and the callback may be null.
     */
    public void show(View anchorView, String[] options, String currentItem, final OnItemSelectedCallback callback) {
        final Context context = this.mContext;
        View layout = LayoutInflater.from(context).inflate(R.layout.popup_minutes, null);
        final PopupWindow window = new PopupWindow(layout, UIUtils.dp2px(context,popupWidth), ViewGroup.LayoutParams.WRAP_CONTENT);
        initLayout(layout, options, currentItem, window, callback);
        // Making the window focusable, giving it a non-null transparent background and making it
        // outside-touchable lets a tap outside the popup dismiss it.
        window.setFocusable(true);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setOutsideTouchable(true);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs on every dismissal, whether from an item click or a tap outside, so the
                // callback's onDismiss follows onItemClicked after a selection.
                if (callback != null) {
                    callback.onDismiss();
                }
                if (window.isShowing()) {
                    window.dismiss();
                }
            }
        });
        Point point = calculateXY(context);
        // Guards against an override of calculateXY returning null, which falls back to no offset.
        int x = point == null ? 0 : point.x;
        int y = point == null ? 0 : point.y;
        window.showAsDropDown(anchorView, x, y);
    }

    protected Point calculateXY(Context context) {
        // The offset is screen width minus popup width plus 10dp minus marginRight. For example,
        // if dp2px gives 300 for the width, 30 for 10dp and 0 for the margin, a 1080px screen
        // yields 1080 - 300 + 30 - 0 = 810.
        int x = context.getResources().getDisplayMetrics().widthPixels - UIUtils.dp2px(context,popupWidth) + UIUtils.dp2px(context,10.0f) - UIUtils.dp2px(context,marginRight);
        return new Point(x, 0);
    }

    private void initLayout(final View layout, String[] options, String currentItem, final PopupWindow window, final OnItemSelectedCallback callback) {
        CustomBgLinearLayout rootLayout = (CustomBgLinearLayout) layout.findViewById(R.id.root_layout_id);
        final int len = options.length;
        final List<TextView> items = new ArrayList<>(len);
        int[] splits = getGroupIndex();
        int index = 0;
        // With no group indexes, a divider goes after every item but the last, so 3 options get 2
        // dividers.
        for (int i = 0; i < len; i++) {
            TextView textView = createTextView(mContext, options[i]);
            textView.setTag(options[i]);
            rootLayout.addView(textView);
            boolean arena = splits != null;
            if (arena) {
                // Indexes must be ascending, because index only advances on a match. With {1},
                // only item 1 is followed by a divider; with {2, 1}, only item 2 is.
                if (index < splits.length && splits[index] == i) {
                    rootLayout.addView(createDivideView(mContext));
                    index++;
                }
            } else {
                if (i != len - 1) {
                    rootLayout.addView(createDivideView(mContext));
                }
            }
            items.add(textView);
        }
        // One listener is shared by all items. It passes the tapped text to the callback, then
        // recolours, then dismisses.
        final View.OnClickListener itemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TextView textView = (TextView) view;
                if (callback != null) {
                    callback.onItemClicked(view, textView.getText().toString());
                }
                stateChanged(items, textView);
                if (window != null && window.isShowing()) {
                    window.dismiss();
                }
            }
        };
        String[] dots = null;
        if ((!TextUtils.isEmpty(currentItem))) {
            // Several selected entries can be given separated by "|". For example, "A|B"
            // highlights both the A and B items.
            dots = currentItem.split("\\|");
        }
        for (TextView textView : items) {
            textView.setOnClickListener(itemClickListener);
            textView.setTextColor(defaultTextColor);
            String text = textView.getText().toString();
            if (dots != null) {
                boolean is = false;
                for (String dot : dots) {
                    is = !TextUtils.isEmpty(dot) && dot.equals(text);
                    if (is) {
                        break;
                    }
                }
                if (is) {
                    textView.setTextColor(selectedTextColor);
                }
            } else {
                if ((!TextUtils.isEmpty(currentItem) && currentItem.equals(text))) {
                    textView.setTextColor(selectedTextColor);
                }
            }
        }
        rootLayout.setAbsCustomCanvas(createCustomCanvas());
        final int maxHeight = getMaxHeight();
        if (maxHeight > 0) {
            // Posted so that it runs after the layout has been measured. Height is capped at
            // maxHeight dp only when the measured height reaches that limit.
            layout.post(new Runnable() {
                @Override
                public void run() {
                    int measuredHeight = layout.getMeasuredHeight();
                    if (measuredHeight >= UIUtils.dp2px(mContext, maxHeight)) {
                        ViewGroup.LayoutParams params = layout.getLayoutParams();
                        if (params != null) {
                            params.height = UIUtils.dp2px(mContext, maxHeight);
                            layout.setLayoutParams(params);
                        }
                    }
                }
            });
        }
    }

    private AbsCustomCanvas createCustomCanvas() {
        return new MinutesBackground(backgroundColor);
    }

    /**
     * Compares tags, which hold the option strings, so only the tapped text stays highlighted.
     * Duplicate option texts are all highlighted together.
     */
    private void stateChanged(List<TextView> items, TextView textView) {
        for (TextView item : items) {
            if ((item.getTag() != null) && item.getTag().equals(textView.getTag())) {
                item.setTextColor(selectedTextColor);
            } else {
                item.setTextColor(defaultTextColor);
            }
        }
    }

    /**
     * Fills a rounded rectangle that starts marginY below the top, then fills a triangle in the
     * strip above it to form the pointer.
     */
    private class MinutesBackground extends AbsCustomCanvas<String> {

        private MinutesBackground(int color) {
            super("");
            setColor(color);
        }

        @Override
        public void onDraw(Canvas canvas, Paint paint, View view, String msg) {
            int width = view.getMeasuredWidth();
            int height = view.getMeasuredHeight();
            Context context = view.getContext();
            int margin = UIUtils.dp2px(context,5.0f);
            int marginY = UIUtils.dp2px(context,6.0f);
            int marginTri = UIUtils.dp2px(context,8.0f);
            int paddingLeft = view.getPaddingLeft();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(mColor);
            // Spans the view's horizontal padding and runs from marginY to the bottom, with 5dp
            // corner radii.
            RectF rectF = new RectF(view.getPaddingLeft(), marginY, width - view.getPaddingRight(), height);
            canvas.drawRoundRect(rectF, margin, margin, paint);
            Path path = new Path();
            int startX = getAngleStartX(width, paddingLeft);
            // The triangle's apex sits at (startX, 0) and its 8dp-wide base lies on the
            // rectangle's top edge at marginY.
            path.moveTo(startX, 0);
            path.lineTo(startX - marginTri / 2, marginY);
            path.lineTo(startX + marginTri / 2, marginY);
            path.close();
            canvas.drawPath(path, paint);
        }

    }

    protected int getAngleStartX(int width, int paddingLeft) {
        // Puts the pointer a fifth of the width in from the right, shifted by the left padding.
        // For example, width 300 and paddingLeft 10 give 300 - 60 - 10 = 230.
        return width - (width / 5) - paddingLeft;
    }

    private TextView createTextView(Context context, String text) {
        // Each item fills the row width with 8dp padding on every side, and takes its text size in
        // sp from getTextSizeBy and its alignment from the gravity field.
        TextView textView = new TextView(context);
        textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int padding = UIUtils.dp2px(context,8.0f);
        textView.setPadding(padding, padding, padding, padding);
        textView.setTextColor(defaultTextColor);

        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, getTextSizeBy());
        textView.setText(text);
        textView.setGravity(gravity);
        return textView;
    }

    private View createDivideView(Context context) {
        View view = new View(context);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.dp2px(mContext,0.5f)));
        view.setBackgroundColor(divideColor);
        return view;
    }

    /**
     * Like the other setters, this only affects windows built by later calls to show.
     */
    public void setPopupWidth(int popupWidth) {
        this.popupWidth = popupWidth;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setDefaultTextColor(int defaultTextColor) {
        this.defaultTextColor = defaultTextColor;
    }

    public void setSelectedTextColor(int selectedTextColor) {
        this.selectedTextColor = selectedTextColor;
    }

    public void setDivideColor(int divideColor) {
        this.divideColor = divideColor;
    }

    public void setMarginRight(int marginRight) {
        this.marginRight = marginRight;
    }

    public final Context getContext() {
        return this.mContext;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    /**
     * onItemClicked receives the tapped view and its text; onDismiss fires on any dismissal.
     */
    public interface OnItemSelectedCallback {
        void onItemClicked(View view, String text);

        void onDismiss();
    }

    /**
     * 设置字体大小
     */
    protected int getTextSizeBy() {
        // Text size in sp for each item.
        return 13;
    }

    /**
     * 设置最大高度
     */
    protected int getMaxHeight() {
        // A value of 0 or less disables the height cap in initLayout.
        return 0;
    }

    /**
     * 分组分割线所在位置
     */
    protected int[] getGroupIndex() {
        // Item indexes after which a divider is drawn; null means a divider between every pair of
        // adjacent items.
        return null;
    }
}
