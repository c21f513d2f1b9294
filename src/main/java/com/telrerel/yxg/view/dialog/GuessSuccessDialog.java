/*
 * Shows a result pop-up after a guess. Its title is picked from the bet side, followed by an
 * optional award block and three label-and-value lines. Callers get an instance from create, then
 * pass data and callback to showGuessResult, which stores them before showing so onCreate can find
 * the views and bind them. Only the close view dismisses the dialog. The confirm image hands the
 * data to GuessSuccessCallback and leaves the dialog open.
 */
package com.telrerel.yxg.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.yxg.callback.GuessSuccessCallback;
import com.telrerel.yxg.module.bean.GuessSuccessBean;
import com.telrerel.yxg.prod.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * 竞猜成功弹窗
 */
public class GuessSuccessDialog extends Dialog implements View.OnClickListener {
    private Activity             activity;
    private FrameLayout          closeFrame;
    private ImageView            sureImage;
    private TextView             titleView;
    private TextView             integralView;
    private TextView             ccView;
    private TextView             resultView;
    private TextView             timeView;
    private LinearLayout         goldContent;
    private View marginView;
    private GuessSuccessBean     data;
    private GuessSuccessCallback callback;

    /**
     * The constructor is private, so instances come only from create, and touches outside the
     * dialog do not close it.
     */
    private GuessSuccessDialog(Activity activity) {
        super(activity, R.style.theme_bg_dialog);
        this.activity = activity;
        setCanceledOnTouchOutside(false);
    }

    public static GuessSuccessDialog create(Activity activity) {
        return new GuessSuccessDialog(activity);
    }

    /**
     * @param data     数据
     * @param callback 回调
     */
    public void showGuessResult(GuessSuccessBean data, GuessSuccessCallback callback) {
        // The fields must be set before show, because Dialog runs onCreate on the first show and
        // bindData reads them there. onCreate does not run again on a later show of the same
        // instance, so the views keep the first data.
        this.data = data;
        this.callback = callback;
        show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_guess_success);
        initViews();
        bindData();
    }

    private void initViews() {
        goldContent = findViewById(R.id.gold_content);
        titleView = findViewById(R.id.tv_title);
        integralView = findViewById(R.id.tv_integral);
        ccView = findViewById(R.id.tv_cc);
        resultView = findViewById(R.id.tv_result);
        timeView = findViewById(R.id.tv_time);
        marginView=findViewById(R.id.view_margin);
        sureImage = findViewById(R.id.img_sure);
        sureImage.setOnClickListener(this);
        closeFrame = findViewById(R.id.close_iv);
        closeFrame.setOnClickListener(this);
    }

    private void bindData() {
        // Null data leaves every view with its layout text.
        if (data == null) {
            return;
        }
        // betRes 1 picks the red text and any other positive value the blue one. A betRes of 0 or
        // less, or an empty activity title, keeps the default title.
        if (!CollectionUtils.isEmpty(data.getActivityTitle()) && data.getBetRes() > 0) {
            titleView.setText(data.getBetRes() == 1 ? activity.getString(R.string
                    .str_guess_success_red) : activity.getString(R.string.str_guess_success_blue));
        }
        // Example: award 50 shows the gold block with "+50" and the accept image. Award 0 hides
        // the block and shows the spacer and the acknowledge image instead.
        boolean isGold = data.getAward() > 0;
        if (isGold) {
            marginView.setVisibility(View.GONE);
            goldContent.setVisibility(View.VISIBLE);
            integralView.setText("+" + data.getAward());
            sureImage.setBackgroundResource(R.mipmap.img_guess_accept);
        } else {
            goldContent.setVisibility(View.GONE);
            marginView.setVisibility(View.VISIBLE);
            sureImage.setBackgroundResource(R.mipmap.img_guess_i_know);
        }

        String ccContent = activity.getString(R.string.str_guess_success_cc);
        String resultContent = activity.getString(R.string.str_guess_success_jg);
        String timeContent = activity.getString(R.string.str_guess_success_sj);

        // Each line is filled only when its value is non-empty; otherwise the layout text stays.
        if (!CollectionUtils.isEmpty(data.getActivityTitle())) {
            ccView.setText(styleLabel(ccContent, data.getActivityTitle()));
        }
        if (!CollectionUtils.isEmpty(data.getResult())) {
            resultView.setText(styleLabel(resultContent, data.getResult()));
        }
        if (!CollectionUtils.isEmpty(data.getPrizeTimeStr())) {
            timeView.setText(styleLabel(timeContent, data.getPrizeTimeStr()));
        }
    }

    /**
     * Only the label part, from index 0 to label.length(), gets the grey color. For a 3-character
     * label, characters 0 to 2 turn grey and the appended value keeps the view's own color.
     */
    private SpannableString styleLabel(String label, String content) {
        SpannableString spannableString = new SpannableString(label + content);
        spannableString.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.color_7a8297)),
                0, label.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close_iv:
                dismiss();
                break;
            case R.id.img_sure:
                // This branch does not dismiss the dialog. The callback receives the same bean
                // that was bound.
                if (callback != null) {
                    callback.onGuessSuccess(data);
                }
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
