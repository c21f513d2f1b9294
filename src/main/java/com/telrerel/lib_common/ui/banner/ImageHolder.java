/*
 * A banner page holder that shows one image, loaded from a String with Glide into the view found
 * in initView.
 */
package com.telrerel.lib_common.ui.banner;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.telrerel.lib_common.R;

public class ImageHolder extends Holder<String> {

    /**
     * These options are built once and shared by every holder: full disk caching, no fade-in,
     * centre-crop.
     */
    private static final RequestOptions BANNER_OPTIONS=new RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .dontAnimate()
            .centerCrop();

    private AppCompatImageView mImageView;
    public ImageHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void initView(View itemView) {
        mImageView=itemView.findViewById(R.id.image);
    }

    @Override
    public void updateUI(String data) {
        // This depends on initView having run first, since it sets mImageView and the request
        // targets that view.
        Glide.with(mImageView.getContext())
                .load(data)
                .apply(BANNER_OPTIONS)
                .into(mImageView);
    }
}
