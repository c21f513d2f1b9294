/*
 * Pages through a list of image URLs or paths in a ViewPager, building a new zoomable PhotoView
 * for each page and loading it with the app's Glide helper. Tapping any page closes the hosting
 * activity with a fade transition. Each page is identified by its view itself, which
 * instantiateItem adds to the container and destroyItem removes.
 */
package com.telrerel.yxg.view.adapter.preview;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.github.chrisbanes.photoview.PhotoView;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.GlideUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

public class ImagePagerAdapter extends PagerAdapter {

    private Activity activity;
    private ArrayList<String> images;

    public  ImagePagerAdapter(Activity activity, ArrayList<String> images) {
        this.activity = activity;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        PhotoView photoView = new PhotoView(activity);
        GlideUtils.loadImageView(activity,images.get(position),photoView);
        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // overridePendingTransition follows finish so the fade animations apply to this
                // closing transition.
                activity.finish();
                activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // PagerAdapter expects instantiateItem to attach the page itself, and the returned key is
        // that same view.
        container.addView(photoView);
        return photoView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
