/*
 * Plays one course video through the Vhall WatchPlayback player, with a three-tab pager and a
 * comment keyboard below it, and handles trial limits, rotation, a tall portrait window,
 * picture-in-picture remote buttons, playback speed, an auto-advance countdown, saved positions
 * and analytics. Details arrive from the intent, from GeneralDetailsController through
 * onGeneralDetailsResut, or from the ArticleDetailViewModel observer when another video is loaded.
 * Each path checks the access flag and demo flag before calling initVhvideo, which loads webinar
 * info, builds the player through getWatchPlayback and seeks to any saved position.
 * VhPlayerListener state callbacks then drive the seek bars, play icon, loading spinner and
 * next-video panel. initData must run first because it creates the counter, the view models and
 * the timers that later code reads.
 */
package com.telrerel.yxg.view.activities.teacher;

import android.app.Dialog;
import android.app.PendingIntent;
import android.app.PictureInPictureParams;
import android.app.RemoteAction;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.gyf.immersionbar.ImmersionBar;
import com.telrerel.lib_common.bus.LiveBus;
import com.telrerel.lib_common.config.AppContextHolder;
import com.telrerel.lib_common.ui.loading.LoadingDialog;
import com.telrerel.lib_common.util.android.DensityUtils;
import com.telrerel.lib_common.util.android.KeyboardUtils;
import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_network.util.GsonUtil;
import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.lib_common.util.screen.ScreenUtils;
import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.lib_common.util.strings.DateFormatter;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.lib_common.util.strings.StringUtils2;
import com.telrerel.lib_common.view.activity.BaseActivity;
import com.telrerel.yxg.callback.CommentViewCallback;
import com.telrerel.yxg.callback.GeneralDetailsCallback;
import com.telrerel.yxg.databinding.VideoPlayerBaseBinding;
import com.telrerel.yxg.db.video.VideoDigest;
import com.telrerel.yxg.db.video.VideoManager;
import com.telrerel.yxg.db.video.ViedeoShowTypeManager;
import com.telrerel.yxg.module.bean.GeneralDetailsBean;
import com.telrerel.yxg.module.bean.ParamBean;
import com.telrerel.yxg.module.bean.TopicCircleShareBean;
import com.telrerel.yxg.module.bean.VideoContentBean;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.tracking.BaseTracker;
import com.telrerel.yxg.tracking.CourseLiveTracker;
import com.telrerel.yxg.tracking.ViewClickTracker;
import com.telrerel.yxg.user.UserConfig;
import com.telrerel.yxg.utils.EmailUtil;
import com.telrerel.yxg.utils.LocalRecordsUtils;
import com.telrerel.yxg.utils.MessageDialogManager;
import com.telrerel.yxg.utils.PipPermissionsUtils;
import com.telrerel.yxg.utils.UrlUtils;
import com.telrerel.yxg.utils.share.ShareUtil;
import com.telrerel.yxg.view.activities.topiccircle.PrivateWorkChatActivity;
import com.telrerel.yxg.view.adapter.video.LearnCoursePagerAdapter;
import com.telrerel.yxg.view.adapter.video.VideoTabNavigatorAdapter;
import com.telrerel.yxg.view.fragment.video.CourseCommentFragment;
import com.telrerel.yxg.view.fragment.video.CourseVideoListFragment;
import com.telrerel.yxg.view.settings.ParamCache;
import com.telrerel.yxg.view.widget.keyboard.CommentKeyboardView;
import com.telrerel.yxg.course.ArticleDetailViewModel;
import com.telrerel.yxg.course.EmptyViewModel;
import com.telrerel.yxg.course.GeneralDetailsController;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen;
import com.sensorsdata.analytics.android.sdk.SensorsDataTrackViewOnClick;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.listener.SAEventListener;
import com.vhall.business.VhallSDK;
import com.vhall.business.WatchPlayback;
import com.vhall.business.data.WebinarInfo;
import com.vhall.business.data.source.WebinarInfoDataSource;
import com.vhall.player.Constants;
import com.vhall.player.VHPlayerListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicInteger;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the seek bar listener so that drags on seekVideo reach onProgressChanged and the
 * touch callbacks. Implements CommentViewCallback and GeneralDetailsCallback so that the comment
 * fragment and the details controller can call back into this screen.
 */
@SensorsDataIgnoreTrackAppViewScreen
public class TeacherVideoActivity extends BaseActivity<VideoPlayerBaseBinding>
        implements SeekBar.OnSeekBarChangeListener, CommentViewCallback, GeneralDetailsCallback {

    /**
     * The receiver registered in onPictureInPictureModeChanged filters on this action, and every
     * PendingIntent built in updatePictureInPictureActions uses it. If the two sides disagreed,
     * taps on the picture-in-picture buttons would never arrive.
     */
    private static final String ACTION_MEDIA_CONTROL = "media_control"; // 广播action
    private static final String EXTRA_CONTROL_TYPE = "control_type"; // 广播传值key
    /**
     * These four values travel as the int extra under EXTRA_CONTROL_TYPE. The PLAY and PAUSE
     * values also serve as request codes for the middle button; the side buttons use fixed codes 4
     * and 3.
     */
    private static final int CONTROL_TYPE_PLAY = 1; // 播放
    private static final int CONTROL_TYPE_PAUSE = 2; // 暂停
    private static final int CONTROL_TYPE_LAST = 3; // 上一首（后退15s）
    private static final int CONTROL_TYPE_NEXT = 4; // 下一首（向前15s）
    /**
     * The following keys name the intent extras written by startActivitys and read back in
     * initData.
     */
    public static final String CATEGORY_KEY = "category_Key";//频道
    public static final String FEED_ID = "feed_id";//栏目ID
    public static final String DETAIL_ID = "detail_id";//详情ID
    public static final String VOD_DETAILS = "vodDetails";//视频详情
    public static final String ACCESS_DEY = "access_deny";//0:有权限 1：非会员
    /**
     * onDestroy posts an empty string on this LiveBus channel so that listeners can react when the
     * player screen closes.
     */
    public static final String NEW_STUDY_EVENT = "new_study_event";
    /**
     * The details observer posts the newly loaded GeneralDetailsBean on this LiveBus channel after
     * switching videos.
     */
    public static String UPDATEITEM = "update_item_select";
    public static String course_title = "";
    /**
     * Holds three tab titles; only the size is used here. Code elsewhere casts adapter item 1 to
     * CourseVideoListFragment and item 2 to CourseCommentFragment, so the tab order must stay
     * fixed.
     */
    protected List<String> tabList = Arrays.asList("", "", "");
    private String categoryKey;
    private String feedId;
    /**
     * Filled from the intent extra and later from detailsBean.getAccess_deny(). Comparisons with
     * == 1 unbox it, so it has to be set before updateKeyBoard or onGeneralDetailsResut reads it.
     */
    public Integer access_deny;//0:有权限 1：非会员
    public String detailId;
    /**
     * The details currently shown. Replaced on each load, and read by nearly every handler,
     * including the analytics and save paths.
     */
    public GeneralDetailsBean detailsBean; //视频详情
    private GeneralDetailsController watchgeneralDetailsModel; //视频详情
    private ArticleDetailViewModel generalDetailsModel;
    /**
     * The bean passed in through the VOD_DETAILS extra. initData copies it into detailsBean so
     * that no network request is needed.
     */
    public GeneralDetailsBean generalDetailsBean;//传入的视频详情
    private LearnCoursePagerAdapter learnCoursePagerAdapter;
    //video
    public boolean hasTryFlag = false;
    /**
     * Shared watch parameters taken from ParamCache. initVhvideo writes the current vod id into
     * watchId and stores the object back before initWatch reads param.key.
     */
    private ParamBean param;
    /**
     * Null until initVhvideo's callback builds it through getWatchPlayback. Code that releases the
     * player sets this back to null, so every use is guarded or goes through getWatchPlayback.
     */
    private WatchPlayback watchPlayback;
    /**
     * Runs the countTime task once per second for the whole life of the activity; onDestroy
     * cancels it.
     */
    private Timer timer;
    /**
     * Ticks every 150 ms after playback starts and posts message 0 so that the seek bars follow
     * the player position.
     */
    private Timer positionTimer;
    private boolean rePlay; //手动重播控制标记
    /**
     * Formatted total length, computed when the player reports START and shown in tvTimeMax.
     */
    private String playerDurationTimeStr = "";//视频总时长
    private CommonNavigator commonNavigator;
    private String customNickname;
    private boolean isHonVer = false;
    private AnimationDrawable animationDrawable;
    /**
     * Counts the seconds during which isPlayNow was true. sendVideoEvent reports it as watch time
     * and resets it to 0; onError also clears it.
     */
    private AtomicInteger atomicInteger;
    /**
     * Analytics helper that receives the course watch record in sendVideoEvent.
     */
    private CourseLiveTracker videoEvent;
    /**
     * Holds 300001 ms. The second trial branch in onProgressChanged runs only when this value is
     * below 300000.
     */
    private int duration_all = 5 * 60 * 1000 + 1; //试看
    /**
     * Set to the current time when webinar info loads. addStayTime adds nothing while it is still
     * 0, so stay time is counted only after a video has loaded.
     */
    public long addTs = 0;
    /**
     * Start of the current play span in ms, or 0 when paused. onResume and the resume branches set
     * it; pause paths add the span to stayTime and clear it.
     */
    private long startTime = 0L;
    /**
     * Sum of play spans in ms. Reset to 0 for each newly loaded video.
     */
    public long stayTime = 0; //停留时长
    /**
     * Shared int in ms. START and onStopTrackingTouch store the player duration here, and the
     * position handler stores the current position here.
     */
    private int duration;
    /**
     * True while the top bar and progress bar are visible. onClickCoursePlayer flips it, and the
     * auto-hide runnable clears it.
     */
    private boolean btnShow;
    /**
     * Passed as isPause on the next play tap: true means the tap should pause. It is reset to
     * !isPause at the end of pressPlayButton, set true on START and END, and set false after a
     * drag to the very end.
     */
    private boolean isPlay;
    /**
     * True after changeLandScape has requested landscape. Back, full-screen and PiP clicks all
     * check it and rotate back first.
     */
    private boolean isLANDSCAPE;//横竖屏
    /**
     * True while the portrait player is stretched into the tall window and the pager is hidden.
     */
    private boolean isVerticalScreen;//全屏窗口
    /**
     * Set just before finish. Later START or play-start events from the player are then ignored
     * and do not restart playback.
     */
    private boolean isBack = false;//返回时停止播放
    /**
     * Timer task that advances atomicInteger once per second while isPlayNow is true. It runs on
     * the Timer thread, which is why isPlayNow is volatile.
     */
    private TimerTask countTime;
    /**
     * Size of one picture-in-picture back or forward step: 15000 ms.
     */
    private int duration_15 = 15 * 1000;
    /**
     * Height in px of the tall portrait window, measured in changeVerticalScreen.
     * restoreFullScreenUI reuses it after picture-in-picture.
     */
    private int verticalScreenHeight;
    private boolean is_back_off_nom = false;//后退15是否灰色
    private boolean isfastForwatrd = false;//快进到结尾
    private boolean isBackoffStar = false;//后退点过后再次点击自动播放暂停

    /**
     * Built lazily on the first picture-in-picture request and then reused, so each update only
     * replaces the action list.
     */
    PictureInPictureParams.Builder mPictureInPictureParamsBuilder;
    /**
     * Set true whenever updatePictureInPictureActions runs and updated by
     * onPictureInPictureModeChanged. While it is true, onPause keeps playing, and onStop and
     * onDestroy finish the activity.
     */
    private boolean isInPictureInPicture = false;
    /**
     * Created and registered on entering picture-in-picture. Unregistered and cleared when the
     * mode ends.
     */
    private BroadcastReceiver mReceiver;
    private boolean isAndroidQNeedRestore = false; //android10退到后台再回到应用，要重新设置全屏界面（退入到画中画模式，退出时需要重新刷新界面）

    /**
     * Set when the user drags to the exact end. The next pressPlayButton call uses it to keep the
     * video paused at the end instead of restarting it.
     */
    private boolean is_tuch_end = false;
    private int ACTION_MEDIA_TYPE_PLAY = 0;//画中画控制状态：2后退到起点，3快进到结尾，0无

    /**
     * Set by player error -3, which shows the network panel. The next START clears it and hides
     * the panel.
     */
    private boolean isErrorNet = false;//网络不可用
    /**
     * Message codes for myHandler. Code 0 is the 150 ms position tick, START resumes after a seek,
     * and CHANGESCREEN toggles the tall portrait window.
     */
    private final int START = 1;
    private final int CHANGESCREEN = 2;
    /**
     * Set by the trial button. The next load then seeks to 0 instead of the saved position, and
     * the flag is cleared.
     */
    private boolean isRePlay = false; //是否重头开始播放
    private boolean getPlayisPlay = true;
    /**
     * Latches true once progress comes within 1000 ms of the end. Cleared when another video is
     * loaded. sendVideoEvent reports it as a replay.
     */
    private boolean hasFinishWatch = false; //视频是否被看完
    /**
     * Written on the main thread by the player callbacks and read by countTime on the Timer
     * thread; volatile makes the new value visible there.
     */
    private volatile boolean isPlayNow = false; //视频是否在播放
    /**
     * Last seek bar value in ms, written from onProgressChanged. Read for the 80 percent replay
     * test and the finish test, and reset to 0 after each report.
     */
    private volatile int progress; //视频进度条
    /**
     * Total length in ms, recorded on START. Used as the divisor in sendVideoEvent and as the
     * target in judgeHasFinish.
     */
    private long videoDuration; //视频时长
    private boolean isIDLE = true; //缓冲时是否显示加载动画
    /**
     * Position in ms reported to analytics. It equals videoDuration when the player has ended;
     * otherwise it is the current position.
     */
    private long videoPlannedSpeed = 0; //播放进度
    private boolean isPlayBack = false; //是否为回看
    private boolean nextVideoUIShow = false; //下一个视频UI显示
    /**
     * Next entry from the video list tab. Filled when a video ends. The cancel, start and
     * countdown paths read it.
     */
    private VideoContentBean nextData; //下一个视频
    private int webinar_show_type = 0;//0竖屏1横屏



    /**
     * Passes the details bean along with the keys, so initData can start the player at once
     * without a details request.
     */
    public static void startActivitys(Context mContext, String categoryKey, String feedKey, String detailKey, int access_deny, GeneralDetailsBean bean) {
        Intent intent = new Intent(mContext, TeacherVideoActivity.class);
        intent.putExtra(CATEGORY_KEY, categoryKey);
        intent.putExtra(FEED_ID, feedKey);
        intent.putExtra(DETAIL_ID, detailKey);
        intent.putExtra(ACCESS_DEY, access_deny);
        intent.putExtra(VOD_DETAILS, bean);
        mContext.startActivity(intent);
    }

    /**
     * Starts the screen without a details bean, so initData asks GeneralDetailsController for the
     * details and the screen is built in onGeneralDetailsResut.
     */
    public static void startActivitys(Context mContext, String categoryKey, String feedKey, String detailKey, int access_deny) {
        Intent intent = new Intent(mContext, TeacherVideoActivity.class);
        intent.putExtra(CATEGORY_KEY, categoryKey);
        intent.putExtra(FEED_ID, feedKey);
        intent.putExtra(DETAIL_ID, detailKey);
        intent.putExtra(ACCESS_DEY, access_deny);
        mContext.startActivity(intent);
    }


    /**
     * Registered once in SCEventListener and removed in onDestroy, so the analytics SDK does not
     * keep a reference to a destroyed activity.
     */
    private SAEventListener mSAEventListener;

    /**
     * Adds FLAG_KEEP_SCREEN_ON to the window before returning the layout, so the screen stays
     * awake for as long as this activity is shown.
     */
    @Override
    protected int getLayoutId() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        return R.layout.activity_teacher_video;
    }

    @Override
    protected void initStatusBar() {
        // Paints the status bar black. keyboardEnable(true) asks ImmersionBar to adjust the layout
        // when the soft keyboard opens under the bottom comment input.
        ImmersionBar.with(this)
                .statusBarColor(R.color.black)
                .keyboardEnable(true)
                .init();
    }


    /**
     * Order of setup: reserve status bar space, read the extras and start loading, register the
     * analytics listener, then wire the keyboard actions.
     */
    @Override
    protected void initView(VideoPlayerBaseBinding bind) {
        addBottomPadding(true);
        initData();
        SCEventListener();
        initKeyBoard();
    }

    /**
     * Wires the bottom comment bar to the comment tab. Like, collect and submit are forwarded to
     * the fragment only once the pager exists; before the details arrive, getCourseFragment has no
     * adapter and each handler does nothing.
     */
    private void initKeyBoard() {

        // Reply mode is set only for a signed-in user with a non-empty role code. Otherwise the
        // keyboard view keeps its own default.
        if (UserConfig.getInstance().getUser() != null && !StringUtils2.isEmpty(UserConfig.getInstance().getUser().getRoleCode())) {
            mbind.keyboardView.setReplyMode(UserConfig.getInstance().isLoginFlag());
        }
        mbind.keyboardView.setLineView(8);
        mbind.keyboardView.setListener(new CommentKeyboardView.CommentActionListener() {
            @Override
            public void onZanClick(View v) {
                // Like and collect need the content of detailsBean, so they are ignored until
                // details have loaded.
                if (detailsBean == null) {
                    return;
                }
                if (!CollectionUtils.isEmpty(getCourseFragment())) {
                    getCourseFragment().praiseOrCancel(detailsBean, v);
                }
            }

            @Override
            public void onCollectionClick(View v) {
                if (detailsBean == null) {
                    return;
                }
                if (!CollectionUtils.isEmpty(getCourseFragment())) {
                    getCourseFragment().collectionOrCancel(detailsBean, v);
                }
            }

            @Override
            public void onCommentSubmit(boolean isAnonymous, boolean isAuthor, String content) {
                if (!CollectionUtils.isEmpty(getCourseFragment())) {
                    getCourseFragment().sendComment(isAnonymous, isAuthor, content);
                }
            }

            @Override
            public void onCallBackForArtical(View v) {
                // When the keyboard callback fires, the tall portrait window is collapsed back to
                // 210 dp so that the pager below the video becomes visible again.
                if (isVerticalScreen) {
                    changeVerticalScreen();
                }
                if (!CollectionUtils.isEmpty(getCourseFragment())) {
                    getCourseFragment().setReplyCommentBean(null);
                }
            }
        });
    }

    /**
     * Returns tab 2 cast to CourseCommentFragment, or null when the pager has not been built yet.
     * Callers check the result before using it.
     */
    private CourseCommentFragment getCourseFragment() {
        if (learnCoursePagerAdapter != null && null != learnCoursePagerAdapter.getItem(2)) {
            return ((CourseCommentFragment) (learnCoursePagerAdapter.getItem(2)));
        }
        return null;
    }

    /**
     * Pushes the current details into the keyboard bar: hidden for non-members (access_deny 1),
     * otherwise shown with content id, like state and count, collection state and titles. An empty
     * bean leaves the bar unchanged.
     */
    private void updateKeyBoard() {
        if (CollectionUtils.isEmpty(detailsBean)) {
            return;
        }

        if (access_deny == 1) {
            //非会员不显示键盘
            mbind.keyboardView.setVisibility(View.GONE);
        } else {
            mbind.keyboardView.setVisibility(View.VISIBLE);
        }
        mbind.keyboardView.setContext(this, detailsBean.getContent_id());
        mbind.keyboardView.setLikeStatus(detailsBean.getIs_vote() == 1, detailsBean.getVote_cnt());
        mbind.keyboardView.setCollectionStatus(detailsBean.getIs_collection() == 1);
        mbind.keyboardView.setContentTitle(detailsBean.getTitle());
        mbind.keyboardView.setColumnTitle(detailsBean.getCategory_name());
    }


    private void initViewPager() {
        // Builds the pager from tabList. It must run before initIndicator, which binds the
        // indicator to the adapter, and before any getCourseFragment lookup.
        learnCoursePagerAdapter = new LearnCoursePagerAdapter(getSupportFragmentManager(), tabList);
        mbind.courseViewpager.setAdapter(learnCoursePagerAdapter);
        //缓存界面数量
        mbind.courseViewpager.setOffscreenPageLimit(tabList.size() - 1);
        mbind.courseViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Builds the tab strip from tabList. Needs a non-null detailsBean, because the adapter
     * receives its title. Also needs initViewPager to have run first.
     */
    private void initIndicator() {
        //绑定指示器

        commonNavigator = new CommonNavigator(this);
        //自适应展示，每个都一样大小，加占位符，宽度可伸缩
        commonNavigator.setAdjustMode(true);
        VideoTabNavigatorAdapter adapter = new VideoTabNavigatorAdapter(tabList, mbind.courseViewpager, detailsBean.getTitle());

        commonNavigator.setAdapter(adapter);
        mbind.courseIndicator.setNavigator(commonNavigator);

        // Starts on tab 2, the comment fragment. The indicator is told about the selection before
        // ViewPagerHelper.bind links the two views, so both start on the same page.
        mbind.courseViewpager.setCurrentItem(2);
        mbind.courseIndicator.onPageSelected(2);

        ViewPagerHelper.bind(mbind.courseIndicator, mbind.courseViewpager);

        // Tapping any tab while the tall portrait window is open collapses it, so the chosen tab's
        // content can be seen.
        adapter.setListener(index -> {
            if (isVerticalScreen) {
                changeVerticalScreen();
            }
        });
    }

    /**
     * Called by GeneralDetailsController after the load started in initData. A null argument keeps
     * the current bean, and the method does nothing if there is still none. The access checks
     * repeat those in initData.
     */
    @Override
    public void onGeneralDetailsResut(GeneralDetailsBean generalDetailsBean) {
        if (generalDetailsBean != null) {
            this.detailsBean = generalDetailsBean;
        }
        if (detailsBean == null) {
            return;
        }
        // getAccess_deny() is boxed into the field, so the later == 1 checks and updateKeyBoard
        // see the value from the server rather than the intent extra.
        access_deny = Integer.valueOf(detailsBean.getAccess_deny());
        if (access_deny == 1) {
            //1:非会员
            if (this.detailsBean.getExist_demo_url() == 1) {
                mbind.teacherVideoNoPer.setVisibility(View.GONE);
                mbind.teacherVideoProbar.setVisibility(View.VISIBLE);
                mbind.teacherVideoLoading.setVisibility(View.VISIBLE);
                mbind.llCourse.setVisibility(View.GONE);
                // A non-member may watch the demo only when the vendor is video_vhall. The vendor
                // string must be non-null, because equals is called on it.
                if (this.detailsBean.getJump_params() != null && this.detailsBean.getJump_params().getSdk_video_vendor().equals("video_vhall")) {
                    hasTryFlag = true;
                    initVhvideo();
                } else {
                    LoadingDialog.dismiss();
                    ToastUtils.show("此视频暂无权限查看");
                    // This early return skips building the pager, indicator and keyboard. A
                    // non-member without a playable demo therefore gets only the toast and an
                    // empty lower area.
                    return;
                }
            } else {
                // No demo at all: show the no-permission panel with the customer button, hide
                // player chrome, and close the loading dialog that initData opened.
                mbind.teacherVideoNoPer.setVisibility(View.VISIBLE);
                mbind.teacherVideoRelative.setVisibility(View.GONE);
                mbind.teacherVideoNewPlay.setVisibility(View.GONE);
                mbind.teacherVideoCustomer.setVisibility(View.VISIBLE);

                mbind.programRefresh.setVisibility(View.GONE);
                mbind.teacherVideoProbar.setVisibility(View.GONE);
                mbind.teacherVideoLoading.setVisibility(View.GONE);
                mbind.llCourse.setVisibility(View.VISIBLE);
                if (!StringUtils2.isEmpty(detailsBean.getTitle())) {
                    mbind.noPermissionTitle.setText(detailsBean.getTitle());
                }
                LoadingDialog.dismiss();
            }

        } else {
            //0:会员
            mbind.teacherVideoNoPer.setVisibility(View.GONE);
            mbind.teacherVideoProbar.setVisibility(View.VISIBLE);
            mbind.teacherVideoLoading.setVisibility(View.VISIBLE);
            mbind.llCourse.setVisibility(View.VISIBLE);
            // Members play the full video, so the trial cutoff in onProgressChanged is turned off.
            hasTryFlag = false;
            initVhvideo();
        }
        // Runs for every branch except the early return. Pager and indicator are built once here;
        // later video switches go through the observer, which does not rebuild them.
        initViewPager();
        initIndicator();
        updateKeyBoard();
        initVideoShowType();
    }

    /**
     * Reads the extras and chooses a start path. With a bean in the intent, the screen is built at
     * once; without one, details are requested and onGeneralDetailsResut builds it. Either way it
     * then attaches the details observer, the seek bar touch handling and the per-second watch
     * counter.
     */
    private void initData() {
        // The loading dialog stays up until webinar info loads, initWatch fails, the player
        // reports an event, or a no-permission path dismisses it.
        LoadingDialog.show(this);
        // Clears the page source kept by BaseTracker, so later events from this screen do not
        // carry a value left by another page.
        BaseTracker.pageSource = "";
        videoEvent = new CourseLiveTracker();
        atomicInteger = new AtomicInteger(0);
        categoryKey = getIntent().getStringExtra(CATEGORY_KEY);//频道
        feedId = getIntent().getStringExtra(FEED_ID);
        detailId = getIntent().getStringExtra(DETAIL_ID);
        access_deny = getIntent().getIntExtra(ACCESS_DEY, 0);
        // Takes the loading spinner animation from the background of ivLoad. The BUFFER and START
        // states start and stop it.
        animationDrawable = (AnimationDrawable) mbind.ivLoad.getBackground();
        generalDetailsBean = (GeneralDetailsBean) getIntent().getSerializableExtra(VOD_DETAILS);
        watchgeneralDetailsModel = new GeneralDetailsController(this);
        generalDetailsModel = new ViewModelProvider(this).get(ArticleDetailViewModel.class);
        historyVideoModel = new ViewModelProvider(this).get(EmptyViewModel.class);

        if (generalDetailsBean != null && !StringUtils.isEmpty(generalDetailsBean)) {
            detailsBean = generalDetailsBean;
        }
        // No bean came with the intent, so the screen waits for onGeneralDetailsResut.
        if (detailsBean == null) {
            //没有传入详情时请求详情
            watchgeneralDetailsModel.loadGeneralDetails(UserConfig.getInstance().getXueGuanCode(), categoryKey, feedId, detailId);
        } else {
            // Same decision as onGeneralDetailsResut, but applied to the bean passed in through
            // the intent.
            access_deny = Integer.valueOf(detailsBean.getAccess_deny());
            if (access_deny == 1) {
                //非会员
                if (detailsBean.getExist_demo_url() == 1) {
                    mbind.teacherVideoNoPer.setVisibility(View.GONE);
                    mbind.teacherVideoProbar.setVisibility(View.VISIBLE);
                    mbind.teacherVideoLoading.setVisibility(View.VISIBLE);
                    mbind.llCourse.setVisibility(View.GONE);
                    if (detailsBean.getJump_params() != null && this.detailsBean.getJump_params().getSdk_video_vendor().equals("video_vhall")) {
                        hasTryFlag = true;
                        initVhvideo();
                    } else {
                        LoadingDialog.dismiss();
                        ToastUtils.show("此视频暂无权限查看");
                        // Like the callback path, a non-vhall demo returns before the pager and
                        // the observer below are set up.
                        return;
                    }
                } else {
                    mbind.teacherVideoNoPer.setVisibility(View.VISIBLE);
                    mbind.teacherVideoRelative.setVisibility(View.GONE);
                    mbind.teacherVideoNewPlay.setVisibility(View.GONE);
                    mbind.programRefresh.setVisibility(View.GONE);
                    mbind.teacherVideoProbar.setVisibility(View.GONE);
                    mbind.teacherVideoLoading.setVisibility(View.GONE);
                    mbind.llCourse.setVisibility(View.VISIBLE);
                    if (!StringUtils2.isEmpty(detailsBean.getTitle())) {
                        mbind.noPermissionTitle.setText(detailsBean.getTitle());
                    }
                    LoadingDialog.dismiss();
                }

            } else {
                //会员
                mbind.teacherVideoNoPer.setVisibility(View.GONE);
                mbind.teacherVideoProbar.setVisibility(View.VISIBLE);
                mbind.teacherVideoLoading.setVisibility(View.VISIBLE);
                mbind.llCourse.setVisibility(View.VISIBLE);
                hasTryFlag = false;
                initVhvideo();
            }
            initViewPager();
            initIndicator();
            updateKeyBoard();
            initVideoShowType();
        }

        // Fires when getGeneralDetails loads another video, for example from the next-video panel.
        // The old player is released before the access checks, so initVhvideo always starts with a
        // fresh player.
        generalDetailsModel.articleDetail.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                handleGeneralDetails((GeneralDetailsBean) o);
            }

            public void handleGeneralDetails(GeneralDetailsBean detailsBean) {
                // Ignores an empty result, so a failed load leaves the current video playing.
                if (CollectionUtils.isEmpty(detailsBean)) {
                    return;
                }
                TeacherVideoActivity.this.detailsBean = detailsBean;
                // Clears the finish latch so that the new video's analytics start unmarked.
                hasFinishWatch = false;
                //销毁旧播放器
                if (watchPlayback != null) {
                    // Stops and releases the old player, then nulls the field so that
                    // getWatchPlayback builds a new one for the next webinar.
                    watchPlayback.stop();
                    watchPlayback.releasePlayer();
                    watchPlayback = null;
                }

                if (TeacherVideoActivity.this.detailsBean.getAccess_deny() == 1) {
                    //非会员
                    if (TeacherVideoActivity.this.detailsBean.getExist_demo_url() == 1) {
                        hasTryFlag = true;
                        mbind.teacherVideoNoPer.setVisibility(View.GONE);
                        mbind.teacherVideoRelative.setVisibility(View.VISIBLE);
                        // The video surface stays hidden until initVhvideo's callback makes it
                        // visible for the new webinar.
                        mbind.teacherVideoView.setVisibility(View.GONE);
                        mbind.teacherVideoLoading.setVisibility(View.VISIBLE);
                        mbind.teacherVideoProbar.setVisibility(View.GONE);
                        mbind.llCourse.setVisibility(View.GONE);
                        initVhvideo();
                    } else {
                        mbind.teacherVideoNoPer.setVisibility(View.VISIBLE);
                        mbind.teacherVideoRelative.setVisibility(View.GONE);
                        mbind.teacherVideoNewPlay.setVisibility(View.GONE);
                        mbind.teacherVideoCustomer.setVisibility(View.VISIBLE);
                        mbind.programRefresh.setVisibility(View.GONE);
                        mbind.teacherVideoProbar.setVisibility(View.GONE);
                        mbind.teacherVideoLoading.setVisibility(View.GONE);
                        mbind.llCourse.setVisibility(View.GONE);
                        if (!StringUtils2.isEmpty(TeacherVideoActivity.this.detailsBean.getTitle())) {
                            mbind.noPermissionTitle.setText(TeacherVideoActivity.this.detailsBean.getTitle());
                        }
                    }

                } else {
                    //会员
                    hasTryFlag = false;
                    mbind.teacherVideoNoPer.setVisibility(View.GONE);
                    mbind.teacherVideoRelative.setVisibility(View.VISIBLE);
                    mbind.teacherVideoView.setVisibility(View.GONE);
                    mbind.teacherVideoLoading.setVisibility(View.VISIBLE);
                    mbind.teacherVideoProbar.setVisibility(View.GONE);
                    mbind.llCourse.setVisibility(View.VISIBLE);
                    initVhvideo();
                }
                //通知详情更新
                LiveBus.getInstance().getChannel(UPDATEITEM).setValue(TeacherVideoActivity.this.detailsBean);
                //更新输入框
                updateKeyBoard();
                // The saved display type is applied again only while in landscape; in portrait the
                // current window is kept.
                if (isLANDSCAPE) {
                    initVideoShowType();
                }
            }
        });


        mbind.seekVideo.setOnSeekBarChangeListener(this);

        // On finger lift, posts START after 1000 ms so playback resumes after the seek made in
        // onStopTrackingTouch. Returning false lets the SeekBar still process the touch.
        mbind.seekVideo.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    myHandler.sendEmptyMessageDelayed(START, 1000);
                }
                return false;
            }
        });

        if (detailsBean != null && !StringUtils2.isEmpty(detailsBean.getTitle())) {
            setTitle(detailsBean.getTitle());
        }
        // Runs on the Timer thread once per second. Each second in which the player reports
        // playing adds one to atomicInteger, which sendVideoEvent sends as watch time.
        countTime = new TimerTask() {
            @Override
            public void run() {
                //播放中每秒计时
                if (isPlayNow) {
                    atomicInteger.incrementAndGet();
                    LogUtils.debug("", "" + atomicInteger.get());
                } else {
                    LogUtils.debug("", "" + atomicInteger.get());
                }
            }
        };

        if (timer == null) {
            timer = new Timer();
        }

        // Starts at once (delay 0) and repeats every 1000 ms until onDestroy cancels the timer.
        timer.schedule(countTime, 0, 1000);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * In picture-in-picture the activity is paused but the small window is still visible, so
     * playback and stay time continue. Otherwise the player pauses and the open play span is added
     * to stayTime.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (!isInPictureInPicture) {
            if (watchPlayback != null) {
                watchPlayback.onPause();
            }
            mbind.ivPlay.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.vod_play));
            addStayTime();
            startTime = 0;
        }
    }

    /**
     * Android 10 restores the full-screen layout here, when the activity comes back after
     * picture-in-picture, instead of in the mode-change callback. A new play span starts now.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (isAndroidQNeedRestore) {
            isAndroidQNeedRestore = false;
            restoreFullScreenUI();
        }

        if (watchPlayback != null) {
            watchPlayback.onResume();
        }

        mbind.ivPlay.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.vod_suspend));
        startTime = DateFormatter.now();

        // Asks the keyboard view to update its focus once the screen is visible again.
        if (mbind.keyboardView != null) {
            mbind.keyboardView.updateFocus();
        }
    }

    /**
     * Saves the position and pauses the player, cancels any next-video countdown, closes the
     * current stay span and sends the watch record. Closing a picture-in-picture window stops the
     * activity, and in that case it finishes.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (watchPlayback != null) {
            // saveTime reads the position before onPause, so the saved value is where playback
            // actually stopped.
            saveTime();
            watchPlayback.onPause();
        }
        stopTimerAndDismissUI();
        mbind.ivPlay.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.vod_play));
        addStayTime();
        if (detailsBean != null) {
            // sendVideoEvent returns early when no whole second was watched since the last report.
            sendVideoEvent();
        }
        startTime = 0;

        if (isInPictureInPicture){
            finish();
        }
    }

    /**
     * Destroys the player and cancels both timers and the countdown. Clearing all handler messages
     * stops delayed START, CHANGESCREEN or auto-hide messages from touching views after
     * destruction.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (watchPlayback != null) {
            watchPlayback.destroy();
        }
        stopCountDownTimer();
        if (isInPictureInPicture){
            finish();
        }
        if (timer != null) {
            timer.cancel();
        }
        if (positionTimer != null) {
            positionTimer.cancel();
        }
        LoadingDialog.dismiss();
        if (mSAEventListener != null) {
            SensorsDataAPI.sharedInstance().removeEventListener(mSAEventListener);
        }

        //清除消息队列信息
        if (!CollectionUtils.isEmpty(myHandler)) {
            myHandler.removeCallbacksAndMessages(null);
        }
        // Posts an empty string so that subscribers to NEW_STUDY_EVENT know the study screen has
        // closed.
        LiveBus.getInstance().getChannel(NEW_STUDY_EVENT).setValue("");
    }

    /**
     * Saves the position, then, for details of type play, releases the player at once. isBack
     * tells late player callbacks not to restart playback.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (detailsBean != null) {
            saveTime();
            if (detailsBean.getType().equals("play")) {
                if (watchPlayback != null) {
                    watchPlayback.stop();
                    watchPlayback.releasePlayer();
                    watchPlayback = null;
                }
            }
        }

        isBack = true;
        finish();
    }

    /**
     * The on-screen back button first leaves landscape. Only in portrait does it save the
     * position, release the player and close the screen.
     */
    public void onClickBack(View v) {
        if (isLANDSCAPE) {
            changeLandScape();
        } else {
            if (detailsBean != null) {
                saveTime();
                if (detailsBean.getType().equals("play")) {
                    if (watchPlayback != null) {
                        watchPlayback.stop();
                        watchPlayback.releasePlayer();
                        watchPlayback = null;
                    }
                }
            }
            isBack = true;
            finish();
        }
    }

    /**
     * Stores the current position for the signed-in user so that initVhvideo can resume from it.
     * It expects detailsBean and its jump params whenever a player exists. If both the user row
     * and the video row match, only the time is updated; otherwise a new row is written with time
     * and total.
     */
    public void saveTime() {
        if (watchPlayback == null || UserConfig.getInstance().getUser() == null || UserConfig.getInstance().getUser().getUserId() == null) {
            return;
        }
        // Both values are in ms. For example, at 95000 of 600000 a new row stores video_time 95000
        // and video_time_all 600000.
        long video_time = watchPlayback.getCurrentPosition();
        long video_time_all = watchPlayback.getDuration();
        //保存进度
        String video_code = detailsBean.getJump_params().getSdk_video_vodid();
        Integer tag = UserConfig.getInstance().getUser().getUserId();
        VideoDigest userDigest = VideoManager.selectVideoUser(tag);
        // The user lookup and the video lookup are separate queries. A row is updated in place
        // only if the user row belongs to this user id and the video row has the same vod code.
        if (userDigest != null && userDigest.user_id == tag.intValue()) {
            VideoDigest videoDigest = VideoManager.selectVideo(video_code);
            if (videoDigest != null && video_code.equals(videoDigest.video_code)) {
                VideoDigest digest = new VideoDigest();
                digest.user_id = (tag);
                digest.video_code = (videoDigest.video_code);
                digest.setVideo_time(video_time);
                VideoManager.updateVideo(video_time, videoDigest.video_code);
            } else {
                VideoDigest digest = new VideoDigest();
                digest.user_id = (tag);
                digest.video_code = (video_code);
                digest.video_time = (video_time);
                digest.video_time_all = (video_time_all);
                VideoManager.saveVideo(digest);
            }
        } else {
            VideoDigest digest = new VideoDigest();
            digest.user_id = (tag);
            digest.video_code = (video_code);
            digest.video_time = (video_time);
            digest.video_time_all = (video_time_all);
            VideoManager.saveVideo(digest);
        }
    }

    /**
     * Releases the current player and runs initVhvideo again, which loads the webinar and builds a
     * new player. Called when a drag ends past the reported duration.
     */
    private void rePlayVod() {
        if (watchPlayback != null) {
            watchPlayback.releasePlayer();
        }
        rePlay = true;
        initVhvideo();
    }

    /**
     * Loads webinar info for the current vod id and, on success, builds a new player and resumes
     * from the saved position. It needs a non-null detailsBean, because the title is read before
     * any null check. Nothing happens when jump params or the vod id are missing.
     */
    private void initVhvideo() {
        rePlay = false;
        if (!StringUtils2.isEmpty(detailsBean.getTitle())) {
            mbind.teacherVideoTitle.setText(detailsBean.getTitle());
        }
        String email = EmailUtil.getVhallEmail();
        // A missing user or empty nickname falls back to an empty display name for the watch
        // session.
        if (UserConfig.getInstance().getUser() == null || CollectionUtils.isEmpty(UserConfig.getInstance().getUser().getNickName())) {
            customNickname = "";
        } else {
            customNickname = UserConfig.getInstance().getUser().getNickName();
        }
        param = ParamCache.getParam();
        if (detailsBean != null) {
            if (detailsBean.getJump_params() != null && detailsBean.getJump_params().getSdk_video_vodid() != null) {
                param.watchId = detailsBean.getJump_params().getSdk_video_vodid();
                // The updated param is written back to the cache before initWatch, so other
                // readers of ParamCache see the same watch id.
                ParamCache.setParam(param);
                VhallSDK.getUserId();
                VhallSDK.initWatch(param.watchId, email, customNickname, param.key, 4, new WebinarInfoDataSource.LoadWebinarInfoCallback() {
                    @Override
                    public void onWebinarInfoLoaded(String id, WebinarInfo webinarInfo) {
                        // A player left from an earlier load is stopped and released first, so a
                        // retry or reload never leaves two players bound to the same view.
                        if (watchPlayback != null) {
                            watchPlayback.stop();
                            watchPlayback.releasePlayer();
                            watchPlayback = null;
                        }
                        //webinar_show_type=1 ? 横屏 :竖屏
                        webinar_show_type = webinarInfo.webinar_show_type;
                        // getWatchPlayback builds a new player here, because the field was just
                        // nulled. The SDK then reports play-start through onEvent, which actually
                        // starts playback.
                        getWatchPlayback().setWebinarInfo(webinarInfo);
                        Log.d("videowebinarInfo", "webinar_show_type:" + webinar_show_type);
                        // Starts a new stay-time window for this video: addTs becomes non-zero, so
                        // addStayTime begins counting, and stayTime is cleared.
                        addTs = DateFormatter.now();
                        stayTime = 0;
                        btnShow = true;
                        mbind.teacherVideoView.setVisibility(View.VISIBLE);
                        mbind.teacherVideoLoading.setVisibility(View.GONE);
                        mbind.ivFull.setVisibility(View.VISIBLE);
                        mbind.topVideo.setVisibility(View.VISIBLE);
                        mbind.tvStrTimeSpeed.setText("");
                        LoadingDialog.dismiss();
                        //如果播放过，接着上次播放进度进行播放
                        String video_code = detailsBean.getJump_params().getSdk_video_vodid();
                        // A signed-out viewer uses tag 0, which the user row check below must
                        // match for a saved position to be used.
                        Integer tag = 0;
                        if (UserConfig.getInstance().getUser() != null) {
                            tag = UserConfig.getInstance().getUser().getUserId();
                        }
                        VideoDigest userDigest = VideoManager.selectVideoUser(tag);
                        VideoDigest videoDigest = VideoManager.selectVideo(video_code);
                        // Resumes only from a non-zero saved time found for this user; a first
                        // watch starts at 0. isRePlay, set by the trial button, overrides this and
                        // seeks to 0 once.
                        if (userDigest != null && userDigest.user_id == tag.intValue() && videoDigest != null && videoDigest.video_time != 0) {
                            if (isRePlay) {
                                isRePlay = false;
                                getWatchPlayback().seekTo(0);
                            } else {
                                getWatchPlayback().seekTo(videoDigest.video_time);
                            }
                        }
                    }

                    @Override
                    public void onError(int i, String s) {
                        // A failed webinar load shows the no-permission panel with the customer
                        // and replay buttons hidden and clears the play state. The retry button
                        // can call initVhvideo again.
                        LoadingDialog.dismiss();
                        isPlayNow = false;
                        atomicInteger.set(0);
                        mbind.teacherVideoNoPer.setVisibility(View.VISIBLE);
                        mbind.teacherVideoRelative.setVisibility(View.GONE);
                        mbind.teacherVideoNewPlay.setVisibility(View.GONE);
                        mbind.teacherVideoCustomer.setVisibility(View.GONE);
                        if (detailsBean != null) {
                            mbind.noPermissionTitle.setText(detailsBean.getTitle());
                        }

                    }
                });
            }
        }
    }


    /**
     * Retry button on the error panel: shows the player area again and reloads the webinar through
     * initVhvideo.
     */
    public void onClickReresh(View v) {
        mbind.teacherVideoNoPer.setVisibility(View.GONE);
        mbind.teacherVideoRelative.setVisibility(View.VISIBLE);
        mbind.teacherVideoNewPlay.setVisibility(View.VISIBLE);
        mbind.teacherVideoCustomer.setVisibility(View.VISIBLE);
        initVhvideo();
    }

    //点击播放区域
    public void onClickCoursePlayer(View v) {
        if (!isPlay || nextVideoUIShow) {
            return;
        }

        if (btnShow) {
            myHandler.removeCallbacks(runnable);
        } else {
            myHandler.postDelayed(runnable, 5000);
        }

        if (btnShow) {
            //关闭图标
            mbind.topVideo.setVisibility(View.GONE);
            mbind.teacherVideoProbar.setVisibility(View.GONE);
            if (isLANDSCAPE) {
                mbind.ivPictureInPic.setVisibility(View.GONE);
            }
        } else {
            //打开图标
            mbind.topVideo.setVisibility(View.VISIBLE);
            mbind.teacherVideoProbar.setVisibility(View.VISIBLE);
            if (isLANDSCAPE) {
                mbind.ivPictureInPic.setVisibility(View.VISIBLE);
            }
        }

        btnShow = !btnShow;
    }

    /*
   试看观看老师视频
   */
    public void onClickTrySeeTeacher(View v) {
        if (detailsBean.getJump_params() != null && detailsBean.getJump_params().getSdk_video_vendor().equals("video_vhall")) {
            LoadingDialog.show(TeacherVideoActivity.this);
            rePlay = false;
            hasTryFlag = true;
            isRePlay = true;
            mbind.teacherVideoNoPer.setVisibility(View.GONE);
            mbind.teacherVideoRelative.setVisibility(View.VISIBLE);
            mbind.teacherVideoLoading.setVisibility(View.VISIBLE);
            mbind.seekVideo.setProgress(0);
            mbind.teacherVideoPicSeekbar.setProgress(0);
            mbind.tvTimeNow.setText("00:00");
            initVhvideo();
        } else {
            ToastUtils.show("此视频暂无权限查看");
            return;
        }
    }

    /**
     * Acts on a play tap, or on START from the player, according to the player state. isPause true
     * pauses a playing video; false resumes. In either mode an ended video, or a stopped one at
     * position 0 or at the full duration, restarts from 0. Finally isPlay becomes !isPause, so the
     * next tap does the opposite.
     */
    private void pressPlayButton(boolean isPause) {
        if (detailsBean != null && detailsBean.getJump_params() != null && detailsBean.getJump_params().getSdk_video_vendor().equals("video_vhall")) {

            // Both access branches do the same thing: resuming schedules the 5000 ms overlay
            // auto-hide, and pausing cancels it.
            if (detailsBean.getAccess_deny() == 1) {
                //非会员
                if (!isPause) {
                    myHandler.postDelayed(runnable, 5000);
                } else {
                    myHandler.removeCallbacks(runnable);
                }
            } else {
                if (isPause) {
                    myHandler.removeCallbacks(runnable);
                } else {
                    myHandler.postDelayed(runnable, 5000);
                }
            }

            if (isPause) {
                //更新播放按钮
                if (watchPlayback == null) {
                    return;
                }
                Constants.State mWatchState = watchPlayback.getPlayerState();
                // END means playback reached the end, so a tap restarts from the beginning and
                // shows the pause icon.
                if (mWatchState == Constants.State.END) {
                    mbind.ivPlay.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.vod_suspend));
                    if (watchPlayback != null) {
                        watchPlayback.seekTo(0);
                        mbind.seekVideo.setProgress(0);
                        watchPlayback.start();
                    } else {
                        initVhvideo();
                    }
                } else if (mWatchState == Constants.State.STOP) {
                    // The seek bar max is set to the duration on START, so a full bar equals the
                    // duration. For example, with a duration of 600000, a bar at 600000 or at 0
                    // restarts; anywhere else it resumes.
                    int progerss = mbind.seekVideo.getProgress();
                    long duration = watchPlayback.getDuration();

                    if (progerss == 0) {
                        mbind.ivPlay.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.vod_suspend));
                        if (watchPlayback != null) {
                            watchPlayback.seekTo(0);
                            mbind.seekVideo.setProgress(0);
                            watchPlayback.start();
                        } else {
                            initVhvideo();
                        }
                    } else if (progerss == duration) {
                        mbind.ivPlay.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.vod_suspend));
                        if (watchPlayback != null) {
                            watchPlayback.seekTo(0);
                            mbind.seekVideo.setProgress(0);
                            watchPlayback.start();
                        } else {
                            initVhvideo();
                        }
                    } else {
                        getWatchPlayback().onResume();
                        mbind.ivPlay.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.vod_suspend));
                        // A new play span starts now; the next pause adds it to stayTime through
                        // addStayTime.
                        startTime = DateFormatter.now();
                    }
                } else if (mWatchState == Constants.State.START) {
                    // Pausing closes the current play span. addStayTime runs before startTime is
                    // cleared, otherwise the span would be lost.
                    getWatchPlayback().onPause();
                    mbind.ivPlay.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.vod_play));
                    addStayTime();
                    startTime = 0;
                } else {
                    getWatchPlayback().onPause();
                    mbind.ivPlay.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.vod_play));
                    addStayTime();
                    startTime = 0;
                }
            } else {
                if (watchPlayback == null) {
                    return;
                }
                Constants.State mWatchState = watchPlayback.getPlayerState();
                if (mWatchState == Constants.State.END) {
                    mbind.ivPlay.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.vod_suspend));
                    if (watchPlayback != null) {
                        watchPlayback.seekTo(0);
                        mbind.seekVideo.setProgress(0);
                        watchPlayback.start();
                    } else {
                        initVhvideo();
                    }
                } else if (mWatchState == Constants.State.STOP) {
                    // Resume path for a stopped player. It differs from the pause path only at the
                    // end: after a drag to the end (is_tuch_end) the video stays paused there once
                    // instead of restarting.
                    int progerss = mbind.seekVideo.getProgress();
                    long duration = watchPlayback.getDuration();
                    if (progerss == 0) {
                        mbind.ivPlay.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.vod_suspend));
                        if (watchPlayback != null) {
                            watchPlayback.seekTo(0);
                            mbind.seekVideo.setProgress(0);
                            watchPlayback.start();
                        }
                    } else if (progerss == duration) {
                        if (is_tuch_end) {
                            is_tuch_end = false;
                            getWatchPlayback().onPause();
                            mbind.ivPlay.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.vod_play));
                            addStayTime();
                            startTime = 0;
                        } else {
                            mbind.ivPlay.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.vod_suspend));
                            if (watchPlayback != null) {
                                watchPlayback.seekTo(0);
                                mbind.seekVideo.setProgress(0);
                                watchPlayback.start();
                            } else {
                                initVhvideo();
                            }
                        }
                    } else {
                        getWatchPlayback().onResume();
                        mbind.ivPlay.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.vod_suspend));
                        startTime = DateFormatter.now();
                    }
                } else if (mWatchState == Constants.State.START) {
                    // A START while not actually playing, just after a drag to the end, pins both
                    // bars and the player to the final position and shows the play icon instead of
                    // running on.
                    mbind.ivPlay.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.vod_suspend));
                    //滑到结束点下次在点击
                    if ((watchPlayback == null || !watchPlayback.isPlaying()) && is_tuch_end) {
                        is_tuch_end = false;
                        getWatchPlayback().onPause();
                        mbind.ivPlay.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.vod_play));
                        mbind.seekVideo.setProgress((int) watchPlayback.getDuration());
                        mbind.teacherVideoPicSeekbar.setProgress((int) watchPlayback.getDuration());
                        watchPlayback.seekTo(watchPlayback.getDuration());
                        addStayTime();
                        startTime = 0;
                    }
                } else {
                    getWatchPlayback().onResume();
                    mbind.ivPlay.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.vod_suspend));
                    startTime = DateFormatter.now();
                }
            }
        }
        // isPlay always ends opposite to the request, so the value passed on the next tap flips.
        isPlay = !isPause;
    }

    /**
     * Adds the current play span to stayTime only when a video has loaded (addTs set) and a span
     * is open. For example, startTime 10000 and now 25000 adds 15000 ms. Callers then set
     * startTime to 0 so the same span is never counted twice.
     */
    private void addStayTime() {
        if (addTs != 0 && startTime != 0) {
            stayTime = stayTime + (DateFormatter.now() - startTime);
        }
    }

    /*播发点击事件*/
    @SensorsDataTrackViewOnClick
    public void onClickIvPlay(View v) {
        if (watchPlayback != null) {
            Constants.State mWatchState = watchPlayback.getPlayerState();
            if (mWatchState == Constants.State.PAUSE
                    || mWatchState == Constants.State.STOP
                    || mWatchState == Constants.State.END
                    || mWatchState == Constants.State.START
            ) {
                stopCountDownTimer();
                pressPlayButton(isPlay);
            } else {
                ToastUtils.show("");
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Runs for user drags and for every setProgress from the 150 ms poller. It updates the time
     * label, enforces the five-minute trial limit, and stores the position for the finish and
     * replay checks.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        //进度变化时恢复后退按钮
        if (is_back_off_nom) {
            is_back_off_nom = false;
            updatePictureInPictureActions(R.mipmap.icon_picinpic_back_off, R.mipmap.vod_suspend, R.mipmap.icon_picinpic_fast_forward, CONTROL_TYPE_PLAY, CONTROL_TYPE_PLAY, true);
        }

        if (detailsBean != null) {
            mbind.tvTimeNow.setText(DateFormatter.formatTime(progress));
        }
        if (detailsBean != null) {
            mbind.tvTimeNow.setText(DateFormatter.formatTime(progress));
            // For a trial, reaching 300000 ms pins the label to five minutes and destroys the
            // player. The no-permission panel then shows the try-again button only when a demo
            // exists. For example, a value of 300150 shows the formatted 300000.
            if (hasTryFlag && progress >= 5 * 60 * 1000) {
                mbind.tvTimeNow.setText(DateFormatter.formatTime(5 * 60 * 1000));
                if (watchPlayback != null) {
                    watchPlayback.seekTo(5 * 60 * 1000);
                    watchPlayback.stop();
                    watchPlayback.releasePlayer();
                    watchPlayback.destroy();
                    watchPlayback = null;
                }
                mbind.teacherVideoNoPer.setVisibility(View.VISIBLE);
                if (detailsBean.getExist_demo_url() == 1) {
                    mbind.teacherVideoNewPlay.setVisibility(View.VISIBLE);
                }
                mbind.teacherVideoRelative.setVisibility(View.GONE);
                mbind.teacherVideoView.setVisibility(View.GONE);
                mbind.programRefresh.setVisibility(View.GONE);
                if (!StringUtils2.isEmpty(detailsBean.getTitle())) {
                    mbind.noPermissionTitle.setText(detailsBean.getTitle());
                }
            } else if (hasTryFlag && duration_all < 5 * 60 * 1000) {
                mbind.tvTimeNow.setText(DateFormatter.formatTime(progress));
                // The limit here is one second before duration_all. For example, with duration_all
                // at 120000, the player is destroyed once progress reaches 119000.
                if (progress >= duration_all - 1000) {
                    if (watchPlayback != null) {
                        watchPlayback.seekTo(5 * 60 * 1000);
                        watchPlayback.stop();
                        watchPlayback.releasePlayer();
                        watchPlayback.destroy();
                        watchPlayback = null;
                    }
                    mbind.teacherVideoNoPer.setVisibility(View.VISIBLE);
                    mbind.teacherVideoRelative.setVisibility(View.GONE);
                    mbind.teacherVideoView.setVisibility(View.GONE);
                    mbind.programRefresh.setVisibility(View.GONE);
                    if (!StringUtils2.isEmpty(detailsBean.getTitle())) {
                        mbind.noPermissionTitle.setText(detailsBean.getTitle());
                    }
                }
            }
            // Stored for sendVideoEvent's 80 percent replay test and for judgeHasFinish, which
            // runs right after it.
            this.progress = progress;
            judgeHasFinish();
        }
    }

    /**
     * During a drag the player is paused, the countdown is cancelled and the overlay is kept on
     * screen, so the overlay does not hide under the user's finger.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        isTouch = true;
        stopCountDownTimer();
        //移除5s自动隐藏
        myHandler.removeCallbacks(runnable);
        if (watchPlayback != null) {
            watchPlayback.onPause();
        }
    }

    /**
     * Applies the drag when the finger lifts. A position before the end seeks there. Exactly at
     * the end it seeks 2000 ms back and stays paused, with is_tuch_end set. Past the reported
     * duration it rebuilds the player. The START posted by the touch listener one second later
     * then goes through pressPlayButton(false).
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        int progerss = mbind.seekVideo.getProgress();
        if (detailsBean != null) {
            if (watchPlayback != null) {
                // The duration is read again on release, because the bar's max was set on START
                // and the player may now report a different length.
                duration = (int) getWatchPlayback().getDuration();
                if (progerss < duration) {
                    watchPlayback.seekTo(progerss);
                } else if (mbind.seekVideo.getProgress() == duration) {
                    is_tuch_end = true;
                    // For example, with a duration of 600000, a drag to 600000 seeks to 598000, so
                    // the player does not stop at the very end.
                    mbind.seekVideo.setProgress(duration - 2000);
                    mbind.teacherVideoPicSeekbar.setProgress(duration - 2000);

                    watchPlayback.seekTo(duration - 2000);
                    mbind.ivPlay.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.vod_play));
                    addStayTime();
                    isPlay = false;//表示点击过后暂停了
                    startTime = 0;
                } else {
                    isTouch = false;
                    rePlayVod();
                }
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
    }


    //获取视频进度
    private void handlePosition() {
        if (positionTimer != null) {
            positionTimer.cancel();
        }
        positionTimer = new Timer();
        positionTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The Timer runs off the main thread, so it only posts message 0 and myHandler
                // updates the seek bars.
                myHandler.sendEmptyMessage(0);
            }
        }, 150, 150);
    }

    /**
     * Created while the activity is constructed, so it uses that thread's looper. All view updates
     * from timers and delayed actions go through it.
     */
    protected Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int type = msg.what;
            switch (type) {
                case 0:
                    // Copies the player position into both seek bars only while the player reports
                    // playing. Each setProgress also goes through onProgressChanged, which applies
                    // the trial limit.
                    if (watchPlayback != null && watchPlayback.getPlayerState() != null && watchPlayback.isPlaying()) {
                        duration = (int) watchPlayback.getCurrentPosition();
                        mbind.seekVideo.setProgress(duration);
                        mbind.teacherVideoPicSeekbar.setProgress(duration);
                    }
                    break;
                case START:
                    // Posted one second after a seek bar drag ends. Starts the player and then
                    // runs the resume logic of pressPlayButton.
                    if (watchPlayback != null) {
                        watchPlayback.start();
                    }
                    pressPlayButton(false);
                    break;
                case CHANGESCREEN:
                    changeVerticalScreen();
                    break;
            }
        }
    };

    /**
     * Builds a player bound to teacherVideoView, with VhPlayerListener as callback, whenever the
     * field is null. So any call after a release creates a new player; release paths null the
     * field so that the next initVhvideo starts clean.
     */
    public WatchPlayback getWatchPlayback() {
        if (watchPlayback == null) {
            watchPlayback = new WatchPlayback.Builder().context(this)
                    .vodPlayView(mbind.teacherVideoView)
                    .callback(new VhPlayerListener())
                    .build();
        }
        return watchPlayback;
    }


    /**
     * Called by the comment fragment. Resets the keyboard input, passing the hide flag to the
     * keyboard view.
     */
    @Override
    public void hideInputView(boolean isHide) {
        if (mbind.keyboardView != null) {
            mbind.keyboardView.resetInput(isHide);
        }
    }

    @Override
    public void showKeyboardFromComment() {
        if (mbind.keyboardView != null) {
            mbind.keyboardView.showKeyboardInput();
        }
    }

    @Override
    public void setCollectionStatus(boolean isCollect) {
        mbind.keyboardView.setCollectionStatus(isCollect);
    }

    @Override
    public void setLikeStatus(boolean isLike, int likeCount) {
        mbind.keyboardView.setLikeStatus(isLike, likeCount);
    }

    /**
     * Switches to the page the fragment asks for, and keeps the indicator in step, only when it
     * differs from the current page.
     */
    @Override
    public void setCurrentItem(int position) {
        if (mbind.courseViewpager != null
                && mbind.courseIndicator != null
                && mbind.courseViewpager.getCurrentItem() != position) {

            mbind.courseViewpager.setCurrentItem(position);
            mbind.courseIndicator.onPageSelected(position);
        }
    }

    /**
     * Receives player state changes, events and errors from WatchPlayback and turns them into UI
     * updates and bookkeeping: seek bar range, play icon, stay time, loading spinner and the
     * next-video or picture-in-picture end handling.
     */
    private class VhPlayerListener implements VHPlayerListener {
        @Override
        public void onStateChanged(Constants.State state) {
            switch (state) {
                case IDLE:
                    // Marks that the player has gone idle, so the spinner may show on the next
                    // BUFFER.
                    isIDLE = true;
                    break;
                case START:
                    isPlayNow = true;
                    // A START after a network error means the connection came back, so the error
                    // panel is replaced by the player again.
                    if (isErrorNet) {
                        isErrorNet = false;
                        showErrorNetView(false);
                    }
                    // After the user leaves, a late START must not reset the UI or start playback.
                    if (isBack) {//已返回则不再处理
                        return;
                    }
                    isBack = false;
                    mbind.ivLoad.setVisibility(View.GONE);
                    if (animationDrawable != null) {
                        animationDrawable.stop();
                    }
                    // Both seek bars get the duration as max, so their progress values are ms and
                    // can be passed straight to seekTo and compared with getDuration.
                    duration = (int) getWatchPlayback().getDuration();
                    videoDuration = duration;
                    playerDurationTimeStr = DateFormatter.formatTime(duration);
                    mbind.tvTimeMax.setText(playerDurationTimeStr);
                    mbind.seekVideo.setMax(duration);
                    mbind.teacherVideoPicSeekbar.setMax(duration);
                    isPlay = true;
                    // Both branches call pressPlayButton(false). Only a normal start also hides
                    // the loading overlay, and a replay clears its flag.
                    if (rePlay) {
                        pressPlayButton(false);//开始播放
                        rePlay = false;
                    } else {
                        pressPlayButton(false);//重新开始播放
                        mbind.teacherVideoLoading.setVisibility(View.GONE);
                    }
                    // A new start hides the next-video panel and its countdown.
                    setNextVideoUI(false); //重新开始播放要隐藏计时UI
                    LoadingDialog.dismiss();
                    break;
                case STOP:
                    // A stop at the full duration shows the play icon and closes the stay span.
                    // After a picture-in-picture jump to the end (isfastForwatrd), it pulls back
                    // 2000 ms and leaves isPlay false. A stop at 0 after back-to-start also leaves
                    // isPlay false; other stops leave isPlay true.
                    isPlayNow = false;
                    int progerss = mbind.seekVideo.getProgress();
                    long duration = watchPlayback.getDuration();
                    if (progerss == duration) {
                        //进度到结尾
                        isPlay = true;
                        mbind.ivPlay.setImageDrawable(ContextCompat.getDrawable(TeacherVideoActivity.this, R.mipmap.vod_play));
                        addStayTime();
                        startTime = 0;
                        if (isfastForwatrd) {
                            watchPlayback.seekTo(duration - 2000);
                            mbind.seekVideo.setProgress((int) duration - 2000);
                            mbind.teacherVideoPicSeekbar.setProgress((int) duration - 2000);
                            mbind.tvTimeNow.setText(DateFormatter.formatTime(duration));
                            isfastForwatrd = false;
                            isPlay = false;
                        } else {
                            isPlay = true;
                        }
                    } else if (progerss == 0) {
                        if (isBackoffStar) {
                            isBackoffStar = false;
                            isPlay = false;
                        } else {
                            isPlay = true;
                        }
                    }
                    LoadingDialog.dismiss();
                    break;
                case END:
                    // On the natural end, the stay span is closed, the position is rewound to 0
                    // and the speed reset to 1. isIDLE is cleared so that buffering during the
                    // rewind shows no spinner.
                    isPlayNow = false;
                    isIDLE = false;
                    mbind.ivPlay.setImageDrawable(ContextCompat.getDrawable(TeacherVideoActivity.this, R.mipmap.vod_play));
                    addStayTime();
                    startTime = 0;
                    rePlay = true;
                    isPlay = true;//相当于暂停播放
                    watchPlayback.seekTo(0);
                    mbind.seekVideo.setProgress(0);
                    //播放速度重置
                    watchPlayback.setSpeed(1);
                    mbind.tvStrTimeSpeed.setText("");
                    LoadingDialog.dismiss();
                    // In picture-in-picture only the remote buttons change to a play state. In the
                    // full screen the next video from the list is offered with a countdown.
                    if (isInPictureInPicture) {
                        updatePictureInPictureActions(R.mipmap.icon_picinpic_back_off, R.mipmap.vod_play, R.mipmap.icon_picinpic_fast_forward, CONTROL_TYPE_PAUSE, CONTROL_TYPE_PAUSE, true);
                    } else {
                        getNextCourseVideo();
                    }
                    break;
                case BUFFER:
                    // The spinner shows only if the player went idle before buffering. Showing it
                    // also hides the next-video panel.
                    if (animationDrawable != null && isIDLE) {
                        setNextVideoUI(false);
                        mbind.ivLoad.setVisibility(View.VISIBLE);
                        animationDrawable.start();
                    }
                    break;
            }
        }

        @Override
        public void onEvent(int event, String msg) {
            switch (event) {
                case -256:
                    //播放开始
                    if (isBack) {
                        return;
                    }
                    // Play-start event: applies scale type 1, starts the player, shows the
                    // overlay, starts the 150 ms position poller and schedules the 5000 ms
                    // auto-hide. Skipped once the user has left.
                    getWatchPlayback().setScaleType(1);
                    getWatchPlayback().start();
                    btnShow = true;
                    handlePosition();
                    myHandler.postDelayed(runnable, 5000);
                    break;
                case -265:
                    //视频尺寸信息
                    if (!CollectionUtils.isEmpty(msg)) {
                        // The message is JSON with the video's width and height; saveVideoShowType
                        // uses it to decide whether the video is portrait or landscape.
                        saveVideoShowType(msg);
                    }
                    break;
                default:
            }
            // Every event closes the loading dialog, whatever its code.
            LoadingDialog.dismiss();
        }

        @Override
        public void onError(int errorType, int modelType, String errorMsg) {
            switch (errorType) {
                case -1:
                    //网络错误
                    LogUtils.error("", "ERROR_CONNECT  " + errorMsg);
                    LoadingDialog.dismiss();
                    break;
                // This error shows the network error panel with the retry button. isErrorNet lets
                // the next START remove the panel.
                case -3:
                    isErrorNet = true;
                    showErrorNetView(true);
                    break;
                default:
                    Log.d("", "onError:" + errorType);
            }
        }
    }

    /**
     * Switches between the error panel with its refresh button and the player area; the customer
     * and new-play buttons stay hidden either way.
     */
    private void showErrorNetView(boolean isShow) {
        if (isShow) {
            ToastUtils.show(getResources().getString(R.string.str_net_error));
            mbind.teacherVideoNoPer.setVisibility(View.VISIBLE);
            mbind.teacherVideoRelative.setVisibility(View.GONE);
            mbind.teacherVideoCustomer.setVisibility(View.GONE);
            mbind.teacherVideoNewPlay.setVisibility(View.GONE);
            mbind.programRefresh.setVisibility(View.VISIBLE);
        } else {
            mbind.teacherVideoNoPer.setVisibility(View.GONE);
            mbind.teacherVideoRelative.setVisibility(View.VISIBLE);
            mbind.teacherVideoCustomer.setVisibility(View.GONE);
            mbind.teacherVideoNewPlay.setVisibility(View.GONE);
            mbind.programRefresh.setVisibility(View.GONE);
        }
    }

    /**
     * 点击后触发初始化按钮
     */
    private void initPictureInPictureActions() {
        if (watchPlayback != null) {
            Constants.State mWatchState = watchPlayback.getPlayerState();
            switch (mWatchState) {
                case IDLE:
                    //点播初始化中
                    ToastUtils.show("视频正在加载中，请稍后");
                    break;
                case BUFFER:
                    break;
                case START:
                    //播放
                    updatePictureInPictureActions(R.mipmap.icon_picinpic_back_off, R.mipmap.vod_suspend, R.mipmap.icon_picinpic_fast_forward, CONTROL_TYPE_PLAY, CONTROL_TYPE_PLAY, false);
                    break;
                case STOP:
                case END:
                case PAUSE:
                    updatePictureInPictureActions(R.mipmap.icon_picinpic_back_off, R.mipmap.vod_play, R.mipmap.icon_picinpic_fast_forward, CONTROL_TYPE_PAUSE, CONTROL_TYPE_PAUSE, false);
                    break;
            }
        } else {
            ToastUtils.show("");
        }
    }

    /**
     * 设置画中画按钮
     *
     * @param lastResId   后退按钮图标
     * @param playResId   播放按钮图标
     * @param nextResId   快进按钮图标
     * @param controlType 播放按钮的控制类型
     * @param requestCode 播放按钮的请求码
     * @param isUpdata    true:更新，false:进入画中画
     */
    void updatePictureInPictureActions(int lastResId
            , int playResId
            , int nextResId
            , int controlType
            , int requestCode
            , boolean isUpdata) {
        // RemoteAction and PictureInPictureParams need API 26; older devices only get a toast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Marks the mode before entering, so that an onPause arriving during the transition
            // does not pause the video.
            isInPictureInPicture = true;

            // The player container fills the window, so the video takes the whole small window.
            LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) mbind.teacherVideoPlayRelative.getLayoutParams();
            ll.width = ViewGroup.LayoutParams.MATCH_PARENT;
            ll.height = ViewGroup.LayoutParams.MATCH_PARENT;
            mbind.teacherVideoPlayRelative.setLayoutParams(ll);

            if (mPictureInPictureParamsBuilder == null) {
                mPictureInPictureParamsBuilder = new PictureInPictureParams.Builder();
            }

            final ArrayList<RemoteAction> actions = new ArrayList<>();

            // 创建3个action
            PendingIntent lastPendingIntent;
            PendingIntent playPendingIntent;
            PendingIntent nextPendingIntent;
            // API 31 and above require a mutability flag on each PendingIntent, so FLAG_IMMUTABLE
            // is used there; lower levels pass 0.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {//Android 11.0 :30
                Intent lastIntent = new Intent(ACTION_MEDIA_CONTROL).putExtra(EXTRA_CONTROL_TYPE, CONTROL_TYPE_LAST);
                // Each PendingIntent creation is wrapped by the analytics SDK hooks, which record
                // the intent with the same arguments as the real call.
                PushAutoTrackHelper.hookIntentGetBroadcast(TeacherVideoActivity.this, 4, lastIntent, PendingIntent.FLAG_IMMUTABLE);
                // Each button uses its own request code (4 back, 1 or 2 centre, 3 forward).
                // Intents that differ only in extras count as equal, so with a shared code the
                // three buttons would share one PendingIntent and one control type.
                lastPendingIntent = PendingIntent.getBroadcast(TeacherVideoActivity.this, 4, lastIntent, PendingIntent.FLAG_IMMUTABLE);
                PushAutoTrackHelper.hookPendingIntentGetBroadcast(lastPendingIntent, TeacherVideoActivity.this, 4, lastIntent, PendingIntent.FLAG_IMMUTABLE);
                Intent playIntent = new Intent(ACTION_MEDIA_CONTROL).putExtra(EXTRA_CONTROL_TYPE, controlType);
                PushAutoTrackHelper.hookIntentGetBroadcast(TeacherVideoActivity.this, requestCode, playIntent, PendingIntent.FLAG_IMMUTABLE);
                playPendingIntent = PendingIntent.getBroadcast(TeacherVideoActivity.this, requestCode, playIntent, PendingIntent.FLAG_IMMUTABLE);
                PushAutoTrackHelper.hookPendingIntentGetBroadcast(playPendingIntent, TeacherVideoActivity.this, requestCode, playIntent, PendingIntent.FLAG_IMMUTABLE);
                Intent nextIntent = new Intent(ACTION_MEDIA_CONTROL).putExtra(EXTRA_CONTROL_TYPE, CONTROL_TYPE_NEXT);
                PushAutoTrackHelper.hookIntentGetBroadcast(TeacherVideoActivity.this, 3, nextIntent, PendingIntent.FLAG_IMMUTABLE);
                nextPendingIntent = PendingIntent.getBroadcast(TeacherVideoActivity.this, 3, nextIntent, PendingIntent.FLAG_IMMUTABLE);
                PushAutoTrackHelper.hookPendingIntentGetBroadcast(nextPendingIntent, TeacherVideoActivity.this, 3, nextIntent, PendingIntent.FLAG_IMMUTABLE);
            } else {
                Intent lastIntent = new Intent(ACTION_MEDIA_CONTROL).putExtra(EXTRA_CONTROL_TYPE, CONTROL_TYPE_LAST);
                PushAutoTrackHelper.hookIntentGetBroadcast(TeacherVideoActivity.this, 4, lastIntent, 0);
                lastPendingIntent = PendingIntent.getBroadcast(TeacherVideoActivity.this, 4, lastIntent, 0);
                PushAutoTrackHelper.hookPendingIntentGetBroadcast(lastPendingIntent, TeacherVideoActivity.this, 4, lastIntent, 0);
                Intent playIntent = new Intent(ACTION_MEDIA_CONTROL).putExtra(EXTRA_CONTROL_TYPE, controlType);
                PushAutoTrackHelper.hookIntentGetBroadcast(TeacherVideoActivity.this, requestCode, playIntent, 0);
                playPendingIntent = PendingIntent.getBroadcast(TeacherVideoActivity.this, requestCode, playIntent, 0);
                PushAutoTrackHelper.hookPendingIntentGetBroadcast(playPendingIntent, TeacherVideoActivity.this, requestCode, playIntent, 0);
                Intent nextIntent = new Intent(ACTION_MEDIA_CONTROL).putExtra(EXTRA_CONTROL_TYPE, CONTROL_TYPE_NEXT);
                PushAutoTrackHelper.hookIntentGetBroadcast(TeacherVideoActivity.this, 3, nextIntent, 0);
                nextPendingIntent = PendingIntent.getBroadcast(TeacherVideoActivity.this, 3, nextIntent, 0);
                PushAutoTrackHelper.hookPendingIntentGetBroadcast(nextPendingIntent, TeacherVideoActivity.this, 3, nextIntent, 0);
            }

            // The order of the list sets the button order: back, play or pause, forward.
            actions.add(new RemoteAction(Icon.createWithResource(TeacherVideoActivity.this, lastResId), "", "", lastPendingIntent));
            actions.add(new RemoteAction(Icon.createWithResource(TeacherVideoActivity.this, playResId), "", "1", playPendingIntent));
            actions.add(new RemoteAction(Icon.createWithResource(TeacherVideoActivity.this, nextResId), "", "", nextPendingIntent));

            // 设置画中画按钮
            mPictureInPictureParamsBuilder.setActions(actions);

            // true updates the buttons of a window that is already open; false enters
            // picture-in-picture with them.
            if (isUpdata) {
                // 更新现在的设置
                setPictureInPictureParams(mPictureInPictureParamsBuilder.build());
            } else {
                //进入画中画
                enterPictureInPictureMode(mPictureInPictureParamsBuilder.build());
            }
        } else {
            ToastUtils.show("此功能需8.0及以上手机系统版本支持");
        }
    }

    /**
     * Picture-in-picture button: leaves landscape first, then enters the mode if the app has
     * permission. Without permission it opens the system settings page for it. Pending message
     * dialogs are cleared before entering.
     */
    public void onClickIvModule(View v) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            stopTimerAndDismissUI();

            if (isLANDSCAPE) {
                changeLandScape();//切换为小窗口
            }
            // 判断权限
            if (PipPermissionsUtils.hasPipPermission(this)) {
                MessageDialogManager.getInstance().clearMessageDialog();
                initPictureInPictureActions();
            } else {
                PipPermissionsUtils.startPiPSettingsActivity(this);
            }
        } else {
            ToastUtils.show("此功能需8.0及以上手机系统版本支持");
        }
    }

    // 画中画模式
    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        /**
         * 设置画中画模式打开关闭时的界面变化
         */
        isInPictureInPicture = isInPictureInPictureMode;
        if (isInPictureInPictureMode) {
            // Cleared on entering, so that a restore left pending from an earlier session does not
            // run while the window is small.
            isAndroidQNeedRestore = false;
            //隐藏控制UI
            mbind.topVideo.setVisibility(View.GONE);
            mbind.teacherVideoProbar.setVisibility(View.GONE);
            mbind.ivPictureInPic.setVisibility(View.GONE);
            mbind.courseViewpager.setVisibility(View.GONE);
            mbind.statusHeigh.setVisibility(View.GONE);
            mbind.teacherVideoPicSeekbar.setVisibility(View.VISIBLE);
            if (watchPlayback != null) {
                //设置缩放模式
                getWatchPlayback().setScaleType(1);
            }
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mbind.teacherVideoView.getLayoutParams();
            layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            // A 2 dp bottom margin keeps the thin seek bar visible under the video;
            // restoreFullScreenUI replaces it with a negative margin.
            layoutParams.setMargins(0, 0, 0, DensityUtils.dp2px(2));
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            mbind.teacherVideoView.setLayoutParams(layoutParams);

            mReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                    // Ignores any broadcast without the media control action, even though only
                    // that action is registered.
                    if (intent == null || !ACTION_MEDIA_CONTROL.equals(intent.getAction())) {
                        return;
                    }
                    int controlType = intent.getIntExtra(EXTRA_CONTROL_TYPE, 0);
                    // After back-to-start (mode 2) or forward-to-end (mode 3), a centre tap is
                    // handled as PAUSE, which starts playback, whatever control type the button
                    // carried.
                    if (ACTION_MEDIA_TYPE_PLAY == 2) {
                        if (controlType != CONTROL_TYPE_LAST && controlType != CONTROL_TYPE_NEXT) {
                            controlType = CONTROL_TYPE_PAUSE;
                        }
                    } else if (ACTION_MEDIA_TYPE_PLAY == 3) {
                        if (controlType != CONTROL_TYPE_LAST && controlType != CONTROL_TYPE_NEXT) {
                            controlType = CONTROL_TYPE_PAUSE;
                        }
                    }
                    try {
                        switch (controlType) {
                            // Pauses playback. The UI runnable is posted to the main handler, so
                            // it runs after the player call and after the mode reset in this same
                            // case.
                            case CONTROL_TYPE_PLAY:
                                //主线程更新UI
                                AppContextHolder.getMainHandler().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        mbind.ivPlay.setImageDrawable(ContextCompat.getDrawable(TeacherVideoActivity.this, R.mipmap.vod_play));
                                        isPlay = true;
                                        updatePictureInPictureActions(R.mipmap.icon_picinpic_back_off
                                                , R.mipmap.vod_play, R.mipmap.icon_picinpic_fast_forward
                                                , CONTROL_TYPE_PAUSE, CONTROL_TYPE_PAUSE, true);
                                    }
                                });
                                if (watchPlayback != null && watchPlayback.isPlaying()) {
                                    watchPlayback.onPause();
                                }
                                ACTION_MEDIA_TYPE_PLAY = 0;
                                break;
                            // Starts playback, rewinding to 0 first if the last action jumped to
                            // the end (mode 3) or the player has ended. rePlay marks the start as
                            // a replay.
                            case CONTROL_TYPE_PAUSE:
                                AppContextHolder.getMainHandler().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        mbind.ivPlay.setImageDrawable(ContextCompat.getDrawable(TeacherVideoActivity.this, R.mipmap.vod_suspend));
                                        isPlay = true;
                                        updatePictureInPictureActions(R.mipmap.icon_picinpic_back_off
                                                , R.mipmap.vod_suspend, R.mipmap.icon_picinpic_fast_forward
                                                , CONTROL_TYPE_PLAY, CONTROL_TYPE_PLAY, true);
                                    }
                                });

                                if (watchPlayback != null && !watchPlayback.isPlaying()) {
                                    watchPlayback.start();
                                }
                                if (ACTION_MEDIA_TYPE_PLAY == 3) {
                                    if (watchPlayback != null) {
                                        watchPlayback.seekTo(0);
                                        mbind.seekVideo.setProgress(0);
                                        mbind.teacherVideoPicSeekbar.setProgress(0);
                                        mbind.tvTimeNow.setText("00:00");

                                        watchPlayback.start();
                                        rePlay = true;
                                    }
                                }

                                if (watchPlayback.getPlayerState().equals(Constants.State.END)) {
                                    if (watchPlayback != null) {
                                        watchPlayback.seekTo(0);
                                        mbind.seekVideo.setProgress(0);
                                        mbind.teacherVideoPicSeekbar.setProgress(0);
                                        mbind.tvTimeNow.setText("00:00");

                                        watchPlayback.start();
                                        rePlay = true;
                                    }
                                }
                                ACTION_MEDIA_TYPE_PLAY = 0;
                                break;
                            // Steps back 15000 ms. For example, 40000 becomes 25000, and 10000
                            // becomes 0. When paused, reaching 0 greys the back button and sets
                            // mode 2, so the next centre tap starts playback. A paused video
                            // already at 0 only greys the button.
                            case CONTROL_TYPE_LAST:
                                try {
                                    if (watchPlayback != null && watchPlayback.isPlaying()) {
                                        int progress = mbind.teacherVideoPicSeekbar.getProgress();
                                        // Position and step are both ms, because the seek bar max
                                        // equals the duration.
                                        if (progress > duration_15) {
                                            int current = progress - duration_15;
                                            watchPlayback.seekTo(current);
                                            mbind.seekVideo.setProgress(current);
                                            mbind.teacherVideoPicSeekbar.setProgress(current);
                                            updatePictureInPictureActions(R.mipmap.icon_picinpic_back_off
                                                    , R.mipmap.vod_suspend, R.mipmap.icon_picinpic_fast_forward
                                                    , CONTROL_TYPE_PLAY, CONTROL_TYPE_PLAY, true);
                                        } else {
                                            watchPlayback.seekTo(0);
                                            mbind.seekVideo.setProgress(0);
                                            mbind.teacherVideoPicSeekbar.setProgress(0);
                                            updatePictureInPictureActions(R.mipmap.icon_picinpic_back_off
                                                    , R.mipmap.vod_suspend, R.mipmap.icon_picinpic_fast_forward
                                                    , CONTROL_TYPE_PLAY, CONTROL_TYPE_PLAY, true);
                                        }
                                    } else if (watchPlayback != null && !watchPlayback.isPlaying()) {
                                        int progress = mbind.teacherVideoPicSeekbar.getProgress();
                                        if (progress == 0) {
                                            updatePictureInPictureActions(R.mipmap.icon_picinpic_back_off_nom
                                                    , R.mipmap.vod_play, R.mipmap.icon_picinpic_fast_forward
                                                    , CONTROL_TYPE_PAUSE, CONTROL_TYPE_PLAY, true);
                                        } else {
                                            int progress2 = mbind.teacherVideoPicSeekbar.getProgress();
                                            if (progress2 > duration_15) {
                                                int current = progress2 - duration_15;
                                                watchPlayback.seekTo(current);
                                                mbind.seekVideo.setProgress(current);
                                                mbind.teacherVideoPicSeekbar.setProgress(current);
                                                updatePictureInPictureActions(R.mipmap.icon_picinpic_back_off
                                                        , R.mipmap.vod_play, R.mipmap.icon_picinpic_fast_forward
                                                        , CONTROL_TYPE_PLAY, CONTROL_TYPE_PLAY, true);
                                            } else {
                                                watchPlayback.seekTo(0);
                                                mbind.seekVideo.setProgress(0);
                                                mbind.teacherVideoPicSeekbar.setProgress(0);
                                                updatePictureInPictureActions(R.mipmap.icon_picinpic_back_off_nom
                                                        , R.mipmap.vod_play, R.mipmap.icon_picinpic_fast_forward
                                                        , CONTROL_TYPE_PAUSE, CONTROL_TYPE_PLAY, true);
                                                is_back_off_nom = true;
                                                isBackoffStar = true;
                                                ACTION_MEDIA_TYPE_PLAY = 2;
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;
                            // Steps forward 15000 ms. For example, with a duration of 600000 the
                            // limit is 585000, so 100000 becomes 115000, while 590000 jumps to the
                            // end, stops the player, greys the forward button and sets mode 3. The
                            // STOP handler then pulls back 2000 ms because isfastForwatrd is set.
                            case CONTROL_TYPE_NEXT:
                                try {
                                    if (watchPlayback != null && watchPlayback.isPlaying()) {
                                        long duration = watchPlayback.getDuration();
                                        long duration_new = duration - duration_15;
                                        int progerss = mbind.teacherVideoPicSeekbar.getProgress();
                                        if (progerss < duration_new) {
                                            int progerss_new = progerss + duration_15;
                                            watchPlayback.seekTo(progerss_new);
                                            mbind.seekVideo.setProgress(progerss_new);
                                            mbind.teacherVideoPicSeekbar.setProgress(progerss_new);
                                            updatePictureInPictureActions(R.mipmap.icon_picinpic_back_off
                                                    , R.mipmap.vod_suspend, R.mipmap.icon_picinpic_fast_forward
                                                    , CONTROL_TYPE_PLAY, CONTROL_TYPE_PLAY, true);
                                        } else {
                                            isfastForwatrd = true;
                                            watchPlayback.seekTo(duration);
                                            mbind.seekVideo.setProgress((int) duration);
                                            mbind.teacherVideoPicSeekbar.setProgress((int) duration);
                                            updatePictureInPictureActions(R.mipmap.icon_picinpic_back_off
                                                    , R.mipmap.vod_play, R.mipmap.icon_picinpic_fast_forward_nom
                                                    , CONTROL_TYPE_PLAY, CONTROL_TYPE_PLAY, true);
                                            watchPlayback.stop();
                                            ACTION_MEDIA_TYPE_PLAY = 3;
                                        }
                                    } else if (watchPlayback != null && !watchPlayback.isPlaying()) {
                                        long duration = watchPlayback.getDuration();
                                        int progerss = mbind.teacherVideoPicSeekbar.getProgress();
                                        // A paused video already at the end only keeps the forward
                                        // button grey; it does not seek again.
                                        if (progerss == duration) {
                                            updatePictureInPictureActions(R.mipmap.icon_picinpic_back_off
                                                    , R.mipmap.vod_play, R.mipmap.icon_picinpic_fast_forward_nom
                                                    , CONTROL_TYPE_PLAY, CONTROL_TYPE_PLAY, true);
                                        } else {
                                            long duration_new = duration - duration_15;
                                            int progerss_current = mbind.teacherVideoPicSeekbar.getProgress();
                                            if (progerss_current < duration_new) {
                                                int progerss_new = progerss_current + duration_15;
                                                watchPlayback.seekTo(progerss_new);
                                                mbind.seekVideo.setProgress(progerss_new);
                                                mbind.teacherVideoPicSeekbar.setProgress(progerss_new);
                                                updatePictureInPictureActions(R.mipmap.icon_picinpic_back_off
                                                        , R.mipmap.vod_play, R.mipmap.icon_picinpic_fast_forward
                                                        , CONTROL_TYPE_PLAY, CONTROL_TYPE_PLAY, true);
                                            } else {
                                                isfastForwatrd = true;
                                                watchPlayback.seekTo(duration);
                                                mbind.seekVideo.setProgress((int) duration);
                                                mbind.teacherVideoPicSeekbar.setProgress((int) duration);
                                                updatePictureInPictureActions(R.mipmap.icon_picinpic_back_off
                                                        , R.mipmap.vod_play, R.mipmap.icon_picinpic_fast_forward_nom
                                                        , CONTROL_TYPE_PLAY, CONTROL_TYPE_PLAY, true);

                                                watchPlayback.stop();
                                                ACTION_MEDIA_TYPE_PLAY = 3;
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                }
            };

            //注册广播
            registerReceiver(mReceiver, new IntentFilter(ACTION_MEDIA_CONTROL));

        } else {
            //恢复设置
            unregisterReceiver(mReceiver);
            mReceiver = null;
            // On Android 10 the layout restore waits for onResume; other versions restore at once.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
                isAndroidQNeedRestore = true;
            } else {
                restoreFullScreenUI();
            }
        }
    }

    /*恢复界面*/
    public void restoreFullScreenUI() {
        mbind.statusHeigh.setVisibility(View.VISIBLE);
        mbind.topVideo.setVisibility(View.VISIBLE);
        mbind.teacherVideoPicSeekbar.setVisibility(View.GONE);

        LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) mbind.teacherVideoPlayRelative.getLayoutParams();
        ll.width = ViewGroup.LayoutParams.MATCH_PARENT;
        if (isVerticalScreen) {
            ll.height = verticalScreenHeight;
        } else {
            ll.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 210, getResources().getDisplayMetrics());
        }
        mbind.teacherVideoPlayRelative.setLayoutParams(ll);

        if (watchPlayback != null) {
            //设置缩放模式
            getWatchPlayback().setScaleType(1);
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mbind.teacherVideoView.getLayoutParams();
        layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
        // A negative 2 dp bottom margin replaces the positive margin set on entering
        // picture-in-picture.
        layoutParams.setMargins(0, 0, 0, -DensityUtils.dp2px(2));
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        mbind.teacherVideoView.setLayoutParams(layoutParams);

        mbind.teacherVideoProbar.setVisibility(View.VISIBLE);
        mbind.ivPictureInPic.setVisibility(View.VISIBLE);
        mbind.courseViewpager.setVisibility(View.VISIBLE);
        is_back_off_nom = false;
        isPlay = true;
    }

    /**
     * After any configuration change the video view is set to fill its parent and centred
     * vertically, with scale type 1 applied again if a player exists.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (watchPlayback != null) {
            //设置缩放模式
            getWatchPlayback().setScaleType(1);
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mbind.teacherVideoView.getLayoutParams();
        layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        mbind.teacherVideoView.setLayoutParams(layoutParams);
    }


    /**
     * Hides the overlay, posted 5000 ms after a play or tap. In landscape it also hides the PiP
     * button and sets FLAG_FULLSCREEN, so the status bar disappears along with the controls.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (btnShow) {
                btnShow = false;
            }
            mbind.topVideo.setVisibility(View.GONE);
            mbind.teacherVideoProbar.setVisibility(View.GONE);
            if (isLANDSCAPE) {
                mbind.ivPictureInPic.setVisibility(View.GONE);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
    };

    /**
     * Set true when a drag starts; onStopTrackingTouch clears it before rebuilding the player.
     */
    private boolean isTouch;

    /**
     * Full-screen button. For a portrait video (type 0) it leaves landscape if needed and then
     * toggles the tall window after 200 ms, letting the rotation finish before heights are
     * measured. Landscape videos rotate.
     */
    @SensorsDataTrackViewOnClick
    public void onClickIvFull(View v) {
        hideInputView(false);
        if (webinar_show_type == 0) {
            if (isLANDSCAPE) {
                changeLandScape();
            }
            myHandler.sendEmptyMessageDelayed(CHANGESCREEN, 200);
        } else {
            changeLandScape();
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /*竖屏全屏窗口切换*/
    private void changeVerticalScreen() {
        int full_height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 210, getResources().getDisplayMetrics());
        int keyboardHeight = mbind.keyboardView.getMeasuredHeight();
        int indicatorHeight = mbind.courseIndicator.getMeasuredHeight();
        int statusHeight = ScreenUtils.getStatusBarHeight(this);
        // Measured again on every toggle, so the result must be taken after layout has run;
        // restoreFullScreenUI reuses the stored value.
        verticalScreenHeight = mbind.rootLayout.getMeasuredHeight() - indicatorHeight - keyboardHeight - statusHeight;
        if (isVerticalScreen) {
            LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) mbind.teacherVideoPlayRelative.getLayoutParams();
            ll.height = full_height;
            mbind.teacherVideoPlayRelative.setLayoutParams(ll);
            mbind.courseViewpager.setVisibility(View.VISIBLE);
            mbind.ivFull.setImageResource(R.mipmap.vod_full);
            expandToFullScreenAnimator(verticalScreenHeight, full_height);
        } else {
            mbind.courseViewpager.setVisibility(View.GONE);
            LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) mbind.teacherVideoPlayRelative.getLayoutParams();
            ll.height = verticalScreenHeight;
            mbind.teacherVideoPlayRelative.setLayoutParams(ll);
            mbind.ivFull.setImageResource(R.mipmap.vod_window);
            expandToFullScreenAnimator(full_height, verticalScreenHeight);
        }
        isVerticalScreen = !isVerticalScreen;
    }

    /*横竖屏态分类处理*/
    private void changeLandScape() {
        LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) mbind.teacherVideoPlayRelative.getLayoutParams();
        //横屏情况
        if (isLANDSCAPE) {
            addBottomPadding(true);
            mbind.tvStrTimeSpeed.setVisibility(View.GONE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            ll.height = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    210,
                    getResources().getDisplayMetrics());
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            mbind.liearTitle.setVisibility(View.VISIBLE);
            mbind.courseViewpager.setVisibility(View.VISIBLE);
            mbind.teacherVideoTitle.setGravity(Gravity.CENTER);
            mbind.ivFull.setImageResource(R.mipmap.vod_full);
        } else {
            //竖屏情况
            addBottomPadding(false);
            mbind.tvStrTimeSpeed.setVisibility(View.VISIBLE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            KeyboardUtils.hideSoftInput(this);
            ll.height = ViewGroup.LayoutParams.MATCH_PARENT;
            mbind.liearTitle.setVisibility(View.GONE);
            mbind.teacherVideoTitle.setGravity(Gravity.LEFT);
            mbind.ivFull.setImageResource(R.mipmap.vod_window);
            isVerticalScreen = false;
        }
        mbind.teacherVideoPlayRelative.setLayoutParams(ll);
        isLANDSCAPE = !isLANDSCAPE;
        //下一个视频UI按钮适配
        if (nextVideoUIShow) {
            changeBtnStatus();
        }
    }

    /**
     * Sharing requires login. It builds the share bean from the details, with a bracketed course
     * name before the title and a kind id chosen from the jump type, and passes the source URL
     * with the user code appended.
     */
    @SensorsDataTrackViewOnClick
    public void onClickShare(View v) {
        //登录后才可分享
        if (UserConfig.getInstance().isLoggedIn()) {
            String result = UrlUtils.cateUrlPage(detailsBean.getSource_url());
            int kindId = detailsBean.getJump_type().equals("video_vhall") ? 8 : 9;
            TopicCircleShareBean shareContentBean = new TopicCircleShareBean();
            shareContentBean.setKindId(kindId);

            shareContentBean.setContent(detailsBean.getSummary());
            shareContentBean.setThumbCdnUrl(detailsBean.getThumb_cdn_url());
            shareContentBean.setCategoryKey(detailsBean.getCategory_key());
            shareContentBean.setDetailId(detailsBean.getDetail_id());
            shareContentBean.setTitle("[" + detailsBean.getCourse_name() + "]" + detailsBean.getTitle());
            shareContentBean.setContentTitle(detailsBean.getTitle());
            shareContentBean.setDetailUrl(detailsBean.getSource_url());
            shareContentBean.setCategory_name(detailsBean.getCategory_name());

            if (!StringUtils2.isEmpty(result)) {
                if (null != result) {
                    ShareUtil.shareDiagnose(this, detailsBean.getSource_url()
                                    + "" + UserConfig.getInstance().getXueGuanCode()
                            , detailsBean.getTitle()
                            , shareContentBean
                            , detailsBean.getContent_id()
                            , true
                            , v
                            , false);
                } else {
                    ShareUtil.shareDiagnose(this, detailsBean.getSource_url()
                                    + "" + UserConfig.getInstance().getXueGuanCode()
                            , detailsBean.getTitle()
                            , shareContentBean
                            , detailsBean.getContent_id()
                            , true
                            , v
                            , false);
                }
            } else {
                ShareUtil.shareDiagnose(this, detailsBean.getSource_url()
                                + "" + UserConfig.getInstance().getXueGuanCode()
                        , detailsBean.getTitle()
                        , shareContentBean
                        , detailsBean.getContent_id()
                        , true
                        , v
                        , false);
            }

            ViewClickTracker.getInstance().trackViewContent(v, "");
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataTrackViewOnClick
    public void onClickCustomerProgram(View v) {//老师 定制
        // Both customer buttons open the same private chat screen with the same arguments.
        PrivateWorkChatActivity.startPrivateWorkChat(this, -1, null, 10);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataTrackViewOnClick
    public void onClickSpeed(View v) {
        // Opens the speed picker, passing the label's current text so the matching option can be
        // highlighted.
        show(mbind.tvStrTimeSpeed.getText().toString());
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataTrackViewOnClick
    public void onClickCustomer(View v) {
        PrivateWorkChatActivity.startPrivateWorkChat(this, -1, null, 10);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Builds the right-hand speed panel: 144 dp wide, full height, with no dimming. Each option
     * sets the player speed to 1.0, 1.25, 1.5 or 2.0 when a player exists, shows a toast and
     * closes the panel.
     */
    private void show(String text) {
        final Dialog dialog = new Dialog(this);

        final View view = View.inflate(this, R.layout.dialog_speed, null);
        final TextView speed20 = (TextView) view.findViewById(R.id.tv_speed_2_0);
        final TextView speed15 = (TextView) view.findViewById(R.id.tv_speed_1_5);
        final TextView speed125 = (TextView) view.findViewById(R.id.tv_speed_1_25);
        final TextView speed10 = (TextView) view.findViewById(R.id.tv_speed_1_0);
        if (text.equals("") || "".equals(text)) {
            speed10.setTextColor(getColorRes(R.color.color_main_theme));
        } else if (text.equals("")) {
            speed20.setTextColor(getColorRes(R.color.color_main_theme));
        } else if (text.equals("")) {
            speed15.setTextColor(getColorRes(R.color.color_main_theme));
        } else if (text.equals("")) {
            speed125.setTextColor(getColorRes(R.color.color_main_theme));
        } else if (text.equals("")) {
            speed10.setTextColor(getColorRes(R.color.color_main_theme));
        }

        // The title feature must be requested before setContentView, otherwise the dialog rejects
        // the request.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawableResource(R.color.color_transparent_8);
        dialog.getWindow().setDimAmount(0f);
        dialog.show();
        // 设置dialog的宽高
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.RIGHT;
        params.width = DensityUtils.dp2px(144);
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setGravity(Gravity.RIGHT);

        //tv_speed_1_0
        speed10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                speed10.setTextColor(getColorRes(R.color.color_main_theme));
                speed15.setTextColor(Color.parseColor(""));
                speed125.setTextColor(Color.parseColor(""));
                speed20.setTextColor(Color.parseColor(""));
                mbind.tvStrTimeSpeed.setText("");
                ToastUtils.show("当前视频已切换为1.0X倍速播放");
                if (watchPlayback != null) {
                    watchPlayback.setSpeed(1f);
                }
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        speed125.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                speed10.setTextColor(Color.parseColor(""));
                speed125.setTextColor(getColorRes(R.color.color_main_theme));
                speed15.setTextColor(Color.parseColor(""));
                speed20.setTextColor(Color.parseColor(""));
                mbind.tvStrTimeSpeed.setText("");
                ToastUtils.show("当前视频已切换为1.25X倍速播放");
                if (watchPlayback != null) {
                    watchPlayback.setSpeed(1.25f);
                }
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        speed15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                speed10.setTextColor(Color.parseColor(""));
                speed125.setTextColor(Color.parseColor(""));
                speed15.setTextColor(getColorRes(R.color.color_main_theme));
                speed20.setTextColor(Color.parseColor(""));
                mbind.tvStrTimeSpeed.setText("");
                ToastUtils.show("当前视频已切换为1.5X倍速播放");
                if (watchPlayback != null) {
                    watchPlayback.setSpeed(1.5f);
                }
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        speed20.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                speed10.setTextColor(Color.parseColor(""));
                speed125.setTextColor(Color.parseColor(""));
                speed15.setTextColor(Color.parseColor(""));
                speed20.setTextColor(getColorRes(R.color.color_main_theme));
                mbind.tvStrTimeSpeed.setText("");
                ToastUtils.show("当前视频已切换为2.0X倍速播放");
                if (watchPlayback != null) {
                    watchPlayback.setSpeed(2.0f);
                }
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * true gives the spacer view the status bar height and clears the root padding, for portrait.
     * false pulls the root up by the status bar height with negative top padding, so the landscape
     * player covers it.
     */
    private void addBottomPadding(boolean hasPadding) {
        int statusHeight = ScreenUtils.getStatusBarHeight(getBaseContext());
        if (hasPadding) {
            LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) mbind.statusHeigh.getLayoutParams();
            ll.height = statusHeight;
            mbind.statusHeigh.setLayoutParams(ll);
            mbind.rootLayout.setPadding(0, 0, 0, 0);
        } else {
            mbind.rootLayout.setPadding(0, -statusHeight, 0, 0);
        }
    }

    /**
     * 横竖屏换
     */
    private void expandToFullScreenAnimator(int from, int to) {
    }

    /**
     * Reads the stored display type for this vod and course and, if it differs from the window
     * currently shown, switches on the main thread. A portrait video (0) opens the tall window,
     * leaving landscape first; a landscape video (1) closes it. -1 means nothing is stored.
     */
    private void initVideoShowType() {
        if (CollectionUtils.isEmpty(detailsBean)
                || CollectionUtils.isEmpty(detailsBean.getJump_params())
                || CollectionUtils.isEmpty(detailsBean.getJump_params().getSdk_video_vodid())) {
            return;
        }
        //读取已保存的视频显示类型
        ViedeoShowTypeManager.getCourseShowType(detailsBean.getJump_params().getSdk_video_vodid()
                , detailsBean.getCourseCode(), new ViedeoShowTypeManager.QueryShowTypeListener() {
                    @Override
                    public void onQueryShowTypeListener(int showType) {
                        // For example, a stored 0 while the tall window is already open, or 1
                        // while it is closed, needs no change.
                        if (showType == -1
                                || (showType == 1 && !isVerticalScreen)
                                || (showType == 0 && isVerticalScreen)) {
                            return;
                        }
                        //切回主线程调整屏幕
                        AppContextHolder.getMainHandler().post(() -> {
                            LoadingDialog.dismiss();
                            webinar_show_type = showType;
                            if (isLANDSCAPE && showType == 0) {
                                changeLandScape();
                            }
                            // CHANGESCREEN is delayed 150 ms, so any rotation from changeLandScape
                            // has laid out before changeVerticalScreen measures.
                            myHandler.sendEmptyMessageDelayed(CHANGESCREEN, 150);
                        });
                    }
                });
    }

    /**
     * Decides portrait or landscape from the size JSON sent with the -265 event and stores it for
     * this video. For example, width 720 and height 1280 give 0 (portrait); equal sides give 1.
     * Nothing is saved when either key is missing.
     */
    private void saveVideoShowType(String showType) {
        JsonObject json = GsonUtil.getInstance().fromJson(showType, JsonObject.class);
        if (json == null || !(json.has("width") && json.has("height"))) {
            return;
        }
        //0竖屏，1横屏
        int scaleType = 1;
        //视频高大于宽时按竖屏，反之横屏
        int currentWidth = json.get("width").getAsInt();//视屏宽度
        int currentHeight = json.get("height").getAsInt();//视屏高度
        if (currentHeight > currentWidth) {
            scaleType = 0;
        }
        // The new type also becomes webinar_show_type, so the full-screen button acts on it right
        // away.
        if (scaleType != webinar_show_type) {
            webinar_show_type = scaleType;
        }

        ViedeoShowTypeManager.saveCourseVideoShowType(currentWidth, currentHeight, detailsBean, webinar_show_type, scaleType);
    }

    /**
     * When a video ends, asks the list tab (item 1) for the next video. If there is one, it shows
     * the next-video panel with its title and starts the countdown.
     */
    private void getNextCourseVideo() {
        if (CollectionUtils.isEmpty(learnCoursePagerAdapter)) {
            return;
        }
        CourseVideoListFragment videoListFragment = (CourseVideoListFragment) (learnCoursePagerAdapter.getItem(1));
        nextData = videoListFragment.getNextVideoData();
        if (CollectionUtils.isEmpty(nextData)) {
            //如果没有下一个视频就不作处理
            return;
        }
        setNextVideoUI(true);

        mbind.tvNextTitle.setText(nextData.getTitle());
    }

    /**
     * Sends one watch record for the current video: reached position and length in seconds,
     * seconds actually played, replay flag and details. It then flushes the tracker and resets the
     * counters. Nothing is sent when no whole second was played since the last report.
     */
    public void sendVideoEvent() {
        if (atomicInteger.get() == 0) {
            return;
        }
        if (watchPlayback != null) {
            if (watchPlayback.getPlayerState() == Constants.State.END) {
                videoPlannedSpeed = videoDuration;
            } else {
                videoPlannedSpeed = watchPlayback.getCurrentPosition();
            }
        }
        //存在回看两种情况时，状态为回看：1点播进度到达视频时长的80%
        //2视频播放完毕
        isPlayBack = hasFinishWatch || videoDuration != 0 && progress / (float) videoDuration > 0.8;
        // Positions and lengths are kept in ms, so they are divided by 1000 to report seconds.
        videoEvent.trackCourse(videoPlannedSpeed / 1000, videoDuration / 1000, Long.valueOf(atomicInteger.get())
                , isPlayBack, detailsBean.getCategory_name()
                , detailsBean.getCourse_name(), detailsBean.getTitle()
                , detailsBean.getAdd_time(), detailsBean.getOwner_name(), detailsBean.getContent_id());
        videoEvent.setInteractionCount(detailsBean.getVote_cnt(), detailsBean.getReply_cnt());

        BaseTracker.flush();
        atomicInteger.set(0);
        progress = 0;
        isPlayNow = false;
    }

    /**
     * Marks the video finished once progress comes within 1000 ms of the length. For example,
     * 599200 of 600000 is 800 ms away. The flag stays set until another video is loaded.
     */
    private void judgeHasFinish() {
        if (!hasFinishWatch && Math.abs(videoDuration - progress) <= 1000) {
            hasFinishWatch = true;
        }
    }

    /**
     * Switches to another video. Before loading, it closes the countdown panel and saves the
     * position and sends the watch record of the current video, because the observer replaces
     * detailsBean and the player when the result arrives.
     */
    public void getGeneralDetails(String category_key, String feed_id, String detail_key) {
        if (CollectionUtils.isEmpty(generalDetailsModel)) {
            return;
        }

        stopTimerAndDismissUI();
        saveTime();
        sendVideoEvent();
        generalDetailsModel.loadArticleDetail(UserConfig.getInstance().getXueGuanCode(), category_key, feed_id, detail_key);
    }

    @SensorsDataTrackViewOnClick
    public void onClickPlayCancel(View view) {
        stopTimerAndDismissUI();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataTrackViewOnClick
    public void onClickPlayStart(View view) {
        // Starts the offered next video at once, without a feed id, as the countdown would.
        getGeneralDetails(nextData.getCategory_key(), null, nextData.getDetail_id());
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private EmptyViewModel historyVideoModel;

    /**
     * Shows or hides the next-video panel, but only when a next video was found. Either way it
     * cancels the overlay auto-hide. Showing sizes the buttons for the orientation and starts the
     * six-second countdown.
     */
    private void setNextVideoUI(boolean isShow) {
        if (CollectionUtils.isEmpty(nextData)) {
            return;
        }
        myHandler.removeCallbacks(runnable);
        if (isShow) {
            changeBtnStatus();
            mbind.endCons.setVisibility(View.VISIBLE);
            startCountDown();
        } else {
            mbind.endCons.setVisibility(View.GONE);
        }
        nextVideoUIShow = isShow;
    }

    /**
     * Cancels the countdown before hiding the panel, so that onFinish cannot load the next video
     * after the user has moved on.
     */
    public void stopTimerAndDismissUI() {
        stopCountDownTimer();
        setNextVideoUI(false);
    }

    /**
     * Sizes the panel buttons for the orientation: 158 by 44 dp with 16 sp text and 14 dp margins
     * in landscape, 80 by 36 dp with 14 sp text and 18 dp margins in portrait.
     */
    private void changeBtnStatus() {
        LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) mbind.btnCancel.getLayoutParams();
        LinearLayout.LayoutParams ll1 = (LinearLayout.LayoutParams) mbind.btnStart.getLayoutParams();
        if (isLANDSCAPE) {
            ll1.width = DensityUtils.dp2px(158);
            ll1.height = DensityUtils.dp2px(44);
            ll.width = DensityUtils.dp2px(158);
            ll.height = DensityUtils.dp2px(44);
            ll.rightMargin = DensityUtils.dp2px(14);
            ll1.leftMargin = DensityUtils.dp2px(14);
            mbind.btnCancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            mbind.btnStart.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        } else {
            ll1.width = DensityUtils.dp2px(80);
            ll1.height = DensityUtils.dp2px(36);
            ll.width = DensityUtils.dp2px(80);
            ll.height = DensityUtils.dp2px(36);
            ll.rightMargin = DensityUtils.dp2px(18);
            ll1.leftMargin = DensityUtils.dp2px(18);
            mbind.btnCancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            mbind.btnStart.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        }
        mbind.btnCancel.setBackground(getDrawable(R.drawable.btn_play_backbg_22));
        mbind.btnStart.setBackground(getDrawable(R.drawable.btn_play_redbg_22));
        mbind.btnCancel.setLayoutParams(ll);
        mbind.btnStart.setLayoutParams(ll1);
    }

    private CountDownTimer countDownTimer;

    /**
     * Counts down 6000 ms in 1000 ms ticks, cancelling any earlier countdown first. Whole seconds
     * are shown by integer division, so a tick at 5990 ms shows 5. When it finishes, the next
     * video is loaded through getGeneralDetails.
     */
    private void startCountDown() {
        stopCountDownTimer();
        countDownTimer = new CountDownTimer(6 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                int second = (int) (millisUntilFinished / 1000);
                mbind.tvCountdown.setText(second + "s 后自动播放：");
            }

            @Override
            public void onFinish() {
                getGeneralDetails(nextData.getCategory_key(), null, nextData.getDetail_id());
            }
        };
        countDownTimer.start();
    }

    /**
     * Cancels and drops the countdown, so a later startCountDown always begins a new one.
     */
    private void stopCountDownTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * 注册神策事件监听
     */
    private void SCEventListener() {
        if (mSAEventListener == null) {
            mSAEventListener = new SAEventListener() {
                @Override
                public void login() {
                    // 登录后调用
                }

                @Override
                public void identify() {
                }

                @Override
                public void logout() {
                    // 注销后调用
                }

                @Override
                public void resetAnonymousId() {
                    //重置游客 id 后调用
                }

                @Override
                public void trackEvent(JSONObject eventInfo) {
                    try {
                        String eventName = eventInfo.getString("event");
                        long time = eventInfo.getLong("time");
                        Log.d("", eventName);
                        switch (eventName) {
                            case "course":
                                // detailsBean is read when the event fires, so the record
                                // describes the video shown at that moment.
                                LocalRecordsUtils.toAssembleRecentlyViewed(detailsBean, time);
                                LocalRecordsUtils.toAssembleStudyHistory(
                                        detailsBean, time,
                                        videoPlannedSpeed,
                                        videoDuration,
                                        isPlayBack);
                                break;

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            };
            // 注册 SA　事件监听者
            SensorsDataAPI.sharedInstance().addEventListener(mSAEventListener);
        }
    }
}
