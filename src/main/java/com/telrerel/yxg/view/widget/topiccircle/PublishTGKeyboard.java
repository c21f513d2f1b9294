/*
 * Builds a publish bar whose tab icon switches between the soft keyboard and an emoji panel hosted
 * in an EmojiFragment that writes into a caller-supplied EditText. A separate choose toggle tracks
 * a checkbox-like flag that callers read through isChooseSelected. setContext wires the activity
 * and EditText, attaches the fragment, and then restores the starting state through restoreMode,
 * which calls switchPanel. switchPanel resets the tab to keyboard state and shows or hides the
 * choose row. Both emojiVisible and panelMode must move together, and only onClick and switchPanel
 * keep them in step.
 */
package com.telrerel.yxg.view.widget.topiccircle;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;

import com.telrerel.lib_common.util.android.KeyboardUtils;
import com.telrerel.lib_common.view.activity.BaseActivity;
import com.telrerel.yxg.databinding.PublishTgKeyboardBinding;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.view.fragment.common.EmojiFragment;

public class PublishTGKeyboard extends RelativeLayout implements View.OnClickListener {
    //键盘，表情切换按钮和表情面板
    private PublishTgKeyboardBinding binding;
    //表情页内容要添加到的Fragment
    private EmojiFragment emojiFragment;
    /**
     * Despite its name, true means the soft keyboard is the current state, so a tab click opens
     * the emoji panel.
     */
    private boolean emojiVisible;       //true-当前为键盘状态，点击切换按钮会显示表情面板
    private int panelMode = 1;          //键盘模式 1-软键盘 2-表情面板
    /**
     * Mode passed on to switchPanel by restoreMode: 0 hides the choose row, and 1 shows it.
     */
    private int initialMode;
    /**
     * Starts selected. The icon is only redrawn when the user toggles it, so the initial image
     * comes from the layout.
     */
    private boolean chooseSelected = true;
    private BaseActivity activity;
    private EditText editText;
    public PublishTGKeyboard(Context context) {
        super(context);
        initView();
    }

    public PublishTGKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PublishTGKeyboard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void setContext(BaseActivity mActivity, EditText editText, int initialMode){
        activity = mActivity;
        this.editText = editText;
        this.initialMode = initialMode;
        // The fragment needs both activity and editText, so they are assigned before attachment.
        // restoreMode then sets the starting panel and choose-row visibility.
        attachEmojiFragment();
        restoreMode();
    }

    private void initView(){
        emojiVisible = true;//默认先显示键盘
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = DataBindingUtil.inflate(inflater, R.layout.publishtg_keyboard, this, true);
        binding.ivChatTab.setOnClickListener(this);
        binding.ivChoose.setOnClickListener(this);
        binding.tvShow.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_chat_tab) {//切换表情
            // In keyboard state (true), showKeyboardPanel is called, and it actually opens the
            // emoji panel. Otherwise showEmojiPanel returns to the keyboard. The flag is flipped
            // after either call.
            if(emojiVisible){
                //键盘 -> 表情
                showKeyboardPanel();
            }else{
                //表情 -> 键盘
                showEmojiPanel();
            }
            //切换状态
            emojiVisible = !emojiVisible;
        }
        else if (v.getId() == R.id.iv_choose){
            //切换选择框状态
            chooseSelected = !chooseSelected;
            updateChooseIcon();
        }
        else if (v.getId() == R.id.tv_show){
            // The soft input is forced up only in keyboard state. In emoji state the tap does
            // nothing.
            if (emojiVisible){
                //处于键盘状态：点击展示按钮
                KeyboardUtils.forceShowSoftInput(editText);
            }
        }
    }

    private void updateChooseIcon(){
        if (chooseSelected){
            binding.ivChoose.setImageResource(R.mipmap.ic_publish_choose);
        }else{
            binding.ivChoose.setImageResource(R.mipmap.forward_unchoose);
        }
    }

    private void showEmojiPanel() {
        panelMode = 1;
        // Sets panelMode to 1, toggles the soft keyboard back and hides the emoji panel, showing
        // the emoji icon on the tab.
        KeyboardUtils.toggleSoftInput(activity);
        binding.ivChatTab.setImageResource(R.mipmap.iv_chat_emoji);
        binding.layoutEmoji.setVisibility(GONE);
    }

    private void showKeyboardPanel(){
        panelMode = 2;
        KeyboardUtils.hideSoftInput3(activity);//隐藏键盘
        binding.ivChatTab.setImageResource(R.mipmap.chat_icon_keyboard);
        //延迟200ms后显示表情
        new Handler().postDelayed(new Runnable() {
            public void run() {
                // Shows the emoji panel after the keyboard hides, unless a switch back to mode 1
                // happened within the 200 ms.
                if (panelMode == 2) {
                    binding.layoutEmoji.setVisibility(VISIBLE);
                }
            }
        }, 200);
    }

    /**
     *  编辑状态更新
     */
    public void updateInputFocus(EditText editText){
        // Acts on the EditText that is passed in, not on the one given to setContext.
        if (panelMode == 2){
            editText.setFocusable(false);
            KeyboardUtils.hideSoftInput3(activity);
        }else{
            editText.setFocusable(true);
            KeyboardUtils.toggleSoftInput(activity);
        }
    }

    private void attachEmojiFragment(){
        //把EmojiFragment添加到fl_chat中，即成为表情键盘
        emojiFragment = new EmojiFragment();
        emojiFragment.setmEditText(editText);//添加过程中把editText传递给fragment，用于处理逻辑
        FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fl_chat, emojiFragment);
        fragmentTransaction.commit();
    }

    /**
     *  恢复键盘状态，并按mode显示或隐藏选择栏
     *  @param mode 0-隐藏 1-显示
     */
    public void switchPanel(int mode){
        //恢复键盘状态
        binding.ivChatTab.setImageResource(R.mipmap.iv_chat_emoji);
        emojiVisible = true;
        panelMode = 1;
        binding.layoutEmoji.setVisibility(GONE);
        // Any mode other than 0 or 1 leaves the choose row as it was, while the panel state is
        // still reset.
        if (mode == 0){
            binding.layoutChoose.setVisibility(GONE);
        }else if (mode == 1){
            binding.layoutChoose.setVisibility(VISIBLE);
        }
    }

    public void restoreMode() {
        KeyboardUtils.hideSoftInput3(activity);//隐藏键盘
        switchPanel(initialMode);
    }

    public boolean isChooseSelected(){
        return chooseSelected;
    }
}
