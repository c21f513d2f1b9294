/*
 * Sends vote-card actions and lookups for chat messages and reports results through the
 * VoteInfoCallback given at construction. The submit and check-and-click calls post the same form
 * (chosen option ids, button value, message id) to different endpoints and pass the reply data to
 * getVoteInfo together with the caller's cardType. The list call posts a single message id and
 * passes the reply data to getVoteInfoList with that id. Replies with null data, transport
 * failures and a null callback all leave the callback uncalled.
 */
package com.telrerel.yxg.chat.message;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.telrerel.lib_network.callback.FailureCallback;
import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.lib_network.api.HttpRequest;
import com.telrerel.yxg.callback.VoteInfoCallback;
import com.telrerel.yxg.module.bean.VoteInfoEntity;
import com.telrerel.yxg.module.bean.VoteInfoForm;
import com.telrerel.yxg.module.bean.VoteInfoListEntity;
import com.telrerel.yxg.module.bean.VoteListInfoForm;

import java.util.List;

public class VoteCardApi {

    private VoteInfoCallback callback;

    /**
     * The callback may be null; each reply handler checks it before use.
     */
    public VoteCardApi(Context context, VoteInfoCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    private Context context;

    /**
     * Posts the chosen option ids and button value for the card on msgId. cardType is not sent; it
     * is only passed back to getVoteInfo so the caller can tell which kind of card the data
     * belongs to.
     */
    public void submitVoteCard(List<String> optionList, String btnStatus, String cardType, int msgId, LifecycleOwner lifecycleOwner) {
        VoteInfoForm form = new VoteInfoForm();
        form.setChooseIds(optionList);
        form.setBtnValue(btnStatus);
        form.setMsgId(msgId);
        HttpRequest.builder()
                .url("/api/v2/tc/messages/card/submit")
                .bindLifecycle(lifecycleOwner)
                .body(form)
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure(Throwable t) {
                    }
                })
                .build()
                .post()
                .enqueue(new SuccessCallback<VoteInfoEntity>() {
                    @Override
                    public void success(VoteInfoEntity response) {
                        handleResult(response);
                    }

                    private void handleResult(VoteInfoEntity response) {
                        // Both the reply and its data must be non-null before the callback is
                        // used; otherwise the result is dropped.
                        if (response != null && response.getData() != null) {
                            if (callback != null) {
                                callback.getVoteInfo(response.getData(), cardType);
                            }
                        }
                    }
                });
    }

    /**
     * Sends the same form as submitVoteCard to the checkAndClick endpoint and handles the reply
     * the same way, so the callback receives both through getVoteInfo.
     */
    public void checkAndClickVoteCard(List<String> optionList, String btnStatus, String cardType, int msgId, LifecycleOwner lifecycleOwner) {
        VoteInfoForm form = new VoteInfoForm();
        form.setChooseIds(optionList);
        form.setBtnValue(btnStatus);
        form.setMsgId(msgId);
        HttpRequest.builder()
                .url("/api/v2/tc/messages/card/checkAndClick")
                .bindLifecycle(lifecycleOwner)
                .body(form)
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure(Throwable t) {
                    }
                })
                .build()
                .post()
                .enqueue(new SuccessCallback<VoteInfoEntity>() {
                    @Override
                    public void success(VoteInfoEntity response) {
                        handleResult(response);
                    }

                    private void handleResult(VoteInfoEntity response) {
                        if (response != null && response.getData() != null) {
                            if (callback != null) {
                                callback.getVoteInfo(response.getData(), cardType);
                            }
                        }
                    }
                });
    }

    /**
     * Wraps msgId in a one-element array for the list form, so one call covers one message. The
     * same msgId goes back with the list, which lets the caller match replies when several lookups
     * are in flight.
     */
    public void loadVoteCardList(int msgId, LifecycleOwner lifecycleOwner) {
        VoteListInfoForm form = new VoteListInfoForm();
        form.setMsgIds(new int[]{msgId});
        HttpRequest.builder()
                .url("/api/v2/tc/messages/card/list")
                .bindLifecycle(lifecycleOwner)
                .body(form)
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure(Throwable t) {
                    }
                })
                .build()
                .post()
                .enqueue(new SuccessCallback<VoteInfoListEntity>() {
                    @Override
                    public void success(VoteInfoListEntity response) {
                        handleResult(response);
                    }

                    private void handleResult(VoteInfoListEntity response) {
                        if (response != null && response.getData() != null) {
                            if (callback != null) {
                                callback.getVoteInfoList(response.getData(), msgId);
                            }
                        }
                    }
                });
    }

}
