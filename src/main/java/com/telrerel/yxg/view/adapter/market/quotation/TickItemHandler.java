package com.telrerel.yxg.view.adapter.market.quotation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.telrerel.yxg.R;

/**
 * 分明明细子项视图代理类。
 */

public class TickItemHandler {

    /**
     * Wraps one inflated item_tick layout so it can be used outside a RecyclerView.
     */
    private View mRootView;

    /**
     * 时间视图
     */
    private TextView mTimeView;
    /**
     * 价格视图
     */
    private TextView mPriceView;
    /**
     * 交易量视图
     */
    private TextView mVolumeView;

    public TickItemHandler(Context context) {
        // Inflated with no parent, so the layout attributes on item_tick's root take effect only
        // once a parent sets its own params.
        mRootView = LayoutInflater.from(context).inflate(R.layout.item_tick, null);
        mTimeView = (TextView) mRootView.findViewById(R.id.time_id);
        // Unlike TickAdapter's teletext mode, price and volume always stay on their own ids here.
        mPriceView = (TextView) mRootView.findViewById(R.id.price_id);
        mVolumeView = (TextView) mRootView.findViewById(R.id.volume_id);
    }

    public View getView() {
        return mRootView;
    }


    /**
     * 设置时间视图文本内容
     *
     * @param text 文本内容
     */
    public void setTimeViewText(String text) {
        mTimeView.setText(text);
    }

    /**
     * 设置时间视图文本颜色
     *
     * @param color 文本颜色
     */
    public void setTimeViewColor(int color) {
        mTimeView.setTextColor(color);
    }

    /**
     * 设置时间视图文本大小
     *
     * @param textSize 文本大小
     */
    public void setTimeViewTextSize(int textSize) {
        // Size is in sp, the unit TextView.setTextSize uses by default.
        mTimeView.setTextSize(textSize);
    }

    /**
     * 设置时间视图
     *
     * @param text      文本
     * @param color     颜色
     * @param textSize  文本大小
     */
    public void setTimeView(String text, int color, int textSize) {
        setView(mTimeView, text, color, textSize);
    }

    /**
     * 设置价格视图文本内容
     *
     * @param text 文本内容
     */
    public void setPriceViewText(String text) {
        mPriceView.setText(text);
    }

    /**
     * 设置价格视图文本颜色
     *
     * @param color 文本颜色
     */
    public void setPriceViewColor(int color) {
        mPriceView.setTextColor(color);
    }

    /**
     * 设置价格视图文本大小
     *
     * @param textSize 文本大小
     */
    public void setPriceViewTextSize(int textSize) {
        mPriceView.setTextSize(textSize);
    }

    /**
     * 设置价格视图
     *
     * @param text      文本
     * @param color     颜色
     * @param textSize  文本大小
     */
    public void setPriceView(String text, int color, int textSize) {
        setView(mPriceView, text, color, textSize);
    }

    /**
     * 设置交易量视图文本内容
     *
     * @param text 文本内容
     */
    public void setVolumeViewText(String text) {
        mVolumeView.setText(text);
    }

    /**
     * 设置交易量视图文本颜色
     *
     * @param color 文本颜色
     */
    public void setVolumeViewColor(int color) {
        mVolumeView.setTextColor(color);
    }

    /**
     * 设置交易量视图文本大小
     *
     * @param textSize 文本大小
     */
    public void setVolumeViewTextSize(int textSize) {
        mVolumeView.setTextSize(textSize);
    }

    /**
     * 设置交易量视图
     *
     * @param text      文本
     * @param color     颜色
     * @param textSize  文本大小
     */
    public void setVolumeView(String text, int color, int textSize) {
        setView(mVolumeView, text, color, textSize);
    }

    /**
     * 设置视图
     *
     * @param text      文本
     * @param color     颜色
     * @param textSize  文本大小
     */
    private void setView(TextView textView, String text, int color, int textSize) {
        // Sets text, color and size in one call, with the same effect as calling the three single
        // setters in turn.
        textView.setText(text);
        textView.setTextColor(color);
        textView.setTextSize(textSize);
    }

}
