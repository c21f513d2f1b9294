/*
 * Plays one on-demand program video through the Vhall WatchPlayback player. The same screen hosts
 * three tabbed fragments and a comment keyboard. Details come either from a serialized extra or
 * from a request. Each binding uses access_deny and exist_demo_url to pick one of three layouts: a
 * no-access panel, a trial capped at 300000 ms, or full playback. It then calls initVhvideo, which
 * loads the webinar and builds a fresh player. Player state callbacks, the seek bar, the play
 * button, a 150 ms position Timer and myHandler share flags such as isPlay, btnShow, rePlay and
 * is_tuch_end, so their order matters. Watch position is stored per user through VideoManager, and
 * a one-second Timer counts playing seconds that sendProgramEvent reports and then resets.
 */
package com.telrerel.yxg.view.activities.video;

import android.annotation.TargetApi;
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

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.gyf.immersionbar.ImmersionBar;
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
import com.telrerel.yxg.course.ArticleDetailViewModel;
import com.telrerel.yxg.course.EmptyViewModel;
import com.telrerel.yxg.course.GeneralDetailsController;
import com.telrerel.yxg.databinding.ProgramPlayerBindingBase;
import com.telrerel.yxg.db.video.VideoDigest;
import com.telrerel.yxg.db.video.VideoManager;
import com.telrerel.yxg.db.video.ViedeoShowTypeManager;
import com.telrerel.yxg.module.bean.GeneralDetailsBean;
import com.telrerel.yxg.module.bean.GroupArticlesBean;
import com.telrerel.yxg.module.bean.ParamBean;
import com.telrerel.yxg.module.bean.TopicCircleShareBean;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.tracking.BaseTracker;
import com.telrerel.yxg.tracking.CourseLiveTracker;
import com.telrerel.yxg.user.UserConfig;
import com.telrerel.yxg.utils.EmailUtil;
import com.telrerel.yxg.utils.LocalRecordsUtils;
import com.telrerel.yxg.utils.MessageDialogManager;
import com.telrerel.yxg.utils.PipPermissionsUtils;
import com.telrerel.yxg.utils.UrlUtils;
import com.telrerel.yxg.utils.share.ShareUtil;
import com.telrerel.yxg.view.activities.topiccircle.PrivateWorkChatActivity;
import com.telrerel.yxg.view.adapter.collection.WatchBackPagerAdapter;
import com.telrerel.yxg.view.adapter.video.VideoTabNavigatorAdapter;
import com.telrerel.yxg.view.fragment.video.VideoCollectionFragment;
import com.telrerel.yxg.view.fragment.video.WonderfulCommentFragment;
import com.telrerel.yxg.view.settings.ParamCache;
import com.telrerel.yxg.view.widget.keyboard.CommentKeyboardView;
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

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The Activity implements the seek bar and pager listeners plus the comment and details callbacks,
 * so the comment fragment and GeneralDetailsController call straight back into it.
 */
@SensorsDataIgnoreTrackAppViewScreen
public class ProgramVideoActivity extends BaseActivity<ProgramPlayerBindingBase> implements SeekBar.OnSeekBarChangeListener, ViewPager.OnPageChangeListener, CommentViewCallback, GeneralDetailsCallback {
	
	/**
	 * Copied from the bound GeneralDetailsBean on every binding. A value of 1 hides the comment
	 * keyboard and routes the layout to the trial or no-access branch; it is unboxed when
	 * compared.
	 */
	public Integer access_deny;
	/**
	 * Runs countTime every 1000 ms from initData until onDestroy cancels it.
	 */
	private Timer timer;
	private TimerTask countTime;
	/**
	 * Replaced on each handlePosition call and cancelled in onDestroy.
	 */
	private Timer positionTimer;
	/**
	 * Whole seconds of actual playback, incremented on the Timer thread only while isPlayNow is
	 * true. Both the increment and the read-and-reset in sendProgramEvent hold the Activity
	 * monitor.
	 */
	private volatile long playTime;
	private CourseLiveTracker videoEvent;
	private String categoryKey;
	public String content_id;
	private String feedId;
	public String detailId;
	/**
	 * 300001 ms, one above the 300000 ms trial cap that onProgressChanged checks.
	 */
	private int duration_all = 300000 + 1;
	/**
	 * The 15000 ms step used by the picture-in-picture rewind and fast-forward buttons.
	 */
	private int duration_15 = 15 * 1000;
	/**
	 * Shared scratch value. The START handler and onStopTrackingTouch put the player length here,
	 * and the 150 ms position message puts the current position here.
	 */
	private int duration;
	private WatchBackPagerAdapter watchBackPagerAdapter;
	private String customNickname;
	private WatchPlayback watchPlayback;
	/**
	 * Set just before finish(), so a late START state or -256 event does not restart playback on a
	 * closing screen.
	 */
	private boolean isBack = false;
	/**
	 * True while the tall portrait layout is shown, with the video container enlarged and the
	 * pager hidden. It is flipped in changeVerticalScreen and cleared when entering landscape.
	 */
	private boolean isVerticalScreen;
	private boolean isLANDSCAPE;
	private boolean isTouch;
	/**
	 * Argument for the next play-button tap. pressPlayButton stores the negation of what it
	 * received, so true means the video is playing and a tap will pause it. Player callbacks force
	 * it to true or false to steer that next tap.
	 */
	private boolean isPlay;

	private AnimationDrawable animationDrawable;
	/**
	 * Set after a picture-in-picture rewind lands on position 0 while paused. The next
	 * onProgressChanged clears it and restores the normal rewind icon.
	 */
	private boolean is_back_off_nom = false;
	/**
	 * Set when a picture-in-picture fast-forward jumps to the end. The STOP state then steps back
	 * 2000 ms instead of leaving the player at the very end.
	 */
	private boolean isfastForwatrd = false;
	/**
	 * Set when a picture-in-picture rewind reaches the start while paused. A STOP at position 0
	 * then leaves isPlay false.
	 */
	private boolean isBackoffStar = false;
	/**
	 * Set before entering picture-in-picture and kept in sync by onPictureInPictureModeChanged.
	 * While it is true, onPause keeps the video running and onStop finishes the Activity.
	 */
	private boolean isInPictureInPicture = false;

	private ParamBean param;

	/**
	 * Wall-clock time of the last resume, or 0 while paused. Each pause path calls addStayTime and
	 * then zeroes it, so a viewing segment is counted once.
	 */
	private long startTime = 0L;
	/**
	 * Set when webinar info loads. addStayTime ignores pauses until this is nonzero, so time
	 * before any video loaded is not counted.
	 */
	private long addTs = 0L;
	/**
	 * Foreground viewing time in ms for the current video. It is reset to 0 whenever a new webinar
	 * loads.
	 */
	private long stayTime = 0L;
	/**
	 * Set when the user drags the seek bar exactly to its maximum. The next pressPlayButton(false)
	 * then pauses at the end instead of restarting from 0.
	 */
	private boolean is_tuch_end = false;

	private BroadcastReceiver mReceiver;
	/**
	 * myHandler message, sent 1000 ms after a finger leaves the seek bar, that starts the player
	 * and runs pressPlayButton(false).
	 */
	private final int START = 1;
	/**
	 * myHandler message that runs changeVerticalScreen after a short delay, so measured heights
	 * are current.
	 */
	private final int CHANGESCREEN = 2;

	/**
	 * Picture-in-picture mode marker. It becomes 2 (CONTROL_TYPE_PAUSE) after a rewind reaches the
	 * start and 3 after a fast-forward reaches the end. In both cases the receiver turns a
	 * middle-button broadcast into CONTROL_TYPE_PAUSE, which resumes. The play and pause handlers
	 * reset it to 0.
	 */
	private int ACTION_MEDIA_TYPE_PLAY = 0;

	/**
	 * Values carried in EXTRA_CONTROL_TYPE. In the receiver, CONTROL_TYPE_PLAY pauses a playing
	 * video and CONTROL_TYPE_PAUSE starts it. The middle button sends PLAY while the pause icon
	 * shows and PAUSE while the play icon shows.
	 */
	private static final int CONTROL_TYPE_PLAY = 1;
	private static final int CONTROL_TYPE_PAUSE = 2;
	private static final int CONTROL_TYPE_LAST = 3;
	private static final int CONTROL_TYPE_NEXT = 4;
	/**
	 * One action string serves both the PendingIntents and the receiver's IntentFilter, so they
	 * must stay equal.
	 */
	private static final String ACTION_MEDIA_CONTROL = "media_control";
	private static final String EXTRA_CONTROL_TYPE = "control_type";

	/**
	 * Details of the video currently bound. They are replaced by the serialized extra, by
	 * onGeneralDetailsResut, or by the articleDetail observer when the next video loads.
	 */
	public GeneralDetailsBean dataBean;
	/**
	 * Requests details when no extra was passed; the result returns through onGeneralDetailsResut.
	 */
	private GeneralDetailsController watchgeneralDetailsModel;
	public GeneralDetailsBean generalDetailsBean;
	/**
	 * Loads details for the next video. Its articleDetail LiveData rebinds the player without
	 * rebuilding the tabs.
	 */
	private ArticleDetailViewModel generalDetailsModel;
	private CommonNavigator commonNavigator;

	/**
	 * Created once and reused; each update replaces its three actions.
	 */
	PictureInPictureParams.Builder mPictureInPictureParamsBuilder;
	/**
	 * Video length in ms captured at the START state. judgeHasFinish and sendProgramEvent read it.
	 */
	private long videoDuration;
	/**
	 * Last seek bar progress seen in onProgressChanged, in ms of video time.
	 */
	private volatile int progress;
	/**
	 * Set by player error type -3. The next START clears it and hides the network error panel.
	 */
	private boolean isErrorNet = false;
	/**
	 * Set by the trial button so the next webinar load seeks to 0 instead of to the saved
	 * position; it is cleared once used.
	 */
	private boolean isRePlay = false;
	/**
	 * On API 29 the full-screen restore after leaving picture-in-picture waits for onResume, where
	 * this flag is checked.
	 */
	private boolean isAndroidQNeedRestore = false;
	private String    playerDurationTimeStr = "00:00:00";
	/**
	 * Set by rePlayVod and the END state. At START it decides only whether the cover layout is
	 * hidden, and it is then cleared.
	 */
	private boolean rePlay;
	/**
	 * The buffering animation shows only while this is true. END clears it and IDLE sets it again.
	 */
	private boolean isIDLE = true;
	private boolean hasFinishWatch = false;
	/**
	 * True while a trial is playing. onProgressChanged then tears the player down at 300000 ms.
	 */
	public boolean hasTryFlag = false;
	/**
	 * True between the START state and STOP, END or an error. It gates the one-second play
	 * counter.
	 */
	private volatile boolean isPlayNow = false;

	/**
	 * Position in ms reported by sendProgramEvent; it equals the full length when the player has
	 * ended.
	 */
	private long videoPlannedSpeed = 0;
	private boolean isPlayBack = false;

	/**
	 * Whether the top and bottom control bars are visible. Taps toggle it and the auto-hide
	 * runnable clears it.
	 */
	protected boolean      btnShow;
	private EmptyViewModel historyVideoModel;
	/**
	 * Three tab titles. Index 1 is cast to VideoCollectionFragment in getNextCourseVideo and index
	 * 2 to WonderfulCommentFragment in getCourseFragment, so the adapter must keep that order.
	 */
	protected List<String> tabList           = Arrays.asList("节目介绍", "视频合集", "精彩评论");
	/**
	 * Registered once by SCEventListener and removed in onDestroy.
	 */
	private SAEventListener mSAEventListener;
	/**
	 * The next-video countdown; stopCountDownTimer cancels it and sets it to null.
	 */
	private CountDownTimer countDownTimer;
	/**
	 * Next video offered by the collection tab, fetched when playback ends.
	 */
	private GroupArticlesBean nextData;
	/**
	 * While the next-video prompt is visible, taps on the player area are ignored.
	 */
	private boolean                   nextVideoUIShow;
	/**
	 * Shape of the current video, taken from the webinar info, the -265 size event or the stored
	 * value. onClickIvFull uses 0 to choose the tall portrait layout instead of landscape.
	 */
	private int webinar_show_type = 0;

	/**
	 * Passes already loaded details as vodDetails, so initData can bind at once and skip the
	 * details request.
	 */
	public static void startActivitys(Context context, String mCategoryKey, String mFeedId, String mDetailId, GeneralDetailsBean vodDetails){
		Intent intent = new Intent(context, ProgramVideoActivity.class);
		intent.putExtra("categoryKey", mCategoryKey);
		intent.putExtra("feedId", mFeedId);
		intent.putExtra("detailId", mDetailId);
		intent.putExtra("vodDetails", vodDetails);
		context.startActivity(intent);
	}

	/**
	 * Without vodDetails, initData asks GeneralDetailsController for the details first.
	 */
	public static void startActivitys(Context context, String mCategoryKey, String mFeedId, String mDetailId){
		Intent intent = new Intent(context, ProgramVideoActivity.class);
		intent.putExtra("categoryKey", mCategoryKey);
		intent.putExtra("feedId", mFeedId);
		intent.putExtra("detailId", mDetailId);
		context.startActivity(intent);
	}

	/**
	 * Besides naming the layout, sets FLAG_KEEP_SCREEN_ON so the display stays on for the whole
	 * screen.
	 */
	@Override
	protected int getLayoutId() {
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		return R.layout.activity_program_video;
	}

	/**
	 * Black status bar; keyboardEnable lets ImmersionBar adjust the window when the comment
	 * keyboard opens the soft input.
	 */
	@Override
	protected void initStatusBar() {
		ImmersionBar.with(this)
				.statusBarColor(R.color.black)
				.keyboardEnable(true)
				.init();
	}

	/**
	 * The order matters here. The status bar spacer is sized before initData may hide views, and
	 * the analytics listener and keyboard wiring come after dataBean may be set.
	 */
	@Override
	protected void initView(ProgramPlayerBindingBase binding) {
		// Sets the shared static content type that the tracker attaches to events from this
		// screen.
		BaseTracker.contentType = "节目";
		addBottomPadding(true);
		initData();
		SCEventListener();
		initKeyBoard();
	}

	/**
	 * Routes keyboard actions to the comment tab. Each action is skipped when the fragment lookup
	 * comes back empty, as it does before the pager exists.
	 */
	private void initKeyBoard() {
		// Reply mode is set only when a logged-in user has a role code; otherwise the keyboard
		// keeps its default.
		if (UserConfig.getInstance().getUser() != null && !StringUtils2.isEmpty(UserConfig.getInstance().getUser().getRoleCode())) {
			mbind.commentKeyboard.setReplyMode(UserConfig.getInstance().isLoginFlag());
		}
		mbind.commentKeyboard.setLineView(View.GONE);
		mbind.commentKeyboard.setListener(new CommentKeyboardView.CommentActionListener() {
			@Override
			public void onZanClick(View v) {
				if(dataBean != null && !CollectionUtils.isEmpty(getCourseFragment())){
					getCourseFragment().praiseOrCancel(dataBean, v);
				}
			}

			@Override
			public void onCollectionClick(View v) {
				if(dataBean != null && !CollectionUtils.isEmpty(getCourseFragment())){
					getCourseFragment().collectionOrCancel(dataBean, v);
				}
			}

			@Override
			public void onCommentSubmit(boolean anonymity, boolean followed, String content) {
				if(!CollectionUtils.isEmpty(getCourseFragment())) {
					getCourseFragment().sendComment(anonymity, followed, content);
				}
			}

			@Override
			public void onCallBackForArtical(View v) {
				// Leaves the tall portrait layout first, so the pager with the comment list
				// becomes visible again.
				if(isVerticalScreen){
					changeVerticalScreen();
				}
				if(!CollectionUtils.isEmpty(getCourseFragment())) {
					getCourseFragment().setReplyCommentBean(null);
				}
			}
		});
	}

	/**
	 * Returns tab 2 of the pager, or null before initViewPager has created the adapter.
	 */
	private WonderfulCommentFragment getCourseFragment(){
		if(watchBackPagerAdapter != null && watchBackPagerAdapter.getItem(2) != null){
			return (WonderfulCommentFragment) watchBackPagerAdapter.getItem(2);
		}
		return null;
	}

	/**
	 * Refreshes the keyboard from dataBean after each binding. It is hidden entirely when
	 * access_deny is 1; otherwise it shows the like, collection and title state.
	 */
	private void updateKeyBoard(){
		if(CollectionUtils.isEmpty(dataBean)){
			return;
		}
		if(access_deny == 1){
			mbind.commentKeyboard.setVisibility(View.GONE);
		} else {
			mbind.commentKeyboard.setVisibility(View.VISIBLE);
		}
		mbind.commentKeyboard.setContext(this, dataBean.getContent_id());
		mbind.commentKeyboard.setLikeStatus(dataBean.getIs_vote() == 1, dataBean.getVote_cnt());
		mbind.commentKeyboard.setCollectionStatus(dataBean.getIs_collection() == 1);
		mbind.commentKeyboard.setContentTitle(dataBean.getTitle());
		mbind.commentKeyboard.setColumnTitle(dataBean.getCategory_name());
	}

	/**
	 * Reads the extras, starts the one-second play counter and creates the models. With an extra
	 * it binds immediately; otherwise it waits for onGeneralDetailsResut. It also registers the
	 * observer that rebinds when a next video loads.
	 */
	private void initData() {
		LoadingDialog.show(this);
		categoryKey = getIntent().getStringExtra("categoryKey");
		feedId = getIntent().getStringExtra("feedId");
		detailId = getIntent().getStringExtra("detailId");
		videoEvent = new CourseLiveTracker();

		timer = new Timer();
		countTime = new TimerTask() {
			@Override
			public void run() {
				if(isPlayNow) {
					synchronized (ProgramVideoActivity.this) {
						playTime += 1;
					}
					Log.i("开始计时 ->", playTime + "");
				} else {
					Log.i("停止计时 ->", playTime + "");
				}
			}
		};
		// No delay and a 1000 ms period, so playTime grows by one for each second the player
		// reports playing.
		timer.schedule(countTime, 0, 1000);
		// The cast requires the ivLoading background in the layout to be an AnimationDrawable.
		animationDrawable =
				(AnimationDrawable) mbind.ivLoading.getBackground();
		generalDetailsBean = (GeneralDetailsBean) getIntent().getSerializableExtra("vodDetails");
		generalDetailsModel = new ViewModelProvider(this).get(ArticleDetailViewModel.class);
		watchgeneralDetailsModel = new GeneralDetailsController(this);
		historyVideoModel = new ViewModelProvider(this).get(EmptyViewModel.class);
		if(generalDetailsBean != null && !StringUtils.isEmpty(generalDetailsBean)){
			dataBean = generalDetailsBean;
			content_id = dataBean.getContent_id();
		}
		// No extra: the request result arrives in onGeneralDetailsResut, which repeats the same
		// three-way layout choice.
		if(dataBean == null){
			watchgeneralDetailsModel.loadGeneralDetails(UserConfig.getInstance().getXueGuanCode(), categoryKey, feedId, detailId);
		} else {
			this.access_deny = dataBean.getAccess_deny();
			// There are three cases. With no access but a demo, a trial starts when the vendor is
			// video_vhall. With no access and no demo, the no-access panel shows. Otherwise the
			// full video plays.
			if (access_deny == 1) {
				if (dataBean.getExist_demo_url() == 1) {
					mbind.layoutNoAccess.setVisibility(View.GONE);
					mbind.layoutBottomControl.setVisibility(View.VISIBLE);
					mbind.layoutCover.setVisibility(View.VISIBLE);
					mbind.layoutVideoExtra.setVisibility(View.GONE);
					// A trial works only for the video_vhall vendor. Otherwise a toast shows and
					// the method returns before building tabs, keyboard and show type.
					if(dataBean.getJump_params() == null || !dataBean.getJump_params().getSdk_video_vendor().equals("video_vhall")){
						LoadingDialog.dismiss();
						ToastUtils.showToast("此视频暂无权限查看");
						return;
					} else {
						hasTryFlag = true;
						initVhvideo();
					}
				} else {
					mbind.layoutNoAccess.setVisibility(View.VISIBLE);
					mbind.layoutPlayer.setVisibility(View.GONE);
					mbind.tvTrySee.setVisibility(View.GONE);
					mbind.layoutNoAccessTip.setVisibility(View.VISIBLE);
					mbind.layoutRefresh.setVisibility(View.GONE);
					mbind.layoutBottomControl.setVisibility(View.GONE);
					mbind.layoutCover.setVisibility(View.GONE);
					mbind.layoutVideoExtra.setVisibility(View.VISIBLE);
					if (!StringUtils2.isEmpty(dataBean.getTitle())) {
						mbind.tvNoAccessTitle.setText(dataBean.getTitle());
					}
					LoadingDialog.dismiss();
				}
			} else {
				mbind.layoutNoAccess.setVisibility(View.GONE);
				mbind.layoutBottomControl.setVisibility(View.VISIBLE);
				mbind.layoutCover.setVisibility(View.VISIBLE);
				mbind.layoutVideoExtra.setVisibility(View.VISIBLE);
				hasTryFlag = false;
				initVhvideo();
			}
			// Tabs are built only after dataBean is known, because the indicator adapter takes its
			// title.
			initIndicator();
			initViewPager();
			updateKeyBoard();
			initVideoShowType();
		}
		// Fires when getGeneralDetails loads the next video. bindDetail swaps the player and
		// keyboard state but keeps the existing tabs.
		generalDetailsModel.articleDetail.observe(this, new Observer() {
			@Override
			public void onChanged(Object data) {
				GeneralDetailsBean dataBean = (GeneralDetailsBean) data;
				bindDetail(dataBean);
			}

			void bindDetail(GeneralDetailsBean dataBean) {
				ProgramVideoActivity.this.dataBean = dataBean;
				content_id = ProgramVideoActivity.this.dataBean.getContent_id();
				access_deny = ProgramVideoActivity.this.dataBean.getAccess_deny();
				hasFinishWatch = false;
				// The old player is stopped and set to null so that initVhvideo's success path
				// builds a new one through getWatchPlayback.
				if (watchPlayback != null) {
					watchPlayback.stop();
					watchPlayback.releasePlayer();
					watchPlayback = null;
				}
				if (ProgramVideoActivity.this.dataBean.getAccess_deny() == 1) {
					if (ProgramVideoActivity.this.dataBean.getExist_demo_url() == 1) {
						hasTryFlag = true;
						mbind.layoutNoAccess.setVisibility(View.GONE);
						mbind.layoutPlayer.setVisibility(View.VISIBLE);
						// The player view stays hidden behind the cover until onWebinarInfoLoaded
						// shows it.
						mbind.vodPlayerView.setVisibility(View.GONE);
						mbind.layoutCover.setVisibility(View.VISIBLE);
						mbind.layoutBottomControl.setVisibility(View.GONE);
						mbind.layoutVideoExtra.setVisibility(View.GONE);
						initVhvideo();
					} else {
						mbind.layoutNoAccess.setVisibility(View.VISIBLE);
						mbind.layoutPlayer.setVisibility(View.GONE);
						mbind.tvTrySee.setVisibility(View.GONE);
						mbind.layoutNoAccessTip.setVisibility(View.VISIBLE);
						mbind.layoutRefresh.setVisibility(View.GONE);
						mbind.layoutBottomControl.setVisibility(View.GONE);
						mbind.layoutCover.setVisibility(View.GONE);
						mbind.layoutVideoExtra.setVisibility(View.GONE);
						if (!StringUtils2.isEmpty(ProgramVideoActivity.this.dataBean.getTitle())) {
							mbind.tvNoAccessTitle.setText(ProgramVideoActivity.this.dataBean.getTitle());
						}
					}
				} else {
					hasTryFlag = false;
					mbind.layoutNoAccess.setVisibility(View.GONE);
					mbind.layoutPlayer.setVisibility(View.VISIBLE);
					mbind.vodPlayerView.setVisibility(View.GONE);
					mbind.layoutCover.setVisibility(View.VISIBLE);
					mbind.layoutBottomControl.setVisibility(View.GONE);
					mbind.layoutVideoExtra.setVisibility(View.VISIBLE);
					initVhvideo();
				}
				updateKeyBoard();
				// The stored show type is re-queried only in landscape, where a portrait video
				// must switch layout.
				if(isLANDSCAPE){
					initVideoShowType();
				}
			}
		});

		mbind.seekBar.setOnSeekBarChangeListener(this);
		// Returning false leaves drag handling to the SeekBar. On release, the START message 1000
		// ms later resumes playback after onStopTrackingTouch has seeked.
		mbind.seekBar.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction() == MotionEvent.ACTION_UP){
					myHandler.sendEmptyMessageDelayed(START, 1000);
				}
				return false;
			}
		});
		if(dataBean != null && !StringUtils2.isEmpty(dataBean.getTitle())){
			setTitle(dataBean.getTitle());
		}

	}

	/**
	 * A null result keeps the previous dataBean, so after a failed load a dataBean must already
	 * exist. Otherwise it applies the same layout choice as initData and builds tabs, keyboard and
	 * show type.
	 */
	@Override
	public void onGeneralDetailsResut(GeneralDetailsBean dataBean) {
		if (dataBean != null) {
			this.dataBean = dataBean;
		}
		this.access_deny = this.dataBean.getAccess_deny();
		if(access_deny == 1){
			if(this.dataBean.getExist_demo_url() == 1){
				mbind.layoutNoAccess.setVisibility(View.GONE);
				mbind.layoutBottomControl.setVisibility(View.VISIBLE);
				mbind.layoutCover.setVisibility(View.VISIBLE);
				mbind.layoutVideoExtra.setVisibility(View.GONE);
				if(this.dataBean.getJump_params() == null || !this.dataBean.getJump_params().getSdk_video_vendor().equals("video_vhall")){
					LoadingDialog.dismiss();
					ToastUtils.showToast("此视频暂无权限查看");
					return;
				} else {
					hasTryFlag = true;
					initVhvideo();
				}
			} else {
				mbind.layoutNoAccess.setVisibility(View.VISIBLE);
				mbind.layoutPlayer.setVisibility(View.GONE);
				mbind.tvTrySee.setVisibility(View.GONE);
				mbind.layoutNoAccessTip.setVisibility(View.VISIBLE);
				mbind.layoutRefresh.setVisibility(View.GONE);
				mbind.layoutBottomControl.setVisibility(View.GONE);
				mbind.layoutCover.setVisibility(View.GONE);
				mbind.layoutVideoExtra.setVisibility(View.VISIBLE);
				if (!StringUtils2.isEmpty(this.dataBean.getTitle())) {
					mbind.tvNoAccessTitle.setText(this.dataBean.getTitle());
				}
				LoadingDialog.dismiss();
			}
		} else {
			mbind.layoutNoAccess.setVisibility(View.GONE);
			mbind.layoutBottomControl.setVisibility(View.VISIBLE);
			mbind.layoutCover.setVisibility(View.VISIBLE);
			mbind.layoutVideoExtra.setVisibility(View.VISIBLE);
			hasTryFlag = false;
			initVhvideo();
		}
		initIndicator();
		initViewPager();
		updateKeyBoard();
		initVideoShowType();
	}

	/**
	 * With true, the status bar spacer gets the status bar height and the root has no padding.
	 * With false, the root is shifted up by that height so landscape covers the status bar; for
	 * example, a 72 px status bar gives top padding -72.
	 */
	private void addBottomPadding(boolean is) {
		int statusBarHeight = ScreenUtils.getStatusBarHeight(getBaseContext());
		if (is) {
			LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) mbind.viewStatusBar.getLayoutParams();
			linearParams.height = statusBarHeight;
			mbind.viewStatusBar.setLayoutParams(linearParams);
			mbind.layoutRoot.setPadding(0, 0, 0, 0);
		} else {
			mbind.layoutRoot.setPadding(0, -statusBarHeight, 0, 0);
		}
	}

	/**
	 * Applies a restore that was deferred on API 29, resumes the player, shows the pause icon and
	 * starts a new viewing segment.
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
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	/**
	 * In picture-in-picture the video keeps playing, so pausing and closing the viewing segment
	 * are skipped.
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
	 * Saves the position, pauses, hides the next-video prompt, closes the viewing segment and
	 * reports the program event. A stop while in picture-in-picture finishes the Activity instead
	 * of leaving a hidden task.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		if (watchPlayback != null) {
			saveTime();
			watchPlayback.onPause();
		}
		stopTimerAndDismissUI();
		mbind.ivPlay.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.vod_play));
		addStayTime();
		startTime = 0;
		if(dataBean != null){
			sendProgramEvent();
		}
		if (isInPictureInPicture) {
			finish();
		}
	}

	/**
	 * Stores the current position for the logged-in user. When a record for this user exists and
	 * the video code matches a stored one, only its time is updated; otherwise a new record with
	 * position and total length is saved. It does nothing without a player or a user id.
	 */
	public void saveTime(){
		if(watchPlayback != null && !CollectionUtils.isEmpty(UserConfig.getInstance().getUser()) && !CollectionUtils.isEmpty(UserConfig.getInstance().getUser().getUserId())) {
			long videoTime = watchPlayback.getCurrentPosition();
			String video_code = dataBean.getJump_params().getSdk_video_vodid();
			Integer user_id = UserConfig.getInstance().getUser().getUserId();
			VideoDigest videoDigest_user = VideoManager.selectVideoUser(user_id);
			// intValue() forces a numeric comparison of the ids.
			if (videoDigest_user != null && videoDigest_user.user_id == user_id.intValue()) {
				VideoDigest videoDigest = VideoManager.selectVideo(video_code);
				if (videoDigest != null && video_code.equals(videoDigest.video_code)) {
					VideoDigest dig = new VideoDigest();
					dig.user_id = user_id;
					dig.video_code = videoDigest.video_code;
					dig.setVideo_time(videoTime);
					VideoManager.updateVideo(videoTime,videoDigest.video_code);
				} else {
					VideoDigest video = new VideoDigest();
					video.user_id = user_id;
					video.video_code = video_code;
					video.video_time = videoTime;
					video.video_time_all = watchPlayback.getDuration();
					VideoManager.saveVideo(video);
				}
			} else {
				VideoDigest video = new VideoDigest();
				video.user_id = user_id;
				video.video_code = video_code;
				video.video_time = videoTime;
				video.video_time_all = watchPlayback.getDuration();
				VideoManager.saveVideo(video);
			}
		}
	}

	/**
	 * Releases everything that outlives the views: the player, both Timers, the countdown, pending
	 * handler messages and the analytics listener.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (watchPlayback != null) {
			watchPlayback.destroy();
		}
		stopCountDownTimer();
		if (isInPictureInPicture) {
			finish();
		}
		if (mSAEventListener != null) {
			SensorsDataAPI.sharedInstance().removeEventListener(mSAEventListener);
		}
		if (timer != null) {
			timer.cancel();
		}
		if (positionTimer != null) {
			positionTimer.cancel();
		}
		// Drops pending START, CHANGESCREEN and position messages and the auto-hide runnable, so
		// none of them touch destroyed views.
		if (!CollectionUtils.isEmpty(myHandler)) {
			myHandler.removeCallbacksAndMessages(null);
		}
		LoadingDialog.dismiss();
	}

	/**
	 * In landscape the back button only returns to portrait. Otherwise it saves the position,
	 * releases a "play" type player and closes the screen.
	 */
	public void clickWatchBack(View view) {
		if(isLANDSCAPE){
			changeLandScape();
		} else {
			if (dataBean != null) {
				saveTime();
				// Only the "play" type releases the player here; in other cases onDestroy destroys
				// it.
				if (dataBean.getType().equals("play")) {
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
	 * Same teardown as the back button in portrait. isBack stops late player events from
	 * restarting playback.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		if (dataBean != null) {
			saveTime();
			if (dataBean.getType().equals("play")) {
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
	 * Releases the current player but keeps the reference. onWebinarInfoLoaded then stops and
	 * discards it before building a new one. rePlay keeps the cover visible at the next START.
	 */
	private void rePlayVod() {
        if (watchPlayback != null) {
            watchPlayback.releasePlayer();
        }
		rePlay = true;
        initVhvideo();
	}

	/**
	 * Shows the title, picks a nickname, caches the watch id and starts the SDK watch load.
	 * Success replaces the player and may resume from the saved position. Failure stops counting
	 * and shows the no-access panel without its tip.
	 */
	private void initVhvideo() {
		if (!StringUtils2.isEmpty(dataBean.getTitle())) {
			mbind.tvTitle.setText(dataBean.getTitle());
		}
		String customEmail = EmailUtil.getVhallEmail();
		if (UserConfig.getInstance().getUser() != null && !CollectionUtils.isEmpty(UserConfig.getInstance().getUser().getNickName())) {
			customNickname = UserConfig.getInstance().getUser().getNickName();
		} else {
			// A fixed guest nickname is used when no logged-in nickname exists.
			customNickname = "游客";
		}
		// The watch id is written back to ParamCache so the cached params match the video being
		// loaded.
		param = ParamCache.getParam();
		param.watchId = dataBean.getJump_params().getSdk_video_vodid();
		ParamCache.setParam(param);
		VhallSDK.initWatch(param.watchId, customEmail, customNickname, param.key,
				4, new WebinarInfoDataSource.LoadWebinarInfoCallback() {

					@Override
					public void onWebinarInfoLoaded(String webinarId, WebinarInfo info) {
						// Any player from an earlier load is discarded, so getWatchPlayback builds
						// one bound to vodPlayerView with a fresh PlayerListener.
						if (watchPlayback != null) {
							watchPlayback.stop();
							watchPlayback.releasePlayer();
							watchPlayback = null;
						}
						webinar_show_type = info.webinar_show_type;
						getWatchPlayback().setWebinarInfo(info);
						// A nonzero addTs enables addStayTime, and stayTime restarts for the new
						// video.
						addTs = DateFormatter.now();
						stayTime = 0;
						btnShow = true;
						mbind.vodPlayerView.setVisibility(View.VISIBLE);
						mbind.layoutCover.setVisibility(View.GONE);
						mbind.ivFull.setVisibility(View.VISIBLE);
						mbind.layoutTopControl.setVisibility(View.VISIBLE);
						mbind.tvSpeed.setText("倍速");
						String course_video_id = dataBean.getJump_params().getSdk_video_vodid();
						// Guests are looked up with id 0.
						Integer user_id = 0;
						if(!CollectionUtils.isEmpty(UserConfig.getInstance().getUser()) && !CollectionUtils.isEmpty(UserConfig.getInstance().getUser().getUserId())) {
							user_id = UserConfig.getInstance().getUser().getUserId();
						}
						VideoDigest videoDigest_user = VideoManager.selectVideoUser(user_id);
						VideoDigest video = VideoManager.selectVideo(course_video_id);
						// Resumes only when the stored user matches and a nonzero time is saved
						// for this video code; a saved 125000 gives seekTo(125000). The trial
						// button's isRePlay forces a single start from 0 instead.
						if (videoDigest_user != null && videoDigest_user.user_id == user_id.intValue() && video != null && video.video_time != 0) {
							if(isRePlay){
								isRePlay = false;
								getWatchPlayback().seekTo(0);
							} else {
								getWatchPlayback().seekTo(video.video_time);
							}
						}
					}

					@Override
					public void onError(int code, String msg) {
						LoadingDialog.dismiss();
						isPlayNow = false;
						synchronized (ProgramVideoActivity.this) {
							playTime = 0L;
						}
						mbind.layoutNoAccess.setVisibility(View.VISIBLE);
						mbind.layoutPlayer.setVisibility(View.GONE);
						mbind.tvTrySee.setVisibility(View.GONE);
						mbind.layoutNoAccessTip.setVisibility(View.GONE);
						if(dataBean != null) {
							mbind.tvNoAccessTitle.setText(dataBean.getTitle());
						}
					}
				});
	}

	/**
	 * Acts only while the video is playing and the next-video prompt is hidden. Showing the bars
	 * schedules auto-hide after 5000 ms, hiding them cancels it, and the landscape bar follows in
	 * landscape.
	 */
	public void onClickFramelayout(View view) {
		if (isPlay) {
			if (nextVideoUIShow) {
				return;
			}
			if (btnShow) {
				myHandler.removeCallbacks(runnable);
			} else {
				myHandler.postDelayed(runnable, 5 * 1000);
			}
			if(btnShow) {
				mbind.layoutTopControl.setVisibility(View.GONE);
				mbind.layoutBottomControl.setVisibility(View.GONE);
				if(isLANDSCAPE){
					mbind.layoutLandscapeBar.setVisibility(View.GONE);
				}
			} else {
				mbind.layoutTopControl.setVisibility(View.VISIBLE);
				mbind.layoutBottomControl.setVisibility(View.VISIBLE);
				if(isLANDSCAPE){
					mbind.layoutLandscapeBar.setVisibility(View.VISIBLE);
				}
			}
			btnShow = !btnShow;
		}
	}

	/**
	 * Retry after a network error. It restores the player layout and reloads the webinar.
	 */
	public void onClickReresh(View view) {
		mbind.layoutNoAccess.setVisibility(View.GONE);
		mbind.layoutPlayer.setVisibility(View.VISIBLE);
		mbind.tvTrySee.setVisibility(View.VISIBLE);
		mbind.layoutNoAccessTip.setVisibility(View.VISIBLE);
		initVhvideo();
	}

	/**
	 * Restarts the trial from 0. isRePlay skips the saved position, rePlay false lets START hide
	 * the cover, and the progress UI is reset first.
	 */
	public void onClickTrySee(View view) {
		if(dataBean.getJump_params() != null && dataBean.getJump_params().getSdk_video_vendor().equals("video_vhall")){
			LoadingDialog.show(this);
			rePlay = false;
			hasTryFlag = true;
			isRePlay = true;
			mbind.layoutNoAccess.setVisibility(View.GONE);
			mbind.layoutPlayer.setVisibility(View.VISIBLE);
			mbind.layoutCover.setVisibility(View.VISIBLE);
			mbind.seekBar.setProgress(0);
			mbind.progressBottom.setProgress(0);
			mbind.tvCurrentTime.setText("00:00");
			initVhvideo();
		} else {
			ToastUtils.showToast("此视频暂无权限查看");
		}
	}
	
	/**
	 * With true, a tap toggles. END, or STOP at 0 or at full length, restarts from 0; STOP
	 * elsewhere resumes; START or any other state pauses. With false, the call makes sure the
	 * video plays, except after a drag to the end, where it pauses. The negation of the argument
	 * is stored in isPlay.
	 */
	private void pressPlayButton(boolean isPlay) {
		// For other vendors only isPlay flips.
		if (dataBean != null && dataBean.getJump_params() != null
				&& dataBean.getJump_params().getSdk_video_vendor().equals("video_vhall")) {
			// Ensuring playback schedules auto-hide after 5000 ms, and toggling cancels it.
			if(dataBean.getAccess_deny() == 1){
				if (!isPlay) {
					myHandler.postDelayed(runnable, 5 * 1000);
				} else {
					myHandler.removeCallbacks(runnable);
				}
			} else {
				if (isPlay) {
					myHandler.removeCallbacks(runnable);
				} else {
					myHandler.postDelayed(runnable, 5 * 1000);
				}
			}
			if (isPlay) {
				if(watchPlayback == null){
					return;
				}
				Constants.State state = watchPlayback.getPlayerState();
				if (state == Constants.State.END) {
					mbind.ivPlay.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.vod_suspend));
					if(watchPlayback!=null) {
						watchPlayback.seekTo(0);
						mbind.seekBar.setProgress(0);
						watchPlayback.start();
					} else {
						initVhvideo();
					}

				} else if (state == Constants.State.STOP) {
					// Seek bar progress is compared with the length in ms. With a 600000 ms video,
					// progress 600000 or 0 restarts from the beginning, and 240000 resumes in
					// place.
					int position_play = mbind.seekBar.getProgress();
					long max =  watchPlayback.getDuration();
					if(position_play == 0) {
						mbind.ivPlay.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.vod_suspend));
						if(watchPlayback!=null) {
							watchPlayback.seekTo(0);
							mbind.seekBar.setProgress(0);
							watchPlayback.start();
						} else {
							initVhvideo();
						}
					} else if(position_play == max){
						mbind.ivPlay.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.vod_suspend));
						if(watchPlayback!=null) {
							watchPlayback.seekTo(0);
							mbind.seekBar.setProgress(0);
							watchPlayback.start();
						} else {
							initVhvideo();
						}
					} else {
						getWatchPlayback().onResume();
						mbind.ivPlay.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.vod_suspend));
						startTime = DateFormatter.now();
					}
				} else if (state == Constants.State.START) {
					getWatchPlayback().onPause();
					mbind.ivPlay.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.vod_play));
					addStayTime();
					startTime = 0;
				}
				else {
					getWatchPlayback().onPause();
					mbind.ivPlay.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.vod_play));
					addStayTime();
					startTime = 0;
				}
			} else {
				if(watchPlayback == null){
					return;
				}
				Constants.State state = watchPlayback.getPlayerState();
				if(state == Constants.State.END){
					mbind.ivPlay.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.vod_suspend));
					if(watchPlayback!=null) {
						watchPlayback.seekTo(0);
						mbind.seekBar.setProgress(0);
						watchPlayback.start();
					} else {
						initVhvideo();
					}
				} else if (state == Constants.State.STOP) {
					int position_play = mbind.seekBar.getProgress();
					long max =  watchPlayback.getDuration();
					if(position_play == 0) {
						mbind.ivPlay.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.vod_suspend));
						if(watchPlayback!=null) {
							watchPlayback.seekTo(0);
							mbind.seekBar.setProgress(0);
							watchPlayback.start();
						}
					} else if(position_play == max){
						// After a drag to the end, a STOP at full length pauses there instead of
						// restarting.
						if(is_tuch_end == true){
							is_tuch_end = false;
							getWatchPlayback().onPause();
							mbind.ivPlay.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.vod_play));
							addStayTime();
							startTime = 0;
						} else {
							mbind.ivPlay.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.vod_suspend));
							if(watchPlayback!=null) {
								watchPlayback.seekTo(0);
								mbind.seekBar.setProgress(0);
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
				} else if (state == Constants.State.START) {
					mbind.ivPlay.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.vod_suspend));
					// START but not actually playing after a drag to the end: pause and pin both
					// progress bars and the player at the full length.
					if((watchPlayback == null || !watchPlayback.isPlaying()) && is_tuch_end == true){
						is_tuch_end = false;
						getWatchPlayback().onPause();
						mbind.ivPlay.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.vod_play));
						mbind.seekBar.setProgress((int) watchPlayback.getDuration());
						mbind.progressBottom.setProgress((int) watchPlayback.getDuration());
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
		// isPlay becomes the action for the next tap.
		this.isPlay = !isPlay;
	}

	/**
	 * Adds the elapsed part of the current viewing segment. For example, startTime 1000000 and now
	 * 1045000 add 45000 ms. Callers zero startTime right after, so a segment is counted once.
	 */
	private void addStayTime() {
		if (addTs != 0 && startTime != 0) {
			stayTime += (DateFormatter.now() - startTime);
		}
	}
	
	/**
	 * A video counts as finished once the progress is within 1000 ms of its length. For example,
	 * 599200 of 600000 is 800 ms away, so it counts. The flag is cleared when the next video is bound.
	 */
	private void judgeHasFinish(){
		if(hasFinishWatch == false && Math.abs(videoDuration-progress) <= 1000){
			hasFinishWatch = true;
		}
	}
	
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Any progress change after a rewind to the start in picture-in-picture restores the
		// normal rewind icon and the pause action.
		if(is_back_off_nom){
			is_back_off_nom = false;
			updatePictureInPictureActions(R.mipmap.icon_picinpic_back_off, R.mipmap.vod_suspend, R.mipmap.icon_picinpic_fast_forward, CONTROL_TYPE_PLAY, 1,true);
		}
		if(dataBean != null) {
			mbind.tvCurrentTime.setText(DateFormatter.formatDuration(progress));
		}
		if(dataBean != null) {
			mbind.tvCurrentTime.setText(DateFormatter.formatDuration(progress));
			// Trial cap: at 300000 ms or more, the player is destroyed and the no-access panel
			// shows. The try button appears when a demo exists, and the time label stays at
			// 300000.
			if (hasTryFlag == true && progress >= 300000) {
				mbind.tvCurrentTime.setText(DateFormatter.formatDuration(300000));
				if (watchPlayback != null) {
					watchPlayback.seekTo(300000);
					watchPlayback.stop();
					watchPlayback.releasePlayer();
					watchPlayback.destroy();
					watchPlayback = null;
				}
				mbind.layoutNoAccess.setVisibility(View.VISIBLE);
				if(dataBean.getExist_demo_url() == 1){
					mbind.tvTrySee.setVisibility(View.VISIBLE);
				}
				mbind.layoutPlayer.setVisibility(View.GONE);
				mbind.vodPlayerView.setVisibility(View.GONE);
				mbind.layoutRefresh.setVisibility(View.GONE);
				if (!StringUtils2.isEmpty(dataBean.getTitle())) {
					mbind.tvNoAccessTitle.setText(dataBean.getTitle());
				}
			} else if (hasTryFlag == true && duration_all < 300000) {
				mbind.tvCurrentTime.setText(DateFormatter.formatDuration(progress));
				if (progress >= (duration_all - 1000)) {
					if (watchPlayback != null) {
						watchPlayback.seekTo(300000);
						watchPlayback.stop();
						watchPlayback.releasePlayer();
						watchPlayback.destroy();
						watchPlayback = null;
					}
					mbind.layoutNoAccess.setVisibility(View.VISIBLE);
					mbind.layoutPlayer.setVisibility(View.GONE);
					mbind.vodPlayerView.setVisibility(View.GONE);
					mbind.layoutRefresh.setVisibility(View.GONE);
					if (!StringUtils2.isEmpty(dataBean.getTitle())) {
						mbind.tvNoAccessTitle.setText(dataBean.getTitle());
					}
				}
			}
			// Kept for judgeHasFinish and for the 80 % check in sendProgramEvent.
			this.progress = progress;
			judgeHasFinish();
		}
	}

	/**
	 * Pauses the player and stops the countdown and auto-hide while the thumb is dragged.
	 */
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		isTouch = true;
		stopCountDownTimer();
		myHandler.removeCallbacks(runnable);
		if (watchPlayback != null) {
			watchPlayback.onPause();
		}
	}

	/**
	 * Seeks to the released position. Releasing exactly at the end pins the player 2000 ms early,
	 * paused, and sets is_tuch_end; for a 600000 ms video that is 598000. Any other position at or
	 * past the length reloads the video.
	 */
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		int progress = mbind.seekBar.getProgress();
		if (dataBean != null && watchPlayback != null) {
			duration = (int) getWatchPlayback().getDuration();
			if(progress < duration){
				watchPlayback.seekTo(progress);
			} else if((mbind.seekBar.getProgress() == duration)){
				is_tuch_end = true;
				mbind.seekBar.setProgress(duration-2000);
				mbind.progressBottom.setProgress(duration-2000);
				watchPlayback.seekTo(duration-2000);
				mbind.ivPlay.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.vod_play));
				addStayTime();
				isPlay = false;
				startTime = 0;
			} else {
				isTouch = false;
				rePlayVod();
			}
		}
		// This is manual click tracking for the seek bar.
		SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
	}

	/**
	 * Each call replaces the previous position Timer with a new one. Its thread only posts message 0, and myHandler does the view
	 * updates on the thread that created it.
	 */
	private void handlePosition() {
		// Each call cancels any running position Timer before starting a new one, so only one
		// polls.
		if (positionTimer != null) {
			positionTimer.cancel();
		}
		positionTimer = new Timer();
		positionTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				myHandler.sendEmptyMessage(0);
			}
		}, 150, 150);
	}

	/**
	 * Builds the player lazily. Every path that sets watchPlayback to null gets a new instance,
	 * bound to vodPlayerView with a new PlayerListener, on the next call.
	 */
	public WatchPlayback getWatchPlayback() {
		if (watchPlayback == null) {
			watchPlayback = new WatchPlayback.Builder()
					.context(this)
					.vodPlayView(mbind.vodPlayerView)
					.callback(new PlayerListener())
					.build();
		}
		return watchPlayback;
	}

	/**
	 * Called by the comment fragment to clear the keyboard input, optionally keeping focus.
	 */
	@Override
	public void hideInputView(boolean shouldRequestFocus) {
		if(mbind.commentKeyboard != null){
			mbind.commentKeyboard.resetInput(shouldRequestFocus);
		}
	}

	@Override
	public void showKeyboardFromComment() {
		if(mbind.commentKeyboard != null){
			mbind.commentKeyboard.showKeyboardInput();
		}
	}

	/**
	 * Callback from the comment fragment so the keyboard shows the latest collection and like
	 * state.
	 */
	@Override
	public void setCollectionStatus(boolean isCollected) {
		mbind.commentKeyboard.setCollectionStatus(isCollected);
	}

	@Override
	public void setLikeStatus(boolean isLiked, int likeCount) {
		mbind.commentKeyboard.setLikeStatus(isLiked, likeCount);
	}

	/**
	 * Skips the update when the page is already selected, and keeps the indicator in step with the
	 * pager.
	 */
	@Override
	public void setCurrentItem(int position) {
		if (mbind.viewPager == null || mbind.magicIndicator == null || mbind.viewPager.getCurrentItem() ==position){
			return;
		}
		mbind.viewPager.setCurrentItem(position);
		mbind.magicIndicator.onPageSelected(position);
	}

	/**
	 * Receives player states, events and errors from WatchPlayback and drives the UI flags.
	 */
	private class PlayerListener implements VHPlayerListener {
		@Override
		public void onStateChanged(Constants.State state) {
			switch (state) {
				// START marks the video as playing, clears a shown network error, and sets the
				// seek bar range from the length. It then calls pressPlayButton(false) with isPlay
				// true, which keeps playing, and hides any next-video prompt.
				case START:
					isPlayNow = true;
					if(isErrorNet){
						isErrorNet = false;
						showErrorNetView(isErrorNet);
					}
					// While closing, UI updates are skipped.
					if(isBack){
						return;
					}
					isBack = false;
					mbind.ivLoading.setVisibility(View.GONE);
					if(animationDrawable != null){
						animationDrawable.stop();
					}
					// Seek bar and bottom bar maximums equal the length in ms, so progress equals
					// playback position in ms.
					duration = (int)getWatchPlayback().getDuration();
					videoDuration = duration;
					isPlayNow = true;
					playerDurationTimeStr = DateFormatter.formatDuration(duration);
					mbind.tvDuration.setText(playerDurationTimeStr);
					mbind.seekBar.setMax(duration);
					mbind.progressBottom.setMax(duration);
					if(rePlay) {
						isPlay = true;
						pressPlayButton(false);
						rePlay = false;
					} else {
						isPlay = true;
						pressPlayButton(false);
						mbind.layoutCover.setVisibility(View.GONE);
					}
					setNextVideoUI(false);
					LoadingDialog.dismiss();
					break;
				case IDLE:
					isIDLE = true;
					break;
				// The loading animation runs only while isIDLE is true, that is, not right after
				// END.
				case BUFFER:
					if (animationDrawable != null && isIDLE == true) {
						setNextVideoUI(false);
						mbind.ivLoading.setVisibility(View.VISIBLE);
						animationDrawable.start();
					}
					break;
				// STOP at full length means the player was seeked to the end. After a
				// picture-in-picture fast-forward it steps back 2000 ms, for example 600000 to
				// 598000, while the label still shows the full length.
				case STOP:
					isPlayNow = false;
					int progress = mbind.seekBar.getProgress();
					long duration =  watchPlayback.getDuration();
					if(progress == duration){
						isPlay = true;
						mbind.ivPlay.setImageDrawable(ContextCompat.getDrawable(ProgramVideoActivity.this, R.mipmap.vod_play));
						addStayTime();
						startTime = 0;
						if(isfastForwatrd){
							watchPlayback.seekTo(duration-2000);
							mbind.seekBar.setProgress((int)duration-2000);
							mbind.progressBottom.setProgress((int)duration-2000);
							mbind.tvCurrentTime.setText(DateFormatter.formatDuration(duration));
							isfastForwatrd = false;
							isPlay = false;
						} else {
							isPlay = true;
						}
					} else if(progress == 0){
						if(isBackoffStar){
							isBackoffStar = false;
							isPlay = false;
						} else {
							isPlay = true;
						}
					}
					LoadingDialog.dismiss();
					break;
				// END rewinds to 0, resets speed to 1.0 and sets rePlay. In picture-in-picture it
				// only refreshes the buttons; otherwise it offers the next video from the
				// collection tab.
				case END:
					isIDLE = false;
					isPlayNow = false;
					mbind.ivPlay.setImageDrawable(ContextCompat.getDrawable(ProgramVideoActivity.this, R.mipmap.vod_play));
					addStayTime();
					startTime = 0;
					rePlay = true;
					isPlay = true;
					watchPlayback.seekTo(0);
					mbind.seekBar.setProgress(0);
					watchPlayback.setSpeed(1.0f);
					mbind.tvSpeed.setText("倍速");
					LoadingDialog.dismiss();
					if(isInPictureInPicture){
						updatePictureInPictureActions(R.mipmap.icon_picinpic_back_off, R.mipmap.vod_play, R.mipmap.icon_picinpic_fast_forward, CONTROL_TYPE_PAUSE, CONTROL_TYPE_PAUSE,true);
					} else {
						getNextCourseVideo();
					}
					break;
			}
		}

		@Override
		public void onEvent(int eventCode, String msg) {
			// -265 carries the video size as JSON, -256 means playback can start
			if (eventCode == -265) {
				if(!CollectionUtils.isEmpty(msg)){
					saveVideoShowType(msg);
				}
			} else if (eventCode == -256) {
				if (isBack) {
					return;
				}
				// Playback starts only when this event arrives, unless the screen is closing.
				getWatchPlayback().setScaleType(1);
				getWatchPlayback().start();
				btnShow = true;
				// Once playing, the 150 ms position polling starts and the controls hide after
				// 5000 ms.
				handlePosition();
				myHandler.postDelayed(runnable, 5 * 1000);
			}
			// Every event, including ignored codes, dismisses the loading dialog.
			LoadingDialog.dismiss();
		}

		/**
		 * Type -1 logs and dismisses the dialog. Type -3 shows the network error panel with its
		 * refresh button. Other types are ignored.
		 */
		@Override
		public void onError(int type, int errorCode, String msg) {
			switch (type) {
				case -1:
					LogUtils.errorWithTag("微吼直播", "ERROR_CONNECT  " + msg);
					LoadingDialog.dismiss();
					break;
				case -3:
					isErrorNet = true;
					showErrorNetView(isErrorNet);
					break;
			}
		}
	}

	/**
	 * true shows the refresh panel and a toast; false restores the player layout.
	 */
	private void showErrorNetView(boolean showOrGone){
		if(showOrGone){
			ToastUtils.showToast(getResources().getString(R.string.str_net_error));
			mbind.layoutNoAccess.setVisibility(View.VISIBLE);
			mbind.layoutPlayer.setVisibility(View.GONE);
			mbind.layoutNoAccessTip.setVisibility(View.GONE);
			mbind.tvTrySee.setVisibility(View.GONE);
			mbind.layoutRefresh.setVisibility(View.VISIBLE);
		} else {
			mbind.layoutNoAccess.setVisibility(View.GONE);
			mbind.layoutPlayer.setVisibility(View.VISIBLE);
			mbind.layoutNoAccessTip.setVisibility(View.GONE);
			mbind.tvTrySee.setVisibility(View.GONE);
			mbind.layoutRefresh.setVisibility(View.GONE);
		}
	}

	/**
	 * Builds the first set of picture-in-picture buttons from the player state. IDLE only shows a
	 * loading toast, and other states such as BUFFER do nothing, so picture-in-picture is not
	 * entered.
	 */
	private void initPictureInPictureActions() {
		if (watchPlayback != null) {
			Constants.State state = watchPlayback.getPlayerState();
			switch (state) {
				case IDLE:
					ToastUtils.showToast("视频正在加载中，请稍后");
					break;
				case START:
					updatePictureInPictureActions(R.mipmap.icon_picinpic_back_off, R.mipmap.vod_suspend, R.mipmap.icon_picinpic_fast_forward, CONTROL_TYPE_PLAY, CONTROL_TYPE_PLAY,false);
					break;
				case STOP:
				case END:
				case PAUSE:
					updatePictureInPictureActions(R.mipmap.icon_picinpic_back_off, R.mipmap.vod_play, R.mipmap.icon_picinpic_fast_forward, CONTROL_TYPE_PAUSE, CONTROL_TYPE_PAUSE,false);
					break;
			}
		} else {
			ToastUtils.showToast("视频初始化失败!");
		}
	}

	/**
	 * With isBack false it enters picture-in-picture; with true it only replaces the actions of
	 * the window already shown. isInPictureInPicture is set before entering so onPause does not
	 * pause the video.
	 */
	@TargetApi(Build.VERSION_CODES.O)
	void updatePictureInPictureActions(@DrawableRes int resId1, @DrawableRes int resId2, @DrawableRes int resId3, int controlType, int requestCode, boolean isBack) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			isInPictureInPicture = true;
			// The container fills the window so the video takes the whole floating window.
			LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) mbind.layoutVideoContainer.getLayoutParams();
			linearParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
			linearParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
			mbind.layoutVideoContainer.setLayoutParams(linearParams);
			final ArrayList<RemoteAction> actions = new ArrayList<>();
			if (mPictureInPictureParamsBuilder == null) {
				mPictureInPictureParamsBuilder = new PictureInPictureParams.Builder();
			}
			final PendingIntent intent1;
			final PendingIntent intent2;
			final PendingIntent intent3;
			// Request codes 4 and 3 keep the rewind and fast-forward PendingIntents distinct from
			// the middle one. API 31 and above require an explicit mutability flag, hence
			// FLAG_IMMUTABLE there and 0 below.
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
				Intent intent = new Intent(ACTION_MEDIA_CONTROL).putExtra(EXTRA_CONTROL_TYPE, CONTROL_TYPE_LAST);
				// Each PushAutoTrackHelper pair wraps getBroadcast for SensorsData tracking and
				// leaves the PendingIntent itself unchanged.
				PushAutoTrackHelper.hookIntentGetBroadcast(ProgramVideoActivity.this, 4, intent, PendingIntent.FLAG_IMMUTABLE);
				intent1 = PendingIntent.getBroadcast(ProgramVideoActivity.this, 4, intent, PendingIntent.FLAG_IMMUTABLE);
				PushAutoTrackHelper.hookPendingIntentGetBroadcast(intent1, ProgramVideoActivity.this, 4, intent, PendingIntent.FLAG_IMMUTABLE);
				Intent intent_2 = new Intent(ACTION_MEDIA_CONTROL).putExtra(EXTRA_CONTROL_TYPE, controlType);
				PushAutoTrackHelper.hookIntentGetBroadcast(ProgramVideoActivity.this, requestCode, intent_2, PendingIntent.FLAG_IMMUTABLE);
				intent2 = PendingIntent.getBroadcast(ProgramVideoActivity.this, requestCode, intent_2, PendingIntent.FLAG_IMMUTABLE);
				PushAutoTrackHelper.hookPendingIntentGetBroadcast(intent2, ProgramVideoActivity.this, requestCode, intent_2, PendingIntent.FLAG_IMMUTABLE);
				Intent intent_3 = new Intent(ACTION_MEDIA_CONTROL).putExtra(EXTRA_CONTROL_TYPE, CONTROL_TYPE_NEXT);
				PushAutoTrackHelper.hookIntentGetBroadcast(ProgramVideoActivity.this, 3, intent_3, PendingIntent.FLAG_IMMUTABLE);
				intent3 = PendingIntent.getBroadcast(ProgramVideoActivity.this, 3, intent_3, PendingIntent.FLAG_IMMUTABLE);
				PushAutoTrackHelper.hookPendingIntentGetBroadcast(intent3, ProgramVideoActivity.this, 3, intent_3, PendingIntent.FLAG_IMMUTABLE);
			} else {
				Intent intent = new Intent(ACTION_MEDIA_CONTROL).putExtra(EXTRA_CONTROL_TYPE, CONTROL_TYPE_LAST);
				PushAutoTrackHelper.hookIntentGetBroadcast(ProgramVideoActivity.this, 4, intent, 0);
				intent1 = PendingIntent.getBroadcast(ProgramVideoActivity.this, 4, intent, 0);
				PushAutoTrackHelper.hookPendingIntentGetBroadcast(intent1, ProgramVideoActivity.this, 4, intent, 0);
				Intent intent_2 = new Intent(ACTION_MEDIA_CONTROL).putExtra(EXTRA_CONTROL_TYPE, controlType);
				PushAutoTrackHelper.hookIntentGetBroadcast(ProgramVideoActivity.this, requestCode, intent_2, 0);
				intent2 = PendingIntent.getBroadcast(ProgramVideoActivity.this, requestCode, intent_2, 0);
				PushAutoTrackHelper.hookPendingIntentGetBroadcast(intent2, ProgramVideoActivity.this, requestCode, intent_2, 0);
				Intent intent_3 = new Intent(ACTION_MEDIA_CONTROL).putExtra(EXTRA_CONTROL_TYPE, CONTROL_TYPE_NEXT);
				PushAutoTrackHelper.hookIntentGetBroadcast(ProgramVideoActivity.this, 3, intent_3, 0);
				intent3 = PendingIntent.getBroadcast(ProgramVideoActivity.this, 3, intent_3, 0);
				PushAutoTrackHelper.hookPendingIntentGetBroadcast(intent3, ProgramVideoActivity.this, 3, intent_3, 0);
			}
			actions.add(new RemoteAction(Icon.createWithResource(ProgramVideoActivity.this, resId1), "", "", intent1));
			actions.add(new RemoteAction(Icon.createWithResource(ProgramVideoActivity.this, resId2), "", "1", intent2));
			actions.add(new RemoteAction(Icon.createWithResource(ProgramVideoActivity.this, resId3), "", "", intent3));
			mPictureInPictureParamsBuilder.setActions(actions);
			// The middle action carries a non-empty content description, while the side actions
			// have none.
			if (isBack) {
				setPictureInPictureParams(mPictureInPictureParamsBuilder.build());
			} else {
				enterPictureInPictureMode(mPictureInPictureParamsBuilder.build());
			}
		} else {
			ToastUtils.showToast("此功能需8.0及以上手机系统版本支持");
		}
	}

	/**
	 * Hides the next-video prompt and leaves landscape first. It then either enters
	 * picture-in-picture or sends the user to the system settings to grant it.
	 */
	public void onClickIvModule(View view) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			stopTimerAndDismissUI();
			if(isLANDSCAPE){
				changeLandScape();
			}
			if (PipPermissionsUtils.hasPipPermission(this)) {
				MessageDialogManager.getInstance().clearMessageDialog();
				initPictureInPictureActions();
			} else {
				PipPermissionsUtils.startPiPSettingsActivity(this);
			}
		} else {
			ToastUtils.showToast("此功能需8.0及以上手机系统版本支持");
		}
	}

	/**
	 * Entering hides all controls, shows the thin bottom progress bar and registers the broadcast
	 * receiver for the window's buttons. Leaving unregisters it and restores the full layout,
	 * deferred to onResume on API 29.
	 */
	@Override
	public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
		this.isInPictureInPicture = isInPictureInPictureMode;
		if (isInPictureInPictureMode) {
			isAndroidQNeedRestore = false;
			mbind.layoutTopControl.setVisibility(View.GONE);
			mbind.layoutBottomControl.setVisibility(View.GONE);
			mbind.layoutLandscapeBar.setVisibility(View.GONE);
			mbind.ivModule.setVisibility(View.GONE);
			mbind.viewStatusBar.setVisibility(View.GONE);
			mbind.progressBottom.setVisibility(View.VISIBLE);

			if (watchPlayback != null) {
				getWatchPlayback().setScaleType(1);
			}
			RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) mbind.vodPlayerView.getLayoutParams();
			linearParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
			linearParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
			// A 2 dp bottom margin leaves progressBottom visible under the video.
			linearParams.setMargins(0, 0, 0, DensityUtils.dpToPx(2));
			linearParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			mbind.vodPlayerView.setLayoutParams(linearParams);

			mReceiver = new BroadcastReceiver() {

				@Override
				public void onReceive(Context context, Intent intent) {
					PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
					if (intent == null
							|| !ACTION_MEDIA_CONTROL.equals(intent.getAction())) {
						return;
					}
					int controlType = intent.getIntExtra(EXTRA_CONTROL_TYPE, 0);
					// When a rewind or fast-forward has reached an edge, the middle button is
					// forced to CONTROL_TYPE_PAUSE, which resumes playback; rewind and
					// fast-forward keep their own type.
					if (ACTION_MEDIA_TYPE_PLAY == 2) {
						if (controlType != CONTROL_TYPE_LAST && controlType != CONTROL_TYPE_NEXT) {
							controlType = CONTROL_TYPE_PAUSE;
						}
					} else {
						if (ACTION_MEDIA_TYPE_PLAY == 3) {
							if (controlType != CONTROL_TYPE_LAST && controlType != CONTROL_TYPE_NEXT) {
								controlType = CONTROL_TYPE_PAUSE;
							}
						}
					}
					switch (controlType) {
						// Rewinds 15000 ms. For example, 40000 becomes 25000, and any position at
						// or below 15000 becomes 0. When paused at 0, the button switches to its
						// dimmed icon.
						case CONTROL_TYPE_LAST:
							try {
								if (watchPlayback != null) {
									if (watchPlayback.isPlaying()) {
										int currentPosition = mbind.progressBottom.getProgress();
										if (currentPosition > duration_15) {
											int currentPosition_sece = currentPosition - duration_15;
											watchPlayback.seekTo(currentPosition_sece);
											mbind.seekBar.setProgress(currentPosition_sece);
											mbind.progressBottom.setProgress(currentPosition_sece);
											updatePictureInPictureActions(R.mipmap.icon_picinpic_back_off, R.mipmap.vod_suspend, R.mipmap.icon_picinpic_fast_forward, CONTROL_TYPE_PLAY, 1,true);
											return;
										} else {
											watchPlayback.seekTo(0);
											mbind.seekBar.setProgress(0);
											mbind.progressBottom.setProgress(0);
											updatePictureInPictureActions(R.mipmap.icon_picinpic_back_off, R.mipmap.vod_suspend, R.mipmap.icon_picinpic_fast_forward, CONTROL_TYPE_PLAY, 1,true);
											return;
										}
									} else {
										if (!watchPlayback.isPlaying()) {
											if (mbind.progressBottom.getProgress() == 0) {
												updatePictureInPictureActions(R.mipmap.icon_picinpic_back_off_nom, R.mipmap.vod_play, R.mipmap.icon_picinpic_fast_forward, CONTROL_TYPE_PAUSE, 1,true);
												return;
											} else {
												int currentPosition = mbind.progressBottom.getProgress();
												if (currentPosition > duration_15) {
													int currentPosition_sece = currentPosition - duration_15;
													watchPlayback.seekTo(currentPosition_sece);
													mbind.seekBar.setProgress(currentPosition_sece);
													mbind.progressBottom.setProgress(currentPosition_sece);
													updatePictureInPictureActions(R.mipmap.icon_picinpic_back_off, R.mipmap.vod_play, R.mipmap.icon_picinpic_fast_forward, CONTROL_TYPE_PAUSE, 2,true);
													return;
												} else {
													watchPlayback.seekTo(0);
													mbind.seekBar.setProgress(0);
													mbind.progressBottom.setProgress(0);
													updatePictureInPictureActions(R.mipmap.icon_picinpic_back_off_nom, R.mipmap.vod_play, R.mipmap.icon_picinpic_fast_forward, CONTROL_TYPE_PAUSE, 1, true);
													// These flags let the next progress change and the
													// next STOP restore the normal icons and state.
													is_back_off_nom = true;
													isBackoffStar = true;
													ACTION_MEDIA_TYPE_PLAY = CONTROL_TYPE_PAUSE;
													return;
												}
											}
										}
									}
								}
								return;
							} catch (Exception e) {
								e.printStackTrace();
								return;
							}
						// Resumes playback. Icon and action updates are posted to the main
						// handler. After a fast-forward to the end, or when the player has ended,
						// it restarts from 0.
						case CONTROL_TYPE_PAUSE:
							try {
								AppContextHolder.getMainHandler().post(new Runnable() {
									@Override
									public void run() {
										mbind.ivPlay.setImageDrawable(ContextCompat.getDrawable(ProgramVideoActivity.this, R.mipmap.vod_suspend));
										isPlay = true;
										updatePictureInPictureActions(R.mipmap.icon_picinpic_back_off, R.mipmap.vod_suspend, R.mipmap.icon_picinpic_fast_forward, CONTROL_TYPE_PLAY, 1,true);

									}
								});

								if (watchPlayback != null) {
									if (!watchPlayback.isPlaying()) {
										watchPlayback.start();
									}
								}
								if (ACTION_MEDIA_TYPE_PLAY == 3) {
									if (watchPlayback != null) {
										watchPlayback.seekTo(0);
										mbind.seekBar.setProgress(0);
										mbind.progressBottom.setProgress(0);
										mbind.tvCurrentTime.setText("00:00");
										watchPlayback.start();
										rePlay = true;
									}
								}
								if (watchPlayback.getPlayerState().equals(Constants.State.END)) {
									if (watchPlayback != null) {
										watchPlayback.seekTo(0);
										mbind.seekBar.setProgress(0);
										mbind.progressBottom.setProgress(0);
										mbind.tvCurrentTime.setText("00:00");
										watchPlayback.start();
										rePlay = true;
									}
								}
								ACTION_MEDIA_TYPE_PLAY = 0;
								return;
							} catch (Exception e) {
								e.printStackTrace();
								return;
							}
						// Pauses a playing video, then swaps the middle button to play on the main
						// handler.
						case CONTROL_TYPE_PLAY:
							try {
								AppContextHolder.getMainHandler().post(new Runnable() {
									@Override
									public void run() {
										mbind.ivPlay.setImageDrawable(ContextCompat.getDrawable(ProgramVideoActivity.this, R.mipmap.vod_play));
										isPlay = true;
										updatePictureInPictureActions(R.mipmap.icon_picinpic_back_off, R.mipmap.vod_play, R.mipmap.icon_picinpic_fast_forward, CONTROL_TYPE_PAUSE, 2,true);
									}
								});
								if (watchPlayback != null) {
									if (watchPlayback.isPlaying()) {
										watchPlayback.onPause();
									}
								}
								ACTION_MEDIA_TYPE_PLAY = 0;
								return;
							} catch (Exception e) {
								e.printStackTrace();
								return;
							}
						// Fast-forwards 15000 ms when there is room. With a 600000 ms video,
						// position 590000 is not below 585000, so it jumps to the end, stops, and
						// sets marker 3 so the next middle tap restarts.
						case CONTROL_TYPE_NEXT:
							try {
								if (watchPlayback != null) {
									if (watchPlayback.isPlaying()) {
										long duration = watchPlayback.getDuration();
										long max_differ = duration - duration_15;
										int currentPosition = mbind.progressBottom.getProgress();
										if (currentPosition < max_differ) {
											int currentPosition_sece = currentPosition + duration_15;
											watchPlayback.seekTo(currentPosition_sece);
											mbind.seekBar.setProgress(currentPosition_sece);
											mbind.progressBottom.setProgress(currentPosition_sece);
											updatePictureInPictureActions(R.mipmap.icon_picinpic_back_off, R.mipmap.vod_suspend, R.mipmap.icon_picinpic_fast_forward, CONTROL_TYPE_PLAY, 1,true);
											return;
										} else {
											isfastForwatrd = true;
											watchPlayback.seekTo(duration);
											mbind.seekBar.setProgress((int) duration);
											mbind.progressBottom.setProgress((int) duration);
											updatePictureInPictureActions(R.mipmap.icon_picinpic_back_off, R.mipmap.vod_play, R.mipmap.icon_picinpic_fast_forward_nom, CONTROL_TYPE_PLAY, 1,true);
											watchPlayback.stop();
											ACTION_MEDIA_TYPE_PLAY = 3;
											return;
										}
									} else {
										if (!watchPlayback.isPlaying()) {
											long duration = watchPlayback.getDuration();
											if (mbind.progressBottom.getProgress() == duration) {
												updatePictureInPictureActions(R.mipmap.icon_picinpic_back_off, R.mipmap.vod_play, R.mipmap.icon_picinpic_fast_forward_nom, CONTROL_TYPE_PLAY, 1,true);
												return;
											} else {
												long max_differ = duration - duration_15;
												int currentPosition = mbind.progressBottom.getProgress();
												if (currentPosition < max_differ) {
													int currentPosition_sece = currentPosition + duration_15;
													watchPlayback.seekTo(currentPosition_sece);
													mbind.seekBar.setProgress(currentPosition_sece);
													mbind.progressBottom.setProgress(currentPosition_sece);
													updatePictureInPictureActions(R.mipmap.icon_picinpic_back_off, R.mipmap.vod_play, R.mipmap.icon_picinpic_fast_forward, CONTROL_TYPE_PAUSE, 2,true);
													return;
												} else {
													isfastForwatrd = true;
													watchPlayback.seekTo(duration);
													mbind.seekBar.setProgress((int) duration);
													mbind.progressBottom.setProgress((int) duration);
													updatePictureInPictureActions(R.mipmap.icon_picinpic_back_off, R.mipmap.vod_play, R.mipmap.icon_picinpic_fast_forward_nom, CONTROL_TYPE_PLAY, 1,true);
													watchPlayback.stop();
													ACTION_MEDIA_TYPE_PLAY = 3;
													return;
												}
											}
										}
									}
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
							return;
						default:
							return;
					}
				}
			};
			// The receiver exists only while in picture-in-picture.
			registerReceiver(mReceiver, new IntentFilter(ACTION_MEDIA_CONTROL));
		} else {
			unregisterReceiver(mReceiver);
			mReceiver = null;
			// On API 29 the restore waits for onResume.
			if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
				isAndroidQNeedRestore = true;
			} else {
				restoreFullScreenUI();
			}
		}
	}

	/**
	 * Returns to the layout used before picture-in-picture. The container is verticalScreenHeight
	 * in the tall portrait layout and 210 dp otherwise. The player's bottom margin becomes -2 dp
	 * where picture-in-picture used +2 dp.
	 */
	public void restoreFullScreenUI() {
		mbind.viewStatusBar.setVisibility(View.VISIBLE);
		mbind.layoutTopControl.setVisibility(View.VISIBLE);
		mbind.progressBottom.setVisibility(View.GONE);
		LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) mbind.layoutVideoContainer.getLayoutParams();
		linearParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
		if (isVerticalScreen) {
			linearParams.height = verticalScreenHeight;
		} else {
			linearParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 210.0F, getResources().getDisplayMetrics());
		}
		mbind.layoutVideoContainer.setLayoutParams(linearParams);
		if (watchPlayback != null) {
			getWatchPlayback().setScaleType(1);
		}
		RelativeLayout.LayoutParams linearParams2 = (RelativeLayout.LayoutParams) mbind.vodPlayerView.getLayoutParams();
		linearParams2.width = RelativeLayout.LayoutParams.MATCH_PARENT;
		linearParams2.height = RelativeLayout.LayoutParams.MATCH_PARENT;
		linearParams2.setMargins(0, 0, 0, -DensityUtils.dpToPx(2));
		linearParams2.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		mbind.vodPlayerView.setLayoutParams(linearParams2);
		mbind.layoutBottomControl.setVisibility(View.VISIBLE);
		mbind.layoutLandscapeBar.setVisibility(View.VISIBLE);
		mbind.ivModule.setVisibility(View.VISIBLE);
		is_back_off_nom = false;
		// isPlay true makes the next play-button tap a toggle.
		isPlay = true;
	}

	/**
	 * After rotation the player view is re-centered and set to fill its parent.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (watchPlayback != null) {
			getWatchPlayback().setScaleType(1);
		}
		RelativeLayout.LayoutParams linearParams2 = (RelativeLayout.LayoutParams) mbind.vodPlayerView.getLayoutParams();
		linearParams2.width = RelativeLayout.LayoutParams.MATCH_PARENT;
		linearParams2.height = RelativeLayout.LayoutParams.MATCH_PARENT;
		linearParams2.addRule(RelativeLayout.CENTER_VERTICAL);
		mbind.vodPlayerView.setLayoutParams(linearParams2);
	}

	/**
	 * Stops any next-video countdown, then toggles through pressPlayButton with the stored isPlay.
	 */
	@SensorsDataTrackViewOnClick
	public void onClickIvPlay(View view) {
		stopCountDownTimer();
		pressPlayButton(isPlay);
		SensorsDataAutoTrackHelper.trackViewOnClick(view);
	}

	/**
	 * For a portrait video, it leaves landscape if needed and switches to the tall portrait layout
	 * 200 ms later. For other videos it toggles landscape.
	 */
	@SensorsDataTrackViewOnClick
	public void onClickIvFull(View view) {
		hideInputView(false);
		if(webinar_show_type == 0){
			if(isLANDSCAPE) {
				changeLandScape();
			}
			myHandler.sendEmptyMessageDelayed(CHANGESCREEN, 200);
		} else {
			changeLandScape();
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(view);
	}

	/**
	 * Computed in changeVerticalScreen and reused by restoreFullScreenUI.
	 */
	private int verticalScreenHeight;

	/**
	 * Tall height is root minus tabs, keyboard and status bar; for example 2200 - 120 - 150 - 80 =
	 * 1850 px. It toggles between that height with the pager hidden and 210 dp with the pager
	 * shown.
	 */
	private void changeVerticalScreen(){
		int containerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,210.0F,getResources().getDisplayMetrics());
		int keyboardHeight = mbind.commentKeyboard.getMeasuredHeight();
		int tablayoutHeight = mbind.magicIndicator.getMeasuredHeight();
		int statusBarHeight = ScreenUtils.getStatusBarHeight(this);
		verticalScreenHeight = mbind.layoutRoot.getMeasuredHeight() - tablayoutHeight-keyboardHeight-statusBarHeight;
		if(isVerticalScreen){
			LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) mbind.layoutVideoContainer.getLayoutParams();
			linearParams.height = containerHeight;
			mbind.layoutVideoContainer.setLayoutParams(linearParams);

			mbind.viewPager.setVisibility(View.VISIBLE);
			mbind.ivFull.setImageResource(R.mipmap.vod_full);
		} else {
			mbind.viewPager.setVisibility(View.GONE);
			LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) mbind.layoutVideoContainer.getLayoutParams();
			linearParams.height = verticalScreenHeight;
			mbind.layoutVideoContainer.setLayoutParams(linearParams);

			mbind.ivFull.setImageResource(R.mipmap.vod_window);
		}
		isVerticalScreen = !isVerticalScreen;
	}

	/**
	 * Toggles between portrait with a 210 dp container and landscape filling the screen. It
	 * switches orientation, the full-screen flag, status bar padding and the speed button, and
	 * leaving portrait hides the soft keyboard.
	 */
	private void changeLandScape(){
		LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) mbind.layoutVideoContainer.getLayoutParams();
		if(isLANDSCAPE){
			addBottomPadding(true);
			mbind.tvSpeed.setVisibility(View.GONE);
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			linearParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 210.0F, getResources().getDisplayMetrics());
			mbind.layoutPortraitBar.setVisibility(View.VISIBLE);
			mbind.viewPager.setVisibility(View.VISIBLE);
			mbind.tvTitle.setGravity(Gravity.CENTER);
			mbind.ivFull.setImageResource(R.mipmap.vod_full);
		} else {
			addBottomPadding(false);
			mbind.tvSpeed.setVisibility(View.VISIBLE);
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			KeyboardUtils.hideSoftInput5(this);
			linearParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
			mbind.layoutPortraitBar.setVisibility(View.GONE);
			mbind.tvTitle.setGravity(Gravity.LEFT);
			mbind.ivFull.setImageResource(R.mipmap.vod_window);
			isVerticalScreen = false;
		}
		mbind.layoutVideoContainer.setLayoutParams(linearParams);
		isLANDSCAPE = !isLANDSCAPE;
		// Resizes the next-video buttons for the new orientation while the prompt is visible.
		if(nextVideoUIShow){
			changeBtnStatus();
		}
	}

	/**
	 * Only for logged-in users. It builds a share bean from dataBean and shares the source URL
	 * with the user's code appended as a query parameter.
	 */
	@SensorsDataTrackViewOnClick
	public void onClickShare(View view) {
		if (UserConfig.getInstance().isLoggedIn()) {
			String url = UrlUtils.cateUrlPage(dataBean.getSource_url());
			int kindId = dataBean.getJump_type().equals("video_vhall") ? 8 : 9;
			TopicCircleShareBean topicCircleShareBean = new TopicCircleShareBean();
			topicCircleShareBean.setKindId(kindId);
			topicCircleShareBean.setContent(dataBean.getSummary());
			topicCircleShareBean.setThumbCdnUrl(dataBean.getThumb_cdn_url());
			topicCircleShareBean.setCategoryKey(dataBean.getCategory_key());
			topicCircleShareBean.setDetailId(dataBean.getDetail_id());
			topicCircleShareBean.setTitle(dataBean.getTitle());
			topicCircleShareBean.setContentTitle(dataBean.getTitle());
			topicCircleShareBean.setDetailUrl(dataBean.getSource_url());
			topicCircleShareBean.setCategory_name(dataBean.getCategory_name());
			if (StringUtils2.isEmpty(url) && url == null) {
				ShareUtil.shareDiagnose(this, dataBean.getSource_url() + "?xueguan_code=" + UserConfig.getInstance().getXueGuanCode(), dataBean.getTitle(), topicCircleShareBean, dataBean.getContent_id(), true, view, false);
			} else {
				ShareUtil.shareDiagnose(this, dataBean.getSource_url() + "&xueguan_code=" + UserConfig.getInstance().getXueGuanCode(), dataBean.getTitle(), topicCircleShareBean, dataBean.getContent_id(), true, view, false);
			}
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(view);
	}

	@SensorsDataTrackViewOnClick
	public void onClickCustomerProgram(View view) {
		PrivateWorkChatActivity.startPrivateWorkChat(this, -1, null, 10);
		SensorsDataAutoTrackHelper.trackViewOnClick(view);
	}

	/**
	 * Passes the current speed label so the dialog can highlight the active option.
	 */
	@SensorsDataTrackViewOnClick
	public void onClickSpeed(View view) {
		TextView tv = mbind.tvSpeed;
		String client = tv.getText().toString();
		show(client);
		SensorsDataAutoTrackHelper.trackViewOnClick(view);
	}

	/**
	 * Right-hand speed dialog, 144 dp wide and full height. Each option colors itself, sets the
	 * label, shows a toast and changes the player speed. The 1.0 option puts back the default
	 * label, which END also restores.
	 */
	private void show(String clientt) {
		Dialog dialog = new Dialog(this);
		View inflate = View.inflate(this, R.layout.dialog_speed, null);
		TextView tv20 = (TextView) inflate.findViewById(R.id.tv_speed_2_0);
		TextView tv15 = (TextView) inflate.findViewById(R.id.tv_speed_1_5);
		TextView tv125 = (TextView) inflate.findViewById(R.id.tv_speed_1_25);
		TextView tv10 = (TextView) inflate.findViewById(R.id.tv_speed_1_0);
		if (clientt.equals("倍速") || "".equals(clientt)) {
			tv10.setTextColor(getColorRes(R.color.color_main_theme));
		} else if (clientt.equals("2.0X")) {
			tv20.setTextColor(getColorRes(R.color.color_main_theme));
		} else if (clientt.equals("1.5X")) {
			tv15.setTextColor(getColorRes(R.color.color_main_theme));
		} else if (clientt.equals("1.25X")) {
			tv125.setTextColor(getColorRes(R.color.color_main_theme));
		} else if (clientt.equals("1.0X")) {
			tv10.setTextColor(getColorRes(R.color.color_main_theme));
		}
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(inflate);
		dialog.getWindow().setBackgroundDrawableResource(R.color.color_transparent_8);
		dialog.getWindow().setDimAmount(0);
		dialog.show();

		Window dialogWindow = dialog.getWindow();
		WindowManager.LayoutParams attributes = dialogWindow.getAttributes();
		attributes.gravity = Gravity.RIGHT;
		attributes.width = DensityUtils.dpToPx(144);
		attributes.height = ViewGroup.LayoutParams.MATCH_PARENT;
		dialogWindow.setGravity(Gravity.RIGHT);
		tv10.setOnClickListener((v)->{
			tv10.setTextColor(getColorRes(R.color.color_main_theme));
			tv15.setTextColor(Color.parseColor("#FFFFFF"));
			tv125.setTextColor(Color.parseColor("#FFFFFF"));
			tv20.setTextColor(Color.parseColor("#FFFFFF"));
			mbind.tvSpeed.setText("倍速");
			ToastUtils.showToast("当前视频已切换为1.0X倍速播放");
			if (watchPlayback != null) {
				watchPlayback.setSpeed(1f);
			}
			dialog.dismiss();
			SensorsDataAutoTrackHelper.trackViewOnClick(v);
		});
		tv125.setOnClickListener((v)->{
			tv10.setTextColor(Color.parseColor("#FFFFFF"));
			tv125.setTextColor(getColorRes(R.color.color_main_theme));
			tv15.setTextColor(Color.parseColor("#FFFFFF"));
			tv20.setTextColor(Color.parseColor("#FFFFFF"));
			mbind.tvSpeed.setText("1.25X");
			ToastUtils.showToast("当前视频已切换为1.25X倍速播放");
			if (watchPlayback != null) {
				watchPlayback.setSpeed(1.25f);
			}
			dialog.dismiss();
			SensorsDataAutoTrackHelper.trackViewOnClick(v);
		});
		tv15.setOnClickListener((v)->{
			tv10.setTextColor(Color.parseColor("#FFFFFF"));
			tv125.setTextColor(Color.parseColor("#FFFFFF"));
			tv15.setTextColor(getColorRes(R.color.color_main_theme));
			tv20.setTextColor(Color.parseColor("#FFFFFF"));
			mbind.tvSpeed.setText("1.5X");
			ToastUtils.showToast("当前视频已切换为1.5X倍速播放");
			if (watchPlayback != null) {
				watchPlayback.setSpeed(1.5f);
			}
			dialog.dismiss();
			SensorsDataAutoTrackHelper.trackViewOnClick(v);
		});
		tv20.setOnClickListener((v)->{
			tv10.setTextColor(Color.parseColor("#FFFFFF"));
			tv125.setTextColor(Color.parseColor("#FFFFFF"));
			tv15.setTextColor(Color.parseColor("#FFFFFF"));
			tv20.setTextColor(getColorRes(R.color.color_main_theme));
			mbind.tvSpeed.setText("2.0X");
			ToastUtils.showToast("当前视频已切换为2.0X倍速播放");
			if (watchPlayback != null) {
				watchPlayback.setSpeed(2f);
			}
			dialog.dismiss();
			SensorsDataAutoTrackHelper.trackViewOnClick(v);
		});
	}

	/**
	 * Pager callbacks are not used; tab changes are handled by the indicator adapter's listener.
	 */
	@Override
	public void onPageScrolled(int position, float v, int i1) {

	}

	@Override
	public void onPageSelected(int position) {

	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	/**
	 * An off-screen limit of tabList.size() - 1, which is 2, keeps all three pages attached. It
	 * opens on the comments tab at index 2.
	 */
	private void initViewPager() {
		watchBackPagerAdapter = new WatchBackPagerAdapter(getSupportFragmentManager(), tabList);
		mbind.viewPager.setAdapter(watchBackPagerAdapter);
		mbind.viewPager.setOffscreenPageLimit(tabList.size() - 1);
		mbind.viewPager.addOnPageChangeListener(this);
		mbind.viewPager.setCurrentItem(2);
	}

	/**
	 * Evenly spaced tabs that open on index 2. Selecting a tab leaves the tall portrait layout so
	 * the pager is visible.
	 */
	private void initIndicator() {
		commonNavigator = new CommonNavigator(this);
		commonNavigator.setAdjustMode(true);
		VideoTabNavigatorAdapter adapter = new VideoTabNavigatorAdapter(tabList, mbind.viewPager, dataBean.getTitle());
		commonNavigator.setAdapter(adapter);
		mbind.magicIndicator.setNavigator(commonNavigator);
		mbind.magicIndicator.onPageSelected(2);
		ViewPagerHelper.bind(mbind.magicIndicator, mbind.viewPager);
		adapter.setListener(new VideoTabNavigatorAdapter.OnTabSelectedListener() {
			@Override
			public void onTabSelected(int position) {
				if(isVerticalScreen){
					changeVerticalScreen();
				}
			}
		});
	}

	/**
	 * Takes the size from the -265 event JSON. A taller video gets type 0 and any other gets 1;
	 * for example 720x1280 gives 0 and 1920x1080 gives 1. It stores the size with the type before
	 * and after the update.
	 */
	private void saveVideoShowType(String msg){
		JsonObject data = GsonUtil.getGson().fromJson(msg, JsonObject.class);
		if(data != null){
			if(data.has("width") && data.has("height")){
				int width = data.get("width").getAsInt();
				int height = data.get("height").getAsInt();
				int show_type = height>width?0:1;
				if(show_type != webinar_show_type){
					webinar_show_type = show_type;
				}
				ViedeoShowTypeManager.saveProgrammeVideoShowType(width, height, dataBean, webinar_show_type, show_type);
			}
		}
	}

	/**
	 * Looks up the stored shape for this video and skips when the video id is missing. UI work is
	 * posted to the main handler, and the tall portrait layout runs 150 ms later.
	 */
	private void initVideoShowType() {
		if(CollectionUtils.isEmpty(dataBean) || CollectionUtils.isEmpty(dataBean.getJump_params()) || CollectionUtils.isEmpty(dataBean.getJump_params().getSdk_video_vodid())){
			return;
		}
		ViedeoShowTypeManager.getProgrammeShowType(dataBean.getJump_params().getSdk_video_vodid(), dataBean.getCategory_key(), new ViedeoShowTypeManager.QueryShowTypeListener() {
			@Override
			public void onQueryShowTypeListener(int show_type) {
				// 0: portrait video, 1: landscape video
				if(show_type == -1){ return; }
				// The layout already matches the shape, so nothing changes.
				if(show_type == 0 && isVerticalScreen){ return; }
				if(show_type == 1 && !isVerticalScreen){ return; }
				AppContextHolder.getMainHandler().post(() -> {
					LoadingDialog.dismiss();
					webinar_show_type = show_type;
					if(isLANDSCAPE && show_type == 0){
						changeLandScape();
					}
					myHandler.sendEmptyMessageDelayed(CHANGESCREEN, 150);
				});
			}
		});
	}

	/**
	 * Reports one program event and resets the second counter; nothing is sent when no second was
	 * counted. The video counts as completed when judgeHasFinish fired or progress passed 80 % of
	 * the length, for example 500000 / 600000 = 0.83. Times are sent in seconds.
	 */
	public void sendProgramEvent(){
		if(playTime == 0){
			return;
		}
		if(watchPlayback != null){
			if(watchPlayback.getPlayerState() == Constants.State.END){
				videoPlannedSpeed = videoDuration;
			} else {
				videoPlannedSpeed = watchPlayback.getCurrentPosition();
			}
		}
		isPlayBack = hasFinishWatch;
		if(isPlayBack == false && videoDuration != 0){
			double degree = (float) progress/videoDuration;
			if(degree > 0.8){
				isPlayBack = true;
			}
		}
		long sentPlayTime;
		// The counter is read and cleared under the same lock the Timer uses, so a tick cannot
		// fall between the two.
		synchronized (this) {
			sentPlayTime = playTime;
			playTime = 0;
		}
		videoEvent.trackProgram(videoPlannedSpeed/1000, videoDuration/1000, sentPlayTime, isPlayBack, dataBean.getCategory_name(), dataBean.getTitle(), dataBean.getOwner_name(), dataBean.getAdd_time(),dataBean.getContent_id());
		isPlayNow = false;
	}

	/**
	 * Before loading another video, it hides the prompt, saves the current position and reports
	 * the current video's event. The result arrives through the articleDetail observer.
	 */
	public void getGeneralDetails(String categoryKey,String feedId,String detailId){
		if(CollectionUtils.isEmpty(generalDetailsModel)){
			return;
		}
		stopTimerAndDismissUI();
		saveTime();
		sendProgramEvent();
		generalDetailsModel.loadArticleDetail(UserConfig.getInstance().getXueGuanCode(), categoryKey, feedId, detailId);
	}

	@SensorsDataTrackViewOnClick
	public void onClickPlayCancel(View view) {
		stopTimerAndDismissUI();
		SensorsDataAutoTrackHelper.trackViewOnClick(view);
	}

	/**
	 * Loads the offered next video at once; an empty nextData only records the click.
	 */
	@SensorsDataTrackViewOnClick
	public void onClickPlayStart(View view) {
		if(CollectionUtils.isEmpty(nextData)){
			SensorsDataAutoTrackHelper.trackViewOnClick(view);
			return;
		}
		getGeneralDetails(nextData.getCategory_key(), nextData.getFeed_id(), nextData.getDetail_id());
		SensorsDataAutoTrackHelper.trackViewOnClick(view);
	}

	/**
	 * Does nothing when no next video is known. Otherwise it also cancels auto-hide, and showing
	 * the prompt starts the 6-second countdown.
	 */
	private void setNextVideoUI(boolean isShow){
		if(CollectionUtils.isEmpty(nextData)){
			return;
		}
		myHandler.removeCallbacks(runnable);
		if(isShow) {
			changeBtnStatus();
			mbind.layoutNextVideo.setVisibility(View.VISIBLE);
			startCountDown();
		} else {
			mbind.layoutNextVideo.setVisibility(View.GONE);
		}
		nextVideoUIShow = isShow;
	}

	public void stopTimerAndDismissUI(){
		stopCountDownTimer();
		setNextVideoUI(false);
	}

	/**
	 * Buttons are 158x44 dp with 16 sp text in landscape and 80x36 dp with 14 sp text in portrait.
	 */
	private void changeBtnStatus(){
		LinearLayout.LayoutParams linearParams_cancel = (LinearLayout.LayoutParams) mbind.btnNextCancel.getLayoutParams();
		LinearLayout.LayoutParams linearParams_play = (LinearLayout.LayoutParams) mbind.btnNextPlay.getLayoutParams();
		if(isLANDSCAPE){
			linearParams_play.width = DensityUtils.dpToPx(158);
			linearParams_play.height = DensityUtils.dpToPx(44);
			linearParams_cancel.width = DensityUtils.dpToPx(158);
			linearParams_cancel.height = DensityUtils.dpToPx(44);
			linearParams_cancel.rightMargin = DensityUtils.dpToPx(14);
			linearParams_play.leftMargin = DensityUtils.dpToPx(14);
			mbind.btnNextCancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			mbind.btnNextPlay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		} else{
			linearParams_play.width = DensityUtils.dpToPx(80);
			linearParams_play.height = DensityUtils.dpToPx(36);
			linearParams_cancel.width = DensityUtils.dpToPx(80);
			linearParams_cancel.height = DensityUtils.dpToPx(36);
			linearParams_cancel.rightMargin = DensityUtils.dpToPx(18);
			linearParams_play.leftMargin = DensityUtils.dpToPx(18);
			mbind.btnNextCancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			mbind.btnNextPlay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		}
		mbind.btnNextCancel.setBackground(getDrawable(R.drawable.btn_play_backbg_22));
		mbind.btnNextPlay.setBackground(getDrawable(R.drawable.btn_play_redbg_22));
		mbind.btnNextCancel.setLayoutParams(linearParams_cancel);
		mbind.btnNextPlay.setLayoutParams(linearParams_play);
	}

	/**
	 * Six seconds with one-second ticks. The label shows whole seconds left by integer division,
	 * so 5999 ms shows 5. On finish the next video loads unless nextData was cleared.
	 */
	private void startCountDown() {
		stopCountDownTimer();
		countDownTimer = new CountDownTimer(6000, 1000) {
			@Override
			public void onTick(long l) {
				int time = (int)(l/1000);
				mbind.tvCountDown.setText(time+"s 后自动播放：");
			}

			@Override
			public void onFinish() {
				if(CollectionUtils.isEmpty(nextData)){
					return;
				}
				getGeneralDetails(nextData.getCategory_key(), nextData.getFeed_id(), nextData.getDetail_id());
			}
		};
		countDownTimer.start();
	}

	private void stopCountDownTimer(){
		if(countDownTimer != null){
			countDownTimer.cancel();
			countDownTimer = null;
		}
	}

	/**
	 * Asks the collection tab for the video after the current one and shows the prompt when there
	 * is one.
	 */
	private void getNextCourseVideo(){
		if(CollectionUtils.isEmpty(watchBackPagerAdapter)){
			return;
		}
		nextData = ((VideoCollectionFragment)watchBackPagerAdapter.getItem(1)).getNextVideoData();
		if(!CollectionUtils.isEmpty(nextData)){
			setNextVideoUI(true);
			mbind.tvNextTitle.setText(nextData.getTitle());
		}
	}

	/**
	 * Watches events recorded by SensorsData; only trackEvent acts. A "program" event stores the
	 * current video as recently viewed with the event's time.
	 */
	private void SCEventListener(){
		if(mSAEventListener == null) {
			mSAEventListener = new SAEventListener() {
				@Override
				public void login() {

				}

				@Override
				public void trackEvent(JSONObject eventInfo) {
					try {
						String event = eventInfo.getString("event");
						long time = eventInfo.getLong("time");
						Log.d("dev11132333", event);
						if (event.equals("program")) {
							LocalRecordsUtils.toAssembleRecentlyViewed(dataBean, time);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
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
			};
			SensorsDataAPI.sharedInstance().addEventListener(mSAEventListener);
		}
	}

	/**
	 * Auto-hide of the player controls. WindowManager.LayoutParams.FLAG_FULLSCREEN is re-applied
	 * in landscape.
	 */
	Runnable runnable = new Runnable() {
		@Override
		public void run() {
			// Clears btnShow so the next tap on the player shows the bars again.
			if (btnShow) {
				btnShow = false;
			}
			mbind.layoutTopControl.setVisibility(View.GONE);
			mbind.layoutBottomControl.setVisibility(View.GONE);
			if (isLANDSCAPE){
				mbind.layoutLandscapeBar.setVisibility(View.GONE);
				getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			}
		}
	};

	/**
	 * Created with the Activity, so its messages run on the thread that created it. START resumes
	 * after a drag, 0 copies the player position into both progress bars, and CHANGESCREEN toggles
	 * the tall portrait layout.
	 */
	protected Handler myHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case START:
					if (watchPlayback != null) {
						watchPlayback.start();

					}
					pressPlayButton(false);
					break;
				case 0:
					if (watchPlayback != null && watchPlayback.getPlayerState() != null) {
						if(watchPlayback.isPlaying()){
							// Only a playing player updates the bars, so a paused drag position is
							// not overwritten.
							duration = (int) watchPlayback.getCurrentPosition();
							mbind.seekBar.setProgress(duration);
							mbind.progressBottom.setProgress(duration);
						}
					}
					break;
				case CHANGESCREEN:
					changeVerticalScreen();
					break;
			}
		}
	};
}
