/*
 * Empty video live-list fragment: it only gives the base class its layout resource, and its view
 * setup and lazy load hooks do nothing.
 */
package com.telrerel.yxg.view.fragment.video;

import com.telrerel.lib_common.view.fragment.BaseFragment;
import com.telrerel.yxg.R;
import com.telrerel.yxg.databinding.LiveListVideoBinding;

/**
 * 视频直播列表
 */

public class LiveListVideoFragment extends BaseFragment<LiveListVideoBinding> {

    public LiveListVideoFragment() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_list_video;
    }

    @Override
    protected void initView(LiveListVideoBinding binding) {
    }

    @Override
    public void lazyload() {
    }
}
