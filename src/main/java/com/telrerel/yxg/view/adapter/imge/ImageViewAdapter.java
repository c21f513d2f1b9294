/*
 * Pages a list of image URLs in a ViewPager, each page being a zoomable PhotoView filled by Glide.
 * instantiateItem builds the view, adds it to the container and returns the view itself as the
 * page key. isViewFromObject compares that key by identity, and destroyItem removes it. Loading
 * takes two steps: a first request only reads the image's intrinsic size, then a second request
 * loads the same URL at that size into the view. If the second request fails, it retries once with
 * a rewritten path. Taps go to an optional listener set through setOnItemClickListener.
 */
package com.telrerel.yxg.view.adapter.imge;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.github.chrisbanes.photoview.PhotoView;
import com.telrerel.lib_common.global.GlideApp;
import com.telrerel.lib_common.util.java.ObjectUtils;
import com.telrerel.yxg.R;

import java.util.List;

/**
 * @desc   : 大图展示view页适配器
 */
public class ImageViewAdapter extends PagerAdapter {
    /**
     * 图片集合
     */
    private List<String> mStringList;

    private Activity context;


    public ImageViewAdapter(List<String> stringList, Activity context) {
        this.mStringList = stringList;
        this.context = context;
    }

    /**
     *
     * 获取数据数量
     * @return int
     */
    @Override
    public int getCount() {
        // A null list gives zero pages instead of throwing.
        return mStringList != null ? mStringList.size() : 0;
    }

    /**
     *实例化item
     *
     * @param container 视图组
     * @param position 位置
     * @return {@link Object}
     */
    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.big_image_layout, null);
        final PhotoView photoView = inflate.findViewById(R.id.image_view);
        photoView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        final String imageUrl = mStringList.get(position);
        // This first load goes into a plain target, not the view, only to learn the drawable's
        // natural width and height. The path-rewriting retry below only runs when the second load
        // fails, not this one.
        Glide.with(context)
            .asDrawable()
            .load(imageUrl)
            .into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull final Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    final int height = resource.getIntrinsicHeight();
                    final int width = resource.getIntrinsicWidth();
                    // Override asks Glide for exactly the intrinsic size, so the view receives the
                    // image at its natural dimensions rather than sized to the view's bounds.
                    GlideApp.with(context).load(imageUrl).override(width, height)
                            .listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    // The retry is posted to the current thread's looper, so it
                                    // starts after this callback has returned instead of launching
                                    // a new request into the same view from inside Glide's
                                    // listener. Only URLs containing /chat/images/ are retried,
                                    // with every occurrence replaced by /images/; for example,
                                    // .../chat/images/a.png is reloaded as .../images/a.png. Other
                                    // URLs simply fail.
                                    new Handler().post(new Runnable() {
                                        @Override
                                        public void run() {
                                            //如果当前链接包含特定字段，则替换成另外一个值再次请求数据
                                            if (!ObjectUtils.isEmpty(imageUrl) && imageUrl.contains("/chat/images/")) {
                                                String newUrl = imageUrl.replace("/chat/images/", "/images/");
                                                GlideApp.with(context).load(newUrl).override(width, height).error(R.mipmap.ic_error_img).into(photoView);//加载替换后的链接，失败时显示错误图
                                            }
                                        }
                                    });
                                    // Returning false leaves failure handling to Glide, which
                                    // still notifies the view target.
                                    return false;
                                }
                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    // False lets Glide put the loaded drawable into photoView as
                                    // usual.
                                    return false;
                                }
                            })
                            .into(photoView);
                }
            });
        //将图片加入容器并返回
        container.addView(photoView);
        // The listener field is read at tap time, so one set after the page was built still
        // receives clicks. With none set, the tap is ignored.
        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(photoView, position);
                }
            }
        });
        return photoView;
    }

    /**
     *清除item
     *
     * @param container 容器
     * @param position  位置
     * @param object    对象
     */

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the PhotoView returned by instantiateItem, so it can be removed directly.
        View view = (View) object;
        container.removeView(view);
    }

    /**
     * 点击事件
     */
    private onItemClickListener mOnItemClickListener;

    /**
     * Passing null turns click forwarding off.
     */
    public void setOnItemClickListener(onItemClickListener on) {
        this.mOnItemClickListener = on;
    }

    public interface onItemClickListener {
        void onItemClick(View v, int position);
    }

    /**
     *判断是否由对象生成界面
     *
     * @param view   视图
     * @param object 对象
     * @return {@link boolean}
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity works because instantiateItem returns the view itself as the key.
        return view == object;
    }
}
