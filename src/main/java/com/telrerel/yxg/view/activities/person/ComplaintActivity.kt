/*
 * Lets the user file a complaint by picking one type from a two-column tag grid and writing a
 * description of up to 300 characters. Picking a tag sets selectType and typing fires a text
 * watcher; both call updateSubmitStatus, which enables the submit button only when a type is
 * chosen and the text is non-empty. A click checks both again and passes the type, the text and
 * two intent extras to ComplaintViewModel.submitComplaint. The view model's LiveData reports the
 * result, and a result of 1 closes the screen. A keyboard listener scrolls the root layout so the
 * character counter stays above the keyboard.
 */
package com.telrerel.yxg.view.activities.person

import android.graphics.Rect
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.WindowManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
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
import com.telrerel.yxg.databinding.ComplaintBinding
import com.telrerel.yxg.module.bean.ComplaintBean
import com.telrerel.yxg.prod.R
import com.telrerel.yxg.tracking.ViewClickTracker
import com.telrerel.yxg.utils.KeyboardStateObserver
import com.telrerel.yxg.view.adapter.person.PersonTagAdapter
import com.telrerel.yxg.view.widget.decoration.GridSpacingItemDecoration2

/**
 * 投诉
 */
class ComplaintActivity : BaseActivity<ComplaintBinding>() {

    /**
     * Built in initRecyclerView from the complaint_titles array; its selection callback is the
     * only writer of selectType.
     */
    private var mComplaintAdapter: PersonTagAdapter? = null
    private var mComplaintModel: ComplaintViewModel? = null
    /**
     * Added to the field length when the counter text is built; nothing in this class changes it
     * from 0.
     */
    private var num = 0
    /**
     * Stays null until a tag is picked, and while it is null or empty the submit button stays
     * disabled.
     */
    private var selectType: String? = null
    /**
     * Intent extra keys that initData reads into source_content and source_id.
     */
    private val messageContent = "from_source_content"
    private val messageId = "from_source_id"

    /**
     * Stay empty until initData copies the intent extras in, and are passed unchanged to
     * submitComplaint.
     */
    private var source_content = ""
    private var source_id = ""

    private var mTitles = arrayOf<String>()
    /**
     * Character limit used both for the counter text and for the overflow trim in the watcher.
     */
    private val mMaxNum = 300

    /**
     * updateSubmitStatus runs before updateUI attaches the text watcher, so the button starts
     * disabled without waiting for a first edit. initData runs last and registers the result
     * observer and the click handler.
     */
    override fun initView(binding: ComplaintBinding) {

        title = "投诉详情"
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        findViewById<ZyTitleBar>(AppResourceIds.id.title_bar)?.setLeftImage(R.mipmap.ic_back)?.setMiddleTitle("投诉")
            ?.setLeftClickListener {
                finish()
            }

        initRecyclerView()
        updateSubmitStatus()
        updateUI()
        initData()
    }

    private fun updateUI() {
        // Colors only the final character of the label red, so the label text must be non-empty;
        // otherwise the span start becomes -1 and setSpan throws.
        val titleString: SpannableString = SpannableString(findViewById<TextView>(AppResourceIds.id.tv_tian_jia_label)?.getText())
        titleString.setSpan(ForegroundColorSpan(ContextCompat.getColor(this, R.color.bg_red)),
            titleString.length - 1, titleString.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        findViewById<TextView>(AppResourceIds.id.tv_tian_jia_label)?.setText(titleString)


        val createString: SpannableString = SpannableString(findViewById<TextView>(AppResourceIds.id.tv_shuo_ming)?.getText())
        createString.setSpan(ForegroundColorSpan(ContextCompat.getColor(this, R.color.bg_red)),
            createString.length - 1, createString.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        findViewById<TextView>(AppResourceIds.id.tv_shuo_ming)?.setText(createString)




        // Updates the counter, colors it and trims input past mMaxNum on every edit.
        findViewById<EditText>(AppResourceIds.id.et_complaint_input_content)?.addTextChangedListener(object :
            TextWatcher {
            private var lastText: CharSequence? = null
            private var selStart = 0
            private var selEnd = 0
            // Stores the text for afterTextChanged, which runs after this and reads its length.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                lastText = s
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(editable: Editable) {
                // For example, with num at 0 and 42 characters typed, the counter reads "42/300".
                val inputCount = num + editable.length
                findViewById<TextView>(AppResourceIds.id.tv_input_num)?.text = "$inputCount/$mMaxNum"
                selStart = findViewById<EditText>(AppResourceIds.id.et_complaint_input_content)!!.selectionStart
                selEnd = findViewById<EditText>(AppResourceIds.id.et_complaint_input_content)!!.selectionEnd
                // The counter turns red only at exactly 300 characters; any other length uses the
                // assist color.
                if (lastText!!.length == mMaxNum) {
                    findViewById<TextView>(AppResourceIds.id.tv_input_num)?.setTextColor(resources.getColor(R.color.color_red))
                } else {
                    findViewById<TextView>(AppResourceIds.id.tv_input_num)?.setTextColor(resources.getColor(R.color.color_assist))
                }

                // When the text passes the limit, the range from one before the selection start to
                // the selection end is removed. For a plain cursor after a 301st character typed
                // at the end, selStart and selEnd are both 301, so delete(300, 301) drops that
                // character.
                if (lastText!!.length > mMaxNum) {
                    editable.delete(selStart - 1, selEnd)
                    val tempSelection = selEnd
                    // setText fires this watcher again, and that nested pass sees the trimmed
                    // length.
                    findViewById<EditText>(AppResourceIds.id.et_complaint_input_content)!!.setText(editable)
                    findViewById<EditText>(AppResourceIds.id.et_complaint_input_content)!!.setSelection(tempSelection)
                    ToastUtils.showToast("最多输入${mMaxNum}字")
                }
                // Re-checks the button after every edit, so clearing the text disables it again.
                updateSubmitStatus()
            }
        })
    }

    private fun initRecyclerView() {
        // 初始化Adapter
        mTitles = resources.getStringArray(R.array.complaint_titles)
        mComplaintAdapter = PersonTagAdapter(this, mTitles)
        findViewById<RecyclerView>(AppResourceIds.id.rv_content)?.setLayoutManager(GridLayoutManager(this, 2))
        findViewById<RecyclerView>(AppResourceIds.id.rv_content)?.addItemDecoration(GridSpacingItemDecoration2())
        findViewById<RecyclerView>(AppResourceIds.id.rv_content)?.setAdapter(mComplaintAdapter)
        mComplaintAdapter?.setOnTagSelectedListener(object :
            PersonTagAdapter.OnTagSelectedListener {
            // The chosen title becomes the complaint type; if titles is null, selectType becomes
            // null and the button disables.
            override fun onTagSelected(selectedPosition: Int, titles: Array<String>?) {
                selectType = titles?.get(selectedPosition)
                updateSubmitStatus()
            }
        })

        // Scrolls the root so the bottom of the counter lines up with the top edge of the
        // keyboard.
        KeyboardStateObserver.getKeyboardStateObserver(this)
            .setKeyboardVisibilityListener(object : KeyboardStateObserver.OnKeyboardVisibilityListener {
                override fun onKeyboardShow(height: Int) {
                    val r = Rect()
                    //获取当前页面窗口的显示范围
                    findViewById<LinearLayout>(AppResourceIds.id.ll_root)?.getWindowVisibleDisplayFrame(r)
                    val screenHeight = findViewById<LinearLayout>(AppResourceIds.id.ll_root)!!.rootView.height
                    // The part of the screen below the visible window frame; a gap of more than
                    // 100 px is treated as the keyboard being open.
                    val heightDifference = screenHeight - r.bottom
                    val visible = heightDifference > 100
                    if (visible) {
                        //滑出软件盘的时候
                        val location = IntArray(2)

                        //获取字数提示控件的坐标
                        findViewById<TextView>(AppResourceIds.id.tv_input_num)!!.getLocationInWindow(location)

                        //计算差值
                        val distance = location[1] + findViewById<TextView>(AppResourceIds.id.tv_input_num)!!.getHeight() - r.bottom
                        // Example: root height 2000, visible bottom 1200, counter top 1150 and
                        // counter height 60 give distance 1150 + 60 − 1200 = 10, so the content
                        // scrolls up 10 px. A negative distance scrolls it the other way.
                        findViewById<LinearLayout>(AppResourceIds.id.ll_root)?.scrollTo(0, distance)
                    }
                }

                // Resets the scroll that onKeyboardShow applied.
                override fun onKeyboardHide() {
                    //隐藏软件盘时恢复原位
                    findViewById<LinearLayout>(AppResourceIds.id.ll_root)?.scrollTo(0, 0)
                }
            })
    }

    // 更新提交按钮状态
    private fun updateSubmitStatus() {
        // 检查是否同时满足条件
        val isTypeValid = !StringUtils2.isEmpty(selectType)
        // Already includes isTypeValid, so the check on the next line comes down to a chosen type
        // plus at least one character of text.
        val isTitleLengthValid = isTypeValid && findViewById<EditText>(AppResourceIds.id.et_complaint_input_content)?.text?.length!! > 0

        if (isTypeValid && isTitleLengthValid) {
            findViewById<MaterialButton>(AppResourceIds.id.btn_submit)?.isEnabled = true
            findViewById<MaterialButton>(AppResourceIds.id.btn_submit)?.setBackgroundColor(
                resources.getColor(R.color.color_main_theme)
            )
            findViewById<MaterialButton>(AppResourceIds.id.btn_submit)?.setTextColor(
                resources.getColor(R.color.white)
            )
        } else {
            findViewById<MaterialButton>(AppResourceIds.id.btn_submit)?.isEnabled = false
            findViewById<MaterialButton>(AppResourceIds.id.btn_submit)?.setBackgroundColor(
                resources.getColor(R.color.color_unable_bg)
            )
            findViewById<MaterialButton>(AppResourceIds.id.btn_submit)?.setTextColor(
                resources.getColor(R.color.alp_40_white)
            )
        }
    }

    private fun initData() {
        // Obtained through ViewModelProvider, so the same instance and its LiveData are reused for
        // this activity's lifetime.
        mComplaintModel = ViewModelProvider(this).get(ComplaintViewModel::class.java)
        mComplaintModel!!.getComplaintLiveData()
            .observe(this, Observer<ComplaintBean> { complaintBean ->
                if (complaintBean.data == 1) {
                    ToastUtils.showToast(resources.getString(R.string.str_complaint_success))
                    finish()
                } else {
                    ToastUtils.showToast(complaintBean.msg)
                }
            })


        // getStringExtra gives null for a missing extra, and Kotlin's toString on null gives the
        // text "null", so these fields are never null.
        source_content = intent.getStringExtra(this.messageContent).toString()
        source_id = intent.getStringExtra(this.messageId).toString()

        // Checks the type and the text again even though updateSubmitStatus already controls
        // whether the button is enabled, and shows a toast for whichever check fails first.
        findViewById<MaterialButton>(AppResourceIds.id.btn_submit)?.setOnClickListener {
            KeyboardUtils.hideSoftInput3(this)
            if (StringUtils2.isEmpty(selectType)) {
                ToastUtils.showToast("请选择您要投诉的类型")
                return@setOnClickListener
            }

            val edInputLength: Int = findViewById<EditText>(AppResourceIds.id.et_complaint_input_content)?.text?.length!!
            if (edInputLength == 0) {
                ToastUtils.showToast(resources.getString(R.string.str_complaint_edit_hint))
                return@setOnClickListener
            }
            ViewClickTracker.getInstance().trackViewClick(it, "投诉详情", resources.getString(R.string.str_complaint_submit))
            // selectType!! cannot fail here because the empty check above returned early.
            mComplaintModel?.submitComplaint(
                this,
                this,
                selectType!!,
                findViewById<EditText>(AppResourceIds.id.et_complaint_input_content)?.text.toString(),
                "yxg",
                source_id,
                source_content
            )
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_complaint
    }

}
