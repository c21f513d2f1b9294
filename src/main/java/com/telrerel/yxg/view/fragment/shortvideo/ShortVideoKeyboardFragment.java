/*
 * Shows a bottom-anchored dialog for writing a comment on a short video, with a text field, a
 * remaining-character count, an emoji panel and a send button. onCreateView inflates the layout,
 * attaches an EmojiFragment bound to the text field, sets the initial visibility and wires the
 * listeners, which also schedule the soft keyboard to open 200 ms later through myHandler. The
 * emoji and keyboard buttons switch between the two input modes, tracked in isShow and
 * isShowKeyBoard. Typing updates the count label, and send checks that label before passing the
 * trimmed text and two flags to the OnSendListener.
 */
package com.telrerel.yxg.view.fragment.shortvideo;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.telrerel.lib_common.util.android.KeyboardUtils;
import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.lib_common.util.strings.StringUtils2;
import com.telrerel.lib_common.util.screen.ScreenUtils;
import com.telrerel.lib_common.view.activity.BaseActivity;
import com.telrerel.yxg.databinding.ShortVideoKeyboardBinding;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.Tool;
import com.telrerel.yxg.view.activities.video.ShortVideoActivity;
import com.telrerel.yxg.view.fragment.common.EmojiFragment;

public class ShortVideoKeyboardFragment extends DialogFragment implements TextWatcher, View.OnClickListener {
    private ShortVideoKeyboardBinding binding;
    private boolean isTeacher;
    private OnSendListener listener;
    private EmojiFragment emojiFragment;
    private BaseActivity context;
    /**
     * Limit on the trimmed text length; the count label shows maxNum minus that length.
     */
    private final int maxNum = 500;
    /**
     * Only sent as given when isTeacher is true; for other users send always passes false in its
     * place.
     */
    private boolean isForward = true;//是否同步
    private boolean isAllVisiable = true;// 是否全部公开
    private int isShow = 0; //0表示都不显示 1表示选择表情 2表示键盘输入
    public final static int SHOW_KEYBOARD = 0;
    /**
     * Whether the soft keyboard is treated as showing; it starts true because the dialog requests
     * a visible soft input on open.
     */
    private boolean isShowKeyBoard = true;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The fragment has to be hosted by ShortVideoActivity, since this cast throws
        // ClassCastException otherwise.
        context = (ShortVideoActivity) getContext();
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_short_video_keyboard, container, false);
        // Both stay hidden until showKeyboardFromArtical below makes edit visible again.
        binding.edit.setVisibility(View.GONE);
        binding.layout.setVisibility(View.GONE);
        // Runs after inflation because the emoji fragment is given binding.etContent to type into.
        initEmojiFragment();
        showKeyboardFromArtical();
        // Asks the window to show the soft keyboard when it receives focus.
        getDialog().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        initListener();
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Called after super.onStart, which shows the dialog, so the size and gravity are applied
        // to the window that is actually showing.
        initLayout();
    }

    private void initLayout() {
        Window dialogWindow = getDialog().getWindow();
        // 去掉dialog默认的padding
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        // The window becomes full screen width, as tall as its content and pinned to the bottom.
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        // 宽度设置为屏幕宽度
        p.width = ScreenUtils.getRealWidth();
        // 紧贴底部
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        p.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(p);
    }

    public void setListener(OnSendListener listener) {
        this.listener = listener;
    }

    void initListener() {
        binding.etContent.addTextChangedListener(this);
        binding.etContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        binding.cbForward.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isForward = isChecked;
            }
        });
        binding.cbAllVisible.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isAllVisiable = isChecked;
            }
        });

        binding.ivChatEmoji.setOnClickListener(this);
        binding.ivChatKeyboard.setOnClickListener(this);
        binding.ivChatSend.setOnClickListener(this);
        // Opens the keyboard on etContent 200 ms later, delivered through myHandler's
        // SHOW_KEYBOARD case.
        myHandler.sendEmptyMessageDelayed(SHOW_KEYBOARD, 200);
    }

    /**
     * Validates from the count label rather than the text: onTextChanged leaves it empty for blank
     * input and sets it to 500 minus the trimmed length otherwise.
     */
    private boolean judgeContent() {

        String s = binding.tvCount.getText().toString().trim();

        if (StringUtils2.isEmpty(s)) {
            ToastUtils.showToast(getResources()
                    .getString(R.string.str_comment_content_not_null));
            return false;
        }
        // A negative count means the text is too long, e.g. 520 trimmed characters give "-20",
        // which shows the over-500 toast and returns false.
        if (Integer.parseInt(s) < 0) {

            ToastUtils.showToast(getResources()
                    .getString(R.string.str_comment_conten_chat_over500));
            return false;
        }
        return true;
    }

    /**
     * Created with the fragment on the main thread, so handleMessage runs there and may touch the
     * views.
     */
    private final Handler myHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SHOW_KEYBOARD:
                    Tool.showKeyboard(binding.etContent);
                    break;
            }
        }
    };

    /**
     * Switches to keyboard mode: the emoji button returns, and the emoji panel (binding.layout)
     * hides at once.
     */
    private void emoji2Edit() {
        isShow = 2;
        binding.ivChatEmoji.setVisibility(View.VISIBLE);
        binding.ivChatKeyboard.setVisibility(View.GONE);
        binding.layout.setVisibility(View.GONE);
    }

    /**
     * Switches to emoji mode; the panel appears 200 ms later, and only if isShow is still 1, so
     * pressing the keyboard button within that time (emoji2Edit sets it to 2) keeps the panel
     * hidden.
     */
    private void edit2Emoji() {
        isShow = 1;
        binding.ivChatKeyboard.setVisibility(View.VISIBLE);
        binding.ivChatEmoji.setVisibility(View.GONE);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isShow == 1) {
                    binding.layout.setVisibility(View.VISIBLE);
                }
            }
        }, 200);
    }

    /**
     * Uses the child fragment manager so the emoji fragment lives in fl_container_bottom inside
     * this dialog's own view.
     */
    private void initEmojiFragment() {
        emojiFragment = new EmojiFragment();
        emojiFragment.setmEditText(binding.etContent);
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fl_container_bottom, emojiFragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * With isTeacher set, the teacher options show and the counter is hidden; otherwise the
     * forward, more and teacher options hide and the counter shows. Either way the editor opens in
     * keyboard mode with the emoji panel hidden.
     */
    public void showKeyboardFromArtical() {
        if (isTeacher) {
            binding.moreLayout.setVisibility(View.GONE);
            binding.teacherLayout.setVisibility(View.VISIBLE);
            binding.countLayout.setVisibility(View.GONE);
            binding.tvCount.setVisibility(View.GONE);
        } else {
            binding.forwardLayout.setVisibility(View.GONE);
            binding.moreLayout.setVisibility(View.GONE);
            binding.teacherLayout.setVisibility(View.GONE);
            binding.countLayout.setVisibility(View.VISIBLE);
            binding.tvCount.setVisibility(View.VISIBLE);
        }
        // In onCreateView this runs before initListener, so no checked-change listener fires yet;
        // isAllVisiable already starts as true to match.
        binding.cbAllVisible.setChecked(true);
        binding.edit.setVisibility(View.VISIBLE);
        binding.layout.setVisibility(View.GONE);
        binding.ivChatEmoji.setVisibility(View.VISIBLE);
        binding.ivChatKeyboard.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // The keyboard is hidden or forced open only when isShowKeyBoard says it is in the other
        // state, which keeps repeated taps from toggling it twice.
        switch (v.getId()) {
            case R.id.iv_chat_emoji:
                if (isShowKeyBoard) {
                    KeyboardUtils.hideSoftInput2(binding.etContent);
                    isShowKeyBoard = false;
                }
                edit2Emoji();
                break;
            case R.id.iv_chat_keyboard:
                if (!isShowKeyBoard) {
                    KeyboardUtils.forceShowSoftInput(binding.etContent);
                    isShowKeyBoard = true;
                }
                emoji2Edit();
                break;
            case R.id.iv_chat_send:
                // Trimmed here, so leading and trailing spaces never reach the listener.
                String content = binding.etContent.getText().toString().trim();
                if (judgeContent()) {
                    if (listener != null) {
                        if (isTeacher) {
                            listener.send(isForward, isAllVisiable, content + "");
                        } else {
                            listener.send(false, isAllVisiable, content + "");
                        }
                        // Clearing the field runs onTextChanged, which disables send and empties
                        // the count label.
                        binding.etContent.setText("");
                    }
                    // Only a send that passed validation closes the dialog; a rejected one keeps
                    // the text open after its toast, so the user can shorten it.
                    dismiss();
                }
                break;
            default:
                break;
        }
    }

    public interface OnSendListener {
        void send(boolean isFoward, boolean isAllVisible, String content);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any pending SHOW_KEYBOARD message so it can't reach the binding after the fragment
        // is destroyed.
        if (!CollectionUtils.isEmpty(myHandler)) {
            myHandler.removeCallbacksAndMessages(null);
        }
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Blank or all-space input disables send and clears the count label, which judgeContent
        // then treats as empty.
        int length = s.toString().trim().length();
        if (length == 0) {
            binding.ivChatSend.setEnabled(false);
            binding.tvCount.setText("");
        } else {
            binding.ivChatSend.setEnabled(true);
            binding.tvCount.setText(String.valueOf(maxNum - length));
            // The count uses the trimmed length, while the color compares the untrimmed length
            // with 500, so trailing spaces can turn it red before the count goes negative.
            if (s.length() <= maxNum)
                binding.tvCount.setTextColor(getResources().getColor(R.color.color_assist));
            else
                binding.tvCount.setTextColor(getResources().getColor(R.color.color_red));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
