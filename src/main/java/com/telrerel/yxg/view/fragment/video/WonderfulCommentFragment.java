/*
 * Shows the reply list for the content item open in the host video activity, pages through it and
 * keeps likes, collection state and new replies in step with the host's input bar. initView takes
 * the current detail from the host, then wires the observers and the list, and asks for the first
 * page. Paging uses the id of the last row as a cursor held in page_index, where 0 means the first
 * page; the list observer reads that same field to choose between replacing, merging or stopping.
 * Later results reach the fragment through CommentViewModel and ArticleDetailViewModel LiveData
 * and change the adapter's rows and the shared dataBean.
 */
package com.telrerel.yxg.view.fragment.video;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.telrerel.lib_common.ui.loading.LoadingDialog;
import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.lib_common.util.strings.StringUtils2;
import com.telrerel.lib_common.view.fragment.BaseFragment;
import com.telrerel.yxg.callback.CommentClickCallback;
import com.telrerel.yxg.callback.CommentViewCallback;
import com.telrerel.yxg.callback.GoUpResultCallback;
import com.telrerel.yxg.callback.MedalCallback;
import com.telrerel.yxg.callback.MedalInfoCallback;
import com.telrerel.yxg.databinding.RefreshListBinding;
import com.telrerel.yxg.course.ArticleDetailViewModel;
import com.telrerel.yxg.medal.MedalApi;
import com.telrerel.yxg.model.reply.CommentViewModel;
import com.telrerel.yxg.module.bean.CollectionEntity;
import com.telrerel.yxg.module.bean.ComentListReplybean;
import com.telrerel.yxg.module.bean.GeneralDetailsBean;
import com.telrerel.yxg.module.bean.MedalListRespBean;
import com.telrerel.yxg.module.bean.PraiseResultOfForwardBean;
import com.telrerel.yxg.module.bean.ReplyCommentBean;
import com.telrerel.yxg.module.bean.VideoDataCommentZanBean;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.tracking.BaseTracker;
import com.telrerel.yxg.user.UserConfig;
import com.telrerel.yxg.utils.ShowListDialog;
import com.telrerel.yxg.view.activities.video.ProgramVideoActivity;
import com.telrerel.yxg.view.adapter.video.ReplyCommentAdapter;
import com.telrerel.yxg.view.dialog.MedalInfoDialog;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * @desc 精彩评论
 */
@SensorsDataFragmentTitle(title = "精彩评论")
public class WonderfulCommentFragment extends BaseFragment<RefreshListBinding> implements CommentClickCallback, GoUpResultCallback, MedalInfoCallback {

    /**
     * Holds the displayed rows; its last row's id is the load-more cursor, and most observers edit
     * its data in place.
     */
    private ReplyCommentAdapter commentDetailAdapter;
    /**
     * 0 requests the first page and makes the list observer replace rows; any other value is the
     * id of the last row sent as the cursor, and removeSameData scrolls back to that id.
     */
    private int page_index = 0;
    private CommentViewModel replyCommentModel;
    private GeneralDetailsBean dataBean;
    private ArticleDetailViewModel generalDetailsModel;
    private BaseTracker commonEvent;
    private ProgramVideoActivity watchBackActivity;
    private CommentViewCallback keyBoardFragmentListener;
    private ShowListDialog showListDialog;
    private String content_title;
    private LinearLayoutManager layoutManager;
    /**
     * Set by removeSameData when an incoming row's id is already listed; the list observer resets
     * it to false before each batch so an earlier merge does not carry over.
     */
    private boolean isRemoveSameData;
    private MedalApi medalInfoPresenter;
    /**
     * Row chosen as the reply target from the row menu; null means the comment is on the content
     * itself, which sendComment uses to force isTop to 1.
     */
    ReplyCommentBean replyCommentBean;

    @Override
    public void onAttach(Context context) {
        // The host must implement CommentViewCallback, or attaching throws, so every later call to
        // keyBoardFragmentListener goes to the hosting activity.
        super.onAttach(context);
        if (context instanceof CommentViewCallback)
            keyBoardFragmentListener = (CommentViewCallback) context;
        else
            throw new RuntimeException(" must implement OnFragmentInteractionListener");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wonderful_comment;
    }

    @Override
    public void lazyload() {

    }

    @Override
    protected void initView(RefreshListBinding binding) {
        getActivity().setTitle("精彩评论");
        // The host is also expected to be ProgramVideoActivity; its dataBean seeds the type,
        // content id and title used by every request here.
        watchBackActivity = (ProgramVideoActivity) getContext();
        if (watchBackActivity != null) {
            dataBean = watchBackActivity.dataBean;
            content_title = dataBean.getTitle();
        }
        // The comment model is scoped to this fragment, while the article model is taken from the
        // activity so the fragment sees the same articleDetail the activity loads.
        replyCommentModel = new ViewModelProvider(this).get(CommentViewModel.class);
        generalDetailsModel = new ViewModelProvider(watchBackActivity).get(ArticleDetailViewModel.class);
        commonEvent = new BaseTracker();
        replyCommentModel.setGoUpListener(this);
        // Observers and the adapter are set up before the first load, because the list observer
        // and the detail observer write to commentDetailAdapter.
        initKeyBoard();
        initRecycleView();
        refreshCommentList();
        //列表第一页请求被回看详情的精彩评论里面第一页评论的评论
        courseVideoListComment();
        isSuccess();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Merges a load-more page. Existing rows whose id appears in the page are dropped; if any
     * were, the page is appended, the data reset and the list scrolled near the cursor row.
     * Example: rows 9,8,7 with cursor 7 and page 7,6,5 give 9,8,7,6,5, indexTmp 2, scroll to
     * position 1. With no overlap the page is just appended.
     */
    private void removeSameData(List<ReplyCommentBean> data) {
        List<ReplyCommentBean> dataBeans = commentDetailAdapter.getData();
        if (StringUtils.isEmpty(dataBeans)) {
            commentDetailAdapter.appendData(data);
            return;
        }
        Iterator<ReplyCommentBean> iterator = dataBeans.iterator();
        while (iterator.hasNext()) {
            ReplyCommentBean next = iterator.next();
            for (ReplyCommentBean bean : data) {
                if (next.getId() == bean.getId()) {
                    isRemoveSameData = true;
                    iterator.remove();
                    break;
                }
            }
        }
        if (isRemoveSameData) {
            dataBeans.addAll(data);
            commentDetailAdapter.setData(dataBeans);
            int indexTmp = -1;
            for (ReplyCommentBean bean : dataBeans) {
                // No break, so if the cursor id occurs more than once the last occurrence decides
                // the scroll target.
                if (bean.getId() == (page_index)) {
                    indexTmp = dataBeans.indexOf(bean);
                }
            }
            if (indexTmp >= 0) {
                // The first row is pinned to the top with no offset; otherwise the row above the
                // cursor is shown so the cursor row stays in view.
                if (indexTmp == 0)
                    layoutManager.scrollToPositionWithOffset(0, 0);
                else
                    layoutManager.scrollToPosition(indexTmp - 1);
            }
        } else {
            commentDetailAdapter.appendData(data);
        }
    }

    void refreshCommentList() {
        if (replyCommentModel != null) {
            // The first request always uses cursor 0; the observer is tied to the fragment, so it
            // keeps receiving pages until the fragment itself is destroyed.
            replyCommentModel.loadReplyList(dataBean.getType(), dataBean.getContent_id(), 0);
            replyCommentModel.replyListLiveData.observe(this, refreshCommentobserver);
        }
        // With auto load-more off, a new page is fetched only when the user pulls up.
        mbind.refreshLayout.setEnableAutoLoadmore(false);
        mbind.refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                List<ReplyCommentBean> list = commentDetailAdapter.getData();
                // An empty list or a last row with no usable id ends the pull without a request,
                // since there is no cursor to send.
                if (CollectionUtils.isEmpty(list) || StringUtils.isEmpty(list.get(list.size() - 1).getId())) {
                    mbind.refreshLayout.finishLoadmore();
                    return;
                }
                // The cursor is the last row's id, not a page number; the observer then sees a
                // non-zero page_index and merges instead of replacing.
                page_index = list.get(list.size() - 1).getId();
                replyCommentModel.loadReplyList(dataBean.getType(), dataBean.getContent_id(), page_index);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (CollectionUtils.isEmpty(dataBean))
                    return;
                // Resetting the cursor makes the observer replace the list and clear the
                // no-more-data state.
                page_index = 0;
                replyCommentModel.loadReplyList(dataBean.getType(), dataBean.getContent_id(), 0);
            }
        });
    }

    Observer<List<ReplyCommentBean>> refreshCommentobserver = new Observer<List<ReplyCommentBean>>() {
        @Override
        public void onChanged(List<ReplyCommentBean> replyCommentBeans) {
            handleComments(replyCommentBeans);
        }

        public void handleComments(List<ReplyCommentBean> replyCommentBeans) {
            // Whichever indicator is running is stopped first, so a pull always ends even when the
            // page is empty.
            if (mbind.refreshLayout.isLoading())
                mbind.refreshLayout.finishLoadmore();
            if (mbind.refreshLayout.isRefreshing())
                mbind.refreshLayout.finishRefresh();
            isRemoveSameData = false;
            // Non-empty first page replaces rows; non-empty later page merges; empty later page
            // marks the end. An empty first page leaves the current rows untouched.
            if (replyCommentBeans.size() > 0) {
                if (page_index == 0) {
                    mbind.refreshLayout.resetNoMoreData();
                    commentDetailAdapter.setData(replyCommentBeans);
                } else {
                    removeSameData(replyCommentBeans);
                }
            } else {
                if (page_index != 0) {
                    ToastUtils.showToast("没有更多数据了");
                    mbind.refreshLayout.finishLoadmoreWithNoMoreData();

                }
            }
        }
    };


    /**
     * When the activity's article detail arrives or changes, the list is replaced by its own reply
     * list and dataBean switches to that detail. The observer is tied to the fragment's view
     * lifecycle.
     */
    private void courseVideoListComment() {
        Observer<GeneralDetailsBean> observer = new Observer<GeneralDetailsBean>() {
            @Override
            public void onChanged(GeneralDetailsBean detailsBean) {
                handleDetails(detailsBean);
            }

            public void handleDetails(GeneralDetailsBean detailsBean) {
                // The detail's own reply list replaces the rows, whatever page had been loaded.
                commentDetailAdapter.setData(detailsBean.getReply_list());
                // From here on, loads, refreshes, likes and sends use the new detail's type and
                // content id.
                dataBean = detailsBean;
                content_title = dataBean.getTitle();
            }
        };
        generalDetailsModel.articleDetail.observe(getViewLifecycleOwner(), observer);
    }


    private void initRecycleView() {

        layoutManager = new LinearLayoutManager(getActivity());
        mbind.recyclerView.setLayoutManager(layoutManager);
        // The adapter's flag is true when the host's detail has access_deny equal to 1; it is read
        // once, so later detail changes do not update it.
        commentDetailAdapter = new ReplyCommentAdapter(getActivity(), watchBackActivity.dataBean.getAccess_deny() == 1);
        mbind.recyclerView.setAdapter(commentDetailAdapter);
        commentDetailAdapter.setListener(this);
        mbind.recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Touching the list tells the host to hide its input with false; returning false
                // lets the RecyclerView still scroll and handle clicks.
                if (keyBoardFragmentListener != null)
                    keyBoardFragmentListener.hideInputView(false);
                return false;
            }
        });
    }


    private void initKeyBoard() {
        replyCommentModel.getCollectionLiveData().observe(this, new Observer<CollectionEntity>() {
            @Override
            public void onChanged(CollectionEntity categoryCollectionEntity) {
                handleCollection(categoryCollectionEntity);
            }

            public void handleCollection(CollectionEntity entity) {
                // A null result or a missing detail is ignored; otherwise is_collection is copied
                // into dataBean and sent to the host as a boolean, where 1 means collected.
                if (entity == null)
                    return;
                if (dataBean == null)
                    return;
                dataBean.setIs_collection(entity.getData().getIs_collection());
                if (keyBoardFragmentListener != null)
                    keyBoardFragmentListener.setCollectionStatus(entity.getData().getIs_collection() == 1);
            }
        });
    }

    /**
     * keyboard回调接口
     */
    public void sendComment(boolean isRightAll, boolean inOneWord, String commentStr) {
        // isRightAll sends the text as a forward of the whole content; its result is handled by
        // the forwardResultLiveData observer, which puts it at the top.
        if (isRightAll)
            replyCommentModel.forwardGeneralDetails(commentStr, dataBean);
        else {
            Integer isTop;
            // Example: with no reply target isTop is 1; replying to a row with inOneWord false
            // gives 0.
            if (replyCommentBean == null)
                isTop = 1;
            else
                isTop = inOneWord ? 1 : 0;
            // The loading dialog opens before the request.
            LoadingDialog.show(getActivity());
            if (replyCommentModel != null)
                replyCommentModel.publishReplyForGeneral(commentStr, dataBean, replyCommentBean, isTop);
        }

    }

    /**
     * 点赞事件
     */
    public void praiseOrCancel(GeneralDetailsBean bean, View view) {
        if (bean == null) {
            return;
        }
        // The tracked label comes from is_vote before the request: 1 records a cancel, anything
        // else a like; the vote is sent with this device's id.
        if (!StringUtils2.isEmpty(bean.getContent_id())) {
            if (bean.getIs_vote() == 1) {
                commonEvent.trackOperate("取消点赞", bean.getContent_id(), view, content_title, bean.getCategory_name());
            } else {
                commonEvent.trackOperate("点赞", bean.getContent_id(), view, content_title, bean.getCategory_name());
            }
            replyCommentModel.voteUgcMessage(bean.getType(), "" + bean.getContent_id(), UserConfig.getInstance().getDeviceId(), view);
        } else {
            ToastUtils.showToast("Content_id为空");
        }
    }

    /**
     * 收藏事件
     */
    public void collectionOrCancel(GeneralDetailsBean bean, View view) {
        if (replyCommentModel == null || bean == null)
            return;
        if (CollectionUtils.isEmpty(bean.getContent_id())) {
            ToastUtils.showToast("Content_id为空");
            return;
        }
        // The request goes out first, then tracking labels it by is_collection at call time: 0
        // means collect, anything else cancel.
        replyCommentModel.collect(bean.getType(), bean.getCategory_key(), bean.getContent_id() + "", view, getViewLifecycleOwner());
        if (bean.getIs_collection() == 0) {
            commonEvent.trackOperate("收藏", bean.getContent_id(), view, content_title, bean.getCategory_name());
        } else {
            commonEvent.trackOperate("取消收藏", bean.getContent_id(), view, content_title, bean.getCategory_name());
        }
    }

    /**
     * The target stays set until the menu sets another one, so later sends keep replying to it.
     */
    public void setReplyCommentBean(ReplyCommentBean replyCommentBean) {
        this.replyCommentBean = replyCommentBean;
    }

    /**
     * 展示回复，回复置顶列表
     */
    void showListDialog(String[] strings, ReplyCommentBean comment) {
        // The dialog is built once and reused; each call replaces its items and listener so the
        // listener acts on the row given in this call.
        if (StringUtils.isEmpty(strings))
            return;
        if (showListDialog == null)
            showListDialog = new ShowListDialog(getContext());
        if (showListDialog != null) {
            showListDialog.setData(strings);
            showListDialog.setOnItemClickListener(new ShowListDialog.OnItemClickListener() {
                @Override
                public void onItemClick(String data, int position, View view) {
                    switch (position) {
                        // Item 0 opens the keyboard and stores the row as the reply target; item 1
                        // asks the model to toggle the row's top position, and the fragment was
                        // registered as its go-up listener in initView.
                        case 0:
                            if (keyBoardFragmentListener != null)
                                keyBoardFragmentListener.showKeyboardFromComment();
                            setReplyCommentBean(comment);
                            break;
                        case 1:
                            replyCommentModel.placeReplyAtTop(getContext(), comment);
                            break;
                    }
                }
            });
        }
    }

    private void addDataBean(ReplyCommentBean bean) {
        if (CollectionUtils.isEmpty(commentDetailAdapter))
            return;
        List<ReplyCommentBean> dataList = commentDetailAdapter.getData();
        if (dataList == null)
            dataList = new ArrayList<>();
        // The new reply goes to index 0 and the whole list is set again, so it shows as the first
        // row.
        dataList.add(0, bean);
        commentDetailAdapter.setData(dataList);
    }

    private void isSuccess() {
        // Registers the four result observers for send, praise, forward and reply likes, all tied
        // to the fragment.
        replyCommentModel.getReplyLiveData().observe(this, new Observer<ComentListReplybean>() {
            @Override
            public void onChanged(ComentListReplybean comentListReplybean) {
                handleReply(comentListReplybean);
            }

            public void handleReply(ComentListReplybean comentListReplybean) {
                // The host input is hidden with true on every result, including ones ignored
                // below.
                if (keyBoardFragmentListener != null)
                    keyBoardFragmentListener.hideInputView(true);
                if (CollectionUtils.isEmpty(comentListReplybean)
                        || CollectionUtils.isEmpty(comentListReplybean.getReply())
                        || CollectionUtils.isEmpty(commentDetailAdapter)) {
                    return;
                }
                ReplyCommentBean reply = comentListReplybean.getReply();
                // A positive ref_id marks a sub-reply: it is appended to the parent row's child
                // list, created if absent, and only that row is refreshed. Otherwise it becomes a
                // new first row.
                if (reply.getRef_id() > 0) {
                    List<ReplyCommentBean> replyList = commentDetailAdapter.getReplyList();
                    for (int i = 0; i < replyList.size(); i++) {
                        if (replyList.get(i).getId() == reply.getRef_id()) {
                            if (replyList.get(i).getRef_content_list() == null)
                                replyList.get(i).setRef_content_list(new ArrayList<>());
                            replyList.get(i).getRef_content_list().add(reply);
                            commentDetailAdapter.notifyItemChanged(i);
                            break;
                        }
                    }
                } else {
                    addDataBean(reply);
                }
                // After a handled reply the host is asked to select item 2.
                if (keyBoardFragmentListener != null)
                    keyBoardFragmentListener.setCurrentItem(2);
            }
        });

        replyCommentModel.getPraiseLiveData().observe(this, new Observer<PraiseResultOfForwardBean>() {
            @Override
            public void onChanged(PraiseResultOfForwardBean resultBean) {
                handlePraise(resultBean);
            }

            public void handlePraise(PraiseResultOfForwardBean resultBean) {
                if (resultBean == null || dataBean == null)
                    return;
                // Like state and count in dataBean follow the server result, then the host's like
                // button is updated from those values.
                dataBean.setIs_vote(resultBean.getIs_like());
                dataBean.setVote_cnt(resultBean.getLike_sum());
                if (keyBoardFragmentListener != null)
                    keyBoardFragmentListener.setLikeStatus(dataBean.getIs_vote() == 1, dataBean.getVote_cnt());
            }
        });

        replyCommentModel.forwardResultLiveData.observe(this, new Observer<ComentListReplybean>() {
            @Override
            public void onChanged(ComentListReplybean comentListReplybean) {
                handleForwardResult(comentListReplybean);
            }

            public void handleForwardResult(ComentListReplybean comentListReplybean) {
                if (keyBoardFragmentListener != null)
                    keyBoardFragmentListener.hideInputView(true);
                // A forwarded comment is shown as a new first row.
                addDataBean(comentListReplybean.getReply());
            }
        });

        replyCommentModel.getZanLiveData().observe(this, new Observer<VideoDataCommentZanBean>() {
            @Override
            public void onChanged(VideoDataCommentZanBean videoDataCommentZanBean) {
                handleZan(videoDataCommentZanBean);
            }

            public void handleZan(VideoDataCommentZanBean bean) {
                if (bean == null)
                    return;
                List<ReplyCommentBean> data = commentDetailAdapter.getReplyList();
                // The helper updates the liked row or child in place and returns the top-level
                // index; that row is refreshed fully and the next one with a payload of 11.
                int parentPos = dealCommentBeanByIdAndGetParentIndex(data, bean);
                if (parentPos >= 0) {
                    commentDetailAdapter.notifyItemChanged(parentPos);
                    commentDetailAdapter.notifyItemChanged(parentPos + 1, Integer.valueOf(11));
                }
            }
        });


    }

    @Override
    public void onCommentAllViewClick(View v, ReplyCommentBean commentBean) {
        // Both like buttons share one path. The event label uses the row's is_like at click time
        // (0 records a like), but tracks the content's id and category; the vote uses the row's id
        // as text.
        switch (v.getId()) {
            //点赞
            case R.id.ll_like_zan:
            case R.id.ll_child_zan:
                if (commentBean.getIs_like() == 0) {
                    commonEvent.trackOperate("点赞", dataBean.getContent_id(), v, content_title, dataBean.getCategory_name());
                } else {
                    commonEvent.trackOperate("取消点赞", dataBean.getContent_id(), v, content_title, dataBean.getCategory_name());
                }
                replyCommentModel.voteUgc("article_reply", commentBean.getId() + "", null);
                break;
            //勋章点击事件
            case R.id.iv_medal:
                if (CollectionUtils.isEmpty(commentBean) || CollectionUtils.isEmpty(commentBean.getMedal_id()))
                    return;
                toGetMedalInfo(commentBean.getMedal_id(), commentBean.getIs_self());
                break;
            //勋章点击事件
            case R.id.iv_child_medal:
                if (CollectionUtils.isEmpty(commentBean) || CollectionUtils.isEmpty(commentBean.getMedal_id()))
                    return;
                toGetMedalInfo(commentBean.getMedal_id(), commentBean.getIs_self());
                break;
            case R.id.ll_item_onclick:
                // The reply/top menu opens only for a logged-in user with role code ROLE_TG, when
                // the host detail has access_deny other than 1 and the row has is_auth equal to 1.
                if (UserConfig.getInstance().getUser() == null)
                    return;
                if (!UserConfig.getInstance().getUser().getRoleCode().equals("ROLE_TG"))
                    return;
                if (watchBackActivity.dataBean.getAccess_deny() == 1)
                    return;
                if (commentBean.getIs_auth() != 1)
                    return;
                // The second item's label follows placed_status: 0 offers to pin, anything else to
                // unpin.
                showListDialog(new String[]{"回复", commentBean.getPlaced_status() == 0 ? "评论置顶" : "取消置顶"}, commentBean);
        }
    }

    private void toGetMedalInfo(int medalId, int selfFlag) {
        // The medal client is built on first use and reused; the fragment is passed as the
        // callback, and selfFlag 1 becomes true.
        if (medalInfoPresenter == null) {
            medalInfoPresenter = new MedalApi(getActivity(), this);
        }
        medalInfoPresenter.getMedal(this, medalId, selfFlag == 1);
    }

    /**
     * 点击置顶的回调
     */
    @Override
    public void getGoUpResult(ReplyCommentBean originbean, ReplyCommentBean bean) {
        // A placed_status of 0 on the original row makes the list reload from the first page, with
        // the cursor reset so the result replaces the rows; any other value has the adapter move
        // the row to the top.
        if (originbean.getPlaced_status() == 0) {
            //如果是取消了置顶，就刷新一下列表
            if (!CollectionUtils.isEmpty(dataBean) && !CollectionUtils.isEmpty(replyCommentModel)) {
                page_index = 0;
                replyCommentModel.loadReplyList(dataBean.getType(), dataBean.getContent_id(), 0);
            }
        } else {
            //列表取到bean在哪个位置，然后就给他移到顶部
            commentDetailAdapter.moveToTop(originbean, bean);
        }
    }

    /**
     * 返回父评论位置
     */
    int dealCommentBeanByIdAndGetParentIndex(List<ReplyCommentBean> data, VideoDataCommentZanBean zanBean) {
        // Ids are matched as text against reply_id. Top-level rows are checked before their
        // children, and the first match wins. Example: row 0 with id 5 and child 12, reply_id
        // "12": the child's like state and count change and 0 is returned. No match or empty data
        // gives -1.
        if (StringUtils.isEmpty(data))
            return -1;
        //通过遍历replyId去找bean对象并更改数据，reply_id为当前点赞或取消点赞对应的评论id
        //此为该列表的item对象
        for (int i = 0; i < data.size(); i++) {
            // k is the top-level index, returned for a child match as well, so the caller
            // refreshes the parent row.
            int k = i;
            ReplyCommentBean reply = data.get(i);
            if (("" + reply.getId()).equals(zanBean.getReply_id())) {
                reply.setIs_like(zanBean.getIs_like());
                reply.setLike_sum(zanBean.getLike_sum());
                return k;
            } else {
                List<ReplyCommentBean> ref_content_list = reply.getRef_content_list();
                if (StringUtils.isEmpty(ref_content_list))
                    continue;
                //此为该列表的子回复列表实体
                for (ReplyCommentBean i2 : ref_content_list) {
                    if (("" + i2.getId()).equals(zanBean.getReply_id())) {
                        i2.setIs_like(zanBean.getIs_like());
                        i2.setLike_sum(zanBean.getLike_sum());
                        return k;
                    }
                }
            }
        }
        return -1;
    }

    @Override
    public void getMedalInfo(MedalListRespBean bean, boolean isSelf) {
        // The dialog hides the bottom bar and shows the medal entry. Time is shown only for the
        // user's own medal; for others ifWearing is set to 0 on the bean before showing. Picking a
        // medal does nothing here.
        MedalInfoDialog dialog = MedalInfoDialog.create(getActivity());
        dialog.setShowBottomBar(false);
        dialog.setNewMedalMode(false);
        dialog.setShowMyMedalEntry(true);
        dialog.setShowTime(isSelf);
        if (!isSelf) {
            bean.setIfWearing(0);
        }
        dialog.show2(bean, new MedalCallback() {
            @Override
            public void onMedalSelected(MedalListRespBean medal, int position) {

            }
        });
    }
}
