/*
 * Right column of a stock list in simple mode, built on RightAdapter. Rows are inflated from
 * item_stock_quote_right_content by SimpleRightAdapterHelper, and subclasses fill them in
 * handleConvertItemView. When the parent reports item color 0, a fixed theme color is used
 * instead.
 */
package com.telrerel.yxg.view.adapter.market.quotation;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.telrerel.yxg.R;
import com.telrerel.yxg.listener.IConvert;

/**
 * 股票列表右侧Adapter，简易模式。
 */
public abstract class AbsSimpleRightAdapter<T> extends RightAdapter<T> {
    private SimpleRightAdapterHelper mHelper = new SimpleRightAdapterHelper();

    public AbsSimpleRightAdapter(Context context, IConvert<T> convert) {
        super(context, convert);
    }

    @Override
    protected abstract boolean handleConvertItemView(View view, int i, T t, String label);

    @Override
    protected View createConvertItemView(LayoutInflater layoutInflater) {
        return mHelper.getView(layoutInflater);
    }

    /**
     * @return 没设置颜色就使用该颜色
     */
    @Override
    public int getDefaultItemColor() {
        int defaultColor = super.getDefaultItemColor();
        // 股票主题色，若没设置，就是用默认色
        return defaultColor == 0 ? Color.parseColor("#141E33") : defaultColor;
    }

    public final SimpleRightAdapterHelper getHelper() {
        return mHelper;
    }

    public static class SimpleRightAdapterHelper {

        /**
         * The null parent means layout attributes on the XML root are not applied at inflation.
         */
        public View getView(LayoutInflater layoutInflater) {
            //默认实现
            return layoutInflater.inflate(R.layout.item_stock_quote_right_content, null);
        }

        /**
         * Sets only the title text and returns false, whereas the left helper's handleItemView
         * returns true.
         */
        public boolean handleItemView(View view, String title) {
            //默认实现
            TextView titleTv = view.findViewById(com.telrerel.yxg.prod.R.id.title_id);
            titleTv.setText(title);
            return false;
        }
    }

    /**
     * Reports stable item ids, so the id given for a row must not change while that row's data
     * stays the same.
     */
    @Override
    public boolean hasStableIds() {
        return true;
    }
}
