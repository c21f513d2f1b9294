/*
 * Static helpers load images into Android views through Glide and the GlideImageLoader wrapper,
 * each first checking the context with contextUnUsable. Many loaders work in two passes. The first
 * fetches the image as a Bitmap into a detached SimpleTarget to read its allocation size and, for
 * chat images, its aspect ratio so the view can be resized. The URL is then rewritten by
 * changeSizePath or changeWebp and loaded again at original size in RGB_565 straight into the
 * view. Shared state is a weak map of the last URL requested per view and lazily built drawable
 * options; the chat variants post their work onto a view and skip the second pass unless the
 * view's R.id.image_view tag still equals the path. applyGrayscale builds progress images by
 * painting the colored original under a wavy line over a gray copy.
 */
package com.telrerel.yxg.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.util.Util;
import com.telrerel.lib_common.util.android.DensityUtils;
import com.telrerel.lib_common.util.file.FileUtils;
import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.yxg.network.net.glide.GlideImageLoader;
import com.telrerel.yxg.prod.R;
import com.telrerel.lib_common.view.glidetransform.GlideCircleTransform;
import com.telrerel.lib_common.view.glidetransform.GlideRoundTransform;
import com.telrerel.yxg.view.widget.TopCropImageView;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Glide图片加载工具类
 */

public class GlideUtils {

    public static final String TAG = "GlideUtils";

    // 默认图片加载选项
    private static RequestOptions loadDrawableOptions;
    private static RequestOptions loadImageViewContentOptions;
    // 记录每个ImageView最近一次通过loadImageView请求的地址
    private static final Map<ImageView, String> loadImageViewUrls = new WeakHashMap<>();

    /**
     * 工具类判空，用于在图片加载前调用。
     *
     * @param context 用传入的context进行判断
     */
    public static boolean contextUnUsable(Context context) {
        // Every loader returns early when this is true, because Glide rejects loads for an
        // Activity that is finishing or destroyed. A null context or a false Util.isOnMainThread() also counts
        // as unusable. A context that is not an Activity passes as long as Util.isOnMainThread() holds.
        if (null != context && Util.isOnMainThread()) {
            if (context instanceof Activity) {
                Activity activity = (Activity)context;
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * 普通加载到显示位置 转换尺寸或WEBP
     * @param mContext 上下文
     * @param url 图片地址
     * @param mImageView 显示位置
     */
    public static void loadImageView(final Context mContext, final String url, final ImageView mImageView) {
        // The check must come first, because returning here means no URL is recorded in
        // loadImageViewUrls and no request of either pass is started.
        if (contextUnUsable(mContext)) {
            return;
        }
        // A one-element array lets the anonymous target replace the URL, since a captured local
        // must be effectively final; it starts as the caller's url and holds the rewritten form
        // before the second pass.
        final String[] imageUrl = {url};
        // Recording the URL before the request lets both callbacks tell whether this view has
        // since been asked for another image. The map holds its keys weakly, so entries for views
        // that are no longer referenced drop out without explicit removal.
        loadImageViewUrls.put(mImageView, url);

        // First pass: the image is decoded into a new SimpleTarget that is not bound to the view,
        // so several such probes for one view can be in flight at once; the map check in each
        // callback is what keeps an older one from acting.
        GlideImageLoader.with(mContext)
                .asBitmap()
                .load(url)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        // Stale-result guard: if the view was given url A and then url B, and A
                        // fails afterwards, the map holds B, so the error image is not drawn over
                        // whatever B shows.
                        if (!TextUtils.equals(loadImageViewUrls.get(mImageView), url)) {
                            return;
                        }
                        // Only reached when this request is still the view's latest, so the error
                        // image marks a failure of the current URL.
                        mImageView.setImageResource(R.mipmap.ic_error_img);
                    }

                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // Same guard on success: a probe that finishes after the view moved on to
                        // another URL returns without resizing the URL or starting a second load.
                        if (!TextUtils.equals(loadImageViewUrls.get(mImageView), url)) {
                            return;
                        }
                        //区分尺寸
                        if (resource.getAllocationByteCount() > 39923712) {
                            //对大图进行尺寸压缩
                            imageUrl[0] = changeSizePath(imageUrl[0]);
                        }else {
                            // A decoded allocation of 39923712 bytes or less sends the URL through
                            // changeWebp; above that, changeSizePath was used. For hosts neither
                            // helper recognizes, both return the URL unchanged, and an empty URL
                            // comes back as null.
                            imageUrl[0] = changeWebp(imageUrl[0]);
                        }
                        // Integer.MIN_VALUE is Glide's SIZE_ORIGINAL, so the second pass asks for
                        // the source dimensions; PREFER_RGB_565 asks for two bytes per pixel
                        // instead of the four of ARGB_8888, trading alpha and color depth for
                        // memory.
                        RequestOptions options = new RequestOptions().override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                                .format(DecodeFormat.PREFER_RGB_565)
                                .placeholder(R.mipmap.ic_image_placeholder);

                        // Second pass: the rewritten URL is loaded into the ImageView itself, so
                        // this request is bound to the view and the square placeholder shows while
                        // it runs.
                        GlideImageLoader.with(mContext)
                                .applyDefaultRequestOptions(options)
                                .asBitmap()
                                .load(imageUrl[0])
                                .into(mImageView);                    }
                });
    }

    /**
     * 聊天相关，根据图片长度，设置显示模式
     * @param mContext 上下文
     * @param path 图片地址
     * @param mImageView 显示位置
     */
    public static void chatLoadImageView(final Context mContext, final String path, final TopCropImageView mImageView) {
        if (contextUnUsable(mContext)) {
            return;
        }
        // Holds the path so the success callback can swap in the rewritten URL before the second
        // load.
        final String[] imageUrl = {path};
        // Posting runs the load from the view's message queue, after pending layout, so the layout
        // params edited in the callback belong to a view that has been through layout.
        mImageView.post(new Runnable() {
            @Override
            public void run() {
                // The rounded background is resolved once per posted run and reused as the failure
                // image and as the placeholder of the second load.
                final Drawable drawable=mContext.getResources().getDrawable(R.drawable.bg_f6f7fa_radius_4dp);
                // 获取原始图片
                GlideImageLoader.with(mContext)
                        .asBitmap()
                        .load(path)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onLoadFailed(Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);
                                // A failed first pass leaves the rounded background in place of an
                                // error icon.
                                mImageView.setImageDrawable(drawable);
                            }

                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                // The probe bitmap's size decides both the display mode and,
                                // further down, which URL rewrite is used.
                                int imageWidth = resource.getWidth();
                                int imageHeight = resource.getHeight();
                                // 按照图片的宽高比调整ImageView的大小，并设置显示模式
                                ViewGroup.LayoutParams imageLayoutParams = mImageView.getLayoutParams();
                                // scale is width over height: 1200x800 gives 1.5 and takes display
                                // mode 1, 600x1200 gives 0.5 and takes display mode 0. Both
                                // branches fill the parent and use the MATRIX scale type with
                                // adjustViewBounds off, so only the display mode differs.
                                float scale = (float) imageWidth / (float) imageHeight;
                                if (scale >= 1) {
                                    imageLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                                    imageLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                                    mImageView.setDisplayMode(1);
                                    mImageView.setScaleType(ImageView.ScaleType.MATRIX);
                                    mImageView.setAdjustViewBounds(false);
                                } else {
                                    imageLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                                    imageLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                                    mImageView.setDisplayMode(0);
                                    mImageView.setScaleType(ImageView.ScaleType.MATRIX);
                                    mImageView.setAdjustViewBounds(false);
                                }
                                // Layout is applied before the tag check below, so the view is
                                // resized even when the second load is skipped.
                                mImageView.setLayoutParams(imageLayoutParams);
                                // The second load only runs while the view's R.id.image_view tag
                                // equals the path passed in; the cast expects that tag to be a
                                // String or null, and a different or absent tag leaves just the
                                // resized view with its current content.
                                if (!TextUtils.equals((String)mImageView.getTag(R.id.image_view), imageUrl[0])) {
                                    return;
                                }

                                // Same size split as loadImageView: a probe allocation above
                                // 39923712 bytes sends the URL through changeSizePath, anything
                                // else through changeWebp.
                                if (resource.getAllocationByteCount() > 39923712) {
                                    //对大图进行尺寸压缩
                                    imageUrl[0] = changeSizePath(imageUrl[0]);
                                }else {
                                    imageUrl[0] = changeWebp(imageUrl[0]);
                                }

                                // The rounded background doubles as placeholder here, so the view
                                // shows it until the rewritten image arrives.
                                RequestOptions options = new RequestOptions().override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                                        .format(DecodeFormat.PREFER_RGB_565)
                                        .placeholder(drawable);
                                // Loading into the ImageView binds this request to the view,
                                // unlike the probe above.
                                GlideImageLoader.with(mContext)
                                        .applyDefaultRequestOptions(options)
                                        .asBitmap()
                                        .load(imageUrl[0])
                                        .into(mImageView);

                            }
                        });

            }
        });
    }

    /**
     * 加载本地表情，
     * @param mContext 上下文
     * @param imageUrl 图片
     * @param mImageView 显示位置
     */
    public static void loadLocalEmojiImage(Context mContext,String imageUrl,ImageView mImageView){
        if (contextUnUsable(mContext)) {
            return;
        }
        String localImageUrl =imageUrl;
        // path is everything before the last slash: a/b/smile.png gives a/b. A URL with no slash
        // makes lastIndexOf return -1 and substring throws, and a null imageUrl throws as well.
        String path = imageUrl.substring(0,imageUrl.lastIndexOf("/"));
        // The local emoji directory is read from the filePath field of the DownLocalEmoJiManager
        // singleton.
        String newPath = DownLocalEmoJiManager.getInstance().filePath;
        // String.replace swaps every occurrence of the directory part, so a/b/smile.png becomes
        // filePath followed by /smile.png.
        localImageUrl = localImageUrl.replace(path,newPath);
        // The local copy wins when that file exists and the remote URL is used otherwise; either
        // way the string goes through the two-pass loadImageView, which records it as the view's
        // latest request.
        if (FileUtils.isFileExists(localImageUrl)){
            loadImageView(mContext,localImageUrl, mImageView);
        }else {
            loadImageView(mContext,imageUrl, mImageView);
        }

    }

    /**
     * 普通加载到显示位置，本地ID
     * @param mContext 上下文
     * @param mImageView 显示位置
     * @param id ID
     */
    public static void loadImageView(Context mContext, int id, ImageView mImageView) {
        if (contextUnUsable(mContext)) {
            return;
        }
        // This overload loads a resource id in one pass: no size probe, no URL rewrite and no
        // stale-request check, only original size, RGB_565 and the square placeholder.
        RequestOptions options = new RequestOptions().override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                .format(DecodeFormat.PREFER_RGB_565)
                .placeholder(R.mipmap.ic_image_placeholder);

        // The options are applied as defaults on this request manager before the id is loaded into
        // the view.
        GlideImageLoader.with(mContext)
                .applyDefaultRequestOptions(options)
                .asBitmap()
                .load(id)
                .into(mImageView);
    }
    /**
     * 普通加载到显示位置 圆边框
     */
    public static void loadImageViewWithBorder(Context mContext, String imageUrl, ImageView mImageView,int color){
        if (contextUnUsable(mContext)) {
            return;
        }
        // The color argument is a color resource id, resolved here with getColor, and the border
        // width handed to GlideCircleTransform is fixed at 1; DiskCacheStrategy.ALL keeps both the
        // fetched data and the transformed result on disk.
        GlideImageLoader.with(mContext)
                .load(imageUrl)
                .dontAnimate()
                .placeholder(R.mipmap.ic_image_placeholder_round)
                .error(R.mipmap.ic_error_img_round)
                .transform(new GlideCircleTransform(mContext,1, mContext.getResources().
                        getColor(color)))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(mImageView);
    }

    /**
     * 普通加载到显示位置
     */
    public static void loadImageView(Context mContext, String imageUrl, ImageView mImageView,boolean bl) {
        if (contextUnUsable(mContext)) {
            return;
        }
        // bl chooses between a plain load and a circular one; only the circular path sets an error
        // image, the default user icon, and it passes 0 and 0 to GlideCircleTransform.
        if (!bl){
            GlideImageLoader.with(mContext)
                    .load(imageUrl)
                    .dontAnimate()
                    .into(mImageView);
        }else {
            //加载圆形图片
            GlideImageLoader.with(mContext)
                    .load(imageUrl)
                    .dontAnimate()
                    .error(R.mipmap.icon_user_default)
                    .transform(new GlideCircleTransform(mContext, 0, 0))
                    .into(mImageView);
        }
    }

    /**
     * 普通加载到显示位置，bl 为 true 时加载圆形图片；失败时显示 errorImage
     */
    public static void loadImageView(Context mContext, String imageUrl, ImageView mImageView, boolean bl, int errorImage) {
        if (contextUnUsable(mContext)) {
            return;
        }
        // Both paths share the caller's errorImage; bl only decides whether GlideCircleTransform
        // is applied.
        if (!bl) {
            GlideImageLoader.with(mContext)
                    .load(imageUrl)
                    .dontAnimate()
                    .error(errorImage)
                    .into(mImageView);
        } else {
            GlideImageLoader.with(mContext)
                    .load(imageUrl)
                    .dontAnimate()
                    .error(errorImage)
                    .transform(new GlideCircleTransform(mContext, 0, 0))
                    .into(mImageView);
        }
    }

    /**
     * 聊天相关，依据图片长宽处理展示效果
     * @param mContext 上下文
     * @param path 图片地址
     * @param mImageView 显示位置
     * @param labelTv 是否显示长宽图标签
     */
    public static void loadLabelImage(final Context mContext, final String path, final TopCropImageView mImageView, final TextView labelTv) {
        if (contextUnUsable(mContext)) {
            return;
        }
        // Holds the path so the callback can replace it with the rewritten URL.
        final String[] imageUrl = {path};
        // Posting lets the view be laid out first, because the callback reads its width to size
        // the fixed-height cases.
        mImageView.post(new Runnable() {
            @Override
            public void run() {
                GlideImageLoader.with(mContext)
                        .asBitmap()
                        .load(path)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onLoadFailed(Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);
                                // A failed probe shows the error image and leaves the label and
                                // layout as they were.
                                mImageView.setImageResource(R.mipmap.ic_error_img);
                            }

                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                int imageWidth = resource.getWidth();
                                int imageHeight = resource.getHeight();
                                // mWidth is the view's current width in pixels; the long and wide
                                // branches derive their heights from it, so a width of 0 gives
                                // them a height of 0.
                                int mWidth = mImageView.getWidth();
                                // defaultWH is a height multiplier used only by the long-image
                                // branch.
                                float defaultWH = (float) 1.5;

                                //按照图片的宽高比调整imageview的大小，根据比例高度缩放填充
                                ViewGroup.LayoutParams imageLayoutParams = mImageView.getLayoutParams();
                                // scale = width / height. Below 2/3 counts as a long image, 2/3 to
                                // 3 inclusive as normal, above 3 as a wide image.
                                float scale = (float) imageWidth / (float) imageHeight;
                                //需要考虑>3的情况
                                boolean needTag = false;
                                // Long image: with mWidth 400, a 600x1200 source (scale 0.5) gets
                                // height 400 * 1.5 = 600, display mode 0 and the long-image label.
                                if (scale < 2f / 3) {
                                    imageLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                                    imageLayoutParams.height = (int) (mWidth * defaultWH);
                                    mImageView.setDisplayMode(0);
                                    mImageView.setScaleType(ImageView.ScaleType.MATRIX);
                                    mImageView.setAdjustViewBounds(false);
                                    needTag = true;
                                    labelTv.setText("长图");
                                } else if (scale >= 2f / 3 && scale <= 3) {
                                    // Normal range, e.g. 800x600 (scale 1.33): the height wraps
                                    // the content and FIT_XY with adjustViewBounds lets the view
                                    // follow the image's proportions; needTag stays false so the
                                    // label is hidden.
                                    imageLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                                    imageLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                                    mImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                                    mImageView.setAdjustViewBounds(true);
                                } else if (scale > 3) {
                                    // Wide image: a 1200x300 source (scale 4) with mWidth 400 gets
                                    // height 400 / 2 = 200 (integer division), display mode 1 and
                                    // the wide-image label.
                                    imageLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                                    imageLayoutParams.height = mWidth / 2;
                                    mImageView.setDisplayMode(1);
                                    mImageView.setScaleType(ImageView.ScaleType.MATRIX);
                                    mImageView.setAdjustViewBounds(false);
                                    needTag = true;
                                    labelTv.setText("宽图");
                                } else {
                                    // Square view: width fills the parent and the height equals
                                    // mWidth, with FIT_XY and no label.
                                    imageLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                                    imageLayoutParams.height = mWidth;
                                    mImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                                    mImageView.setAdjustViewBounds(true);
                                }
                                // The new layout params are applied before the second load so the
                                // image is decoded into the resized view.
                                mImageView.setLayoutParams(imageLayoutParams);

                                // This loader starts the second load without comparing the
                                // R.id.image_view tag, unlike chatLoadImageView.
                                if (resource.getAllocationByteCount() > 39923712) {
                                    //对大图进行尺寸压缩
                                    imageUrl[0] = changeSizePath(imageUrl[0]);
                                }else {
                                    imageUrl[0] = changeWebp(imageUrl[0]);
                                }
                                // The square placeholder serves as the error image of the second
                                // request.
                                RequestOptions options = new RequestOptions().override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                                        .format(DecodeFormat.PREFER_RGB_565)
                                        .error(R.mipmap.ic_image_placeholder);
                                GlideImageLoader.with(mContext)
                                        .applyDefaultRequestOptions(options)
                                        .asBitmap()
                                        .load(imageUrl[0])
                                        .into(mImageView);
                                // Label visibility follows needTag, which only the long and wide
                                // branches set; it is applied after the second load has been
                                // started.
                                labelTv.setVisibility(needTag ? View.VISIBLE : View.GONE);
                            }
                        });
            }
        });
    }

    /**
     * 普通加载到显示位置
     */
    public static void loadImageView( final Context mContext, final String url, final ImageView mImageView, final int errorImageView) {
        if (contextUnUsable(mContext)) {
            return;
        }
        // errorImageView only affects the second request; a failed probe always shows
        // ic_error_img, and loadImageViewUrls is not consulted in either callback.
        final String[] imageUrl = {url};
        // First pass into a detached target, used only to read the decoded allocation size.
        GlideImageLoader.with(mContext)
                .asBitmap()
                .load(url)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        mImageView.setImageResource(R.mipmap.ic_error_img);
                    }

                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        //区分尺寸
                        if (resource.getAllocationByteCount() > 39923712) {
                            //对大图进行尺寸压缩
                            imageUrl[0] = changeSizePath(imageUrl[0]);
                        }else {
                            imageUrl[0] = changeWebp(imageUrl[0]);
                        }
                        // Original size and RGB_565 as in the other two-pass loaders, with the
                        // caller's error image.
                        RequestOptions options = new RequestOptions().override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                                .format(DecodeFormat.PREFER_RGB_565)
                                .error(errorImageView);

                        // Second pass bound to the view with the rewritten URL.
                        GlideImageLoader.with(mContext)
                                .applyDefaultRequestOptions(options)
                                .asBitmap()
                                .load(imageUrl[0])
                                .into(mImageView);                    }
                });
    }
    /**
     * 聊天相关，聊天的区分尺寸
     */
    public static void loadChatImageView( final Context mContext, final String url, final ImageView mImageView, final int errorImageView) {
        if (contextUnUsable(mContext)) {
            return;
        }
        // Holds the URL for the rewrite done in the success callback.
        final String[] imageUrl = {url};
        // Here errorImageView covers both failures: a failed probe sets it directly and the second
        // request gets it through error().
        GlideImageLoader.with(mContext)
                .asBitmap()
                .load(url)
                .placeholder(R.mipmap.ic_image_placeholder)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        mImageView.setImageResource(errorImageView);
                    }

                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        //区分尺寸
                        if (resource.getAllocationByteCount() > 39923712) {
                            //对大图进行尺寸压缩
                            imageUrl[0] = changeSizePath(imageUrl[0]);
                        }else {
                            // Size split as in the other two-pass loaders.
                            imageUrl[0] = changeWebp(imageUrl[0]);
                        }
                        // Original size, RGB_565 and the caller's error image; the square
                        // placeholder is added on the request itself.
                        RequestOptions options = new RequestOptions().override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                                .format(DecodeFormat.PREFER_RGB_565)
                                .error(errorImageView);

                        GlideImageLoader.with(mContext)
                                .applyDefaultRequestOptions(options)
                                .asBitmap()
                                .load(imageUrl[0])
                                .placeholder(R.mipmap.ic_image_placeholder)
                                .into(mImageView);                    }
                });
    }
    /**
     * 普通加载到显示位置，自定义占位图
     */
    public static void loadImageView(Context mContext, String imageUrl, ImageView mImageView, int defaultImage, int errorImage) {
        if (contextUnUsable(mContext)) {
            return;
        }
        // One-pass load with placeholder and error resources chosen by the caller; no size probe
        // and no URL rewrite.
        GlideImageLoader.with(mContext)
                .load(imageUrl)
                .placeholder(defaultImage)
                .error(errorImage)
                .into(mImageView);
    }

    /**
     * 圆形，失败时也显示圆形占位图
     */
    public static void loadCircleImage(Context mContext, String imageUrl, ImageView mImageView) {
        // Delegates with the round placeholder as the error image, so a failed load looks the same
        // as a pending one.
        loadCircleImage(mContext, imageUrl, mImageView, R.mipmap.ic_image_placeholder_round);
    }

    /**
     * 普通加载到显示位置，自定义占位图  圆形
     */
    public static void loadCircleImage(Context mContext, String imageUrl, ImageView mImageView, int errorImage) {
        if (contextUnUsable(mContext)) {
            return;
        }
        // Round placeholder while loading, the caller's error image on failure, cropped by the
        // default GlideCircleTransform.
        GlideImageLoader.with(mContext)
                .load(imageUrl)
                .placeholder(R.mipmap.ic_image_placeholder_round)
                .error(errorImage)
                .transform(new GlideCircleTransform(mContext))
                .into(mImageView);
    }

    /**
     * 普通加载到显示位置，自定义占位图 描边
     */
    public static void loadCircleImage(Context mContext, String imageUrl, ImageView mImageView, int errorImage,int wiidth,int color) {
        if (contextUnUsable(mContext)) {
            return;
        }
        // width and color go straight to GlideCircleTransform without a resource lookup, while
        // loadImageViewWithBorder resolves its color id first; no placeholder is set here.
        GlideImageLoader.with(mContext)
                .load(imageUrl)
                .error(errorImage)
                .transform(new GlideCircleTransform(mContext,wiidth,color))
                .into(mImageView);
    }

    /**
     * 普通加载到显示位置，自定义占位图 描边
     */
    public static void loadPeopleCircleImage(Context mContext, String imageUrl, ImageView mImageView,int wiidth) {
        if (contextUnUsable(mContext)) {
            return;
        }
        // The border color comes from the R.color.color_line resource and the width from the
        // caller; a failure shows the default user icon.
        GlideImageLoader.with(mContext)
                .load(imageUrl)
                .placeholder(R.mipmap.ic_image_placeholder_round)
                .error(R.mipmap.icon_user_default)
                .transform(new GlideCircleTransform(mContext,wiidth,mContext.getResources().getColor(R.color.color_line)))
                .into(mImageView);
    }

    /**
     * 普通加载到显示位置，自定义占位图  圆角
     */
    public static void loadRoundedImage(Context mContext, String imageUrl, ImageView mImageView,int round, int errorImage) {
        if (contextUnUsable(mContext)) {
            return;
        }
        // round is passed to GlideRoundTransform unchanged; there is no placeholder, only the
        // caller's error image.
        GlideImageLoader.with(mContext)
                .load(imageUrl)
                .error(errorImage)
                .transform(new GlideRoundTransform(mContext,round))
                .into(mImageView);
    }

    /**
     * 普通加载到显示位置，边框尺寸颜色
     */
    public static void loadCircleImageView(Context mContext, int id, ImageView mImageView,int wiidth,int color) {
        if (contextUnUsable(mContext)) {
            return;
        }
        // Loads a drawable resource id, center-cropped with animation off, through
        // GlideCircleTransform with the caller's width and color.
        GlideImageLoader.with(mContext)
                .load(id)
                .centerCrop()
                .dontAnimate()
                .transform(new GlideCircleTransform(mContext,wiidth,color))
                .into(mImageView);
    }

    /**
     * 图片服务器地址添加缩略参数
     */
    public static String changeSizePath(String originalPath){
        // Starts as the input, so URLs on other hosts come back as given.
        String path = originalPath;
        // An input that StringUtils.isEmpty reports as empty comes back as null, and callers then
        // load null as the second-pass URL.
        if (StringUtils.isEmpty(path))
            return null;
        // Only URLs containing one of the two image hosts checked here are changed.
        if (originalPath.contains("qn-image.imagehost.example") || originalPath.contains("res.imagehost.example")){
            // The thumbnail parameter is joined with an ampersand when the URL already has a query
            // and with a question mark otherwise, so x.jpg and x.jpg?v=1 both end up with one
            // well-formed query.
            if (originalPath.contains("?")){
                path = originalPath + "&imageMogr2/thumbnail/!50p/ignore-error/1";
            }else {
                path = originalPath + "?imageMogr2/thumbnail/!50p/ignore-error/1";
            }
        }

        return path;
    }

    /**
     * 转为WEBP格式
     * @param originalPath
     * @return
     */
    public static String changeWebp(String originalPath){
        String path = originalPath;
        // An empty input returns null, the same contract as changeSizePath.
        if (CollectionUtils.isEmpty(path))
            return null;
        // Same host test as changeSizePath; other URLs are returned unchanged.
        if (originalPath.contains("qn-image.imagehost.example") || originalPath.contains("res.imagehost.example")){
            // The format parameter is appended with an ampersand after an existing query, or with
            // a question mark to start one.
            if (originalPath.contains("?")){
                path = originalPath + "&imageMogr2/format/webp";
            }else {
                path = originalPath + "?imageMogr2/format/webp";
            }
        }

        return path;
    }

    /**
     * 加载到drawable
     * @param context
     * @param url
     * @param target
     */
    public static void loadImageViewContent(Context context, String url, SimpleTarget<Drawable> target){
        // Returning early leaves the caller's target without any callback.
        if (contextUnUsable(context)){
            return;
        }
        // Lazy, unsynchronized creation of the shared options is confined to the main thread,
        // because contextUnUsable returns true off it and the method stops above.
        if(null==loadDrawableOptions) {
            loadDrawableOptions = new RequestOptions()
                    .centerCrop();
        }

        // Glide is used directly here rather than GlideImageLoader, and the caller's target
        // receives the center-cropped Drawable.
        Glide.with(context)
                .load(url)
                .apply(loadDrawableOptions)
                .into(target);
    }
    /**
     * Sizes a sent chat image against half the root view's width and then runs the two-pass load;
     * the layout case is picked by comparing width with height first and then a ratio of at most
     * 3.
     */
    public static void mySendLoadImage(final Context mContext, final String path, final ImageView mImageView, final View textView) {
        if (contextUnUsable(mContext)) {
            return;
        }
        // Holds the path so the callback can swap in the rewritten URL.
        final String[] imageUrl = {path};
        // Posting onto textView defers the work so the root view has been measured before the
        // callback reads its width.
        textView.post(new Runnable() {
            @Override
            public void run() {
                GlideImageLoader.with(mContext)
                        .asBitmap()
                        .load(path)
                        .placeholder(R.mipmap.ic_image_placeholder)
                        .error(R.mipmap.ic_image_placeholder)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onLoadFailed(Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);
                                mImageView.setImageResource(R.mipmap.ic_error_img);
                            }

                            @Override
                            public void onResourceReady(final Bitmap resource, Transition<? super Bitmap> transition) {
                                int imageWidth = resource.getWidth();
                                int imageHeight = resource.getHeight();

                                // mWidth is the root view's measured width; defaultWH 2 halves it,
                                // so with a 1080 px root the image view's long side is 540.
                                int mWidth = textView.getRootView().getMeasuredWidth();
                                float defaultWH = 2;
                                float xywhRatio = 3;

                                //按照图片的宽高比调整ImageView的大小，根据比例高度缩放填充
                                ViewGroup.LayoutParams imageLayoutParams = mImageView.getLayoutParams();
                                // Landscape means width strictly greater than height; a square
                                // image goes to the portrait branch below.
                                if (imageWidth > imageHeight) {
                                    float scale = (float) imageWidth / (float) imageHeight;
                                    //需要考虑>3的情况
                                    if (1 <= scale && scale <= xywhRatio) {
                                        // Landscape up to a ratio of 3, e.g. 2000x1000 (scale 2):
                                        // width 540 at a 1080 px root and a wrapped height.
                                        imageLayoutParams.width = (int) (mWidth / defaultWH);
                                        imageLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                                    } else if (scale > xywhRatio) {
                                        // Beyond a ratio of 3, e.g. 2000x400 (scale 5): width 540
                                        // and height 540 / 3 = 180.
                                        imageLayoutParams.width = (int) (mWidth / defaultWH);
                                        imageLayoutParams.height = (int) (imageLayoutParams.width / xywhRatio);
                                    } else {
                                        // Fallback square box of half the root width,
                                        // center-cropped.
                                        imageLayoutParams.width = (int) (mWidth / defaultWH);
                                        imageLayoutParams.height = (int) (mWidth / defaultWH);
                                        mImageView.setAdjustViewBounds(true);
                                        mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                    }
                                } else {
                                    // Portrait or square: scale = height / width, so a square
                                    // image (scale 1) takes the first branch with a wrapped width
                                    // and height 540 at a 1080 px root.
                                    float scale = (float) imageHeight / (float) imageWidth;
                                    //需要考虑>3的情况
                                    if (1 <= scale && scale <= xywhRatio) {
                                        imageLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                                        imageLayoutParams.height = (int) (mWidth / defaultWH);
                                    } else if (scale > xywhRatio) {
                                        // Very tall, e.g. 300x1500 (scale 5): height 540 and width
                                        // 1080 / 2 / 3 = 180.
                                        imageLayoutParams.width = (int) (mWidth / defaultWH / xywhRatio);
                                        imageLayoutParams.height = (int) (mWidth / defaultWH);
                                    } else {
                                        // Fallback square box of half the root width,
                                        // center-cropped.
                                        imageLayoutParams.height = (int) (mWidth / defaultWH);
                                        imageLayoutParams.width = (int) (mWidth / defaultWH);
                                        mImageView.setAdjustViewBounds(true);
                                        mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

                                    }
                                }
                                // The sized layout params are applied before the second load
                                // starts.
                                mImageView.setLayoutParams(imageLayoutParams);

                                // Size split as in the other two-pass loaders.
                                if (resource.getAllocationByteCount() > 39923712) {
                                    //对大图进行尺寸压缩
                                    imageUrl[0] = changeSizePath(imageUrl[0]);
                                }else {
                                    imageUrl[0] = changeWebp(imageUrl[0]);
                                }
                                // The square placeholder serves as the error image of the second
                                // request; no tag check precedes it.
                                RequestOptions options = new RequestOptions().override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                                        .format(DecodeFormat.PREFER_RGB_565)
                                        .error(R.mipmap.ic_image_placeholder);

                                GlideImageLoader.with(mContext)
                                        .applyDefaultRequestOptions(options)
                                        .asBitmap()
                                        .load(imageUrl[0])
                                        .into(mImageView);

                            }
                        });
            }
        });
    }

    /**
     * @param mContext 上下文
     * @param path 图片地址
     * @param mImageView 显示位置
     * @param  textView 显示
     * 聊天相关，根据图片长宽决定展示效果
     */
    public static void privateWorkChatLoadImage(final Context mContext, final String path, final TopCropImageView mImageView, final View textView, final TextView labelTv) {
        // Returning here means nothing is posted and the label is left as is.
        if (contextUnUsable(mContext)) {
            return;
        }
        final String[] imageUrl = {path};
        // The rounded background is resolved before posting and reused as both the error image and
        // the placeholder of the second request.
        final Drawable drawable=mContext.getResources().getDrawable(R.drawable.bg_f6f7fa_radius_4dp);
        textView.post(new Runnable() {
            @Override
            public void run() {
                GlideImageLoader.with(mContext)
                        .asBitmap()
                        .load(path)
                        .placeholder(R.mipmap.ic_image_placeholder)
                        .error(R.mipmap.ic_image_placeholder)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onLoadFailed(Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);
                                mImageView.setImageResource(R.mipmap.ic_error_img);
                            }

                            @Override
                            public void onResourceReady(final Bitmap resource, Transition<? super Bitmap> transition) {
                                int imageWidth = resource.getWidth();
                                int imageHeight = resource.getHeight();

                                // Half the root view's measured width bounds the image view, as in
                                // mySendLoadImage.
                                int mWidth = textView.getRootView().getMeasuredWidth();
                                float defaultWH = 2;
                                float xywhRatio = 3;

                                //按照图片的宽高比调整ImageView的大小，根据比例高度缩放填充
                                ViewGroup.LayoutParams imageLayoutParams = mImageView.getLayoutParams();
                                // Landscape uses the same size rules as mySendLoadImage but also
                                // sets scale type, display mode and the label per branch.
                                if (imageWidth > imageHeight) {
                                    float scale = (float) imageWidth / (float) imageHeight;
                                    //需要考虑>3的情况
                                    if (1 <= scale && scale <= xywhRatio) {
                                        // Landscape up to ratio 3: half-width box, wrapped height,
                                        // center-cropped, label hidden.
                                        imageLayoutParams.width = (int) (mWidth / defaultWH);
                                        imageLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                                        mImageView.setAdjustViewBounds(true);
                                        mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                        labelTv.setVisibility(View.GONE);
                                    } else if (scale > xywhRatio) {
                                        // Wide: width is half the root width and height a third of
                                        // that, so a 1080 px root gives 540 x 180, drawn with
                                        // display mode 1 and the wide label.
                                        imageLayoutParams.width = (int) (mWidth / defaultWH);
                                        imageLayoutParams.height = (int) (imageLayoutParams.width / xywhRatio);
                                        mImageView.setDisplayMode(1);
                                        mImageView.setAdjustViewBounds(false);
                                        mImageView.setScaleType(ImageView.ScaleType.MATRIX);
                                        labelTv.setText("宽图");
                                        labelTv.setVisibility(View.VISIBLE);
                                    } else {
                                        // Fallback square box, center-cropped, label hidden.
                                        imageLayoutParams.width = (int) (mWidth / defaultWH);
                                        imageLayoutParams.height = (int) (mWidth / defaultWH);
                                        mImageView.setAdjustViewBounds(true);
                                        mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                        labelTv.setVisibility(View.GONE);
                                    }
                                } else {
                                    // Portrait or square: scale = height / width, so a square
                                    // image lands in the first case below.
                                    float scale = (float) imageHeight / (float) imageWidth;
                                    //需要考虑>3的情况
                                    if (1 <= scale && scale <= xywhRatio) {
                                        // Portrait up to ratio 3: wrapped width, height half the
                                        // root width, center-cropped, label hidden.
                                        imageLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                                        imageLayoutParams.height = (int) (mWidth / defaultWH);
                                        mImageView.setAdjustViewBounds(true);
                                        mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                        labelTv.setVisibility(View.GONE);
                                    } else if (scale > xywhRatio) {
                                        // Long: height 540 and width 180 at a 1080 px root,
                                        // display mode 0 and the long label.
                                        imageLayoutParams.width = (int) (mWidth / defaultWH / xywhRatio);
                                        imageLayoutParams.height = (int) (mWidth / defaultWH);
                                        mImageView.setDisplayMode(0);
                                        mImageView.setAdjustViewBounds(false);
                                        mImageView.setScaleType(ImageView.ScaleType.MATRIX);
                                        labelTv.setText("长图");
                                        labelTv.setVisibility(View.VISIBLE);
                                    } else {
                                        // Fallback square box, center-cropped, label hidden.
                                        imageLayoutParams.height = (int) (mWidth / defaultWH);
                                        imageLayoutParams.width = (int) (mWidth / defaultWH);

                                        mImageView.setAdjustViewBounds(true);
                                        mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                        labelTv.setVisibility(View.GONE);
                                    }
                                }
                                // Layout and label are applied before the tag check, so they
                                // change even when the second load is skipped.
                                mImageView.setLayoutParams(imageLayoutParams);
                                // The second load only runs while the view's R.id.image_view tag,
                                // cast to String, equals the path passed in.
                                if (!TextUtils.equals((String)mImageView.getTag(R.id.image_view), imageUrl[0])) {
                                    return;
                                }

                                // Size split as in the other two-pass loaders.
                                if (resource.getAllocationByteCount() > 39923712) {
                                    //对大图进行尺寸压缩
                                    imageUrl[0] = changeSizePath(imageUrl[0]);
                                }else {
                                    imageUrl[0] = changeWebp(imageUrl[0]);
                                }
                                // The rounded background is both the error image and the
                                // placeholder of the second request.
                                RequestOptions options = new RequestOptions().override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                                        .format(DecodeFormat.PREFER_RGB_565)
                                        .error(drawable);

                                GlideImageLoader.with(mContext)
                                        .applyDefaultRequestOptions(options)
                                        .asBitmap()
                                        .load(imageUrl[0])
                                        .placeholder(drawable)
                                        .into(mImageView);
                            }
                        });

            }
        });
    }

    /**
     * Shapes a single chat image to the root view's width minus 37 dp, using the same 2/3 and 3
     * ratio bounds as loadLabelImage with its own heights and a CENTER_CROP normal case, then runs
     * the tagged two-pass load.
     */
    public static void touGuChatOnlyOneImg(final Context mContext, final String path, final TopCropImageView mImageView, final View rootView, final TextView labelTv) {
        if (contextUnUsable(mContext)) {
            return;
        }
        // Holds the path so the callback can replace it with the rewritten URL.
        final String[] imageUrl = {path};
        // Resolved once and reused as the error image and placeholder of the second request.
        final Drawable drawable=mContext.getResources().getDrawable(R.drawable.bg_f6f7fa_radius_4dp);
        // Posting onto rootView lets it be measured before its width is read.
        rootView.post(new Runnable() {
            @Override
            public void run() {
                GlideImageLoader.with(mContext)
                        .asBitmap()
                        .load(path)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onLoadFailed(Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);
                                mImageView.setImageResource(R.mipmap.ic_error_img);
                            }

                            @Override
                            public void onResourceReady(final Bitmap resource, Transition<? super Bitmap> transition) {
                                int imageWidth = resource.getWidth();
                                int imageHeight = resource.getHeight();

                                // mWidth is rootView's measured width minus 37 dp in pixels; for a
                                // 1080 px root where 37 dp is 111 px this gives 969.
                                int mWidth = rootView.getMeasuredWidth()-DensityUtils.dip2px(37.0F);
                                // defaultWH scales the long-image height and xywhRatio is the
                                // wide-image bound and divisor.
                                float defaultWH = (float) 1.5;
                                float xywhRatio = 3;

                                //按照图片的宽高比调整imageView的大小，根据比例高度缩放填充
                                ViewGroup.LayoutParams imageLayoutParams = mImageView.getLayoutParams();
                                // scale = width / height: below 2/3 is long, 2/3 to 3 inclusive is
                                // normal, above 3 is wide.
                                float scale = (float) imageWidth / (float) imageHeight;
                                //需要考虑>3的情况
                                if (scale < 2f / 3){
                                    // Long: with mWidth 969 the height is (int) (969 * 1.5) =
                                    // 1453, display mode 0 and the long label.
                                    imageLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                                    imageLayoutParams.height = (int) (mWidth*defaultWH);
                                    mImageView.setDisplayMode(0);
                                    mImageView.setScaleType(ImageView.ScaleType.MATRIX);
                                    mImageView.setAdjustViewBounds(false);
                                    labelTv.setText("长图");
                                    labelTv.setVisibility(View.VISIBLE);
                                }else if (scale >= 2f / 3 && scale <= xywhRatio) {
                                    // Normal: wrapped height with CENTER_CROP and
                                    // adjustViewBounds, label hidden.
                                    imageLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                                    imageLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                                    mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                    mImageView.setAdjustViewBounds(true);
                                    labelTv.setVisibility(View.GONE);

                                } else if (scale > xywhRatio) {
                                    // Wide: with mWidth 969 the height is (int) (969 / 3) = 323,
                                    // display mode 1 and the wide label.
                                    imageLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                                    imageLayoutParams.height = (int) (mWidth / xywhRatio);
                                    mImageView.setDisplayMode(1);
                                    mImageView.setScaleType(ImageView.ScaleType.MATRIX);
                                    mImageView.setAdjustViewBounds(false);
                                    labelTv.setText("宽图");
                                    labelTv.setVisibility(View.VISIBLE);
                                } else {
                                    // Square box of mWidth, center-cropped, label hidden.
                                    imageLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                                    imageLayoutParams.height = mWidth;
                                    mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                    mImageView.setAdjustViewBounds(true);
                                    labelTv.setVisibility(View.GONE);

                                }
                                // Layout and label are applied before the tag check below.
                                mImageView.setLayoutParams(imageLayoutParams);
                                // The second load only runs while the view's R.id.image_view tag,
                                // cast to String, still equals the path.
                                if (!TextUtils.equals((String)mImageView.getTag(R.id.image_view), imageUrl[0])) {
                                    return;
                                }

                                // Size split as in the other two-pass loaders.
                                if (resource.getAllocationByteCount() > 39923712) {
                                    //对大图进行尺寸压缩
                                    imageUrl[0] = changeSizePath(imageUrl[0]);
                                }else {
                                    imageUrl[0] = changeWebp(imageUrl[0]);
                                }
                                // The rounded background serves as the error image, and as
                                // placeholder on the request below.
                                RequestOptions options = new RequestOptions().override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                                        .format(DecodeFormat.PREFER_RGB_565)
                                        .error(drawable);

                                GlideImageLoader.with(mContext)
                                        .applyDefaultRequestOptions(options)
                                        .asBitmap()
                                        .load(imageUrl[0])
                                        .placeholder(drawable)
                                        .into(mImageView);
                            }
                        });

            }
        });
    }

    /**
     * 按列表位置加载图片，ImageView被复用时先清空上一次加载的资源
     */
    public static void loadImg(Context context, ImageView imageView, int pos, String imgUrl) {
        // R.id.image_view holds the list position from the previous call; the int cast expects an
        // Integer whenever the tag is set.
        Object tag = imageView.getTag(R.id.image_view);
        // A different position means the view now serves another row, so any request still bound
        // to it is cleared first; the first call (no tag) and repeat calls for the same row skip
        // this.
        if (tag != null && (int) tag != pos) {
            //说明imageView被复用了，复用的时候，把ImageView的上一个加载的资源清空
            GlideImageLoader.with(context).clear(imageView);
        }
        // Chat image URLs are pointed at the plain images path, e.g. x/chat/images/a.png becomes
        // x/images/a.png, before going through the two-pass loadImageView.
        GlideUtils.loadImageView(context,
                (!StringUtils.isEmpty(imgUrl) && imgUrl.contains("/chat/images/") ?
                        imgUrl.replace("/chat/images/", "/images/") : imgUrl), imageView);
        // The position is stored after the load starts, ready for the comparison on the next call.
        imageView.setTag(R.id.image_view, pos);
    }

    /**
     * 加载进度图片，里面会有其他逻辑
     *
     * @param url               原图地址
     * @param grayscaleImageUrl 灰色图片地址
     * @param imageView         显示位置
     * @param progress          当前进度
     * @param maxProgress       总进度
     */
    public static void loadScheduleImg(Context context, String url, String grayscaleImageUrl, ImageView imageView, int progress, int maxProgress, int total, boolean isEqualParts, int equalCount) {

        // The colored original is loaded first; its bitmap is either grayed in place or combined
        // with a separately loaded gray image.
        GlideImageLoader.with(context)
                .asBitmap()
                .load(url)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        // A failed original shows the medal error image and no gray image is
                        // requested.
                        super.onLoadFailed(errorDrawable);
                        //当原图片加载失败时
                        imageView.setImageResource(R.mipmap.img_medal_load_error);
                    }

                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // With no gray URL the original is desaturated inside applyGrayscale.
                        if (CollectionUtils.isEmpty(grayscaleImageUrl)) {
                            //当灰色图片地址为空时，灰化处理原有的图片
                            Bitmap bitmap = applyGrayscale(resource, null, progress, maxProgress, isEqualParts, equalCount);
                            // The composed bitmap is wrapped with the context's resources so it is
                            // drawn with their density.
                            Drawable drawable1 = new BitmapDrawable(context.getResources(), bitmap);
                            imageView.setImageDrawable(drawable1);
                        } else {
                            //加载灰色图片
                            loadGrayscaleImg(context, grayscaleImageUrl, resource, imageView, progress, maxProgress, isEqualParts, equalCount);
                        }
                    }
                });
    }

    /**
     * 加载灰色图片，并与原图合成进度图片
     *
     * @param url       灰色图片地址
     * @param imageView 显示位置
     */
    private static void loadGrayscaleImg(Context context, String url, Bitmap originalBitmap, ImageView imageView, int progress, int maxProgress, boolean isEqualParts, int equalCount) {
        // The gray image is requested only after the original arrived, so the two loads run one
        // after the other.
        GlideImageLoader.with(context)
                .asBitmap()
                .load(url)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        // A failed gray image also shows the medal error image, discarding the
                        // original.
                        super.onLoadFailed(errorDrawable);
                        //当灰色图片加载失败时
                        imageView.setImageResource(R.mipmap.img_medal_load_error);
                    }

                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        //当成功加载到灰色图片时，与原图合成进度图片
                        Bitmap bitmap1 = applyGrayscale(originalBitmap, resource, progress, maxProgress, isEqualParts, equalCount);
                        Drawable drawable = new BitmapDrawable(context.getResources(), bitmap1);
                        imageView.setImageDrawable(drawable);
                    }
                });
    }

    /**
     * 图片灰化处理，带进度，水滴曲线
     *
     * @param bitmap       原图
     * @param grayscaleImg 灰色图片
     * @param progress     当前进度
     * @param maxProgress  总进度
     * @param isEqualParts 是否按等分显示进度
     * @param equalCount   等分数量
     * @return 灰化后的图片
     */
    public static Bitmap applyGrayscale(Bitmap bitmap, Bitmap grayscaleImg, int progress, int maxProgress, boolean isEqualParts, int equalCount) {
        // The output always matches the original's size, whatever the gray image's size.
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // A fresh ARGB_8888 bitmap receives both layers, so neither input bitmap is drawn on.
        Bitmap grayBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(grayBitmap);
        // The rect covers the whole output, so a gray image of another size is stretched to fit.
        RectF rectF = new RectF(0, 0, width, height);
        // A supplied gray image is drawn as is; otherwise the original is drawn through a color
        // filter.
        if (!CollectionUtils.isEmpty(grayscaleImg)) {
            canvas.drawBitmap(grayscaleImg, null, rectF, null);
        } else {
            // Saturation 0.015 leaves a faint trace of color rather than pure gray.
            ColorMatrix colorMatrix = new ColorMatrix();
            colorMatrix.setSaturation(0.015f);
            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(colorMatrix);
            Paint paint = new Paint();
            paint.setColorFilter(filter);
            canvas.drawBitmap(bitmap, null, rectF, paint);
        }
        // A progress of 0 or below returns the gray picture alone.
        if (progress > 0) {
            float top = 0;
            //当进度不为0时，显示。否则不显示
            if (isEqualParts) {
                // Equal-parts mode: bh is one band, integer height / equalCount, so equalCount
                // must not be 0 or the int division throws.
                int bh = height / equalCount;
                float rate = (float) progress / (float) maxProgress;
                // The thresholds pick one, two or three bands, or the full height at 100%: height
                // 300, equalCount 3 and progress 5 of 10 give rate 0.5, so top = 2 * 100 = 200.
                if (rate >= 1) {
                    top = height;
                } else if (rate >= 0.66) {
                    top = 3 * bh;
                } else if (rate >= 0.34) {
                    top = 2 * bh;
                } else {
                    top = bh;
                }
            } else {
                // Continuous mode: top is proportional, e.g. progress 3 of 10 on a 300 px bitmap
                // gives 90 px of color from the bottom.
                top = (float) progress / (float) maxProgress * (float) height;
            }
            Path path = new Path();
            float startX = 0f;
            // A quarter of the width per curve and a seventh of that as depth: a 280 px wide
            // bitmap gives 70 and 10.
            float bezierWidth = width / 4f;
            float bezierHeight = bezierWidth / 7;

            // The wave starts at the left edge on the fill line, height - top pixels from the top.
            path.moveTo(startX, height - top);
            // Each pass adds a dip and a rise, each bezierWidth wide, while startX grows by one
            // bezierWidth, so the wave runs past the right edge; the clip still ends at the
            // bitmap's bounds.
            while (startX < width + bezierWidth) {
                // rQuadTo is relative: the control point is half a segment on and bezierHeight
                // lower, since y grows downward, and the end is level with the start, so this
                // curve dips below the fill line.
                path.rQuadTo(bezierWidth / 2, bezierHeight, bezierWidth, 0);
                // The mirrored curve rises back by the same amount, returning to the fill line.
                path.rQuadTo(bezierWidth / 2, -bezierHeight, bezierWidth, 0);
                startX += bezierWidth;
            }
            // Running down the right edge, along the bottom and closing back up the left side
            // encloses the region under the wave.
            path.lineTo(width, height);
            path.lineTo(0, height);
            path.close();
            // Clipping to that region and then drawing the original at 0,0 colors only the part
            // below the wave, leaving the gray picture above it.
            canvas.clipPath(path);
            canvas.drawBitmap(bitmap, 0, 0, null);
        }
        // The caller owns the returned bitmap; the inputs are only read.
        return grayBitmap;

    }
    /**
     * 普通加载到显示位置，加载失败时不显示错误图片
     */
    public static void loadImageViewNoFailedView( final Context mContext,final String url, final ImageView mImageView) {
        if (contextUnUsable(mContext)) {
            return;
        }
        // Holds the URL for the rewrite done in the success callback.
        final String[] imageUrl = {url};
        GlideImageLoader.with(mContext)
                .asBitmap()
                .load(url)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        // A failed probe leaves the view as it was, with no error image set.
                        super.onLoadFailed(errorDrawable);
                    }

                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        //区分尺寸
                        if (resource.getAllocationByteCount() > 39923712) {
                            //对大图进行尺寸压缩
                            imageUrl[0] = changeSizePath(imageUrl[0]);
                        }else {
                            // Size split as in the other two-pass loaders.
                            imageUrl[0] = changeWebp(imageUrl[0]);
                        }
                        // Neither placeholder nor error image is set on the second request either,
                        // so a failure there also leaves the view unchanged.
                        RequestOptions options = new RequestOptions().override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                                .format(DecodeFormat.PREFER_RGB_565);

                        // Second pass bound to the view with the rewritten URL.
                        GlideImageLoader.with(mContext)
                                .applyDefaultRequestOptions(options)
                                .asBitmap()
                                .load(imageUrl[0])
                                .into(mImageView);                    }
                });
    }
}
