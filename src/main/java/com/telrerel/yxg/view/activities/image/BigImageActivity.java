/*
 * Shows one image full screen from a URL passed in the launch intent, either as a string or as
 * bytes. Loading takes two steps: a first Glide load fetches the drawable only to read its
 * intrinsic width and height, then dealMsg loads the same URL into the photo view with its size
 * overridden to those values. If that second load fails and the URL contains "/chat/images/", it
 * is retried with that segment replaced by "/images/". Tapping the photo closes the screen with a
 * fade.
 */
package com.telrerel.yxg.view.activities.image;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.lib_common.view.activity.BaseActivity;
import com.telrerel.yxg.databinding.PhotoViewBindingBase;
import com.telrerel.yxg.network.net.glide.GlideImageLoader;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.GlideUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class BigImageActivity extends BaseActivity<PhotoViewBindingBase> {

    /**
     * Under this key the intent holds either a String or a byte array, and IS_BYTE tells which
     * one.
     */
    private static final String URL = "url";
    private static final String IS_BYTE ="is_byte";
    private  String imageUrl;

    @Override
    protected void initView(PhotoViewBindingBase base) {
        // The byte overload of startBigImage sets IS_BYTE to true; its bytes are turned back into
        // text with the platform default charset.
        if(getIntent().getBooleanExtra(IS_BYTE,false)){
            byte[] byteExtra = getIntent().getByteArrayExtra(URL);
            imageUrl = new String(byteExtra);
        }else{
            imageUrl = getIntent().getStringExtra(URL);
        }
        initData();
    }

    private void initData() {
        // When the URL is empty nothing loads, and the tap-to-close listener is not set either.
        if (!StringUtils.isEmpty(imageUrl)) {
            Glide.with(this)
                    .asDrawable()
                    .load(imageUrl)
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            postImageSize(resource, transition);
                        }
                        // The Message only carries the size, width in arg1 and height in arg2, and
                        // goes straight to dealMsg without passing through a Handler. Example: a
                        // 1080 by 720 drawable gives arg1 = 1080 and arg2 = 720.
                        public void postImageSize(Drawable bitmap, Transition<? super Drawable> transition) {
                            int height = bitmap.getIntrinsicHeight();
                            int width = bitmap.getIntrinsicWidth();
                            Message message = new Message();
                            message.arg1 = width;
                            message.arg2 = height;
                            dealMsg(message);
                        }
                    });
            // 点击退出
            mbind.photoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    private void dealMsg(Message message) {
        // The override sizes this request to the intrinsic dimensions that the first load
        // measured.
        GlideImageLoader.with(this).load(imageUrl).override(message.arg1, message.arg2).listener(new RequestListener<Drawable>() {

            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // The retry is posted to a Handler on the current thread's looper, so it runs
                // after this failure callback has returned.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        if(!StringUtils.isEmpty(imageUrl) && imageUrl.contains("/chat/images/")){
                            // Example: ".../chat/images/a.png" becomes ".../images/a.png"; replace
                            // changes every occurrence of the segment.
                            String replacedUrl = imageUrl.replace("/chat/images/", "/images/");
                            GlideUtils.loadImageView(BigImageActivity.this,replacedUrl,mbind.photoView);
                            // Both retry loads target the photo view, and this one carries the
                            // same size override as the request that failed.
                            GlideImageLoader.with(BigImageActivity.this).load(replacedUrl).override(message.arg1, message.arg2).into(mbind.photoView);
                        }
                    }
                });
                // Returning false leaves Glide's normal failure handling for the target in place.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // Returning false lets Glide set the drawable on the view itself.
                return false;
            }
        }).into(mbind.photoView);
    }

    /**
     * Starts the viewer with the URL as bytes; nothing happens when activity is null or
     * StringUtils reports url as empty.
     */
    public static void startBigImage(Activity activity, byte[] url) {
        if (activity != null && !StringUtils.isEmpty(url)) {
            Intent intent = new Intent(activity, BigImageActivity.class);
            Bundle bundle = new Bundle();
            bundle.putByteArray(URL,url);
            bundle.putBoolean(IS_BYTE,true);
            activity.startActivity(intent.putExtras(bundle));
            activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }
    }

    /**
     * String counterpart of the byte overload; it stores IS_BYTE as false so initView reads the
     * string extra.
     */
    public static void startBigImage(Activity activity, String url) {
        if (activity != null && !StringUtils.isEmpty(url)) {
            Intent intent = new Intent(activity, BigImageActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString(URL,url);
            bundle.putBoolean(IS_BYTE,false);
            activity.startActivity(intent.putExtras(bundle));
            activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_big_image;
    }
}
