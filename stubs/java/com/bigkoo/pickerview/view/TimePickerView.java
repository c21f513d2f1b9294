// Stand-in for Android-PickerView's TimePickerView (com.bigkoo.pickerview.view): a date/time picker of
// number wheels (year, month, day, hour, minute, second, as the type asks) held between the range
// dates. show() lays it at the bottom of the activity over a dimmed backdrop (a tap there dismisses it);
// returnData() hands the wheels' time to the OnTimeSelectListener.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;

public class TimePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final TimePickerBuilder builder;
    private final Context context;
    private final FrameLayout rootView;
    private final FrameLayout contentContainer;
    private final NumberPicker[] wheels = new NumberPicker[FIELDS.length];
    private final Calendar current = Calendar.getInstance();
    private boolean showing;

    public TimePickerView(TimePickerBuilder builder) {
        this.builder = builder;
        this.context = builder.context;
        rootView = new FrameLayout(context);
        rootView.setBackgroundColor(Color.argb(0x60, 0, 0, 0));
        rootView.setClickable(true);
        rootView.setOnClickListener(v -> dismiss());
        contentContainer = new FrameLayout(context);
        contentContainer.setBackgroundColor(Color.WHITE);
        contentContainer.setClickable(true);
        rootView.addView(contentContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        initViews();
        setDate(builder.date != null ? builder.date : Calendar.getInstance());
    }

    private void initViews() {
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        contentContainer.addView(column);
        ViewGroup wheelHolder = null;
        if (builder.layoutRes != 0) {
            View custom = LayoutInflater.from(context).inflate(builder.layoutRes, column, false);
            column.addView(custom);
            int id = context.getResources().getIdentifier("timepicker", "id", context.getPackageName());
            View holder = id == 0 ? null : custom.findViewById(id);
            if (holder instanceof ViewGroup) {
                wheelHolder = (ViewGroup) holder;
            }
            if (builder.customListener != null) {
                builder.customListener.customLayout(custom);
            }
        }
        if (wheelHolder == null) {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            column.addView(row);
            wheelHolder = row;
        }
        float textPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, builder.textSizeContent,
                context.getResources().getDisplayMetrics());
        for (int i = 0; i < FIELDS.length; i++) {
            NumberPicker wheel = new NumberPicker(context);
            wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            wheel.setTextSize(textPx);
            final int field = FIELDS[i];
            wheel.setOnValueChangedListener((picker, oldVal, newVal) ->
                    setDate(withField(field, field == Calendar.MONTH ? newVal - 1 : newVal)));
            wheels[i] = wheel;
            boolean shown = builder.type == null || i >= builder.type.length || builder.type[i];
            if (shown) {
                wheelHolder.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            }
        }
    }

    private Calendar withField(int field, int value) {
        Calendar c = (Calendar) current.clone();
        if (field == Calendar.YEAR || field == Calendar.MONTH) {
            // keep the day inside the new month (31 March -> February gives its last day)
            int day = c.get(Calendar.DAY_OF_MONTH);
            c.set(Calendar.DAY_OF_MONTH, 1);
            c.set(field, value);
            c.set(Calendar.DAY_OF_MONTH, Math.min(day, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        } else {
            c.set(field, value);
        }
        return c;
    }

    /** Puts the wheels on this time, held between the range dates. */
    private void setDate(Calendar date) {
        long millis = date.getTimeInMillis();
        if (builder.startDate != null && millis < builder.startDate.getTimeInMillis()) {
            millis = builder.startDate.getTimeInMillis();
        }
        if (builder.endDate != null && millis > builder.endDate.getTimeInMillis()) {
            millis = builder.endDate.getTimeInMillis();
        }
        current.setTimeInMillis(millis);
        int startYear = builder.startDate != null ? builder.startDate.get(Calendar.YEAR) : 1900;
        int endYear = builder.endDate != null ? builder.endDate.get(Calendar.YEAR) : 2100;
        setRange(0, startYear, endYear, current.get(Calendar.YEAR));
        setRange(1, 1, 12, current.get(Calendar.MONTH) + 1);
        setRange(2, 1, current.getActualMaximum(Calendar.DAY_OF_MONTH), current.get(Calendar.DAY_OF_MONTH));
        setRange(3, 0, 23, current.get(Calendar.HOUR_OF_DAY));
        setRange(4, 0, 59, current.get(Calendar.MINUTE));
        setRange(5, 0, 59, current.get(Calendar.SECOND));
    }

    private void setRange(int index, int min, int max, int value) {
        NumberPicker wheel = wheels[index];
        if (wheel.getMaxValue() < min) {
            wheel.setMaxValue(max);
            wheel.setMinValue(min);
        } else {
            wheel.setMinValue(min);
            wheel.setMaxValue(max);
        }
        wheel.setValue(value);
    }

    /** Hands the time on the wheels (the hidden ones at zero) to the OnTimeSelectListener. */
    public void returnData() {
        if (builder.timeSelectListener == null) {
            return;
        }
        Calendar c = (Calendar) current.clone();
        for (int i = 3; i < FIELDS.length; i++) {
            if (builder.type != null && i < builder.type.length && !builder.type[i]) {
                c.set(FIELDS[i], 0);
            }
        }
        c.set(Calendar.MILLISECOND, 0);
        builder.timeSelectListener.onTimeSelect(c.getTime(), null);
    }

    public void show() {
        if (showing || !(context instanceof Activity)) {
            return;
        }
        ViewGroup decor = ((Activity) context).findViewById(android.R.id.content);
        if (decor == null) {
            return;
        }
        // The picker appears at once in this stub, unlike Android-PickerView's BasePickerView,
        // which slides its content in with an animation.
        decor.addView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        rootView.bringToFront();
        showing = true;
    }

    public void dismiss() {
        if (!showing) {
            return;
        }
        // The picker is removed at once here, unlike Android-PickerView, which plays a slide-out
        // animation first and removes the view when that ends.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        showing = false;
    }

    /** The picker is shown in the activity, not in a dialog: null. */
    public Dialog getDialog() {
        return null;
    }

    /** The box that holds the picker's layout. */
    public ViewGroup getDialogContainerLayout() {
        return contentContainer;
    }
}
