/*
 * ImageView whose static setImageUrl loads a URL into the given view through GlideImageLoader,
 * with an optional circle crop and an optional placeholder resource.
 */
package com.telrerel.yxg.view.widget.image;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.request.RequestOptions;
import com.telrerel.yxg.network.net.glide.GlideImageLoader;

/**
 * 数据绑定里按地址加载网络图片的 ImageView。
 */
public class ZyImageView extends AppCompatImageView {

    public ZyImageView(Context context) {
        super(context);
    }

    public ZyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZyImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 加载 url 到 view
     *
     * @param circle      是否裁成圆形
     * @param placeholder 占位/失败时的图片，0 表示不设
     */
    public static void setImageUrl(ZyImageView view, String url, boolean circle, int placeholder) {
        // Example: circle true with placeholder 0 gives a circle crop with no placeholder or error
        // image.
        RequestOptions options = circle ? RequestOptions.circleCropTransform() : new RequestOptions();
        if (placeholder != 0) {
            // The same resource is shown while loading and when the load fails; the options
            // returned by each call are kept in options.
            options = options.placeholder(placeholder).error(placeholder);
        }
        GlideImageLoader.with(view.getContext()).load(url).apply(options).into(view);
    }
}
