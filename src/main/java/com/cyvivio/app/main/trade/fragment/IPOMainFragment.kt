/*
 * Builds the IPO centre screen: a strip of tabs, one per title in a string array and each of equal
 * width, above a ViewPager holding three child fragments. Tab clicks and page swipes both go
 * through setCurrentItem. It recolours and resizes every tab, toggles its highlight bar, tells
 * each child fragment whether it is shown or hidden, and moves the pager. initLayout must run
 * createCategory before initFragments, because tab width and pager titles both read mCategories,
 * and setCurrentItem expects one fragment for each tab.
 */
package com.cyvivio.app.main.trade.fragment

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.drawable.ShapeDrawable
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.telrerel.lib_common.config.AppContextHolder
import com.telrerel.lib_common.util.strings.CollectionUtils
import com.telrerel.yxg.AppResourceIds.ViewIds
import com.telrerel.yxg.prod.R
import com.telrerel.yxg.tracking.ViewClickTracker
import com.telrerel.yxg.view.fragment.market.quotation.DzBaseFragment
import com.telrerel.yxg.view.trade.adapter.TradePageAdapter
import com.telrerel.yxg.view.trade.fragment.IOPTobelistedFragment
import com.telrerel.yxg.view.trade.fragment.IPOPurchaseFragment
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * @description  新股中心
 */
class IPOMainFragment : DzBaseFragment() {

    /**
     * Tab titles, null until createCategory loads them; categoryWith and the pager adapter both
     * read them.
     */
    private var mCategories: Array<String>? = null
    /**
     * GRAY and RED are resolved from the application context when the fragment is constructed, so
     * they do not need an attached activity.
     */
    private val GRAY = ContextCompat.getColor(AppContextHolder.getAppContext(), R.color.color_assist_text)
    private val RED = ContextCompat.getColor(AppContextHolder.getAppContext(), R.color.color_main_theme)
    private var selectedColor = Color.WHITE
    private var mFragments = ArrayList<Fragment>()

    override fun getLayoutResource(): Int {
        return R.layout.fragment_ipo_page
    }

    override fun initData() {}

    /**
     * The listener is attached before the adapter exists, so every later page change, whether from
     * a swipe or from setCurrentItem, is routed back to setCurrentItem.
     */
    override fun initLayout(view: View) {
        (requireView().findViewById<View>(ViewIds.viewPager) as ViewPager)
            .addOnPageChangeListener(PageChangeListener())
        // Must come before initFragments, because the adapter takes mCategories as its page
        // titles.
        createCategory()
        initFragments()
    }

    private fun createCategory() {
        (requireView().findViewById<View>(ViewIds.categoryContainer) as LinearLayout).removeAllViews()
        selectedColor = ContextCompat.getColor(AppContextHolder.getAppContext(), R.color.color_main_theme)
        // Loaded before the params below are built, because categoryWith divides by the size of
        // this array.
        mCategories = resources.getStringArray(R.array.trade_ipo_tabs)
        // Each tab gets the screen width divided by the tab count, so that all tabs fit without
        // scrolling; for example, 1080 px over 3 tabs gives 360 px per tab.
        val params = LinearLayout.LayoutParams(categoryWith, LinearLayout.LayoutParams.MATCH_PARENT)
        val inflater = LayoutInflater.from(activity)
        if (!CollectionUtils.isEmpty(mCategories)) {
            // Reports the first tab as clicked during setup, matching its default selected state;
            // this happens only when the title array is not empty.
            ViewClickTracker.getInstance().trackViewClick(
                (requireView().findViewById<View>(ViewIds.categoryScrollView) as HorizontalScrollView),
                "新股中心-" + mCategories!![0],
                mCategories!![0]
            )
        }
        val categories = mCategories
        if (categories != null) {
            var index = 0
            for (category in categories) {
                // Inflated with no parent, then given the shared params before it is added to the
                // container.
                val layout = inflater.inflate(R.layout.trade_item_category, null) as LinearLayout
                layout.gravity = Gravity.CENTER
                layout.layoutParams = params
                (requireView().findViewById<View>(ViewIds.categoryContainer) as LinearLayout).addView(layout)
                val category_text = layout.findViewById<TextView>(R.id.category_text)
                val height_light_bar = layout.findViewById<TextView>(R.id.height_light_bar)
                // 渐变颜色
                val startColor = ContextCompat.getColor(AppContextHolder.getAppContext(), R.color.color_gradual_start)
                val endColor = ContextCompat.getColor(AppContextHolder.getAppContext(), R.color.color_gradual_end)
                // Horizontal shader across one tab width; both stops are RED, so the highlight bar
                // is drawn in one theme colour.
                val mLinearGradient = LinearGradient(
                    0f,
                    0f,
                    categoryWith.toFloat(),
                    0f,
                    intArrayOf(RED, RED),
                    floatArrayOf(0f, 1f),
                    Shader.TileMode.CLAMP
                )
                val mShapeDrawable = ShapeDrawable()
                mShapeDrawable.paint.shader = mLinearGradient
                height_light_bar.setBackground(mShapeDrawable)
                category_text.text = category
                category_text.setTextColor(GRAY)
                // Only the first tab starts highlighted; text size is not set here, and
                // setCurrentItem later applies 16sp or 14sp.
                if (index == 0) {
                    category_text.setTextColor(RED)
                    height_light_bar.visibility = View.VISIBLE
                }
                // Copied into a val so that each click listener keeps its own tab index.
                val position = index
                category_text.setOnClickListener(View.OnClickListener { v ->
                    ViewClickTracker.getInstance().trackViewClick(
                        v,
                        "新股中心-" + mCategories!![position],
                        mCategories!![position]
                    )
                    // Restyles every tab and moves the pager; the resulting page change calls
                    // setCurrentItem again with the same index.
                    setCurrentItem(position)
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                })
                ++index
            }
        }
    }

    /**
     * Selects tab currentWhich. The selected tab becomes red at 16sp with its bar visible, and its
     * fragment gets onFragmentShown. Every other tab becomes gray at 14sp with its bar invisible,
     * and its fragment gets onFragmentHidden. The pager item is set last. Child i is paired with
     * mFragments[i], so there must be at least as many fragments as tabs. With no tabs nothing
     * happens, not even the pager move.
     */
    private fun setCurrentItem(currentWhich: Int) {
        val childCount = (requireView().findViewById<View>(ViewIds.categoryContainer) as LinearLayout).childCount
        if (childCount > 0) {
            for (i in 0 until childCount) {
                val view = (requireView().findViewById<View>(ViewIds.categoryContainer) as LinearLayout).getChildAt(i)
                val category_text = view.findViewById<TextView>(R.id.category_text)
                val height_light_bar = view.findViewById<TextView>(R.id.height_light_bar)
                // The cast requires every page to be a DzBaseFragment so that it can be told about
                // its visibility.
                val dzBaseFragment = mFragments[i] as DzBaseFragment
                if (currentWhich == i) {
                    category_text.setTextColor(RED)
                    category_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                    height_light_bar.visibility = View.VISIBLE
                    dzBaseFragment.onFragmentShown()
                } else {
                    Color.parseColor("#A3A3A3")
                    category_text.setTextColor(GRAY)
                    category_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                    height_light_bar.visibility = View.INVISIBLE
                    dzBaseFragment.onFragmentHidden()
                }
            }
            (requireView().findViewById<View>(ViewIds.viewPager) as ViewPager).currentItem = currentWhich
        }
    }

    /**
     * Screen width in pixels divided by the number of titles; it uses activity!! and
     * mCategories!!, so it is valid only while attached and after the titles are loaded.
     */
    private val categoryWith: Int
        get() {
            //获取手机宽度
            val outMetrics = DisplayMetrics()
            val wm = activity!!.windowManager
            wm.defaultDisplay.getMetrics(outMetrics)
            val widthPixels = outMetrics.widthPixels
            return widthPixels / mCategories!!.size
        }

    /**
     * Sends swipes to setCurrentItem so that tab styling and fragment visibility follow the pager.
     */
    inner class PageChangeListener : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            setCurrentItem(position)
        }
    }

    /**
     * Fragment order is page order and must line up with the titles in trade_ipo_tabs, because tab
     * i selects page i.
     */
    private fun initFragments() {
        mFragments.clear()
        mFragments.add(IPOPurchaseFragment())
        mFragments.add(IOPTobelistedFragment())
        // The third page comes from IPOListFragment's getInstance with the argument 2.
        mFragments.add(IPOListFragment().getInstance(2))
        // An offscreen page limit equal to the page count keeps all three pages alive. The delayed
        // selection of tab 0 runs after 300 ms, and only if this fragment's view still exists; it
        // gives the first page its onFragmentShown call.
        val pagerAdapter = TradePageAdapter(childFragmentManager, mFragments, mCategories)
        (requireView().findViewById<View>(ViewIds.viewPager) as ViewPager).offscreenPageLimit = mFragments.size
        (requireView().findViewById<View>(ViewIds.viewPager) as ViewPager).adapter = pagerAdapter
        (requireView().findViewById<View>(ViewIds.viewPager) as ViewPager).postDelayed(
            { if (view != null) setCurrentItem(0) }, 300
        )
    }

    /**
     * Empty overrides: this container does nothing itself when shown or hidden.
     */
    override fun onFragmentShown(isFirstShown: Boolean) {

    }


    override fun onFragmentHidden(hiddenCount: Boolean) {

    }

}
