/*
 * Shows a bottom sheet that renders a shareable medal card and hands the chosen share channel to a
 * listener. The card carries the signed-in user's avatar and nickname, plus either a xueguan name
 * or a QR code. create() builds the dialog and, under certain login and flag conditions, starts a
 * quick-mark fetch on a shared static view model. showMedal stores the medal and listener and then
 * shows the dialog, which runs onCreate to bind and fill the views. Share clicks pass the card
 * layout to the listener, and every dismiss reports cancel to it.
 */
package com.telrerel.yxg.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.telrerel.lib_common.config.AppContextHolder;
import com.telrerel.lib_common.ui.scan.QrCodeEncoder;
import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.yxg.FeatureFlags;
import com.telrerel.yxg.quickmark.QuickMarkViewModel;
import com.telrerel.yxg.module.bean.MedalListRespBean;
import com.telrerel.yxg.module.bean.UserBean;
import com.telrerel.yxg.module.bean.XueGuanBean;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.user.UserConfig;
import com.telrerel.yxg.utils.GlideUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.io.IOException;
import java.io.InputStream;

public class MedalShareDialog extends Dialog implements View.OnClickListener {

    private LinearLayout shareWxFriendLayout;
    private LinearLayout shareWxCircleLayout;
    private LinearLayout savePhotoLayout;
    private TextView cancelText;
    private ImageView medalImage;
    private TextView medalNameText;
    private TextView contentText;
    private TextView timeText;
    private ImageView avatarImage;
    private ImageView qrCodeImage;
    private TextView nickNameText;
    private ConstraintLayout contentLayout;
    private TextView downloadHintText;
    private TextView xueguanNameText;
    private LinearLayout xueguanLayout;
    private RelativeLayout qrCodeLayout;

    private MedalListRespBean medal;
    private Context context;

    private MedalShareListener shareListener;

    /**
     * Static, so a single instance is created lazily and shared by every dialog for the life of
     * the process; each qualifying create() asks it to fetch again.
     */
    private static QuickMarkViewModel sharingStats;

    /**
     * cancel is called on every dismiss. onShareChoose receives a channel key and the card view.
     */
    public interface MedalShareListener {

        void cancel();

        void onShareChoose(String stats, View view);
    }

    private MedalShareDialog(Context context) {
        super(context, R.style.TransparentDialog);
        this.context = context;
        setCanceledOnTouchOutside(false);
    }

    public static MedalShareDialog create(Context context) {
        MedalShareDialog dialog = new MedalShareDialog(context);
        // The fetch runs only for a logged-in user with no cached token while debugEnabled is set.
        // That is the same token state in which shareTo refuses to share.
        if (UserConfig.getInstance().isLoggedIn() && CollectionUtils.isEmpty(UserConfig.getInstance().cachedToken) && FeatureFlags.debugEnabled) {
            if (sharingStats == null) {
                sharingStats = new QuickMarkViewModel();
            }
            sharingStats.fetchQuickMark();
        }
        return dialog;
    }


    /**
     * The medal and listener must be set before show(), because the first show runs onCreate,
     * which fills the card from them.
     */
    public void showMedal(MedalListRespBean medal, MedalShareListener shareListener) {
        this.medal = medal;
        this.shareListener = shareListener;
        this.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_medal_share_layout);
        Window window = getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = window.getAttributes();
        // The window spans the full display width and sits at the bottom edge with no vertical
        // offset.
        lp.width = window.getWindowManager().getDefaultDisplay().getWidth();
        lp.gravity = Gravity.BOTTOM;
        if (lp.gravity == Gravity.BOTTOM) {
            lp.y = 0;
        }
        window.setAttributes(lp);
        bindViews();
        fillContent();
    }

    private void bindViews() {
        shareWxFriendLayout = findViewById(R.id.share_wx_friend_linear);
        shareWxCircleLayout = findViewById(R.id.share_wx_circle_linear);
        savePhotoLayout = findViewById(R.id.save_photo_linear);
        cancelText = findViewById(R.id.cancel_tv);
        medalImage = findViewById(R.id.iv_medal);
        medalNameText = findViewById(R.id.tv_medal_name);
        contentText = findViewById(R.id.tv_content);
        timeText = findViewById(R.id.tv_time);
        avatarImage = findViewById(R.id.user_avatar_iv);
        qrCodeImage = findViewById(R.id.erweima_img);
        nickNameText = findViewById(R.id.tv_nike_name);
        contentLayout = findViewById(R.id.content_rl);
        downloadHintText = findViewById(R.id.tv_xz);
        xueguanNameText = findViewById(R.id.tv_xueguan_name);
        xueguanLayout = findViewById(R.id.xueguan_layout);
        qrCodeLayout = findViewById(R.id.erweima_layout);

        shareWxFriendLayout.setOnClickListener(this);
        shareWxCircleLayout.setOnClickListener(this);
        savePhotoLayout.setOnClickListener(this);
        cancelText.setOnClickListener(this);
    }

    private void fillContent() {
        // Without a medal nothing is filled and the card keeps its layout defaults.
        if (medal == null) {
            return;
        }
        GlideUtils.loadImageView(context, medal.getAchieveImg(), medalImage, R.mipmap.img_medal_defalut);
        medalNameText.setText(medal.getMedalName());
        if (!CollectionUtils.isEmpty(medal.getMedalCondition())) {
            contentText.setText(medal.getMedalCondition());
        }
        if (!CollectionUtils.isEmpty(medal.getReceiveTime())) {
            timeText.setText(medal.getReceiveTime() + "获得");
        }
        downloadHintText.setText("下载" + "示例" + "APP,开启您的财富之旅");

        UserBean user = UserConfig.getInstance().getUser();
        // Without a user, the avatar, nickname and footer (xueguan name or QR code) are left at
        // their layout defaults.
        if (CollectionUtils.isEmpty(user)) {
            return;
        }
        if (!CollectionUtils.isEmpty(user.getIconUrl())) {
            GlideUtils.loadImageViewWithBorder(context, user.getIconUrl(), avatarImage, R.color.alp_60_white);
        } else {
            avatarImage.setImageResource(R.mipmap.icon_user_default);
        }
        if (!CollectionUtils.isEmpty(user.getNickName())) {
            nickNameText.setText(user.getNickName());
        }
        // debugEnabled switches the card's footer. When it is off the xueguan name is shown; when
        // it is on that is hidden and the QR area is shown instead.
        if (!FeatureFlags.debugEnabled) {
            xueguanLayout.setVisibility(View.VISIBLE);
            XueGuanBean.XueguanListBean xueguanInfo = UserConfig.getInstance().getXueGuanInfo();
            if (xueguanInfo != null) {
                xueguanNameText.setText(xueguanInfo.getName());
            }
        } else {
            xueguanLayout.setVisibility(View.GONE);
            qrCodeLayout.setVisibility(View.VISIBLE);
            // The QR code is drawn only when a token is cached; otherwise the QR area is visible
            // but keeps its layout image.
            if (!CollectionUtils.isEmpty(UserConfig.getInstance().cachedToken)) {
                Bitmap bitmap = null;
                // If decoding yields no bitmap, the encoder still runs with a null logo.
                // try-with-resources closes the stream, and an IOException from reading or closing
                // it is ignored.
                try (InputStream logoStream = AppContextHolder.getContext().getResources().openRawResource(R.mipmap.app_logo)) {
                    bitmap = BitmapFactory.decodeStream(logoStream);
                } catch (IOException ignored) {
                }
                Bitmap bm = QrCodeEncoder.encode(UserConfig.getInstance().cachedToken, bitmap);
                // A null result from the encoder falls back to the quick_mark_default image.
                if (bm != null) {
                    qrCodeImage.setImageBitmap(bm);
                } else {
                    qrCodeImage.setImageResource(R.mipmap.quick_mark_default);
                }
            }
        }

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_tv:
                dismiss();
                break;
            case R.id.save_photo_linear:
                // Each share option passes contentLayout, the card view, together with a fixed
                // channel key.
                shareTo("save_photo", contentLayout);
                break;
            case R.id.share_wx_circle_linear:
                shareTo("wx_circle", contentLayout);
                break;
            case R.id.share_wx_friend_linear:
                shareTo("wx_friend", contentLayout);
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void shareTo(String channel, View contentView) {
        // With debugEnabled set, sharing needs the cached token, so it stops with a toast when the
        // token is empty. With the flag off, the token is not checked.
        if (TextUtils.isEmpty(UserConfig.getInstance().cachedToken) && FeatureFlags.debugEnabled) {
            ToastUtils.showToast("分享链接获取失败");
            return;
        }
        if (shareListener != null) {
            shareListener.onShareChoose(channel, contentView);
        }
    }

    /**
     * Every dismissal, whether from the cancel button or from outside code, notifies the listener
     * after the dialog closes.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (shareListener != null) {
            shareListener.cancel();
        }
    }

}
