/*
 * Requests a person card from /api/v2/uc/person/card and publishes it through a LiveData, and also
 * fetches inbox settings, source-based detail lists and chat room members, whose results go to
 * caller-supplied listeners. The four public getPersonCardInfo overloads each fill a different
 * subset of five identifiers and funnel into one private method that builds and posts the request.
 * The person card held in liveData is the only state kept between calls; every other request
 * reports straight to its listener and keeps nothing.
 */
package com.telrerel.yxg.viewmodel.topiccircle;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.telrerel.lib_common.util.java.ObjectUtils;
import com.telrerel.lib_common.util.log.ZyLogger;
import com.telrerel.lib_network.callback.IFailure;
import com.telrerel.lib_network.callback.ISuccess;
import com.telrerel.lib_network.client.HttpClient;
import com.telrerel.yxg.listener.MessageFreeListener;
import com.telrerel.yxg.listener.OnKGSJiepanDetailListener;
import com.telrerel.yxg.listener.OnTouGuNewChatListener;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.ChatRoomMemberResponse;
import com.telrerel.yxg.module.bean.GeneralDetailsBean;
import com.telrerel.yxg.module.bean.MessageFreeBean;
import com.telrerel.yxg.module.bean.MessageFreeEntity;
import com.telrerel.yxg.module.bean.PersonCardInfoHBean;
import com.telrerel.yxg.module.bean.PersonCardInfoRequest;

import java.util.List;

public class TopicCircleModel extends ViewModel {
    /**
     * Holds the latest person card. Every getPersonCardInfo overload writes here, so observers of
     * getPersonLiveData see whichever response arrived last.
     */
    private final MutableLiveData<PersonCardInfoHBean> liveData = new MutableLiveData<>();

    /**
     * Looks up by customer code, openId and qyUserId together. salesQyUserId and ziyuanId are
     * passed as null and so stay unset on the request.
     */
    public void getPersonCardInfo2(String customCode, String openId, String qyUserId, LifecycleOwner lifecycleOwner) {
        getPersonCardInfo(customCode, openId, qyUserId, null, null, lifecycleOwner);
    }

    /**
     * Turns the int ziyuanId into a string by concatenation, so a value is always present (for
     * example 42 becomes "42"). openId and salesQyUserId are left out.
     */
    public void getPersonCardInfo(String customCode, String qyUserId, int ziyuanId, LifecycleOwner lifecycleOwner) {
        getPersonCardInfo(customCode, null, qyUserId, null, "" + ziyuanId, lifecycleOwner);
    }

    /**
     * Looks up by openId and a string ziyuanId only, with no customer code or qyUserId.
     */
    public void getPersonCardInfo(String openId, String ziyuanId, LifecycleOwner lifecycleOwner) {
        getPersonCardInfo(null, openId, null, null, ziyuanId, lifecycleOwner);
    }

    /**
     * Same as the three-argument form, but also sends the sales qyUserId.
     */
    public void getPersonCardInfo(String openId, String salesQyUserId, String ziyuanId, LifecycleOwner lifecycleOwner) {
        getPersonCardInfo(null, openId, null, salesQyUserId, ziyuanId, lifecycleOwner);
    }

    /**
     * 获取返回liveData
     * @return MutableLiveData<PersonCardInfoHBean>
     */
    public MutableLiveData<PersonCardInfoHBean> getPersonLiveData() {
        return liveData;
    }

    /**
     * Builds the request and posts it tied to the given lifecycle owner. On success it stores
     * result.getData() into liveData. customCode is set even when null, while each of the other
     * four fields is set only when ObjectUtils.isEmpty reports content. A failure is only logged
     * and leaves liveData unchanged.
     */
    private void getPersonCardInfo(String customCode, String openId, String qyUserId, String salesQyUserId, String ziyuanId, LifecycleOwner lifecycleOwner) {
        PersonCardInfoRequest request = new PersonCardInfoRequest();
        request.setCustomerCode(customCode);
        if (!ObjectUtils.isEmpty(qyUserId)) {
            request.setQyUserId(qyUserId);
        }
        if (!ObjectUtils.isEmpty(ziyuanId)) {
            request.setZiyuanId(ziyuanId);
        }
        if (!ObjectUtils.isEmpty(openId)) {
            request.setOpenId(openId);
        }
        if (!ObjectUtils.isEmpty(salesQyUserId)) {
            request.setSalesQyUserId(salesQyUserId);
        }
        HttpClient.Builder()
                .url("/api/v2/uc/person/card")
                .setLifecycleOwner(lifecycleOwner)
                .requestBody(request)
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        ZyLogger.i(",,"
                                , "sdaf");
                    }
                })
                .build()
                .post()
                .request(new ISuccess<Result<PersonCardInfoHBean>>() {
                    @Override
                    public void success(Result<PersonCardInfoHBean> result) {
                        if (result == null || result == null)
                            return;
                        // setValue must run on the main thread, so this success callback has to be
                        // delivered there. A null data field is published as null.
                        liveData.setValue(result.getData());
                    }
                });
    }



    /**
     * Reads the inbox configuration by GET for app code 30 and inboxId 0. It hands
     * entity.getData() to the listener only when the response code is 0. A null entity, a non-zero
     * code or a null listener produces no call. No failure callback is registered, so network
     * errors reach no one.
     */
    public void messageFreeData(String boxCode, MessageFreeListener listener) {
        MessageFreeBean mfBean = new MessageFreeBean();
        mfBean.setAppCode(30);
        if (!ObjectUtils.isEmpty(boxCode)) {
            mfBean.setBoxCode(boxCode);
        }
        mfBean.setInboxId(0);
        HttpClient
                .Builder()
                .url("/api/v2/uc/inbox/config")
                .params("appCode", 30)
                .params("boxCode", boxCode)
                .params("inboxId", 0)
                .build()
                .get()
                .request(new ISuccess<MessageFreeEntity>() {
                    @Override
                    public void success(MessageFreeEntity entity) {
                        if (entity == null) {
                            return;
                        }
                        if (entity.getCode() == 0) {
                            if (listener != null) {
                                listener.getMessage(entity.getData());
                            }
                        }
                    }
                });
    }

    /**
     * Posts the inbox configuration (app code 30, inboxId 0, boxCode and msgMode) to the same path
     * that messageFreeData reads by GET. The listener gets onSuccess for any successful response,
     * without a code check, and gets onFail on failure.
     */
    public void messageFreeStar(MessageFreeListener listener, String boxCode, int msgMode) {
        MessageFreeBean mfBean = new MessageFreeBean();
        mfBean.setAppCode(30);
        if (!ObjectUtils.isEmpty(boxCode)) {
            mfBean.setBoxCode(boxCode);
        }
        mfBean.setInboxId(0);
        if (!ObjectUtils.isEmpty(msgMode)) {
            mfBean.setMsgMode(msgMode);
        }
        HttpClient
                .Builder()
                .url("/api/v2/uc/inbox/config")
                .requestBody(mfBean)
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        if (listener != null) {
                            listener.onFail();
                        }
                    }
                })
                .build()
                .post()
                .request(new ISuccess<Result<Object>>() {
                    @Override
                    public void success(Result<Object> result) {
                        if (listener != null) {
                            listener.onSuccess();
                        }
                    }
                });
    }

    /**
     * Returns without a request for an empty sourceId. Otherwise it GETs the list for that
     * source_id and passes result.getData() to the listener as it stands.
     */
    public void getKGSJiepanDetail(String sourceId, LifecycleOwner lifecycleOwner, OnKGSJiepanDetailListener kgsJiepanListener) {
        if (ObjectUtils.isEmpty(sourceId)) {
            return;
        }
        HttpClient.Builder()
                .url("/api/v2/yxg/client/kgs/twitter")
                .params("source_id", sourceId)
                .setLifecycleOwner(lifecycleOwner)
                .build()
                .get()
                .request(new ISuccess<Result<List<GeneralDetailsBean>>>() {
                    @Override
                    public void success(Result<List<GeneralDetailsBean>> result) {
                        if (kgsJiepanListener != null)
                            kgsJiepanListener.getKGSJiepanResult(result.getData());
                    }
                });
    }

    /**
     * Fills the {roomCode} path segment with roomId, so room "A1" requests
     * /api/v2/tc/members/A1/teacher/0. An empty roomId returns without a request. The member data
     * reaches the callback only when the response code is 0.
     */
    public void getChatMemberList(String roomId, LifecycleOwner owner, OnTouGuNewChatListener callback) {
        if (ObjectUtils.isEmpty(roomId)) {
            return;
        }
        HttpClient.Builder()
                .url("/api/v2/tc/members/{roomCode}/teacher/0")
                .path("roomCode", roomId)
                .setLifecycleOwner(owner)
                .build()
                .get()
                .request(new ISuccess<ChatRoomMemberResponse>() {
                    @Override
                    public void success(ChatRoomMemberResponse data) {
                        if (data == null) {
                            return;
                        }
                        if (data.getCode() == 0) {
                            if (callback != null) {
                                callback.getMemberListResult(data.getData());
                            }
                        }
                    }
                });
    }
}
