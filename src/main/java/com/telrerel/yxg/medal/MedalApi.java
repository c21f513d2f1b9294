/*
 * Fetches one medal's details by posting a GetMedalInfoForm and passes the result to a
 * MedalInfoCallback. The form carries the medal id and the current user's code from UserConfig. A
 * reply code of 0 goes to the listener together with the caller's isFirst flag. Any other code
 * shows the reply's message as a toast, and transport failures are ignored.
 */
package com.telrerel.yxg.medal;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_network.api.HttpRequest;
import com.telrerel.lib_network.callback.FailureCallback;
import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.yxg.callback.MedalInfoCallback;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.MedalListRespBean;
import com.telrerel.yxg.module.form.GetMedalInfoForm;
import com.telrerel.yxg.user.UserConfig;

public class MedalApi {

    private Context context;
    private MedalInfoCallback listener;

    public MedalApi(Context context, MedalInfoCallback listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * 获取Medal列表
     */
    public void getMedal(LifecycleOwner owner, int medalId, boolean isFirst) {
        GetMedalInfoForm form = new GetMedalInfoForm();
        form.setMedalId(medalId);
        // The user code is read when the request is built, so it reflects whoever is stored in
        // UserConfig at that moment.
        form.setXgCode(UserConfig.getInstance().getXueGuanCode());
        HttpRequest.builder()
                .url("/api/v2/uc/medal/getMedal")
                .body(form)
                .lifecycle(owner)
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure(Throwable throwable) {}
                })
                .build()
                .post()
                .execute(new SuccessCallback<Result<MedalListRespBean>>() {
                    @Override
                    public void success(Result<MedalListRespBean> medalListRespBeanResult) {
                        // Only code 0 counts as success; for example, a reply with code 1 never
                        // reaches the listener and instead shows getMsg() as a toast.
                        if (medalListRespBeanResult.getCode() == 0) {
                            if (listener != null) {
                                // isFirst plays no part in the request; it is carried through to
                                // the callback unchanged.
                                listener.getMedalInfo(medalListRespBeanResult.getData(), isFirst);
                            }
                        } else {
                            ToastUtils.showToast(medalListRespBeanResult.getMsg());
                        }
                    }
                });
    }

}
