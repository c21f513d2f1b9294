/*
 * Progress dialog that takes 80% of the screen width and swaps the platform's indeterminate
 * spinner for the app's loading animation. Both constructors keep the context, which onCreate
 * later casts to Activity.
 */
package com.telrerel.yxg.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

import com.telrerel.yxg.prod.R;

public class CustomColorProgressDialog extends ProgressDialog {

    private Context context;
    public CustomColorProgressDialog(Context context) {
        super(context);
        this.context = context;
    }

    public CustomColorProgressDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The context must be an Activity, or the cast throws ClassCastException. Width example: a
        // 1080 px wide screen gives (int)(1080 * 0.8) = 864 px.
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        Window win = getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        params.width = (int) (dm.widthPixels * 0.8);
        win.setAttributes(params);

        // The progress bar exists only after super.onCreate has inflated the default layout. The
        // new drawable takes the old drawable's bounds so it is drawn in the same place and at the
        // same size.
        final ProgressBar progressBar = findViewById(android.R.id.progress);
        if (progressBar != null) {
            Drawable drawable = context.getResources()
                    .getDrawable(R.drawable.loading_anim);
            Rect bounds = progressBar.getIndeterminateDrawable().getBounds();
            drawable.setBounds(bounds.left, bounds.top, bounds.right, bounds.bottom);
            progressBar.setIndeterminateDrawable(drawable);
        }
    }
}
