/*
 * Shows an invite code handed in through the fragment arguments and lets the user copy it. create
 * stores the code in a Bundle; initView reads it back, puts it in the content text, relabels the
 * button and wires a click that shows a toast, copies the code and reports the click to Sensors
 * analytics. When the code is null or empty, the layout is left as inflated and the button gets no
 * click handler.
 */
package com.telrerel.yxg.view.fragment.person;

import android.os.Bundle;
import android.text.TextUtils;

import com.telrerel.lib_common.util.android.ClipboardUtils;
import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.view.fragment.BaseFragment;
import com.telrerel.yxg.databinding.ShareCardBaseBinding;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class InviteCodeFragment extends BaseFragment<ShareCardBaseBinding> {
    private static final String BUNDLE_KEY_INVITE_CODE = "BUNDLE_KEY_INVITE_CODE";

    /**
     * create InviteCodeFragment
     * @param code invite code content
     * @return InviteCodeFragment
     */
    public static InviteCodeFragment create(String code) {
        InviteCodeFragment fragment = new InviteCodeFragment();
        Bundle arg = new Bundle();
        arg.putString(BUNDLE_KEY_INVITE_CODE, code);
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    protected void initView(ShareCardBaseBinding binding) {
        // getArguments() is null unless setArguments was called, so instances must come from
        // create (or supply the same key) before the view is built.
        String code = getArguments().getString(BUNDLE_KEY_INVITE_CODE);
        if (!TextUtils.isEmpty(code)) {
            mbind.tvContent.setText(code);
            mbind.btnCopy.setText(com.telrerel.yxg.prod.R.string.str_copy_invite_code);
            mbind.btnCopy.setOnClickListener(v -> {
                ToastUtils.showCenterToast(getString(com.telrerel.yxg.prod.R.string.str_copy_success));
                ClipboardUtils.copy(code);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
    }




    /**
     * Nothing is deferred: all content comes from the arguments in initView.
     */
    @Override
    public void lazyload() {

    }

    @Override
    protected int getLayoutId() {
        return com.telrerel.yxg.prod.R.layout.fragment_invite_info;
    }
}
