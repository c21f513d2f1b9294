/*
 * Sends a request to put a medal on or take it off for the current user and, on success, spreads
 * the new medal state through the app. wearMedal builds an OnOffMedalForm and POSTs it as the
 * body. On code 0 it saves the returned medal into UserConfig, shows a toast, hands the data to
 * the callback given at construction, and broadcasts the flag on the medal_on_off LiveBus channel.
 */
package com.telrerel.yxg.account.viewmodel;

import androidx.lifecycle.LifecycleOwner;

import com.telrerel.lib_common.bus.LiveBus;
import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.lib_network.callback.FailureCallback;
import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.lib_network.api.HttpRequest;
import com.telrerel.yxg.callback.OnOffMedalCallback;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.MedalBean;
import com.telrerel.yxg.module.bean.MedalListRespBean;
import com.telrerel.yxg.module.form.OnOffMedalForm;
import com.telrerel.yxg.user.UserConfig;
import com.telrerel.yxg.view.dialog.MedalInfoDialog;

public class MedalWearPresenter {
    /**
     * May be null; wearMedal calls it only after CollectionUtils.isEmpty lets it through.
     */
    private OnOffMedalCallback listener;

    public MedalWearPresenter(OnOffMedalCallback listener) {
        this.listener = listener;
    }

    /**
     * medalList and medalInfoDialog are not read here; they are passed through unchanged to the
     * listener along with the returned medal.
     */
    public void wearMedal(int flag, int medalId, LifecycleOwner lifecycleOwner, MedalListRespBean medalList, MedalInfoDialog medalInfoDialog) {
        OnOffMedalForm onOffMedalForm = new OnOffMedalForm();
        onOffMedalForm.setFlag(flag);
        onOffMedalForm.setMedalId(medalId);
        onOffMedalForm.setXgCode(UserConfig.getInstance().getXueGuanCode());
        HttpRequest.builder()
                .url("/api/v2/uc/medal/onOffWearing")
                .body(onOffMedalForm)
                .lifecycle(lifecycleOwner)
                .setFailureCallback(new FailureCallback() {
                    @Override
                    public void onFailure(Throwable t) {

                    }
                })
                .build()
                .post()
                .execute(new SuccessCallback() {
                    @Override
                    public void success(Object result) {
                        handleResult((Result<MedalBean>) result);
                    }

                    public void handleResult(Result<MedalBean> result) {
                        // A non-zero code, like a transport failure, leaves UserConfig, the
                        // listener and the bus untouched, with no toast.
                        if (result.getCode() != 0) {
                            return;
                        }
                        // flag 1 selects the first message; any other value, such as 0, selects
                        // the second.
                        String msg = flag == 1 ? "佩戴成功" : "取消佩戴成功";
                        // The medal is saved before the listener and bus subscribers run, so
                        // anything they read from UserConfig already reflects the change.
                        UserConfig.getInstance().saveMedal(result.getData());
                        ToastUtils.showToast(msg);
                        if (!CollectionUtils.isEmpty(listener)) {
                            listener.getOnOffMedalInfo(medalList, result.getData(), medalInfoDialog);
                        }
                        // Subscribers receive the raw flag, for example 1 after a medal is put on.
                        LiveBus.getInstance()
                                .getChannel("medal_on_off")
                                .setValue(flag);
                    }
                });
    }
}
