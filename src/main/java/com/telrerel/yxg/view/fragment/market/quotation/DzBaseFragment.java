/*
 * Base fragment that keeps lifecycle flags (view ready, shown, paused, visible-to-user hint) and
 * reports lifecycle events to FragmentTrackHelper. onViewCreated fixes the setup order for
 * subclasses: readBundle, initLayout, initStatusBar, then initData, with the layout supplied by
 * getLayoutResource. Show and hide are not automatic; the host calls onFragmentShown and
 * onFragmentHidden, which set the flag and pass isInitDone to the protected hooks. Posting and
 * toasting go through AppContextHolder's handler, and getContext falls back when the fragment has
 * no context.
 */
package com.telrerel.yxg.view.fragment.market.quotation;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telrerel.lib_common.config.AppContextHolder;
import com.telrerel.lib_common.util.android.ToastUtils;
import com.telrerel.lib_common.util.log.LogUtils;
import com.telrerel.lib_common.view.activity.BaseActivity;
import com.telrerel.yxg.utils.market.BUtils;
import com.telrerel.yxg.utils.market.UIUtils;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;

/**
 * desc:Fragment基类
 */
public abstract class DzBaseFragment extends Fragment implements Handler.Callback,
        SwipeRefreshLayout.OnRefreshListener {

    /**
     * Set by initApp during onCreate when the host casts to BaseActivity; cleared in onDestroy.
     */
    protected BaseActivity mActivity;
    protected Context mApplication;

    //判断Fragment的View是否创建完成
    protected boolean isInitDone = false;

    //判断当前Fragment是否显示
    protected boolean isFragmentShown = false;
    protected boolean isPaused = false;

    //初始化Handler，用于异步
    private Handler mHandler = new Handler(Looper.getMainLooper(), this);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Reset on each attach, so it stays false until onActivityCreated runs again.
        isInitDone = false;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isInitDone = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initApp runs in onCreate, so mActivity and mApplication are set before onViewCreated's
        // setup steps.
        initApp();
    }

    private boolean isVisibleToUser = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Kept only from this callback; isVisibleToUser() returns the last value passed in.
        this.isVisibleToUser = isVisibleToUser;
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    public boolean isVisibleToUser() {
        return isVisibleToUser;
    }

    private void initApp() {
        try {
            if (mActivity == null) {
                // A host that is not a BaseActivity makes the cast throw, so the assignment to
                // mApplication below is skipped and the warning is logged.
                mActivity = (BaseActivity) getActivity();
            }
            mApplication = AppContextHolder.getApplication();
        } catch (Exception e) {
            LogUtils.warnWithTag("BaseFragment", "activity no extend BaseActivity");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isPaused = true;
        FragmentTrackHelper.trackFragmentPause(DzBaseFragment.this);
    }

    @Override
    public void onResume() {
        super.onResume();
        isPaused = false;
        FragmentTrackHelper.trackFragmentResume(DzBaseFragment.this);
    }

    protected boolean isPaused() {
        return isPaused;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // Only mHandler's queue is cleared; Runnables sent through getHandler(), post() or
            // toast() go to AppContextHolder's handler instead.
            mHandler.removeCallbacksAndMessages(null);
        }
        isInitDone = false;

        mActivity = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutResource(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments are read first so that initLayout and initData can use the fields readBundle
        // sets.
        readBundle(getArguments());
        initLayout(view);
        initStatusBar(view);
        initData();

        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    /**
     * 由实现类决定如何控制状态栏
     */
    protected void initStatusBar(View view) {
        // The default delegates to an empty private method, so nothing happens unless a subclass
        // overrides this.
        initStatusBarImpl(view);
    }

    private void initStatusBarImpl(View view) {

    }

    protected abstract int getLayoutResource();

    protected void readBundle(Bundle bundle) {
    }

    protected abstract void initLayout(View view);

    /**
     * 初始化数据回调
     */

    protected abstract void initData();

    /**
     * FragmentTabHost和ViewPager不会自动回调此方法，手动管理
     */
    public final void onFragmentShown() {
        isFragmentShown = true;
        // The flag is set before the hook runs, and isInitDone tells the hook whether view work
        // can be done yet.
        onFragmentShown(isInitDone);
    }

    /**
     * FragmentTabHost和ViewPager不会自动回调此方法，手动管理
     */
    public final void onFragmentHidden() {
        isFragmentShown = false;
        onFragmentHidden(isInitDone);
    }

    /**
     * 处理要在展示的时候才处理的事情
     *
     * @param isInitDone View初始化是否完成
     */
    protected void onFragmentShown(boolean isInitDone) {
    }

    /**
     * 处理要在隐藏的时候才处理的事情
     *
     * @param isInitDone View初始化是否完成
     */
    protected void onFragmentHidden(boolean isInitDone) {
    }

    /*
    回调Handle的消息
     */
    @Override
    public boolean handleMessage(Message msg) {
        // Returning false reports the message as not handled.
        return false;
    }

    public final Handler getHandler() {
        // Returns the shared handler from AppContextHolder, not this fragment's mHandler.
        return AppContextHolder.getHandler();
    }

    @Override
    public Context getContext() {
        // Falls back in order: the fragment's own context, then mActivity (null after onDestroy),
        // then BUtils.getApp().
        Context context = super.getContext();
        if (context == null) {
            context = mActivity;
            if (context == null) {
                context = BUtils.getApp();
            }
        }
        return context;
    }

    public final void toast(int id) {
        // The string is resolved through getContext, so the fallback chain also covers a detached
        // fragment.
        toast(UIUtils.getString(getContext(), id));
    }

    public final void toast(final String s) {
        // Posting lets callers on any thread show a toast, since the handler runs it on its own
        // looper.
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showToast(s);
            }
        });
    }


    public final void post(Runnable run, long delayMills) {
        // A delay of zero or less posts at once; e.g. 0 or -5 call post, and 300 waits 300 ms.
        if (delayMills <= 0) {
            getHandler().post(run);
        } else {
            getHandler().postDelayed(run, delayMills);
        }
    }

    public final void post(Runnable run) {
        getHandler().post(run);
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(DzBaseFragment.this, hidden);
    }
}
