/*
 * Shows the details of a single medal: its image drawn according to progress, name, status badge,
 * condition, time or description, and wear and share buttons. A caller gets an instance from
 * create(), sets the display flags, then calls show2 with a medal and a callback. The first show
 * runs onCreate, which inflates the layout, binds the views and fills them. update refills the
 * views with a new medal. Clicks go to the wear callback, close the dialog, open the medal list
 * screen, or open the share dialog.
 */
package com.telrerel.yxg.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.telrerel.lib_common.util.android.DensityUtils;
import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.yxg.callback.MedalCallback;
import com.telrerel.yxg.module.bean.MedalListRespBean;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.DialogUtils;
import com.telrerel.yxg.utils.GlideUtils;
import com.telrerel.yxg.view.activities.person.MyMedalsActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class MedalInfoDialog extends Dialog implements View.OnClickListener {

    private ImageView medalImage;
    private ImageView statusImage;
    private TextView medalNameText;
    private TextView contentText;
    private TextView timeText;
    private TextView wearButton;
    private TextView shareButton;
    private LinearLayout bottomLayout;
    private FrameLayout closeLayout;
    private TextView myMedalText;
    private RelativeLayout bgTopLayout;
    private RelativeLayout medalLayout;
    private ImageView newMedalBgImage;
    private ConstraintLayout contentLayout;

    private Activity activity;
    /**
     * Display flags read only in fillContent, so changing one after the dialog is shown takes
     * effect at the next update call. All of them default to false except showBgTop.
     */
    private boolean showBottomBar;
    private boolean newMedalMode;
    private boolean showMyMedalEntry;
    private boolean showTime;
    private boolean showProgress;
    private boolean showDesc;
    private boolean showBgTop = true;

    /**
     * Set by show2 or update before fillContent runs; fillContent does nothing while it is null.
     */
    private MedalListRespBean medal;


    /**
     * Receives wear clicks. It may be null, in which case the wear button does nothing.
     */
    private MedalCallback wearListener;


    public static MedalInfoDialog create(Activity activity) {
        return new MedalInfoDialog(activity);
    }

    /**
     * Private so that instances come from create(). Touches outside the dialog do not dismiss it.
     */
    private MedalInfoDialog(Activity activity) {
        super(activity, R.style.theme_bg_dialog);
        this.activity = activity;
        setCanceledOnTouchOutside(false);
    }


    public void setShowBottomBar(boolean showBottomBar) {
        this.showBottomBar = showBottomBar;
    }

    public void setNewMedalMode(boolean newMedalMode) {
        this.newMedalMode = newMedalMode;
    }

    public void setShowMyMedalEntry(boolean showMyMedalEntry) {
        this.showMyMedalEntry = showMyMedalEntry;
    }

    public void setShowTime(boolean showTime) {
        this.showTime = showTime;
    }

    public void setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
    }

    public void setShowDesc(boolean showDesc) {
        this.showDesc = showDesc;
    }

    public void setShowBgTop(boolean showBgTop) {
        this.showBgTop = showBgTop;
    }


    /**
     * The medal and listener are stored before show() because the first show triggers onCreate,
     * which calls fillContent and reads them.
     */
    public void show2(MedalListRespBean medal, MedalCallback wearListener) {
        this.medal = medal;
        this.wearListener = wearListener;
        this.show();

    }

    /**
     * The views are bound in onCreate, so this must only be called after the dialog has been shown
     * once. Margins and padding set by an earlier fill are not reset.
     */
    public void update(MedalListRespBean medal) {
        this.medal = medal;
        fillContent();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_medal_info);
        bindViews();
        fillContent();
    }

    private void bindViews() {
        medalImage = findViewById(R.id.iv_medal);
        statusImage = findViewById(R.id.iv_status);
        medalNameText = findViewById(R.id.tv_medal_name);
        contentText = findViewById(R.id.tv_content);
        timeText = findViewById(R.id.tv_time);
        wearButton = findViewById(R.id.wear_bt);
        shareButton = findViewById(R.id.share_bt);
        bottomLayout = findViewById(R.id.bottom_lin);
        closeLayout = findViewById(R.id.close_iv);
        myMedalText = findViewById(R.id.tv_my_medal);
        bgTopLayout = findViewById(R.id.bg_top);
        medalLayout = findViewById(R.id.medal_layout);
        newMedalBgImage = findViewById(R.id.iv_new_medal_bg);
        contentLayout = findViewById(R.id.content_rl);

        wearButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        closeLayout.setOnClickListener(this);
        myMedalText.setOnClickListener(this);

    }

    private void fillContent() {
        if (medal == null) {
            return;
        }
        if (!CollectionUtils.isEmpty(medal.getAchieveImg())) {
            // savePrj is the progress used for the image: normally progress, but continueProgress
            // when ifContinue is 0. Example: progress 5, continueProgress 2, ifContinue 0 and
            // threshold 7 give 2. Since 2 is below 7, with showProgress on a partial image at 2 of
            // 7 is loaded.
            int savePrj = medal.getProgress();
            if (medal.getIfContinue() == 0) {
                savePrj = medal.getContinueProgress();
            }
            // The full achieved image is shown when progress display is off or the threshold has
            // been reached. When achieveImg is empty, no medal image is loaded at all.
            if (!showProgress || savePrj >= medal.getThreshold()) {
                GlideUtils.loadImageView(activity, medal.getAchieveImg(), medalImage, R.mipmap.img_medal_load_error);
            } else {
                // Zero progress goes through loadProgressImage instead of a partial schedule
                // image.
                if (savePrj == 0) {
                    loadProgressImage(R.mipmap.img_medal_load_error, savePrj);
                } else {
                    GlideUtils.loadScheduleImg(activity, medal.getAchieveImg(), medal.getUnAchieveImg(), medalImage, savePrj, medal.getThreshold(), R.mipmap.img_medal_load_error, true, 4);
                }
            }
        }
        medalNameText.setText(medal.getMedalName());
        // ifEffective 1 shows the label_medal_remove badge; any other value hides the badge.
        if (medal.getIfEffective() == 1) {
            statusImage.setVisibility(View.VISIBLE);
            statusImage.setImageDrawable(ContextCompat.getDrawable(activity, R.mipmap.label_medal_remove));
        } else {
            statusImage.setVisibility(View.GONE);
        }
        // ifWearing 1 shows the un-wear text and any other value shows the wear text; onClick
        // sends the opposite value.
        if (medal.getIfWearing() == 1) {
            wearButton.setText(activity.getString(R.string.str_medal_un_wear));
        } else {
            wearButton.setText(activity.getString(R.string.str_medal_wear));
        }
        if (!CollectionUtils.isEmpty(medal.getMedalCondition())) {
            contentText.setText(medal.getMedalCondition());
        }
        bottomLayout.setVisibility(showBottomBar ? View.VISIBLE : View.GONE);
        // With showTime on, showDesc chooses achieveDesc over receiveTime plus a suffix. An empty
        // chosen field leaves the previous text in place.
        if (showTime) {
            if (showDesc) {
                if (!CollectionUtils.isEmpty(medal.getAchieveDesc())) {
                    timeText.setText(medal.getAchieveDesc());
                    timeText.setVisibility(View.VISIBLE);
                }
            } else {
                if (!CollectionUtils.isEmpty(medal.getReceiveTime())) {
                    timeText.setText(medal.getReceiveTime() + "获得");
                    timeText.setVisibility(View.VISIBLE);
                }
            }
        } else {
            timeText.setVisibility(View.GONE);
        }
        timeText.setVisibility(showTime ? View.VISIBLE : View.GONE);
        myMedalText.setVisibility(showMyMedalEntry ? View.VISIBLE : View.GONE);
        // INVISIBLE rather than GONE keeps the top background's space in the layout, so the other
        // views stay where they are when it is hidden.
        bgTopLayout.setVisibility(showBgTop ? View.VISIBLE : View.INVISIBLE);

        // New-medal mode forces the bottom bar visible whatever showBottomBar says, and moves the
        // top background and the medal down. The casts require both views to be direct children of
        // a ConstraintLayout.
        if (newMedalMode) {
            newMedalBgImage.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);
            ConstraintLayout.LayoutParams bgTopParams = ((ConstraintLayout.LayoutParams) bgTopLayout.getLayoutParams());
            bgTopParams.topMargin = DensityUtils.dipToPx(32.0F);
            bgTopLayout.setLayoutParams(bgTopParams);
            ConstraintLayout.LayoutParams medalLayoutParams = ((ConstraintLayout.LayoutParams) medalLayout.getLayoutParams());
            medalLayoutParams.topMargin = DensityUtils.dipToPx(68.0F);
            medalLayout.setLayoutParams(medalLayoutParams);
        }

        // The bottom bar's visibility is read back from the view here, so it includes the
        // newMedalMode override.
        if (bottomLayout.getVisibility() == View.VISIBLE) {
            ConstraintLayout.LayoutParams myMedalParams = ((ConstraintLayout.LayoutParams) myMedalText.getLayoutParams());
            myMedalParams.topMargin = DensityUtils.dipToPx(116.0F);
            myMedalText.setLayoutParams(myMedalParams);
        }

        // Bottom padding reserves room under the content: 48dp when only the bottom bar shows, and
        // 140dp when neither the bar nor the my-medal entry shows. Any other combination keeps the
        // current padding.
        if (bottomLayout.getVisibility() == View.VISIBLE && myMedalText.getVisibility() == View.GONE) {
            contentLayout.setPadding(0, 0, 0, DensityUtils.dipToPx(48.0F));
        }
        if (bottomLayout.getVisibility() == View.GONE && myMedalText.getVisibility() == View.GONE) {
            contentLayout.setPadding(0, 0, 0, DensityUtils.dipToPx(140.0F));
        }

    }

    /**
     * Used only at zero progress. With no unachieved image, the achieved image goes through
     * loadScheduleImg at progress 0 with an empty second image; otherwise the unachieved image is
     * loaded as it is.
     */
    private void loadProgressImage(int resId, int savePrj) {
        if (CollectionUtils.isEmpty(medal.getUnAchieveImg())) {
            GlideUtils.loadScheduleImg(activity, medal.getAchieveImg(), "", medalImage, savePrj, medal.getThreshold(), resId, true, 4);
        } else {
            GlideUtils.loadImageView(activity, medal.getUnAchieveImg(), medalImage, resId);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.wear_bt:
                if (wearListener != null) {
                    // Sends the target state, 0 to take off a worn medal and 1 to put one on. The
                    // dialog stays open, and the caller can refresh it through update.
                    wearListener.onMedalSelected(medal, medal.getIfWearing() == 1 ? 0 : 1);
                }
                break;
            case R.id.close_iv:
                dismiss();
                break;
            case R.id.tv_my_medal:
                // Opens the medal list screen and closes this dialog, whereas the share button
                // leaves this dialog open.
                activity.startActivity(new Intent(activity, MyMedalsActivity.class));
                dismiss();
                break;
            case R.id.share_bt:
                DialogUtils.showShareDialog(activity, medal);
                break;
        }
        // Click tracking runs after the switch, for every clicked view.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


}
