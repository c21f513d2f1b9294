/*
 * Builds a chat input bar with three bottom modes held in inputMode: soft keyboard, an emoji panel
 * backed by an EmojiFragment, and an "add" panel with photo, camera and video entries. Icon clicks
 * and touches on the EditText switch between the modes by hiding or showing the panels and
 * swapping the emoji and keyboard icons. After each switch, the host's ChatActionListener is
 * notified through onAction, and it also receives sends and video clicks. setContext must come
 * before the panels are used, since the activity is needed to hide the keyboard, to add the
 * fragment and for the permission-checked pickers.
 */
package com.telrerel.yxg.view.widget.topiccircle;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;

import com.telrerel.lib_common.util.android.KeyboardUtils;
import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.lib_common.view.activity.BaseActivity;
import com.telrerel.lib_common.view.activity.PermissionCheckerActivity;
import com.telrerel.yxg.databinding.ChatKeyboardBinding;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.user.UserConfig;
import com.telrerel.yxg.view.fragment.common.EmojiFragment;

/**
 *  圈子输入键盘
 */
public class NewChatKeyboardView extends RelativeLayout implements TextWatcher, View.OnClickListener {
    //键盘，表情，添加按钮和中间的EditText
    ChatKeyboardBinding binding;
    //表情页内容要添加到的Fragment
    private EmojiFragment emojiFragment;
    /**
     * The emoji panel's delayed show reads this value to decide whether it should still appear.
     * The EditText's touch handler also reads it to decide whether to switch back to the keyboard.
     */
    private int inputMode = 0;          //键盘类型：0-键盘 1-表情 2-添加项目
    /**
     * Optional listener. Every callback site checks it for null, so the view works without one,
     * but sent text is then neither delivered nor cleared.
     */
    private ChatActionListener sendClickListener;
    private BaseActivity activity;

    public NewChatKeyboardView(Context context) {
        super(context);
        initViews();
    }

    public NewChatKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public NewChatKeyboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Must be called before any panel or picker button is used, because activity stays null until
     * here. Each call adds a new EmojiFragment in place of the previous one.
     */
    public void setContext(BaseActivity mActivity){
        activity = mActivity;
        // The activity must be assigned first, because attachEmojiFragment uses its support
        // fragment manager.
        attachEmojiFragment();
    }

    void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = DataBindingUtil.inflate(inflater, R.layout.new_chat_keyboard_layout, this, true);
        // Runs during construction, before setContext, so the activity passed to the keyboard
        // helper is still null at this point.
        resetInput(true);
        binding.etChat.addTextChangedListener(this);
        //按下时禁止父布局拦截触摸事件，抬起时切回键盘
        binding.etChat.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // When a finger lifts on the input while the emoji or add panel is open, the view
                // switches back to keyboard mode. The host is notified on every lift, even if the
                // mode was already keyboard.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (inputMode != 0) {
                        showKeyboardPanel();
                    }
                    if (sendClickListener != null){
                        LogUtils.info("KeyBoard onTouch ----> ");
                        sendClickListener.onAction();
                    }
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Stops a scrolling parent from taking over the gesture while the input is
                    // pressed. Up and cancel hand control back to the parent.
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
                // Returning false lets the EditText still handle the touch itself, for example
                // moving the cursor and taking focus.
                return false;
            }
        });
        binding.ivChatSend.setOnClickListener(this);
        binding.ivChatAdd.setOnClickListener(this);
        binding.ivChatEmoji.setOnClickListener(this);
        binding.ivChatKeyboard.setOnClickListener(this);
        binding.viewPhoto.setOnClickListener(this);
        binding.viewCamera.setOnClickListener(this);
        binding.viewVideo.setOnClickListener(this);
        // The teacher-only entry in the add panel is shown only when the logged-in user's role
        // code equals "ROLE_TG". It is never hidden again in this class.
        if (UserConfig.getInstance().getUser() != null && UserConfig.getInstance().getUser().getRoleCode().equals("ROLE_TG")){
            binding.teacherOnlyItem.setVisibility(VISIBLE);
        }
    }

    private void attachEmojiFragment() {
        //把EmojiFragment添加到fl_chat中，即成为表情键盘
        emojiFragment = new EmojiFragment();
        emojiFragment.setmEditText(binding.etChat);//添加过程中把editText传递给fragment，用于处理逻辑
        FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
        // replace swaps out whatever fragment is already in fl_chat, so a repeated setContext
        // leaves one EmojiFragment there, bound to etChat.
        fragmentTransaction.replace(R.id.fl_chat, emojiFragment);
        fragmentTransaction.commit();
    }

    /**
     * 重置表情键盘（显示未点击加号前的效果）
     *
     * @param cleanEditText true:清空输入框
     */
    public void resetInput(boolean cleanEditText) {
        KeyboardUtils.hideSoftInput3(activity);//隐藏键盘
        if(cleanEditText) {
            binding.etChat.setText("");
        }
        //设置底部图标显示
        binding.ivChatEmoji.setVisibility(VISIBLE);
        binding.ivChatKeyboard.setVisibility(GONE);
        //隐藏表情
        binding.layoutEmoji.setVisibility(GONE);
        //隐藏添加项目
        binding.layoutAdd.setVisibility(GONE);
    }

    //--------------------------------输入框文本变化的监听--------------------------------

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        //根据editText当前有无内容设置右侧icon的显示
        if (s.toString().trim().length() == 0) {
            binding.ivChatSend.setVisibility(GONE);
            binding.ivChatAdd.setVisibility(VISIBLE);
        } else {
            binding.ivChatSend.setVisibility(VISIBLE);
            binding.ivChatAdd.setVisibility(GONE);
        }

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_chat_keyboard) {//点击键盘图标
            inputMode = 0;
            showKeyboardPanel();
            if (sendClickListener != null){
                LogUtils.info("KeyBoard 键盘按钮 ----> ");
                sendClickListener.onAction();
            }
        } else if (v.getId() == R.id.iv_chat_emoji) {//点击表情图标
            inputMode = 1;
            showEmojiPanel();
            if (sendClickListener != null){
                LogUtils.info("KeyBoard 表情按钮 ----> ");
                sendClickListener.onAction();
            }
        } else if (v.getId()==R.id.iv_chat_send) {
            // The same trim check blocks a blank send with a toast, even though onTextChanged
            // already hides the send icon in that case.
            if (TextUtils.isEmpty(binding.etChat.getText().toString().trim())) {
                ToastUtils.showToast("聊天内容不能为空");
                return;
            }
            if (sendClickListener != null) {
                // The text is cleared only after a listener has received it. Without a listener,
                // the input keeps its content.
                sendClickListener.onSend(binding.etChat.getText().toString().trim());
                binding.etChat.setText("");
            }
        } else if (v.getId() == R.id.iv_chat_add) {
            //添加按钮显示
            inputMode = 2;
            showAddPanel();
            if (sendClickListener != null){
                LogUtils.info("KeyBoard 添加按钮 ----> ");
                sendClickListener.onAction();
            }
        } else if (v.getId() == R.id.view_photo) {
            ((PermissionCheckerActivity) activity).startPhotoAlbumPermissions(9);
        } else if (v.getId() == R.id.view_camera) {
            ((PermissionCheckerActivity) activity).startCameraWithCheckPermissions();
        } else if (v.getId()==R.id.view_video){
            if(sendClickListener != null){
                sendClickListener.onVideoClick();
            }
        }
    }

    public void updateFocusable() {
        // In emoji mode the input is made non-focusable. In any other mode it is made focusable
        // again and the soft keyboard is hidden.
        if (inputMode == 1) {
            binding.etChat.setFocusable(false);
        } else {
            binding.etChat.setFocusable(true);
            KeyboardUtils.hideSoftInput3(activity);
        }
    }

    //--------------------------------三种模式下的底部表现形式--------------------------------

    /**
     * 显示表情面板
     */
    public void showEmojiPanel() {
        inputMode = 1;
        KeyboardUtils.hideSoftInput3(activity);//隐藏键盘
        binding.layoutAdd.setVisibility(GONE);//隐藏item
        //底部按钮显示
        binding.ivChatEmoji.setVisibility(GONE);
        binding.ivChatKeyboard.setVisibility(VISIBLE);
        //延迟200ms后显示表情
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (inputMode == 1 && binding.ivChatKeyboard.getVisibility() == VISIBLE) {
                    binding.layoutEmoji.setVisibility(VISIBLE);
                }
            }
        }, 200);
    }

    /**
     * 切换回键盘输入
     */
    public void showKeyboardPanel() {
        inputMode = 0;
        // Uses toggleSoftInput rather than a show call, so the keyboard shows or hides depending
        // on its current state.
        KeyboardUtils.toggleSoftInput(activity);
        binding.layoutAdd.setVisibility(GONE);//隐藏item
        binding.layoutEmoji.setVisibility(GONE);
        binding.ivChatEmoji.setVisibility(VISIBLE);
        binding.ivChatKeyboard.setVisibility(GONE);
        //获得焦点
        binding.etChat.setFocusable(true);
        binding.etChat.setFocusableInTouchMode(true);
        binding.etChat.requestFocus();
    }

    /**
     * 显示添加项目
     */
    public void showAddPanel() {
        binding.layoutEmoji.setVisibility(GONE);//隐藏表情
        KeyboardUtils.hideSoftInput3(activity); //隐藏键盘
        binding.layoutAdd.setVisibility(VISIBLE);//显示添加项目
    }

    public void setOnSendClickListener(ChatActionListener listener){
        this.sendClickListener = listener;
    }

    /**
     * onAction reports each mode switch and each lifted touch on the input, onSend receives
     * trimmed non-blank text, and onVideoClick reports the video entry.
     */
    public interface ChatActionListener{
        void onAction();

        void onSend(String text);

        void onVideoClick();
    }
}
