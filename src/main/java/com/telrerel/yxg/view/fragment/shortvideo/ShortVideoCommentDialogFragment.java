/*
 * Shows the comment list for the short video currently on screen in the host ShortVideoActivity,
 * as a bottom sheet where the user can page through comments, post replies or forwards, like
 * comments, pin them and view medals. initView reads the current video from the activity, creates
 * the view model, then builds the list, registers observers and starts the first load. Results
 * come back through LiveData observers on CommentViewModel. Each list page is merged into the
 * adapter and copied to the activity's current view as commentBeans, so opening the dialog again
 * shows that cache without a request. page_index is the paging cursor: 0 for the first page,
 * otherwise the id of the last comment shown.
 */
package com.telrerel.yxg.view.fragment.shortvideo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.telrerel.lib_common.ui.loading.LoadingDialog;
import com.telrerel.lib_common.util.android.DensityUtils;
import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.yxg.user.UserConfig;
import com.telrerel.yxg.databinding.ShortVideoCommentBinding;
import com.telrerel.yxg.callback.CommentClickCallback;
import com.telrerel.yxg.callback.GoUpResultCallback;
import com.telrerel.yxg.callback.MedalCallback;
import com.telrerel.yxg.callback.MedalInfoCallback;
import com.telrerel.yxg.tracking.BaseTracker;
import com.telrerel.yxg.model.reply.CommentViewModel;
import com.telrerel.yxg.medal.MedalApi;
import com.telrerel.yxg.module.bean.ComentListReplybean;
import com.telrerel.yxg.module.bean.MedalListRespBean;
import com.telrerel.yxg.module.bean.PraiseResultOfForwardBean;
import com.telrerel.yxg.module.bean.ReplyCommentBean;
import com.telrerel.yxg.module.bean.ShortVideoBean;
import com.telrerel.yxg.module.bean.VideoDataCommentZanBean;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.ShowListDialog;
import com.telrerel.yxg.view.activities.video.ShortVideoActivity;
import com.telrerel.yxg.view.adapter.video.ReplyCommentAdapter;
import com.telrerel.yxg.view.dialog.MedalInfoDialog;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@SensorsDataIgnoreTrackAppViewScreen
public class ShortVideoCommentDialogFragment extends BaseBottomSheetFragment implements CommentClickCallback, GoUpResultCallback, MedalInfoCallback {


    private CommentViewModel replyCommentModel;
    private    ShortVideoBean shortVideoBean  ;
    private   ShortVideoActivity shortVideoActivity;

    private ShowListDialog showListDialog;
    private ReplyCommentAdapter commentDetailAdapter;
    private  MedalApi medalInfoPresenter;
    /**
     * 0 means first page or refresh; otherwise it holds the last loaded comment's id, sent to
     * loadReplyList as the cursor and reused by removeSameData to find where to scroll.
     */
    private int page_index = 0;
    private boolean isLoadMore = false;
    //埋点工具
    private BaseTracker commonEvent;
    private LinearLayoutManager layoutManager;
    private ShortVideoCommentBinding mBind;

    @Override
    public int getDialogHeight() {
        // Fixed sheet height of 524 dp, converted to pixels for the device density.
        return DensityUtils.dpToPx(524.0F);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the returned root view is handed back to the fragment
        // framework, which attaches it.
        mBind = DataBindingUtil.inflate(inflater, R.layout.fragment_short_video_wonderful_comment, container, false);
        return mBind.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();

    }

    private void initView() {
        // The cast assumes the host is ShortVideoActivity; any other host throws
        // ClassCastException. The video is read once, so the dialog stays bound to the video that
        // was current when it opened.
        shortVideoActivity= (ShortVideoActivity) getActivity();
        shortVideoBean=    shortVideoActivity.getCurrentData();

        commonEvent = new BaseTracker();
        // Scoped to this fragment, so each dialog instance has its own view model and observers.
        replyCommentModel = new ViewModelProvider(this).get(CommentViewModel.class);
        mBind.commentInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the reply target makes the next send a top-level comment, not a reply
                // to a comment picked earlier from the menu.
                replyCommentBean = null;
                showComment(v);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mBind.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Order matters: shortVideoBean must be set before initRecycleView reads getAccess_deny,
        // and the adapter must exist before the observers and refreshCommentList use it.
        initRecycleView();
        initReply();
        refreshCommentList();
    }




    /**
     *
     * @param latesReplyCommentBean 最新评论信息
     */
    private  void addDataBean( ReplyCommentBean latesReplyCommentBean ){
        // Prepends the new comment so the user's post shows first. Returns with no change when
        // CollectionUtils reports the adapter empty.
        if(    CollectionUtils.isEmpty(commentDetailAdapter)){
            return;
        }
        List<ReplyCommentBean> currentReplyCommentBean = commentDetailAdapter.getData();
        if(currentReplyCommentBean==null){
            currentReplyCommentBean = new ArrayList<>();
        }
        // The list from getData is changed in place and passed back through setData; a fresh list
        // is used when getData returned null.
        currentReplyCommentBean.add( 0,latesReplyCommentBean);
        commentDetailAdapter.setData(currentReplyCommentBean);

    }
    /**
     * Set by removeSameData when an old comment shares an id with one in the incoming page;
     * handleReplyList resets it to false before each page.
     */
    private boolean isRemoveSameData;
//去除重复的数据
    private void removeSameData(List<ReplyCommentBean> latesReplyCommentList) {
        //如果新的集合有在原有的集合上有没的就要删除掉

        List<ReplyCommentBean> oldReplyCommentList = commentDetailAdapter.getData(); //老集合
        //如果旧集合为空  不做处理 直接填充数据
        if(StringUtils.isEmpty(oldReplyCommentList)){
            // With nothing shown yet, the page is appended as is, with no duplicate check.
            commentDetailAdapter.appendData(latesReplyCommentList);
            return ;
        }
        // Removes every old comment whose id also appears in the new page, so the page's copy
        // replaces it. Example: old ids [9,8,7] and page [7,6] leave [9,8], and the next step
        // makes [9,8,7,6].
        Iterator<ReplyCommentBean> iterator = oldReplyCommentList.iterator();
        while (iterator.hasNext()) {
            ReplyCommentBean replyCommentBean = iterator.next();

            for (ReplyCommentBean newReplyCommentBean : latesReplyCommentList) {
                if (replyCommentBean.getId() == newReplyCommentBean.getId()) {
                    isRemoveSameData = true;
                    iterator.remove();
                    break;
                }
            }
        }
        //去除重复的数据
        if (isRemoveSameData) {
            // With overlap, the pruned list plus the page replaces both the activity's cached list
            // and the adapter data.
            oldReplyCommentList.addAll(latesReplyCommentList);
            //同步当前视图的数据
            shortVideoActivity.getCurrentView().commentBeans=oldReplyCommentList;
            commentDetailAdapter.setData(oldReplyCommentList);
            //填充好数据。就要去寻找这个位置  用page_index
            int matchPosition=-1;
            // Looks for the comment whose id equals page_index, the last one shown before loading;
            // if several match, the last match wins. Example: [9,8,7,6] with page_index 7 gives
            // matchPosition 2 and scrolls to position 1, keeping one earlier row above it. A match
            // at 0 scrolls to the very top.
            for(ReplyCommentBean item:oldReplyCommentList){
                if(item.getId()==page_index){
                    matchPosition= oldReplyCommentList.indexOf(item);
                }
            }
            if(matchPosition>=0){
                if(matchPosition==0){
                    layoutManager.scrollToPositionWithOffset(0,0);
                }else{
                    layoutManager.scrollToPosition(matchPosition-1);
                }
            }
        } else {
            // No overlap: the page is appended to both the activity's cache and the adapter.
            shortVideoActivity.getCurrentView().commentBeans.addAll(latesReplyCommentList) ;
            commentDetailAdapter.appendData(latesReplyCommentList);
        }
    }

    private void initReply() {
        // Pin and unpin results from the view model come back through getGoUpResult.
        replyCommentModel.setGoUpListener(this);
        replyCommentModel.replyListLiveData.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                // Each observer casts the raw Object to its expected bean type; any other type
                // throws ClassCastException.
                handleReplyList((List<ReplyCommentBean>) o);
            }

            public void handleReplyList(List<ReplyCommentBean> replyComments) {
                isRemoveSameData = false;
                // Both the load-more and refresh spinners are stopped whatever the page holds.
                if (mBind.refreshLayout.isLoading()) {
                    mBind.refreshLayout.finishLoadmore();
                }
                if (mBind.refreshLayout.isRefreshing()) {
                    mBind.refreshLayout.finishRefresh();
                }
                if (replyComments.size() > 0) {

                    //删除重复的数据  传递过来的集合数据
                    if (page_index == 0) {
                        mBind.refreshLayout.resetNoMoreData();
                        //同步当前视图的数据
                        shortVideoActivity.getCurrentView().commentBeans=replyComments ;
                        commentDetailAdapter.setData(replyComments);

                    } else {
                        ///去重
                        removeSameData(replyComments);
                    }

                } else {
                    // An empty page marks the end of the list only during load-more. An empty
                    // first page leaves the current list unchanged and shows no toast.
                    if (page_index != 0) {
                        ToastUtils.showToast("没有更多数据了");
                        mBind.refreshLayout.finishLoadmoreWithNoMoreData();

                    }
                }
                if (!CollectionUtils.isEmpty(commentDetailAdapter)) {
                    // The video's reply count stays the server's total; a page holds only part
                    // of it.
                    shortVideoActivity.getCurrentView().refreshComment() ;
                }
            }
        });
        replyCommentModel.getReplyLiveData().observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                handleNewComment((ComentListReplybean) o);
            }

            public void handleNewComment(ComentListReplybean reply) {
                // A posted reply is put at the top of the list.
                addDataBean(reply.getReply());
            }
        });
        replyCommentModel.getPraiseLiveData().observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                handlePraiseResult((PraiseResultOfForwardBean) o);
            }
            public void handlePraiseResult(PraiseResultOfForwardBean praiseResultOfForwardBean) {

                // Like results for the video itself update the shared ShortVideoBean's vote flag
                // and count. A null result or missing video is skipped.
                if (praiseResultOfForwardBean != null&&shortVideoBean!=null) {
                    shortVideoBean.setIs_vote(praiseResultOfForwardBean.getIs_like());
                    shortVideoBean.setVote_cnt(praiseResultOfForwardBean.getLike_sum());
                }
            }
        });
        replyCommentModel.forwardResultLiveData.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                handleNewComment((ComentListReplybean) o);
            }

            public void handleNewComment(ComentListReplybean forwardBean) {
                // A forward result is shown the same way as a posted reply.
                addDataBean(forwardBean.getReply());
            }
        });

        replyCommentModel.getZanLiveData().observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                handleZanResult((VideoDataCommentZanBean) o);
            }

            public void handleZanResult(VideoDataCommentZanBean zanBean) {
                if (zanBean == null) {
                    return;
                }
                // The matched top-level row and the row after it are redrawn; nothing is redrawn
                // when no id matches.
                List<ReplyCommentBean> list = commentDetailAdapter.getReplyList();
                int parentListIndex= dealCommentBeanByIdAndGetParentIndex(list,   zanBean) ;
                if(parentListIndex>=0){
                    commentDetailAdapter.notifyItemChanged(parentListIndex);
                    commentDetailAdapter.notifyItemChanged(parentListIndex+1,11);
                }
            }
        });

    }

    /**
     * Compares each comment's id as a string with getReply_id, first on top-level items, then on
     * each item's ref_content_list children. The match's like flag and count are updated in place.
     * The top-level index is returned even when a child matched, for example 3 when the reply with
     * id 42 is a child of item 3. Returns -1 for an empty list or no match.
     */
    int dealCommentBeanByIdAndGetParentIndex(List<ReplyCommentBean> list, VideoDataCommentZanBean zanBean) {
        if (StringUtils.isEmpty(list)) {
            return -1;
        }
        for (int i = 0; i < list.size(); i++) {
            ReplyCommentBean parentReply = list.get(i);
            if (("" + parentReply.getId()).equals(zanBean.getReply_id())) {
                parentReply.setIs_like(zanBean.getIs_like());
                parentReply.setLike_sum(zanBean.getLike_sum());
                return i;
            }
            List<ReplyCommentBean> childList = parentReply.getRef_content_list();
            if (!StringUtils.isEmpty(childList)) {
                for (ReplyCommentBean child : childList) {
                    if (("" + child.getId()).equals(zanBean.getReply_id())) {
                        child.setIs_like(zanBean.getIs_like());
                        child.setLike_sum(zanBean.getLike_sum());
                        return  i;

                    }
                }
            }
        }
        return -1;
    }




    void refreshCommentList() {
       // The cache is null the first time this video's comments open, so page 0 is fetched;
       // otherwise the cached comments are shown with no request.
       if(shortVideoActivity.getCurrentView().commentBeans==null){
          //第一次进入 准备数据
           replyCommentModel.loadReplyList(shortVideoBean.getType(),  shortVideoBean.getContent_id(), 0);
       }else{
           commentDetailAdapter.setData(shortVideoActivity.getCurrentView().commentBeans);
       }

        mBind.refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(@NonNull RefreshLayout refreshLayout) {
                List<ReplyCommentBean> dataList = commentDetailAdapter.getData();
                // With nothing loaded there is no cursor, so the spinner stops and no request is
                // made.
                if (StringUtils.isEmpty(dataList)) {
                    mBind.refreshLayout.finishLoadmore();
                    return;
                }
                if (StringUtils.isEmpty(  dataList.get(dataList.size() - 1).getId())) {
                    return;
                }
                // The last comment's id becomes the cursor. Example: a list ending in id 120 sets
                // page_index to 120 and asks for the comments after it.
                page_index = dataList.get(dataList.size() - 1).getId();
                replyCommentModel.loadReplyList(shortVideoBean.getType(), shortVideoBean.getContent_id(), page_index);

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts at page 0, so the next result replaces the list instead of
                // merging into it.
                page_index = 0;
                replyCommentModel.loadReplyList(shortVideoBean.getType(),shortVideoBean.getContent_id(), 0);
            }
        });
    }

    private void initRecycleView() {
        // Nested scrolling is off, and auto load-more is off, so more comments load only when the
        // user pulls up.
        mBind.recyclerView.setNestedScrollingEnabled(false);
        mBind.refreshLayout.setEnableAutoLoadmore(false);

        layoutManager = new LinearLayoutManager(getActivity());
        mBind.recyclerView.setLayoutManager(layoutManager);
        // The adapter is told whether access is denied (access_deny 1). The same flag hides the
        // reply and pin menu in onCommentAllViewClick.
        commentDetailAdapter = new ReplyCommentAdapter(getActivity(), shortVideoBean.getAccess_deny() == 1);
        mBind.recyclerView.setAdapter(commentDetailAdapter);
        commentDetailAdapter.setListener(this);

    }

    @Override
    public void onCommentAllViewClick(View v, ReplyCommentBean replyCommentBean) {
        switch (v.getId()) {
            case R.id.iv_medal:
                // Medal taps on items with no medal id do nothing.
                if (CollectionUtils.isEmpty(replyCommentBean)) {
                    return;
                }
                if (CollectionUtils.isEmpty(replyCommentBean.getMedal_id())) {
                    return;
                }
                toGetMedalInfo(replyCommentBean.getMedal_id(),replyCommentBean.getIs_self());
                break;
            case R.id.ll_item_onclick:
                // The menu is offered only when access isn't denied, the comment's is_auth is 1
                // and the current user's role code is ROLE_TG. Its second entry pins when
                // placed_status is 0 and unpins otherwise.
                if (shortVideoBean.getAccess_deny() != 1 && replyCommentBean.getIs_auth() == 1
                        && UserConfig.getInstance().getUser().getRoleCode().equals("ROLE_TG")) {
                    String[] listString = {"回复", replyCommentBean.getPlaced_status() == 0 ? "评论置顶" : "取消置顶"};
                    showListDialog(listString, replyCommentBean);
                }
                break;
            case R.id.ll_like_zan:
            case R.id.ll_child_zan:
                // The tracking label comes from is_like before the toggle. The vote request is the
                // same for like and unlike, and the result arrives through getZanLiveData.
                if (replyCommentBean.getIs_like() == 0) {
                    //未点赞
                    commonEvent.trackOperate("点赞", shortVideoBean.getContent_id(), v, shortVideoBean.getTitle(), shortVideoBean.getCategory_name());
                } else {
                    //已经点赞
                    commonEvent.trackOperate("取消点赞", shortVideoBean.getContent_id(), v, shortVideoBean.getTitle(), shortVideoBean.getCategory_name());
                }
                replyCommentModel.voteUgc("article_reply", replyCommentBean.getId() + "", null);

                break;
            case R.id.iv_child_medal:
                if (CollectionUtils.isEmpty(replyCommentBean)) {
                    return;
                }
                if (CollectionUtils.isEmpty(replyCommentBean.getMedal_id())) {
                    return;
                }
                toGetMedalInfo(replyCommentBean.getMedal_id(),replyCommentBean.getIs_self());
                break;
        }
    }

    private void toGetMedalInfo(int medalId,int isSelf) {
        // Created on first use and then reused; the result comes back in getMedalInfo.
        if (medalInfoPresenter == null) {
            medalInfoPresenter = new MedalApi(getActivity(), this);
        }
        medalInfoPresenter.getMedal(this, medalId, isSelf==1);

    }

    void showListDialog(String[] listString, ReplyCommentBean bean) {
        // An empty item array shows nothing.
        if (StringUtils.isEmpty(listString)) return;
        if (showListDialog == null) {
            showListDialog = new ShowListDialog(getContext());
        }
        if (showListDialog != null) {
            // The dialog is created once and reused; each call swaps in the new items and a
            // listener bound to this comment.
            showListDialog.setData(listString);
            showListDialog.setOnItemClickListener(new ShowListDialog.OnItemClickListener() {
                @Override
                public void onItemClick(String itemName, int position, View who) {
                    switch (position) {
                        case 0:
                            // Choosing "reply" sets this comment as the reply target. That is read
                            // only when the keyboard sends, so setting it after showComment still
                            // takes effect.
                            showComment(who);
                            replyCommentBean = bean;
                            break;
                        case 1:
                            // Pins or unpins the comment; the outcome returns through
                            // getGoUpResult.
                            replyCommentModel.placeReplyAtTop(getContext(), bean);
                            break;
                    }
                }
            });
        }
    }

    /**
     * Target of the next send: null posts a top-level comment. It is set from the item menu and
     * cleared by tapping the input bar.
     */
    private ReplyCommentBean replyCommentBean;

    private void showComment(View who) {
        commonEvent.trackOperate("点击评论", shortVideoBean.getContent_id(), who, shortVideoBean.getTitle(), shortVideoBean.getCategory_name());
        // A new keyboard fragment is built on each call. The reply target is read when the user
        // sends, not when the keyboard opens.
        ShortVideoKeyboardFragment shortVideoKeyboardFragment = new ShortVideoKeyboardFragment();
        shortVideoKeyboardFragment.setListener(new ShortVideoKeyboardFragment.OnSendListener() {
            @Override
            public void send(boolean isForward, boolean isTop, String content) {
                commonEvent.trackOperate("评论成功", shortVideoBean.getContent_id(), who, shortVideoBean.getTitle(), shortVideoBean.getCategory_name());
                // A forward ignores the reply target and the top toggle.
                if (isForward) {
                 //转发评论
                        replyCommentModel.forwardShortVideo(content, shortVideoBean);
                } else {
                    Integer topStatus;
                    // A top-level comment is always sent with status 1. A reply follows the
                    // keyboard's toggle, for example 0 when isTop is false.
                    if (replyCommentBean == null) {
                        topStatus = 1;
                    } else {
                        topStatus = isTop ? 1 : 0;
                    }
                    // A loading dialog is shown on the activity before the publish request.
                    LoadingDialog.show(shortVideoActivity);
                    if (replyCommentModel != null) {
                        replyCommentModel.publishReplyForShortVideo(content, shortVideoBean, replyCommentBean, topStatus);
                    }
                }
            }
        });
        // Shown through the parent fragment manager, so the keyboard sits beside this dialog, not
        // inside it.
        shortVideoKeyboardFragment.show(getParentFragmentManager(), "");
    }

    @Override
    public void getGoUpResult(ReplyCommentBean its, ReplyCommentBean parent) {
        // placed_status 0 after the call means the comment is now unpinned, so the whole list is
        // reloaded from page 0. A pinned comment is moved to the top locally by the adapter.
        if (its.getPlaced_status() == 0) {
            page_index = 0;
            replyCommentModel.loadReplyList(shortVideoBean.getType(),  shortVideoBean.getContent_id(), 0);
        } else {
            commentDetailAdapter.moveToTop(its, parent);
        }
    }

    @Override
    public void getMedalInfo(MedalListRespBean medals, boolean isSelf) {
        // The date is shown only for the user's own medal. For someone else's medal the wearing
        // flag is cleared to 0 before display, and picking a medal does nothing.
        MedalInfoDialog medalDialog = MedalInfoDialog.create(getActivity());
        medalDialog.setShowBottomBar(false);
        medalDialog.setNewMedalMode(false);
        medalDialog.setShowMyMedalEntry(true);
        medalDialog.setShowTime(isSelf);
        if (!isSelf) {
            medals.setIfWearing(0);
        }
        medalDialog.show2(medals, new MedalCallback() {
            @Override
            public void onMedalSelected(MedalListRespBean item, int position) {

            }
        });
    }
}
