/*
 * Shows a two-column grid of short videos, with pull-to-refresh, load-more and retry. It lists
 * either the general feed or, when a teacher id is given, one teacher's videos. All loads go
 * through a fragment-scoped ShortVideoViewModel whose result LiveData feeds one observer. The
 * shared isRefresh flag, set by the refresh and load-more handlers, tells that observer whether to
 * replace or append the adapter's list. Tapping a video starts ShortVideoActivity with the list
 * and the tapped position. The grid's list and scroll position are replaced from a ShortVideoState
 * received either on the LiveBus channel named by SHORT_VIDEO_FRAGMENT or in onActivityResult.
 */
package com.telrerel.yxg.view.fragment.collection;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.telrerel.lib_common.bus.LiveBus;
import com.telrerel.lib_common.util.android.ActivityStack;
import com.telrerel.lib_common.util.strings.CollectionUtils;
import com.telrerel.lib_common.util.text.StringUtils;
import com.telrerel.lib_common.util.strings.StringUtils2;
import com.telrerel.lib_common.view.fragment.BaseFragment;
import com.telrerel.yxg.chat.message.ShortVideoViewModel;
import com.telrerel.yxg.databinding.ListStatusBinding;
import com.telrerel.yxg.module.base.Result;
import com.telrerel.yxg.module.bean.ShortVideoBean;
import com.telrerel.yxg.module.bean.ShortVideoState;
import com.telrerel.yxg.prod.R;
import com.telrerel.yxg.tracking.BaseTracker;
import com.telrerel.yxg.utils.video.VideoTaskManager;
import com.telrerel.yxg.view.activities.teacher.TeacherVideoActivity;
import com.telrerel.yxg.view.activities.video.ProgramVideoActivity;
import com.telrerel.yxg.view.activities.video.ShortVideoActivity;
import com.telrerel.yxg.view.adapter.video.ShortVideoListAdapter;
import com.telrerel.yxg.view.widget.decoration.GridSpacingItemDecoration2;
import com.telrerel.yxg.view.widget.statusview.StatusRetryListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle;
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen;

import java.util.ArrayList;

/**
 * @className:ShortVideoFragment
 * @description:短视频界面
 */
@SensorsDataFragmentTitle(title = "短视频")
@SensorsDataIgnoreTrackAppViewScreen
public class ShortVideoFragment extends BaseFragment<ListStatusBinding> {
    /**
     * Public channel name on LiveBus; a ShortVideoState posted on it replaces the grid's list and
     * scroll position.
     */
    public static final String SHORT_VIDEO_FRAGMENT = "short_video_fragment";
    /**
     * Argument key under which the teacher id is kept, so it survives recreation through the
     * no-argument constructor.
     */
    private static final String TEACHER_QY_USER_ID = "teacher_qy_user_id";
    private ShortVideoViewModel shortVideoModel;
    private ShortVideoListAdapter adapter;
    /**
     * True for the first load and for pull-to-refresh, false after load-more. The result observer
     * reads it to choose replace or append, so it must be set before each load call.
     */
    private boolean isRefresh = true;
    //当前获得的数据是否为缓存
    private boolean isCache = false;
    //是否是老师主页跳转过来的
    private boolean isTeacherHome = false;
    private String teacherQyUserId;

    /**
     * A non-empty teacher id switches every load to the teacher variant and marks tracking as
     * coming from the teacher home page; a null or empty id gives the general feed.
     */
    public ShortVideoFragment(String teacherQyUserId) {
        this.teacherQyUserId = teacherQyUserId;
        if (!StringUtils2.isEmpty(teacherQyUserId)) {
            this.isTeacherHome = true;
        }
        Bundle bundle = new Bundle();
        bundle.putString(TEACHER_QY_USER_ID, teacherQyUserId);
        setArguments(bundle);
    }

    /**
     * The system rebuilds the fragment through this constructor (after a rotation or a process
     * restore); onCreate then takes the teacher id back from the arguments.
     */
    public ShortVideoFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the constructor's values stay; with them, the teacher id and
        // isTeacherHome are recomputed together so they stay consistent.
        if (getArguments() != null) {
            teacherQyUserId = getArguments().getString(TEACHER_QY_USER_ID);
            isTeacherHome = !StringUtils2.isEmpty(teacherQyUserId);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_short_video;
    }

    @Override
    public void lazyload() {

    }

    @Override
    protected void initView(ListStatusBinding binding) {
        getActivity().setTitle("短视频");
        // Scoped to this fragment, so each instance has its own view model and results.
        shortVideoModel = new ViewModelProvider(this).get(ShortVideoViewModel.class);
        // Creates the adapter before the observers below, which use it.
        initRecycle();


        mbind.statusView.setOnRetryGetDataListener(new StatusRetryListener() {
            @Override
            public void refresh() {
                if (!isTeacherHome) {
                    // Retry restarts from cursor "0" and, unlike the pull actions, passes the
                    // status view; it reuses isRefresh as it is, which is false if the last action
                    // was load-more.
                    shortVideoModel.loadShortVideos(getActivity(), "0", mbind.statusView, mbind.refreshLayout, isRefresh);
                } else {
                    shortVideoModel.loadTeacherShortVideos(getActivity(), "0", mbind.statusView, mbind.refreshLayout, isRefresh, teacherQyUserId);
                }
            }
        });

        shortVideoModel.getShortVideoResult().observe(this, new Observer<Result<ArrayList<ShortVideoBean>>>() {
            @Override
            public void onChanged(Result<ArrayList<ShortVideoBean>> result) {
                handleShortVideoResult(result);
            }

            public void handleShortVideoResult(Result<ArrayList<ShortVideoBean>> result) {
                // True only for result code 1999999; each result overwrites the flag.
                isCache = result.getCode() == 1999999;
                ArrayList<ShortVideoBean> data = result.getData();
                //如果为空
                if (StringUtils.isEmpty(data) && isRefresh) {
                    mbind.statusView.showEmpty();
                    return;
                }
                mbind.statusView.showSuccess();
                if (isRefresh) {
                    adapter.setVideos(data);
                } else {
                    adapter.appendVideos(data);
                }
            }
        });

        LiveBus.getInstance().getChannel(SHORT_VIDEO_FRAGMENT).observe(this, new Observer<ShortVideoState>() {
            @Override
            public void onChanged(ShortVideoState shortVideoState) {
                handleVideoState(shortVideoState);
            }

            // Replaces the whole list first and then scrolls, so the position refers to the new
            // list.
            public void handleVideoState(ShortVideoState shortVideoState) {
                adapter.setVideos(shortVideoState.beans);
                mbind.recyclerView.scrollToPosition(shortVideoState.position);
            }
        });
        // The first load passes the fragment itself as its first argument, while retry and the
        // pull actions pass the activity.
        if (!isTeacherHome) {
            shortVideoModel.loadShortVideos(this, "0", mbind.statusView, mbind.refreshLayout, isRefresh);
        } else {
            shortVideoModel.loadTeacherShortVideos(this, "0", mbind.statusView, mbind.refreshLayout, isRefresh, teacherQyUserId);
        }
    }

    private void initRecycle() {
        mbind.refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Set before the call so the observer appends the page; the cursor is the
                // adapter's last source id, and no status view is passed.
                isRefresh = false;
                if (!isTeacherHome) {
                    shortVideoModel.loadShortVideos(getActivity(), adapter.getLastSourceId(), null, mbind.refreshLayout, isRefresh);
                } else {
                    shortVideoModel.loadTeacherShortVideos(getActivity(), adapter.getLastSourceId(), null, mbind.refreshLayout, isRefresh, teacherQyUserId);
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                isRefresh = true;
                // Re-enables load-more on each refresh, then restarts the list from cursor "0".
                refreshLayout.setEnableLoadmore(true);
                if (!isTeacherHome) {
                    shortVideoModel.loadShortVideos(getActivity(), "0", null, mbind.refreshLayout, isRefresh);
                } else {
                    shortVideoModel.loadTeacherShortVideos(getActivity(), "0", null, mbind.refreshLayout, isRefresh, teacherQyUserId);
                }
            }
        });
        // The adapter is told whether this is a teacher page.
        adapter = new ShortVideoListAdapter(getActivity(), isTeacherHome);
        adapter.setListener(new ShortVideoListAdapter.VideoClickListener() {
            @Override
            public void onVideoClick(int position, ArrayList<ShortVideoBean> shares) {
                //跳转播放页
                ActivityStack.finishActivity(ProgramVideoActivity.class);
                ActivityStack.finishActivity(TeacherVideoActivity.class);
                if (isTeacherHome) {
                    BaseTracker.sourcePage = "老师主页";
                } else {
                    BaseTracker.sourcePage = "馆藏";
                }
                BaseTracker.sourceEntrance = "短视频";
                // The state carries the tapped position and the full list given by the adapter,
                // with the normal list type.
                ShortVideoState state = new ShortVideoState(ShortVideoActivity.ListType.normalList, position, shares);
                ShortVideoActivity.start(getActivity(), state);
            }
        });
        mbind.recyclerView.addItemDecoration(new GridSpacingItemDecoration2());
        mbind.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mbind.recyclerView.setAdapter(adapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores results that are not RESULT_OK or carry no intent; an accepted intent is read as
        // holding a ShortVideoState under "data".
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        int position;
        ArrayList<ShortVideoBean> beanArrayList;
        ShortVideoState shortVideoState = (ShortVideoState) data.getSerializableExtra("data");
        position = shortVideoState.position;
        beanArrayList = shortVideoState.beans;
        // Same replace-then-scroll as the LiveBus handler, followed by a full redraw.
        adapter.setVideos(beanArrayList);
        mbind.recyclerView.scrollToPosition(position);

        adapter.notifyDataSetChanged();
    }

    @Override
    public void onNetConnected() {
        super.onNetConnected();
        // Same once-only cached reload as elsewhere, here passing the status view and the current
        // isRefresh.
        if (isCache && !CollectionUtils.isNull(shortVideoModel)) {
            isCache = false;
            if (!isTeacherHome) {
                shortVideoModel.loadShortVideos(this, "0", mbind.statusView, mbind.refreshLayout, isRefresh);
            } else {
                shortVideoModel.loadTeacherShortVideos(this, "0", mbind.statusView, mbind.refreshLayout, isRefresh, teacherQyUserId);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resets playback speed to normal each time the fragment resumes.
        VideoTaskManager.getInstance().setSpeed("1.0x");
    }
}
