/*
 * Shows an invite link URL taken from the fragment arguments and copies it to the clipboard on a
 * button click, with a toast and a Sensors analytics click event. It uses the same layout as the
 * invite-code fragment but keeps the button's text from that layout. An empty or missing URL
 * leaves the view untouched and the button inactive.
 */
package com.telrerel.yxg.view.fragment.person;

import android.os.Bundle;
import android.text.TextUtils;

import com.telrerel.lib_common.util.android.ClipboardUtils;
import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.view.fragment.BaseFragment;
import com.telrerel.yxg.databinding.ShareCardBaseBinding;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class InviteLinkFragment extends BaseFragment<ShareCardBaseBinding> {

    private static final String BUNDLE_KEY_INVITE_LINK_URL = "BUNDLE_KEY_INVITE_LINK_URL";

    /**
     * create InviteLinkFragment
     * @param url invite link url
     * @return InviteLinkFragment
     */
    public static InviteLinkFragment create(String url) {
        InviteLinkFragment fragment = new InviteLinkFragment();
        Bundle args  = new Bundle();
        args.putString(BUNDLE_KEY_INVITE_LINK_URL, url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(ShareCardBaseBinding binding) {
        // Arguments exist only if the instance was built through create, which stores the URL
        // under this key.
        String url = getArguments().getString(BUNDLE_KEY_INVITE_LINK_URL);
        if (!TextUtils.isEmpty(url)) {
            mbind.tvContent.setText(url);
            mbind.btnCopy.setOnClickListener(v -> {
                //invite url
                ToastUtils.showCenterToast(getString(com.telrerel.yxg.prod.R.string.str_copy_success));
                ClipboardUtils.copy(url);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
    }


    /**
     * No lazy work; initView already fills the view from the arguments.
     */
    @Override
    public void lazyload() {

    }

    @Override
    protected int getLayoutId() {
        return com.telrerel.yxg.prod.R.layout.fragment_invite_info;
    }
}
