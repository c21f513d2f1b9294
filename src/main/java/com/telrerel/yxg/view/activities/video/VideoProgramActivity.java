/*
 * Uses BaseActivity to show the activity_video_program layout, with an empty initView, so the
 * layout is displayed as inflated and nothing is bound to it.
 */
package com.telrerel.yxg.view.activities.video;

import com.telrerel.lib_common.view.activity.BaseActivity;
import com.telrerel.yxg.databinding.BaseListBinding;
import com.telrerel.yxg.prod.R;

public class VideoProgramActivity extends BaseActivity<BaseListBinding> {


    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_program;
    }

    @Override
    protected void initView(BaseListBinding binding) {

    }
}
