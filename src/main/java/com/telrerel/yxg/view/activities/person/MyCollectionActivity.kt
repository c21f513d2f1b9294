/*
 * Shows the user's saved collections as one tab per category. The tab list comes from
 * CollectionViewModel, and each LiveData emission rebuilds both the pager pages and the top
 * indicator. initView first sets up the immersive status bar and the title bar, then creates the
 * view model, asks it to load tabs and observes the result. initTab fills tabList and fragmentList
 * in matching order, so tab i's title and page i's fragment share an index. initViewPager and
 * initIndicator then bind both lists to the pager and to a MagicIndicator navigator, which
 * ViewPagerHelper keeps in step with the pager.
 */
package com.telrerel.yxg.view.activities.person

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.gyf.immersionbar.ImmersionBar
import com.telrerel.lib_common.ui.titlebar.ZyTitleBar
import com.telrerel.lib_common.util.strings.CollectionUtils
import com.telrerel.lib_common.view.activity.BaseActivity
import com.telrerel.yxg.AppResourceIds
import com.telrerel.yxg.account.viewmodel.CollectionViewModel
import com.telrerel.yxg.databinding.TitleIndicatorPagerBaseBinding
import com.telrerel.yxg.module.bean.CollectionTabBean
import com.telrerel.yxg.prod.R
import com.telrerel.yxg.view.adapter.mycollection.CollectionPagerAdapter
import com.telrerel.yxg.view.adapter.mycollection.CollectionTitleAdapter
import com.telrerel.lib_common.ui.viewpage.NoScrollViewPager
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppClick
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import com.obtato.zytg.view.fragment.person.collection.CollectionAllFragment
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

/**
 * 我的收藏
 */
@SensorsDataIgnoreTrackAppClick
@SensorsDataIgnoreTrackAppViewScreen
class MyCollectionActivity : BaseActivity<TitleIndicatorPagerBaseBinding>() {
    /**
     * Pages of the pager, one per tab and in the same order as tabList. The list is cleared and
     * refilled on each tab emission.
     */
    private var fragmentList: MutableList<Fragment> = ArrayList()
    private val tabList: MutableList<String> = ArrayList()
    private var collectionPagerAdapter: CollectionPagerAdapter<Fragment>? = null
    /**
     * Obtained with the activity as its owner, so the same instance survives configuration changes
     * while the activity is alive.
     */
    private var mMyCollectionModel: CollectionViewModel? = null
    private var commonNavigator: CommonNavigator? = null
    var article_id:String = ""

    override fun initView(binding: TitleIndicatorPagerBaseBinding) {
        initTitleBar()
        initData()
    }

    fun initTitleBar() {
        // The title bar is handed to ImmersionBar so it is laid out below the status bar, and
        // status bar text and navigation icons are drawn dark.
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .navigationBarDarkIcon(true)
            .titleBar(findViewById<ZyTitleBar>(AppResourceIds.ViewIds.titleBar))
            .init()
        // Unlike the other lookups this one uses !!, so the layout must contain the title bar id.
        findViewById<ZyTitleBar>(AppResourceIds.ViewIds.titleBar)!!.setLeftImage(R.mipmap.ic_back).setLeftClickListener { view ->
            finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }.setMiddleTitle(getString(R.string.str_collection))

    }

    private fun initData() {
        mMyCollectionModel = ViewModelProvider(this)[CollectionViewModel::class.java]
        initObserver()
    }

    private fun initObserver() {
        // Loading is requested before observing. LiveData gives a newly active observer its latest
        // value, so a result set before observe is still delivered.
        mMyCollectionModel?.loadTabs(this)
        mMyCollectionModel?.tabLiveData?.observe(this) { bean: CollectionTabBean ->
            initTab(
                bean
            )
        }
    }

    private fun initTab(bean: CollectionTabBean) {
        // Both lists are cleared first, so a repeated emission replaces the tabs instead of
        // appending to them.
        fragmentList.clear()
        tabList.clear()
        // An empty data list leaves both lists empty, which gives a pager with no pages.
        if (!CollectionUtils.isEmpty(bean.data)) {
            for (data: CollectionTabBean.Data in bean.data) {
                tabList.add(data.name)
                fragmentList.add(CollectionAllFragment(data.code,data.name,this))
            }
        }
        initViewPager()
        //顶部标题
        val collection: String = getString(R.string.str_collection)
        initIndicator(collection)
    }

    private fun initViewPager() {
        collectionPagerAdapter = CollectionPagerAdapter(
            supportFragmentManager,
            fragmentList
        )
        findViewById<NoScrollViewPager>(AppResourceIds.ViewIds.viewPager)?.adapter = collectionPagerAdapter
        // Keeps every other page alive. With 4 tabs the limit is 3, so all 4 fragments stay
        // created. With 0 or 1 tab the value is below 1, and ViewPager raises it to its default of
        // 1.
        findViewById<NoScrollViewPager>(AppResourceIds.ViewIds.viewPager)?.offscreenPageLimit = fragmentList.size - 1
        findViewById<NoScrollViewPager>(AppResourceIds.ViewIds.viewPager)?.addOnPageChangeListener(pageChangeListener)
    }

    private fun initIndicator(title: String) {
        commonNavigator = CommonNavigator(this)
        // With adjust mode off, tabs keep their own width and scroll sideways instead of being
        // stretched to fill the indicator.
        commonNavigator?.isAdjustMode = false
        val commonNavigatorAdapter = CollectionTitleAdapter(tabList, findViewById<NoScrollViewPager>(AppResourceIds.ViewIds.viewPager), title)
        commonNavigator?.adapter = commonNavigatorAdapter
        findViewById<MagicIndicator>(AppResourceIds.ViewIds.indicator)!!.navigator = commonNavigator
        // Forwards the pager's scroll and selection events to the indicator, so the highlighted
        // tab follows the visible page.
        ViewPagerHelper.bind(findViewById(AppResourceIds.ViewIds.indicator), findViewById(AppResourceIds.ViewIds.viewPager))
        if (!CollectionUtils.isEmpty(tabList)) pageChangeListener.onPageSelected(0)
    }

    private val pageChangeListener: ViewPager.OnPageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
        override fun onPageSelected(position: Int) {}
        override fun onPageScrollStateChanged(state: Int) {}
    }

    override fun getLayoutId() = R.layout.activity_my_collection
}
