/*
 * Collects a reason for closing the account from a tag grid built from account_titles, plus an
 * optional free-text note of up to 300 characters. The submit button depends only on a tag being
 * chosen: the tag callback calls updateSubmitStatus, and the text watcher only updates the counter
 * and trims overflow. A click hides the keyboard, checks the selection again, records the click
 * and hands the reason and note to DestroyAccountConfirmActivity.startBindPhone. Nothing is sent
 * from this screen.
 */
package com.telrerel.yxg.view.activities.person

import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.telrerel.lib_common.ui.titlebar.ZyTitleBar
import com.telrerel.lib_common.util.android.KeyboardUtils
import com.telrerel.lib_common.util.android.ToastUtils
import com.telrerel.lib_common.util.strings.StringUtils2
import com.telrerel.lib_common.view.activity.BaseActivity
import com.telrerel.yxg.AppResourceIds
import com.telrerel.yxg.account.viewmodel.ComplaintViewModel
import com.telrerel.yxg.databinding.DestroyAccountBinding
import com.telrerel.yxg.prod.R
import com.telrerel.yxg.tracking.ViewClickTracker
import com.telrerel.yxg.view.adapter.person.PersonTagAdapter
import com.telrerel.yxg.view.widget.decoration.GridSpacingItemDecoration2

/**
 * 注销账户
 */
class DestroyAccountActivity : BaseActivity<DestroyAccountBinding>() {

    /**
     * The adapter's selection callback is what sets selectType and refreshes the button.
     */
    private var mComplaintAdapter: PersonTagAdapter? = null
    private var mComplaintModel: ComplaintViewModel? = null
    /**
     * Added to the field length in the counter text; nothing in this class changes it from 0.
     */
    private var num = 0
    /**
     * The only input the submit button depends on; null or empty keeps it disabled.
     */
    private var selectType: String? = null

    private var mTitles = arrayOf<String>()
    private val mMaxNum = 300

    /**
     * updateSubmitStatus runs right after the grid is built, so the button starts disabled until a
     * reason is picked.
     */
    override fun initView(binding: DestroyAccountBinding) {
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        findViewById<ZyTitleBar>(AppResourceIds.id.title_bar)?.setLeftImage(R.mipmap.ic_back)?.setMiddleTitle(resources.getString(R.string.str_account_title))
            ?.setLeftClickListener {
                finish()
            }

        initRecyclerView()
        updateSubmitStatus()
        updateUI()
        initData()
    }

    private fun updateUI() {

        // Colors the last character of this single label red; the label must be non-empty or the
        // span start is -1 and setSpan throws.
        val titleString: SpannableString = SpannableString(findViewById<TextView>(AppResourceIds.id.tv_tian_jia_label)?.getText())
        titleString.setSpan(ForegroundColorSpan(ContextCompat.getColor(this, R.color.bg_red)),
            titleString.length - 1, titleString.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        findViewById<TextView>(AppResourceIds.id.tv_tian_jia_label)?.setText(titleString)

        // Keeps the counter and the overflow trim in sync with the note; unlike the complaint
        // screen it never changes the button state.
        findViewById<EditText>(AppResourceIds.id.et_complaint_input_content)?.addTextChangedListener(object :
            TextWatcher {
            private var lastText: CharSequence? = null
            private var selStart = 0
            private var selEnd = 0
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                lastText = s
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(editable: Editable) {
                // With num at 0, a 120-character note shows "120/300".
                val inputCount = num + editable.length
                findViewById<TextView>(AppResourceIds.id.tv_input_num)?.text = "$inputCount/$mMaxNum"
                selStart = findViewById<EditText>(AppResourceIds.id.et_complaint_input_content)!!.selectionStart
                selEnd = findViewById<EditText>(AppResourceIds.id.et_complaint_input_content)!!.selectionEnd
                // Red only at exactly 300 characters, the assist color otherwise.
                if (lastText!!.length == mMaxNum) {
                    findViewById<TextView>(AppResourceIds.id.tv_input_num)?.setTextColor(resources.getColor(R.color.color_red))
                } else {
                    findViewById<TextView>(AppResourceIds.id.tv_input_num)?.setTextColor(resources.getColor(R.color.color_assist))
                }

                // Past the limit, removes from one before the selection start up to the selection
                // end and puts the text back. setText fires this watcher again, and that nested
                // pass sees the shorter text.
                if (lastText!!.length > mMaxNum) {
                    editable.delete(selStart - 1, selEnd)
                    val tempSelection = selEnd
                    findViewById<EditText>(AppResourceIds.id.et_complaint_input_content)!!.setText(editable)
                    findViewById<EditText>(AppResourceIds.id.et_complaint_input_content)!!.setSelection(tempSelection)
                    ToastUtils.showToast("最多输入${mMaxNum}字")
                }

            }
        })
    }


    /**
     * Same grid setup as the complaint screen, but the tags come from the account_titles array.
     */
    private fun initRecyclerView() {
        // 初始化Adapter
        mTitles = resources.getStringArray(R.array.account_titles)
        mComplaintAdapter = PersonTagAdapter(this, mTitles)
        findViewById<RecyclerView>(AppResourceIds.id.rv_content)?.setLayoutManager(GridLayoutManager(this, 2))
        findViewById<RecyclerView>(AppResourceIds.id.rv_content)?.addItemDecoration(GridSpacingItemDecoration2())
        findViewById<RecyclerView>(AppResourceIds.id.rv_content)?.setAdapter(mComplaintAdapter)
        mComplaintAdapter?.setOnTagSelectedListener(object :
            PersonTagAdapter.OnTagSelectedListener {
            override fun onTagSelected(selectedPosition: Int, titles: Array<String>?) {
                // A null titles array leaves selectType null, which disables the button on the
                // next line.
                selectType = titles?.get(selectedPosition)
                updateSubmitStatus()
            }
        })
    }

    // 更新提交按钮状态
    private fun updateSubmitStatus() {
        // The note is not checked here, so a chosen reason alone enables submit.
        if (StringUtils2.isEmpty(selectType)) {
            findViewById<MaterialButton>(AppResourceIds.id.btn_submit)?.isEnabled = false
            findViewById<MaterialButton>(AppResourceIds.id.btn_submit)?.setBackgroundColor(
                resources.getColor(R.color.color_unable_bg)
            )
            findViewById<MaterialButton>(AppResourceIds.id.btn_submit)?.setTextColor(
                resources.getColor(R.color.alp_40_white)
            )
        } else {
            findViewById<MaterialButton>(AppResourceIds.id.btn_submit)?.isEnabled = true
            findViewById<MaterialButton>(AppResourceIds.id.btn_submit)?.setBackgroundColor(
                resources.getColor(R.color.color_main_theme)
            )
            findViewById<MaterialButton>(AppResourceIds.id.btn_submit)?.setTextColor(
                resources.getColor(R.color.white)
            )
        }
    }

    private fun initData() {
        // Repeats the selection check, since the handler can run whatever state the button is
        // drawn in, and shows a toast if no reason is chosen.
        findViewById<MaterialButton>(AppResourceIds.id.btn_submit)?.setOnClickListener {
            KeyboardUtils.hideSoftInput3(this@DestroyAccountActivity)
            if (StringUtils2.isEmpty(selectType)) {
                ToastUtils.showToast("请选择您要投诉的类型")
                return@setOnClickListener
            }

            ViewClickTracker.getInstance().trackViewClick(it, resources.getString(R.string.str_account_title), "提交注销申请")
            // Passes selectType and the note text, which may be empty, to the confirmation screen.
            DestroyAccountConfirmActivity.startBindPhone(
                this@DestroyAccountActivity,
                selectType,
                findViewById<EditText>(AppResourceIds.id.et_complaint_input_content)?.text.toString()
            )
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_destroy_account
    }
}
