/*
 * Shows the user agreement as a dialog that cannot be cancelled, with two bracketed titles in the
 * text turned into links to web pages. Tapping agree dismisses it, stores the consent flag, runs
 * the second-stage app initialisation and posts true to the result LiveData. Tapping cancel
 * dismisses it and opens a second prompt. In that prompt, agreeing takes the same path and
 * refusing exits the app. Obtain the dialog from create and show it through showForActivity, so
 * the link handlers have an Activity to start WebActivity from.
 */
package com.telrerel.yxg.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;

import com.telrerel.lib_common.util.android.ActivityStack;
import com.telrerel.lib_common.util.screen.ScreenUtils;
import com.telrerel.yxg.callback.TwoStateCallback;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.user.AppConfigStore;
import com.telrerel.yxg.user.AppInitializer;
import com.telrerel.yxg.user.WebUrls;
import com.telrerel.yxg.utils.DialogUtils;
import com.telrerel.yxg.web.WebActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class AgreementDialog extends Dialog implements View.OnClickListener {

    private LinearLayout rootLayout;
    private TextView contentView;
    private TextView agreeView;
    private TextView cancelView;
    private Context context;
    /**
     * 监听是否同意
     */
    private MutableLiveData<Boolean> resultLiveData;

    /**
     * Private so instances come only from create. Both cancel flags are off, so neither the back
     * key nor an outside tap can close it; only the two buttons end it.
     */
    private AgreementDialog(Context context) {
        super(context, R.style.theme_bg_dialog);
        resultLiveData = new MutableLiveData<>();
        this.context = context;
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    /**
     * Returns null when context is null, so callers must check the result before calling
     * showForActivity.
     */
    public static AgreementDialog create(Context context) {
        if (context == null) {
            return null;
        }
        return new AgreementDialog(context);
    }

    /**
     * Stays null unless showForActivity is called; both link handlers pass it to
     * WebActivity.start.
     */
    private Activity activity;

    /**
     * Activity 运行
     */
    public void showForActivity(Activity activity) {
        this.activity = activity;
        this.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_agreement);
        initViews();
        initEvents();
        setSpanClick();
    }

    private void initViews() {
        agreeView = findViewById(R.id.tv_agree);
        cancelView = findViewById(R.id.tv_cancel);
        contentView = findViewById(R.id.tv_content);
        rootLayout = findViewById(R.id.lyRoot);
        // Real screen height is used as the reference for capping the dialog: on a 2400 px screen
        // the root layout is limited to (int) (2400 * 0.8) = 1920 px.
        int maxH = ScreenUtils.getRealHeight();
        // The measured height exists only after layout, so the check runs in a pre-draw callback.
        // The callback removes itself, so the cap is applied once, and returning true lets the
        // frame draw.
        rootLayout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                int m = rootLayout.getMeasuredHeight();
                int ml = (int) (maxH * 0.8);
                if (m > ml) {
                    rootLayout.getLayoutParams().height = ml;
                    rootLayout.requestLayout();
                }
                rootLayout.getViewTreeObserver().removeOnPreDrawListener(this);
                return true;
            }
        });
    }

    private void initEvents() {
        cancelView.setOnClickListener(this);
        agreeView.setOnClickListener(this);
    }

    /**
     * Spans run from the first 《 through the first 》 and from the last 《 through the last 》,
     * brackets included. For "读《A》和《B》" they are [1,4) and [5,8). With only one pair, both spans
     * cover the same range. The string resource must contain both bracket characters, or the -1
     * from indexOf produces invalid span bounds.
     */
    private void setSpanClick() {
        String content = context.getResources().getString(R.string.user_use_agreement);
        int indexStart = content.indexOf("《");
        int indexEnd = content.indexOf("》") + 1;
        int indexStart1 = content.lastIndexOf("《");
        int indexEnd1 = content.lastIndexOf("》") + 1;
        SpannableString string = new SpannableString(content);
        string.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_main_theme)),
                indexStart, indexEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpans.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        string.setSpan(new ClickableSpan() {
                           @Override
                           public void onClick(View view) {
                               WebActivity.start(activity, WebUrls.platformAgreementUrl, "", "", true, false);
                               SensorsDataAutoTrackHelper.trackViewOnClick(view);
                           }

                           @Override
                           public void updateDrawState(TextPaint ds) {
                               // Removes the default link underline; the colour comes from the
                               // ForegroundColorSpan set over the same range.
                               ds.setUnderlineText(false);
                           }
                       }, indexStart, indexEnd,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        string.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_main_theme)),
                indexStart1, indexEnd1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        string.setSpan(new ClickableSpan() {
                           @Override
                           public void onClick(View view) {
                               WebActivity.start(activity, WebUrls.privacyPolicyUrl, "", "", true, false);
                               SensorsDataAutoTrackHelper.trackViewOnClick(view);
                           }

                           @Override
                           public void updateDrawState(TextPaint ds) {
                               ds.setUnderlineText(false);
                           }
                       }, indexStart1, indexEnd1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentView.setText(string);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_agree:
                onAgreed();
                break;
            case R.id.tv_cancel:
                // The agreement dialog is closed first, so the follow-up prompt is the only dialog
                // left. Its agree button still reaches onAgreed, which calls dismiss on this
                // already dismissed dialog.
                dismiss();
                DialogUtils.showSimpleDialog(context, "不同意则无法使用App", "不同意",
                        context.getResources().getColor(R.color.color_999999),
                        "同意并继续", context.getResources().getColor(R.color.color_main_theme),
                        new TwoStateCallback() {
                            @Override
                            public void onOpen() {
                                onAgreed();
                            }

                            @Override
                            public void onClose() {
                                // Refusing in the second prompt ends the app, so the app cannot be
                                // used without consent.
                                ActivityStack.exitApp();
                            }
                        });
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * The flag is stored before init2 runs, so initialisation only happens after consent is
     * recorded. The LiveData is updated last, so observers see true only after both steps.
     */
    private void onAgreed() {
        this.dismiss();
        AppConfigStore.setUserAgreed(true);
        AppInitializer.init2(getContext());
        if (resultLiveData != null) {
            resultLiveData.setValue(true);
        }
    }
}
