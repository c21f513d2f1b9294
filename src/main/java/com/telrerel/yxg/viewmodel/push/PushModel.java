/*
 * Fetches inbox data over HTTP and publishes it through four LiveData holders that views observe.
 * handleMsgId loads one message by its id and sends it to either the click holder or the show
 * holder, depending on the flag it was called with. getRedCount and getPrivateCount load badge
 * data into their own holders. Each method returns at once, and a holder changes only when the
 * success callback runs, so observers must be registered to see any result.
 */
package com.telrerel.yxg.viewmodel.push;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.telrerel.lib_common.util.log.ZyLogger;
import com.telrerel.lib_network.callback.IFailure;
import com.telrerel.lib_network.callback.ISuccess;
import com.telrerel.lib_network.client.HttpClient;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.InboxBean;
import com.telrerel.yxg.module.bean.InboxMessageBean;
import com.telrerel.yxg.module.bean.LoginSessionBean;

public class PushModel extends ViewModel {
    /**
     * Receives messages requested with isClick true, while pushShowData receives those requested
     * with false, so one endpoint feeds two separate observers.
     */
    private MutableLiveData<InboxMessageBean> pushClickData = new MutableLiveData<>();
    private MutableLiveData<InboxMessageBean> pushShowData = new MutableLiveData<>();
    /**
     * Filled by getRedCount, and privateData by getPrivateCount; each holder keeps only the last
     * value set.
     */
    private MutableLiveData<LoginSessionBean> redCountData = new MutableLiveData<>();
    private MutableLiveData<InboxBean> privateData = new MutableLiveData<>();

    public MutableLiveData<InboxMessageBean> getPushClickData() {
        return pushClickData;
    }

    public MutableLiveData<InboxMessageBean> getPushShowData() {
        return pushShowData;
    }

    public MutableLiveData<LoginSessionBean> getRedCountData() {
        return redCountData;
    }

    public MutableLiveData<InboxBean> getPrivateData() {
        return privateData;
    }

    /**
     * 根据Id请求推送数据
     *
     * @param msgId
     * @param isClick
     */
    public void handleMsgId(Integer msgId, boolean isClick) {
        // The tag query value is the only difference in the request between a click and a show:
        // true sends "apnsclick" and false sends "apns".
        String tag = "";
        if (isClick) {
            tag = "apnsclick";
        } else {
            tag = "apns";
        }
        HttpClient.Builder()
                .url("/api/v2/uc/inbox/messages/{msgId}")
                .path("msgId", msgId)
                .params("tag", tag)
                .build()
                .get()
                .request(new ISuccess<Result<InboxMessageBean>>() {
                    @Override
                    public void success(Result<InboxMessageBean> result) {
                        // A null result or null data leaves both holders unchanged, so observers
                        // get no callback at all rather than a null message.
                        if (result == null) {
                            return;
                        }
                        if (result.getData() == null) {
                            return;
                        }
                        ZyLogger.i("push","请求推送接口完成");
                        ZyLogger.i("主页的信鸽 发送了一次  PushMessageViewEvent : isClick --》 " + isClick);
                        // isClick is captured from the outer call, so each response goes to the
                        // holder chosen when its request was made, even if several requests
                        // overlap.
                        if (isClick) {
                            pushClickData.setValue(result.getData());
                        } else {
                            pushShowData.setValue(result.getData());
                        }
                    }
                });
    }

    /**
     * 获取红色数据
     */
    public void getRedCount() {
        HttpClient.Builder()
                .url("/api/v2/uc/inbox/badges")
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        ZyLogger.i("getRedNum() ---> onFailure");
                    }
                })
                .build()
                .get()
                .request(new ISuccess<Result<LoginSessionBean>>() {
                    @Override
                    public void success(Result<LoginSessionBean> result) {
                        // Only a null result is filtered out; a result whose data is null is still
                        // posted, so observers of redCountData must accept null.
                        if (result == null) {
                            return;
                        }
                        redCountData.setValue(result.getData());
                    }
                });
    }

    /**
     * 获取私聊数据
     */
    public void getPrivateCount(String sender) {
        // The sender fills the {sender} path segment, while the appCode query value is fixed for
        // every call.
        HttpClient.Builder()
                .url("/api/v2/uc/inbox/badge/{sender}")
                .path("sender", sender)
                .params("appCode", "31")
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        ZyLogger.i("pullDevicesInfo ---> onFailure");
                    }
                })
                .build()
                .get()
                .request(new ISuccess<Result<InboxBean>>() {
                    @Override
                    public void success(Result<InboxBean> result) {
                        // As with the badge count, a null result is dropped but null data is still
                        // posted to privateData.
                        if (result == null) {
                            return;
                        }
                        privateData.setValue(result.getData());
                    }
                });
    }
}
