/*
 * Starts the Vhall SDK with logging on and the app key and secret. VssSdk then receives
 * VhallSDK.getUserId(), which is read only after VhallSDK.init has run.
 */
package com.telrerel.yxg.utils.task;

import com.telrerel.lib_common.config.AppContextHolder;
import com.telrerel.lib_common.util.launchstarter.task.Task;
import com.vhall.business.VhallSDK;

import vhall.com.vss2.VssSdk;

public class VhallInitTask extends Task {
    @Override
    public void run() {
        VhallSDK.setLogEnable(true);
        VhallSDK.init(AppContextHolder.getContext(),"YOUR_VHALL_APP_KEY","YOUR_VHALL_APP_SECRET_KEY");
        VssSdk.getInstance().init(AppContextHolder.getContext(), VhallSDK.getUserId());
    }
}
