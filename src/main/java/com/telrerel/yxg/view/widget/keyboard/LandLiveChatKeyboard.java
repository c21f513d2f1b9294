/*
 * A landscape chat input for a live video. A cover over the input blocks questions outside live
 * time or without a nickname, and the text length drives the send button. Sending publishes the
 * text through a DiscussInputCallback. Icon and field taps only report to the callback through
 * onEmojiClick, while showKeyboardInput, showEmojiPanel, restoreFromLandscape and resetInput
 * change the layout when called. showing and emojiPanelShown track the bar and the emoji panel,
 * and setContext must supply the activity before the emoji fragment exists.
 */
package com.telrerel.yxg.view.widget.keyboard;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.telrerel.lib_common.util.android.KeyboardUtils;
import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.yxg.callback.DiscussInputCallback;
import com.telrerel.yxg.databinding.LandLiveKeyboardBinding;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.tracking.BaseTracker;
import com.telrerel.yxg.utils.CheckConditionUtil;
import com.telrerel.yxg.utils.Tool;
import com.telrerel.yxg.view.activities.video.ZsBaseActivity;
import com.telrerel.yxg.view.fragment.common.EmojiLandFragment;

public class LandLiveChatKeyboard extends RelativeLayout implements TextWatcher, View.OnClickListener {

    /**
     * Called without a null check when sending and when the nickname check fails, so it must be
     * set before either can happen.
     */
    private DiscussInputCallback liveListener;

    /**
     * This is the untrimmed length, so whitespace alone enables send, although onClick then
     * publishes nothing.
     */
    private int textLength;
    private boolean emojiPanelShown;
    /**
     * True while the input bar is open: showKeyboardInput sets it and resetInput clears it.
     */
    private boolean showing;
    private LandLiveKeyboardBinding binding;

    // 统计埋点
    private BaseTracker tracker;
    private String contentTitle;
    private String columnTitle;
    /**
     * Defaults to an empty string, so tracking calls made before setVideoId get a non-null id.
     */
    private String videoId = "";

    private ZsBaseActivity activity;
    private EmojiLandFragment emojiFragment;        //表情输入界面


    public LandLiveChatKeyboard(Context context) {
        super(context);
        initView();
    }

    public LandLiveChatKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView();
    }

    public LandLiveChatKeyboard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();
    }

    public void setOnLiveKeyboardListener(DiscussInputCallback liveListener) {
        this.liveListener = liveListener;
    }

    public void setContext(ZsBaseActivity activity) {
        this.activity = activity;
        setupEmojiFragment();
    }

    public void setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
    }

    public void setColumnTitle(String columnTitle) {
        this.columnTitle = columnTitle;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    private void initView() {
        binding = DataBindingUtil.inflate((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE), R.layout.land_live_keyboard, this, true);
        tracker = new BaseTracker();
        // Only touch-down is checked. Outside live status 2 a toast is shown, and without a valid
        // nickname the listener is asked to set one; returning true consumes the gesture. With no
        // activity the live check is skipped.
        binding.layoutInputCover.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (activity != null) {
                        if (activity.getLiveStatus() != 2) {
                            ToastUtils.showToast("非直播时间，不能提问哦～");
                            return true;
                        }
                    }
                    if(!CheckConditionUtil.checkNickName()){
                        liveListener.jump2SetNickName();
                        return true;
                    }
                }
                return false;
            }
        });
        binding.editInput.addTextChangedListener(this);
        binding.btChatSend.setOnClickListener(this);
        binding.ivEmoji.setOnClickListener(this);
        binding.ivChat.setOnClickListener(this);
        binding.editInput.setOnClickListener(this);

    }

    /**
     * 字数改变
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        textLength = s.length();
        updateSendButton();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * 发送按钮状态
     */
    private void updateSendButton() {
        if (textLength > 0) {
            binding.btChatSend.setEnabled(true);
        } else {
            binding.btChatSend.setEnabled(false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_chat_send:  // 发送
                // Only a published comment is tracked. The limit applies to the trimmed text: 501
                // characters get a toast and nothing is published.
                if (binding.editInput.getText().toString().trim().length() > 500) {
                    ToastUtils.showToast(getResources().getString(R.string.chat_over500));
                    return;
                }
                // Whitespace-only text is ignored without a toast.
                if (binding.editInput.getText().toString().trim().length() > 0) {
                    //统计埋点
                    tracker.trackOperate("评论成功", videoId, null, contentTitle, columnTitle);
                    liveListener.publishDiscuss(getDiscussContent());
                }
                break;
            case R.id.iv_emoji:  //显示表情 或者键盘
            // Tapping the field reports onEmojiClick(false), the same as the emoji icon; the chat
            // icon reports true.
            case R.id.edit_input:
                if (liveListener != null) {
                    liveListener.onEmojiClick(false);
                }
                break;
            case R.id.iv_chat:
                if (liveListener != null) {
                    liveListener.onEmojiClick(true);
                }
                break;
        }
    }

    public String getDiscussContent() {
        // A hint other than the default, such as one set through setEditTextHint, is put in front
        // of the trimmed text. For example, hint "Re: " and text "hi" give "Re: hi". The default
        // hint adds nothing.
        return (!getResources().getString(R.string.chat_default_hint).equals(binding.editInput.getHint().toString()) ? binding.editInput.getHint().toString() : "") + binding.editInput.getText().toString().trim();
    }


    /**
     * 显示键盘
     */
    public void showKeyboardInput() {
        // Tracked each time the bar opens, before any text is sent.
        tracker.trackOperate("点击评论", videoId, null, contentTitle, columnTitle);//统计埋点
        binding.layoutInputBar.setVisibility(View.VISIBLE);
        Tool.showKeyboard(binding.editInput);
        binding.ivEmoji.setVisibility(View.VISIBLE);
        binding.ivChat.setVisibility(View.GONE);
        binding.layoutEmoji.setVisibility(View.GONE);
        showing = true;
        updateSendButton();
    }

    /**
     * 隐藏表情面板并显示键盘
     * @param keyboard
     */
    public void restoreFromLandscape(LandLiveChatKeyboard keyboard) {
        // The keyboard passed in is hidden only if the emoji panel was showing; it may be this
        // view or another instance.
        if (emojiPanelShown) {
            keyboard.setVisibility(View.GONE);
        }
        binding.ivEmoji.setVisibility(View.VISIBLE);
        binding.ivChat.setVisibility(View.GONE);
        binding.layoutEmoji.setVisibility(View.GONE);
        Tool.showKeyboard(binding.editInput);
        emojiPanelShown = false;

    }

    /**
     * 显示表情
     * @param keyboard
     */
    public void showEmojiPanel(LandLiveChatKeyboard keyboard) {
        // emojiPanelShown is set after the task is posted but before it runs. The task therefore
        // sees true unless restoreFromLandscape or resetInput clears it within 200 ms.
        Tool.hideKeyboard(activity);
        binding.ivEmoji.setVisibility(View.GONE);
        binding.ivChat.setVisibility(View.VISIBLE);
        new Handler().postDelayed(new  Runnable(){
            public void run() {
                if (!emojiPanelShown) {
                    return;
                }
                keyboard.setVisibility(View.VISIBLE);
                binding.layoutEmoji.setVisibility(View.VISIBLE);
                binding.editInput.requestFocus();
            }

        }, 200);
        emojiPanelShown = true;
    }


    /**
     * 表情输入
     */
    private void setupEmojiFragment() {
        // Each call creates a new fragment in emoji_flowlayout, replacing the previous one.
        // activity must be set.
        emojiFragment = new EmojiLandFragment();
        emojiFragment.setmEditText(binding.editInput);
        FragmentManager fm = activity.getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.emoji_flowlayout, emojiFragment);
        transaction.commit();
    }

    /**
     * 设置 提示
     * @param hint
     */
    public void setEditTextHint(String hint) {
        binding.editInput.setHint(hint);
    }



    /**
     * 隐藏软键盘
     * @param resetText
     * @param btnExpress
     */
    public void resetInput(boolean resetText, View btnExpress) {
        // 隐藏软键盘
        KeyboardUtils.hideSoftInput5(activity);
        binding.layoutInputBar.setVisibility(View.GONE);
        if (resetText) {
            binding.editInput.setText("");
        }
        //  输入框提示重置
        setEditTextHint(getResources().getString(R.string.chat_default_hint));
        showing = false;
        binding.ivEmoji.setImageResource(R.mipmap.iv_chat_emoji);
        //隐藏表情面板
        binding.layoutEmoji.setVisibility(View.GONE);
        emojiPanelShown = false;
    }


    public boolean getShowing() {
        return showing;
    }

    public boolean isEmojiPanelShown() {
        return emojiPanelShown;
    }

}
