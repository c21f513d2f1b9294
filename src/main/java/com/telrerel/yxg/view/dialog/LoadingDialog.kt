/*
 * A dialog that shows a fixed loading layout; showLoading sets its optional text and cancel
 * behavior, then shows it.
 */
package com.telrerel.yxg.view.dialog

import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.telrerel.yxg.prod.R

class LoadingDialog(context: Context, theme: Int)
    : Dialog(context, theme) {
    init {
        setContentView(R.layout.ios_dialog_view)
    }
    /**
     * 自定义loading，指定loading显示的文本内容、是否可以取消
     *
     * @param message           文本内容
     * @param canCancel         是否可以取消
     */
    fun showLoading(message: CharSequence, canCancel: Boolean) {
        val textView = findViewById<TextView>(R.id.loading_tv)!!
        // An empty message hides the text view with GONE, so it takes no space.
        if (TextUtils.isEmpty(message)) {
            textView.visibility = View.GONE
        } else {
            textView.visibility = View.VISIBLE
            textView.text = message
        }
        // One flag governs both outside touches and the back key.
        setCanceledOnTouchOutside(canCancel)
        setCancelable(canCancel)
        show()
    }
}
