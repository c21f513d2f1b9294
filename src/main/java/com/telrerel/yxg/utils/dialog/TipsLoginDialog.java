/*
 * Shows a modal login prompt whose message carries two tappable bracketed titles, which open the
 * agreement and privacy pages in WebActivity, plus yes/no buttons that forward to caller-supplied
 * listeners. Callers set the title, button texts, color and alternate text through setters before
 * the first show(), because onCreate reads those fields once, in the order initView, initData,
 * initEvent. A button tap only invokes its listener and records the click with the analytics
 * helper; nothing here dismisses the dialog, so a listener must.
 */
package com.telrerel.yxg.utils.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.user.WebUrls;
import com.telrerel.yxg.view.widget.textview.AlignBothTextView;
import com.telrerel.yxg.web.WebActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class TipsLoginDialog extends Dialog {
    private Activity context;

    private TextView yes;
    private TextView no;

    private TextView titleTV;
    private TextView message;
    private AlignBothTextView alignBothTextView;

    private String titleStr;
    private String messageStr;
    private String url;
    private String yesStr;
    private String noStr;
    private String operatorText;
    private String alignBothStr;

    private onNoOnclickListener noOnclickListener;
    private onYesOnclickListener yesOnclickListener;

    /**
     * Applied only if setYesTextColor was called; otherwise the layout color stays.
     */
    private int yesColor = -1;
    /**
     * Separate flag because every int is a valid color: -1 is opaque white (0xFFFFFFFF), so the
     * field's default cannot mean "unset".
     */
    private boolean yesColorSet;


    /**
     * Stores the text and listener for onCreate to apply; a null text keeps the layout's label but
     * the listener is still replaced, so passing a null listener clears it.
     */
    public void setNoOnclickListener(String str, onNoOnclickListener onNoOnclickListener) {
        if (str != null) {
            this.noStr = str;
        }
        this.noOnclickListener = onNoOnclickListener;
    }


    public void setYesOnclickListener(String str, onYesOnclickListener onYesOnclickListener) {
        if (str != null) {
            this.yesStr = str;
        }
        this.yesOnclickListener = onYesOnclickListener;
    }


    public interface onNoOnclickListener {
        void onNoClick();
    }

    public interface onYesOnclickListener {
        void onYesOnclick();
    }

    public TipsLoginDialog(Activity context, int theme) {
        super(context, theme);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bio_login);
        // Taps outside the window are ignored, so the prompt stays until something dismisses it.
        setCanceledOnTouchOutside(false);
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        yes = findViewById(R.id.yes);
        no = findViewById(R.id.no);

        // The title id comes from another module's R class, so dialog_bio_login must contain a
        // view with that id.
        titleTV = findViewById(com.vhall.lss.R.id.title);
        message = findViewById(R.id.message);
        alignBothTextView = findViewById(R.id.tv_alignBothTextView);
    }

    private void initData() {
        // Alternate text replaces the span-built message: the message view is hidden, although
        // buildSpanString still fills it below.
        if (alignBothStr != null) {
            alignBothTextView.setText(alignBothStr);
            message.setVisibility(View.GONE);
            alignBothTextView.setVisibility(View.VISIBLE);
        }

        if (yesStr != null) {
            yes.setText(yesStr);
        }

        if (yesColorSet) {
            yes.setTextColor(yesColor);
        }

        if (noStr != null) {
            no.setText(noStr);
        }

        // Falls back to the login_tip_title string when setTitle was not called before show().
        titleTV.setText(titleStr != null ? titleStr : context.getString(R.string.login_tip_title));
        buildSpanString();
    }

    /**
     * Colors and makes clickable the first and last 《…》 pairs of acc_login_tip. For "x《ab》y《cd》"
     * the first range is [1,5) and the second [6,10); the +1 makes the exclusive end cover the
     * closing bracket. With a single pair, first and last indexes match and both ranges lie on the
     * same text.
     */
    private void buildSpanString() {
        String str = context.getResources().getString(R.string.acc_login_tip);
        int startBkStr1 = str.indexOf("《");
        int endBkStr1 = str.indexOf("》") + 1;
        int startBkStr2 = str.lastIndexOf("《");
        int endBkStr2 = str.lastIndexOf("》") + 1;
        SpannableString spannableString = new SpannableString(str);
        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_main_theme)), startBkStr1, endBkStr1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod routes taps to the ClickableSpans; the transparent highlight hides
        // the pressed-state background.
        message.setMovementMethod(LinkMovementMethod.getInstance());
        message.setHighlightColor(Color.TRANSPARENT);
        //可点击的字体
        spannableString.setSpan(new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                //点击事件
                WebActivity.start(context, WebUrls.platformAgreementUrl, "", "");
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Not calling super skips ClickableSpan's default link color and underline, so the
                // ForegroundColorSpan color shows with no underline.
                ds.setUnderlineText(false);
            }
        }, startBkStr1, endBkStr1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_main_theme)), startBkStr2, endBkStr2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        //可点击的字体
        spannableString.setSpan(new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                //点击事件
                WebActivity.start(context, WebUrls.privacyPolicyUrl, "", "");
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, startBkStr2, endBkStr2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        message.setText(spannableString);
    }

    private void initEvent() {
        // Listeners are read at tap time, so one set after the dialog is shown still takes effect.
        yes.setOnClickListener(v -> {
            if (yesOnclickListener != null) {
                yesOnclickListener.onYesOnclick();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        no.setOnClickListener(v -> {
            if (noOnclickListener != null) {
                noOnclickListener.onNoClick();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * Overloads Dialog.setTitle(CharSequence) for String arguments; it only stores the value,
     * which initData applies, so a call after the first show() changes nothing on screen.
     */
    public void setTitle(String message) {
        this.titleStr = message;
    }


    public void setOperatorText(String operatorText) {
        this.operatorText = operatorText;
    }


    public void setUrl(String urlStr) {
        this.url = urlStr;
    }


    public void setAlignBothStr(String alignBothStr) {
        this.alignBothStr = alignBothStr;
    }


    /**
     * Acts only once onCreate has bound the views; before the first show() the call does nothing.
     */
    public void setYesVisibility(int visibility) {
        if (yes != null) {
            yes.setVisibility(visibility);
        }
    }

    /**
     * 确定按钮文字修改
     *
     * @param yesText text
     */
    public void setYesText(String yesText) {
        // Writes straight to the button that initView binds, unlike setYesOnclickListener, which
        // stores text for onCreate.
        if (yesText != null) {
            yes.setText(yesText);
        }
    }

    /**
     * Stored and applied in initData, so it must come before the first show().
     */
    public void setYesTextColor(int yesColor) {
        this.yesColor = yesColor;
        this.yesColorSet = true;
    }

    public void setCancelVisibility(int visibility) {
        if (no != null) {
            no.setVisibility(visibility);
        }
    }

    /**
     * 取消按钮文字修改
     *
     * @param cancelText text
     */
    public void setNoText(String cancelText) {
        if (cancelText != null) {
            no.setText(cancelText);
        }
    }

    /**
     * Unlike setYesTextColor, the color is not stored; it goes directly onto the bound view.
     */
    public void setNoTextColor(int color) {
        no.setTextColor(color);
    }

}
