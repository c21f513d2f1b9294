/*
 * Plays a vertical ViewPager2 of short videos, one ShortVideoListFragment per bean. The beans come
 * either from a ShortVideoState in the intent or from a list that ShortVideoViewModel loads by
 * category. currentState holds the bean list and the current position, and the pager callback,
 * refresh and load-more observer, progress ticks and back handling all share it. A Timer posts
 * UPDATE_PROGRESS to taskHandler every second, and handleMessage asks the current page's fragment
 * to update its progress. The static fields content_Id, progress, category, title and
 * recentViewBean are shared across instances. A SensorsData event listener records recentViewBean
 * as recently viewed on each "program" event, and onDestroy removes this listener.
 */
package com.telrerel.yxg.view.activities.video;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.gyf.immersionbar.ImmersionBar;
import com.telrerel.lib_common.bus.LiveBus;
import com.telrerel.lib_common.config.AppContextHolder;
import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.util.screen.ScreenUtils;
import com.telrerel.lib_common.util.storage.MmkvStore;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.lib_common.view.activity.BaseActivity;
import com.telrerel.yxg.chat.message.ShortVideoViewModel;
import com.telrerel.yxg.databinding.ActivityShortVideoBinding;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.ShortVideoBean;
import com.telrerel.yxg.module.bean.ShortVideoState;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.utils.LocalRecordsUtils;
import com.telrerel.yxg.utils.video.VideoTaskManager;
import com.telrerel.yxg.view.adapter.video.ShortVideoPagerAdapter;
import com.telrerel.yxg.view.fragment.shortvideo.ShortVideoCollectionFragment;
import com.telrerel.yxg.view.fragment.shortvideo.ShortVideoListFragment;
import com.telrerel.yxg.view.widget.refreshlayout.GoneFoot;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen;
import com.sensorsdata.analytics.android.sdk.listener.SAEventListener;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 短视频页面
 */
@SensorsDataIgnoreTrackAppViewScreen
public class ShortVideoActivity extends BaseActivity<ActivityShortVideoBinding> implements Handler.Callback {

    /**
     * The message code that the timer sends and handleMessage handles.
     */
    private static final int UPDATE_PROGRESS = 0;
    /**
     * Static, so the value outlives this activity. Back handling resets it to "" and progress to 0
     * for normal lists and for collections shown without the collection fragment.
     */
    public static String content_Id;
    public static int progress;
    public static final String DATA = "data";
    public static final String TITLE = "title";
    public static final String CATEGORY = "category";
    public static final String CONTENT_ID = "content_id";
    public static final String SHOWCOLLECTIONS = "showCollections";
    public static final String TAG = "shortVideoactivity";
    public static final int RESULT_CODE = 0;
    private AnimationDrawable animationDrawable;

    @Override
    protected int getLayoutId() {
        // Sets the keep-screen-on flag on the window while returning the layout id, so the screen
        // stays on while this activity is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        return R.layout.activity_short_video;
    }

    /**
     * Does nothing when activity is null. The state travels as a Serializable extra under DATA,
     * and initView reads it back as currentState.
     */
    public static void start(Activity activity, ShortVideoState data) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, ShortVideoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(DATA, data);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * These extras are read in initData only when no DATA state was passed, and they drive the
     * category load.
     */
    public static void start(Activity activity, boolean showCollections, String category, String content_id, String title) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, ShortVideoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean(SHOWCOLLECTIONS, showCollections);
        bundle.putString(CATEGORY, category);
        bundle.putString(CONTENT_ID, content_id);
        bundle.putString(TITLE, title);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    public enum ListType {
        normalList,
        collections
    }

    private ShortVideoPagerAdapter fragmentAdapter;
    private ShortVideoViewModel shortVideoModel;
    public ShortVideoState currentState;
    private static String category;
    private static String title;
    public ArrayList<ShortVideoBean> collections;
    private boolean showCollectionFragment = true;
    private Timer timer;
    /**
     * Bound to the looper of the thread that constructs the activity. Timer ticks run on the
     * Timer's own thread and post here, so updateProgress runs on this looper.
     */
    private Handler taskHandler = new Handler(Looper.myLooper(), this);
    public ShortVideoListFragment cacheFragment;
    private boolean isRefresh = true;
    public boolean refreshVideoList = false;
    /**
     * The MMKV key for the guide flag. Reading defaults to true, so the guide shows until its
     * button stores false.
     */
    private String isFirstOpen = "IS_FIRST_OPEN_SHORT_VIDEO";
    public static ShortVideoBean recentViewBean;
    private SAEventListener mSAEventListener;

    @Override
    protected void initView(ActivityShortVideoBinding binding) {
        shortVideoModel = new ViewModelProvider(this).get(ShortVideoViewModel.class);
        // Null when the activity was started through the overload that passes category extras.
        currentState = (ShortVideoState) getIntent().getSerializableExtra(DATA);
        title = getIntent().getStringExtra(TITLE);
        if (currentState != null) {
            // The title of the bean at the state's position replaces the TITLE extra, so position
            // must be a valid index into beans.
            title = currentState.beans.get(currentState.position).getTitle();
        }
        setTitle(title);
        initData();
        // The listener is built only while the field is null, so it is registered with
        // SensorsDataAPI at most once per instance.
        SCEventListener();
    }


    private void initTitleBar() {
        mbind.titleBar.setVisibility(View.VISIBLE);
        setTitle(title);
        mbind.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        ((ViewGroup.MarginLayoutParams) mbind.titleBar.getLayoutParams()).setMargins(0, ScreenUtils.getStatusBarHeight(this), 0, 0);
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // Also writes to the binding's title view, so mbind must already be bound whenever
        // setTitle is called.
        mbind.titleText.setText(title);
    }

    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .navigationBarDarkIcon(false)
                .init();
    }


    @Override
    protected void onResume() {
        super.onResume();
        Log.i("shortVideoactivity", "onresume");
    }


    /**
     * The first tick comes 1000 ms after scheduling, then one every 1000 ms, until onDestroy
     * cancels the timer.
     */
    private void initTimer() {
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                taskHandler.sendMessage(Message.obtain(taskHandler, UPDATE_PROGRESS));
            }
        }, 1000, 1000);
    }

    private void initData() {
        if (currentState == null) {
            // Category path: read the extras, show the loading animation, request the list, and
            // build the pager when the observer delivers it.
            content_Id = getIntent().getStringExtra(CONTENT_ID);
            category = getIntent().getStringExtra(CATEGORY);
            showCollectionFragment = getIntent().getBooleanExtra(SHOWCOLLECTIONS, false);
            initLoading();
            shortVideoModel.loadArticles(category, 0, 1, "contentdetailsjump");
            shortVideoModel.getDetailsArticleList().observe(this, new Observer() {
                @Override
                public void onChanged(Object o) {
                    handleVideoList((ArrayList<ShortVideoBean>) o);
                }

                public void handleVideoList(ArrayList<ShortVideoBean> data) {
                    // A null or empty result shows an error toast and closes the activity instead
                    // of building an empty pager.
                    if (StringUtils.isEmpty(data) || data.size() < 1) {
                        ToastUtils.showToast(getString(R.string.str_share_error));
                        finish();
                    } else {
                        // The loaded list is wrapped as a collections state at position 0. The
                        // pager and its adapter are built before the timer starts, because each
                        // tick reads fragmentAdapter.
                        currentState = new ShortVideoState(ListType.collections, 0, data);
                        initTitleBar();
                        initViewPager();
                        initTimer();
                    }
                }
            });
        } else {
            // With a passed state the same three steps run at once, in the same order.
            initTitleBar();
            initViewPager();
            initTimer();
        }

    }

    /**
     * The guide layout shows only while the stored flag is true. Tapping its button stores false
     * and hides it, so the guide does not appear on later calls.
     */
    public void showGuide() {
        if (getGuideStatus()) {
            mbind.guideLayout.setVisibility(View.VISIBLE);
            mbind.guideButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MmkvStore.getInstance().encodeBoolean(isFirstOpen, false);
                    mbind.guideLayout.setVisibility(View.GONE);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } else {
            mbind.guideLayout.setVisibility(View.GONE);
        }
    }

    private void initViewPager() {

        fragmentAdapter = new ShortVideoPagerAdapter(this);
        fragmentAdapter.setVideos(currentState.beans);
        // Keeps up to five pages on each side of the current one alive.
        mbind.viewPager.setOffscreenPageLimit(5);
        mbind.viewPager.setAdapter(fragmentAdapter);
        // false jumps to the starting page without a scroll animation.
        mbind.viewPager.setCurrentItem(currentState.position, false);
        mbind.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Keeps currentState.position in step with the visible page. getCurrentView,
                // refreshList and back handling all read it.
                currentState.position = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });

        // isRefresh, set just before each request, decides how results are used. After a pull to
        // refresh the beans are replaced and the adapter is reset, while after load-more the new
        // items are appended to both the state and the adapter, keeping them the same length.
        shortVideoModel.getShortVideoResult().observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                handleResult((Result<ArrayList<ShortVideoBean>>) o);
            }

            public void handleResult(Result<ArrayList<ShortVideoBean>> result) {
                ArrayList<ShortVideoBean> data = result.getData();
                if (isRefresh) {
                    currentState.beans = data;
                    refreshList();
                } else {
                    currentState.beans.addAll(data);
                    fragmentAdapter.appendVideos(data);
                }
            }
        });
        // A collection shown with the collection fragment: refresh and load-more are turned off,
        // and after 300 ms a ShortVideoCollectionFragment opens with the current bean's title.
        if (currentState.status == ListType.collections && showCollectionFragment) {
            mbind.refreshLayout.setRefreshFooter(new GoneFoot(this));
            mbind.refreshLayout.setEnableLoadmore(false);
            mbind.refreshLayout.setEnableRefresh(false);
            refreshVideoList = true;
            //select album
            AppContextHolder.getMainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ShortVideoCollectionFragment shortVideoCollectionFragment = new ShortVideoCollectionFragment();
                    shortVideoCollectionFragment.show(
                            ShortVideoActivity.this.getSupportFragmentManager(),
                            "");
                    shortVideoCollectionFragment.setTitleName(currentState.beans.get(currentState.position).getTitle());
                }
            }, 300);

        } else if(!showCollectionFragment && currentState.status == ListType.collections){
            mbind.refreshLayout.setRefreshFooter(new GoneFoot(this));
            mbind.refreshLayout.setEnableLoadmore(false);
            mbind.refreshLayout.setEnableRefresh(false);
            refreshVideoList = true;
        }
        mbind.refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Load-more uses the last bean's source_id as the cursor, so beans must be
                // non-empty here. isRefresh false makes the observer append.
                isRefresh = false;
                shortVideoModel.loadShortVideos(ShortVideoActivity.this, currentState.beans.get(currentState.beans.size() - 1).getSource_id(), null, mbind.refreshLayout, isRefresh);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh starts again from "0" and turns load-more back on, since a refresh
                // replaces the list.
                isRefresh = true;
                refreshLayout.setEnableLoadmore(true);
                shortVideoModel.loadShortVideos(ShortVideoActivity.this, "0", null, mbind.refreshLayout, isRefresh);
            }
        });

    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        switch (msg.what) {
            case UPDATE_PROGRESS:
                getCurrentView().updateProgress();
                break;
        }
        return false;
    }

    public ShortVideoBean getCurrentData() {
        return getCurrentView().getCurrentData();
    }

    public ShortVideoListFragment getCurrentView() {
        // Returns the fragment that the adapter holds for currentState.position, which the timer
        // tick reads once a second.
        return fragmentAdapter.getFragmentAt(currentState.position);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops queued progress messages, and cancelling the timer stops new ticks, so no update
        // reaches a fragment after destroy.
        taskHandler.removeCallbacksAndMessages(null);
        if (timer != null) {
            timer.cancel();
        }
        if(mSAEventListener != null){
            SensorsDataAPI.sharedInstance().removeEventListener(mSAEventListener);
        }
    }


    @Override
    public void onBackPressed() {
        // For a normal list, the current state is published on the "short_video_fragment" LiveBus
        // channel, VideoTaskManager is destroyed, and the shared statics are reset.
        if (!CollectionUtils.isEmpty(currentState) && !CollectionUtils.isEmpty(currentState.status) && currentState.status == ListType.normalList) {
            LiveBus.getInstance().getChannel("short_video_fragment").setValue(currentState);
            VideoTaskManager.getInstance().destroy();

            content_Id ="";
            progress = 0;
        }
        // finish does not return early, so the collection branches below still run after it.
        finish();
        // A collection shown with the fragment calls clickBack on the current page and overrides
        // the exit animation with slide_out_right.
        if (!CollectionUtils.isEmpty(currentState) && !CollectionUtils.isEmpty(currentState.status) && currentState.status == ListType.collections && showCollectionFragment) {
            getCurrentView().clickBack();
            overridePendingTransition(android.R.anim.slide_out_right, android.R.anim.slide_out_right);
        } else if (!CollectionUtils.isEmpty(currentState) && !CollectionUtils.isEmpty(currentState.status) && !showCollectionFragment && currentState.status == ListType.collections) {
            VideoTaskManager.getInstance().destroy();
            content_Id ="";
            progress = 0;
        }

    }

    protected boolean isNeedInterceptDoubleClick(){
        return false;
    }

    public void showFragmentByPosition(int position) {
        mbind.viewPager.setCurrentItem(position, false);
    }

    /**
     * Rebinds the adapter to the current beans and returns to the saved position without
     * animation.
     */
    public void refreshList() {
        fragmentAdapter.setVideos(currentState.beans);
        showFragmentByPosition(currentState.position);
    }

    public boolean getGuideStatus() {
        return MmkvStore.getInstance().decodeBoolean(isFirstOpen, true);
    }

    /**
     * 初始化用户加载中界面
     */
    private void initLoading() {
        // The loading view's background must be an AnimationDrawable, or this cast fails.
        animationDrawable = (AnimationDrawable) mbind.loadingView.getBackground();
        mbind.loadingView.setVisibility(View.VISIBLE);
        animationDrawable.start();
    }

    /**
     * 停止加载
     */
    public void stopLoading() {
        // Guarded by visibility, so calling stopLoading again once the view is gone does nothing.
        if (mbind.loadingView.getVisibility() == View.VISIBLE) {
            animationDrawable.stop();
            mbind.loadingView.setVisibility(View.GONE);
        }
    }

    private void SCEventListener() {
        if (mSAEventListener == null) {
            mSAEventListener = new SAEventListener() {
                @Override
                public void trackEvent(JSONObject eventJson) {
                    try {
                        // A missing "event" or "time" key throws JSONException, and the catch
                        // below logs it and skips the event.
                        String eventName = eventJson.getString("event");
                        long eventTime = eventJson.getLong("time");
                        Log.d("dbg11132333", eventName);
                        switch (eventName) {
                            case "program":
                                // recentViewBean is static and is not set in this class. When it
                                // is non-empty, it is saved with the event's time.
                                if (!CollectionUtils.isEmpty(recentViewBean)){
                                    LocalRecordsUtils.shortVideoRecentlyViewed(recentViewBean, eventTime);
                                }
                                break;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Only trackEvent does work. The login, logout, identify and reset callbacks are
                // empty.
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
            };
            SensorsDataAPI.sharedInstance().addEventListener(mSAEventListener);
        }
    }

}
