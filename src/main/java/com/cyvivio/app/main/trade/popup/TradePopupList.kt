/*
 * A generic drop-down list shown in a PopupWindow under an anchor view, where subclasses build
 * each row's view through createItemView. setItems stores the data and resizes the scroll area.
 * show records the current selection and click callback, then fillItems rebuilds the rows and a
 * new PopupWindow is created and dropped below the anchor. A row click dismisses the popup,
 * notifies the callback and only then updates the selection. The layout is inflated once in init,
 * so setItems and setHeader can be called before show.
 */
package com.cyvivio.app.main.trade.popup

import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.telrerel.yxg.prod.R
import com.telrerel.yxg.utils.market.UIUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * 交易相关所用 -- 弹出列表
 */
abstract class TradePopupList<T>(val context: Context) {
    /**
     * The current data; rows are rebuilt from it on each show, not when it changes.
     */
    private val items = mutableListOf<T>()

    //列表项容器
    private var contentLayout: LinearLayout? = null
    private var popupView: View? = null
    /**
     * Replaced by a new window on every show.
     */
    private var popupWindow: PopupWindow? = null
    private var callback: ItemClickCallback<T>? = null
    private var headLayout: LinearLayout? = null
    private var selected: T? = null
    private var scrollView: View? = null
    private var dismissListener: PopupWindow.OnDismissListener? = null
    /**
     * The scroll area's inflated height, captured on the first setItems so it can be restored when
     * a later list is shorter.
     */
    private var scrollDefaultHeight: Int? = null

    init {
        initViews()
    }

    /**
     * 初始化弹窗布局
     */
    private fun initViews() {
        val view = View.inflate(context, R.layout.pop_list_layout, null)
        popupView = view
        contentLayout = view.findViewById(R.id.pop_content_id)
        headLayout = view.findViewById(R.id.ll_list_head)
        scrollView = view.findViewById(R.id.sv_pop_list)
    }

    /**
     * 添加内容
     */
    fun setItems(data: List<T>) {
        this.items.clear()
        this.items.addAll(data)

        val layoutParams = scrollView!!.layoutParams
        // Captured only once, before any change, so it keeps the inflated height.
        if (scrollDefaultHeight == null) scrollDefaultHeight = layoutParams.height
        // More than six items fixes the scroll area at getPopupHeight, which is 180dp by default;
        // for example, 8 items get 180dp, and a later list of 4 restores the captured height.
        if(items.size > 6) {
            layoutParams.height = getPopupHeight()
            scrollView!!.layoutParams = layoutParams
        } else if (layoutParams.height != scrollDefaultHeight) {
            layoutParams.height = scrollDefaultHeight!!
            scrollView!!.layoutParams = layoutParams
        }
    }

    /**
     * 显示
     */
    fun show(view: View, selected: T?, callback: ItemClickCallback<T>) {
        this.selected = selected
        this.callback = callback
        showPopup(view)
    }

    /**
     * 显示弹层
     */
    private fun showPopup(view: View) {
        fillItems()
        // The initial height is 128dp; on API 24 and above, showDropDown replaces it with the
        // space below the anchor.
        popupWindow = PopupWindow(popupView, getItemWidth(view), UIUtils.dp2px(context, 128f)).apply {
            isOutsideTouchable = true
        }
        popupWindow?.isFocusable = true
        popupWindow?.setOnDismissListener(dismissListener)
        showDropDown(view)
    }

    open fun getPopupHeight(): Int {
       // Subclasses can override this; setItems calls it only when there are more than six items.
       return if(items.size > 6) UIUtils.dp2px(context, 180f) else UIUtils.dp2px(context, 128f)
    }

    open fun getItemWidth(itemView: View): Int {
        // By default the popup is as wide as the anchor's measured width, so the anchor must
        // already have been measured.
        return itemView.measuredWidth
    }

    fun getSelected(): T? {
        return selected
    }

    /**
     * 下移
     */
    private fun showDropDown(anchorView: View) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val sHeight = anchorView.resources.displayMetrics.heightPixels
            val rect = Rect()
            anchorView.getGlobalVisibleRect(rect)
            // The space from the anchor's bottom to the screen's bottom; for example, a 2340 px
            // screen with the anchor bottom at 600 gives 1740 px.
            val popupHeight = sHeight - rect.bottom //计算控件可用高度
            popupWindow?.height = popupHeight
            popupWindow?.showAsDropDown(anchorView)
        } else {
            popupWindow?.showAsDropDown(anchorView)
        }
    }

    /**
     * 将items添加到布局中
     */
    private fun fillItems() {
        contentLayout!!.removeAllViews()
        val count = items.size
        for (index in 0 until count) {
            val item = items[index]
            val view = createItemView(item, index)
            // The order matters: the popup is dismissed and the callback runs before selected is
            // updated, so getSelected inside onItemClick still returns the previous choice.
            view.setOnClickListener { v ->
                popupWindow?.dismiss()
                callback?.onItemClick(v, item, index)
                selected = item
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            contentLayout!!.addView(view)
        }

    }

    /**
     * 设置表头
     */
    fun setHeader(leftText: String, rightText: String) {
        // When both texts are empty, the header keeps its layout-default visibility.
        if (TextUtils.isEmpty(leftText) && TextUtils.isEmpty(rightText))
            return

        headLayout!!.visibility = View.VISIBLE
        val leftView = headLayout!!.findViewById<TextView>(R.id.tv_left_head)
        val rightView = headLayout!!.findViewById<TextView>(R.id.tv_right_head)

        // Each side is shown only when it has text; otherwise it is removed with GONE.
        if (!TextUtils.isEmpty(leftText)) {
            leftView.visibility = View.VISIBLE
            leftView.text = leftText
        } else {
            leftView.visibility = View.GONE
        }
        if (!TextUtils.isEmpty(rightText)) {
            rightView.visibility = View.VISIBLE
            rightView.text = rightText
        } else {
            rightView.visibility = View.GONE
        }
    }

    /**
     * 创建item的View
     */
    abstract fun createItemView(item: T, position: Int): View

    /**
     * item点击回调
     */
    interface ItemClickCallback<T> {
        /**
         * Receives the clicked row's view, its item and its index in the list.
         */
        fun onItemClick(view: View, item: T, position: Int)
    }
}
