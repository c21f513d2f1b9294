/*
 * ViewModel behind the comment and reply screens: each request method builds an HttpClient call,
 * and its success callback pushes the parsed result into a LiveData or a registered listener for
 * the UI. Several LiveData fields are created lazily by their getters, so callbacks write through
 * those getters rather than the fields. Pin results and review-status results go to listeners
 * registered with operateGoUpData(OnGoUpListener) and OnOperateCommentData; a listener set after
 * the response arrives never gets that result. Like actions disable the tapped view during the
 * request and re-enable it on success or failure.
 */
package com.telrerel.yxg.viewmodel.comments;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.telrerel.lib_common.util.android.ToastUtil;
import com.telrerel.lib_common.util.java.ObjectUtils;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.lib_network.callback.IFailure;
import com.telrerel.lib_network.callback.ISuccess;
import com.telrerel.lib_network.client.HttpClient;
import com.telrerel.yxg.listener.OnGoUpListener;
import com.telrerel.yxg.listener.OnOperateCommentListener;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.ComentListReplybean;
import com.telrerel.yxg.module.bean.GeneralDetailsBean;
import com.telrerel.yxg.module.bean.OperateAgreeStatusBean;
import com.telrerel.yxg.module.bean.PraiseResultOfForwardBean;
import com.telrerel.yxg.module.bean.ReplyCommentBean;
import com.telrerel.yxg.module.bean.ReplyCommentListBean;
import com.telrerel.yxg.module.bean.VideoDataCommentZanBean;
import com.telrerel.yxg.module.bean.VoteMessageResponse;
import com.telrerel.yxg.module.form.ForwardCommentForm;
import com.telrerel.yxg.module.form.PublishReplyForm;

import java.util.List;
import java.util.WeakHashMap;

public class ReplyCommentModel extends ViewModel {
    /**
     * Holds the reply list of one article, set by getReplyComment when the response carries data.
     */
    public MutableLiveData<List<ReplyCommentBean>> listReplyCommentLivedata = new MutableLiveData<>();
    /**
     * Receives the whole Result of forwardComment, so observers inspect the outcome themselves.
     */
    public MutableLiveData<Result> resultMutableLiveData = new MutableLiveData<>();
    //转发评论点赞livedata
    private MutableLiveData<PraiseResultOfForwardBean> praisedOrCancelLivedata;
    //回复成功的livedata
    private MutableLiveData<ComentListReplybean> publishReplyLivedata;
    //获取评论点赞livedata
    private MutableLiveData<VideoDataCommentZanBean> commentLikeLivedataLivedata;
    //获取跟帖详情livedata
    private MutableLiveData<List<GeneralDetailsBean>> operateCommentLivedata;

    //投票回调数据
    private MutableLiveData<VoteMessageResponse.VoteBean> voteBeanMutableLiveData = new MutableLiveData<>();

    //返回点赞状态数据livedata
    private MutableLiveData<OperateAgreeStatusBean> operateAgreeLiveData;
    /**
     * Set by operateGoUpData(OnGoUpListener) and read when a pin request succeeds.
     */
    private OnGoUpListener onGoUpListener;

    /**
     * Exposes the vote result as read-only LiveData; only praisedOrCancelStatusOfKGS writes it.
     */
    public LiveData<VoteMessageResponse.VoteBean> getVoteBeanMutableLiveData() {
        return voteBeanMutableLiveData;
    }

    /**
     * lastReplyId is the paging cursor, and the page size is fixed at 100. A response with null
     * data leaves the LiveData unchanged, and failures are ignored.
     */
    public void getReplyComment(String type, String articleID, int lastReplyId) {
        HttpClient.Builder()
                .url("/api/v2/yxg/client/reply/list")
                .params("type", type)
                .params("article_id", articleID)
                .params("last_reply_id", lastReplyId)
                .params("page_size", 100)
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                    }
                })
                .build()
                .get().request(new ISuccess<Result<ReplyCommentListBean>>() {
            @Override
            public void success(Result<ReplyCommentListBean> replyCommentListBeanResult) {
                if (replyCommentListBeanResult.getData() != null) {
                    listReplyCommentLivedata.setValue(replyCommentListBeanResult.getData().getReply_list());
                }
            }
        });
    }


    /**
     * 转发评论
     * 文章/视频转发
     *
     * @param content          回复内容
     * @param replyContentBean 回复的条目
     */
    public void forwardComment(String content, GeneralDetailsBean replyContentBean) {
        String title;
        // The title falls back to the summary when empty; for example, title "" with summary "abc"
        // sends "abc".
        title = StringUtils.isEmpty(replyContentBean.getTitle()) ? replyContentBean.getSummary() : replyContentBean.getTitle();
        // The form carries the original item's owner, type, content id, title and forward
        // thumbnail so the forward can show and link to the source.
        ForwardCommentForm form = new ForwardCommentForm();
        form.setContent(content);
        form.setIs_reply(1);
        form.setAuthor_user_id(replyContentBean.getOwner_user_id());   //原文的用户id
        form.setRef_type(replyContentBean.getType());
        form.setRef_id(replyContentBean.getContent_id());
        form.setRef_title(title);
        form.setRef_thumb(replyContentBean.getForward_thumb_url());

        // No failure handler is attached, so a failed forward produces no LiveData update.
        HttpClient.Builder()
                .url("/api/v2/yxg/client/forward/twitter")
                .requestBody(form)
                .build()
                .post().request(new ISuccess<Result>() {
            @Override
            public void success(Result result) {
                resultMutableLiveData.setValue(result);
            }
        });
    }

    /**
     * 发布回复
     * @param content 回复内容
     * @param generalDetailsBean 条目的数据
     * @param replyBean 被回复的评论，可为空
     * @param isAllVisible 是否所有人可见
     *
     */
    public void publishReply(String content, GeneralDetailsBean generalDetailsBean, ReplyCommentBean replyBean,Integer isAllVisible) {
        // With no target comment, the three ref fields are sent as empty strings. The other
        // overload checks for an empty ref_id to tell a top-level comment from a reply.
        String ref_id = replyBean == null ? "" : replyBean.getId() + "";
        String ref_content = replyBean == null ? "" : replyBean.getContent();
        String ref_open_id = replyBean == null ? "" : (replyBean.getOpen_id() + "");
        String title;
        // The title falls back to the summary and then to the literal "title", so article_title is
        // never empty.
        title = StringUtils.isEmpty(generalDetailsBean.getTitle()) ? generalDetailsBean.getSummary() : generalDetailsBean.getTitle();
        title = StringUtils.isEmpty(title) ? "title" : title;
        publishReply(generalDetailsBean.getType(),
                generalDetailsBean.getContent_id(), generalDetailsBean.getCategory_key(), title,
                generalDetailsBean.getOwner_user_id() + "", content,
                ref_id, ref_content, ref_open_id,isAllVisible);
    }

    /**
     * Sends the form as a POST body with source fixed to "yxg" and publishes the created reply
     * through getpublishReplyLivedata; there is no failure handler.
     */
    public void publishReply(String article_type, String article_id,
                             String category_code, String article_title, String article_author_user_id,
                             String content, String ref_id, String ref_content, String ref_open_id,Integer isAllVisible) {
        PublishReplyForm form = new PublishReplyForm();
        form.setType(article_type);
        form.setArticle_id(article_id);
        form.setCategory_code(category_code);
        form.setArticle_title(article_title);
        form.setArticle_author_user_id(article_author_user_id);
        form.setContent(content);
        form.setSource("yxg");
        form.setRef_id(ref_id);
        form.setRef_content(ref_content);
        form.setRef_open_id(ref_open_id);
        form.setIs_all_visible(isAllVisible);

        HttpClient.Builder()
                .url("/api/v2/yxg/client/reply")
                .requestBody(form).build().post()
                .request(new ISuccess<Result<ComentListReplybean>>() {
                    @Override
                    public void success(Result<ComentListReplybean> result) {
                        // Goes through the getter because the field stays null until something
                        // first asks for it.
                        getpublishReplyLivedata().setValue(result.getData());
                        //只有回复某条评论时才有回复成功的提示
                        if (!StringUtils.isEmpty(ref_id)) {
                            ToastUtil.showToast("回复成功");
                        }

                    }
                });
    }

    /**
     * Creates the LiveData on the first call; later calls return the same instance, so observers
     * and the callback share it.
     */
    public MutableLiveData<ComentListReplybean> getpublishReplyLivedata() {
        if (publishReplyLivedata == null) {
            publishReplyLivedata = new MutableLiveData<>();
        }
        return publishReplyLivedata;
    }


    /**
     * 点赞 or 取消点赞，对跟帖的点赞
     *
     * @param type     行为类型
     * @param recordId 文章 id
     * @param udid     udid
     * @param v        请求期间禁用的控件
     */
    public void praisedOrCancelStatusOfForward(String type, String recordId, String udid, View v) {
        // Disabling the view blocks repeat taps while the vote is in flight; both callbacks enable
        // it again.
        if (v != null) {
            v.setEnabled(false);
        }
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("type", type);
        params.put("article_id", recordId);
        params.put("udid", udid);
        HttpClient.Builder()
                .url("/api/v2/yxg/client/vote")
                .params(params)
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        if (v != null) {
                            v.setEnabled(true);
                        }
                    }
                })
                .build()
                .put().request(new ISuccess<Result<List<PraiseResultOfForwardBean>>>() {
            @Override
            public void success(Result<List<PraiseResultOfForwardBean>> result) {
                if (v != null) {
                    v.setEnabled(true);
                }

                // Only the first element of the returned list is published; a null or empty list
                // leaves the LiveData unchanged.
                List<PraiseResultOfForwardBean> listForward = result.getData();
                if (listForward != null && listForward.size() > 0) {
                    getpraisedOrCancelLivedata().setValue(listForward.get(0));

                }
            }
        });
    }

    /**
     * 点赞接口
     */
    public void praisedOrCancelStatusOfKGS(String recordId,View v) {
        if (v != null) {
            v.setEnabled(false);
        }
        HttpClient.Builder()
                .url("/api/v2/tc/messages/vote")
                .params("msgId", recordId)
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        if (v != null) {
                            v.setEnabled(true);
                        }
                    }
                })
                .build()
                .post()
                .request(new ISuccess<VoteMessageResponse>() {
                    @Override
                    public void success(VoteMessageResponse voteMessageResponse) {
                        if (v != null) {
                            v.setEnabled(true);
                        }
                        VoteMessageResponse.VoteBean voteBean = voteMessageResponse.getData();
                        // voteBean is published even when it is null, so observers must handle a
                        // null value.
                        voteBeanMutableLiveData.setValue(voteBean);
                    }
                });
    }


    /**
     * 点赞回调livedata
     */
    public MutableLiveData<PraiseResultOfForwardBean> getpraisedOrCancelLivedata() {
        // Created lazily like the other getters, so praisedOrCancelStatusOfForward can publish
        // before anyone observes.
        if (praisedOrCancelLivedata == null) {
            praisedOrCancelLivedata = new MutableLiveData<>();
        }
        return praisedOrCancelLivedata;
    }


    /**
     * 置顶
     */
    public void operateGoUpData(OnGoUpListener goUpListener) {
        // Only stores the listener. The pin request itself is the two-argument overload, and its
        // result is lost if no listener was stored first.
        this.onGoUpListener = goUpListener;
    }


    /**
     * 置顶功能
     * @param context          用于提示的 context
     * @param replyCommentBean 置顶所需的数据 id
     */
    public void operateGoUpData(Context context, ReplyCommentBean replyCommentBean) {
        // Nothing is sent for a bean that ObjectUtils treats as empty; the reply id is sent in its
        // string form.
        if (!ObjectUtils.isEmpty(replyCommentBean)) {
            HttpClient.Builder()
                    .url("/api/v2/yxg/client/reply/place")
                    .params("reply_id", String.valueOf(replyCommentBean.getId()))
                    .build()
                    .get().request(new ISuccess<Result<ReplyCommentBean>>() {
                @Override
                public void success(Result<ReplyCommentBean> result) {
                    ReplyCommentBean firstReplyBean = result.getData();
                    // The listener gets both the server's updated bean and the bean that was
                    // tapped, so the caller can find the row. Without a listener, no toast is
                    // shown either.
                    if (onGoUpListener != null && firstReplyBean != null) {
                        onGoUpListener.getGoUpResult(firstReplyBean, replyCommentBean);
                        // A placed_status of 1 shows the pinned toast; any other value shows the
                        // unpinned toast.
                        if(firstReplyBean.getPlaced_status()==1){
                            Toast.makeText(context, "置顶成功", Toast.LENGTH_SHORT).show();
                        }else{
                            Toast.makeText(context, "取消置顶成功", Toast.LENGTH_SHORT).show();
                        }
                    }

                }
            });
        }
    }

    /**
     * 获取评论点赞接口
     */
    public void operateCommentLike(String type, String record_id, String udid) {
        // Nothing is sent when record_id is empty. The PUT returns a list, and only its first
        // entry is published and decides the toast.
        if (!StringUtils.isEmpty(record_id)) {
            HttpClient.Builder()
                    .url("/api/v2/yxg/client/vote/ugc")
                    .params("type", type)
                    .params("record_id", record_id)
                    .params("udid", udid)
                    .build()
                    .put().request(new ISuccess<Result<List<VideoDataCommentZanBean>>>() {
                @Override
                public void success(Result<List<VideoDataCommentZanBean>> listResult) {
                    List<VideoDataCommentZanBean> videoDataCommentZanBeans = listResult.getData();
                    if(!ObjectUtils.isEmpty(videoDataCommentZanBeans)){
                        //0是取消点赞，其余是点赞成功
                        getCommentLikeLivedata().setValue(videoDataCommentZanBeans.get(0));
                        if (videoDataCommentZanBeans.get(0).getIs_like() == 0) {
                            ToastUtil.showToast("取消点赞");
                        } else {
                            ToastUtil.showToast("点赞成功");
                        }

                    }

                }
            });
        }
    }

    /**
     * 评论点赞
     */
    public MutableLiveData<VideoDataCommentZanBean> getCommentLikeLivedata() {
        // Created lazily; operateCommentLike publishes through this getter.
        if (commentLikeLivedataLivedata == null) {
            commentLikeLivedataLivedata = new MutableLiveData<>();
        }
        return commentLikeLivedataLivedata;
    }


    /**
     * 获取跟帖详情数据
     * @param replyCommentId 评论 id
     */
    public void getOperateCommentLike(String replyCommentId) {
        // Fetches the detail list for one reply by reply_id and publishes it when the list is
        // non-null. Failures and null data leave the LiveData untouched.
        HttpClient.Builder()
                .url("/api/v2/yxg/client/content/reply")
                .params("reply_id", replyCommentId)
                .build()
                .get().request(new ISuccess<Result<List<GeneralDetailsBean>>>() {
            @Override
            public void success(Result<List<GeneralDetailsBean>> listResult) {
                if (listResult.getData() != null) {
                    getOperateCommentLivedata().setValue(listResult.getData());
                }
            }
        });
    }

    /**
     * 观点跟帖详情
     */
    public MutableLiveData<List<GeneralDetailsBean>> getOperateCommentLivedata() {
        // Created on first use and shared by getOperateCommentLike and its observers.
        if (operateCommentLivedata == null) {
            operateCommentLivedata = new MutableLiveData<>();
        }
        return operateCommentLivedata;
    }


    /**
     * 查询跟帖状态
     *
     * @param reply_id  跟帖id
     * @param operate   操作类型
     * @param position  索引值
     */
    public void toExamineCommentStatus(String reply_id, String operate, int position) {
        // position is not sent to the server; it is handed back with the result so the listener
        // can update the matching row. The result is dropped when no listener is registered or the
        // data is null.
        HttpClient.Builder()
                .url("/api/v2/yxg/client/reply/examine")
                .params("reply_id", reply_id)
                .params("operate", operate)
                .build()
                .get().request(new ISuccess<Result<OperateAgreeStatusBean>>() {
            @Override
            public void success(Result<OperateAgreeStatusBean> listResult) {
                if (onOperateCommentListener != null && listResult.getData() != null) {
                    onOperateCommentListener.getExamineStatusResult(listResult.getData(), position);
                }
            }
        });
    }


    /**
     * Set through OnOperateCommentData and read by toExamineCommentStatus when its response
     * arrives.
     */
    private OnOperateCommentListener onOperateCommentListener;

    /**
     * Registers the listener, replacing any earlier one.
     */
    public void OnOperateCommentData(OnOperateCommentListener operateCommentListener) {
        this.onOperateCommentListener = operateCommentListener;
    }


}
