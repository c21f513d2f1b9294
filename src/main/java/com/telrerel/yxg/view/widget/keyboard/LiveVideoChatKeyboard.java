/*
 * Chat input bar that switches between the soft keyboard and an emoji panel, and hands typed text
 * to a listener on send. The emojiMode flag records what the tab button opens next: true means
 * emojis, false means the keyboard. Touching the text field and reset both set it back to true.
 * Call setContext before the tab is tapped, because it supplies the activity used for icons, for
 * hiding the keyboard and for attaching the emoji fragment. Set a listener before send is tapped.
 */
package com.telrerel.yxg.view.widget.keyboard;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;

import com.telrerel.lib_common.util.android.KeyboardUtils;
import com.telrerel.lib_common.util.android.ToastUtil;
import com.telrerel.yxg.R;
import com.telrerel.yxg.databinding.LiveVideoKeyboardBinding;
import com.telrerel.yxg.listener.OnLiveKeyboardListener;
import com.telrerel.yxg.view.activities.video.LiveVideoBaseActivity;
import com.telrerel.yxg.view.fragment.common.EmojiFragment;

/**
 * 聊天软键盘
 */

public class LiveVideoChatKeyboard extends RelativeLayout implements View.OnClickListener {

    private LiveVideoKeyboardBinding binding;
    private boolean emojiMode;
    private EmojiFragment emojiFragment;
    private LiveVideoBaseActivity activity;
    private OnLiveKeyboardListener listener;
    /**
     * Set on any tap of the text field or the tab button and cleared only by reset; getShowing
     * reads it.
     */
    private boolean keyboardShowing;

    public void setOnLiveKeyboardListener(OnLiveKeyboardListener listener) {
        this.listener = listener;
    }

    public LiveVideoChatKeyboard(Context context) {
        super(context);
        initBinding();
    }

    public void setContext(LiveVideoBaseActivity context) {
        this.activity = context;
        attachEmojiFragment();
    }

    public LiveVideoChatKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBinding();
    }

    public LiveVideoChatKeyboard(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initBinding();
    }

    private void initBinding() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = DataBindingUtil.inflate(inflater, R.layout.live_video_keyboard_layout, this, true);
        binding.keyboardRoot.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves touches on the root unconsumed, so child views still get
                // them.
                return false;
            }
        });
        binding.etChat.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        // When the finger lifts, switch back to the keyboard if the emoji panel
                        // was active. Returning false lets the text field still handle focus and
                        // the cursor.
                        keyboardShowing = true;
                        if (!emojiMode) {
                            showKeyboard();
                            emojiMode = true;
                        }
                        break;
                }
                return false;
            }
        });
        binding.ivChatSend.setOnClickListener(this);
        binding.ivChatTab.setOnClickListener(this);
        emojiMode = true;

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_chat_send:
                // The limit counts only the trimmed typed text, not any hint prefix. For example,
                // 501 characters shows the toast and sends nothing, and blank text is silently
                // ignored.
                if (binding.etChat.getText().toString().trim().length() > 500) {
                    ToastUtil.show(getResources().getString(R.string.str_comment_conten_chat_over500));
                    return;
                }
                if (binding.etChat.getText().toString().trim().length() > 0) {
                    listener.publishDiscuss(getDiscussContent());
                }
                break;
            case R.id.iv_chat_tab:
                keyboardShowing = true;
                if (emojiMode) {
                    showEmojiPanel();
                } else {
                    showKeyboard();
                }
                // The flag flips only after the action, so the delayed check in showEmojiPanel
                // sees false.
                emojiMode = !emojiMode;
                break;
        }
    }

    private String getDiscussContent() {
        // A non-default hint is put in front of the text. For example, hint "X:" and text " hi "
        // give "X:hi", while the default hint adds nothing.
        String hint = getResources().getString(R.string.str_chat_default_hint).equals(binding.etChat.getHint().toString()) ? "" : binding.etChat.getHint().toString();
        return hint + binding.etChat.getText().toString().trim();
    }

    public void showKeyboard() {
        KeyboardUtils.showSoftInput(binding.etChat);
        binding.ivChatTab.setImageDrawable(ContextCompat.getDrawable(activity, R.mipmap.iv_chat_emoji));
        binding.emojiPanel.setVisibility(GONE);
    }

    private void showEmojiPanel() {
        if (activity != null) {
            KeyboardUtils.hideSoftInput(activity);
        }
        binding.ivChatTab.setImageDrawable(ContextCompat.getDrawable(activity, R.mipmap.iv_chat_keyboard));
        // Wait 200 ms so the soft keyboard can close first. The panel appears only if no switch
        // back to the keyboard happened meanwhile, since a tap on the field sets emojiMode back to
        // true.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!emojiMode) {
                    binding.emojiPanel.setVisibility(VISIBLE);
                }
            }
        }, 200);
    }

    private void attachEmojiFragment() {
        emojiFragment = new EmojiFragment();
        emojiFragment.setmEditText(binding.etChat);
        FragmentTransaction mFragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
        // Replaces whatever is in the container, so each setContext call builds a new fragment
        // that types into the text field.
        mFragmentTransaction.replace(R.id.fl_chat, emojiFragment);
        // The transaction goes on the back stack, so a back press pops it.
        mFragmentTransaction.addToBackStack(null);
        mFragmentTransaction.commit();
    }

    public void setEditTextHint(String text) {
        binding.etChat.setHint(text);
    }

    /**
     * Restores the starting state: keyboard hidden, default hint, emoji tab icon and panel gone.
     * The typed text is cleared only when clear is true.
     */
    public void reset(boolean clear) {
        if (activity != null) {
            KeyboardUtils.hideSoftInput(activity);
        }
        if (clear)
            binding.etChat.setText("");
        setEditTextHint(getResources().getString(R.string.str_chat_default_hint));
        emojiMode = true;
        keyboardShowing = false;
        binding.ivChatTab.setImageResource(R.mipmap.iv_chat_emoji);
        binding.emojiPanel.setVisibility(GONE);
    }

    public boolean getShowing() {
        return keyboardShowing;
    }


}
