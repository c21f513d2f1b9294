/*
 * Shows a list of image URLs in a swipeable ViewPager. start passes a current URL and the list as
 * intent extras, and initView reads them and hands the list to ImagePagerAdapter.
 */
package com.telrerel.yxg.view.activities.image;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.telrerel.lib_common.view.activity.BaseActivity;
import com.telrerel.yxg.databinding.H5BigImageBinding;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.view.adapter.preview.ImagePagerAdapter;

import java.util.ArrayList;

public class H5BigImageActivity extends BaseActivity<H5BigImageBinding> {

    private String currentImageUrl;
    private static final String URL = "url";
    private static final String IMG = "img";
    private ArrayList<String> images = new ArrayList<>();

    /**
     * Both extras go into one Bundle, and the fade transition is applied to the launching activity
     * right after startActivity.
     */
    public static void start(Activity activity, String url, ArrayList<String> img) {
        Intent intent = new Intent(activity, H5BigImageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(URL, url);
        bundle.putStringArrayList(IMG, img);
        activity.startActivity(intent.putExtras(bundle));
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    protected void initView(H5BigImageBinding base) {
        currentImageUrl = getIntent().getStringExtra(URL);
        // The list from the intent replaces the empty list the field starts with; because no
        // current item is set, the pager opens on its first page.
        images = getIntent().getStringArrayListExtra(IMG);
        ImagePagerAdapter adapter = new ImagePagerAdapter(this, images);
        mbind.viewPager.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_h5_big_image;
    }

}
