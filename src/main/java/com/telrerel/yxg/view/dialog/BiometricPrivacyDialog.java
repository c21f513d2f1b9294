/*
 * Builds a configurable biometric privacy prompt with confirm and cancel buttons, a message, an
 * agreement line and a checkbox. The setters only store values. onCreate then inflates the layout
 * and applies them through initDatas, so they must be called before the first show. Two bracketed
 * titles in the agreement text become links to web pages. Button and checkbox taps are forwarded
 * to the registered listeners. showNeverLayout works on views directly, so it only works once the
 * dialog has been created.
 */
package com.telrerel.yxg.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.user.WebUrls;
import com.telrerel.yxg.view.widget.textview.AlignBothTextView;
import com.telrerel.yxg.web.WebActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class BiometricPrivacyDialog extends Dialog {
    private TextView yesButton;
    private TextView noButton;
    private TextView titleView;
    private TextView messageView;
    private ConfirmClickListener yesListener;
    private CancelClickListener noListener;
    private String yesText;
    private String noText;
    /**
     * -1 means no custom colour, so the layout's colour is kept. Because Color.WHITE is also -1,
     * opaque white cannot be applied through this field.
     */
    private int textColor = -1;
    private View lineView;
    private String titleText;
    private String messageText;
    /**
     * When set, this text is shown in the AlignBothTextView instead of the plain message view.
     */
    private String alignText;
    private AlignBothTextView alignBothTextView;
    private String agreeText;
    private TextView agreeView;
    private Activity activity;
    private View spacerView;
    private ImageView checkBox;
    private boolean checked;
    private LinearLayout neverLayout;
    private CheckChangeListener checkListener;

    public interface ConfirmClickListener {
        void onConfirm();
    }

    public interface CancelClickListener {
        void onCancel();
    }

    public interface CheckChangeListener {
        void onCheckedChanged(boolean isChecked);
    }

    /**
     * The Activity is kept for colour resources and as the launch context for the link pages.
     */
    public BiometricPrivacyDialog(Activity activity, int themeResId) {
        super(activity, themeResId);
        this.activity = activity;
    }

    /**
     * A null text keeps the previous or layout text, but the listener is always replaced, even by
     * null.
     */
    public void setNoButton(String text, CancelClickListener listener) {
        if (text != null) {
            noText = text;
        }
        noListener = listener;
    }

    public void setYesButton(String text, ConfirmClickListener listener) {
        if (text != null) {
            yesText = text;
        }
        yesListener = listener;
    }

    /**
     * Sets the initial checkbox state. A listener is also what lets taps toggle the box.
     */
    public void setCheckBoxListener(boolean checked, CheckChangeListener listener) {
        this.checked = checked;
        this.checkListener = listener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_biometric_account);
        this.setCanceledOnTouchOutside(false);
        initViews();
        initDatas();
        initEvents();
    }

    private void initViews() {
        yesButton = findViewById(R.id.yes);
        noButton = findViewById(R.id.no);
        lineView = findViewById(R.id.view_line);
        titleView = findViewById(R.id.title);
        messageView = findViewById(R.id.message);
        alignBothTextView = findViewById(R.id.tv_alignBothTextView);
        agreeView = findViewById(R.id.tv_agree);
        spacerView = findViewById(R.id.v_zw);
        neverLayout = findViewById(R.id.layout_never);
        checkBox = findViewById(R.id.check_box);
    }

    private void initDatas() {
        if (titleText != null) {
            titleView.setText(titleText);
        }
        if (messageText != null) {
            messageView.setText(messageText);
        }
        // alignText takes over from messageView, so a message set through setMessage is hidden
        // whenever alignText is non-null.
        if (alignText != null) {
            alignBothTextView.setText(alignText);
            messageView.setVisibility(View.GONE);
            alignBothTextView.setVisibility(View.VISIBLE);
        }
        // Texts that CollectionUtils reports as empty leave the layout's button text in place.
        if (!CollectionUtils.isEmpty(yesText)) {
            yesButton.setText(yesText);
        }
        if (textColor != -1) {
            yesButton.setTextColor(textColor);
        }

        if (!CollectionUtils.isEmpty(noText)) {
            noButton.setText(noText);
        }
        // The checkbox's selected state stands in for checked; the drawable is expected to react
        // to selection.
        checkBox.setSelected(checked);
        if (!CollectionUtils.isEmpty(agreeText)) {
            agreeView.setText(agreeText);
            setSpanClick(agreeText);
        }
    }

    /**
     * Uses the same bracket rule as the agreement dialog. The first 《…》 opens the biometric
     * privacy page, the last one opens the privacy policy, and with a single pair both spans share
     * one range. The text must contain both bracket characters.
     */
    private void setSpanClick(String content) {
        int firstBracketStart = content.indexOf("《");
        int firstBracketEnd = content.indexOf("》") + 1;
        int secondBracketStart = content.lastIndexOf("《");
        int secondBracketEnd = content.lastIndexOf("》") + 1;
        SpannableString string = new SpannableString(content);
        agreeView.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight stops the TextView tinting the tapped link.
        agreeView.setHighlightColor(Color.TRANSPARENT);
        string.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.color_main_theme)), firstBracketStart, firstBracketEnd,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        string.setSpan(new ClickableSpan() {
                           @Override
                           public void onClick(View view) {
                               WebActivity.start(activity, "https://static.example/static/uc/biometrics-privacy.html", "",
                                       null, true, false);
                               SensorsDataAutoTrackHelper.trackViewOnClick(view);
                           }

                           @Override
                           public void updateDrawState(TextPaint ds) {
                               ds.setUnderlineText(false);
                           }
                       }, firstBracketStart, firstBracketEnd,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        string.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.color_main_theme)), secondBracketStart, secondBracketEnd,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        string.setSpan(new ClickableSpan() {
                           @Override
                           public void onClick(View view) {
                               // This call uses the four-argument WebActivity.start, while the
                               // first link passes extra flags.
                               WebActivity.start(activity, WebUrls.privacyPolicyUrl, "", "");
                               SensorsDataAutoTrackHelper.trackViewOnClick(view);
                           }

                           @Override
                           public void updateDrawState(TextPaint ds) {
                               ds.setUnderlineText(false);
                           }
                       }, secondBracketStart, secondBracketEnd,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreeView.setText(string);
    }

    private void initEvents() {
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (yesListener != null) {
                    yesListener.onConfirm();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (noListener != null) {
                    noListener.onCancel();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggling only happens when a listener is set. Without one, a tap changes neither
                // checked nor the box.
                if (checkListener != null) {
                    checked = !checked;
                    checkBox.setSelected(checked);
                    checkListener.onCheckedChanged(checked);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public void setMessage(String text) {
        messageText = text;
    }

    public void setAgreement(String text) {
        agreeText = text;
    }

    /**
     * Makes the never-again layout visible and collapses the spacer. neverLayout is assigned in
     * initViews, so this must run after onCreate.
     */
    public void showNeverLayout() {
        neverLayout.setVisibility(View.VISIBLE);
        spacerView.setVisibility(View.GONE);
    }
}
