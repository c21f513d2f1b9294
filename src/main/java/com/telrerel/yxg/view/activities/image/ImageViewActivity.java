/*
 * A full-screen image viewer. Callers pass an array of image URLs and a start index as intent
 * extras; initData copies them into a list that backs a ViewPager and keeps mPosition and the
 * "n/total" counter in step with page changes. The share button loads the image at mPosition with
 * Glide and passes it to sharePic, which opens a share dialog. When FeatureFlags.debugEnabled is
 * set, sharePic first appends a QR-code strip rendered from an off-screen layout. The save button
 * requests file permission through the base class, and the downLoadFile override saves the image
 * at mPosition. Tapping any page closes the viewer with a fade.
 */
package com.telrerel.yxg.view.activities.image;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.telrerel.lib_common.config.AppContextHolder;
import com.telrerel.lib_common.ui.scan.QrCodeEncoder;
import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.lib_common.view.activity.PermissionCheckerActivity;
import com.telrerel.yxg.FeatureFlags;
import com.telrerel.yxg.databinding.ImageShareBaseBinding;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.user.UserConfig;
import com.telrerel.yxg.utils.ImageUtls;
import com.telrerel.yxg.utils.download.DownloadCallback;
import com.telrerel.yxg.utils.download.DownloadManager;
import com.telrerel.yxg.utils.share.ShareDialog;
import com.telrerel.yxg.utils.wx.WXService;
import com.telrerel.yxg.view.adapter.preview.ImagePagerAdapter2;
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppClick;
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

@SensorsDataIgnoreTrackAppClick
@SensorsDataIgnoreTrackAppViewScreen
public class ImageViewActivity extends PermissionCheckerActivity<ImageShareBaseBinding> implements ImagePagerAdapter2.OnItemClickListener2 {

    /**
     * Extra key for the starting page index, not for an image; initData reads it back with
     * getIntExtra.
     */
    public static final String KEY_IMAGE = "KEY_IMAGE";

    public static final String ARRAY_IMAGES = "arrayImages";

    /**
     * initData reads this with a default of true, so the overload that omits it still shows the
     * share and save buttons.
     */
    public static final String SHOW_SHARE = "showShare";

    private ImagePagerAdapter2 mImageAdapter;

    /**
     * Filled once in initData; the adapter is built over this same list, so the pager and the
     * position checks agree on its size.
     */
    private List<String> mImageList = new ArrayList<>();

    private String[] arrays;

    private boolean isShowShare;

    /**
     * Index of the visible page. onPageSelected updates it, and share, save and downLoadFile all
     * read it.
     */
    private int mPosition;

    /**
     * Returns silently when there is no activity or no images. Since SHOW_SHARE is not put, the
     * viewer falls back to showing the share and save buttons.
     */
    public static void startImageActivity(Activity activity, String[] strings, int position) {
        if (activity == null || StringUtils.isEmpty(strings)) {
            return;
        }
        Intent intent = new Intent(activity, ImageViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putStringArray(ImageViewActivity.ARRAY_IMAGES, strings);
        bundle.putInt(ImageViewActivity.KEY_IMAGE, position);
        activity.startActivity(intent.putExtras(bundle));
        // The fade pair matches the one outActivity uses on exit.
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    public static void startImageActivity(Activity activity, String[] strings, boolean isShowShare, int position) {
        if (activity == null || StringUtils.isEmpty(strings)) {
            return;
        }
        Intent intent = new Intent(activity, ImageViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putStringArray(ImageViewActivity.ARRAY_IMAGES, strings);
        bundle.putInt(ImageViewActivity.KEY_IMAGE, position);
        bundle.putBoolean(ImageViewActivity.SHOW_SHARE, isShowShare);
        activity.startActivity(intent.putExtras(bundle));
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    protected void initView(ImageShareBaseBinding binding) {
        // initData runs first to wire the pager and buttons. The QR layout is then inflated with
        // no parent and never attached; it exists only to be drawn to a bitmap in sharePic, so
        // rlQrCode and ivQrCode must be set before any share choice arrives.
        initData();
        View view = LayoutInflater.from(this).inflate(R.layout.item_qrcode_layout, null, false);
        rlQrCode = view.findViewById(R.id.rlRoot);
        ivQrCode = view.findViewById(R.id.ivQrCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_view;
    }

    public void initData() {
        Bundle bundle = getIntent().getExtras();
        arrays = bundle.getStringArray(ImageViewActivity.ARRAY_IMAGES);
        isShowShare = bundle.getBoolean(ImageViewActivity.SHOW_SHARE,true);
        // Without an image array the list stays empty and mPosition keeps its default of 0.
        if (arrays != null) {
            mPosition = getIntent().getIntExtra(ImageViewActivity.KEY_IMAGE, 0);
            for (int i = 0; i < arrays.length; i++) {
                mImageList.add(arrays[i]);
            }
        }
        mImageAdapter = new ImagePagerAdapter2(mImageList, this);
        mImageAdapter.setOnItemClickListener(this);
        if (isShowShare) {
            mbind.tvShare.setVisibility(View.VISIBLE);
            mbind.tvSave.setVisibility(View.VISIBLE);
        } else {
            mbind.tvShare.setVisibility(View.GONE);
            mbind.tvSave.setVisibility(View.GONE);
        }
        mbind.vpImage.setAdapter(mImageAdapter);
        mbind.vpImage.setCurrentItem(mPosition);
        // The counter is one-based, e.g. a start index of 2 with five images reads "3/5".
        String text = ((mPosition + 1) + "/" + mImageList.size());
        mbind.tvNumber.setText(text);
        // Setting the limit to the list size keeps every page alive rather than recreating pages
        // on swipe.
        mbind.vpImage.setOffscreenPageLimit(mImageList.size());
        mbind.vpImage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mPosition = position;
                String text = ((position + 1) + "/" + mImageList.size());
                mbind.tvNumber.setText(text);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mbind.tvShare.setOnClickListener(v -> {
            try {
                // This guard keeps mImageList.get in range; any other exception is swallowed by
                // the empty catch, so a tap may do nothing.
                if (CollectionUtils.isEmpty(mImageList) || mPosition < 0 || mPosition >= mImageList.size()) return;
                Glide.with(ImageViewActivity.this)
                        .asBitmap()
                        .load(mImageList.get(mPosition))
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                                sharePic(bitmap);
                            }

                            @Override
                            public void onLoadCleared(Drawable drawable) {

                            }
                        });
            } catch (Exception e) {
            }
        });

        mbind.tvSave.setOnClickListener(v -> {
            try {
                if (CollectionUtils.isEmpty(mImageList) || mPosition < 0 || mPosition >= mImageList.size()) return;
                // The download itself happens in downLoadFile, which saves the page at mPosition.
                requestFileBrowserPermission();
            } catch (Exception e) {
            }
        });
    }

    private RelativeLayout rlQrCode;
    private ImageView ivQrCode;

    /**
     * 分享图片
     * @param bitmap 要分享的图片
     */
    public void sharePic(Bitmap bitmap) {
        try {
            // A recycled bitmap cannot be drawn, so sharing stops before the dialog is shown.
            if (bitmap == null || bitmap.isRecycled()) return;
            ShareDialog dialog = new ShareDialog(ImageViewActivity.this, null);
            dialog.show();
            // The dialog reports the chosen target as a type string, which is compared below.
            dialog.setOnShareChooseListener(new ShareDialog.OnShareChooseListener() {
                @Override
                public void onShareChoose(String type) {
                    try {
                        // Starts as the plain loaded image and is replaced only in the flagged
                        // branch with the image plus QR strip.
                        Bitmap tempBitmap = bitmap;
                        if (FeatureFlags.debugEnabled) {
                            // The app logo is decoded and handed to QrCodeEncoder along with the
                            // cached token, which becomes the QR content.
                            InputStream inputStream = AppContextHolder.getContext().getResources().openRawResource(R.mipmap.app_logo);
                            Bitmap logoBitmap = BitmapFactory.decodeStream(inputStream);
                            inputStream.close();
                            //生成用户二维码
                            Bitmap qrCodeBitmap = null;
                            // With no cached token, no QR code is made and the default placeholder
                            // image is shown instead.
                            if (!CollectionUtils.isEmpty(UserConfig.getInstance().cachedToken)) {
                                qrCodeBitmap = QrCodeEncoder.createQrCode(UserConfig.getInstance().cachedToken, logoBitmap);
                            }
                            if (qrCodeBitmap != null) {
                                ivQrCode.setImageBitmap(qrCodeBitmap);
                            } else {
                                ivQrCode.setImageResource(R.mipmap.quick_mark_default);
                            }
                            // 生成底部二维码内容
                            Bitmap viewBitmap = ImageUtls.getBitmapFromView(rlQrCode, ImageViewActivity.this);
                            // 调整原图片到屏幕宽度
                            Bitmap scaledBitmap = scaleBitmapToScreenWidth(bitmap, ImageViewActivity.this);
                            // 合并原图片和二维码内容
                            tempBitmap = ImageUtls.combineBitmapsVertically(scaledBitmap, viewBitmap);
                        }
                        // Only "wx_circle" and "wx_friend" trigger a share; any other type does
                        // nothing and shows no toast.
                        if (tempBitmap != null && !tempBitmap.isRecycled()) {
                            if (type.equals("wx_circle")) {
                                WXService.getInstance().shareWxPicture(tempBitmap, "wx_circle", false);
                            } else if (type.equals("wx_friend")) {
                                WXService.getInstance().shareWxPicture(tempBitmap, "wx_friend", false);
                            }
                        } else {
                            ToastUtils.showToast("分享失败");
                        }
                    } catch (Exception e) {
                        // Any failure while building the combined image, such as reading the logo,
                        // ends in the failure toast instead of a crash.
                        ToastUtils.showToast("分享失败");
                    }
                }

                @Override
                public void cancel() {

                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * 调整图片到屏幕宽度
     */
    public Bitmap scaleBitmapToScreenWidth(Bitmap bitmap, Activity activity) {
        if (bitmap == null || activity == null) {
            return null;
        }
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;
        // 计算图片缩放的比例
        float scaleFactor = screenWidth / (float) bitmap.getWidth();
        // 创建一个缩放后的位图
        int scaledHeight = (int) (bitmap.getHeight() * scaleFactor);
        // The final true requests filtering for smoother scaling.
        return Bitmap.createScaledBitmap(bitmap, screenWidth, scaledHeight, true);
    }

    @Override
    protected void downLoadFile() {
        // The file name is the current time in milliseconds plus ".png". mPosition is not checked
        // here; this relies on the bounds guard in the tvSave click handler.
        saveImgToLocal(mImageList.get(mPosition), System.currentTimeMillis() + ".png");
    }

    /**
     * 保存图片到相册
     * @param imgUrl  图片链接地址
     * @param fileName  保存到本地的文件名
     */
    public void saveImgToLocal(String imgUrl, String fileName) {
        DownloadManager.getInstance().download(imgUrl, new DownloadCallback() {
            @Override
            public void success(File file) {
                // If the reported file is missing, the callback ends without scanning and without
                // a toast.
                if (!file.exists()) return;
                // Scanning registers the saved file with the media store so gallery apps can list
                // it; no MIME type or completion callback is given.
                MediaScannerConnection.scanFile(ImageViewActivity.this, new String[]{file.getPath()}, null, null);
                ToastUtils.showToast("图片已保存到相册");
            }

            @Override
            public void progress(int progress) {

            }

            @Override
            public void fail(int code, String msg) {
                // 保存图片失败
                ToastUtils.showToast("图片保存失败");
            }
        }, fileName, true);
    }

    /**
     * 条目被点击时调用
     * @param v    被点击的view
     * @param position    被点击view的位置
     */
    @Override
    public void onItemClick(View v, int position) {
        // Every page tap closes the viewer, whatever the position.
        outActivity();
    }

    /**
     * 退出该界面回到上个界面
     */
    private void outActivity() {
        finish();
        // The same fade pair as on entry.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
}
