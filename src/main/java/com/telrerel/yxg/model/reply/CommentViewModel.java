/*
 * Backs the comment and reply screens, where each public method sends one HTTP request through the
 * HttpRequest builder. The success callback casts the untyped result and hands the data to a
 * LiveData field, a registered listener or a toast. The forward and publish methods build a
 * reference title from the content bean, using the title, else the summary, else a fixed
 * placeholder. Their forms carry source "yxg" and the current user's xueguan code. The vote and
 * collect methods disable the trigger view while the request runs and enable it again on failure
 * and on success. The pin and examine listeners must be set before their request returns, or the
 * result is dropped.
 */
package com.telrerel.yxg.model.reply;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.telrerel.lib_common.config.AppContextHolder;
import com.telrerel.lib_common.ui.loading.LoadingDialog;
import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.lib_common.util.strings.StringUtils2;
import com.telrerel.lib_network.api.HttpRequest;
import com.telrerel.lib_network.callback.FailureCallback;
import com.telrerel.lib_network.callback.SuccessCallback;
import com.telrerel.yxg.callback.ExamineStatusCallback;
import com.telrerel.yxg.callback.GoUpResultCallback;
import com.telrerel.yxg.user.UserConfig;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.CollectRequest;
import com.telrerel.yxg.module.bean.CollectionEntity;
import com.telrerel.yxg.module.bean.ComentListReplybean;
import com.telrerel.yxg.module.bean.GeneralDetailsBean;
import com.telrerel.yxg.module.bean.OperateAgreeStatusBean;
import com.telrerel.yxg.module.bean.PraiseResultOfForwardBean;
import com.telrerel.yxg.module.bean.ReplyCommentBean;
import com.telrerel.yxg.module.bean.ReplyCommentListBean;
import com.telrerel.yxg.module.bean.ShortVideoBean;
import com.telrerel.yxg.module.bean.VideoDataCommentZanBean;
import com.telrerel.yxg.module.bean.VoteMessageResponse;
import com.telrerel.yxg.module.form.ForwardCommentForm;
import com.telrerel.yxg.module.form.PublishReplyForm;
import com.telrerel.yxg.prod.R;

import java.util.HashMap;
import java.util.List;

/**
 * Results reach the screen in three ways: public LiveData fields, lazily created LiveData behind
 * getters, and single-slot callback listeners. LiveData.setValue must run on the main thread, so
 * every success and failure callback here is expected to arrive on it.
 */
public class CommentViewModel extends ViewModel {
    /**
     * Holds the latest page from loadReplyList, and each load replaces the whole list.
     */
    public MutableLiveData<List<ReplyCommentBean>> replyListLiveData = new MutableLiveData<>();
    /**
     * Shared by both forward methods, so an observer can't tell which of them produced a value.
     */
    public MutableLiveData<ComentListReplybean> forwardResultLiveData = new MutableLiveData<>();
    /**
     * Created on first use by getReplyLiveData; always reach it through that getter, since it is
     * null until then.
     */
    private MutableLiveData<ComentListReplybean> replyLiveData;
    /**
     * Created lazily by getZanLiveData and fed by voteUgc.
     */
    private MutableLiveData<VideoDataCommentZanBean> zanLiveData;
    /**
     * Created lazily by getGeneralDetailsLiveData and fed by loadContentReplies.
     */
    private MutableLiveData<List<GeneralDetailsBean>> generalDetailsLiveData;
    /**
     * Single listener for examineReply results; null means results are dropped.
     */
    private ExamineStatusCallback examineListener;
    /**
     * Created lazily by getPraiseLiveData and fed by voteUgcMessage.
     */
    private MutableLiveData<PraiseResultOfForwardBean> praiseLiveData;
    /**
     * Single listener for placeReplyAtTop results; null means results are dropped and no toast
     * shows.
     */
    private GoUpResultCallback goUpListener;

    /**
     * Fed only by voteMessage, which may store null if the response has no data.
     */
    private MutableLiveData<VoteMessageResponse.VoteBean> voteLiveData = new MutableLiveData<>();

    /**
     * Exposes the same instance as read-only LiveData, so observers can't push values into it.
     */
    public LiveData<VoteMessageResponse.VoteBean> getVoteLiveData() {
        return voteLiveData;
    }

    /**
     * 收藏
     */
    public MutableLiveData<CollectionEntity> collectionLiveData = new MutableLiveData<>();

    /**
     * Returns the public collectionLiveData as read-only LiveData; the same instance can still be
     * written directly through the field.
     */
    public LiveData<CollectionEntity> getCollectionLiveData() {
        return collectionLiveData;
    }

    /**
     * Pages by cursor: replyId is the last reply id the caller already has, and each request asks
     * for 20 more. The result replaces replyListLiveData rather than adding to it, so the caller
     * must merge pages itself.
     */
    public void loadReplyList(String type, String contentId, int replyId) {
        HttpRequest.builder()
                .url("/api/v2/yxg/client/reply/list")
                .param("type", type)
                .param("article_id", contentId)
                .param("last_reply_id", replyId)
                .param("page_size", 20)
                .param("xueguan_code", UserConfig.getInstance().getXueGuanCode())
                .failure(new FailureCallback() {
                    // Failures do nothing here, so replyListLiveData keeps its earlier value and
                    // observers get no signal.
                    @Override
                    public void onFailure(Throwable throwable) {

                    }
                })
                .build()
                .get()
                .execute(new SuccessCallback() {
                    @Override
                    public void success(Object t) {
                        handleResult((Result<ReplyCommentListBean>) t);
                    }

                    public void handleResult(Result<ReplyCommentListBean> result) {
                        // A result without data leaves the LiveData untouched instead of posting
                        // null.
                        if (result.getData() != null) {
                            replyListLiveData.setValue(result.getData().getReply_list());
                        }
                    }
                });
    }

    /**
     * Forwards a short video with the user's text as a reply (is_reply 1) and posts the created
     * item to forwardResultLiveData.
     */
    public void forwardShortVideo(String content, ShortVideoBean shortVideoBean) {
        String forwardThumbUrl = shortVideoBean.getForward_thumb_url();
        String title = shortVideoBean.getTitle();
        String summary = shortVideoBean.getSummary();
        String topic = shortVideoBean.getCategory_key();

        // The summary stands in for an empty title; if both are empty, the form gets whatever the
        // summary held.
        String refTitle = title;
        if (StringUtils2.isEmpty(title)) {
            refTitle = summary;
        }
        ForwardCommentForm form = new ForwardCommentForm();
        form.setContent(content);
        form.setIs_reply(1);
        form.setAuthor_user_id(shortVideoBean.getOwner_user_id());
        form.setRef_type(shortVideoBean.getType());
        form.setRef_id(shortVideoBean.getContent_id());
        form.setRef_title(refTitle);
        form.setRef_thumb(forwardThumbUrl);
        // An empty or null category key is sent as "" so the form never carries null for the
        // category code.
        if (!StringUtils2.isEmpty(topic)) {
            form.setRef_category_code(topic);
        } else {
            form.setRef_category_code("");
        }
        form.setSource("yxg");
        form.setXueguan_code(UserConfig.getInstance().getXueGuanCode());

        HttpRequest.builder()
                .url("/api/v2/yxg/client/forward/twitter")
                .body(form)
                .build()
                .post()
                .execute(new SuccessCallback() {
                    @Override
                    public void success(Object t) {
                        handleResult((Result<ComentListReplybean>) t);
                    }

                    public void handleResult(Result<ComentListReplybean> result) {
                        // Posts the data even when it is null, so observers of
                        // forwardResultLiveData must handle null.
                        forwardResultLiveData.setValue(result.getData());
                    }
                });
    }

    /**
     * Same forward request as forwardShortVideo, but chooses the reference title by media type, as
     * traced at the pdf check below.
     */
    public void forwardGeneralDetails(String content, GeneralDetailsBean mGeneralDetailsBean) {
        String refThumbUrl = mGeneralDetailsBean.getForward_thumb_url();
        String title = mGeneralDetailsBean.getTitle();
        String summary = mGeneralDetailsBean.getSummary();
        String topic = mGeneralDetailsBean.getCategory_key();

        String refTitle = "";
        if (StringUtils2.isEmpty(title)) {
            refTitle = summary;
        } else {
            refTitle = title;
        }

        ForwardCommentForm form = new ForwardCommentForm();
        form.setContent(content);
        form.setIs_reply(1);
        form.setAuthor_user_id(mGeneralDetailsBean.getOwner_user_id());
        form.setRef_type(mGeneralDetailsBean.getType());
        form.setRef_id(mGeneralDetailsBean.getContent_id());

        // A PDF ignores the title and uses the summary, or "[PDF]" when the summary is empty.
        // Other media use title, else summary; if both are empty and the bean has images, the
        // label "[图片]" is sent instead. Example: a non-PDF with empty title and summary and two
        // image URLs sends "[图片]". With no images it sends the empty summary.
        if (mGeneralDetailsBean.getMedia_type().equals("pdf")) {
            if (StringUtils2.isEmpty(mGeneralDetailsBean.getSummary())) {
                form.setRef_title("[PDF]");
            } else {
                form.setRef_title(mGeneralDetailsBean.getSummary());
            }
        } else {
            if (!CollectionUtils.isEmpty(mGeneralDetailsBean.getImage_url()) && StringUtils2.isEmpty(refTitle)) {
                form.setRef_title("[图片]");
            } else {
                form.setRef_title(refTitle);
            }
        }
        form.setRef_thumb(refThumbUrl);
        if (!StringUtils2.isEmpty(topic)) {
            form.setRef_category_code(topic);
        } else {
            form.setRef_category_code("");
        }
        form.setSource("yxg");
        form.setXueguan_code(UserConfig.getInstance().getXueGuanCode());

        HttpRequest.builder()
                .url("/api/v2/yxg/client/forward/twitter")
                .body(form)
                .build()
                .post()
                .execute(new SuccessCallback() {
                    @Override
                    public void success(Object t) {
                        handleResult((Result<ComentListReplybean>) t);
                    }

                    public void handleResult(Result<ComentListReplybean> result) {
                        forwardResultLiveData.setValue(result.getData());
                    }
                });
    }

    /**
     * Publishes a top-level comment when replyCommentBean is null, or a reply to that comment
     * otherwise. The kind is carried only by whether the ref_* strings are empty.
     */
    public void publishReplyForGeneral(String content,
                                       GeneralDetailsBean mGeneralDetailsBean,
                                       ReplyCommentBean replyCommentBean, Integer isAllVisible) {
        // With no target comment, all three ref values become "". publishReply relies on the empty
        // ref id to pick the comment toast over the reply toast.
        String ref_id = replyCommentBean == null ? "" : "" + replyCommentBean.getId();
        String ref_content = replyCommentBean == null ? "" : replyCommentBean.getContent();
        String ref_open_id = replyCommentBean == null ? "" : replyCommentBean.getOpen_id() + "";
        String title = mGeneralDetailsBean.getTitle();
        String summary = mGeneralDetailsBean.getSummary();
        String refTitle = title;
        if (StringUtils2.isEmpty(title)) {
            refTitle = summary;
        }
        // Falls back to the literal "title" when both title and summary are empty, so
        // article_title is never empty. Example: title null and summary "" gives "title".
        if (StringUtils2.isEmpty(refTitle)) {
            refTitle = "title";
        }

        // The owner id is turned into a String by concatenation, so a null owner id would be sent
        // as the text "null".
        publishReply(
                mGeneralDetailsBean.getType(),
                mGeneralDetailsBean.getContent_id(),
                mGeneralDetailsBean.getCategory_key(),
                refTitle,
                "" + mGeneralDetailsBean.getOwner_user_id(),
                content,
                ref_id,
                ref_content,
                ref_open_id, isAllVisible);
    }

    /**
     * Short-video version of publishReplyForGeneral, with the same ref-field and title-fallback
     * rules.
     */
    public void publishReplyForShortVideo(String content,
                                          ShortVideoBean mShortVideoBean,
                                          ReplyCommentBean replyCommentBean, Integer isAllVisible) {
        // Empty ref values mark a top-level comment, as in publishReplyForGeneral.
        String ref_id = replyCommentBean == null ? "" : "" + replyCommentBean.getId();
        String ref_content = replyCommentBean == null ? "" : replyCommentBean.getContent();
        String ref_open_id = replyCommentBean == null ? "" : replyCommentBean.getOpen_id() + "";
        String title = mShortVideoBean.getTitle();
        String summary = mShortVideoBean.getSummary();
        String refTitle = title;
        if (StringUtils2.isEmpty(title)) {
            refTitle = summary;
        }
        if (StringUtils2.isEmpty(refTitle)) {
            refTitle = "title";
        }

        publishReply(
                mShortVideoBean.getType(),
                mShortVideoBean.getContent_id(),
                mShortVideoBean.getCategory_key(),
                refTitle,
                "" + mShortVideoBean.getOwner_user_id(),
                content,
                ref_id,
                ref_content,
                ref_open_id, isAllVisible);
    }

    /**
     * Shared sender for both publish wrappers. It maps the arguments onto PublishReplyForm, posts
     * it, and reports the result through getReplyLiveData plus a toast.
     */
    public void publishReply(String type,
                             String contentId,
                             String topic,
                             String title,
                             String ownerUserId,
                             String content,
                             String replyId,
                             String replyContent,
                             String replyOpenId, Integer isAllVisible) {
        PublishReplyForm form = new PublishReplyForm();
        form.setType(type);
        form.setArticle_id(contentId);
        form.setCategory_code(topic);
        form.setArticle_title(title);
        form.setArticle_author_user_id(ownerUserId);
        form.setContent(content);
        form.setSource("yxg");
        form.setRef_id(replyId);
        form.setRef_content(replyContent);
        form.setRef_open_id(replyOpenId);
        form.setIs_all_visible(isAllVisible);
        form.setXueguan_code(UserConfig.getInstance().getXueGuanCode());

        HttpRequest.builder()
                .url("/api/v2/yxg/client/reply")
                .body(form)
                .failure(new FailureCallback() {
                    // Dismisses LoadingDialog on failure too, so the dialog never stays open after
                    // the request ends.
                    @Override
                    public void onFailure(Throwable throwable) {
                        LoadingDialog.dismiss();
                    }
                })
                .build()
                .post()
                .execute(new SuccessCallback() {
                    @Override
                    public void success(Object t) {
                        handleResult((Result<ComentListReplybean>) t);
                    }

                    // Posts the data to the reply LiveData first, then shows one toast when
                    // replyId is non-empty (a reply) and another when it is empty (a comment),
                    // then dismisses the loading dialog.
                    public void handleResult(Result<ComentListReplybean> result) {
                        getReplyLiveData().setValue(result.getData());
                        if (!StringUtils2.isEmpty(replyId)) {
                            ToastUtils.showToast("回复成功");
                        } else {
                            ToastUtils.showToast("评论成功");
                        }
                        LoadingDialog.dismiss();
                    }
                });
    }

    /**
     * Lazy getter, so every caller and publishReply share one instance once it exists.
     */
    public MutableLiveData<ComentListReplybean> getReplyLiveData() {
        if (replyLiveData == null) {
            replyLiveData = new MutableLiveData<>();
        }
        return replyLiveData;
    }

    /**
     * Sends type, article id and udid as a JSON map. The trigger view is disabled until a failure
     * or success re-enables it, which blocks repeat taps while the request is pending.
     */
    public void voteUgcMessage(String type, String ugc_id, String udid,
                               View triggerView) {
        if (triggerView != null) {
            triggerView.setEnabled(false);
        }

        HashMap<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("article_id", ugc_id);
        map.put("udid", udid);

        HttpRequest.builder()
                .url("/api/v2/yxg/client/vote")
                .body(map)
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure(Throwable throwable) {
                        if (triggerView != null) {
                            triggerView.setEnabled(true);
                        }
                    }
                })
                .build()
                .postJson()
                .execute(new SuccessCallback() {
                    @Override
                    public void success(Object t) {
                        handleResult((Result<List<PraiseResultOfForwardBean>>) t);
                    }

                    public void handleResult(Result<List<PraiseResultOfForwardBean>> result) {
                        if (triggerView != null) {
                            triggerView.setEnabled(true);
                        }
                        List<PraiseResultOfForwardBean> data = result.getData();
                        // Only the first element is published; a null or empty list leaves
                        // getPraiseLiveData unchanged.
                        if (data != null && data.size() > 0) {
                            getPraiseLiveData().setValue(data.get(0));
                        }
                    }
                });
    }

    /**
     * Uses a different endpoint and form parameters, and its result is read as a
     * VoteMessageResponse rather than a Result wrapper.
     */
    public void voteMessage(String msgId, String emojiName, int score,
                            View triggerView) {
        if (triggerView != null) {
            triggerView.setEnabled(false);
        }
        HttpRequest.builder()
                .url("/api/v2/tc/messages/vote")
                .param("msgId", msgId)
                .param("emojiName", emojiName)
                .param("score", score)
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure(Throwable throwable) {
                        if (triggerView != null) {
                            triggerView.setEnabled(true);
                        }
                    }
                })
                .build()
                .post()
                .execute(new SuccessCallback() {
                    @Override
                    public void success(Object t) {
                        handleResult((VoteMessageResponse) t);
                    }

                    public void handleResult(VoteMessageResponse object) {
                        if (triggerView != null) {
                            triggerView.setEnabled(true);
                        }
                        VoteMessageResponse.VoteBean data = object.getData();
                        // Stores the data even when it is null, and this is the only writer of
                        // voteLiveData.
                        voteLiveData.setValue(data);
                    }
                });
    }

    /**
     * Lazy getter shared with voteUgcMessage's success callback.
     */
    public MutableLiveData<PraiseResultOfForwardBean> getPraiseLiveData() {
        if (praiseLiveData == null) {
            praiseLiveData = new MutableLiveData<>();
        }
        return praiseLiveData;
    }

    //设置置顶监听结果
    public void setGoUpListener(GoUpResultCallback goUpListener) {
        // Only one listener is kept: a later call replaces the earlier one, and passing null
        // switches off placeReplyAtTop results.
        this.goUpListener = goUpListener;
    }

    //    回复/评论置顶或取消置顶
    public void placeReplyAtTop(Context context, final ReplyCommentBean replyCommentBean) {
        // Returns before any request when StringUtils.isEmpty judges the bean empty, so no
        // listener call or toast happens.
        if (StringUtils.isEmpty(replyCommentBean)) {
            return;
        }
        HttpRequest.builder()
                .url("/api/v2/yxg/client/reply/place")
                .param("reply_id", String.valueOf(replyCommentBean.getId()))
                .build()
                .get()
                .execute(new SuccessCallback() {
                    @Override
                    public void success(Object t) {
                        handleResult((Result<ReplyCommentBean>) t);
                    }

                    public void handleResult(Result<ReplyCommentBean> result) {
                        // Acts only when a listener is set and the result has data. It passes both
                        // the returned state and the bean that was tapped, then shows the pinned
                        // toast when placed_status is 1 and the unpinned toast otherwise. The
                        // request toggles, so the same call both pins and unpins.
                        if (goUpListener != null && result.getData() != null) {
                            goUpListener.getGoUpResult(result.getData(), replyCommentBean);
                            if (result.getData().getPlaced_status() == 1) {
                                Toast.makeText(context, "置顶成功", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(context, "取消置顶成功", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
    }

    //    内容/评论/回复点赞/点踩
    public void voteUgc(String type, String record_id, String udid) {
        // An empty record id stops the call before any request, so zanLiveData keeps its value.
        if (StringUtils2.isEmpty(record_id)) {
            return;
        }
        HttpRequest.builder()
                .url("/api/v2/yxg/client/vote/ugc")
                .param("type", type)
                .param("record_id", record_id)
                .param("udid", udid)
                .build()
                .postJson()
                .execute(new SuccessCallback() {
                    @Override
                    public void success(Object t) {
                        handleResult((Result<List<VideoDataCommentZanBean>>) t);
                    }

                    public void handleResult(Result<List<VideoDataCommentZanBean>> result) {
                        List<VideoDataCommentZanBean> data = result.getData();
                        // Uses StringUtils.isEmpty on the list and publishes only its first
                        // element.
                        if (!StringUtils.isEmpty(data)) {
                            getZanLiveData().setValue(data.get(0));
                        }
                    }
                });
    }

    public MutableLiveData<VideoDataCommentZanBean> getZanLiveData() {
        if (zanLiveData == null) {
            zanLiveData = new MutableLiveData<>();
        }
        return zanLiveData;
    }

    /**
     * Loads the content items for a reply id and posts the list to getGeneralDetailsLiveData,
     * skipping results whose data is null.
     */
    public void loadContentReplies(String reply_id) {
        HttpRequest.builder()
                .url("/api/v2/yxg/client/content/reply")
                .param("reply_id", reply_id)
                .param("xueguan_code", UserConfig.getInstance().getXueGuanCode())
                .build()
                .get()
                .execute(new SuccessCallback() {
                    @Override
                    public void success(Object t) {
                        handleResult((Result<List<GeneralDetailsBean>>) t);
                    }

                    public void handleResult(Result<List<GeneralDetailsBean>> object) {
                        if (object.getData() != null) {
                            getGeneralDetailsLiveData().setValue(object.getData());
                        }
                    }
                });
    }

    public MutableLiveData<List<GeneralDetailsBean>> getGeneralDetailsLiveData() {
        if (generalDetailsLiveData == null) {
            generalDetailsLiveData = new MutableLiveData<>();
        }
        return generalDetailsLiveData;
    }

    /**
     * 评论审核
     */
    public void examineReply(String reply_id, String operateEnum, int position) {
        // The position is not sent to the server; it is only passed back to examineListener so the
        // caller can update the item at that index.
        HttpRequest.builder()
                .url("/api/v2/yxg/client/reply/examine")
                .param("reply_id", reply_id)
                .param("operate", operateEnum)
                .build()
                .get()
                .execute(new SuccessCallback() {
                    @Override
                    public void success(Object t) {
                        handleResult((Result<OperateAgreeStatusBean>) t);
                    }

                    public void handleResult(Result<OperateAgreeStatusBean> result) {
                        // Nothing is delivered when no listener is set or the result has no data.
                        if (examineListener != null && result.getData() != null) {
                            examineListener.getExamineStatusResult(result.getData(), position);
                        }
                    }
                });
    }

    /**
     * Single slot, so a later call replaces the earlier listener.
     */
    public void setExamineListener(ExamineStatusCallback examineListener) {
        this.examineListener = examineListener;
    }


    /**
     * Toggles collection for an article and ties the request to owner through lifecycle(owner).
     * The trigger view stays disabled until the failure or success callback re-enables it.
     */
    public void collect(String type, String category_code, String article_id,
                        View triggerView, LifecycleOwner owner) {
        if (triggerView != null) {
            triggerView.setEnabled(false);
        }

        CollectRequest request = new CollectRequest();
        request.setType(type);
        request.setCategory_code(category_code);
        request.setArticle_id(article_id);
        request.setXueguan_code(UserConfig.getInstance().getXueGuanCode());

        HttpRequest.builder()
                .url("/api/v2/yxg/client/collect")
                .body(request)
                .lifecycle(owner)
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure(Throwable throwable) {
                        if (triggerView != null) {
                            triggerView.setEnabled(true);
                        }
                    }
                })
                .build()
                .postJson()
                .execute(new SuccessCallback() {
                    @Override
                    public void success(Object t) {
                        handleResult((CollectionEntity) t);
                    }

                    public void handleResult(CollectionEntity object) {
                        if (triggerView != null) {
                            triggerView.setEnabled(true);
                        }
                        // Publishes the whole entity before checking its data, so observers see it
                        // even when no toast follows.
                        if (collectionLiveData != null && object != null) {
                            collectionLiveData.setValue(object);
                            // Without data the state can't be read, so the method returns with no
                            // toast.
                            if (object.getData() == null) {
                                return;
                            }
                            // is_collection 1 means the item is now collected and shows the
                            // success string; any other value shows the cancel string.
                            if (object.getData().getIs_collection() == 1) {
                                ToastUtils.showToast(AppContextHolder.getContext().getString(R.string.str_collection_success));
                            } else {
                                ToastUtils.showToast(AppContextHolder.getContext().getString(R.string.str_collection_cancel));
                            }
                        }
                    }
                });
    }
}
