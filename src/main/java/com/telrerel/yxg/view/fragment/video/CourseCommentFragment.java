/*
 * Shows and maintains the comment list for the content open in the hosting TeacherVideoActivity,
 * and handles replies, likes, favourites, pinning and medal lookups for it. Comment data flows
 * from CommentViewModel LiveData into ReplyCommentAdapter through observers registered in
 * initView, while an activity-scoped ArticleDetailViewModel can replace both the list and
 * dataBean. Paging uses page_index as a cursor holding the id of the last loaded comment, with 0
 * meaning the first page. Input, like and favourite state is pushed back to the activity through
 * CommentViewCallback, which must be set in onAttach before initView runs.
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
import com.telrerel.yxg.course.ArticleDetailViewModel;
import com.telrerel.yxg.databinding.RecyclerLinearBindingBase;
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
import com.telrerel.yxg.view.activities.teacher.TeacherVideoActivity;
import com.telrerel.yxg.view.adapter.video.ReplyCommentAdapter;
import com.telrerel.yxg.view.dialog.MedalInfoDialog;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The host context must both be a TeacherVideoActivity, because initView casts it, and implement
 * CommentViewCallback, because onAttach throws otherwise.
 */
@SensorsDataFragmentTitle(title = "精彩评论")
public class CourseCommentFragment extends BaseFragment<RecyclerLinearBindingBase> implements CommentClickCallback, GoUpResultCallback, MedalInfoCallback {

    /**
     * Scoped to this fragment, so its LiveData and pending requests end with the fragment rather
     * than the activity.
     */
    private CommentViewModel replyCommentModel;//回复评论的viewModel
    private LinearLayoutManager layoutManager;
    /**
     * Zero selects the first page; any other value is the id of the last comment shown when
     * load-more began, and removeSameData scrolls back to that row.
     */
    private int page_index = 0;
    /**
     * Starts as the activity's detailsBean and is replaced whenever articleDetail emits; every
     * load, send, vote and tracking call reads type, content_id and title from it.
     */
    private GeneralDetailsBean dataBean;
    private ArticleDetailViewModel generalDetailsModel;

    private ReplyCommentAdapter commentDetailAdapter;
    /**
     * Target of the next reply, set from the list dialog; sendComment passes it to
     * publishReplyForGeneral and uses it to decide notTop.
     */
    ReplyCommentBean replyCommentBean;
    private BaseTracker commonEvent;
    /**
     * Set by removeSameData when a newly loaded page overlaps rows already shown;
     * handleCommentList clears it before each delivery.
     */
    private boolean isRemoveSameData; //是否移除相同的回复
    private String content_title;
    private TeacherVideoActivity teacherVideoActivity;
    private MedalApi medalInfoPresenter;
    private ShowListDialog showListDialog;

    /**
     * Host callback for hiding or showing the input view and for updating like, favourite and page
     * state.
     */
    private CommentViewCallback keyBoardFragmentListener;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof CommentViewCallback) {
            keyBoardFragmentListener = (CommentViewCallback) context;
        } else {
            // Fails fast at attach time so later calls can rely on the host callback existing.
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course_comment;
    }

    @Override
    protected void initView(RecyclerLinearBindingBase recyclerViewBinding) {

        getActivity().setTitle("精彩评论");
        // getContext() is the host activity here, so the cast yields the activity whose
        // detailsBean and access flags the rest of the fragment reads.
        teacherVideoActivity=((TeacherVideoActivity) getContext());
        if (teacherVideoActivity != null) {
            dataBean =teacherVideoActivity.detailsBean;
            content_title = dataBean.getTitle();
        }
        replyCommentModel = new ViewModelProvider(this).get(CommentViewModel.class);
        // Obtained with the activity as owner, so it is the same instance the activity uses, and
        // its articleDetail updates reach this fragment.
        generalDetailsModel = new ViewModelProvider(teacherVideoActivity).get(ArticleDetailViewModel.class);
        commonEvent = new BaseTracker();
        // Registers this fragment so pin and unpin results arrive in getGoUpResult.
        replyCommentModel.setGoUpListener(this);
        initKeyBoard();
        // The adapter must exist before the observers below deliver data, since every one of them
        // writes into commentDetailAdapter.
        initRecycleView();
        refreshCommentList();
        // Needs the view lifecycle owner, which is available because initView runs once the view
        // has been created.
        courseVideoListComment();
        isSuccess();

    }

    @Override
    public void lazyload() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Merges a later page into the adapter's own list. Current rows whose id also appears in the
     * new page are removed in place through the iterator, then the whole page is appended. For
     * example, rows with ids 1, 2, 3 and a page 3, 4 give 1, 2, 3, 4 with the flag set. With no
     * overlap the page is simply appended.
     */
    private void removeSameData(List<ReplyCommentBean> list) {
        List<ReplyCommentBean> currentList = commentDetailAdapter.getData();
        if (StringUtils.isEmpty(currentList)) {
            commentDetailAdapter.appendData(list);
        } else {
            Iterator<ReplyCommentBean> iterator = currentList.iterator();
            while (iterator.hasNext()) {
                //可以删除
                ReplyCommentBean replyCommentBean = iterator.next();
                for (ReplyCommentBean bean : list) {
                    if (replyCommentBean.getId() == bean.getId()) {
                        isRemoveSameData = true;
                        iterator.remove();
                        break;
                    }
                }
            }
            if (isRemoveSameData) {
                currentList.addAll(list);
                commentDetailAdapter.setData(currentList);
                int i = -1;
                // Finds the row whose id equals the cursor, meaning the last row before loading;
                // when ids repeat, the last match wins.
                for (ReplyCommentBean replyCommentBean : currentList) {
                    if (replyCommentBean.getId() == page_index) {
                        i = currentList.indexOf(replyCommentBean);
                    }
                }
                // Scrolls so the row just before the cursor row is visible, for example cursor at
                // index 2 scrolls to position 1; index 0 is pinned to the very top instead, and no
                // match leaves the scroll position alone.
                if (i >= 0) {
                    if (i == 0) {
                        layoutManager.scrollToPositionWithOffset(0, 0);
                    } else {
                        layoutManager.scrollToPosition(i - 1);
                    }
                }


            } else {
                commentDetailAdapter.appendData(list);
            }
        }


    }


    /**
     * 刷新评论列表
     */
    Observer<List<ReplyCommentBean>> refreshCommentobserver = new Observer<List<ReplyCommentBean>>() {
        @Override
        public void onChanged(List<ReplyCommentBean> list) {
            handleCommentList(list);
        }

        // Receives every page from loadReplyList, whether it came from the first load,
        // pull-to-refresh, load-more or an unpin reload.
        private void handleCommentList(List<ReplyCommentBean> list) {
            // Stops whichever of the load-more or refresh indicators triggered this load, so the
            // layout can accept the next gesture.
            if (mbind.refreshLayout.isLoading()) {
                mbind.refreshLayout.finishLoadmore();
            }
            if (mbind.refreshLayout.isRefreshing()) {
                mbind.refreshLayout.finishRefresh();
            }
            isRemoveSameData = false;
            if (list.size() > 0) {
                // A first page replaces the list and clears any earlier no-more-data state, so
                // load-more works again after refresh.
                if (page_index == 0) {
                    mbind.refreshLayout.resetNoMoreData();
                    commentDetailAdapter.setData(list);
                } else {
                    removeSameData(list);
                }
            } else {
                // An empty later page marks the end of the list; an empty first page leaves the
                // current rows and footer unchanged.
                if (page_index != 0) {
                    ToastUtils.showToast("没有更多数据了");
                    mbind.refreshLayout.finishLoadmoreWithNoMoreData();
                }
            }
        }
    };

    /**
     * Starts the first-page load, then wires pull-to-refresh and load-more to further loads
     * through the same observer.
     */
    void refreshCommentList() {
        if (replyCommentModel != null) {
            //获取评论列表
            replyCommentModel.loadReplyList(dataBean.getType(), dataBean.getContent_id(), 0);
            // Observed with the fragment as owner, so results keep arriving into the adapter even
            // across view recreation.
            replyCommentModel.replyListLiveData.observe(this, refreshCommentobserver);
        }
        // Load-more then runs only on an explicit pull, never automatically when the list reaches
        // its end.
        mbind.refreshLayout.setEnableAutoLoadmore(false);
        mbind.refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {

                List<ReplyCommentBean> list = commentDetailAdapter.getData();
                // The cursor is the id of the last row currently shown: if that row has id 57,
                // page_index becomes 57 and loadReplyList receives 57.
                if (!CollectionUtils.isEmpty(list) && !com.telrerel.lib_common.util.text.StringUtils.isEmpty(list.get(list.size() - 1).getId())) {
                    page_index = list.get(list.size() - 1).getId();
                    replyCommentModel.loadReplyList(dataBean.getType(), dataBean.getContent_id(), page_index);
                } else {
                    // With no rows or no usable last id there is nothing to page from, so the
                    // indicator is simply stopped.
                    mbind.refreshLayout.finishLoadmore();
                }

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh is ignored until content details exist; otherwise the cursor is reset so
                // the observer replaces the list.
                if (CollectionUtils.isEmpty(dataBean)) {
                    return;
                }
                page_index = 0;
                replyCommentModel.loadReplyList(dataBean.getType(), dataBean.getContent_id(), 0);
            }
        });
    }

    private void courseVideoListComment() {
        // This is observed with the fragment's view as owner. Each new detail replaces the list with its
        // reply_list and becomes the dataBean used for later requests.
        generalDetailsModel.articleDetail.observe(getViewLifecycleOwner(), new Observer<GeneralDetailsBean>() {
            @Override
            public void onChanged(GeneralDetailsBean generalDetailsBean) {
                // The detail's reply_list replaces whatever rows were shown, including pages added
                // by load-more.
                commentDetailAdapter.setData(generalDetailsBean.getReply_list());
                dataBean = generalDetailsBean;
                content_title = dataBean.getTitle();
            }
        });
    }

    private void initRecycleView() {

        layoutManager = new LinearLayoutManager(getActivity());
        mbind.recyclerView.setLayoutManager(layoutManager);
        // The access_deny value of 1 is passed to the adapter as a flag, so rows are built for the
        // restricted mode.
        commentDetailAdapter = new ReplyCommentAdapter(getActivity(), teacherVideoActivity.access_deny== 1);
        mbind.recyclerView.setAdapter(commentDetailAdapter);
        commentDetailAdapter.setListener(this);

        // Any touch on the list collapses the input view; returning false lets the RecyclerView
        // still receive the event and scroll.
        mbind.recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (keyBoardFragmentListener!=null) {
                    keyBoardFragmentListener.hideInputView(false);
                }
                return false;  //这里不拦截否则列表会不能滑动
            }
        });
    }

    private void initKeyBoard() {


        // Copies the confirmed favourite state into dataBean and the host, so the next
        // collectionOrCancel tracks the right action.
        replyCommentModel.getCollectionLiveData().observe(this, new Observer<CollectionEntity>() {
                  @Override
                  public void onChanged(CollectionEntity collectionEntity) {
                      //点击收藏的后的回调
                      if (collectionEntity != null && dataBean != null) {
                          dataBean.setIs_collection(collectionEntity.getData().getIs_collection());
                          if (keyBoardFragmentListener!=null) {
                              keyBoardFragmentListener.setCollectionStatus(collectionEntity.getData().getIs_collection() == 1);
                          }
                      }
                  }
              });
    }

    //发送评论或回复
    public void sendComment(boolean generalDetailComment, boolean placedStatus, String content) {

        // Comments on the content itself go through forwardGeneralDetails, and no loading dialog
        // is shown on this path.
        if (generalDetailComment) {
            replyCommentModel.forwardGeneralDetails(content, dataBean);
        } else {

            Integer notTop;
            // Without a reply target, notTop is always 1; with one, it follows placedStatus, so
            // true gives 1 and false gives 0.
            if (replyCommentBean == null) {
                notTop = 1;
            } else {
                notTop = placedStatus ? 1 : 0;
            }
            LoadingDialog.show(getActivity());
            if (replyCommentModel != null) {
                replyCommentModel.publishReplyForGeneral(content, dataBean, replyCommentBean, notTop);
            }
        }
    }

    /**
     * Likes or unlikes the content itself; the result comes back through the praise observer
     * registered in isSuccess.
     */
    public void praiseOrCancel(GeneralDetailsBean GeneralDetailsBean, View view) {
        //内容的点赞
        if (GeneralDetailsBean == null) {
            return;
        }
        if (!StringUtils2.isEmpty(GeneralDetailsBean.getContent_id())) {
            // Users in restricted access who are in trial mode cannot like, so the call returns
            // before tracking or sending.
            if (teacherVideoActivity.access_deny== 1 && teacherVideoActivity.hasTryFlag) {
                return;
            }
            // The tracked action comes from the vote state before the request, so a current
            // is_vote of 1 is recorded as cancelling the like.
            if (GeneralDetailsBean.getIs_vote() == 1) {
                commonEvent.trackOperate("取消点赞", GeneralDetailsBean.getContent_id(), view, content_title, GeneralDetailsBean.getCategory_name());
            } else {
                commonEvent.trackOperate("点赞", GeneralDetailsBean.getContent_id(), view, content_title, GeneralDetailsBean.getCategory_name());
            }
            replyCommentModel.voteUgcMessage(GeneralDetailsBean.getType(), "" + GeneralDetailsBean.getContent_id(), UserConfig.getInstance().getDeviceId(), view);
        } else {
            ToastUtils.showToast("Content_id为空");
        }
    }


    /**
     * Toggles the favourite state of the given content; the new state arrives through the
     * collection observer in initKeyBoard.
     */
    public void collectionOrCancel(GeneralDetailsBean dataBean, View view) {
        if (replyCommentModel == null || dataBean == null) {
            return;
        }
        if (!CollectionUtils.isEmpty(dataBean.getContent_id())) {

            replyCommentModel.collect(dataBean.getType(), dataBean.getCategory_key(), ("" + dataBean.getContent_id()), view, getViewLifecycleOwner());
            // Tracking reads is_collection before the response updates it, so 0 is recorded as
            // adding a favourite and anything else as removing it.
            if (dataBean.getIs_collection() == 0) {
                commonEvent.trackOperate("收藏", dataBean.getContent_id(), view, content_title, dataBean.getCategory_name());
            } else {
                commonEvent.trackOperate("取消收藏", dataBean.getContent_id(), view, content_title, dataBean.getCategory_name());
            }
        } else {
            ToastUtils.showToast("Content_id为空");
        }
    }

    public void setReplyCommentBean(ReplyCommentBean replyCommentBean) {
        this.replyCommentBean = replyCommentBean;
    }

    /**
     * Builds the action list for a comment; the dialog is created once and reused, with its data
     * and listener replaced each call so actions apply to the latest comment.
     */
    void showListDialog(String[] strings, ReplyCommentBean commentBean) {

        if (StringUtils.isEmpty(strings)) {
            return;
        }

        //点击评论的条目
        if (showListDialog == null) {
            showListDialog = new ShowListDialog(getContext());
        }

        if (showListDialog != null) {
            showListDialog.setData(strings);
            showListDialog.setOnItemClickListener(new ShowListDialog.OnItemClickListener() {
                @Override
                public void onItemClick(String msg, int position, View view) {
                    // Position 0 opens the keyboard and stores the comment as the reply target;
                    // position 1 asks the view model to pin or unpin it, with the result arriving
                    // in getGoUpResult.
                    switch (position) {
                        case 0://回复

                            if (keyBoardFragmentListener!=null) {
                                keyBoardFragmentListener.showKeyboardFromComment();
                            }
                            setReplyCommentBean(commentBean);
                            break;
                        case 1://置顶
                            replyCommentModel.placeReplyAtTop(getContext(), commentBean);
                            break;
                    }
                }
            });
        }
    }

    /**
     * Puts a new comment at index 0 of the adapter's list and resets the data so it appears first.
     */
    private void addDataBean(ReplyCommentBean content) {
        if (CollectionUtils.isEmpty(commentDetailAdapter)) {
            return;
        }
        List<ReplyCommentBean> list = commentDetailAdapter.getData();
        if (list == null) {
            list = new ArrayList<>();
        }
        list.add(0, content);
        commentDetailAdapter.setData(list);
    }

    /**
     * 数据处理
     */
    private void isSuccess() {
        // Handles the result of publishReplyForGeneral: a reply whose ref_id is positive is
        // attached under its parent row, and any other reply becomes a new top-level row.
        replyCommentModel.getReplyLiveData().observe(this, new Observer<ComentListReplybean>() {
            @Override
            public void onChanged(ComentListReplybean content) {
                //回复评论的回调
                if (keyBoardFragmentListener != null) {
                    keyBoardFragmentListener.hideInputView(true);
                }
                if (CollectionUtils.isEmpty(content) || CollectionUtils.isEmpty(content.getReply()) || CollectionUtils.isEmpty(commentDetailAdapter)) {
                    return;
                }
                ReplyCommentBean replyCommentBean =content.getReply();
                if (replyCommentBean.getRef_id() > 0) {
                    //回复别人的
                    List<ReplyCommentBean> listData = commentDetailAdapter.getReplyList();
                    // Only top-level rows are searched, so a reply whose parent is not currently
                    // loaded is not shown until a reload.
                    for (int i = 0; i < listData.size(); i++) {
                        if (listData.get(i).getId() == replyCommentBean.getRef_id()) {
                            if (listData.get(i).getRef_content_list() == null) {
                                listData.get(i).setRef_content_list(new ArrayList<>());
                            }
                            listData.get(i).getRef_content_list().add(replyCommentBean);
                            // The index from getReplyList is used directly as the adapter
                            // position, so only the parent row is rebound.
                            commentDetailAdapter.notifyItemChanged(i);
                            break;
                        }
                    }
                } else {
                    addDataBean(replyCommentBean);
                }

                if (keyBoardFragmentListener != null) {
                    // After a successful reply the host is asked to select item 2.
                    keyBoardFragmentListener.setCurrentItem(2);
                }
            }
        });
        // Stores the server's like state and count on dataBean and forwards both to the host, so
        // later like calls start from the confirmed state.
        replyCommentModel.getPraiseLiveData().observe(this, new Observer<PraiseResultOfForwardBean>() {
            @Override
            public void onChanged(PraiseResultOfForwardBean praiseResultOfForwardBean) {

                if (praiseResultOfForwardBean != null && dataBean != null) {
                    dataBean.setIs_vote(praiseResultOfForwardBean.getIs_like());
                    dataBean.setVote_cnt(praiseResultOfForwardBean.getLike_sum());
                    if (keyBoardFragmentListener != null) {
                        keyBoardFragmentListener.setLikeStatus(dataBean.getIs_vote() == 1, dataBean.getVote_cnt());
                    }
                }

            }
        });

        replyCommentModel.forwardResultLiveData.observe(this, new Observer<ComentListReplybean>() {
            @Override
            public void onChanged(ComentListReplybean dataReplyBean) {
                if (keyBoardFragmentListener != null) {
                    keyBoardFragmentListener.hideInputView(true);
                }
                // A comment on the content itself is always shown first.
                addDataBean(dataReplyBean.getReply());
            }
        });

        // This observer uses the fragment's view as its lifecycle owner, so like results arrive
        // only while this fragment's view exists.
        replyCommentModel.getZanLiveData().observe(getViewLifecycleOwner(), new Observer<VideoDataCommentZanBean>() {
            @Override
            public void onChanged(VideoDataCommentZanBean videoDataCommentZanBean) {
                handleCommentZanChanged(videoDataCommentZanBean);
            }

            public void handleCommentZanChanged(VideoDataCommentZanBean videoDataCommentZanBean) {
                //评论点赞
                if (videoDataCommentZanBean == null) {
                    return;
                }
                // The search covers top-level rows and their nested replies, and it stops at the
                // first id match.
                List<ReplyCommentBean> listData = commentDetailAdapter.getReplyList();
                int itemIndex = dealCommentBeanByIdAndGetParentIndex(listData, videoDataCommentZanBean);
                // The parent row and, with a payload, the position after it are refreshed only
                // when a matching comment was found.
                if (itemIndex >= 0) {
                    commentDetailAdapter.notifyItemChanged(itemIndex);
                    commentDetailAdapter.notifyItemChanged(itemIndex + 1, 0x0000b);
                }
            }
        });
    }


    /**
     * Routes every click from the comment rows by view id to medal lookup, comment liking or the
     * action dialog.
     */
    @Override
    public void onCommentAllViewClick(View view, ReplyCommentBean itemBean) {
        //对评论的所有点击事件
        switch (view.getId()) {

            case R.id.iv_medal://主评论的铭牌
                if (CollectionUtils.isEmpty(itemBean) || CollectionUtils.isEmpty(itemBean.getMedal_id())) {
                    return;
                }
                toGetMedalInfo(itemBean.getMedal_id(),itemBean.getIs_self());
                break;
            case R.id.iv_child_medal://次评论的铭牌
                if (CollectionUtils.isEmpty(itemBean) || CollectionUtils.isEmpty(itemBean.getMedal_id())) {
                    return;
                }
                toGetMedalInfo(itemBean.getMedal_id(),itemBean.getIs_self());
                break;
            case R.id.ll_like_zan:
            case R.id.ll_child_zan:
                // The same trial restriction as praiseOrCancel blocks likes on comments.
                if (teacherVideoActivity.access_deny== 1 && teacherVideoActivity.hasTryFlag) {
                    return;
                }

                // Tracking uses the content's id and category, with the action picked from the
                // comment's like state before the request.
                if (itemBean.getIs_like() == 0) {
                    commonEvent.trackOperate("点赞", dataBean.getContent_id(), view, content_title, dataBean.getCategory_name());
                } else {
                    commonEvent.trackOperate("取消点赞", dataBean.getContent_id(), view, content_title, dataBean.getCategory_name());
                }
                // Comment likes are sent with type article_reply and the comment id as a string;
                // the result arrives through the zan observer.
                replyCommentModel.voteUgc("article_reply", ("" + itemBean.getId()), null);
                break;

            case R.id.ll_item_onclick:
                //ROLE_TG角色且有权限时，点击条目弹出操作框
                if (UserConfig.getInstance().getUser() != null && UserConfig.getInstance().getUser().getRoleCode().equals("ROLE_TG")
                        && teacherVideoActivity.access_deny!= 1) {
                    // Only comments with is_auth equal to 1 open the dialog, and the second label
                    // depends on placed_status, with 0 offering to pin.
                    if (itemBean.getIs_auth()==1) {
                        showListDialog(new String[]{"回复", itemBean.getPlaced_status() == 0 ? "评论置顶" : "取消置顶"}, itemBean);
                    }
                }
                break;
        }
    }

    /**
     * Creates the medal API on first use with this fragment as its callback, so the result arrives
     * in getMedalInfo.
     */
    private void toGetMedalInfo(int medal_id,int isSelf) {

        if (medalInfoPresenter == null) {
            medalInfoPresenter = new MedalApi(getActivity(), this);
        }
        medalInfoPresenter.getMedal(this, medal_id, isSelf == 1);
    }

    /**
     * A placed_status of 0 on the first bean means the comment was unpinned, so the list is
     * reloaded from the first page; otherwise the adapter moves the pinned comment to the top
     * using both beans.
     */
    @Override
    public void getGoUpResult(ReplyCommentBean param, ReplyCommentBean param2) {
        if (param.getPlaced_status() == 0) {
            //取消置顶,重新加载列表
            if (!CollectionUtils.isEmpty(dataBean) && !CollectionUtils.isEmpty(replyCommentModel)) {
                page_index = 0;
                replyCommentModel.loadReplyList(dataBean.getType(), dataBean.getContent_id(), 0);
            }
        } else {
            commentDetailAdapter.moveToTop(param, param2);
        }
    }


    /**
     * 根据评论点赞的通知修改对应的状态，并通知Adapter更新.
     */
    int dealCommentBeanByIdAndGetParentIndex(List<ReplyCommentBean> listData, VideoDataCommentZanBean videoDataCommentZanBean) {

        if (StringUtils.isEmpty(listData)) {
            return -1;
        }
        for (int i = 0; i < listData.size(); i++) {
            ReplyCommentBean tempListBean = listData.get(i);
            if (("" + tempListBean.getId()).equals(videoDataCommentZanBean.getReply_id())) {
                tempListBean.setIs_like(videoDataCommentZanBean.getIs_like());
                tempListBean.setLike_sum(videoDataCommentZanBean.getLike_sum());
                return i;
            }
            List<ReplyCommentBean> replyList = tempListBean.getRef_content_list();
            if (StringUtils.isEmpty(replyList)) {
                continue;
            }
            for (ReplyCommentBean tempChildBean : replyList) {
                if (("" + tempChildBean.getId()).equals(videoDataCommentZanBean.getReply_id())) {
                    tempChildBean.setIs_like(videoDataCommentZanBean.getIs_like());
                    tempChildBean.setLike_sum(videoDataCommentZanBean.getLike_sum());
                    return i;
                }
            }
        }
        return -1;
    }


    /**
     * Shows the fetched medal in a dialog with no bottom bar, using the regular mode and showing
     * the entry to the user's own medals.
     */
    @Override
    public void getMedalInfo(MedalListRespBean param, boolean ifHasMedal) {
        MedalInfoDialog medalInfoDialog = MedalInfoDialog.create(getActivity());
        medalInfoDialog.setShowBottomBar(false);
        medalInfoDialog.setNewMedalMode(false);
        medalInfoDialog.setShowMyMedalEntry(true);
        medalInfoDialog.setShowTime(ifHasMedal);

        //不展示的情况
        if (!ifHasMedal) {
            param.setIfWearing(0);
        }

        // Selection events from the dialog are ignored here.
        medalInfoDialog.show2(param, new MedalCallback() {
            @Override
            public void onMedalSelected(MedalListRespBean medalMessageBoard, int tagSetId) {

            }
        });
    }


}
