/*
 * A comment bar that switches between a collapsed bottom bar (hint, like, collection) and an input
 * panel with a text field, option check boxes and an emoji panel. Clicks and text changes arrive
 * through the single onClick and TextWatcher callbacks. onTextChanged keeps the
 * remaining-character label current, and sending validates that label before passing the trimmed
 * text to the CommentActionListener. setContext must supply an activity before the emoji fragment
 * exists. inputState records whether emoji or keyboard input was chosen last, and the delayed
 * emoji task checks it before acting.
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
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.telrerel.lib_common.util.android.KeyboardUtils;
import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.lib_common.view.activity.BaseActivity;
import com.telrerel.yxg.databinding.CommentKeyboardLayoutBinding;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.tracking.BaseTracker;
import com.telrerel.yxg.view.fragment.common.EmojiFragment;

public class CommentKeyboardView extends RelativeLayout implements TextWatcher, View.OnClickListener {

    private CommentKeyboardLayoutBinding binding;

    // 评论状态
    private boolean commentAllowed = true;

    // 评论转发 参数
    private String articleId;

    private String columnTitle;
    private String contentTitle;

    /**
     * Both default to true. Their check-box listeners keep them in step, and they are sent with
     * each submission.
     */
    private boolean optionOneChecked = true;
    private boolean optionTwoChecked = true;

    // 统计埋点
    private BaseTracker tracker;

    /**
     * Values for inputState. NONE holds only until the first switch to keyboard or emoji input.
     */
    private static final int INPUT_STATE_NONE = 0;      // 未知输入状态
    private static final int INPUT_STATE_EMO = 1;       // 表情输入
    private static final int INPUT_STATE_KEYBOARD = 2;   // 键盘输入

    private int inputState = INPUT_STATE_NONE;             // 当前输入状态

    private BaseActivity activity;
    private EmojiFragment emojiFragment;        //表情输入界面

    /**
     * onTextChanged subtracts the trimmed length from this to fill tvWordCount, which can go
     * negative.
     */
    private static final int maxLength = 500;    //输入最大字数
    // 是否为回复模式
    private boolean replyMode;

    private CommentActionListener listener;

    public CommentKeyboardView(Context context) {
        super(context);
        initViews();
    }

    public CommentKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews();
    }

    public CommentKeyboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews();
    }

    /**
     * Callbacks to the host; onClick skips each one when no listener is set.
     */
    public interface CommentActionListener {
        /**
         * 评论发表
         *
         * @param isAnologsLive
         * @param shareRadio
         * @param content
         */
        void onCommentSubmit(boolean isAnologsLive, boolean shareRadio, String content);

        void onCollectionClick(View view);

        void onZanClick(View view);

        void onCallBackForArtical(View view);
    }

    public void setListener(CommentActionListener listener) {
        this.listener = listener;
    }

    void initViews() {
        bindLayout();
        bindListeners();
    }

    void bindLayout() {
        // Inflates into this view, then collapses to the bottom bar. activity is still null here,
        // so the hideSoftInput5 call is skipped.
        binding = DataBindingUtil.inflate((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE), R.layout.comment_keyboard_layout, this, true);
        resetInput(true);
        tracker = new BaseTracker();
    }

    void bindListeners() {
        binding.tvHint.setOnClickListener(this);
        binding.flContainerLike.setOnClickListener(this);
        binding.ivCollection.setOnClickListener(this);
        // 输入字数监听
        binding.etComment.addTextChangedListener(this);
        // On touch-down the parent is told not to intercept, so the field keeps the gesture;
        // release or cancel hands interception back. Returning false leaves the field's own
        // handling in place, and release also switches to keyboard mode.
        binding.etComment.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    KeyboardUtils.forceShowSoftInput(binding.etComment);
                    switchToKeyboardInput();
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
                return false;
            }
        });
        binding.cbOptionOne.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                optionOneChecked = isChecked;
            }
        });

        binding.cbOptionTwo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                optionTwoChecked = isChecked;
            }
        });
        binding.ivChatEmoji.setOnClickListener(this);
        binding.ivChatKeyboard.setOnClickListener(this);
        binding.ivChatSend.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_chat_emoji:
                showEmojiPanel();
                break;
            case R.id.iv_chat_keyboard:
                KeyboardUtils.forceShowSoftInput(binding.etComment);
                switchToKeyboardInput();
                break;
            case R.id.iv_chat_send:
                String content = binding.etComment.getText().toString().trim();

                // Only a valid comment is tracked. Validation reads the word-count label
                // rather than the text, so it relies on onTextChanged keeping that label in step.
                if (validateComment()) {
                    // 点击评论发表 统计埋点
                    tracker.trackOperate("评论成功", articleId, v, contentTitle, columnTitle);
                    if (listener != null) {
                        // In reply mode the first check box goes with the submission; otherwise
                        // false is sent in its place. The field is cleared only when a listener
                        // received the text.
                        if (replyMode) {
                            listener.onCommentSubmit(optionOneChecked, optionTwoChecked, "" + content);
                        } else {
                            listener.onCommentSubmit(false, optionTwoChecked, "" + content);
                        }
                        binding.etComment.setText("");
                    }
                }
                break;
            case R.id.tv_hint:
                // Once commenting is disabled, a tap on the hint only keeps the status text and
                // opens nothing.
                if (!commentAllowed) {
                    return;
                }
                showEmojiInput();
                // 点击评论 统计埋点
                tracker.trackOperate("点击评论", articleId, v, contentTitle, columnTitle);
                if (listener != null) {
                    listener.onCallBackForArtical(v);
                }
                break;
            case R.id.fl_container_like:
                if (listener != null) {
                    listener.onZanClick(v);
                }
                break;
            case R.id.iv_collection:
                if (listener != null) {
                    listener.onCollectionClick(v);
                }
                break;
            default:
                break;
        }
    }


    /**
     * 验证评论
     *
     * @return
     */
    private boolean validateComment() {
        // The label is empty when the trimmed text is empty, and it is negative once the text
        // exceeds maxLength. For example, 503 characters leave -3 and fail.
        boolean res = true;
        String content = binding.tvWordCount.getText().toString().trim();
        if (StringUtils.isEmpty(content)) {
            ToastUtils.showToast(getResources().getString(R.string.str_comment_content_not_null));
            res = false;
        } else if (Integer.parseInt(content) < 0) {
            ToastUtils.showToast(getResources().getString(R.string.str_comment_conten_chat_over500));
            res = false;
        }
        return res;
    }

    /**
     * Must come before any use of the emoji panel; each call replaces the emoji fragment.
     */
    public void setContext(BaseActivity activity, String articleId) {
        this.activity = activity;
        this.articleId = articleId;
        setupEmojiFragment();
    }

    /**
     * Only a false status is applied. The hint shows the status text and taps on it are ignored
     * from then on; passing true later does not restore commenting.
     */
    public void setCommentStatus(boolean b, String status) {
        if (!b) {
            binding.tvHint.setText(status);
            commentAllowed = b;
        }
    }

    /**
     * Counts above 999 show as "999+", and 0 shows an empty label.
     */
    public void setLikeStatus(final boolean b, final int num) {
        // change like icon

        if (b) {
            binding.ivLike.setImageResource(R.mipmap.vod_chat_like);
            binding.tvLikeNum.setTextColor(getResources().getColor(R.color.color_red));
        } else {
            binding.ivLike.setImageResource(R.mipmap.vod_chat_unlike);
            binding.tvLikeNum.setTextColor(getResources().getColor(R.color.color_like_gray));
        }
        if (num == 0) {
            binding.tvLikeNum.setText("");
        } else if (num <= 999) {
            binding.tvLikeNum.setText("" + num);
        } else if (num > 999) {
            binding.tvLikeNum.setText("999+");
        } else {
            binding.tvLikeNum.setText(num + "");
        }
    }

    public void setCollectionStatus(boolean b) {
        if (b) {
            binding.ivCollection.setImageResource(R.mipmap.icon_chatbar_collection_pre);
        } else {
            binding.ivCollection.setImageResource(R.mipmap.icon_chatbar_collection_def);
        }
    }

    //textwatcher
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Whitespace-only text counts as empty. Send is disabled and the label is cleared, which
        // validateComment then reads as no content.
        if (s.toString().trim().length() == 0) {
            binding.ivChatSend.setEnabled(false);
            binding.tvWordCount.setText("");
        } else {
            binding.ivChatSend.setEnabled(true);
            // Example: 480 trimmed characters leave 20 in the assist colour, and 520 leave -20 in
            // red.
            int num = maxLength - s.toString().trim().length();
            binding.tvWordCount.setText(num + "");
            if (num >= 0) {
                binding.tvWordCount.setTextColor(getResources().getColor(R.color.color_assist));
            } else {
                binding.tvWordCount.setTextColor(getResources().getColor(R.color.color_red));
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * 表情输入
     */
    private void setupEmojiFragment() {
        // Requires activity. Each call creates a new fragment and replaces whatever
        // fl_container_bottom held.
        emojiFragment = new EmojiFragment();
        emojiFragment.setmEditText(binding.etComment);
        FragmentManager fm = activity.getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.fl_container_bottom, emojiFragment);
        transaction.commit();
    }

    /**
     * Returns to the collapsed bar and hides the soft keyboard. With resetText false the draft
     * stays for the next opening.
     */
    public void resetInput(boolean resetText) {
        binding.layoutBottomBar.setVisibility(View.VISIBLE);
        binding.layoutInputPanel.setVisibility(View.GONE);
        binding.layoutEmoji.setVisibility(View.GONE);
        if (activity != null) {
            KeyboardUtils.hideSoftInput5(activity);
        }
        // 隐藏软键盘
        KeyboardUtils.hideSoftInput3(activity);
        if (resetText) {
            binding.etComment.setText("");
        }
    }

    /**
     * Opens the input panel in keyboard layout and forces the soft keyboard up, but leaves
     * inputState unchanged.
     */
    public void resetInputState() {
        binding.layoutBottomBar.setVisibility(View.GONE);
        binding.layoutInputPanel.setVisibility(View.VISIBLE);
        binding.layoutEmoji.setVisibility(View.GONE);
        binding.ivChatEmoji.setVisibility(View.VISIBLE);
        binding.ivChatKeyboard.setVisibility(View.GONE);
        KeyboardUtils.forceShowSoftInput(binding.etComment);
    }

    /**
     * Only swaps the emoji and keyboard icons and hides the emoji panel; callers raise the
     * keyboard themselves.
     */
    private void switchToKeyboardInput() {
        inputState = INPUT_STATE_KEYBOARD;
        binding.ivChatEmoji.setVisibility(View.VISIBLE);
        binding.ivChatKeyboard.setVisibility(View.GONE);
        binding.layoutEmoji.setVisibility(View.GONE);
    }

    /**
     * The keyboard is requested and then hidden, in that order. After 200 ms the emoji panel
     * appears only if emoji mode is still chosen and the input panel is still open, so a switch
     * back or a reset within that time wins.
     */
    private void showEmojiPanel() {
        inputState = INPUT_STATE_EMO;
        KeyboardUtils.forceShowSoftInput(binding.etComment);
        KeyboardUtils.hideSoftInput3(activity);
        binding.ivChatKeyboard.setVisibility(View.VISIBLE);
        binding.ivChatEmoji.setVisibility(View.GONE);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (inputState == INPUT_STATE_EMO && binding.layoutInputPanel.getVisibility() == View.VISIBLE) {
                    binding.layoutEmoji.setVisibility(View.VISIBLE);
                }
            }
        }, 200);
    }

    public void setLineView(int visibility) {
        binding.viewLine.setVisibility(visibility);
    }

    public void setReplyMode(boolean replyMode) {
        this.replyMode = replyMode;
    }

    public void setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
    }

    public void setColumnTitle(String columnTitle) {
        this.columnTitle = columnTitle;
    }

    /**
     * Lays out the panel for the current replyMode, so setReplyMode must come first. It re-checks
     * the second option before opening the panel at once.
     */
    public void showEmojiInput() {
        if (replyMode) {
            binding.layoutOptionTwo.setVisibility(View.VISIBLE);
            binding.layoutOptionOne.setVisibility(View.GONE);
            binding.layoutReply.setVisibility(View.VISIBLE);
            binding.layoutComment.setVisibility(View.GONE);
            binding.tvWordCount.setVisibility(View.GONE);
        } else {
            binding.layoutOptionTwo.setVisibility(View.GONE);
            binding.layoutOptionOne.setVisibility(View.GONE);
            binding.layoutReply.setVisibility(View.GONE);
            binding.layoutComment.setVisibility(View.VISIBLE);
            binding.tvWordCount.setVisibility(View.VISIBLE);
        }

        binding.cbOptionTwo.setChecked(true);
        resetInputState();
    }

    /**
     * Unlike showEmojiInput, this unchecks the first option and opens the panel 200 ms later
     * instead of immediately.
     */
    public void showKeyboardInput() {
        if (replyMode) {
            binding.layoutOptionTwo.setVisibility(View.GONE);
            binding.layoutOptionOne.setVisibility(View.VISIBLE);
            binding.layoutReply.setVisibility(View.VISIBLE);
            binding.layoutComment.setVisibility(View.GONE);
        } else {
            binding.layoutOptionTwo.setVisibility(View.GONE);
            binding.layoutOptionOne.setVisibility(View.GONE);
            binding.layoutReply.setVisibility(View.GONE);
            binding.layoutComment.setVisibility(View.GONE);
        }

        binding.cbOptionOne.setChecked(false);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                resetInputState();
            }
        }, 200);
    }

    /**
     * In emoji mode the field is made unfocusable. In keyboard mode it becomes focusable again and
     * the soft keyboard is hidden. Before either mode is chosen nothing changes.
     */
    public void updateFocus() {
        if (inputState == INPUT_STATE_EMO) {
            binding.etComment.setFocusable(false);
        } else if (inputState == INPUT_STATE_KEYBOARD) {
            binding.etComment.setFocusable(true);
            KeyboardUtils.hideSoftInput3(activity);
        }
    }
}
