/*
 * Shows the same no-permission screen plus an ad image loaded from a URL carried in the intent.
 * start copies the bean's ad image URL into its own extra. initView reads the title, bean and URL,
 * sets up the title bar and customer button, then initData asks Glide for the image as a bitmap.
 * When the bitmap arrives it is scaled to the screen width, keeping its aspect ratio, and shown in
 * ivAdImage.
 */
package com.telrerel.yxg.view.activities.nopermission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.gyf.immersionbar.ImmersionBar;
import com.telrerel.lib_common.view.activity.BaseActivity;
import com.telrerel.yxg.databinding.ActivityNoPermissionImageBinding;
import com.telrerel.yxg.module.bean.CommonJumpBean;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.view.activities.topiccircle.PrivateWorkChatActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * 无权限页面，展示广告图片
 */
public class NoPermissionAdImageActivity extends BaseActivity<ActivityNoPermissionImageBinding> {

    private String title = "无权限";
    /**
     * Replaced in initView by the AD_IMAGE extra.
     */
    private String adImageUrl = "";
    public static final String NO_TITLE = "no_title";
    public static final String NO_TITLE_BEAN = "no_title_bean";
    public static final String AD_IMAGE = "ad_image";

    public static void start(Context context, String title, CommonJumpBean bean) {
        Intent starter = new Intent(context, NoPermissionAdImageActivity.class);
        starter.putExtra(NO_TITLE, title);
        starter.putExtra(NO_TITLE_BEAN, bean);
        // This dereferences bean, so a null bean throws here even though the title may be
        // anything.
        starter.putExtra(AD_IMAGE, bean.getAdImageUrl());
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_no_permission_image;
    }

    private CommonJumpBean dataBean;

    @Override
    protected void initView(ActivityNoPermissionImageBinding bind) {
        this.title = getIntent().getStringExtra(NO_TITLE);
        this.dataBean = (CommonJumpBean) getIntent().getSerializableExtra(NO_TITLE_BEAN);
        this.adImageUrl = getIntent().getStringExtra(AD_IMAGE);
        initTitleBar();
        // initData must run after adImageUrl is read above, since it loads that URL.
        initData();
    }

    private void initData () {
        // The request is tied to this activity's lifecycle through Glide.with(this). A
        // CustomTarget built without a size receives the image at its original size, which is why
        // it is rescaled before display.
        Glide.with(this)
                        .asBitmap()
                        .load(adImageUrl)
                        .into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                showScaledBitmap(resource, transition);
                            }

                            // The transition is ignored, and the scaled bitmap is set directly
                            // without animation.
                            public void showScaledBitmap (Bitmap bitmap, Transition<? super Bitmap> trans) {
                                Bitmap scaledBitmap = scaleBitmapToScreenWidth(bitmap, NoPermissionAdImageActivity.this);
                                mbind.ivAdImage.setImageBitmap(scaledBitmap);
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {
                            }

                        });
    }

    /**
     * Scales the bitmap to the display width and derives its height from the same ratio. For
     * example, on a 1080 px wide screen a 540×300 image gives a ratio of 2.0 and becomes 1080×600,
     * while a 2160×1000 image gives 0.5 and becomes 1080×500.
     */
    public Bitmap scaleBitmapToScreenWidth(Bitmap bitmap, Activity activity) {
        // Returns null rather than throwing when either argument is missing.
        if (bitmap == null || activity == null) {
            return null;
        }

        // 获取屏幕宽度
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Fills the metrics of the window's default display; only widthPixels is used.
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;

        // 获取原始图片的宽度和高度
        int originalWidth = bitmap.getWidth();
        int originalHeight = bitmap.getHeight();

        // 计算按比例缩放后的高度
        float ratio = (float) screenWidth / originalWidth;
        // The int cast truncates, so a computed height of 600.9 becomes 600.
        int scaledHeight = (int) (originalHeight * ratio);

        // 缩放图片
        return Bitmap.createScaledBitmap(bitmap, screenWidth, scaledHeight, true);
    }
    private void initTitleBar() {
        // An empty title falls back to the bean's categoryName, while a null title is kept as is.
        if (title != null && title.equals("")) {
            //如果没有传入标题的话从跳转参数里面去找是否有categoryName
            if (dataBean != null && dataBean.getCategoryName() != null) {
                title = dataBean.getCategoryName();
            }
        }
        mbind.titleBar
                .setLeftImage(R.mipmap.ic_back)
                .setTitle(title)
                .setLeftClickListener(view -> {
                    finish();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                });

        // Opens the private work chat with the fixed arguments -1, null and 10, then reports the
        // click to Sensors analytics.
        mbind.btnCustomer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrivateWorkChatActivity.startPrivateWorkChat(NoPermissionAdImageActivity.this, -1, null, 10);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this)
                .titleBar(mbind.titleBar)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .init();
    }

}
