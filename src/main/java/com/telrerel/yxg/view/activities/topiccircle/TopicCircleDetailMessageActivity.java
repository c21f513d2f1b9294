/*
 * Shows one circle post in detail: a header with author, time, category, images, text, quoted item
 * and PDF attachment sits above a paged list of replies, and a comment keyboard handles liking,
 * collecting, replying and forwarding. The post bean either arrives whole in the intent or is
 * fetched through ArticleDetailViewModel from detailId, feedId and categoryKey. The keyboard and
 * list are built only once dataBean holds a post. Network results come back through LiveData
 * observers registered in initView and initData, which update the shared dataBean or the adapter's
 * list and then refresh the header and keyboard.
 */
package com.telrerel.yxg.view.activities.topiccircle;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.telrerel.lib_common.ui.loading.LoadingDialog;
import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.lib_common.util.strings.DateFormatter;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.lib_common.util.strings.StringUtils2;
import com.telrerel.lib_common.view.activity.BaseActivity;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.user.UserConfig;
import com.telrerel.yxg.databinding.RefreshListBaseBinding2;
import com.telrerel.yxg.callback.MedalCallback;
import com.telrerel.yxg.callback.CommentClickCallback;
import com.telrerel.yxg.callback.GoUpResultCallback;
import com.telrerel.yxg.callback.MedalInfoCallback;
import com.telrerel.yxg.tracking.BaseTracker;
import com.telrerel.yxg.tracking.ContentTracker;
import com.telrerel.yxg.model.reply.CommentViewModel;
import com.telrerel.yxg.medal.MedalApi;
import com.telrerel.yxg.chat.message.CategoryGrantViewModel;
import com.telrerel.yxg.course.ArticleDetailViewModel;
import com.telrerel.yxg.course.FeedArticleViewModel;
import com.telrerel.yxg.view.adapter.topiccircle.TopicContentFormatter;
import com.telrerel.yxg.view.widget.emoji.EmojiHelper;
import com.telrerel.yxg.view.widget.watermark.Watermark;
import com.telrerel.yxg.view.detail.JumpRouter;
import com.telrerel.yxg.view.dialog.MedalInfoDialog;
import com.telrerel.yxg.module.bean.CategoryGrantBean;
import com.telrerel.yxg.module.bean.CollectionEntity;
import com.telrerel.yxg.module.bean.ComentListReplybean;
import com.telrerel.yxg.module.bean.GeneralDetailsBean;
import com.telrerel.yxg.module.bean.MedalListRespBean;
import com.telrerel.yxg.module.bean.PraiseResultOfForwardBean;
import com.telrerel.yxg.module.bean.ReplyCommentBean;
import com.telrerel.yxg.module.bean.VideoDataCommentZanBean;
import com.telrerel.yxg.module.bean.VoteMessageResponse;
import com.telrerel.yxg.utils.GlideUtils;
import com.telrerel.yxg.utils.LocalRecordsUtils;
import com.telrerel.yxg.utils.ShowListDialog;
import com.telrerel.yxg.utils.ValueUtil;
import com.telrerel.yxg.view.activities.file.FileBrowserActivity;
import com.telrerel.yxg.view.activities.image.ImageViewActivity;
import com.telrerel.yxg.view.activities.nopermission.NoPermissionActivity;
import com.telrerel.yxg.view.activities.teacher.TeacherHomeActivity;
import com.telrerel.yxg.view.adapter.topiccircle.TopicCircleDetailMessageAdapter;
import com.telrerel.yxg.view.widget.keyboard.CommentKeyboardView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppClick;
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen;
import com.sensorsdata.analytics.android.sdk.listener.SAEventListener;

import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 话题圈
 */
@SensorsDataIgnoreTrackAppClick
@SensorsDataIgnoreTrackAppViewScreen
public class TopicCircleDetailMessageActivity extends BaseActivity<RefreshListBaseBinding2> implements View.OnClickListener, CommentClickCallback, GoUpResultCallback, MedalInfoCallback {

    /**
     * Created in initFirstView together with the header, so it stays null until a post is
     * available; addDataBean checks for that, while removeSameData, the reply-like observer and
     * operateGoUpUI read it directly.
     */
    private TopicCircleDetailMessageAdapter topicCircleDetailMessageAdapter;

    /**
     * Fetches the full post when the intent carries no usable bean; its articleDetail result is
     * observed in initView.
     */
    private ArticleDetailViewModel generalDetailsModel;

    /**
     * The post on screen, taken from the intent or from the articleDetail result; like, vote and
     * collection observers update its fields in place, and initRecyclerViewHeader sets its media
     * type to "pdf" when it has a file URL.
     */
    private GeneralDetailsBean dataBean;

    /**
     * 当前回复的评论；为空时是对话题本身评论
     */
    private ReplyCommentBean replyCommentBean;

    /**
     * Writes the post summary into the header's text view with links and carries the tracking
     * names used when those links are tapped.
     */
    private TopicContentFormatter contentParserAdapter;

    /**
     * Like icon and count inside the header; they are assigned in initRecyclerViewHeader, and
     * showPraiseIconStatus writes to both, so that method needs the header to be built first.
     */
    private ImageView iv_zan_status;


    private TextView tv_praisedNum;

    /**
     * Paging cursor for replies: 0 for the first page or a refresh, otherwise the id of the last
     * reply in the adapter when load-more fired. The reply-list observer reads it to choose
     * between replacing and merging, and removeSameData scrolls back to the reply with this id.
     */
    private int page_index = 0;

    /**
     * Keeps the view passed to the latest praiseOrCancel call.
     */
    private View zanView;

    /**
     * Intent extra key under which the bean-based start method stores the serialized post.
     */
    public static final String TOPIC_CIRCLE_DETAIL = "topic_circle_detail";

    /**
     * Category key prefix: keys starting with it enable the grant check on the category label and
     * select the circle tracking module. In praiseOrCancel, a key containing it routes likes on
     * "twitter" types through voteMessage.
     */
    public static final String KGS = "kgs_";

    /**
     * Created in initFirstView; removeSameData uses it to scroll after a merged page.
     */
    private LinearLayoutManager layoutManager;

    /**
     * Set by removeSameData when a loaded page repeats an id already in the list; cleared at every
     * reply-list delivery before any merge.
     */
    private boolean isRemoveSameData;

    /**
     * Serves reply pages, publishing, forwarding, likes on the post and on replies, collection and
     * pinning; pin results come back through getGoUpResult because this activity is its go-up
     * listener.
     */
    private CommentViewModel replyCommentModel;

    /**
     * Loads the quoted item's detail when its row is tapped; the result is handed to JumpRouter.
     */
    private FeedArticleViewModel referInfoDetailsModel;

    /**
     * Checks whether the user may enter the post's category; the result opens either the circle or
     * the no-permission screen.
     */
    private CategoryGrantViewModel categoryGrantModel;

    /**
     * Created on the first medal tap in toGetMedalInfo and reports back through getMedalInfo.
     */
    private MedalApi medalInfoPresenter;

    /**
     * True until the first showPraiseIconStatus call ends, so the initial header render sends no
     * like or unlike event; every later call, made after a like or vote result, does.
     */
    private boolean isFirstLoad = true;

    private ContentTracker topicCircleEvent;

    private BaseTracker commonEvent;

    /**
     * Extras from the id-based start method; passed to loadArticleDetail when the intent has no
     * complete bean.
     */
    private String categoryKey;
    private String detailId;
    private String feedId;

    /**
     * Created on first use and then reused; each showListDialog call replaces its data and click
     * listener.
     */
    private ShowListDialog showListDialog;

    private GeneralDetailsBean touguDetailBean;

    public static void start(Context context, GeneralDetailsBean data) {
        // A null context makes the call do nothing; a bean without an owner name causes initView
        // to fetch the post again.
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, TopicCircleDetailMessageActivity.class);
        intent.putExtra(TOPIC_CIRCLE_DETAIL, data);
        context.startActivity(intent);
    }
    /**
     * 通过详情id和圈子key进入详情
     * @param context
     * @param detailId
     * @param feedId
     * @param categoryKey
     */
    public static void start(Context context,String detailId, String feedId, String categoryKey) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, TopicCircleDetailMessageActivity.class);
        // initView reads these back under the same keys; since no bean is put, it always loads the
        // post detail.
        intent.putExtra("detailId", detailId);
        intent.putExtra("categoryKey", categoryKey);
        intent.putExtra("feedId", feedId);
        context.startActivity(intent);
    }

    @Override
    protected void initView(RefreshListBaseBinding2 Binding) {
        // Static tracker field shared across screens; set before any event from this screen is
        // sent.
        BaseTracker.contentModule = "圈子";
        // Null when started through the id-based method, which makes the branch below fetch the
        // detail.
        dataBean = (GeneralDetailsBean) getIntent().getSerializableExtra(TOPIC_CIRCLE_DETAIL);
        //分类key
        categoryKey = getIntent().getStringExtra("categoryKey");
        //详情id
        detailId = getIntent().getStringExtra("detailId");

        feedId = getIntent().getStringExtra("feedId");
        topicCircleEvent = new ContentTracker();
        commonEvent = new BaseTracker();
        contentParserAdapter = new TopicContentFormatter(this);
        // ViewModelProvider scopes each view model to this activity, so the same instances are
        // returned across configuration changes.
        generalDetailsModel = new ViewModelProvider(this).get(ArticleDetailViewModel.class);
        replyCommentModel = new ViewModelProvider(this).get(CommentViewModel.class);
        referInfoDetailsModel = new ViewModelProvider(this).get(FeedArticleViewModel.class);
        categoryGrantModel = new ViewModelProvider(this).get(CategoryGrantViewModel.class);
        replyCommentModel.setGoUpListener(this);
        // Overlays the user id as a watermark only when a user is logged in; 0x10000000 is ARGB
        // black with alpha 0x10, about 6% opacity.
        if (UserConfig.getInstance().getUser() != null) {
            Watermark.getInstance()
                    .setText("ID:" + UserConfig.getInstance().getUser().getUserId())
                    .setColor(0x10000000)
                    .setTextSize(12.0F)
                    .attachToActivity(this);
        }

        // A missing bean or one without an owner name is treated as incomplete and fetched;
        // otherwise the activity title is set, which the analytics listener later compares with
        // the screen title.
        if (dataBean == null || dataBean.getOwner_name() == null) {
            generalDetailsModel.loadArticleDetail(UserConfig.getInstance().getXueGuanCode(), categoryKey, feedId, detailId);
        } else {
            setTitle(UserConfig.getInstance().getXueGuanInfo().getName() + "圈子详情");
        }
        // Registers the analytics listener before initData calls trackViewScreen, so the
        // view-screen event of this visit can be caught.
        SCEventListener();
        initTitleBar();
        initRecycleView();
        initData();
        // With a complete intent bean the keyboard and list are built now; otherwise the
        // articleDetail observer builds them when the detail arrives.
        if (!CollectionUtils.isEmpty(dataBean)) {
            initKeyBoard();
            initFirstView();
        }
        // Grants arrive after tapping the category label. Only the first entry decides: granted ==
        // 1 opens TopicCircleActivity with its room id and the current title, a missing params
        // object shows an error toast, and any other value opens NoPermissionActivity.
        categoryGrantModel.categoryGrants.observe(this, new Observer<List<CategoryGrantBean>>() {
            @Override
            public void onChanged(List<CategoryGrantBean> data) {
                if (StringUtils.isEmpty(data)) {
                    return;
                }
                CategoryGrantBean categoryGrantBean = data.get(0);
                if (categoryGrantBean.getGranted() == 1) {
                    if (categoryGrantBean.getParams() == null) {
                        ToastUtils.showToast("接口出错");
                        return;
                    }
                    String room_id = categoryGrantBean.getParams().getRoom_id();
                    TopicCircleActivity.start(TopicCircleDetailMessageActivity.this, 1, room_id, 30, mbind.titleBar.getMiddleTextView().getText().toString());
                } else {
                    NoPermissionActivity.start(TopicCircleDetailMessageActivity.this, mbind.titleBar.getMiddleTextView().getText().toString(), null);
                }
            }
        });
        // Each non-empty detail replaces dataBean and rebuilds the keyboard, a new adapter and a
        // new header.
        generalDetailsModel.articleDetail.observe(this, new Observer<GeneralDetailsBean>() {
            @Override
            public void onChanged(GeneralDetailsBean data) {
                if (!CollectionUtils.isEmpty(data)) {
                    dataBean = data;
                    initKeyBoard();
                    initFirstView();
                }
            }
        });
    }

    /**
     * Merges a load-more page into the adapter's list. Every existing reply whose id appears in
     * the page is removed. If any was removed, the whole page is appended, the adapter is reset
     * and the list scrolls to the reply whose id equals page_index; otherwise the page is simply
     * appended. Example: list [5,4,3], page [3,2,1] gives [5,4,2... no, [5,4,3,2,1] after 3 is
     * removed and the page appended, and page_index 3 scrolls to index 2.
     */
    private void removeSameData(List<ReplyCommentBean> data) {
        List<ReplyCommentBean> dataBeans = topicCircleDetailMessageAdapter.getData();
        // An empty adapter list takes the page as is, with no duplicate check.
        if (StringUtils.isEmpty(dataBeans)) {
            topicCircleDetailMessageAdapter.addData(data);
            return;
        }
        Iterator<ReplyCommentBean> iterator = dataBeans.iterator();
        // Removes through the iterator from the adapter's own list; the inner break stops at the
        // first match for each existing reply.
        while (iterator.hasNext()) {
            ReplyCommentBean tempData = iterator.next();
            for (ReplyCommentBean loadmoreData : data) {
                if (tempData.getId() == loadmoreData.getId()) {
                    isRemoveSameData = true;
                    iterator.remove();
                    break;
                }
            }
        }
        if (isRemoveSameData) {
            dataBeans.addAll(data);
            topicCircleDetailMessageAdapter.setNewData(dataBeans);
            int scrollPosition = -1;
            // Keeps the last match, but after the removal above each id appears at most once.
            for (ReplyCommentBean replyCommentBean : dataBeans) {
                if (replyCommentBean.getId() == page_index) {
                    scrollPosition = dataBeans.indexOf(replyCommentBean);
                }
            }
            if (scrollPosition >= 0) {
                layoutManager.scrollToPosition(scrollPosition);
            }
        } else {
            topicCircleDetailMessageAdapter.addData(data);
        }
    }

    /**
     * Wires pull-to-refresh and load-more to reply paging and registers the observers for every
     * reply-model result, the quoted-item result and collection state.
     */
    private void initData() {
        mbind.refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The id of the last reply shown becomes the paging argument, so each page request
                // is anchored on what is already loaded.
                if (replyCommentModel != null && !CollectionUtils.isEmpty(topicCircleDetailMessageAdapter) && !CollectionUtils.isEmpty(topicCircleDetailMessageAdapter.getData())) {
                    List<ReplyCommentBean> list = topicCircleDetailMessageAdapter.getData();
                    if (list != null || list.size() > 0) {
                        page_index = list.get(list.size() - 1).getId();
                        replyCommentModel.loadReplyList(dataBean.getType(), dataBean.getContent_id(), page_index);
                    }
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Before the post is known there is nothing to refresh.
                if (CollectionUtils.isEmpty(dataBean)) {
                    return;
                }
                page_index = 0;
                replyCommentModel.loadReplyList(dataBean.getType(), dataBean.getContent_id(), 0);
            }
        });
        // Turns off automatic load-more, so the next page loads only on an explicit pull up.
        mbind.refreshLayout.setEnableAutoLoadmore(false);
        Observer<List<ReplyCommentBean>> replyListObserver = new Observer<List<ReplyCommentBean>>() {
            @Override
            public void onChanged(List<ReplyCommentBean> replyCommentBeans) {
                // Clears the merge flag so a previous page's result does not carry over into this
                // delivery.
                isRemoveSameData = false;
                // Stops whichever spinner, load-more or refresh, started this request.
                if (mbind.refreshLayout.isLoading()) {
                    mbind.refreshLayout.finishLoadmore();
                }
                if (mbind.refreshLayout.isRefreshing()) {
                    mbind.refreshLayout.finishRefresh();
                }
                // A non-empty page removes the empty-list footer. With page_index 0 it replaces
                // the list and re-arms load-more; otherwise it merges. An empty first page leaves
                // the list alone, while an empty later page shows a "no more data" toast and marks
                // the end of the list.
                if (replyCommentBeans.size() > 0) {
                    topicCircleDetailMessageAdapter.removeAllFooterView();
                    if (page_index == 0) {
                        mbind.refreshLayout.resetNoMoreData();
                        topicCircleDetailMessageAdapter.setNewData(replyCommentBeans);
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
        replyCommentModel.replyListLiveData.observe(this, replyListObserver);
        // Forwarding and replying both clear the keyboard input and put the new reply at the top
        // of the list.
        replyCommentModel.forwardResultLiveData.observe(this, new Observer<ComentListReplybean>() {
            @Override
            public void onChanged(ComentListReplybean comentListReplybean) {
                mbind.keyboardView.resetInput(true);
                addDataBean(comentListReplybean.getReply());
            }
        });
        replyCommentModel.getReplyLiveData().observe(this, new Observer<ComentListReplybean>() {
            @Override
            public void onChanged(ComentListReplybean replyCommentBean) {
                mbind.keyboardView.resetInput(true);
                addDataBean(replyCommentBean.getReply());
            }
        });
        // Copies the server's like flag and total onto the post, then syncs the keyboard and
        // header like controls, which also sends the like event.
        replyCommentModel.getPraiseLiveData().observe(this, new Observer<PraiseResultOfForwardBean>() {
            @Override
            public void onChanged(PraiseResultOfForwardBean praiseResultOfForwardBean) {
                if (praiseResultOfForwardBean != null && dataBean != null) {
                    dataBean.setIs_vote(praiseResultOfForwardBean.getIs_like());
                    dataBean.setVote_cnt(praiseResultOfForwardBean.getLike_sum());
                    mbind.keyboardView.setLikeStatus(dataBean.getIs_vote() == 1, dataBean.getVote_cnt());
                    showPraiseIconStatus(dataBean);
                }
            }
        });
        // Same sync for the vote path: isVoted maps to 1 or 0 and totalUp becomes the count.
        replyCommentModel.getVoteLiveData().observe(this, new Observer<VoteMessageResponse.VoteBean>() {
            @Override
            public void onChanged(VoteMessageResponse.VoteBean voteBean) {
                if (voteBean != null && dataBean != null) {
                    dataBean.setIs_vote(voteBean.isVoted() ? 1 : 0);
                    dataBean.setVote_cnt(voteBean.getTotalUp());
                    mbind.keyboardView.setLikeStatus(dataBean.getIs_vote() == 1, dataBean.getVote_cnt());
                    showPraiseIconStatus(dataBean);
                }
            }
        });
        // Opens whichever screen fits the loaded quoted item.
        referInfoDetailsModel.feedArticleDetail.observe(this, new Observer<GeneralDetailsBean>() {
            @Override
            public void onChanged(GeneralDetailsBean data) {
                JumpRouter.jumpFromDetails(TopicCircleDetailMessageActivity.this, data);
            }
        });
        // Updates the liked reply's like flag and count; dealCommentBeanByIdAndGetParentIndex
        // writes into the same list objects the adapter holds.
        replyCommentModel.getZanLiveData().observe(this, new Observer<VideoDataCommentZanBean>() {
            @Override
            public void onChanged(VideoDataCommentZanBean videoDataCommentZanBean) {
                if (videoDataCommentZanBean == null) {
                    return;
                }
                List<ReplyCommentBean> replyCommentBeans = topicCircleDetailMessageAdapter.getData();
                topicCircleDetailMessageAdapter.setNewData(replyCommentBeans);
                dealCommentBeanByIdAndGetParentIndex(replyCommentBeans, videoDataCommentZanBean);
            }
        });
        // Stores the new collection flag on the post and shows it on the keyboard; value 1 means
        // collected.
        replyCommentModel.getCollectionLiveData().observe(this, new Observer<CollectionEntity>() {
            @Override
            public void onChanged(CollectionEntity collectionEntity) {
                if (collectionEntity != null && dataBean != null) {
                    dataBean.setIs_collection(collectionEntity.getData().getIs_collection());
                    mbind.keyboardView.setCollectionStatus(collectionEntity.getData().getIs_collection() == 1);
                }
            }
        });
        // Reports this screen to the analytics SDK; the listener from SCEventListener sees the
        // resulting event.
        SensorsDataAPI.sharedInstance().trackViewScreen(this);
    }

    /**
     * Builds the reply list for dataBean. It creates the layout manager and an adapter on the
     * post's reply list. With no replies it adds an empty-state footer and disables load-more. It
     * then adds the header and sets the keyboard's like, collection and comment states; reply == 1
     * enables commenting.
     */
    private void initFirstView() {
        if (dataBean == null) {
            return;
        }
        layoutManager = new LinearLayoutManager(this);
        mbind.recyclerView.setLayoutManager(layoutManager);
        topicCircleDetailMessageAdapter = new TopicCircleDetailMessageAdapter(R.layout.vod_comment_list_item, dataBean.getReply_list(), this);
        List<ReplyCommentBean> replyList = dataBean.getReply_list();
        if (replyList == null || dataBean.getReply_list().size() == 0) {
            View empty = LayoutInflater.from(this).inflate(R.layout.vod_reply_empty, mbind.llTop, false);
            topicCircleDetailMessageAdapter.addFooterView(empty);
            mbind.refreshLayout.setEnableLoadmore(false);
        } else {
            mbind.refreshLayout.setEnableLoadmore(true);
        }
        mbind.recyclerView.setAdapter(topicCircleDetailMessageAdapter);
        initRecyclerViewHeader(dataBean);
        topicCircleDetailMessageAdapter.setCommentListener(this);
        mbind.keyboardView.setLikeStatus(dataBean.getIs_vote() == 1, dataBean.getVote_cnt());
        mbind.keyboardView.setCollectionStatus(dataBean.getIs_collection() == 1);
        mbind.keyboardView.setCommentStatus(dataBean.getReply() == 1 ? true : false, getResources().getString(R.string.str_quote_rely));
    }


    /**
     * Puts a new reply at index 0 and resets the adapter data, removing the empty-state footer;
     * does nothing before the adapter exists.
     */
    private void addDataBean(ReplyCommentBean comentList) {
        if (CollectionUtils.isEmpty(topicCircleDetailMessageAdapter)) {
            return;
        }
        topicCircleDetailMessageAdapter.removeAllFooterView();
        List<ReplyCommentBean> replyCommentBeans = topicCircleDetailMessageAdapter.getData();
        replyCommentBeans.add(0, comentList);
        topicCircleDetailMessageAdapter.setNewData(replyCommentBeans);
    }

    /**
     * 更新被赞评论的点赞数据 返回该评论或其子评论所在的父评论位置
     *
     * @param replyCommentBeans
     */
    int dealCommentBeanByIdAndGetParentIndex(List<ReplyCommentBean> replyCommentBeans, VideoDataCommentZanBean videoDataCommentZanBean) {
        // Searches top-level replies and then each one's ref_content_list for an id matching
        // reply_id, comparing as strings because reply_id is text. Example: list [{id 7, children
        // [{id 9}]}] with reply_id "9" updates child 9 and returns 0, the index of its parent. An
        // empty list or no match returns -1.
        if (StringUtils.isEmpty(replyCommentBeans)) {
            return -1;
        }
        for (int i = 0; i < replyCommentBeans.size(); i++) {
            ReplyCommentBean replyCommentBean = replyCommentBeans.get(i);
            if (("" + replyCommentBean.getId()).equals(videoDataCommentZanBean.getReply_id())) {
                replyCommentBean.setIs_like(videoDataCommentZanBean.getIs_like());
                replyCommentBean.setLike_sum(videoDataCommentZanBean.getLike_sum());
                return i;
            }
            List<ReplyCommentBean> replyChildCommentBeans = replyCommentBean.getRef_content_list();
            if (!StringUtils.isEmpty(replyChildCommentBeans)) {
                for (ReplyCommentBean replyChildCommentBean : replyChildCommentBeans) {
                    if (("" + replyChildCommentBean.getId()).equals(videoDataCommentZanBean.getReply_id())) {
                        replyChildCommentBean.setIs_like(videoDataCommentZanBean.getIs_like());
                        replyChildCommentBean.setLike_sum(videoDataCommentZanBean.getLike_sum());
                        return i;
                    }
                }
            }
        }
        return -1;
    }

    /**
     * Inflates the post header, routes its clickable views to onClick and adds it to the adapter
     * before filling it from dataBean.
     */
    private void initRecyclerViewHeader(GeneralDetailsBean data) {
        View header = LayoutInflater.from(this).inflate(R.layout.layout_item_topic_detail_message, mbind.llTop, false);
        ImageView teacher_head_img = header.findViewById(R.id.teacher_head_img);
        LinearLayout teacher_info_linear = header.findViewById(R.id.teacher_info_linear);
        TextView teacher_name_tv = header.findViewById(R.id.teacher_name_tv);
        TextView tv_time = header.findViewById(R.id.tv_time);
        TextView tv_source = header.findViewById(R.id.tv_source);
        LinearLayout picture_img_linear = header.findViewById(R.id.picture_img_linear);
        TextView content_tv = header.findViewById(R.id.content_tv);
        LinearLayout item_refer_container = header.findViewById(R.id.item_refer_container);
        ImageView iv_refer_img = header.findViewById(R.id.iv_refer_img);
        TextView tv_refer_title = header.findViewById(R.id.tv_refer_title);
        LinearLayout pdf_img_linear = header.findViewById(R.id.item_pdf_container);
        TextView pdf_tv = header.findViewById(R.id.tv_pdf_title);
        TextView pdf_size_tv = header.findViewById(R.id.pdf_size);
        iv_zan_status = header.findViewById(R.id.iv_zan_status);
        tv_praisedNum = header.findViewById(R.id.tv_praisedNum);


        teacher_head_img.setOnClickListener(this);
        teacher_info_linear.setOnClickListener(this);
        iv_zan_status.setOnClickListener(this);
        tv_source.setOnClickListener(this);
        item_refer_container.setOnClickListener(this);
        pdf_img_linear.setOnClickListener(this);
        // The header is added before the null check, so it is shown even when no post data fills
        // it.
        topicCircleDetailMessageAdapter.addHeaderView(header);
        if (dataBean == null) {
            return;
        }

        if (!StringUtils2.isEmpty(dataBean.getOwner_avatar())) {
            GlideUtils.loadCircleImage(this, dataBean.getOwner_avatar(), teacher_head_img, R.mipmap.ic_error_img_round);
        } else {
            teacher_head_img.setImageResource(R.mipmap.ic_default_user_logo);
        }
        if (!StringUtils2.isEmpty(dataBean.getOwner_name())) {
            teacher_name_tv.setText(dataBean.getOwner_name());
        }
        // A file URL marks the post as PDF, which later shows the attachment row.
        if (!StringUtils2.isEmpty(dataBean.getFile_url())) {
            dataBean.setMedia_type("pdf");
        }
        // The time gets a trailing space. Without a category name, source keeps its earlier value,
        // which is null on the first build; when present, it also becomes the keyboard's content
        // title.
        String time = "";
        if (!StringUtils2.isEmpty(dataBean.getAdd_time())) {
            time = DateFormatter.formatTime(dataBean.getAdd_time()) + " ";
        }
        if (!StringUtils2.isEmpty(dataBean.getCategory_name())) {
            source = dataBean.getCategory_name();
            mbind.keyboardView.setContentTitle(source);
        }
        tv_time.setText(time);
        tv_source.setText(source);

        // Adds one full-width image view per URL with 10 px vertical margins; tapping one opens
        // the image viewer at that index, which finalI captures for the listener.
        if (!CollectionUtils.isEmpty(dataBean.getImage_url())) {
            String[] images = dataBean.getImage_url();
            picture_img_linear.removeAllViews();
            if (images.length > 0) {
                picture_img_linear.setVisibility(View.VISIBLE);
            }
            for (int i = 0; i < images.length; i++) {
                ImageView imageView = new ImageView(this);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
                layoutParams.setMargins(0, 10, 0, 10); // 设置边距
                imageView.setLayoutParams(layoutParams);
                imageView.setAdjustViewBounds(true);
                GlideUtils.loadImageView(this, images[i], imageView);
                int finalI = i;
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ImageViewActivity.startImageActivity(TopicCircleDetailMessageActivity.this, images, finalI);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                picture_img_linear.addView(imageView);
            }
        }

        if (!StringUtils2.isEmpty(dataBean.getSummary())) {
            // A summary of exactly "..." ends the method here, so the quote row, PDF row and like
            // state below are not set up.
            if (dataBean.getSummary().equals("...")) {
                return;
            }
            content_tv.setVisibility(View.VISIBLE);
            String sumary = dataBean.getSummary();
            contentParserAdapter.setTextWithLinks(content_tv, sumary);
            // Turns off the text view's own auto-linking so only the links applied by the
            // formatter stay active.
            content_tv.setAutoLinkMask(0);
            contentParserAdapter.setTrackInfo(UserConfig.getInstance().getXueGuanInfo().getName() + "圈子详情", "圈子发言");
        } else {
            content_tv.setVisibility(View.GONE);
        }

        // Shows the quoted item row: a thumbnail with 4-pixel rounded corners when present, and
        // its title with emoji, or a default string when the title is empty.
        if (dataBean.getRefer() != null) {
            item_refer_container.setVisibility(View.VISIBLE);

            if (!StringUtils2.isEmpty(dataBean.getRefer().getRef_thumb())) {
                iv_refer_img.setVisibility(View.VISIBLE);
                GlideUtils.loadRoundedImage(this, dataBean.getRefer().getRef_thumb(), iv_refer_img, 4, R.mipmap.ic_error_rect);
            } else {
                iv_refer_img.setVisibility(View.GONE);
            }
            if (!StringUtils2.isEmpty(dataBean.getRefer().getRef_title())) {
                tv_refer_title.setText(EmojiHelper.toEmojiSpannable(this, tv_refer_title, "" + dataBean.getRefer().getRef_title()));
            } else {
                tv_refer_title.setText("" + getResources().getString(R.string.str_pic_jiepan_dongtai));
            }

        } else {
            item_refer_container.setVisibility(View.GONE);
        }

        // The PDF row shows the file name without its suffix and the file size; the summary view
        // is shown only when there is a summary.
        if (dataBean.getMedia_type().equals("pdf")) {
            if (StringUtils2.isEmpty(dataBean.getSummary())) {
                content_tv.setVisibility(View.GONE);
            } else {
                content_tv.setVisibility(View.VISIBLE);
            }
            pdf_img_linear.setVisibility(View.VISIBLE);
            pdf_tv.setText(ValueUtil.removeSuffixPdf(dataBean.getFile_name()));
            pdf_size_tv.setText(dataBean.getFile_size());
        } else {
            pdf_img_linear.setVisibility(View.GONE);
        }
        showPraiseIconStatus(dataBean);

    }

    void showPraiseIconStatus(GeneralDetailsBean dataBean) {
        // Is_vote 0 shows the default icon with red count text and 1 the pressed icon with white
        // text; other values leave both unchanged.
        switch (dataBean.getIs_vote()) {
            case 0:
                iv_zan_status.setImageResource(R.mipmap.tougu_detail_icon_default);
                tv_praisedNum.setTextColor(getResources().getColor(R.color.bg_red));
                break;
            case 1:
                iv_zan_status.setImageResource(R.mipmap.tougu_detail_icon_pressed);
                tv_praisedNum.setTextColor(getResources().getColor(R.color.white));
                break;
        }
        // Skipped on the first render. The tracking module is "圈子" for keys starting with the
        // prefix and "转发内容" otherwise, and source2 is filled only in the first case. Any exception
        // here, including one from a null category key, only skips the event.
        if (!isFirstLoad) {
            try {
                String source = "";
                if(!CollectionUtils.isEmpty(dataBean.getCategory_name())){
                    source = dataBean.getCategory_name();
                }

                String source2 ="";
                if(dataBean.getCategory_key().startsWith(KGS)){
                    BaseTracker.contentModule = "圈子";
                    source2 = source;
                }else{
                    BaseTracker.contentModule = "转发内容";
                }
                if (dataBean.getIs_vote() == 1) {
                    topicCircleEvent.trackCircleContent(dataBean.getContent_id(), "点赞", source, source2, dataBean.getOwner_name(),
                            dataBean.getAdd_time(), "详情页点赞", iv_zan_status);
                } else {
                    topicCircleEvent.trackCircleContent(dataBean.getContent_id(), "取消点赞", source, source2, dataBean.getOwner_name(),
                            dataBean.getAdd_time(), "详情页点赞", iv_zan_status);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        // Count text: 0 shows "0", up to 999 shows the number, and more shows "999+"; for example
        // 1500 shows "999+".
        if (dataBean.getVote_cnt() == 0) {
            tv_praisedNum.setText("0");
        } else if(dataBean.getVote_cnt() <= 999){
            tv_praisedNum.setText(dataBean.getVote_cnt() + "");
        } else if(dataBean.getVote_cnt() > 999){
            tv_praisedNum.setText("999+");
        } else {
            tv_praisedNum.setText(dataBean.getVote_cnt() + "");
        }
        isFirstLoad = false;
    }

    /**
     * Reloads the first page of replies; getGoUpResult calls it after a reply is unpinned.
     */
    void refreshCommentList() {
        if (replyCommentModel != null) {
            page_index = 0;
            replyCommentModel.loadReplyList(dataBean.getType(), dataBean.getContent_id(), page_index);
        }
    }


    private void initKeyBoard() {
        // Binds the keyboard to the post's content id and enables reply mode only for a logged-in
        // user with a role code.
        String content_id = CollectionUtils.isEmpty(dataBean) ? "" : dataBean.getContent_id();
        mbind.keyboardView.setContext(this, content_id);
        if (UserConfig.getInstance().getUser() != null && !StringUtils2.isEmpty(UserConfig.getInstance().getUser().getRoleCode())) {
            mbind.keyboardView.setReplyMode(UserConfig.getInstance().isLoginFlag());
        }
        mbind.keyboardView.setListener(new CommentKeyboardView.CommentActionListener() {
            @Override
            public void onZanClick(View zanView) {
                if (dataBean != null) {
                    praiseOrCancel(dataBean, zanView);
                }
            }

            @Override
            public void onCollectionClick(View collectionView) {
                if (dataBean != null) {
                    collectionOrCancel(dataBean, collectionView);
                }
            }

            // A quote submit forwards the post. Otherwise a reply is published to the selected
            // reply, or to the post when none is selected; the flag is 1 with no target or when
            // isKGS is set, else 0, and a loading dialog is shown first.
            @Override
            public void onCommentSubmit(boolean isQuote, boolean isKGS, String content) {
                if (isQuote) {
                    replyCommentModel.forwardGeneralDetails(content, dataBean);
                } else {
                    //未选中回复对象时标记为 1
                    Integer kgsFlag = replyCommentBean == null ? 1 : isKGS ? 1 : 0;
                    LoadingDialog.show(TopicCircleDetailMessageActivity.this);
                    replyCommentModel.publishReplyForGeneral(content, dataBean, replyCommentBean, kgsFlag);
                }
            }

            // Clears the reply target so the next plain submit comments on the post itself.
            @Override
            public void onCallBackForArtical(View view) {
                replyCommentBean = null;
            }
        });
    }

    /**
     * Likes or unlikes the post. Keys containing the prefix with a type containing "twitter" vote
     * through voteMessage with source_id; all others use voteUgcMessage with type, content id and
     * device id. A missing id shows a toast and sends nothing.
     */
    void praiseOrCancel(GeneralDetailsBean data, View zanView) {
        this.zanView = zanView;
        if(data==null){
            return;
        }
        if(!TextUtils.isEmpty(data.getCategory_key()) && data.getCategory_key().contains(KGS)&&
                !TextUtils.isEmpty(data.getType())&& data.getType().contains("twitter")){
            if (!TextUtils.isEmpty(data.getSource_id())) {
                replyCommentModel.voteMessage("" + data.getSource_id(), "", 0, zanView);
            } else {
                ToastUtils.showToast("Source_id为空");
            }
            return;
        }
        if (!StringUtils2.isEmpty(data.getContent_id())) {
            replyCommentModel.voteUgcMessage(data.getType(), "" + data.getContent_id(), UserConfig.getInstance().getDeviceId(), zanView);
        } else {
            ToastUtils.showToast("Content_id为空");
        }
    }

    /**
     * Sends the collect request and at once tracks "收藏" or "取消收藏" from the flag held before the
     * result; a later CollectionEntity result updates the flag.
     */
    private void collectionOrCancel(GeneralDetailsBean data, View collectionView) {
        if (replyCommentModel != null && data != null) {
            if (!CollectionUtils.isEmpty(data.getContent_id())) {
                replyCommentModel.collect(data.getType(), data.getCategory_key(), "" + data.getContent_id(), collectionView, this);
                if (data.getIs_collection() == 0) {
                    commonEvent.trackOperate("收藏", data.getContent_id(), collectionView, source, "");
                } else {
                    commonEvent.trackOperate("取消收藏", data.getContent_id(), collectionView, source, "");
                }
            } else {
                ToastUtils.showToast("Content_id为空");
            }

        }
    }


    private void initRecycleView() {
        // Any touch on the list collapses the keyboard input; returning false leaves the event to
        // the list so scrolling still works.
        mbind.recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mbind.keyboardView.resetInput(false);
                return false;
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Gives the keyboard view its focus back when the activity returns to the foreground.
        if (mbind.keyboardView != null) {
            mbind.keyboardView.updateFocus();
        }
    }

    private void initTitleBar() {
        // The back arrow closes the screen; the title matches the one initView sets.
        mbind.titleBar.setLeftImage(R.mipmap.ic_back)
                .setTitleText(UserConfig.getInstance().getXueGuanInfo().getName() + "圈子详情").setLeftClickListener(v -> {
                    finish();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });

    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Category name set by the header; used as the tracker's source entrance and in collection
     * events.
     */
    private String source;

    @Override
    public void onClick(View view) {
        // Shared tracker fields are set before any navigation, so the opened screen can read where
        // the user came from.
        BaseTracker.sourcePage = "话题圈详情";
        BaseTracker.sourceEntrance = source;
        switch (view.getId()) {
            case R.id.teacher_info_linear:
            case R.id.teacher_head_img:
                if (dataBean != null && !StringUtils2.isEmpty(dataBean.getOwner_id())) {
                    TeacherHomeActivity.startActivitys(this, dataBean.getOwner_id());
                }
                break;
            case R.id.iv_zan_status:
                if (dataBean != null) {
                    praiseOrCancel(dataBean, view);
                }
                break;
            case R.id.tv_source: {
                // Only prefixed category keys trigger the grant check; its result is handled by
                // the categoryGrants observer.
                if(dataBean.getCategory_key() != null && dataBean.getCategory_key().startsWith(KGS)){
                    categoryGrantModel.loadCategoryGrants(dataBean.getCategory_key(), this);
                }
            }
                break;
            case R.id.item_refer_container:
                if (dataBean != null && dataBean.getRefer() != null) {
                    // Loads the quoted item by its category code and id; the feedArticleDetail
                    // observer then navigates.
                    referInfoDetailsModel.loadFeedArticle("" + UserConfig.getInstance().getXueGuanCode(), dataBean.getRefer().getRef_category_code(), null, dataBean.getRefer().getRef_id());
                }
                break;
            case R.id.item_pdf_container:
                if (!StringUtils2.isEmpty(dataBean.getFile_url())) {
                    FileBrowserActivity.start(TopicCircleDetailMessageActivity.this, dataBean.getFile_url(), dataBean.getFile_name());
                }
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onCommentAllViewClick(View viewById, ReplyCommentBean replyCommentBean) {
        switch (viewById.getId()) {
            case R.id.ll_like_zan:
            case R.id.ll_child_zan:
                String content_id2 = String.valueOf(replyCommentBean.getId());
                replyCommentModel.voteUgc("article_reply", "" + content_id2, null);
                break;
            case R.id.iv_medal:
                if (!CollectionUtils.isEmpty(replyCommentBean) && !CollectionUtils.isEmpty(replyCommentBean.getMedal_id())) {
                    toGetMedalInfo(replyCommentBean.getMedal_id(), replyCommentBean.getIs_self());
                }
                break;
            case R.id.iv_child_medal:
                if (!CollectionUtils.isEmpty(replyCommentBean) && !CollectionUtils.isEmpty(replyCommentBean.getMedal_id())) {
                    toGetMedalInfo(replyCommentBean.getMedal_id(), replyCommentBean.getIs_self());
                }
                break;
            case R.id.ll_item_onclick:
                if(!(UserConfig.getInstance().getUser() == null)&&dataBean.getOwner_id().equals(UserConfig.getInstance().getUser().getQyUserId())
                &&UserConfig.getInstance().getUser().getRoleCode().equals("ROLE_TG")){
                    int status = replyCommentBean.getPlaced_status();
                    String[] str = {"回复",
                            status ==0 ?"评论置顶":"取消置顶"};
                    showListDialog(str, replyCommentBean);
                }
                break;

            default:
                break;
        }
    }


    private void toGetMedalInfo(int medalId, int is_self) {
        // Creates the medal API on first use; is_self == 1 becomes true.
        if (medalInfoPresenter == null) {
            medalInfoPresenter = new MedalApi(this, this);
        }
        medalInfoPresenter.getMedal(this, medalId, is_self == 1);
    }

    /**
     * showlist弹窗
     */
    void showListDialog(String[] str, ReplyCommentBean replyCommentBean) {
        // Position 0 opens the keyboard and makes this reply the reply target; position 1 asks the
        // model to pin or unpin it, with the result coming back through getGoUpResult.
        if(StringUtils.isEmptyArray(str)){
            return;
        }
        if (showListDialog == null) {
            showListDialog = new ShowListDialog(this);
        }
        if (showListDialog != null) {
            showListDialog.setData(str);
            showListDialog.setOnItemClickListener(new ShowListDialog.OnItemClickListener() {

                @Override
                public void onItemClick(String item, int position, View view) {
                    switch (position) {
                        case 0:
                            mbind.keyboardView.showKeyboardInput();
                            TopicCircleDetailMessageActivity.this.replyCommentBean = replyCommentBean;
                            break;
                        case 1:
                            replyCommentModel.placeReplyAtTop(TopicCircleDetailMessageActivity.this, replyCommentBean);
                        default:
                            break;
                    }
                }

            });
        }
    }

    @Override
    public void getMedalInfo(MedalListRespBean data, boolean isWear) {
        // Shows medal details without the bottom bar and with the my-medals entry; when not worn,
        // the medal is marked not wearing before display.
        MedalInfoDialog medalInfoDialog = MedalInfoDialog.create(TopicCircleDetailMessageActivity.this);
        medalInfoDialog.setShowBottomBar(false);
        medalInfoDialog.setNewMedalMode(false);
        medalInfoDialog.setShowMyMedalEntry(true);
        medalInfoDialog.setShowTime(isWear);
        if (!isWear) {
            data.setIfWearing(0);
        }
        medalInfoDialog.show2(data, new MedalCallback() {
            @Override
            public void onMedalSelected(MedalListRespBean checkedGroup, int position) {

            }
        });
    }

    @Override
    public void getGoUpResult(ReplyCommentBean result, ReplyCommentBean dataBean) {
        // Placed_status 0 after the call means unpinned, so the first page is reloaded to restore
        // order; any other value means pinned, so the reply is moved to the top locally.
        if (result.getPlaced_status() == 0) {
            refreshCommentList();
        } else {
            operateGoUpUI(result, dataBean);
        }
    }

    public void operateGoUpUI(ReplyCommentBean result, ReplyCommentBean dataBean) {
        // Moves the pinned reply, found by equals in the adapter's list, to index 0 with its new
        // status and redraws the list; a reply not in the list changes nothing.
        List<ReplyCommentBean> replyCommentBeans = topicCircleDetailMessageAdapter.getData();
        if(StringUtils.isEmpty(replyCommentBeans)){
            return;
        }
        if(replyCommentBeans.contains(dataBean)){
            dataBean.setPlaced_status(result.getPlaced_status());
            replyCommentBeans.remove(dataBean);
            replyCommentBeans.add(0,dataBean);
            topicCircleDetailMessageAdapter.notifyDataSetChanged();
        }
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_topic_circle_message_detail;
    }

    private SAEventListener mSAEventListener;

    @Override
    protected void onStop() {
        // Removes the analytics listener registered in SCEventListener when the screen stops.
        super.onStop();
        if (mSAEventListener != null) {
            SensorsDataAPI.sharedInstance().removeEventListener(mSAEventListener);
        }
    }

    private void SCEventListener() {
        // Registers the listener once. On each tracked event it reads the event name, screen name,
        // title and time, and records the post as recently viewed with that time. This happens
        // only for an $AppViewScreen event whose screen name contains "话题圈详情" and whose title
        // equals this activity's title. A missing key is caught and ignored.
        if (mSAEventListener == null) {
            mSAEventListener = new SAEventListener() {
                @Override
                public void login() {

                }

                @Override
                public void logout() {

                }

                @Override
                public void identify() {

                }

                @Override
                public void resetAnonymousId() {

                }

                @Override
                public void trackEvent(JSONObject jsonObject) {
                    try {
                        String event = jsonObject.getString("event");
                        String screen_name = jsonObject.getJSONObject("properties").getString("$screen_name");
                        String title = jsonObject.getJSONObject("properties").getString("$title");
                        long time = jsonObject.getLong("time");
                        if (event.equals("$AppViewScreen")
                                && screen_name.contains("话题圈详情")
                                && title.equals(getTitle().toString())) {
                            LocalRecordsUtils.toAssembleRecentlyViewed(dataBean, time);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            };
            SensorsDataAPI.sharedInstance().addEventListener(mSAEventListener);
        }
    }

    @Override
    protected JSONObject getPropertiesJsonObject() throws JSONException {
        // Fills the view-screen properties only when the post has a detail id or content id.
        // twitter_id prefers the detail id; otherwise an empty object is returned.
        JSONObject properties = new JSONObject();
        if (!CollectionUtils.isEmpty(dataBean) && (!CollectionUtils.isEmpty(dataBean.getDetail_id()) || !CollectionUtils.isEmpty(dataBean.getContent_id()))) {
            properties.put("twitter_id", !CollectionUtils.isEmpty(dataBean.getDetail_id()) ? dataBean.getDetail_id() : dataBean.getContent_id());
            properties.put("$screen_name", "话题圈详情");
            properties.put("source_page", BaseTracker.sourcePage);
            properties.put("source_entrance", BaseTracker.sourceEntrance);
            return properties;
        }
        return properties;
    }
}
