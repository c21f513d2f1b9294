/*
 * Lets a RecyclerView grow with its content up to a height ceiling, after which it stays at that
 * height.
 */
package com.telrerel.yxg.view.widget.recyclerview

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.telrerel.yxg.AppResourceIds

class MaxRecyclerView : RecyclerView {
    /**
     * Int.MAX_VALUE means no cap until the layout attribute or setMaxHeight sets one.
     */
    private var maxHeight = Int.MAX_VALUE

    constructor(context: Context) : super(context) {}
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initAttributes(context, attrs)
    }

    private fun initAttributes(context: Context, attrs: AttributeSet?) {
        val a = context.obtainStyledAttributes(attrs, AppResourceIds.styleable.MaxRecyclerView)
        maxHeight = a.getLayoutDimension(0, maxHeight)
        a.recycle()
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        super.onMeasure(widthSpec, heightSpec)
        val height = measuredHeight
        // Runs after the normal measure, so content measuring 800px against a 500px cap ends at
        // 500px with the width kept.
        if (height > maxHeight) {
            setMeasuredDimension(measuredWidth, maxHeight)
        }
    }

    /**
     * Does not request layout, so the new cap applies from the next measure pass.
     */
    fun setMaxHeight(maxHeight: Int) {
        this.maxHeight = maxHeight
    }
}
