/*
 * Shows a non-cancelable agreement prompt whose text carries two highlighted, tappable titles that
 * open web pages in WebActivity. setContextShow must supply the Activity before showing, because
 * the link handlers start WebActivity with it. onCreate runs on first show and inflates the
 * layout, wires the two buttons and builds the styled text. Agreeing stores the choice through
 * AppConfigStore. Declining closes the prompt and opens a follow-up dialog that either records
 * agreement or exits the app.
 */
package com.telrerel.yxg.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.telrerel.lib_common.util.android.ActivityStack;
import com.telrerel.yxg.R;
import com.telrerel.yxg.user.AppConfigStore;
import com.telrerel.yxg.callback.TwoStateCallback;
import com.telrerel.yxg.utils.DialogUtils;
import com.telrerel.yxg.web.WebActivity;

/**
 * 用户协议 Dialog
 */
public class UserAgreementDialog extends Dialog implements View.OnClickListener {


    private TextView tv_agree, tv_cancel, tv_content;
    private Context context;
    private Activity activity;

    private UserAgreementDialog(Context context) {
        super(context, R.style.theme_bg_dialog);
        this.context = context;
        // Neither the back key nor outside taps can close it, so only the two buttons end the
        // prompt.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    /**
     * Returns null for a null context instead of building a dialog, so callers need a null check.
     */
    public static UserAgreementDialog getInstance(Context context) {
        if (context == null) {
            return null;
        }
        return new UserAgreementDialog(context);
    }

    /**
     * The activity is stored before show, because show triggers onCreate and the link handlers
     * started later use this field.
     */
    public void setContextShow(Activity activity) {
        this.activity = activity;
        show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_agreement);
        initView();
        initListener();
        initData();
    }

    private void initView() {

        tv_agree = findViewById(R.id.tv_agree);
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_content = findViewById(R.id.tv_content);
    }

    private void initListener() {
        tv_cancel.setOnClickListener(this);
        tv_agree.setOnClickListener(this);
    }

    private void initData() {
        String content = context.getResources().getString(R.string.user_use_agreement);
        //两个书名号的索引
        int firstStart = content.indexOf("《");
        int firstEnd = content.indexOf("》") + 1;
        int secondStart = content.lastIndexOf("《");
        int secondEnd = content.lastIndexOf("》") + 1;
        SpannableString str = new SpannableString(content);
        str.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_main_theme)), firstStart, firstEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod routes taps on the TextView to the ClickableSpans set below; without
        // it they never receive clicks.
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
        str.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                WebActivity.start(activity, "https://agreement.example/static/uc/platform.html", "", "", true, false);
            }

            // Overriding without calling super keeps the ForegroundColorSpan color and drops the
            // default link underline.
            @Override
            public void updateDrawState(TextPaint ds) {
                //去除下划线
                ds.setUnderlineText(false);
            }
        }, firstStart, firstEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置颜色时，secondStart，secondEnd为第二个书名号的位置索引，开始结束的位置
        str.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_main_theme)), secondStart, secondEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        str.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                WebActivity.start(activity, "https://agreement.example/static/uc/privacy.html", "", "", true, false);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                //去除下划线
                ds.setUnderlineText(false);
            }
        }, secondStart, secondEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_content.setText(str);
    }

    @Override
    public void onClick(View v) {
        // Both buttons share this listener, so the branch is chosen by view id.
        int i = v.getId();
        if (i == R.id.tv_agree) {
            dismiss();
            // Agreement is recorded only after the prompt is closed.
            AppConfigStore.setUserAgreed(true);

        } else if (i == R.id.tv_cancel) {
            dismiss();
            // The prompt is closed first, and the outcome then rests on the follow-up dialog: its
            // onOpen records agreement and its onClose exits the app through
            // ActivityStack.appExit.
            DialogUtils.showSimpleDialog(context, "不同意则无法使用App", "不同意", context.getResources().getColor(R.color.color_999999),
                    "同意并继续", context.getResources().getColor(R.color.color_main_theme), new TwoStateCallback() {
                        @Override
                        public void onOpen() {
                            // Records the same agreement as the agree button does.
                            UserAgreementDialog.this.dismiss();
                            AppConfigStore.setUserAgreed(true);
                        }

                        @Override
                        public void onClose() {
                            ActivityStack.appExit();
                        }
                    });

        }
    }


}
