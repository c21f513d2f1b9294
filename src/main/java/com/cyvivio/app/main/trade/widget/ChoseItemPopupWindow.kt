/*
 * Shows a generic drop-down list in a PopupWindow, and subclasses build each row's view through
 * createItemView(item, position). The layout is inflated once at construction, and setItemList
 * stores the data. Each call to showPopWindow records the current selection and callback, rebuilds
 * every row and creates a new PopupWindow under the anchor. Clicking a row dismisses the window,
 * calls the callback, then stores the item as selectText. A dismiss listener is attached only to
 * windows created after it is set.
 */
package com.cyvivio.app.main.trade.widget

import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import com.telrerel.yxg.R
import com.telrerel.yxg.utils.market.UIUtils

abstract class ChoseItemPopupWindow<T>(val context: Context) {

    private val itemList = mutableListOf<T>()
    private var mPopupWindow: PopupWindow? = null

    private var onDismissListener: PopupWindow.OnDismissListener? = null
    private var mPopupView: View? = null

    private var linearLayout: LinearLayout? = null
    private var headerLayout: LinearLayout? = null
    private var mScrollView: View? = null

    var selectText: T? = null
        private set

    private var callback: OnItemSelectedCallback<T>? = null

    init {
        initPopView()
    }

    private fun initPopView() {
        mPopupView =
            View.inflate(context, R.layout.pop_list_layout, null)
        linearLayout = mPopupView!!.findViewById(R.id.pop_content_id)
        headerLayout = mPopupView!!.findViewById(R.id.ll_list_head)
        mScrollView = mPopupView!!.findViewById(R.id.sv_pop_list)
    }

    fun setItemList(data: List<T>) {
        itemList.clear()
        itemList.addAll(data)
        val layoutParams = mScrollView!!.layoutParams
        // With more than 6 items the scroll view height is set to getWindowHeight, which returns
        // 180dp in that case, so the list scrolls; with 6 or fewer items the existing height is
        // kept.
        if (itemList.size > 6) {
            layoutParams.height = getWindowHeight()
            mScrollView!!.layoutParams = layoutParams
        }
    }

    /**
     * Shows the list below [view], with [text] as the current selection.
     */
    fun showPopWindow(
            view: View,
            text: T,
            callback: OnItemSelectedCallback<T>
    ) {
        this.selectText = text
        this.callback = callback
        initPopWindow(view)
    }

    private fun initPopWindow(itemView: View) {
        createItemView()
        // The width follows the anchor's measured width, and the 128dp height is replaced on API
        // 24 and later in showAsDropDown.
        mPopupWindow = PopupWindow(
            mPopupView,
            getItemWidth(itemView),
            UIUtils.dp2px(context, 128f)
        )
        // Being focusable and outside-touchable lets a tap outside the window dismiss it.
        mPopupWindow?.isOutsideTouchable = true
        mPopupWindow?.isFocusable = true
        mPopupWindow?.setOnDismissListener(onDismissListener)
        showAsDropDown(itemView)
    }

    val itemCount: Int
        get() = itemList.size

    abstract fun createItemView(itemText: T, position: Int): View

    open fun getWindowHeight(): Int {
        return if (itemList.size > 6) UIUtils.dp2px(context, 180f) else UIUtils.dp2px(
            context,
            128f
        )
    }

    open fun getItemWidth(itemView: View): Int {
        // This is 0 if the anchor has not been measured yet.
        return itemView.measuredWidth
    }

    open fun setOnDismissListener(listener: PopupWindow.OnDismissListener) {
        onDismissListener = listener
    }

    private fun showAsDropDown(anchor: View) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val rect = Rect()
            anchor.getGlobalVisibleRect(rect)
            // The window fills the space from the anchor's visible bottom to the screen bottom, so
            // with a 1920 px screen and a bottom at 600, the height is 1320.
            val h: Int = anchor.resources.displayMetrics.heightPixels - rect.bottom
            mPopupWindow?.height = h
            mPopupWindow?.showAsDropDown(anchor)
        } else {
            mPopupWindow?.showAsDropDown(anchor)
        }
    }

    /**
     * Rebuilds the item views and wires up their click handling.
     */
    private fun createItemView() {
        // Clearing first keeps repeated shows from adding duplicate rows.
        linearLayout!!.removeAllViews()
        for (i in 0 until itemList.size) {
            val item: T = this.itemList[i]
            createItemView(item, i).also {
                it.setOnClickListener {
                    mPopupWindow?.dismiss()
                    callback?.onItemClicked(it, item, i)
                    // The callback runs before this assignment, so during the callback selectText
                    // still holds the previous selection.
                    selectText=item
                }
                linearLayout!!.addView(it)
            }
        }
    }

    interface OnItemSelectedCallback<T> {
        fun onItemClicked(v: View, text: T, selectIndex: Int)
    }

    fun setHeaderText(leftText: String, rightText: String) {
        // When both texts are empty, the header's visibility is left unchanged.
        if (!TextUtils.isEmpty(leftText) || !TextUtils.isEmpty(rightText)) {
            headerLayout!!.visibility = View.VISIBLE
            val tvLeft = headerLayout!!.findViewById<TextView>(R.id.tv_left_head)
            val tvRight = headerLayout!!.findViewById<TextView>(R.id.tv_right_head)
            if (!TextUtils.isEmpty(leftText)) {
                tvLeft.visibility = View.VISIBLE
                tvLeft.text = leftText
            } else {
                tvLeft.visibility = View.GONE
            }
            if (!TextUtils.isEmpty(rightText)) {
                tvRight.visibility = View.VISIBLE
                tvRight.text = rightText
            } else {
                tvRight.visibility = View.GONE
            }
        }
    }
}
