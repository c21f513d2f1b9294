// Stand-in for the Matisse fork's PreviewView (com.zrlib.matisse.ui.widget): a zoomable image view
// built on the served SubsamplingScaleImageView, with the fit-start and max-scale settings its callers use.
package com.zrlib.matisse.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

public class PreviewView extends SubsamplingScaleImageView {

    public PreviewView(Context context) {
        super(context);
    }

    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * true: the image fills the view's width and starts at its top edge (long images read from the top);
     * false: the whole image fits inside the view, centred.
     */
    public void setFitStart(boolean fitStart) {
        setMinimumScaleType(fitStart ? SCALE_TYPE_START : SCALE_TYPE_CENTER_INSIDE);
    }
}
