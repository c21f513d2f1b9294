/*
 * Builds the tabbed info section of a Hong Kong stock page. When the "what" argument is true, it
 * loads news categories through StockNewsRepository. The loaded categories are stored in itb, and
 * their names go to createCategory on the handler. createCategory appends fixed profile and
 * finance tabs, reads the stock from the arguments and builds one fragment per tab in the same
 * order. Those fragments then go to an AutoFitViewPager through MarketAdapter. On an error or an
 * empty result, only the two fixed tabs are passed in, but the list fragments are still built from
 * whatever itb holds.
 */
package com.telrerel.yxg.view.fragment.market.quotation.hk;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.telrerel.yxg.callback.ListLoadCallback;
import com.telrerel.yxg.callback.TouchInterceptor;
import com.telrerel.yxg.stock.detail.StockNewsRepository;
import com.telrerel.yxg.module.bean.BaseStock;
import com.telrerel.yxg.module.bean.Finance;
import com.telrerel.yxg.module.bean.InfoTitlesBean;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.AppUtil;
import com.telrerel.yxg.utils.market.UIUtils;
import com.telrerel.yxg.view.adapter.market.quotation.MarketAdapter;
import com.telrerel.yxg.view.fragment.market.quotation.DzBaseFragment;
import com.telrerel.yxg.view.fragment.market.quotation.FinanceStockFragment;
import com.telrerel.yxg.view.widget.market.AutoFitViewPager;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class HKStockInfoFragment extends DzBaseFragment implements FinanceStockFragment.FinanceUpdateListener {
    private Fragment[] fragments;
    private View mNotSubscribeLayout;
    private TextView mSubscribeView;
    private BaseStock stock;
    private TabLayout tabLayout;
    private String[] tabTitles;
    private AutoFitViewPager viewPager;
    /**
     * Categories from the latest successful load. initFragments builds one list fragment per
     * entry, so the entry order must match the leading tab titles.
     */
    private List<InfoTitlesBean> itb = new ArrayList();

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_hk_stock_info;
    }

    @Override
    public void onFinanceUpdate(Finance finance) {
    }


    @Override
    protected void initLayout(View view) {
        this.tabLayout = (TabLayout) view.findViewById(R.id.tl_top);
        this.viewPager = (AutoFitViewPager) view.findViewById(R.id.vp);
        this.mNotSubscribeLayout = view.findViewById(R.id.layout_not_subscribe);
        this.mSubscribeView = (TextView) view.findViewById(R.id.tv_subscribe_info);
        // A two-part styled text: a grey prompt followed by an underlined link in the theme
        // colour.
        this.mSubscribeView.setText(UIUtils.fromHtml("<font color=#3E3E3E>" + getString(R.string.not_subscribe) + "</font><font color=" + getString(R.color.color_main_theme) + "><u>" + getString(R.string.subscribe_now) + "</u></font>"));
        this.mSubscribeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view2) {
                // The click is only reported to analytics.
                SensorsDataAutoTrackHelper.trackViewOnClick(view2);
            }
        });
        this.viewPager.setTouchEventInterceptor(new TouchInterceptor() {
            @Override
            public boolean onInterceptTouch(MotionEvent motionEvent) {
                // Every touch the pager checks sends three local broadcasts, one each for the
                // outer ViewPager, ScrollView and SwipeRefresh.
                AppUtil.sendLocalBroadcast(HKStockInfoFragment.this.getContext(), "Allow ViewPager Intercept");
                AppUtil.sendLocalBroadcast(HKStockInfoFragment.this.getContext(), "Allow ScrollView Intercept");
                AppUtil.sendLocalBroadcast(HKStockInfoFragment.this.getContext(), "Allow SwipeRefresh Intercept");
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        // Assumes the arguments exist. createFragment only stores "object", so tabs load only if a
        // caller also sets "what" to true.
        if (getArguments().getBoolean("what", false)) {
            requestTabTitle();
        }
    }

    public void requestTabTitle() {
        new StockNewsRepository(this).loadCategories(new ListLoadCallback<InfoTitlesBean>() {
            @Override
            public void onUpdateError(int code, String message) {
                // Tab building is posted to the handler rather than run inside the callback. The
                // empty list has room for the two fixed tabs.
                HKStockInfoFragment.this.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        HKStockInfoFragment.this.createCategory(new ArrayList(2));
                    }
                });
            }

            @Override
            public void onUpdateDataList(List<InfoTitlesBean> list, int code, String message) {
                // itb is replaced before the post, so initFragments later sees the same categories
                // as the titles built here.
                HKStockInfoFragment.this.itb.clear();
                HKStockInfoFragment.this.itb.addAll(list);
                // two extra slots for the profile and finance tabs
                final ArrayList arrayList = new ArrayList(list.size() + 2);
                for (InfoTitlesBean infoTitlesBean : list) {
                    arrayList.add(infoTitlesBean.name);
                }
                HKStockInfoFragment.this.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        HKStockInfoFragment.this.createCategory(arrayList);
                    }
                });
            }

            @Override
            public void onUpdateEmptyList(String message) {
                HKStockInfoFragment.this.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        HKStockInfoFragment.this.createCategory(new ArrayList(2));
                    }
                });
            }
        });
    }

    private void createCategory(List<String> list) {
        // The callback can arrive after the fragment is detached, and the steps below need its
        // resources and child fragment manager.
        if (isAdded()) {
            // The order matters: the titles feed the tabs, the stock must be read before
            // initFragments uses its code and market, and the pager needs the fragments. For
            // example, three categories give five titles and five fragments.
            list.add(getResources().getString(R.string.info_tab_hk_profile));
            list.add(getResources().getString(R.string.info_tab_hk_finance));
            this.tabTitles = list.toArray(new String[list.size()]);
            setTabLayout();
            getArgumentData();
            initFragments();
            setViewPager();
        }
    }

    private void initFragments() {
        this.viewPager.setVisibility(View.VISIBLE);
        this.mNotSubscribeLayout.setVisibility(View.GONE);
        // The finance fragment is created first but appended last, to line up with the last tab
        // title.
        FinanceStockFragment createFragment = FinanceStockFragment.createFragment(this.stock.marketId, this.stock.code);
        ArrayList arrayList = new ArrayList();
        for (InfoTitlesBean infoTitlesBean : this.itb) {
            arrayList.add(HKStockInfoListFragment.createFragment(this.stock.code, this.stock.name, infoTitlesBean.id, this.stock.marketId));
        }
        arrayList.add(ProfileStockFragment.createFragment(this.stock.code));
        arrayList.add(createFragment);
        // This limit is overwritten by setViewPager with the full page count.
        this.viewPager.setOffscreenPageLimit(2);
        this.fragments = (Fragment[]) arrayList.toArray(new Fragment[arrayList.size()]);
    }

    private void getArgumentData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // The stock is stored under "object" by createFragment.
            this.stock = (BaseStock) arguments.getSerializable("object");
        } else {
            this.stock = new BaseStock();
        }
    }

    private void setTabLayout() {
        // The tabs are added by hand first and then linked to the pager.
        for (String title : this.tabTitles) {
            TabLayout tabLayout = this.tabLayout;
            tabLayout.addTab(tabLayout.newTab().setText(title));
        }
        this.tabLayout.setupWithViewPager(this.viewPager);
    }

    private void setViewPager() {
        this.viewPager.setAdapter(new MarketAdapter(getChildFragmentManager(), java.util.Arrays.asList(this.fragments), this.tabTitles));
        // Blocks focus for the pages' child views.
        this.viewPager.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // Keeps every page in memory, so switching tabs does not rebuild the category lists.
        this.viewPager.setOffscreenPageLimit(this.fragments.length);
        this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }
        });
    }



    /**
     * Only the stock goes into the arguments; "what" is left unset.
     */
    public static HKStockInfoFragment createFragment(BaseStock baseStock) {
        HKStockInfoFragment hKStockInfoFragment = new HKStockInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("object", baseStock);
        hKStockInfoFragment.setArguments(bundle);
        return hKStockInfoFragment;
    }
}
