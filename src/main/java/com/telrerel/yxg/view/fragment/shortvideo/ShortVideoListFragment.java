/*
 * Shows one short video as a page of ShortVideoActivity, with playback, a trial limit, watch-time
 * reporting and like, collect, comment and share actions. initView reads the ShortVideoBean from
 * the arguments, wires the buttons and posts this fragment to VideoTaskManager; the player is
 * built only in saveInfo, the VideoOwner callback that receives a WebinarInfo.
 * ShortVideoPlayerListener drives the UI from player states, and event -256 makes the manager take
 * its next task. A Timer counts played seconds, which onPause reports through sendVideoEvent. The
 * activity's static content_Id and progress carry a playback position between the list page and
 * the collection page.
 */
package com.telrerel.yxg.view.fragment.shortvideo;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.SeekBar;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.telrerel.lib_common.config.AppContextHolder;
import com.telrerel.lib_common.ui.loading.LoadingDialog;
import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.lib_common.util.net.NetworkUtils;
import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.lib_common.util.strings.DateFormatter;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.lib_common.view.fragment.BaseFragment;
import com.telrerel.yxg.databinding.ShortVideoFragmentBinding;
import com.telrerel.yxg.module.bean.CollectionEntity;
import com.telrerel.yxg.module.bean.PraiseResultOfForwardBean;
import com.telrerel.yxg.module.bean.ReplyCommentBean;
import com.telrerel.yxg.module.bean.ShortVideoBean;
import com.telrerel.yxg.module.bean.ShortVideoState;
import com.telrerel.yxg.module.bean.TopicCircleShareBean;
import com.telrerel.yxg.module.bean.TopicCircleShareListBean;
import com.telrerel.yxg.model.reply.CommentViewModel;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.tracking.BaseTracker;
import com.telrerel.yxg.tracking.CourseLiveTracker;
import com.telrerel.yxg.user.AppConfigStore;
import com.telrerel.yxg.user.UserConfig;
import com.telrerel.yxg.utils.GlideUtils;
import com.telrerel.yxg.utils.ShortVideoSpeedDialog;
import com.telrerel.yxg.utils.market.NumberUtils;
import com.telrerel.yxg.utils.share.ShareUtil;
import com.telrerel.yxg.utils.video.VideoTaskManager;
import com.telrerel.yxg.view.activities.topiccircle.PrivateWorkChatActivity;
import com.telrerel.yxg.view.activities.video.ShortVideoActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppClick;
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen;
import com.vhall.business.WatchPlayback;
import com.vhall.business.data.WebinarInfo;
import com.vhall.player.Constants;
import com.vhall.player.VHPlayerListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 短视频详情
 */
@SensorsDataIgnoreTrackAppClick
@SensorsDataIgnoreTrackAppViewScreen
public class ShortVideoListFragment extends BaseFragment<ShortVideoFragmentBinding> implements SeekBar.OnSeekBarChangeListener, VideoTaskManager.VideoOwner {

    public static final String TAG = "shortVideofragment";

    /**
     * 当前是否可见,默认false
     */
    private boolean isVisible = false;
    /**
     * Built lazily in saveInfo and released and nulled in onDestroyView, so every use first checks
     * for null.
     */
    private WatchPlayback watchPlayback;
    /**
     * Set only by initLoading, so it stays null when the device was offline at init; the BUFFER
     * and START cases check it before use.
     */
    private AnimationDrawable animationDrawable;
    /**
     * Read from the fragment arguments in initView and returned by getCurrentData; it stays null
     * when no bean was passed.
     */
    public ShortVideoBean shortVideoBean;
    public List<ReplyCommentBean> commentBeans;
    public String title;
    /**
     * True when access is denied but a demo exists; playback is then capped at trySeeTime.
     */
    private boolean isTrySee = false;
    /**
     * 1 * 60 * 1000 = 60000 ms, compared against player positions, which are also in milliseconds.
     */
    private final int trySeeTime = 1 * 60 * 1000;
    /**
     * Once set by the trial cap, onResume no longer resumes the player.
     */
    private boolean isTrySeeWait = false;
    /**
     * Lets the START state call jumpProgress only on the first start of this player.
     */
    private boolean firstInit = true;
    /**
     * Set by clickBack so that onPause keeps the position just saved into
     * ShortVideoActivity.progress instead of clearing it.
     */
    private boolean isDestroy = false;
    /**
     * True when offline at init or after player error -3, and cleared on START; while it is set,
     * the action buttons show a network toast instead of acting.
     */
    private boolean isErrorNet = false;
    /**
     * Latched once the seek bar comes within 1000 ms of the end; it makes the report count the
     * video as fully watched.
     */
    private boolean hasFinishWatch = false;
    /**
     * Duration in ms taken at START; it stays 0 until then, which disables the finish check and
     * the 80% ratio.
     */
    private long videoDuration = 0;
    /**
     * Seconds counted on the Timer thread while playing and visible; sendVideoEvent subtracts what
     * it reported.
     */
    private volatile int playTime = 0;
    /**
     * Last seek bar position in ms, stored only while isPlayNow is true; it is reset to 0 after
     * each report.
     */
    private volatile int progress;
    /**
     * True from START until STOP, END or a report; the Timer and onProgressChanged act only while
     * it is true.
     */
    private volatile boolean isPlayNow = false;
    private CourseLiveTracker videoEvent;
    private ShortVideoActivity shortVideoActivity;
    private static final String VIDEO_BEAN = "KEY_VIDEO_BEAN";
    private Timer timer;
    private TimerTask countTime;
    /**
     * Holds a position in ms and is divided by 1000 when reported.
     */
    private long videoPlannedSpeed = 0;//已观看视频时长

    private CommentViewModel replyCommentModel;
    /**
     * Recomputed on each report as finished, or more than 80% of the duration reached.
     */
    private boolean isPlayBack = false;
    private ShortVideoSpeedDialog shortVideoSpeedDialog;
    private TopicCircleShareListBean topicCircleShareListBean;
    private BaseTracker commonEvent;
    private boolean isROLE_TG = false;//记录当前用户是否是TG
    private boolean isROLE_TGA = false;//记录当前用户是否是TGA
    /**
     * Local collect count, seeded from the bean in initData and adjusted by each collect result.
     */
    private int collect_cnt;

    /**
     * Puts the bean into the arguments as a Serializable under VIDEO_BEAN, where initView reads it
     * back.
     */
    public static ShortVideoListFragment create(ShortVideoBean bean) {
        ShortVideoListFragment fragment = new ShortVideoListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(VIDEO_BEAN, bean);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Restores playback when the page becomes visible. The speed is reapplied because
     * VideoTaskManager keeps one speed for all pages, and another page may have changed it.
     */
    @Override
    public void onResume() {
        super.onResume();
        LogUtils.errorWithTag(TAG, title + "onresume");
        isVisible = true;

        // Without a bean there is no title, player or saved position to restore.
        if (CollectionUtils.isEmpty(shortVideoBean)) {
            return;
        }
        shortVideoActivity.setTitle(shortVideoBean.getTitle());
        if (watchPlayback != null) {
            watchPlayback.setSpeed(VideoTaskManager.getInstance().getSpeedFloat());
            jumpProgress();
            if (watchPlayback.getPlayerState() == Constants.State.IDLE) {
                // Checks again 3000 ms later; if the player is still IDLE and not playing, the
                // manager moves to its next task and the user is told to retry.
                AppContextHolder.getMainHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (watchPlayback != null && watchPlayback.getPlayerState() == Constants.State.IDLE && !watchPlayback.isPlaying()) {
                            VideoTaskManager.getInstance().dealNextTask();
                            ToastUtils.showCenterToast("当前视频播放状态异常，请浏览其他视频或退出页面重试！");
                        }
                    }
                }, 3000);
            }

            // After the trial cap is hit, the player stays paused so the trial layout keeps
            // covering the video.
            if (!isTrySeeWait && !watchPlayback.isPlaying()) {
                watchPlayback.onResume();
            }
        }
    }

    /**
     * Seeks only when this video's id matches the one saved in ShortVideoActivity.content_Id. For
     * example, a collection page opened from the list at 42000 ms seeks its matching video to
     * 42000.
     */
    private void jumpProgress() {
        if (ShortVideoActivity.content_Id != null && shortVideoBean.getContent_id().equals(ShortVideoActivity.content_Id)) {
            watchPlayback.seekTo(ShortVideoActivity.progress);
            LogUtils.errorWithTag(TAG, "视频跳转到" + ShortVideoActivity.progress);
        }
    }

    /**
     * Reports the watch session, then rewinds and pauses, so a page swiped back into view plays
     * from the start.
     */
    @Override
    public void onPause() {
        super.onPause();

        isVisible = false;
        mbind.ivPlay.setVisibility(View.GONE);
        LogUtils.errorWithTag(TAG, title + "onresume");
        commentBeans = null;
        // Skips the report when the Timer counted no seconds since the last one.
        if (shortVideoBean != null && videoEvent != null && playTime != 0) {
            sendVideoEvent();
        }
        if (watchPlayback != null && watchPlayback.isPlaying()) {
            watchPlayback.seekTo(0);
            mbind.seekBar.setProgress(0);
            watchPlayback.onPause();
            // Clears the shared position when leaving a collection target by any way other than
            // clickBack; clickBack sets isDestroy first so that its saved position survives.
            if (!isDestroy && isCollectionTargetVideo()) {
                ShortVideoActivity.progress = 0;
            }
        }
    }

    /**
     * Setup order matters: access rules can return before the Timer, the video task or any
     * listener is created, and initData runs only after replyCommentModel exists because it
     * observes that model.
     */
    @Override
    protected void initView(ShortVideoFragmentBinding mDataBinding) {
        isROLE_TG = UserConfig.getInstance().getUser().getRoleCode().equals("ROLE_TG");
        isROLE_TGA = UserConfig.getInstance().getUser().getRoleCode().equals("ROLE_TGA");
        topicCircleShareListBean = AppConfigStore.getShareList();
        shortVideoBean = (ShortVideoBean) getArguments().getSerializable(VIDEO_BEAN);
        shortVideoActivity = (ShortVideoActivity) getActivity();
        if (shortVideoBean == null) {
            return;
        }
        title = shortVideoBean.getTitle();
        // For denied access, the action bar is hidden. With no demo URL, the no-permission view is
        // shown and setup stops, so no player is ever requested; with a demo URL, trial mode is
        // enabled.
        if (shortVideoBean.getAccess_deny() == 1) {
            mbind.actionLayout.setVisibility(View.GONE);
            if (shortVideoBean.getExist_demo_url() == 0) {
                initNoPermission();
                return;
            } else {
                if (shortVideoBean.getExist_demo_url() != 0) {
                    isTrySee = true;
                }
            }
        }

        // Share is shown only to ROLE_TG or ROLE_TGA users and only when the configured share list
        // is non-empty.
        if (shortVideoBean.getAccess_deny() != 1) {
            if (isROLE_TG || isROLE_TGA) {
                if (!StringUtils.isEmpty(topicCircleShareListBean) && topicCircleShareListBean.getData().size() > 0) {

                    mbind.ivShare.setVisibility(View.VISIBLE);
                } else {

                    mbind.ivShare.setVisibility(View.GONE);
                }
            } else {

                mbind.ivShare.setVisibility(View.GONE);
            }
        }
        //视频数据上报
        videoEvent = new CourseLiveTracker();

        // Runs every 1000 ms on the Timer thread and adds a second only while the video is both
        // playing and visible. The lock pairs with the read-and-subtract in sendVideoEvent, so no
        // tick is lost between them.
        countTime = new TimerTask() {
            @Override
            public void run() {
                if (isPlayNow && isVisible) {
                    synchronized (ShortVideoListFragment.this) {
                        playTime++;
                    }
                    LogUtils.infoWithTag("开始计时 ->", playTime + "");
                } else {
                    LogUtils.infoWithTag("停止计时 ->", playTime + "");
                }
            }
        };
        // A Timer is cancelled and nulled in onDestroyView, and a cancelled Timer cannot schedule
        // again, so a recreated view gets a new one.
        if (timer == null) {
            timer = new Timer();
        }
        timer.schedule(countTime, 0, 1000);
        mbind.collectionLayout.setVisibility(View.VISIBLE);
        // Tells the manager whether this page is the video that a collection page was opened for.
        if (isCollectionTargetVideo()) {
            VideoTaskManager.getInstance().postTask(this, true);
        } else {
            VideoTaskManager.getInstance().postTask(this, false);
        }
        if (isCollection()) {
            mbind.ivCollectionArrow.setImageResource(R.mipmap.ic_collection_top_direction);
        }
        // When offline, the error view is shown and the loading animation is never set up.
        if (!NetworkUtils.isConnected()) {
            isErrorNet = true;
            showErrorNetView(true);
        } else {
            initLoading();
        }
        mbind.tvCollectionName.setText("来自合集：" + shortVideoBean.getCategory_name());

        // Scoped to this fragment, so the like and collect observers below live with it.
        replyCommentModel = new ViewModelProvider(this).get(CommentViewModel.class);
        refreshComment();
        mbind.tvConsult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrivateWorkChatActivity.startPrivateWorkChat(shortVideoActivity, -1, null, 10);
            }
        });
        // Replay rewinds to 0 and hides the trial layout; the trial cap can trigger again at 60000
        // ms.
        mbind.tvReplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (watchPlayback != null) {
                    watchPlayback.seekTo(0);
                    watchPlayback.onResume();
                }
                mbind.trySeeLayout.setVisibility(View.GONE);
            }
        });
        // A tap toggles pause and resume; the selected seek bar and play icon mark the paused
        // state.
        mbind.videoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (watchPlayback == null) {
                    return;
                }
                if (watchPlayback.isPlaying()) {
                    watchPlayback.onPause();
                    mbind.seekBar.setSelected(true);
                    mbind.ivPlay.setVisibility(View.VISIBLE);
                } else {
                    watchPlayback.onResume();
                    mbind.seekBar.setSelected(false);
                    mbind.ivPlay.setVisibility(View.GONE);
                }
            }
        });
        mbind.videoView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                setSpeed();
                return true;
            }
        });
        // Runs after replyCommentModel is created because initData registers observers on it.
        initData();
        setLikeStatus();
    }

    /**
     * Opens the speed dialog unless a toast is showing. The chosen label, for example "1.5x", has
     * the x stripped and is parsed to 1.5f for the player. The label is stored in VideoTaskManager
     * so other pages and onResume use it. No toast is shown when the choice equals the previous
     * speed.
     */
    private void setSpeed() {
        if (ToastUtils.isToastShown()) {
            return;
        }
        if (shortVideoSpeedDialog == null) {
            shortVideoSpeedDialog = new ShortVideoSpeedDialog(shortVideoActivity);
        }
        String speed = VideoTaskManager.getInstance().getSpeed();
        Log.d("shortspeeddddd", "getSpeed: " + speed);
        shortVideoSpeedDialog.setSpeed(speed);
        shortVideoSpeedDialog.show();
        shortVideoSpeedDialog.setOnItemClickListener(new ShortVideoSpeedDialog.OnItemClickListener() {
            @Override
            public void onSpeedClick(View view, String speedStr) {
                if (watchPlayback != null) {
                    float speedValue = Float.parseFloat(speedStr.replace("x", ""));
                    watchPlayback.setSpeed(speedValue);
                    VideoTaskManager.getInstance().setSpeed(speedStr);
                    if (speedStr.equals(speed)) return;
                    ToastUtils.showToast("已切换" + speedValue + "倍速");
                }
            }
        });
    }
    /**
     * Formats the reply count. 12345 becomes 12345 / 10000 = 1.2345, which format2 formats with
     * one digit and then "w" is appended. 0 shows the comment label, and anything else shows the
     * raw number.
     */
    public void refreshComment(){
        if (shortVideoBean.getReply_cnt() >= 10000) {
            double replyCnt = shortVideoBean.getReply_cnt();
            mbind.tvCommentCount.setText(NumberUtils.format2( (replyCnt / 10000), 1, true) + "w");
        } else {
            if (shortVideoBean.getReply_cnt() == 0) {
                mbind.tvCommentCount.setText(getString(R.string.str_comment));
            } else {
                mbind.tvCommentCount.setText(String.valueOf(shortVideoBean.getReply_cnt()));
            }
        }
    }
    /**
     * Expects the loading view's background to be an AnimationDrawable; the cast fails for any
     * other drawable.
     */
    private void initLoading() {
        animationDrawable = (AnimationDrawable) mbind.ivLoading.getBackground();
        mbind.ivLoading.setVisibility(View.VISIBLE);
        animationDrawable.start();

    }

    /**
     * Shows the locked cover with the thumbnail and a consult button in place of playback.
     */
    private void initNoPermission() {
        mbind.noPermissionLayout.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(shortVideoBean.getCategory_name())) {
            mbind.tvCollectionName.setText("来自合集：" + shortVideoBean.getCategory_name());
        }
        mbind.tvNoPermissionConsult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrivateWorkChatActivity.startPrivateWorkChat(shortVideoActivity, -1, null, 10);
            }
        });
        GlideUtils.loadImageView(shortVideoActivity, shortVideoBean.getThumb_cdn_url(), mbind.ivCover);
    }


    /**
     * Counts of 10000 or more use the same "w" formatting as refreshComment but with format2's
     * flag false; 0 shows the like label. The icon follows is_vote.
     */
    private void setLikeStatus() {
        if (shortVideoBean.getVote_cnt() >= 10000) {
            double voteCnt = shortVideoBean.getVote_cnt();
            mbind.tvLikeCount.setText(NumberUtils.format2( (voteCnt / 10000), 1, false) + "w");
        } else {
            if (shortVideoBean.getVote_cnt() == 0) {
                mbind.tvLikeCount.setText(getString(R.string.str_like));
            } else {
                mbind.tvLikeCount.setText(String.valueOf(shortVideoBean.getVote_cnt()));
            }
        }
        if (shortVideoBean.getIs_vote() == 1) {
            mbind.ivLike.setImageResource(R.mipmap.ic_short_video_like);
        } else {
            mbind.ivLike.setImageResource(R.mipmap.ic_short_video_no_like);
        }
    }

    /**
     * Sets BaseTracker's static content type, which is shared by every tracker, then seeds the
     * collect icon and count from the bean.
     */
    private void initData() {
        commonEvent = new BaseTracker();
        BaseTracker.contentType = "节目";
        if(!CollectionUtils.isEmpty(shortVideoBean)){
           collect_cnt = shortVideoBean.getCollect_cnt();
            setCollectionStatus(shortVideoBean.getIs_collection() == 1,collect_cnt);
        }

        replyCommentModel.getPraiseLiveData().observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                onPraiseResult((PraiseResultOfForwardBean) o);
            }

            private void onPraiseResult(PraiseResultOfForwardBean praiseResultOfCircleBean) {
            }
        });

        // In the normal list, this opens a new ShortVideoActivity in collections mode holding only
        // this bean at position 0. It first stores the content id and current position so that
        // page's matching fragment seeks there. Inside a collection, it shows the collection sheet
        // titled from the current state's bean.
        mbind.collectionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isErrorNet) {
                    ToastUtils.showToast(getResources().getString(R.string.str_net_error));
                } else {
                    if (shortVideoActivity.currentState.status == ShortVideoActivity.ListType.normalList) {
                        //点击合集
                        ArrayList<ShortVideoBean> list = new ArrayList<>();
                        list.add(shortVideoBean);
                        ShortVideoActivity.content_Id = shortVideoBean.getContent_id();
                        if (watchPlayback != null) {
                            ShortVideoActivity.progress = (int) watchPlayback.getCurrentPosition();
                        }
                        ShortVideoState shortVideoState = new ShortVideoState(ShortVideoActivity.ListType.collections, 0, list);
                        ShortVideoActivity.start(shortVideoActivity, shortVideoState);
                        shortVideoActivity.overridePendingTransition(R.anim.slide_in_right, 0);
                    } else {
                        ShortVideoCollectionFragment collectionFragment = new ShortVideoCollectionFragment();
                        collectionFragment.show(getParentFragmentManager(), "");
                        collectionFragment.setTitleName(shortVideoActivity.currentState.beans.get(shortVideoActivity.currentState.position).getTitle());
                    }
                }

            }
        });
        // Updates the like state and count locally and redraws before sending the vote. For
        // example, a liked video with 7 votes becomes unliked with 6.
        mbind.ivLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isErrorNet) {
                    ToastUtils.showToast(getResources().getString(R.string.str_net_error));
                } else {
                    if (shortVideoBean.getIs_vote() == 1) {
                        commonEvent.trackOperate("取消点赞", shortVideoBean.getContent_id(), v, shortVideoBean.getTitle(), shortVideoBean.getCategory_name());
                        shortVideoBean.setIs_vote(0);
                        shortVideoBean.setVote_cnt(shortVideoBean.getVote_cnt() - 1);
                    } else {
                        commonEvent.trackOperate("点赞", shortVideoBean.getContent_id(), v, shortVideoBean.getTitle(), shortVideoBean.getCategory_name());
                        shortVideoBean.setIs_vote(1);
                        shortVideoBean.setVote_cnt(shortVideoBean.getVote_cnt() + 1);
                    }
                    setLikeStatus();
                    replyCommentModel.voteUgcMessage(shortVideoBean.getType(), shortVideoBean.getContent_id(), UserConfig.getInstance().getDeviceId(), null);
                }

            }
        });
        mbind.ivComment.setOnClickListener(new View.OnClickListener() {
            /**
             * Called when a view has been clicked.
             *
             * @param v The view that was clicked.
             */
            @Override
            public void onClick(View v) {
                if (isErrorNet) {
                    ToastUtils.showToast(getResources().getString(R.string.str_net_error));
                } else {
                    ShortVideoCommentDialogFragment shortVideoCommentDialogFragment = new ShortVideoCommentDialogFragment();
                    shortVideoCommentDialogFragment.show(getChildFragmentManager(), "");
                }
            }
        });
        // Builds the share payload from the bean and shares the source URL with the user's
        // xueguan_code appended as a query parameter.
        mbind.ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isErrorNet) {
                    ToastUtils.showToast(getResources().getString(R.string.str_net_error));
                } else {
                    TopicCircleShareBean shareBean = new TopicCircleShareBean();
                    shareBean.setKindId(16);
                    shareBean.setContent(shortVideoBean.getSummary());
                    shareBean.setThumbCdnUrl(shortVideoBean.getThumb_cdn_url());

                    shareBean.setCategoryKey(shortVideoBean.getCategory_key());
                    shareBean.setDetailId(shortVideoBean.getSource_id());
                    shareBean.setTitle("[" + shortVideoBean.getCategory_name() + "]" + shortVideoBean.getTitle());
                    shareBean.setContentTitle(shortVideoBean.getTitle());
                    shareBean.setDetailUrl(shortVideoBean.getSource_url());
                    shareBean.setCategory_name(shortVideoBean.getCategory_name());

                    ShareUtil.shareDiagnose(getActivity(), shortVideoBean.getSource_url() + "?xueguan_code=" + UserConfig.getInstance().getXueGuanCode(), shortVideoBean.getTitle(), shareBean, shortVideoBean.getContent_id(), true, v, false);
                }

            }
        });
        mbind.seekBar.setOnSeekBarChangeListener(this);

        mbind.errorHintView.setOnClickListener((v)->{
            if (isErrorNet) {
                ToastUtils.showToast(getResources().getString(R.string.str_net_error));
            }
        });

        mbind.ivCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isErrorNet) {
                    ToastUtils.showToast(getResources().getString(R.string.str_net_error));
                } else {
                    collectionOrCancel(shortVideoBean, v);
                }
            }
        });

       // Adjusts the local count from the server result. When the bean was collected and the
       // result is 0, the count goes 5 to 4. Every other case adds one, for example 5 to 6 when
       // the result is 1. The bean's flag then takes the server value.
       replyCommentModel.getCollectionLiveData().observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                onCollectionResult((CollectionEntity) o);
            }

            private void onCollectionResult(CollectionEntity entity) {
                if(entity == null||shortVideoBean == null) return;
                if(shortVideoBean.getIs_collection()==1 && entity.getData().getIs_collection() ==0 ){
                    collect_cnt--;
                }else {
                    collect_cnt++;
                }
                shortVideoBean.setIs_collection(entity.getData().getIs_collection());
                setCollectionStatus(entity.getData().getIs_collection() == 1,collect_cnt);
            }
        });
    }

    /**
     * 0 shows the collect label, 1 to 999 show the number, and more than 999, for example 1000,
     * shows "999+". Negative amounts pass the <=999 test and show as numbers.
     */
    public void setCollectionStatus(boolean isCollection, int amount) {
        if(isCollection){
            mbind.ivCollection.setImageResource(R.mipmap.icon_shortvideo_collection_pre);
        }else {
            mbind.ivCollection.setImageResource(R.mipmap.icon_shortvideo_collection_nor);
        }
        if(amount == 0){
            mbind.tvCollectionCount.setText("收藏");
        }else if(amount<=999){
            mbind.tvCollectionCount.setText(amount+"");
        }else if (amount >999){
            mbind.tvCollectionCount.setText("999+");
        }else {
            mbind.tvCollectionCount.setText(amount + "");
        }
    }

    /**
     * Sends the collect request first, then tracks the action from the flag before the response:
     * is_collection 0 is tracked as collect, anything else as cancel.
     */
    private void collectionOrCancel(ShortVideoBean bean, View view) {
        if (replyCommentModel == null || bean == null) {
            return;
        }

        if (CollectionUtils.isEmpty(bean.getContent_id())) {
            ToastUtils.showToast("Content_id为空");
            return;
        }

        replyCommentModel.collect("short_video",bean.getCategory_key(), bean.getContent_id() + "", view, getViewLifecycleOwner());

        if(bean.getIs_collection() == 0){
            commonEvent.trackOperate("收藏",bean.getContent_id(),view,bean.getTitle(),bean.getCategory_name());
        }else{
            commonEvent.trackOperate("取消收藏",bean.getContent_id(),view,bean.getTitle(),bean.getCategory_name());
        }
    }


    /**
     * The id comes from the bean's jump params; a bean without them throws here.
     */
    @Override
    public String getVideoId() {
        return shortVideoBean.getJump_params().getSdk_video_vodid();
    }

    /**
     * Builds the player only once, bound to the video view and this fragment's listener, with the
     * shared speed applied.
     */
    @Override
    public void saveInfo(WebinarInfo webinarInfo) {
        if (watchPlayback == null) {
            watchPlayback = new WatchPlayback.Builder().context(getActivity()).vodPlayView(mbind.videoView)
                    .callback(new ShortVideoPlayerListener())
                    .build();
            watchPlayback.setWebinarInfo(
                    webinarInfo
            );
            watchPlayback.setScaleType(1);
            watchPlayback.setSpeed(VideoTaskManager.getInstance().getSpeedFloat());
        }

    }

    /**
     * Copies the player position into the seek bar, which also fires onProgressChanged. In trial
     * mode, reaching 60000 ms pauses the player and shows the trial layout.
     */
    @Override
    public void updateProgress() {
        if (watchPlayback != null && watchPlayback.isPlaying()) {
            int position = (int) watchPlayback.getCurrentPosition();
            mbind.seekBar.setProgress(position);
            if (isTrySee && position >= trySeeTime) {
                isTrySeeWait = true;
                showTrySeeUi();
            }
        }
    }

    /**
     * Requires a non-null player; both callers check for it first.
     */
    private void showTrySeeUi() {
        watchPlayback.onPause();
        mbind.trySeeLayout.setVisibility(View.VISIBLE);
    }


    /**
     * The time label always follows the bar, but progress and the finish check update only while
     * playing, so drags before START are ignored.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        mbind.tvCurrentTime.setText(DateFormatter.formatDuration(progress));
        if (isPlayNow) {
            this.progress = progress;
            judgeHasFinish();
        }
    }

    /**
     * Latches once the position is within 1000 ms of the duration. For example, duration 30000 and
     * progress 29200 gives |800| <= 1000, so the video counts as finished.
     */
    private void judgeHasFinish() {
        if (!hasFinishWatch && videoDuration != 0 && Math.abs(videoDuration - progress) <= 1000) {
            hasFinishWatch = true;
        }
    }

    /**
     * While dragging, the actions and collection bar are hidden and the seek time overlay is
     * shown.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        mbind.seekBar.setSelected(true);
        mbind.actionLayout.setVisibility(View.GONE);
        mbind.collectionLayout.setVisibility(View.GONE);
        mbind.seekTimeLayout.setVisibility(View.VISIBLE);
    }


    /**
     * Restores the overlays, with the same share rule as initView, and deselects the bar after
     * 2000 ms. In trial mode, a drop at or past the cap is clamped: 75000 pauses, shows the trial
     * layout and seeks to 60000. Any other drop seeks and resumes.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        int progress = seekBar.getProgress();
        mbind.seekTimeLayout.setVisibility(View.GONE);
        if (shortVideoBean.getAccess_deny() == 0) {
            mbind.actionLayout.setVisibility(View.VISIBLE);
            if ((isROLE_TG || isROLE_TGA) && !StringUtils.isEmpty(topicCircleShareListBean) && topicCircleShareListBean.getData().size() > 0) {
                mbind.ivShare.setVisibility(View.VISIBLE);
            } else {
                mbind.ivShare.setVisibility(View.GONE);
            }
        }
        mbind.collectionLayout.setVisibility(View.VISIBLE);
        AppContextHolder.getMainHandler().postDelayed(new Runnable() {
            /**
             * Starts executing the active part of the class' code. This method is
             * called when a thread is started that has been created with a class which
             * implements {@code Runnable}.
             */
            @Override
            public void run() {
                mbind.seekBar.setSelected(false);
            }
        }, 2000);
        if (watchPlayback == null) {
            return;
        }
        if (isTrySee) {
            if (progress >= trySeeTime) {
                isTrySeeWait = true;
                showTrySeeUi();
                watchPlayback.seekTo(trySeeTime);
                mbind.seekBar.setProgress(trySeeTime);
            } else {

                mbind.ivPlay.setVisibility(View.GONE);
                watchPlayback.seekTo(progress);
                watchPlayback.onResume();

            }
        } else {

            mbind.ivPlay.setVisibility(View.GONE);
            watchPlayback.seekTo(progress);
            watchPlayback.onResume();
        }
    }


    /**
     * Translates player states, events and errors into UI changes and task-queue steps for this
     * page.
     */
    class ShortVideoPlayerListener implements VHPlayerListener {
        @Override
        public void onStateChanged(Constants.State state) {
            LogUtils.infoWithTag(TAG, title + state.name());
            switch (state) {
                case NONE:
                    LogUtils.infoWithTag(TAG, title + "视频初始化出错");
                    ToastUtils.showToast("视频初始化出错，请退出当前页面重试");
                    break;
                case BUFFER:
                    if (animationDrawable != null) {
                        mbind.ivLoading.setVisibility(View.VISIBLE);
                        animationDrawable.start();
                    }
                    break;
                case START:
                    if (shortVideoActivity != null) {
                        shortVideoActivity.showGuide();
                    }
                    if (isErrorNet) {
                        isErrorNet = false;
                        showErrorNetView(false);
                    }
                    mbind.seekBar.setVisibility(View.VISIBLE);
                    mbind.seekBar.setMax((int) watchPlayback.getDuration());   //最大值
                    videoDuration = watchPlayback.getDuration();
                    isPlayNow = true;
                    mbind.tvDuration.setText(DateFormatter.formatDuration(watchPlayback.getDuration()));
                    mbind.ivLoading.setVisibility(View.GONE);
                    mbind.ivPlay.setVisibility(View.GONE);
                    if (animationDrawable != null) {
                        animationDrawable.stop();

                    }
                    shortVideoActivity.stopLoading();
                    if (firstInit) {
                        firstInit = false;
                        if (isVisible) {
                            jumpProgress();
                        }

                    }
                    if (!isVisible) {
                        Log.i(TAG, shortVideoBean.getTitle() + "已经初始化过视频了，暂停播放");
                        watchPlayback.onPause();
                    }
                    break;
                // STOP and END stop the Timer from counting seconds.
                case STOP:
                case END:
                    isPlayNow = false;
                    break;
                default:
                    break;
            }
        }

        /**
         * Event -256 waits 1000 ms, lets the manager handle its next task and then starts this
         * player; 20202 only shows a failure toast.
         */
        @Override
        public void onEvent(int code, String msg) {
            switch (code) {
                case -256:
                    AppContextHolder.getMainHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            LogUtils.infoWithTag(TAG, title + "eventinitSuccess");
                            LogUtils.infoWithTag(TAG, title + "处理完成准备处理下一个视频");
                            VideoTaskManager.getInstance().dealNextTask();
                            if (watchPlayback != null) {
                                watchPlayback.start();
                            }
                        }
                    }, 1000);
                    break;
                case 20202:
                    LogUtils.errorWithTag(TAG, "20202msg" + msg);
                    ToastUtils.showCenterToast("视频初始化失败，请退出当前页重试");
                    break;
            }


        }


        /**
         * Code -3 sets the network-error state and view; -1 dismisses LoadingDialog. Every error
         * message is also shown as a toast and logged.
         */
        @Override
        public void onError(int i, int errInnerCode, String msg) {
            switch (i) {
                case -3:    // 断网
                    isErrorNet = true;
                    showErrorNetView(true);
                    break;
                case -1:     // 连接失败
                    LogUtils.errorWithTag("微吼直播", "ERROR_CONNECT  " + msg);
                    LoadingDialog.dismiss();

                    break;
            }

            ToastUtils.showToast(msg);
            LogUtils.errorWithTag(TAG, i + "innerErrorCode" + errInnerCode + "msg" + msg);
        }
    }

    /**
     * Called from player callbacks, so it checks isAdded first; getResources throws when the
     * fragment is not attached.
     */
    private void showErrorNetView(boolean isShow) {
        if (isAdded()) {
            if (isShow) {
                ToastUtils.showToast(getResources().getString(R.string.str_net_error));
                mbind.errorNetLayout.setVisibility(View.VISIBLE);
            } else {
                mbind.errorNetLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Removes this page from the manager before releasing the player, then cancels the Timer,
     * which also stops the counting task.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtils.errorWithTag(TAG, title + "ondestroyview");
        VideoTaskManager.getInstance().removeTask(this);
        if (watchPlayback != null) {
            watchPlayback.onPause();
            watchPlayback.releasePlayer();
            watchPlayback.destroy();
            watchPlayback = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

    }

    public ShortVideoBean getCurrentData() {
        return shortVideoBean;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_short_video_layout;
    }

    /**
     * No lazy loading; all setup happens in initView.
     */
    @Override
    public void lazyload() {

    }

    /**
     * True only in collections mode and only for the video whose id was saved when the collection
     * was opened.
     */
    private boolean isCollectionTargetVideo() {
        if (ShortVideoActivity.content_Id == null) {
            return false;
        }
        return shortVideoActivity.currentState.status == ShortVideoActivity.ListType.collections && ShortVideoActivity.content_Id.equals(shortVideoBean.getContent_id());
    }

    private boolean isCollection() {
        return shortVideoActivity.currentState.status == ShortVideoActivity.ListType.collections;
    }

    /**
     * Must run before onPause. It marks the page as leaving and saves the current position for a
     * collection target, so the previous page's matching fragment can seek there.
     */
    public void clickBack() {
        isDestroy = true;
        if (isCollectionTargetVideo()) {
            if (watchPlayback != null) {
                ShortVideoActivity.progress = (int) watchPlayback.getCurrentPosition();
            }
        }
    }

    /**
     * Reports the watched position in seconds, which is the full duration after END and the
     * current position otherwise. It counts the video as played back when finished or past 80%:
     * progress 25000 of 30000 gives 0.83. Only the reported seconds are subtracted from playTime,
     * so ticks that arrive during the report are kept. progress and isPlayNow are then reset until
     * the next START.
     */
    public void sendVideoEvent() {

        if (watchPlayback != null) {
            if (watchPlayback.getPlayerState() == Constants.State.END) {
                videoPlannedSpeed = videoDuration;
            } else {
                videoPlannedSpeed = watchPlayback.getCurrentPosition();
            }
        }
        ShortVideoActivity.recentViewBean = shortVideoBean;
        isPlayBack = hasFinishWatch || videoDuration != 0 && ((float) progress / (float) videoDuration) > 0.8;
        int reportedPlayTime;
        synchronized (this) {
            reportedPlayTime = playTime;
        }
        videoEvent.trackProgram(videoPlannedSpeed / 1000, videoDuration / 1000, (long) reportedPlayTime, isPlayBack, shortVideoBean.getCategory_name(), shortVideoBean.getTitle(),
                shortVideoBean.getOwner_name(), shortVideoBean.getAdd_time(), shortVideoBean.getContent_id());
        videoEvent.trackVoteAndReply(shortVideoBean.getVote_cnt(), shortVideoBean.getReply_cnt());
        BaseTracker.refreshContentId();
        synchronized (this) {
            playTime -= reportedPlayTime;
        }
        progress = 0;
        isPlayNow = false;

    }
}
