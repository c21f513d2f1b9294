/*
 * Presents a confirm popup for one guess choice, styled by colorType. A colorType of 1 picks the
 * red background, logo, button and dotted-line images with the bean's first chosen option; any
 * other value picks the blue set with the second option. showGuess stores the bean, color and
 * callback and calls show, and onCreate then binds the views once, so data set after the first
 * show is not redrawn. When the point cost is above zero, a line with that cost highlighted is
 * added; otherwise a spacer takes its place.
 */
package com.telrerel.yxg.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.telrerel.yxg.callback.HomeGuessCallback;
import com.telrerel.yxg.module.bean.HomeGuessBean;
import com.telrerel.yxg.prod.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * 竞猜
 */
public class GuessSelectDialog extends Dialog implements View.OnClickListener {

    private ImageView bgView;
    private ImageView logoView;
    private TextView titleView;
    private TextView topTitleView;
    private TextView contentView;
    private ImageView sureButton;
    private FrameLayout closeLayout;

    private View dottedLine;

    private Activity activity;

    private HomeGuessBean guess;//竞猜数据
    private HomeGuessCallback callback;
    /**
     * Only the value 1 selects red styling; 0, 2 or any other number gives blue.
     */
    private int colorType; //1：红色，其他：蓝色

    private View marginView;

    /**
     * Instances come only from create. Outside touches are ignored, so only the close and confirm
     * controls respond.
     */
    private GuessSelectDialog(Activity activity) {
        super(activity, R.style.theme_bg_dialog);
        this.activity = activity;
        setCanceledOnTouchOutside(false);
    }

    public static GuessSelectDialog create(Activity activity) {
        GuessSelectDialog mInstance = new GuessSelectDialog(activity);
        return mInstance;
    }

    public void showGuess(HomeGuessBean guess, int colorType, HomeGuessCallback callback) {
        this.guess = guess;
        this.callback = callback;
        this.colorType = colorType;
        show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_guess_select);
        initViews();
        bindData();
    }

    private void initViews() {
        bgView = findViewById(R.id.bg_container);
        logoView = findViewById(R.id.iv_logo);
        titleView = findViewById(R.id.tv_title);
        dottedLine = findViewById(R.id.dotted_line);
        contentView = findViewById(R.id.tv_content);
        marginView = findViewById(R.id.view_margin);
        sureButton = findViewById(R.id.img_sure);
        topTitleView = findViewById(R.id.tv_top_title);
        sureButton.setOnClickListener(this);

        closeLayout = findViewById(R.id.close_iv);
        closeLayout.setOnClickListener(this);
    }

    private void bindData() {
        // With no bean, the layout keeps its default look and text.
        if (guess == null) return;
        boolean hasIntegralCost = guess.getIntegralCost() > 0;//是否有积分扣减
        if (colorType == 1) {
            bgView.setBackgroundResource(R.mipmap.bg_guess_red_not_inter);
            logoView.setBackgroundResource(R.mipmap.img_guess_red_logo);
            sureButton.setBackgroundResource(R.mipmap.btn_guess_red);
            dottedLine.setBackgroundResource(R.mipmap.red_dotted_line);
            titleView.setText(guess.getChosenOption1());
        } else {
            bgView.setBackgroundResource(R.mipmap.bg_guess_blue_not_inter);
            logoView.setBackgroundResource(R.mipmap.img_guess_blue_logo);
            sureButton.setBackgroundResource(R.mipmap.btn_guess_blue);
            dottedLine.setBackgroundResource(R.mipmap.blue_dotted_line);
            titleView.setText(guess.getChosenOption2());
        }
        topTitleView.setText(guess.getTitle());

        // The dotted line and cost text are shown together with the spacer hidden, or the reverse,
        // so exactly one of the two arrangements is visible.
        if (hasIntegralCost) {
            dottedLine.setVisibility(View.VISIBLE);
            contentView.setVisibility(View.VISIBLE);
            marginView.setVisibility(View.GONE);
            String str1 = activity.getString(R.string.str_guess_dialog_content1);
            String str2 = activity.getString(R.string.str_guess_dialog_content2);
            String str3 = String.valueOf(guess.getIntegralCost());

            // The cost sits between the two string resources, and only its characters get the
            // color span. If str1 has 5 characters and the cost is 20, the span runs from index 5
            // to 7, end exclusive.
            SpannableString spannableString = new SpannableString(str1 + str3 + str2);
            ForegroundColorSpan color = new ForegroundColorSpan(activity.getResources().getColor(R.color.color_FA3D41));
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from growing if text is later inserted at
            // either edge.
            spannableString.setSpan(color, str1.length(), str1.length() + str3.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            contentView.setText(spannableString);
        } else {
            dottedLine.setVisibility(View.GONE);
            contentView.setVisibility(View.GONE);
            marginView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.close_iv) {
            dismiss();
        } else if (id == R.id.img_sure) {
            // The popup stays open after confirm, and the callback decides whether to dismiss it.
            // With no callback, the tap is only tracked.
            if (callback != null) {
                callback.onHomeGuess(guess, colorType);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
