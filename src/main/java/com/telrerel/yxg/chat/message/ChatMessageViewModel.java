/*
 * Holds chat screen state as LiveData and issues the requests that fill it: person cards, stock
 * and teacher message pages, recall results, @-user lookups, notice messages by trace id and
 * offline sync. Screens observe the getters, and each of those load methods enqueues an HTTP call
 * whose success handler sets the matching LiveData. loadKgsTwitter, loadTeacherList and
 * savePushSet instead report through a callback passed by the caller. Offline-sync data is kept
 * only after getOfflineData has created its LiveData, so that getter must be called before
 * syncOfflineMessages. Some loaders also drive UI objects handed in, such as a SmartRefreshLayout.
 */
package com.telrerel.yxg.chat.message;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.lib_network.callback.ErrorCallback;
import com.telrerel.lib_network.callback.FailureCallback;
import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.lib_network.api.HttpRequest;
import com.telrerel.yxg.callback.ChatMessageCallback;
import com.telrerel.yxg.callback.KlineAnalysisCallback;
import com.telrerel.yxg.db.chatSocket.MessageBean;
import com.telrerel.yxg.db.chatSocket.MessageDbManager;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.AtUserBean;
import com.telrerel.yxg.module.bean.ChatOffLineSyncRequest;
import com.telrerel.yxg.module.bean.ChatOfflineResponse;
import com.telrerel.yxg.module.bean.ChatRoomUserResponse;
import com.telrerel.yxg.module.bean.DelMessageBean;
import com.telrerel.yxg.module.bean.DelMessageRequest;
import com.telrerel.yxg.module.bean.GeneralDetailsBean;
import com.telrerel.yxg.module.bean.NoticMsgListBean;
import com.telrerel.yxg.module.bean.PersonCardInfoHBean;
import com.telrerel.yxg.module.bean.PersonCardInfoRequest;
import com.telrerel.yxg.module.bean.SavePushSetBean;
import com.telrerel.yxg.module.bean.StockMessageBean;
import com.telrerel.yxg.module.bean.TeacherMessageBean;
import com.telrerel.yxg.module.bean.TopicCircleSearchBean;
import com.telrerel.yxg.network.chat.SubscriptionRequest;
import com.telrerel.yxg.user.UserConfig;
import com.telrerel.yxg.view.widget.statusview.StatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class ChatMessageViewModel extends ViewModel {

    /**
     * Each of these LiveData instances is final and created with the ViewModel, so its getter
     * always returns the same object and observers attached before a load still see its result.
     */
    private final MutableLiveData<PersonCardInfoHBean> personCardInfo = new MutableLiveData<>();
    private final MutableLiveData<ArrayList<StockMessageBean>> stockMessages = new MutableLiveData<>();
    private final MutableLiveData<TeacherMessageBean> teacherMessage = new MutableLiveData<>();
    private final MutableLiveData<TopicCircleSearchBean> topicCircleSearch = new MutableLiveData<>();
    private final MutableLiveData<DelMessageBean> delMessage = new MutableLiveData<>();
    private final MutableLiveData<ArrayList<AtUserBean>> atUsers = new MutableLiveData<>();
    private final MutableLiveData<NoticMsgListBean> noticMsgList = new MutableLiveData<>();
    /**
     * Created lazily by getOfflineData; while it is still null, syncOfflineMessages throws away
     * the server's data.
     */
    private MutableLiveData<ChatOfflineResponse.DataBean> offlineData;

    public MutableLiveData<NoticMsgListBean> getNoticMsgList() {
        return noticMsgList;
    }

    public MutableLiveData<ArrayList<AtUserBean>> getAtUsers() {
        return atUsers;
    }

    public MutableLiveData<ArrayList<StockMessageBean>> getStockMessages() {
        return stockMessages;
    }

    public MutableLiveData<TeacherMessageBean> getTeacherMessage() {
        return teacherMessage;
    }

    public MutableLiveData<DelMessageBean> getDelMessage() {
        return delMessage;
    }

    public MutableLiveData<ChatOfflineResponse.DataBean> getOfflineData() {
        // Creates the LiveData on first call and returns that same instance on every later call.
        if (offlineData == null) offlineData = new MutableLiveData<>();
        return offlineData;
    }

    /**
     * All three person-card loaders funnel into requestPersonCard, each setting a different subset
     * of identifiers and passing null for the rest.
     */
    public void loadPersonCard(String customerCode, String openId, String qyUserId) {
        requestPersonCard(customerCode, openId, qyUserId, null, null, null);
    }

    public void loadPersonCardByOpenId(String openId, String ziyuanId, String xueguanCode) {
        requestPersonCard(null, openId, null, null, ziyuanId, xueguanCode);
    }

    /**
     * Sends only openId; every other identifier is null.
     */
    public void loadPersonCardByCode(String openId) {
        requestPersonCard(null, openId, null, null, null, null);
    }

    public MutableLiveData<PersonCardInfoHBean> getPersonCardInfo() {
        return personCardInfo;
    }

    /**
     * Builds the POST body from the identifiers given: customerCode and xueguanCode are set as
     * passed, even when null, while qyUserId, ziyuanId, openId and salesQyUserId are set only when
     * not empty. All three callers pass null for salesQyUserId.
     */
    private void requestPersonCard(String customerCode, String openId, String qyUserId, String salesQyUserId, String ziyuanId, String xueguanCode) {
        PersonCardInfoRequest request = new PersonCardInfoRequest();
        request.setCustomerCode(customerCode);
        if (!StringUtils.isEmpty(qyUserId)) {
            request.setQyUserId(qyUserId);
        }
        if (!StringUtils.isEmpty(ziyuanId)) {
            request.setZiyuanId(ziyuanId);
        }
        if (!StringUtils.isEmpty(openId)) {
            request.setOpenId(openId);
        }
        if (!StringUtils.isEmpty(salesQyUserId)) {
            request.setSalesQyUserId(salesQyUserId);
        }
        request.setXueguanCode(xueguanCode);
        HttpRequest.builder()
                .url("/api/v2/uc/person/card")
                .body(request)
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure(Throwable t) {
                        LogUtils.infoWithTag(",,", "sdaf");
                    }
                })
                .build()
                .post()
                .enqueue(new SuccessCallback<Result<PersonCardInfoHBean>>() {
                    @Override
                    public void success(Result<PersonCardInfoHBean> response) {
                        handleResult(response);
                    }

                    // Sets personCardInfo without checking the response code, so any reply that
                    // reaches here replaces the current card, and observers are notified.
                    private void handleResult(Result<PersonCardInfoHBean> response) {
                        if (null != response) {
                            if (null != response) {
                                personCardInfo.setValue(response.getData());
                            }
                        }
                    }
                });
    }

    /**
     * Returns early on an empty traceId. Otherwise it sends the trace id as source_id together
     * with the current user's xueguan code from UserConfig, and hands the reply data to
     * getKGSJiepanResult without a code check.
     */
    public void loadKgsTwitter(String traceId, LifecycleOwner thiz, KlineAnalysisCallback callback) {
        if (StringUtils.isEmpty(traceId)) {
            return;
        }
        HttpRequest.builder()
                .url("/api/v2/yxg/client/kgs/twitter")
                .param("source_id", traceId)
                .param("xueguan_code", UserConfig.getInstance().getXueGuanCode())
                .execute(new ErrorCallback() {
                    @Override
                    public void onError(int code, String msg) {
                        // An error reply shows the server message and then reports null to the
                        // callback, so the caller learns that the request ended without data.
                        ToastUtils.showToast(msg);
                        if (callback != null) {
                            callback.getKGSJiepanResult(null);
                        }
                    }
                })
                .bindLifecycle(thiz)
                .build()
                .get()
                .enqueue(new SuccessCallback<Result<List<GeneralDetailsBean>>>() {
                    @Override
                    public void success(Result<List<GeneralDetailsBean>> response) {
                        handleResult(response);
                    }

                    private void handleResult(Result<List<GeneralDetailsBean>> response) {
                        if (callback != null) {
                            callback.getKGSJiepanResult(response.getData());
                        }
                    }
                });
    }


    /**
     * Requests room teachers with cursorId fixed at 0 in the path, so only the first page is ever
     * fetched. getTeacherList is called only when CollectionUtils reports the reply non-empty and
     * it carries data; otherwise nothing is reported.
     */
    public void loadTeacherList(String roomCode, LifecycleOwner thiz, ChatMessageCallback callback) {
        if (StringUtils.isEmpty(roomCode)) {
            return;
        }
        HttpRequest.builder()
                .url("/api/v2/tc/members/{roomCode}/list/teacher/{cursorId}")
                .pathParam("roomCode", roomCode)
                .pathParam("cursorId", 0)
                .bindLifecycle(thiz)
                .build()
                .get()
                .enqueue(new SuccessCallback<Result<ChatRoomUserResponse>>() {
                    @Override
                    public void success(Result<ChatRoomUserResponse> response) {
                        handleResult(response);
                    }

                    private void handleResult(Result<ChatRoomUserResponse> response) {
                        if (!CollectionUtils.isEmpty(response) && response.getData() != null) {
                            if (callback != null) {
                                callback.getTeacherList(response.getData());
                            }
                        }
                    }
                });
    }

    /**
     * Posts the push settings bean; roomCode only gates the call and is not added to the request
     * itself. The callback gets the Boolean data only when the reply is non-empty and that data is
     * not null.
     */
    public void savePushSet(String roomCode, LifecycleOwner thiz, SavePushSetBean savePushSetBean, ChatMessageCallback callback) {
        if (CollectionUtils.isEmpty(roomCode)) {
            return;
        }
        HttpRequest.builder()
                .url("/api/v2/tc/message/push/save")
                .bindLifecycle(thiz)
                .body(savePushSetBean)
                .build()
                .post()
                .enqueue(new SuccessCallback<Result<Boolean>>() {
                    @Override
                    public void success(Result<Boolean> response) {
                        handleResult(response);
                    }

                    private void handleResult(Result<Boolean> response) {
                        if (!CollectionUtils.isEmpty(response) && response.getData() != null) {
                            if (callback != null) {
                                callback.savePushSet(response.getData());
                            }
                        }

                    }
                });
    }

    /**
     * Loads a page of a stock's messages in a room from stockShowId, with the StatusView handed to
     * the request builder. Success stores the list in stockMessages without a code check and
     * leaves the refresh layout alone, so the observer has to finish refresh or load-more itself.
     */
    public void loadStockMessages(int stockShowId, String stockNum, String roomCode, SmartRefreshLayout refreshLayout, StatusView statusView) {
        HttpRequest.builder()
                .url("/api/v2/tc/messages/{roomCode}/stockShow/{cursorId}")
                .statusView(statusView)
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure(Throwable t) {
                        // On failure both the refresh and the load-more are finished, because
                        // which one was running is not checked here; load-more is also marked as
                        // having no more data.
                        refreshLayout.finishLoadmoreWithNoMoreData();
                        refreshLayout.finishRefresh();
                    }
                })
                .pathParam("roomCode", roomCode)
                .pathParam("cursorId", stockShowId)
                .param("stockNum", stockNum)
                .build()
                .get()
                .enqueue(new SuccessCallback<Result<ArrayList<StockMessageBean>>>() {
                    @Override
                    public void success(Result<ArrayList<StockMessageBean>> response) {
                        handleResult(response);
                    }

                    private void handleResult(Result<ArrayList<StockMessageBean>> response) {
                        stockMessages.setValue(response.getData());
                    }
                });
    }

    /**
     * Fetches teacher messages 20 per page; the isFirst argument is sent as the cursorId query
     * parameter, and teacherId as userId.
     */
    public void loadTeacherMessage(int teacherId, String roomCode, StatusView statusView, int isFirst, SmartRefreshLayout refreshLayout) {
        HttpRequest.builder().url("/api/v2/tc/messages/room/teacher")
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure(Throwable t) {
                        // A refresh in progress is finished; otherwise the failed load-more is
                        // finished so paging can continue.
                        if (refreshLayout.isRefreshing()) {
                            refreshLayout.finishRefresh();
                        } else {
                            refreshLayout.finishLoadmore();
                        }
                    }
                })
                .param("roomCode", roomCode)
                .param("userId", teacherId)
                .param("cursorId", isFirst)
                .param("pageSize", 20)
                .build()
                .get()
                .enqueue(new SuccessCallback<Result<TeacherMessageBean>>() {
                    @Override
                    public void success(Result<TeacherMessageBean> response) {
                        handleResult(response);
                    }

                    private void handleResult(Result<TeacherMessageBean> response) {
                        // Only code 0 updates teacherMessage, so a rejected page leaves the
                        // previous value in place.
                        if (response.getCode() == 0)
                            teacherMessage.setValue(response.getData());
                    }
                });
    }

    /**
     * Sends a PUT with the message id, room code, trace id and the current access token from
     * UserConfig. Code 0 publishes the result to delMessage; any other code, like an error reply,
     * only shows the server's message.
     */
    public void recallMessage(int msgId, String roomCode, String traceId) {
        DelMessageRequest delMessageRequest = new DelMessageRequest();
        delMessageRequest.setMsgId(msgId);
        delMessageRequest.setRoomCode(roomCode);
        delMessageRequest.setTraceId(traceId);
        delMessageRequest.setToken(UserConfig.getInstance().getAccessToken());
        HttpRequest.builder()
                .url("/api/v2/tc/messages/recall/new")
                .execute(new ErrorCallback() {
                    @Override
                    public void onError(int code, String msg) {
                        ToastUtils.showToast(msg);
                    }
                })
                .body(delMessageRequest)
                .build()
                .put()
                .enqueue(new SuccessCallback<Result<DelMessageBean>>() {
                    @Override
                    public void success(Result<DelMessageBean> response) {
                        handleResult(response);
                    }


                    private void handleResult(Result<DelMessageBean> response) {
                        if (response.getCode() == 0) {
                            delMessage.setValue(response.getData());
                        } else {
                            ToastUtils.showToast(response.getMsg());
                        }

                    }
                });
    }

    /**
     * Searches room members for @-mentions, sending keyword as the content parameter; only code 0
     * updates atUsers, so a failed search keeps the previous list.
     */
    public void loadAtUsers(String roomCode, String keyword) {
        HttpRequest.builder()
                .url("/api/v2/tc/member/listAtUser")
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure(Throwable t) {
                    }
                })
                .param("roomCode", roomCode)
                .param("content", keyword)
                .build()
                .get()
                .enqueue(new SuccessCallback<Result<ArrayList<AtUserBean>>>() {
                    @Override
                    public void success(Result<ArrayList<AtUserBean>> response) {
                        handleResult(response);
                    }

                    private void handleResult(Result<ArrayList<AtUserBean>> response) {
                        if (response.getCode() == 0)
                            atUsers.setValue(response.getData());
                    }
                });
    }

    /**
     * Looks up notice messages by trace id without checking either input for emptiness; code 0
     * updates noticMsgList.
     */
    public void loadNoticMsgByTraceId(String traceId, String roomCode, LifecycleOwner thiz) {
        HttpRequest.builder()
                .url("/api/v2/tc/messages/traceId")
                .bindLifecycle(thiz)
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure(Throwable t) {
                    }
                })
                .param("traceId", traceId)
                .param("roomCode", roomCode)
                .build()
                .get()
                .enqueue(new SuccessCallback<Result<NoticMsgListBean>>() {
                    @Override
                    public void success(Result<NoticMsgListBean> response) {
                        handleResult(response);
                    }

                    private void handleResult(Result<NoticMsgListBean> response) {
                        if (response.getCode() == 0) {
                            noticMsgList.setValue(response.getData());
                        }
                    }
                });
    }

    /**
     * Builds the offline sync request from the subscription data: the room code always comes from
     * data.name, and the other ids are filled only when present.
     */
    public void syncOfflineMessages(SubscriptionRequest data, LifecycleOwner thiz) {
        ChatOffLineSyncRequest request = new ChatOffLineSyncRequest();
        // Reads the locally stored pending-review message for this room; its id becomes
        // firstUncheckMsgId, and when none is found that field stays unset.
        MessageBean reviewMessage = MessageDbManager.getPendReviewMessage(data.name);
        if (!CollectionUtils.isEmpty(reviewMessage)) {
            request.setFirstUncheckMsgId(reviewMessage.getId());
        }
        // firstIndex maps to lastMsgId and thirdIndex to minMsgId, each set only when
        // CollectionUtils reports it non-empty.
        if (!CollectionUtils.isEmpty(data.firstIndex)) {
            request.setLastMsgId(data.firstIndex);
        }
        if (!CollectionUtils.isEmpty(data.thirdIndex)) {
            request.setMinMsgId(data.thirdIndex);
        }
        request.setRoomCode(data.name);

        HttpRequest.builder()
                .url("/api/v2/tc/room/offlineDataSync")
                .bindLifecycle(thiz)
                .body(request)
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure(Throwable t) {
                    }
                })
                .execute(new ErrorCallback() {
                    @Override
                    public void onError(int code, String msg) {
                        ToastUtils.showToast(msg);
                    }
                })
                .build()
                .post()
                .enqueue(new SuccessCallback<ChatOfflineResponse>() {
                    @Override
                    public void success(ChatOfflineResponse response) {
                        handleResult(response);
                    }

                    private void handleResult(ChatOfflineResponse response) {
                        // The reply is a ChatOfflineResponse rather than a Result wrapper. Data is
                        // published only for code 0 and only if getOfflineData has already created
                        // the LiveData; otherwise it is dropped.
                        if (response.getCode() == 0 && offlineData != null) {
                            offlineData.setValue(response.getData());
                        }
                    }
                });
    }

}
