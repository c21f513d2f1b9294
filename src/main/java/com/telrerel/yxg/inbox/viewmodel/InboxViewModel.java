/*
 * Fetches inbox data from the user-center API: a single push message by id and the badge counts.
 * handlePushMessage fetches a message and passes its data plus the click flag to a caller-supplied
 * callback, returning silently on an empty reply. Both badge refreshes call the same endpoint and
 * write into loginSessionLiveData; refreshBadgesFor additionally binds the request to a lifecycle
 * owner and forwards the data to a callback. inboxLiveData is exposed but not written by any of
 * these methods.
 */
package com.telrerel.yxg.inbox.viewmodel;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.lib_network.api.HttpRequest;
import com.telrerel.lib_network.callback.FailureCallback;
import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.yxg.callback.InboxMessageCallback;
import com.telrerel.yxg.callback.LoginSessionCallback;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.InboxBean;
import com.telrerel.yxg.module.bean.InboxMessageBean;
import com.telrerel.yxg.module.bean.LoginSessionBean;

/**
 * 类描述：InboxViewModel
 */
public class InboxViewModel extends ViewModel {
    /**
     * Created eagerly and returned as MutableLiveData, so callers can also set values directly.
     */
    private MutableLiveData<LoginSessionBean> loginSessionLiveData = new MutableLiveData<>();
    private MutableLiveData<InboxBean> inboxLiveData = new MutableLiveData<>();

    public MutableLiveData<LoginSessionBean> getLoginSessionLiveData() {
        return loginSessionLiveData;
    }

    public MutableLiveData<InboxBean> getInboxLiveData() {
        return inboxLiveData;
    }


    /**
     * The message id fills the {msgId} path segment and the click flag picks the query tag.
     */
    public void handlePushMessage(long messageId, boolean apnsClick, InboxMessageCallback callBack) {
        // e.g. apnsClick true sends tag=apnsclick, false sends tag=apns.
        String tag = apnsClick ? "apnsclick" : "apns";

        HttpRequest.builder().url("/api/v2/uc/inbox/messages/{msgId}")
                .pathParam("msgId", messageId)
                .param("tag", (Object) tag)
                .build().get().execute(new SuccessCallback() {
                        
                @Override
                public void success(Object success) {
                    this.handleResult((Result<InboxMessageBean>) success);
                }
                
                public void handleResult(Result<InboxMessageBean> response) {
                    // A null reply or null data ends here, so the callback is never invoked for
                    // empty messages.
                    if (response == null) {
                        return;
                    }
                    if (response.getData() == null) {
                        return;
                    }
                    LogUtils.infoWithTag("push", "请求推送接口完成");
                    LogUtils.info("主页的信鸽 发送了一次  PushMessageViewEvent : isClick --》 " + apnsClick);
                    // The callback receives the same apnsClick flag that chose the tag.
                    callBack.handleMsg(response.getData(), apnsClick);
                }
            });
    }

    /**
     * Failures are only logged; the LiveData keeps its last value.
     */
    public void refreshBadges() {
        HttpRequest.builder()
                .url("/api/v2/uc/inbox/badges")
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure(Throwable t) {
                        LogUtils.info("getRedNum() ---> onFailure");
                    }
                }).build().get().execute(new SuccessCallback() {
                        
                    @Override
                    public void success(Object success) {
                        this.handleResult((Result<LoginSessionBean>) success);
                    }

                    public void handleResult(Result<LoginSessionBean> response) {
                        if (response == null) {
                            return;
                        }

                        // Only a null Result is filtered; null data is still published to
                        // observers.
                        loginSessionLiveData.setValue(response.getData());
                    }
                });
    }

    public void refreshBadgesFor(LifecycleOwner lifecycleOwner, LoginSessionCallback callback){
        // Uses the same endpoint as refreshBadges, but the request is bound to lifecycleOwner
        // through the lifecycle call on the builder.
        HttpRequest.builder().url("/api/v2/uc/inbox/badges")
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure(Throwable t) {
                        LogUtils.info("getRedNum() ---> onFailure");
                    }
                })
                .lifecycle(lifecycleOwner)
                .build().get().execute(new SuccessCallback() {
                        
                    @Override
                    public void success(Object success) {
                        this.handleResult((Result<LoginSessionBean>) success);
                    }
                    
                    public void handleResult(Result<LoginSessionBean> response) {
                        if (response == null) {
                            return;
                        }

                        // The LiveData is updated before the callback, so both see the same data,
                        // which may be null.
                        loginSessionLiveData.setValue(response.getData());
                        callback.onLoginSession(response.getData());
                    }
                });
    }
}
