/*
 * Shows a login consent dialog whose message embeds clickable agreement links and whose two
 * buttons forward taps to listeners supplied by the caller. Text, title, operator name, link URL
 * and yes colour are stored by setters and read only when onCreate runs on the first show(), so
 * they must be set beforehand. onCreate inflates the layout, binds the views, applies the stored
 * values, builds the span string and wires up the buttons. Neither button dismisses the dialog;
 * the listeners decide that.
 */
package com.telrerel.yxg.utils.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.user.WebUrls;
import com.telrerel.yxg.view.widget.textview.AlignBothTextView;
import com.telrerel.yxg.web.WebActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * <p>
 * 生物识别弹窗提示
 * </p>
 */
public class BiometridLoginDialog extends Dialog {
    /**
     * 上下文
     */
    private Activity context;

    /**
     * 两端对齐文本
     */
    private String alignBothStr;

    /**
     * 提示信息
     */
    private String messageStr;

    /**
     * 确认按钮文字
     */
    private String yesStr;

    /**
     * 否定按钮文字
     */
    private String noStr;

    /**
     * 确认按钮点击事件
     */
    private onYesOnclickListener yesOnclickListener;

    /**
     * 取消按钮点击事件
     */
    private onNoOnclickListener noOnclickListener;

    /**
     * 确认按钮
     */
    private TextView yes;

    /**
     * 否定按钮
     */
    private TextView no;

    /**
     * 标题
     */
    private TextView titleTV;

    /**
     * 消息内容
     */
    private TextView message;

    /**
     * 对齐文本视图
     */
    private AlignBothTextView alignBothTextView;

    /**
     * 确认按钮颜色
     */
    private int yesColor = -1;

    /**
     * 是否设置了确认按钮颜色
     */
    private boolean yesColorSet;

    /**
     * Inserted into the login tip template and turned into the clickable link that opens url; it
     * must be non-null and set before show, because buildSpanString searches for it.
     */
    private String operatorText;
    /**
     * 隐私协议 跳转的url
     */
    private String url;
    /**
     * When null, the title falls back to the login_tip_title string.
     */
    private String titleStr;

    /**
     * 构造函数
     *
     * @param context   上下文
     * @param themeResId 主题id
     */
    public BiometridLoginDialog(Activity context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    /**
     * 设置否定按钮文字和点击事件
     *
     * @param string            否定按钮文字
     * @param noOnclickListener 否定按钮点击事件
     */
    public void setNoOnclickListener(String string, onNoOnclickListener noOnclickListener) {
        // A null text keeps the current button label, but the listener is always replaced, so
        // passing a null listener removes click handling.
        if (string != null) {
            noStr = string;
        }
        this.noOnclickListener = noOnclickListener;
    }

    /**
     * 设置确认按钮文字和点击事件
     *
     * @param string             确认按钮文字
     * @param yesOnclickListener 确认按钮点击事件
     */
    public void setYesOnclickListener(String string, onYesOnclickListener yesOnclickListener) {
        // Same rule as the no button: a null text is ignored, and the listener is replaced
        // unconditionally.
        if (string != null) {
            yesStr = string;
        }
        this.yesOnclickListener = yesOnclickListener;
    }

    /**
     * 初始化
     *
     * @param savedInstanceState Bundle
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bio_login);
        //设置可否点击
        setCanceledOnTouchOutside(false);
        //初始化界面数据
        initView();
        // initView must come before initData and initEvent, because both of them use the views it
        // binds.
        initData();
        //初始化界面控件的事件
        initEvent();
    }

    /**
     * 初始化界面控件
     */
    private void initView() {
        yes = findViewById(R.id.yes);
        no = findViewById(R.id.no);
        titleTV = findViewById(com.vhall.lss.R.id.title);
        message = findViewById(R.id.message);
        alignBothTextView = findViewById(R.id.tv_alignBothTextView);

    }


    /**
     * 初始化界面控件的显示数据
     */
    private void initData() {
        // A non-null alignBothStr swaps the plain message for the justified text view; the message
        // is still filled in below but stays hidden.
        if (alignBothStr != null) {
            alignBothTextView.setText(alignBothStr);
            message.setVisibility(View.GONE);
            alignBothTextView.setVisibility(View.VISIBLE);
        }
        //如果设置确定按钮文字
        if (yesStr != null) {
            yes.setText(yesStr);
        }
        // Applied only when setYesTextColor was called; any color, including white, is allowed.
        if (yesColorSet) {
            yes.setTextColor(yesColor);
        }

        //如果设置取消按钮文字
        if (noStr != null) {
            no.setText(noStr);
        }

        titleTV.setText(titleStr != null ? titleStr : context.getString(R.string.login_tip_title));
        message.setText(buildSpanString());
    }

    /**
     * 设置协议部分文字点击跳转到协议
     *
     * @return SpannableStringBuilder
     */
    private SpannableStringBuilder buildSpanString() {
        String platformAgreement = context.getResources().getString(R.string.str_login_platform_agreement);
        String privateAgreement = context.getResources().getString(R.string.str_login_private_agreement_text);
        // With a null operatorText the format still succeeds, but indexOf(null) below throws, so
        // setOperatorText must run before show.
        String format = String.format(context.getString(R.string.mob_login_tip), operatorText);
        // This one theme colour is used for all three links.
        int color = context.getResources().getColor(R.color.color_main_theme);
        SpannableStringBuilder ssb = new SpannableStringBuilder(format);
        // startIndex comes straight from indexOf, so the operator text must occur in the formatted
        // template for the span range to be valid.
        int startIndex = format.indexOf(operatorText);
        ClickableSpan clickSpan0 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                gotoAgreementPage(url);
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Overriding without calling super drops both the underline and the default link
                // colour, which is why a separate ForegroundColorSpan supplies the colour.
                ds.setUnderlineText(false);
            }
        };
        ssb.setSpan(clickSpan0, startIndex, startIndex + operatorText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new ForegroundColorSpan(color), startIndex, startIndex + operatorText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // LinkMovementMethod is what routes touches on the text to the ClickableSpans; the
        // transparent highlight hides the tap background.
        message.setMovementMethod(LinkMovementMethod.getInstance());
        message.setHighlightColor(Color.TRANSPARENT);
        // Each agreement link is added only when its string resource is non-empty; the platform
        // text is matched at its first occurrence in the formatted text.
        if (!TextUtils.isEmpty(platformAgreement)) {
            int platformStartIndex = format.indexOf(platformAgreement);
            ClickableSpan clickSpan1 = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    gotoAgreementPage(WebUrls.platformAgreementUrl);
                    SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            };
            ssb.setSpan(clickSpan1, platformStartIndex, platformStartIndex + platformAgreement.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(new ForegroundColorSpan(color), platformStartIndex, platformStartIndex + platformAgreement.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (!TextUtils.isEmpty(privateAgreement)) {
            // lastIndexOf picks the final occurrence, so if the privacy text appears more than
            // once, the link lands on the last one.
            int privateStartIndex = format.lastIndexOf(privateAgreement);
            ClickableSpan clickSpan2 = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    gotoAgreementPage(WebUrls.privacyPolicyUrl);
                    SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            };
            ssb.setSpan(clickSpan2, privateStartIndex, privateStartIndex + privateAgreement.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(new ForegroundColorSpan(color), privateStartIndex, privateStartIndex + privateAgreement.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ssb;
    }

    private void gotoAgreementPage(String url) {
        // An empty url, as before setUrl is called, makes the operator link do nothing.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        WebActivity.start(context, url, "", "");
    }

    /**
     * 初始化控件的点击事件
     */
    private void initEvent() {
        //为确认按钮注册监听事件
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a non-null listener is notified; the click is tracked for analytics either
                // way, and the dialog stays open.
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesOnclick();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);

            }
        });
        //为否定按钮注册监听事件
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (noOnclickListener != null) {
                    noOnclickListener.onNoClick();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);

            }
        });

    }

    public void setTitle(String title) {
        this.titleStr = title;
    }

    public void setOperatorText(String operatorText) {
        this.operatorText = operatorText;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setAlignBothStr(String alignBothStr) {
        this.alignBothStr = alignBothStr;
    }

    /**
     * 设置确定键可见性
     *
     * @param visibility 是否可见
     */
    public void setYesVisibility(int visibility) {
        // Before onCreate the view is still null and the call is ignored, so visibility set this
        // way before show does not take effect.
        if (yes != null) {
            yes.setVisibility(visibility);
        }
    }

    /**
     * 设置确定键文字
     *
     * @param text 文字
     */
    public void setYesText(String text) {
        // Writes straight to the bound view rather than to yesStr, so it only works after onCreate
        // has run.
        if (text != null) {
            yes.setText(text);
        }
    }

    /**
     * 设置确定键文字颜色
     *
     * @param color 文字颜色
     */
    public void setYesTextColor(int color) {
        // Only stored here; initData applies it, so it must be called before the first show.
        this.yesColor = color;
        this.yesColorSet = true;
    }

    /**
     * 设置取消键可见性
     *
     * @param visibility 是否可见
     */
    public void setCancelVisibility(int visibility) {
        if (no != null) {
            no.setVisibility(visibility);
        }
    }

    /**
     * 设置取消键文字
     *
     * @param text 文字
     */
    public void setNoText(String text) {
        // Like setYesText, this writes to the bound view and needs onCreate to have run.
        if (text != null) {
            no.setText(text);
        }
    }

    /**
     * 设置取消键文字颜色
     *
     * @param color 文字颜色
     */
    public void setNoTextColor(int color) {
        // Writes to the bound view directly, so it needs onCreate to have run; no stored copy is
        // applied at creation.
        no.setTextColor(color);
    }


    /**
     * 确定按钮点击监听
     */
    public interface onYesOnclickListener {
        /**
         * 点击确定按钮
         */
        void onYesOnclick();
    }

    /**
     * 取消按钮点击监听
     */
    public interface onNoOnclickListener {
        /**
         * 点击取消按钮
         */
        void onNoClick();
    }

}
