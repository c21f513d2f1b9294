/*
 * Tells the banner library which layout to inflate for each page and wraps every inflated page
 * view in a LauncherHolder that later binds that page's data.
 */
package com.telrerel.yxg.view.widget.launcher;

import android.view.View;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.telrerel.yxg.R;

public class LauncherHolderCreator implements CBViewHolderCreator {

    @Override
    public Holder createHolder(View itemView) {
        return new LauncherHolder(itemView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_launcher_holder;
    }
}
