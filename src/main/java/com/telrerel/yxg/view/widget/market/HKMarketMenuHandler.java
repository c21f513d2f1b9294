/*
 * Builds a paged menu of icon grids. createMenuSources returns pages, each a list of MenuSource
 * rows, and createItemView turns each page into a vertical stack of NavigationMenu rows inside a
 * ViewPager with a PagerIndicator. Each row's tap listener carries a "page,row" flag that leads
 * back to that row's MenuSource. The code at the tapped index of getPositions() picks which
 * activity to start. Subclasses can override createMenuSources, initPagerIndicator and
 * createPagerAdapter to change the content, the indicator or the pages.
 */
package com.telrerel.yxg.view.widget.market;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.cyvivio.app.main.trade.activity.IPOActivity;
import com.telrerel.lib_common.global.AppGlobals;
import com.telrerel.yxg.R;
import com.telrerel.yxg.listener.OnItemSelectedListener;
import com.telrerel.yxg.utils.market.NumberUtils;
import com.telrerel.yxg.utils.market.UIUtils;
import com.telrerel.yxg.view.activities.market.HKOptionActivity;
import com.telrerel.yxg.view.activities.market.HSHKStockActivity;
import com.telrerel.yxg.view.activities.market.RankingListActivity;
import com.telrerel.yxg.view.activities.market.WarrantActivity;

import java.util.ArrayList;
import java.util.List;

public class HKMarketMenuHandler {

    /**
     * Set only at the end of the first inflate call, so it stays null before then.
     */
    protected ViewPager mViewPager;
    private View mRootView;

    /**
     * Filled in inflate before the adapter is created, and read later by every tap listener to
     * resolve its flag.
     */
    private List<List<MenuSource>> mList;
    private final Context mContext;

    public HKMarketMenuHandler(Context context) {
        mContext = context;
    }

    public View inflate() {
        // Built once. Later calls return the cached view.
        if (mRootView == null) {
            // Must come before createPagerAdapter, because the default adapter copies mList in its
            // constructor.
            mList = createMenuSources();
            final int count = mList.size();
            // Inflated without a parent, so the caller must add the returned view to its
            // hierarchy.
            mRootView = LayoutInflater.from(mContext).inflate(R.layout.item_viewpager_indicator, null);
            ViewPager viewPager = mRootView.findViewById(R.id.view_pager_id);
            final PagerIndicator indicator = mRootView.findViewById(R.id.pager_indicator_id);
            initPagerIndicator(indicator, count);
            viewPager.setAdapter(createPagerAdapter());
            // Keeps up to two pages on each side alive, so menus are not rebuilt on nearby swipes.
            viewPager.setOffscreenPageLimit(2);
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    // Redraws the indicator with the new page selected, using the same third
                    // argument, 2, as initPagerIndicator.
                    indicator.fill(count, position, 2);
                }

                @Override
                public void onPageScrolled(int i, float v, int i1) {
                }

                @Override
                public void onPageScrollStateChanged(int i) {
                }
            });
            mViewPager = viewPager;

            // With a single page the indicator is hidden, but INVISIBLE keeps its layout space.
            if (count == 1) {
                indicator.setVisibility(View.INVISIBLE);
            }
        }
        return mRootView;
    }

    protected List<List<MenuSource>> createMenuSources() {
        return MenuSource.createMenuSources();
    }

    protected void initPagerIndicator(PagerIndicator pagerIndicator, int count) {
        // The selected dot uses a fixed colour, and the other dots use the app theme colour.
        pagerIndicator.setSelectedColor(Color.parseColor("#931E23"));
        pagerIndicator.setDefaultColor(ContextCompat.getColor(AppGlobals.getApplication(), R.color.color_main_theme));
        pagerIndicator.fill(count, 0, 2);
    }

    protected PagerAdapter createPagerAdapter() {
        return new MenuPagerAdapter(this, mList);
    }

    private static class MenuPagerAdapter extends PagerAdapter {
        private List<List<MenuSource>> mList;
        private HKMarketMenuHandler mMenuHandler;

        MenuPagerAdapter(HKMarketMenuHandler handler, List<List<MenuSource>> list) {
            mMenuHandler = handler;
            // Copies the outer list, so later changes to the caller's outer list do not change the
            // page count. A null or empty list gives zero pages.
            if (list != null && list.size() > 0) {
                mList = new ArrayList<>(list.size());
                mList.addAll(list);
            } else {
                mList = new ArrayList<>(0);
            }
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final int index = position;
            // The page index becomes posGroup in the row flags, tying each tap back to mList.
            LinearLayout itemView = mMenuHandler.createItemView(mList.get(index), index);
            container.addView(itemView);
            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // Each page's view is its own key object, as returned by instantiateItem.
            return view == o;
        }
    }

    private OnItemSelectedListener<String> createOnItemSelectedListener(String flag) {
        return new OnItemSelectedListener<String>() {
            @Override
            public void onItemSelected(View view, String title, int position) {
                // The flag has the form "page,row". For example, "1,0" is page 1, first row. The
                // tapped item position then indexes that row's positions array: with positions {0,
                // 5}, position 1 gives 5 and starts RankingListActivity. Codes without a case
                // (such as 3, 4 or 6) do nothing.
                String[] array = flag.split(",");
                int posGroup = NumberUtils.toInt(array[0]);
                int posChild = NumberUtils.toInt(array[1]);

                int[] positions = mList.get(posGroup).get(posChild).getPositions();
                // A row without a positions array ignores taps.
                if (positions == null) {
                    return;
                }
                switch (positions[position]) {
                    case 0:
                        HSHKStockActivity.start(mContext);
                        break;
                    case 1:
                        WarrantActivity.start(mContext);
                        break;
                    case 2:
                        HKOptionActivity.start(mContext);
                        break;
                    case 5:
                        RankingListActivity.start(mContext);
                        break;
                    case 7:
                        IPOActivity.start(mContext, IPOActivity.class);
                        break;
                }
            }
        };
    }

    private LinearLayout createItemView(List<MenuSource> list, int posGroup) {
        // Base spacing of 10dp, used for the row paddings below.
        int marginTop = UIUtils.dp2px(mContext, 10);
        LinearLayout mLayout = new LinearLayout(mContext);
        mLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        mLayout.setOrientation(LinearLayout.VERTICAL);
        int posChild = 0;
        for (MenuSource source : list) {
            NavigationMenu menu = createNavigationMenu(
                    marginTop,
                    source.getTitles(),
                    source.getIcon(),
                    source.getIconSelected());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // A 1-pixel top margin separates stacked rows.
            params.topMargin = 1;
            // The first row gets double top padding (20dp), and later rows get 10dp. Both replace
            // the padding set in createNavigationMenu.
            if (posChild == 0) {
                menu.setPadding(0, marginTop * 2, 0, marginTop);
                menu.setOnItemSelectedListener(createOnItemSelectedListener(posGroup + "," + posChild));
            } else {
                menu.setPadding(0, marginTop, 0, marginTop);
                menu.setOnItemSelectedListener(createOnItemSelectedListener(posGroup + "," + posChild));
            }
            menu.setLayoutParams(params);
            mLayout.addView(menu);
            posChild++;
        }
        return mLayout;
    }

    private NavigationMenu createNavigationMenu(int marginTop, int[] titles, int[] icons, int[] iconsSelected) {
        NavigationMenu menu = new NavigationMenu(mContext);
        // Items act as plain buttons, with no checked state.
        menu.setCanChecked(false);
        // Icons are 45dp squares.
        final int size = UIUtils.dp2px(mContext, 45);
        menu.setPadding(marginTop / 2, marginTop, marginTop / 2, marginTop);
        menu.setImageSize(size, size);
        // Items are created only when titles, icons and selected icons are all present. Otherwise
        // the menu stays empty.
        if (!(titles == null || icons == null || iconsSelected == null)) {
            menu.createMenuItem(UIUtils.getStrings(mContext, titles), icons, iconsSelected, false);
        }
        menu.setDisplayedItem(-1);
        menu.setBackgroundColor(Color.parseColor("#FFFFFF"));
        return menu;
    }
}
