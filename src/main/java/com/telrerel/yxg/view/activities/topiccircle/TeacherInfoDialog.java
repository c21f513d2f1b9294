/*
 * Shows a user's portrait, name, certificate number and bio in a dialog, and passes button taps to
 * a ShareCallback. Callers get an instance from create, may set the send-message flags and message
 * text, and then call showTeacher, which stores the user and callback before calling show. A
 * Dialog runs onCreate only on its first show, so bindViews and then bindData read these fields at
 * that point, once. Each handled tap calls one callback method and then dismisses the dialog, and
 * every click is reported to SensorsDataAutoTrackHelper.
 */
package com.telrerel.yxg.view.activities.topiccircle;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.yxg.callback.ShareCallback;
import com.telrerel.yxg.module.bean.SenderBean;
import com.telrerel.yxg.module.bean.UserBean;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.tracking.ViewClickTracker;
import com.telrerel.yxg.utils.GlideUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class TeacherInfoDialog extends Dialog implements View.OnClickListener {

    private boolean showSendMessage = true;
    private SenderBean sender;
    private boolean sendMessageVisible = true;
    private String senderTag;
    private String messageText;

    /**
     * Private so that instances come only from create. Touches outside the dialog do not dismiss
     * it, so it closes through close_iv, a handled callback tap, or the back key.
     */
    private TeacherInfoDialog(Context context) {
        super(context, R.style.theme_bg_dialog);
        this.context = context;
        setCanceledOnTouchOutside(false);
    }

    public static TeacherInfoDialog create(Context context) {
        return new TeacherInfoDialog(context);
    }

    /**
     * The user and callback must be stored before show, because the first show triggers onCreate
     * and bindData. A later call to showTeacher replaces both fields, but the views are not bound
     * again, since onCreate does not run a second time.
     */
    public void showTeacher(UserBean user, ShareCallback callback) {
        this.callback = callback;
        userBean = user;
        show();
    }

    /**
     * Passed unchanged to callback.onShare when teacher_message is tapped, including when it is
     * null.
     */
    public void setMessageText(String messageText) {
        this.messageText = messageText;
    }

    /**
     * The send-message button ends up visible only when this flag and showSendMessage are both
     * true.
     */
    public void setSendMessageVisible(boolean sendMessageVisible) {
        this.sendMessageVisible = sendMessageVisible;
    }


    public void setSenderTag(String senderTag) {
        this.senderTag = senderTag;
    }

    public void setSender(SenderBean sender) {
        this.sender = sender;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before bindViews, because its findViewById calls look up
        // views inside this layout.
        setContentView(R.layout.dialog_teacher_info);
        bindViews();
        bindData();
    }

    /**
     * Returns this so it can be chained after create(). It is read in bindViews and bindData.
     */
    public TeacherInfoDialog setShowSendMessage(boolean showSendMessage) {
        this.showSendMessage = showSendMessage;
        return this;
    }

    private Context context;
    private ImageView portraitImage;
    private TextView nameView;
    private TextView certificateNumberView;
    private TextView specialityView;
    private TextView sendMessageView;
    private FrameLayout closeView;
    private UserBean userBean;
    private ShareCallback callback;
    private LinearLayout introLayout;
    private LinearLayout certificateLayout;
    private TextView homeView;
    private TextView messageView;
    private String pageSource;

    private void bindViews() {
        portraitImage = findViewById(R.id.portrait_iv);
        nameView = findViewById(R.id.name_tv);
        certificateNumberView = findViewById(R.id.certificate_number_tv);
        specialityView = findViewById(R.id.speciality_tv);
        sendMessageView = findViewById(R.id.send_message_tv);
        closeView = findViewById(R.id.close_iv);
        homeView = findViewById(R.id.teacher_home_tv);
        messageView = findViewById(R.id.teacher_message);
        introLayout = findViewById(R.id.view_temp);
        certificateLayout = findViewById(R.id.certificate_number_linear);

        // bindData runs after this and sets the button from sendMessageVisible and this flag, so
        // this flag holds whether or not userBean is null.
        if (!showSendMessage) {
            sendMessageView.setVisibility(View.GONE);
        }
        sendMessageView.setOnClickListener(this);
        closeView.setOnClickListener(this);
        homeView.setOnClickListener(this);
        messageView.setOnClickListener(this);
        portraitImage.setOnClickListener(this);
        // Registers the close view with ViewClickTracker through setIgnoreViewClick.
        ViewClickTracker.getInstance().setIgnoreViewClick(closeView);
    }

    private void bindData() {
        // With no user, no text or image is bound, and sendMessageVisible is never applied. The
        // button's visibility then depends only on the showSendMessage check in bindViews.
        if (userBean == null) {
            return;
        }
        if (!StringUtils.isEmpty(userBean.getIconUrl())) {
            GlideUtils.loadPeopleCircleImage(context,userBean.getIconUrl(),portraitImage,2);
        }
        // An empty name leaves the layout's default text in place, and so does an empty icon URL
        // for the portrait.
        if (!StringUtils.isEmpty(userBean.getRealName())) {
            nameView.setText(userBean.getRealName());
        }
        // When the certificate number is empty, the whole certificate row is hidden instead of
        // showing a blank value.
        if (!StringUtils.isEmpty(userBean.getQuaCertNo())) {
            certificateNumberView.setText((userBean.getQuaCertNo()));
        } else {
            certificateLayout.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(userBean.getBio())) {
            introLayout.setVisibility(View.VISIBLE);
            specialityView.setText(userBean.getBio());
        } else {
            introLayout.setVisibility(View.GONE);

        }
        // For example, showSendMessage true with sendMessageVisible false leaves the button GONE.
        // Both must be true for VISIBLE.
        if (sendMessageVisible && showSendMessage) {
            sendMessageView.setVisibility(View.VISIBLE);
        } else {
            sendMessageView.setVisibility(View.GONE);
        }

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close_iv:
                dismiss();
                break;
            case R.id.teacher_home_tv:
            case R.id.portrait_iv:
                // The home text and the portrait act only when userId is non-empty and a callback
                // is set. Otherwise the tap does nothing and the dialog stays open.
                if (!StringUtils.isEmpty(userBean.getUserId())) {
                    if (callback != null) {
                        callback.onShareWithTitle(context, userBean.getQyUserId(), pageSource);
                        dismiss();
                    }
                }
                break;
            case R.id.teacher_message:
                if (callback != null) {
                    callback.onShare(context, messageText);
                    dismiss();
                }
                break;
            case R.id.send_message_tv:
                if (callback != null) {
                    callback.onShareResult(userBean.getOpenId(), userBean.getQyUserId());
                    dismiss();
                }
                break;
            default:
                break;
        }

        // Runs after the switch, so every click is tracked, including close and taps that the
        // switch ignores.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}
