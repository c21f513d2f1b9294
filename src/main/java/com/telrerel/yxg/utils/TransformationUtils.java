/*
 * A Glide target that shows each arriving bitmap and resizes the ImageView's height so the image
 * keeps its aspect ratio at the view's width.
 */
package com.telrerel.yxg.utils;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.request.target.ImageViewTarget;

public class TransformationUtils extends ImageViewTarget<Bitmap> {

    public TransformationUtils(ImageView view) {
        super(view);
    }

    @Override
    protected void setResource(Bitmap resource) {
        if (resource == null){
            return;
        }
        view.setImageBitmap(resource);
        int imgWidth= resource.getWidth();
        int imgHeight= resource.getHeight();

        int mWidth = view.getWidth();
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (mWidth <= 0) {
            mWidth = lp.width;
        }
        if (mWidth <= 0) {
            // A match-parent or wrap-content width gives no size yet, so the height is left as is.
            return;
        }
        // The 0.2 factors cancel, leaving the view width divided by the bitmap width: a view 1080
        // pixels wide and a 540 by 300 bitmap give 2.0 and a height of 600.
        float scaleValue = (float)(mWidth*0.2)/(float)(imgWidth*0.2);

        lp.height = (int) (imgHeight * scaleValue);
        view.setLayoutParams(lp);
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);

    }
}
