/*
 * Supplies the banner with its page layout and wraps each inflated page view in an ImageHolder.
 */
package com.telrerel.lib_common.ui.banner;

import android.view.View;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.telrerel.lib_common.R;

public class HolderCreator implements CBViewHolderCreator {
    @Override
    public Holder createHolder(View itemView) {
        return new ImageHolder(itemView);
    }

    @Override
    public int getLayoutId() {
        // Each page inflates this layout; ImageHolder expects it to contain a view with id image.
        return R.layout.layout_launcher_holder;
    }
}
