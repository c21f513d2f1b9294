/*
 * Sets up a ConvenientBanner as a looping image carousel: HolderCreator builds each page from the
 * URL list, and a two-drawable dot indicator is centred horizontally.
 */
package com.telrerel.lib_common.ui.banner;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.telrerel.lib_common.R;

import java.util.ArrayList;

public class BannerCreator {

    public static void setDefault(ConvenientBanner<String> convenientBanner,ArrayList<String> bannerList,OnItemClickListener clickListener)
    {
        convenientBanner
                .setPages(new HolderCreator(),bannerList)
                .setPageIndicator(new int[]{R.drawable.banner_dot_normal,R.drawable.banner_dot_focus})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setOnItemClickListener(clickListener).startTurning(3000)
                .setCanLoop(true);
    }

}
