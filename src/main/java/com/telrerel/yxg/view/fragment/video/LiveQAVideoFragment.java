/*
 * Question-and-answer fragment that lets the base class inflate its layout and exposes the chat
 * keyboard widget from the binding. Its setup and lazy load hooks are empty.
 */
package com.telrerel.yxg.view.fragment.video;

import com.telrerel.lib_common.view.fragment.BaseFragment;
import com.telrerel.yxg.R;
import com.telrerel.yxg.databinding.LiveQAVideoBinding;
import com.telrerel.yxg.view.widget.keyboard.LiveVideoChatKeyboard;

/**
 * 问答
 */

public class LiveQAVideoFragment extends BaseFragment<LiveQAVideoBinding> {

    public LiveQAVideoFragment() {
    }

    /**
     * Valid only after the base class has set the binding.
     */
    public LiveVideoChatKeyboard getLive_keyboard() {
        return mbind.liveKeyboard;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_qa_video;
    }

    @Override
    protected void initView(LiveQAVideoBinding binding) {

    }


    @Override
    public void lazyload() {
    }
}
