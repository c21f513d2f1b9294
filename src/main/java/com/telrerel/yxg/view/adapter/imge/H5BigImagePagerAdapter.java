package com.telrerel.yxg.view.adapter.imge;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.github.chrisbanes.photoview.PhotoView;
import com.telrerel.yxg.R;
import com.telrerel.yxg.utils.GlideUtils;

import java.util.ArrayList;

/**
 * @desc   : 大图展视图器适配器
 */
public class H5BigImagePagerAdapter extends PagerAdapter {
    private Activity activity;
    private ArrayList<String> images;

    public H5BigImagePagerAdapter(Activity activity, ArrayList<String> images) {
        this.activity = activity;
        this.images = images;
    }


    /**
     *
     * 获取图片数量
     * @return int
     */

    @Override
    public int getCount() {
        // images must not be null. An empty list shows no pages.
        return images.size();
    }

    /**
     * 实例化item
     * @param container 将图片插入此容器
     * @param position 位置
     * @return 返回实例化的view
     */
    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Each page gets a new PhotoView that is never reused, so destroyItem must remove it from
        // the container.
        PhotoView photoView = new PhotoView(activity);//继承实现手势缩放的view
        GlideUtils.loadImageView(activity, images.get(position), photoView);//利用Glide加载图片
        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping any page closes the hosting activity. The fade transition is set right
                // after finish so the exit animates.
                activity.finish();//单击图片结束当前Activity
                //这是一个切换的动画
                activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });
        container.addView(photoView);
        // The view itself is the page key, and isViewFromObject matches it by identity.
        return photoView;
    }

    /**
     * 消除item
     * @param container 重用的图片视图
     * @param position 位置
     * @param object 被删除的图片
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * 判断是否由对象生成界面
     * @param view 新创建的视图
     * @param object 要判断的object
     * @return 返回bool值
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
