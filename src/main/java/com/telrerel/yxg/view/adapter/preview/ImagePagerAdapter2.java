/*
 * Pages through image paths in a ViewPager, showing each in a PreviewView that is fed a downloaded
 * file path rather than a decoded bitmap. For each page, GlideImageLoader fetches the image as a
 * File into a hand-written Target: success passes the file's absolute path to the view, failure
 * shows the error image. When that target is destroyed it deletes the file if it is 5 MB or
 * larger. Taps go to one optional listener with the page position, and the PreviewView itself is
 * the page key used by isViewFromObject and destroyItem.
 */
package com.telrerel.yxg.view.adapter.preview;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.telrerel.lib_common.util.file.FileUtils;
import com.telrerel.lib_common.util.screen.ScreenUtils;
import com.telrerel.yxg.network.net.glide.GlideImageLoader;
import com.telrerel.yxg.prod.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.zrlib.matisse.ui.widget.PreviewView;

import java.io.File;
import java.util.List;

public class ImagePagerAdapter2 extends PagerAdapter {
    private List<String> images;
    private Activity activity;
    private int screenHeight;

    public ImagePagerAdapter2(List<String> images, Activity activity) {
        this.images = images;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return images != null ? images.size() : 0;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // 实例化布局并绑定 ImageView
        View view = LayoutInflater.from(activity).inflate(R.layout.big_image_layout, null);
        // Only the PreviewView from the inflated layout is used as the page; it is what gets
        // added, returned and later removed.
        final PreviewView imageView = view.findViewById(R.id.image_view);
        final String imagePath = images.get(position);
        screenHeight = ScreenUtils.getScreenHeight();
        imageView.setFitStart(true);
        imageView.setMaxScale(10.0F);
        // Integer.MIN_VALUE in override is Glide's original-size value, so the file is fetched at
        // full size rather than scaled to the view.
        RequestOptions options = new RequestOptions()
                .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                .format(DecodeFormat.PREFER_RGB_565)
                .placeholder(R.mipmap.ic_image_placeholder)
                .error(R.mipmap.ic_error_img);
        GlideImageLoader.with(activity)
                .applyDefaultRequestOptions(options)
                .download((Object) imagePath)
                .into(new Target<File>() {
                    @Override
                    public void onLoadStarted(@Nullable Drawable placeholder) {

                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        // The errorDrawable argument is not used; the view loads the same error
                        // image resource through its own image source.
                        imageView.setImage(ImageSource.resource(R.mipmap.ic_error_img));
                    }

                    @Override
                    public void onResourceReady(@NonNull final File resource, @Nullable Transition<? super File> transition) {
                        showFile(resource, transition);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }

                    // Holds the file delivered on success so onDestroy can inspect it later; it
                    // stays null if the load never succeeded.
                    private final File[] fileRefs = new File[1];

                    public void showFile(final File resource,Transition<? super File> transition) {
                        fileRefs[0] = resource;
                        imageView.setImage(ImageSource.uri(resource.getAbsolutePath()));

                    }

                    @Override
                    public void onDestroy() {
                        // Integer division rounds down to whole megabytes: a 5,242,880-byte file
                        // gives 5 and is deleted, while 5,242,879 bytes gives 4 and is kept.
                        if (fileRefs[0] != null && FileUtils.exists(fileRefs[0]) && fileRefs[0].length() / (1024 * 1024) >= 5) {
                            FileUtils.deleteFile(fileRefs[0]);
                        }
                    }

                    @Override
                    public void getSize(@NonNull SizeReadyCallback cb) {

                    }

                    @Override
                    public void removeCallback(@NonNull SizeReadyCallback cb) {

                    }

                    @Override
                    public void setRequest(@Nullable Request request) {

                    }

                    @Nullable
                    @Override
                    public Request getRequest() {
                        // The target stores no request, so it always reports none here.
                        return null;
                    }

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onStop() {

                    }
                });
        container.addView(imageView);

        // 设置点击事件
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Passes the PreviewView and the page position captured when this page was
                    // created.
                    listener.onItemClick(imageView, position);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    // 声明监听器
    private OnItemClickListener2 listener;

    // 定义监听器接口
    public interface OnItemClickListener2 {
        void onItemClick(View view, int position);
    }

    // 注册监听器
    public void setOnItemClickListener(OnItemClickListener2 listener) {
        // A later call replaces the listener; null stops forwarding while the click is still
        // tracked.
        this.listener = listener;
    }
}
