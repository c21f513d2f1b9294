/*
 * Builds one horizontal row: a title label, a first numeric input, a 30 dp separator label and a
 * second numeric input, with 10 dp padding on each side. Values are read back as doubles, with NaN
 * standing for an empty field. setValue writes only values that are not NaN, so a getter result
 * passed back to setValue leaves an empty field as it is.
 */
package com.telrerel.yxg.view.widget.market;

import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.market.BUtils;
import com.telrerel.yxg.utils.market.NumberUtils;

/**
 * 标题加两个数值输入框的一行布局
 */
public class LineView extends LinearLayout {
    private TextView titleView;
    private EditText firstInput;
    private EditText secondInput;

    public LineView(Context context) {
        super(context);
        initViews(context);
    }

    public LineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public LineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setPadding(BUtils.dp2px(10),0, BUtils.dp2px(10),0);
        // The title is 70 dp wide and 30 dp tall. Both inputs are 70 dp by 28 dp, so they sit a
        // little shorter than the labels.
        titleView = createLabel(context, BUtils.dp2px(70));
        firstInput = createInput(context, BUtils.dp2px(70), BUtils.dp2px(28));
        secondInput = createInput(context, BUtils.dp2px(70), BUtils.dp2px(28));
        // The blank, centered label only spaces the two inputs apart.
        TextView mTextStar = createLabel(context, BUtils.dp2px(30));
        mTextStar.setText("");
        mTextStar.setGravity(Gravity.CENTER);
        addView(titleView);
        addView(firstInput);
        addView(mTextStar);
        addView(secondInput);
    }

    private TextView createLabel(Context context, int width) {
        TextView view = new TextView(context);
        view.setLayoutParams(new LinearLayout.LayoutParams(
                width, getLineHeight()
        ));
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setTextSize(13);
        view.setTextColor(Color.parseColor(""));
        return view;
    }

    private EditText createInput(Context context, int width, int height) {
        EditText view = new EditText(context);
        view.setLayoutParams(new LinearLayout.LayoutParams(
                width, height
        ));
        // Decimal numbers are accepted by default. setInputType replaces this for both inputs at
        // once.
        view.setInputType(InputType.TYPE_CLASS_NUMBER |InputType.TYPE_NUMBER_FLAG_DECIMAL);
        view.setTextSize(13);
        view.setTextColor(Color.parseColor(""));
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setBackgroundResource(R.drawable.layer_market_hot_item);
        return view;
    }

    public void setInputType(int integer) {
        firstInput.setInputType(integer);
        secondInput.setInputType(integer);
    }

    private int getLineHeight() {
        // Row height shared by the labels: 30 dp.
        return BUtils.dp2px(30);
    }

    public void setTitle(int titleResid) {
        titleView.setText(titleResid);
    }

    public double getFirstValue() {
        String str = firstInput.getText().toString();
        if (!TextUtils.isEmpty(str)) {
            return NumberUtils.toDouble(str);
        }
        return Double.NaN;
    }

    public double getSecondValue() {
        String str = secondInput.getText().toString();
        if (!TextUtils.isEmpty(str)) {
            return NumberUtils.toDouble(str);
        }
        return Double.NaN;
    }
    public void clearValues() {
        // Both fields are emptied, so both getters return NaN afterwards.
        firstInput.setText("");
        secondInput.setText("");
    }

    public void setValue(double value1, double value2) {
        if (!Double.isNaN(value1)) {
            // The value is written through string concatenation, so 5 shows as "5.0".
            firstInput.setText(value1 + "");
        }
        if (!Double.isNaN(value2)) {
            secondInput.setText(value2 + "");
        }
    }
}
