/*
 * Shows a full-screen popup holding one banner image and a close control. showBanner stores the
 * drawable and its BannerBean and calls show, and onCreate then sizes the window, wires the views
 * and binds the image, so both must be set before the first show. Tapping the image sets
 * BaseTracker's static source fields, opens the jump URL in FileBrowserActivity or WebActivity,
 * and closes the popup. The constructor's Context is cast to Activity, so it must be one.
 */
package com.telrerel.yxg.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;

import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.yxg.module.bean.BannerBean;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.tracking.BaseTracker;
import com.telrerel.yxg.view.activities.file.FileBrowserActivity;
import com.telrerel.yxg.view.widget.topiccircle.RoundImageView;
import com.telrerel.yxg.web.WebActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class BannerDialog extends Dialog implements View.OnClickListener {

    /**
     * Read only when the image is tapped; it must be set through showBanner before then.
     */
    private BannerBean banner;
    private Drawable image;

    private Context context;

    private ImageView closeView;
    private RoundImageView bannerImage;

    public BannerDialog(Context context) {
        super(context, R.style.banner_popup_bg_dialog);
        this.context = context;
        // Outside touches are ignored, so only the close view or a banner tap closes the popup.
        setCanceledOnTouchOutside(false);
    }

    public void showBanner(Drawable image, BannerBean banner) {
        this.banner = banner;
        this.image = image;
        show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.CENTER);
        setContentView(R.layout.dialog_popup_banner);

        ((Activity) context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);

        initViews();
        bindImage();
    }

    private void initViews() {
        closeView = findViewById(R.id.close_relative);
        bannerImage = findViewById(R.id.banner_img);
        // The height can only be derived once the image has a measured width, so the listener
        // waits for the first layout pass and removes itself so the resize runs once.
        bannerImage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                bannerImage.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                ViewGroup.LayoutParams params = bannerImage.getLayoutParams();
                // Keeps a 4:5 aspect. A width of 800 gives 800*5/4 = 1000, and integer division
                // drops the rest, so 801 gives 1001.
                params.height = bannerImage.getWidth() * 5 / 4;
                bannerImage.setLayoutParams(params);
            }
        });

        closeView.setOnClickListener(this);
        bannerImage.setOnClickListener(this);

        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back events with a repeat count of zero are consumed, so the back key does not
                // close the popup; other keys fall through to default handling.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    //拦截返回键
                    return true;
                }
                return false;
            }
        });
    }

    private void bindImage() {
        if (image != null) {
            bannerImage.setImageDrawable(image);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.close_relative) {//关闭
            dismiss();
        } else if (id == R.id.banner_img) {//打开链接
            // An empty jump URL makes the tap do nothing, and the popup stays open.
            if (!CollectionUtils.isEmpty(banner.getJump_url())) {

                BaseTracker.sourcePage = "首页";
                BaseTracker.sourceEntrance = "弹窗广告";
                // Any URL containing ".pdf" anywhere, such as "a.pdf?x=1", goes to the file
                // browser; every other URL opens in the web screen with an empty last argument.
                if (banner.getJump_url().endsWith(".pdf") || banner.getJump_url().contains(".pdf")) {
                    FileBrowserActivity.start((Activity) context, banner.getJump_url(), banner.getTitle());
                } else {
                    WebActivity.start((Activity) context, banner.getJump_url(), banner.getTitle(), "");
                }
                dismiss();
            }

        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
