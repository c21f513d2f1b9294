/*
 * A chat input bar that switches between the soft keyboard and an emoji panel shown in the fl_chat
 * container, and reports sends and input touches to a listener. Any constructor inflates the
 * layout through data binding and wires the listeners. setContext must supply the hosting
 * FragmentActivity before the emoji panel or the keyboard helpers can work, because activity is
 * null until then. panelMode records which input is active (0 keyboard, 1 emoji), and a touch on
 * the text field uses it to switch back to the keyboard.
 */
package com.telrerel.yxg.view.widget.danmu;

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
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.telrerel.lib_common.util.android.KeyboardUtils;
import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.yxg.databinding.DanmuChatKeyboardLayoutBinding;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.view.fragment.common.EmojiFragment;

public class DanmuChatKeyboardView extends RelativeLayout implements TextWatcher, View.OnClickListener {

    /**
     * Created in initViews. Every other method assumes it is non-null, which holds once any
     * constructor returns.
     */
    private DanmuChatKeyboardLayoutBinding binding;
    /**
     * Set only by setContext, and used by the keyboard helpers and the fragment transaction.
     */
    private FragmentActivity activity;
    private EmojiFragment emojiFragment;
    private OnSendClickListener sendListener;

    //0--->键盘 1---> 表情
    private int panelMode;

    /**
     * Also attaches the emoji fragment at once, placing it into fl_chat from this view's own
     * layout.
     */
    public void setContext(FragmentActivity activity) {
        this.activity = activity;
        attachEmojiFragment();
    }

    public DanmuChatKeyboardView(Context context) {
        super(context);
        initViews();
    }

    public DanmuChatKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public DanmuChatKeyboardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }


    /**
     * Inflates the layout and attaches it to this view. It starts collapsed, with the emoji button
     * shown and the keyboard button and panel hidden, then registers listeners.
     */
    void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = DataBindingUtil.inflate(inflater, R.layout.danmu_chat_keyboard_layout, this, true);
        resetInput(true);
        binding.etChat.addTextChangedListener(this);
        // On ACTION_DOWN the parent is asked not to intercept, so a scrolling parent cannot steal
        // the gesture from the field. ACTION_UP and ACTION_CANCEL release that request. ACTION_UP
        // also switches from emoji mode back to the keyboard and notifies the listener. Returning
        // false lets the EditText still handle the touch itself.
        binding.etChat.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP){
                    if (panelMode != 0) {
                        showKeyboard();
                    }
                    if (sendListener != null) {
                        LogUtils.info("KeyBoard onTouch ----> ");
                        sendListener.onInputTouched();
                    }
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }else if ( event.getAction() == MotionEvent.ACTION_DOWN){
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                }else if ( event.getAction() == MotionEvent.ACTION_CANCEL){
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }

                return false;
            }
        });
        binding.ivChatSend.setOnClickListener(this);
        binding.ivChatEmoji.setOnClickListener(this);
        binding.ivChatKeyboard.setOnClickListener(this);

    }

    /**
     * Reuses one EmojiFragment and rebinds it to etChat. When the fragment is not yet added, a
     * replace is committed onto the back stack, and the commit runs asynchronously.
     */
    private void attachEmojiFragment() {
        if (emojiFragment == null) {
            emojiFragment = new EmojiFragment();
        }
        // Rebinding on every call keeps the reused fragment pointed at this view's etChat.
        emojiFragment.setmEditText(binding.etChat);
        // An already added fragment is left alone, so repeated emoji taps don't commit extra
        // transactions.
        if (emojiFragment.isAdded()) {
            return;
        }
        FragmentTransaction mFragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
        mFragmentTransaction.replace(R.id.fl_chat, emojiFragment);
        mFragmentTransaction.addToBackStack(null);
        mFragmentTransaction.commit();
    }


    /**
     * Leaves panelMode untouched, so a later touch on the field still sees the mode that was last
     * set.
     */
    public void resetInput(boolean isClearText) {
        KeyboardUtils.hideSoftInput3(activity);
        if (isClearText) {
            binding.etChat.setText("");
        }
        binding.ivChatEmoji.setVisibility(View.VISIBLE);
        binding.ivChatKeyboard.setVisibility(View.GONE);
        binding.flChat.setVisibility(View.GONE);
    }


    /**
     * This and the other two TextWatcher callbacks are registered in initViews but do nothing.
     */
    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_chat_emoji:
                // The mode is set before the panel shows. The field is then made unfocusable so it
                // cannot raise the keyboard while the panel is open; showKeyboard restores
                // focusability.
                panelMode = 1;
                attachEmojiFragment();
                showEmojiPanel();
                if (sendListener != null) {
                    LogUtils.info("KeyBoard 表情按钮 ----> ");
                    sendListener.onInputTouched();
                }
                binding.etChat.setFocusable(false);
                break;
            case R.id.iv_chat_keyboard:
                panelMode = 0;
                showKeyboard();
                if (sendListener != null) {
                    LogUtils.info("KeyBoard 键盘按钮 ----> ");
                    sendListener.onInputTouched();
                }
                break;
            case R.id.iv_chat_send:
                // Blank or whitespace-only text shows a toast. Otherwise the trimmed text is sent,
                // and the field is cleared only when a listener exists.
                if (TextUtils.isEmpty(binding.etChat.getText().toString().trim())) {
                    ToastUtils.showToast("聊天内容不能为空");
                } else {
                    if (sendListener != null) {
                        sendListener.onSend(binding.etChat.getText().toString().trim());
                        binding.etChat.setText("");
                    }
                }

                break;

        }

    }

    /**
     * 显示表情面板
     */

    public void showEmojiPanel() {
        // The keyboard is hidden first, and the panel appears 200 ms later. The delayed check
        // skips showing the panel if showKeyboard or resetInput has hidden ivChatKeyboard in the
        // meantime. panelMode is set by the caller, not here.
        KeyboardUtils.hideSoftInput3(activity);
        binding.ivChatEmoji.setVisibility(View.GONE);
        binding.ivChatKeyboard.setVisibility(View.VISIBLE);
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (binding.ivChatKeyboard.getVisibility() == View.VISIBLE) {
                    binding.flChat.setVisibility(View.VISIBLE);
                }
            }
        }, 200);
    }

    /**
     * 显示键盘
     */
    public void showKeyboard() {
        // Sets the mode itself so the touch listener can call it directly. It also undoes the
        // emoji button's setFocusable(false) and puts focus back on the field.
        panelMode = 0;
        KeyboardUtils.toggleSoftInput(activity);
        binding.flChat.setVisibility(View.GONE);
        binding.ivChatEmoji.setVisibility(View.VISIBLE);
        binding.ivChatKeyboard.setVisibility(View.GONE);
        binding.etChat.setFocusable(true);
        binding.etChat.setFocusableInTouchMode(true);
        binding.etChat.requestFocus();

    }

    /**
     * 设置接口
     *
     * @param listener
     */
    public void setOnSendClickListener(OnSendClickListener listener) {
        this.sendListener = listener;
    }

    /**
     * onSend receives the trimmed, non-empty text. onInputTouched fires on a touch-up in the field
     * and on either panel button.
     */
    public interface OnSendClickListener {
        void onSend(String msg);

        void onInputTouched();

    }
}
