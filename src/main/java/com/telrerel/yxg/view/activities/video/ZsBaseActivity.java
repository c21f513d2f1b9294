/*
 * Base screen for watching a live session, shared by a real-time player and a replay-as-live
 * player. initView reads the session from the intent, builds the two tabs and the discussion
 * input, and then requests the discussion list and the live info. getLiveInfo recomputes the
 * status and calls the subclass's initPlayer only for a live session. Subclasses report playback
 * through onPlayStarted and onLiveEnd. Discussion results go both to the chat tab fragment and to
 * the landscape overlay list, and the publishing flag keeps one post in flight at a time.
 */
package com.telrerel.yxg.view.activities.video;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.telrerel.lib_common.view.activity.BaseActivity;
import com.telrerel.yxg.callback.DiscussInputCallback;
import com.telrerel.yxg.callback.DiscussListCallback;
import com.telrerel.yxg.callback.LiveInfoCallback;
import com.telrerel.yxg.databinding.LivePlayerBaseBinding;
import com.telrerel.yxg.f.live.LiveDiscussApi;
import com.telrerel.yxg.f.live.LiveInfoApi;
import com.telrerel.yxg.module.bean.LiveDiscussBean;
import com.telrerel.yxg.module.bean.LiveListEntity;
import com.telrerel.yxg.module.bean.PublishDiscussBean;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.user.UserConfig;
import com.telrerel.yxg.utils.DialogUtils;
import com.telrerel.yxg.utils.EmailUtil;
import com.telrerel.yxg.view.activities.person.ChangeNameActivity;
import com.telrerel.yxg.view.adapter.live.LandscapeDiscussAdapter;
import com.telrerel.yxg.view.adapter.live.LiveTabAdapter;
import com.telrerel.yxg.view.fragment.video.ZsChatFragment;
import com.telrerel.yxg.view.fragment.video.ZsListFragment;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 直播页（直播、伪直播共用）：播放区、互动讨论与今日直播两个页签、讨论输入框。
 * 子类负责播放器：直播信息（live/info）到达后调用 initPlayer。
 */
public abstract class ZsBaseActivity extends BaseActivity<LivePlayerBaseBinding>
        implements LiveInfoCallback, DiscussListCallback, DiscussInputCallback {

    /**
     * Intent extra keys written by intent and read back in initView; IS_LIVE holds 1 for a running
     * session.
     */
    public static final String IS_LIVE = "is_live";
    public static final String TALKSHOW = "talkshow";
    public static final String PLAY_STATUS = "play_status";
    /** 直播状态：即将开始 */
    public static final int STATUS_WAIT = 1;
    /** 直播状态：直播中（可以发言） */
    public static final int STATUS_LIVE = 2;
    /** 直播状态：已结束 */
    public static final int STATUS_END = 3;

    /**
     * Replaced by the server's copy in getLiveInfo; subclasses read its video id and start time
     * from it.
     */
    protected LiveListEntity.DataBean.TalkshowListBean talkshow;
    protected int playStatus;
    protected String customNickname;
    protected String vhallEmail;
    /**
     * One of the STATUS_ constants. It starts from the intent and changes when live info arrives
     * or when playback ends.
     */
    private int liveStatus;
    private LiveDiscussApi discussApi;
    /**
     * True while a post is being sent, and cleared only through resetPublishing.
     */
    private boolean publishing;
    private final List<String> titles = Arrays.asList("互动", "今日直播");
    /**
     * Both fragments are created once with the activity and reused by the pager and by the
     * discussion callbacks.
     */
    private final ZsChatFragment chatFragment = new ZsChatFragment();
    private final ZsListFragment listFragment = new ZsListFragment();
    private LandscapeDiscussAdapter landscapeAdapter;

    /**
     * Builds the launch intent for a subclass; the session goes in as a Serializable extra, which
     * matches getSerializableExtra in initView.
     */
    protected static Intent intent(Activity activity, Class<? extends ZsBaseActivity> cls, int isLive,
                                   LiveListEntity.DataBean.TalkshowListBean bean, int playStatus) {
        Intent intent = new Intent(activity, cls);
        intent.putExtra(IS_LIVE, isLive);
        intent.putExtra(TALKSHOW, bean);
        intent.putExtra(PLAY_STATUS, playStatus);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zslive;
    }

    /** 直播中：直播信息到达后开始播放 */
    protected abstract void initPlayer();

    @Override
    protected void initView(LivePlayerBaseBinding binding) {
        talkshow = (LiveListEntity.DataBean.TalkshowListBean) getIntent().getSerializableExtra(TALKSHOW);
        playStatus = getIntent().getIntExtra(PLAY_STATUS, 0);
        // The intent flag is only a first guess: 1 means live and anything else means waiting, and
        // getLiveInfo may change it later.
        liveStatus = getIntent().getIntExtra(IS_LIVE, 0) == 1 ? STATUS_LIVE : STATUS_WAIT;
        // Without a session the screen closes before any view or request is set up.
        if (talkshow == null) {
            finish();
            return;
        }
        vhallEmail = EmailUtil.getVhallEmail();
        // The logged-in nickname is passed to the video SDK by subclasses; a fixed guest name is
        // used when there is no user or no nickname.
        customNickname = UserConfig.getInstance().getUser() != null && UserConfig.getInstance().getUser().getNickName() != null
                ? UserConfig.getInstance().getUser().getNickName() : "游客";
        mbind.tvTitle.setText(talkshow.getTitle());
        mbind.ivBack.setOnClickListener(v -> onBackPressed());
        // Toggles the orientation, and onConfigurationChanged then swaps the portrait and
        // landscape layouts.
        mbind.ivFull.setOnClickListener(v -> setRequestedOrientation(isLandscape()
                ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE));
        mbind.flPlayer.setOnClickListener(v -> setHideInputView());
        // An empty text hides the waiting hint, so a session flagged live starts without it.
        showWaiting(liveStatus != STATUS_LIVE ? "直播即将开始" : "");
        initPages();
        landscapeAdapter = new LandscapeDiscussAdapter(this);
        mbind.landscapeRecycle.setLayoutManager(new LinearLayoutManager(this));
        mbind.landscapeRecycle.setAdapter(landscapeAdapter);
        mbind.landLiveKeyboard.setContext(this);
        mbind.landLiveKeyboard.setOnLiveKeyboardListener(this);
        mbind.landLiveKeyboard.setVideoId(talkshow.getTalkshow_code());
        mbind.landLiveKeyboard.setContentTitle(talkshow.getTitle());
        mbind.etChat.setOnClickListener(v -> mbind.landLiveKeyboard.showKeyboardInput());
        discussApi = new LiveDiscussApi(this, this);
        // Loads the first 20 discussion items from offset 0; the results come back in
        // setDiscussList.
        discussApi.loadDiscussList(talkshow.getTalkshow_code(), 0, 20, this);
        // Starting the player waits for getLiveInfo, so it follows the server's current status
        // rather than the intent's.
        new LiveInfoApi(this).loadLiveInfo(talkshow.getId(), this);
    }

    private void initPages() {
        // Only the visible tab fragment reaches the resumed state.
        mbind.liveViewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                // Position 0 is the chat tab and every other position is the list tab; the count
                // comes from titles, so adding a title also needs a branch here.
                return position == 0 ? chatFragment : listFragment;
            }

            @Override
            public int getCount() {
                return titles.size();
            }
        });
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new LiveTabAdapter(titles, mbind.liveViewpager, this));
        mbind.liveIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mbind.liveIndicator, mbind.liveViewpager);
    }

    @Override
    public void getLiveInfo(LiveListEntity.DataBean.TalkshowListBean dataBean) {
        if (dataBean != null) {
            talkshow = dataBean;
            playStatus = dataBean.getPlay_status();
            // A play_status of 40 maps to live, 30 to waiting and every other value to ended; for
            // example, 60 ends the screen.
            liveStatus = playStatus == 40 ? STATUS_LIVE : playStatus == 30 ? STATUS_WAIT : STATUS_END;
            mbind.tvTitle.setText(talkshow.getTitle());
            // The discussion input is shown only when the session allows discussion.
            mbind.landLiveKeyboard.setVisibility(talkshow.isAllow_discuss() ? View.VISIBLE : View.GONE);
        }
        // This also runs when the info is null, using the status taken from the intent; a null
        // answer for a session flagged live therefore still starts the player.
        if (liveStatus == STATUS_END) {
            onLiveEnd();
        } else if (liveStatus == STATUS_WAIT) {
            showWaiting("直播即将开始");
        } else {
            initPlayer();
        }
    }

    /** 播放开始：隐藏等待提示 */
    protected void onPlayStarted() {
        showWaiting("");
        mbind.ivLoad.setVisibility(View.GONE);
    }

    /** 直播结束：不能再发言，提示结束 */
    protected void onLiveEnd() {
        liveStatus = STATUS_END;
        showWaiting("本次直播已结束");
        // The dialog is skipped while the activity is finishing, because a window cannot be shown
        // for a closing activity.
        if (!isFinishing()) {
            DialogUtils.showDialog(this, "本次直播已结束，谢谢观看", "我知道了", v -> {
            });
        }
    }

    protected void showWaiting(String text) {
        // An empty string hides both the icon and the text, and any other text shows them.
        int visibility = text.isEmpty() ? View.GONE : View.VISIBLE;
        mbind.ivWait.setVisibility(visibility);
        mbind.tvWait.setVisibility(visibility);
        mbind.tvWait.setText(text);
    }

    public LiveListEntity.DataBean.TalkshowListBean getTalkshow() {
        return talkshow;
    }

    /** 1 即将开始，2 直播中，3 已结束；只有直播中可以发言 */
    public int getLiveStatus() {
        return liveStatus;
    }

    /** 点击播放区或页签时收起输入框 */
    public void setHideInputView() {
        // The input is reset only when the keyboard input or the emoji panel is open.
        if (mbind.landLiveKeyboard.getShowing() || mbind.landLiveKeyboard.isEmojiPanelShown()) {
            mbind.landLiveKeyboard.resetInput(false, null);
        }
    }

    protected boolean isLandscape() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Portrait shows the tabs and input below the player; landscape hides them and shows the
        // overlay discussion list.
        boolean land = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        mbind.llBelowplayer.setVisibility(land ? View.GONE : View.VISIBLE);
        mbind.landscapeLayout.setVisibility(land ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onBackPressed() {
        // In landscape, back first returns to portrait, and a second press leaves the screen.
        if (isLandscape()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return;
        }
        super.onBackPressed();
    }

    // region 讨论

    @Override
    public void jump2SetNickName() {
        startActivity(new Intent(this, ChangeNameActivity.class));
    }

    @Override
    public void onEmojiClick(boolean isOpen) {
        // When isOpen is true, normal input is restored; when it is false, the emoji panel opens.
        // Both act on the landscape keyboard.
        if (isOpen) {
            mbind.landLiveKeyboard.restoreFromLandscape(mbind.landLiveKeyboard);
        } else {
            mbind.landLiveKeyboard.showEmojiPanel(mbind.landLiveKeyboard);
        }
    }

    @Override
    public void publishDiscuss(String content) {
        // Repeated sends are dropped until resetPublishing is called.
        if (publishing) {
            return;
        }
        publishing = true;
        discussApi.publishDiscuss(talkshow.getTalkshow_code(), talkshow.getLive_room_code(), content, null, this);
    }

    @Override
    public void setDiscussList(List<LiveDiscussBean> result) {
        chatFragment.setDiscussList(result);
        // The landscape list gets its own copy, or an empty list for null, while the chat fragment
        // receives the list as given.
        landscapeAdapter.setDiscussList(result == null ? new CopyOnWriteArrayList<>() : new CopyOnWriteArrayList<>(result));
    }

    @Override
    public void resetPublishing() {
        publishing = false;
    }

    @Override
    public void setPublishSuccess(PublishDiscussBean publishDiscussBean) {
        // A null result adds nothing and leaves the typed input in place.
        if (publishDiscussBean == null) {
            return;
        }
        chatFragment.addDiscuss(publishDiscussBean);
        landscapeAdapter.addDiscuss(publishDiscussBean);
        mbind.landLiveKeyboard.resetInput(true, null);
    }

    public ZsChatFragment getChatFragment() {
        return chatFragment;
    }

    // endregion
}
