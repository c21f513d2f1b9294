/*
 * A title bar that inflates the title_bar layout into itself through data binding. It offers
 * chainable setters that each return the bar itself. Each content setter fills a left, middle or
 * right view and makes it visible. Several alias names lead to the same setters. An optional
 * one-pixel grey divider is drawn along the bottom edge after the children are drawn. Every method
 * reads the binding, which each constructor creates before returning.
 */
package com.telrerel.lib_common.ui.titlebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.telrerel.lib_common.R;
import com.telrerel.lib_common.databinding.TitleBarBinding;
import com.telrerel.lib_common.util.android.DensityUtils;
import com.telrerel.lib_common.util.screen.ScreenUtils;

public class ZyTitleBar extends LinearLayout {
    private final Context hostContext;
    private TitleBarBinding binding;
    private boolean bottomLineVisible;
    /**
     * Created with the bar and given its colour in initBinding; dispatchDraw uses it for the
     * divider.
     */
    private final Paint bottomLinePaint = new Paint();
    public ZyTitleBar(@NonNull Context context) {
        super(context);
        hostContext=context;
        initBinding();
    }

    public ZyTitleBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        hostContext=context;
        initBinding();
    }

    public ZyTitleBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        hostContext=context;
        initBinding();
    }

    /**
     * Needs the bar to already have margin-type layout params from its parent. Before the bar is
     * attached getLayoutParams() is null, and a parent with other params makes the cast fail. The
     * top margin equals the status bar height, and the other margins are reset to 0.
     */
    public ZyTitleBar setTopMarginToStatusBar(){
        MarginLayoutParams layoutParams = (MarginLayoutParams) getLayoutParams();
        layoutParams.setMargins(0,ScreenUtils.getStatusBarHeight(getContext()), 0, 0);
        setLayoutParams(layoutParams);
        return this;
    }

    /**
     * Edits the right image's existing margin params in place. Only the right margin is set, from
     * 16 dp converted to pixels; the other three are set to 0.
     */
    public ZyTitleBar setRightIconMargin(){
        MarginLayoutParams lp = (MarginLayoutParams) binding.rightImage.getLayoutParams();
        lp.setMargins(0, 0, DensityUtils.dp2px(16.0F), 0);
        return this;
    }

    private void initBinding() {
        bottomLinePaint.setColor(Color.parseColor("#E5E5E5"));
        // Passing true attaches the inflated layout as children of this LinearLayout. The binding
        // fields then point at views inside the bar.
        binding = DataBindingUtil.inflate((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE), R.layout.title_bar, this, true);
    }

    /**
     * Setting content also reveals the view. No setter hides a view again, so a part stays visible
     * once it has been set.
     */
    private void setTextAndShow(TextView textView, String text) {
        textView.setText(text);
        textView.setVisibility(VISIBLE);
    }

    private void setImageAndShow(ImageView imageView, int resId) {
        imageView.setImageResource(resId);
        imageView.setVisibility(VISIBLE);
    }
    public ZyTitleBar setLeftTitle(String text) {
        setTextAndShow(binding.leftText, text);
        return this;
    }

    public ZyTitleBar setLeftImage(int resId) {
        setImageAndShow(binding.leftImage, resId);
        return this;
    }

    public ZyTitleBar setMiddleTitle(String text) {
        setTextAndShow(binding.middleText, text);
        return this;
    }

    public ZyTitleBar setRightTitle(String text) {
        setTextAndShow(binding.rightText, text);
        return this;
    }

    public ZyTitleBar setRightImage(int resId) {
        setImageAndShow(binding.rightImage, resId);
        return this;
    }

    /**
     * The listener goes on the whole left container, not on the image alone, so the full left area
     * takes taps.
     */
    public ZyTitleBar setLeftClickListener(View.OnClickListener onClick){
        binding.leftRoot.setOnClickListener(onClick);
        return this;
    }

    public ZyTitleBar setRightClickListener(View.OnClickListener onClick){
        binding.rightRoot.setOnClickListener(onClick);
        return this;
    }

    /**
     * Despite its name, the argument is a packed ARGB colour value, not a resource id.
     */
    public ZyTitleBar setBarBackgroundColor(@ColorInt int resColor){
        binding.titleBarRoot.setBackgroundColor(resColor);
        return this;
    }

    // The forms below are the names callers use for the setters above.

    public ZyTitleBar setLeftIcon(int resId) {
        return setLeftImage(resId);
    }

    public ZyTitleBar buildLeftImageView(int resId) {
        return setLeftImage(resId);
    }

    public ZyTitleBar setTitle(String text) {
        return setMiddleTitle(text);
    }

    public ZyTitleBar setTitleText(String text) {
        return setMiddleTitle(text);
    }

    public ZyTitleBar buildMiddleTextView(String text) {
        return setMiddleTitle(text);
    }

    public ZyTitleBar setRightText(String text) {
        return setRightTitle(text);
    }

    public ZyTitleBar setRightIcon(int resId) {
        return setRightImage(resId);
    }

    public ZyTitleBar buildLeftClickListener(View.OnClickListener onClick) {
        return setLeftClickListener(onClick);
    }

    public ZyTitleBar setOnLeftClickListener(View.OnClickListener onClick) {
        return setLeftClickListener(onClick);
    }

    public ZyTitleBar setOnBackClickListener(View.OnClickListener onClick) {
        return setLeftClickListener(onClick);
    }

    public ZyTitleBar marginStatusBar() {
        return setTopMarginToStatusBar();
    }

    /**
     * Reveals the left container and leaves its text and image as they are.
     */
    public ZyTitleBar showLeft() {
        binding.leftRoot.setVisibility(VISIBLE);
        return this;
    }

    public ZyTitleBar showLeftIcon() {
        binding.leftImage.setVisibility(VISIBLE);
        return this;
    }

    /**
     * The setters apply at once, so the bar is its own builder and build/apply only end a chain.
     */
    public ZyTitleBar getBuilder() {
        return this;
    }

    public ZyTitleBar build() {
        return this;
    }

    public ZyTitleBar apply() {
        return this;
    }

    /**
     * A 1 px divider along the bottom edge, hidden until set to VISIBLE.
     */
    public ZyTitleBar setBottomLineVisibility(int visibility) {
        // Only VISIBLE turns the line on; INVISIBLE and GONE both hide it. invalidate() makes
        // dispatchDraw run again.
        bottomLineVisible = visibility == VISIBLE;
        invalidate();
        return this;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The divider is drawn after the children, so it lies on top of them. The rectangle covers
        // the last pixel row, from height-1 to height.
        super.dispatchDraw(canvas);
        if (bottomLineVisible) {
            canvas.drawRect(0, getHeight() - 1, getWidth(), getHeight(), bottomLinePaint);
        }
    }

    /**
     * These getters expose bound views for changes the setters do not cover, such as leftImage2
     * and rightTwoImage, which have no setter.
     */
    public ImageView getLeftImageView() {
        return binding.leftImage;
    }

    public ImageView getLeftImageView2() {
        return binding.leftImage2;
    }

    public ImageView getRightImageView() {
        return binding.rightImage;
    }
    public ImageView getRightTwoImageView() {
        return binding.rightTwoImage;
    }
    public ViewGroup getRightRoot() {
        return binding.rightRoot;
    }

    public TextView getMiddleTextView(){
        return binding.middleText;
    }

}
