/*
 * Builds a swipeable menu in which each ViewPager page is a vertical stack of NavigationMenu rows,
 * one row per MarketMenu config in that page's group, with a PagerIndicator under it. getRootView
 * inflates and caches everything on its first call, and menuGroups is loaded there. createAdapter
 * and the tap listeners therefore depend on getRootView having run. Each row's listener carries a
 * "page,row" key; on a tap it looks up the menu type at the tapped index and starts the matching
 * screen. Subclasses can replace the groups, the indicator setup or the adapter.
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
import com.telrerel.lib_common.config.AppContextHolder;
import com.telrerel.yxg.callback.ItemSelectCallback;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.tracking.ViewClickTracker;
import com.telrerel.yxg.utils.market.NumberUtils;
import com.telrerel.yxg.utils.market.UIUtils;
import com.telrerel.yxg.view.activities.market.HKOptionActivity;
import com.telrerel.yxg.view.activities.market.HSHKStockActivity;
import com.telrerel.yxg.view.activities.market.RankingListActivity;
import com.telrerel.yxg.view.activities.market.WarrantActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 行情菜单页面
 */
public class MarketMenuPager {

    private final Context context;
    /**
     * Set by getRootView and null until then.
     */
    protected ViewPager pager;
    private View rootView;
    /**
     * Outer list is pages, inner list is the rows on a page. It stays null until getRootView runs.
     */
    private List<List<MarketMenu>> menuGroups;

    public MarketMenuPager(Context context) {
        this.context = context;
    }

    public View getRootView() {
        // The view is built only once, and later calls return the same view.
        if (rootView == null) {
            menuGroups = getMenuGroups();
            final int pageCount = menuGroups.size();

            // Inflated with no parent, so the caller must attach the returned view.
            rootView = LayoutInflater.from(context).inflate(R.layout.item_viewpager_indicator, null);
            ViewPager vpMenu = rootView.findViewById(R.id.view_pager_id);
            final PagerIndicator indicator = rootView.findViewById(R.id.pager_indicator_id);
            initIndicator(indicator, pageCount);

            // Must follow the menuGroups assignment, because createAdapter copies that list.
            vpMenu.setAdapter(createAdapter());
            // Keeps up to two pages on each side alive, so nearby pages are not rebuilt by
            // instantiateItem while swiping.
            vpMenu.setOffscreenPageLimit(2);
            vpMenu.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Redraws with the same page count and the same 2 passed in initIndicator.
                    indicator.update(pageCount, position, 2);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });

            this.pager = vpMenu;

            // 只显示一页时，不显示指示器
            if (pageCount == 1) {
                indicator.setVisibility(View.INVISIBLE);
            }
        }
        return rootView;
    }

    protected List<List<MarketMenu>> getMenuGroups() {
        return MarketMenu.createMenuGroups();
    }

    protected void initIndicator(PagerIndicator pagerIndicator, int pageCount) {
        // The selected dot uses a fixed color, while the other dots take the theme color.
        pagerIndicator.setSelectedColor(Color.parseColor("#931E23"));
        pagerIndicator.setDefaultColor(ContextCompat.getColor(AppContextHolder.getContext(),R.color.color_main_theme));
        pagerIndicator.update(pageCount, 0, 2);
    }

    protected PagerAdapter createAdapter() {
        return new MenuPagerAdapter(this, menuGroups);
    }

    //构造每个菜单项选中监听
    private ItemSelectCallback<String> createSelectListener(final String key) {
        return new ItemSelectCallback<String>() {
            @Override
            public void onItemSelected(View view, String value, int index) {
                String[] values = key.split(",");
                int pos = NumberUtils.toInt(values[0]);
                int subPos = NumberUtils.toInt(values[1]);
                // Reads the menuGroups field rather than the adapter's copy, so the field must
                // still hold the same groups.
                List<Integer> menuTypes = menuGroups.get(pos).get(subPos).getMenuTypes();
                if (menuTypes == null)
                    return;

                // The type is picked by the tapped item's position in the row. For example,
                // menuTypes [0,1,2] with index 1 gives type 1, which opens the warrant screen.
                // Types 0, 1, 2, 5 and 7 open screens, and any other type does nothing; every case
                // except 0 also records a click.
                int type = menuTypes.get(index);
                switch (type) {
                    case 0:
                        HSHKStockActivity.start(context);
                        break;
                    case 1:
                        ViewClickTracker.getInstance().trackViewClick(view, "行情-港股", "窝轮牛熊");
                        WarrantActivity.start(context);
                        break;
                    case 2:
                        ViewClickTracker.getInstance().trackViewClick(view, "行情-港股", "香港期权");
                        HKOptionActivity.start(context);
                        break;
                    case 5:
                        RankingListActivity.start(context);
                        ViewClickTracker.getInstance().trackViewClick(view, "行情-港股", "热门排行");
                        break;
                    case 7:
                        ViewClickTracker.getInstance().trackViewClick(view, "行情-港股", "新股中心");
                        IPOActivity.start(context, IPOActivity.class);
                        break;
                    default:
                        break;
                }

            }
        };
    }

    //配置页面的菜单
    private LinearLayout createPageLayout(final List<MarketMenu> menuList, final int pos) {
        // 10dp, converted to pixels, is the base spacing unit.
        int padding = UIUtils.dp2px(context, 10);

        LinearLayout layout = new LinearLayout(context);
        layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        layout.setOrientation(LinearLayout.VERTICAL);

        int subPos = 0;
        for (MarketMenu menuConfig : menuList) {
            NavigationMenu menu = createMenu(padding, menuConfig.getMenuTitles(), menuConfig.getMenuIcons(), menuConfig.getMenuSelectedIcons());

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // A 1px gap separates rows; the white row backgrounds sit on top of the parent layout.
            params.topMargin = 1;
            // The first row gets double top padding (20dp), and later rows get 10dp. Both branches
            // attach the same kind of listener with this row's key.
            if (subPos == 0) {
                //  第一个item顶部间距
                menu.setPadding(0, padding * 2, 0, padding);
                menu.setOnItemSelectedListener(createSelectListener(pos + "," + subPos));
            } else {
                menu.setPadding(0, padding, 0, padding);
                menu.setOnItemSelectedListener(createSelectListener(pos + "," + subPos));
            }
            menu.setLayoutParams(params);
            layout.addView(menu);
            subPos++;
        }
        return layout;
    }

    //构建菜单
    private NavigationMenu createMenu(int padding, List<Integer> menuNames, List<Integer> menuIcons, List<Integer> menuActIcons) {
        NavigationMenu menu = new NavigationMenu(context);
        menu.setCanChecked(false);
        int iconSize = UIUtils.dp2px(context, 45);
        // This padding is replaced by the setPadding call in createPageLayout.
        menu.setPadding(padding / 2, padding, padding / 2, padding);
        menu.setImageSize(iconSize, iconSize);
        // Items are set only when all three lists are non-null; otherwise the row stays empty.
        if (menuNames != null && menuIcons != null && menuActIcons != null)
            menu.setItems(UIUtils.getStrings(context, menuNames), menuIcons, menuActIcons, false);
        menu.setDisplayedItem(-1);
        menu.setBackgroundColor(Color.parseColor("#FFFFFF"));
        return menu;
    }

    /**
     * Static, so it reaches the builder only through owner. It builds page views on demand.
     */
    private static class MenuPagerAdapter extends PagerAdapter {

        private List<List<MarketMenu>> groups;
        private MarketMenuPager owner;

        MenuPagerAdapter(MarketMenuPager owner, List<List<MarketMenu>> groups) {
            this.owner = owner;
            // Copies into its own list, so a null or empty input gives zero pages rather than an
            // error.
            if (groups != null && groups.size() > 0) {
                this.groups = new ArrayList<>(groups.size());
                this.groups.addAll(groups);
            } else {
                //默认值
                this.groups = new ArrayList<>(0);
            }
        }

        @Override
        public int getCount() {
            return groups.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // Each page's key object is the page layout itself.
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A fresh layout and fresh listeners are built every time a page is instantiated.
            LinearLayout layout = owner.createPageLayout(groups.get(position), position);
            container.addView(layout);
            return layout;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

}
